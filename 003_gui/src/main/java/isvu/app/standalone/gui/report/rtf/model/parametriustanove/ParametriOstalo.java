/*
 * Holds the institution's remaining settings as plain strings for a report; each is set and read
 * on its own.
 */
package isvu.app.standalone.gui.report.rtf.model.parametriustanove;

/**
 * Ostali parametri ustanove: potpisi za upis godine, pripadnost predmeta, studomat i zaključavanja (oznake D/N).
 */
public class ParametriOstalo {
	/**
	 * No field is checked when set, so any string, null included, reaches the report unchanged.
	 */
	private String sviPotpisi;
	private String predmetPripada;
	private String koristiLiVUStudomat;
	/**
	 * The lock settings are independent of each other; setting one does not touch the others.
	 */
	private String zakljucNP;
	private String zakljucAkKal;
	private String zakljucUpisParcijale;
	private String zakljucPravilaUpisa;
	private String zakljucSkolarine;

	/**
	 * Every field is null until its setter is called.
	 */
	public ParametriOstalo() {
	}

	/**
	 * Getters return the stored string without trimming or defaulting.
	 */
	public String getSviPotpisi() {
		return sviPotpisi;
	}

	public void setSviPotpisi(String sviPotpisi) {
		this.sviPotpisi = sviPotpisi;
	}

	public String getPredmetPripada() {
		return predmetPripada;
	}

	public void setPredmetPripada(String predmetPripada) {
		this.predmetPripada = predmetPripada;
	}

	public String getKoristiLiVUStudomat() {
		return koristiLiVUStudomat;
	}

	public void setKoristiLiVUStudomat(String koristiLiVUStudomat) {
		this.koristiLiVUStudomat = koristiLiVUStudomat;
	}

	public String getZakljucNP() {
		return zakljucNP;
	}

	public void setZakljucNP(String zakljucNP) {
		this.zakljucNP = zakljucNP;
	}

	public String getZakljucAkKal() {
		return zakljucAkKal;
	}

	public void setZakljucAkKal(String zakljucAkKal) {
		this.zakljucAkKal = zakljucAkKal;
	}

	public String getZakljucUpisParcijale() {
		return zakljucUpisParcijale;
	}

	public void setZakljucUpisParcijale(String zakljucUpisParcijale) {
		this.zakljucUpisParcijale = zakljucUpisParcijale;
	}

	public String getZakljucPravilaUpisa() {
		return zakljucPravilaUpisa;
	}

	public void setZakljucPravilaUpisa(String zakljucPravilaUpisa) {
		this.zakljucPravilaUpisa = zakljucPravilaUpisa;
	}

	public String getZakljucSkolarine() {
		return zakljucSkolarine;
	}

	public void setZakljucSkolarine(String zakljucSkolarine) {
		this.zakljucSkolarine = zakljucSkolarine;
	}
}
