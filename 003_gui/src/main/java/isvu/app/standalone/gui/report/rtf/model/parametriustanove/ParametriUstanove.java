/*
 * Holds institution-wide settings for a report, mixing string flags, two year numbers and a list
 * of centres.
 */
package isvu.app.standalone.gui.report.rtf.model.parametriustanove;

/**
 * Parametri ustanove: prebacivanje studenata, AAI, opis nastavnog programa, školarine, centri, indeks i prikaz opterećenja.
 */
public class ParametriUstanove {
	/**
	 * The date is a string kept as given; it is not parsed here.
	 */
	private String datumStudUISVU;
	private String koristiAAI;
	/**
	 * Years are primitive int, so an unset year reads as 0 rather than null, unlike the boxed
	 * numbers in the sibling parameter classes.
	 */
	private int akGodinaPocetkaOpisaNP;
	private String skolarineKrozISVU;
	private int akGodinaPocetkaSkolarina;
	private String zabranaStudentNijePlatio;
	/**
	 * The list is stored and returned by reference, so changes the caller makes after setting show
	 * up here; it stays null until set.
	 */
	private java.util.List<String> centriVU;
	/**
	 * The index type's mark and its value are separate fields, each set on its own.
	 */
	private String oznTipaIndexa;
	private String tipIndexa;
	private String tipOpterecenjaPredmeta;

	/**
	 * String and list fields start null, and the two year fields start at 0.
	 */
	public ParametriUstanove() {
	}

	public String getDatumStudUISVU() {
		return datumStudUISVU;
	}

	public void setDatumStudUISVU(String datumStudUISVU) {
		this.datumStudUISVU = datumStudUISVU;
	}

	public String getKoristiAAI() {
		return koristiAAI;
	}

	public void setKoristiAAI(String koristiAAI) {
		this.koristiAAI = koristiAAI;
	}

	/**
	 * Returns 0 when no year was set, which callers cannot tell apart from a stored 0.
	 */
	public int getAkGodinaPocetkaOpisaNP() {
		return akGodinaPocetkaOpisaNP;
	}

	public void setAkGodinaPocetkaOpisaNP(int akGodinaPocetkaOpisaNP) {
		this.akGodinaPocetkaOpisaNP = akGodinaPocetkaOpisaNP;
	}

	public String getSkolarineKrozISVU() {
		return skolarineKrozISVU;
	}

	public void setSkolarineKrozISVU(String skolarineKrozISVU) {
		this.skolarineKrozISVU = skolarineKrozISVU;
	}

	public int getAkGodinaPocetkaSkolarina() {
		return akGodinaPocetkaSkolarina;
	}

	public void setAkGodinaPocetkaSkolarina(int akGodinaPocetkaSkolarina) {
		this.akGodinaPocetkaSkolarina = akGodinaPocetkaSkolarina;
	}

	public String getZabranaStudentNijePlatio() {
		return zabranaStudentNijePlatio;
	}

	public void setZabranaStudentNijePlatio(String zabranaStudentNijePlatio) {
		this.zabranaStudentNijePlatio = zabranaStudentNijePlatio;
	}

	public java.util.List<String> getCentriVU() {
		return centriVU;
	}

	public void setCentriVU(java.util.List<String> centriVU) {
		this.centriVU = centriVU;
	}

	public String getOznTipaIndexa() {
		return oznTipaIndexa;
	}

	public void setOznTipaIndexa(String oznTipaIndexa) {
		this.oznTipaIndexa = oznTipaIndexa;
	}

	public String getTipIndexa() {
		return tipIndexa;
	}

	public void setTipIndexa(String tipIndexa) {
		this.tipIndexa = tipIndexa;
	}

	public String getTipOpterecenjaPredmeta() {
		return tipOpterecenjaPredmeta;
	}

	public void setTipOpterecenjaPredmeta(String tipOpterecenjaPredmeta) {
		this.tipOpterecenjaPredmeta = tipOpterecenjaPredmeta;
	}
}
