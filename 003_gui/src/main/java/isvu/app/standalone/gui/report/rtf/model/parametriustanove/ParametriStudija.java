/*
 * Holds one study programme's settings for a report; each field is set and read independently.
 */
package isvu.app.standalone.gui.report.rtf.model.parametriustanove;

/**
 * Parametri jednog studija ustanove.
 */
public class ParametriStudija {
	/**
	 * Text fields are stored as given, without trimming.
	 */
	private String nazivStudija;
	private String modelStudiranja;
	/**
	 * The duration is a Short, so it can be null when unset and is limited to the short range.
	 */
	private Short trajanje;
	private String razinaStudija;
	private String oznakaVrsteStudija;
	private String izvedbaStudija;
	/**
	 * Numeric fields use Integer, so unset values read as null rather than 0.
	 */
	private Integer opisanNPod;
	private String strucniNaziv;
	private Integer nosiECTSa;
	/**
	 * Stored as a string, with no check on allowed values.
	 */
	private String upisujeSeParalelno;

	/**
	 * All fields start null.
	 */
	public ParametriStudija() {
	}

	public String getNazivStudija() {
		return nazivStudija;
	}

	public void setNazivStudija(String nazivStudija) {
		this.nazivStudija = nazivStudija;
	}

	public String getModelStudiranja() {
		return modelStudiranja;
	}

	public void setModelStudiranja(String modelStudiranja) {
		this.modelStudiranja = modelStudiranja;
	}

	/**
	 * Returns the boxed value; unboxing it while it is null throws NullPointerException.
	 */
	public Short getTrajanje() {
		return trajanje;
	}

	public void setTrajanje(Short trajanje) {
		this.trajanje = trajanje;
	}

	public String getRazinaStudija() {
		return razinaStudija;
	}

	public void setRazinaStudija(String razinaStudija) {
		this.razinaStudija = razinaStudija;
	}

	public String getOznakaVrsteStudija() {
		return oznakaVrsteStudija;
	}

	public void setOznakaVrsteStudija(String oznakaVrsteStudija) {
		this.oznakaVrsteStudija = oznakaVrsteStudija;
	}

	public String getIzvedbaStudija() {
		return izvedbaStudija;
	}

	public void setIzvedbaStudija(String izvedbaStudija) {
		this.izvedbaStudija = izvedbaStudija;
	}

	public Integer getOpisanNPod() {
		return opisanNPod;
	}

	public void setOpisanNPod(Integer opisanNPod) {
		this.opisanNPod = opisanNPod;
	}

	public String getStrucniNaziv() {
		return strucniNaziv;
	}

	public void setStrucniNaziv(String strucniNaziv) {
		this.strucniNaziv = strucniNaziv;
	}

	/**
	 * As with the duration getter, a null result must be checked before unboxing.
	 */
	public Integer getNosiECTSa() {
		return nosiECTSa;
	}

	public void setNosiECTSa(Integer nosiECTSa) {
		this.nosiECTSa = nosiECTSa;
	}

	public String getUpisujeSeParalelno() {
		return upisujeSeParalelno;
	}

	public void setUpisujeSeParalelno(String upisujeSeParalelno) {
		this.upisujeSeParalelno = upisujeSeParalelno;
	}
}
