/*
 * Mutable holder for one person's name parts and duty, filled through setters and read back
 * through getters.
 */
package isvu.app.standalone.gui.report.rtf.model;

/**
 * Osoba u izvješću o parametrima ustanove (dekan, priznavatelj ispita): titula, akademski stupanj, ime, prezime i dužnost.
 */
public class Osoba {
	/**
	 * Setters store values unchecked, so empty or null strings pass through to the report.
	 */
	private String titula;
	private String drSc;
	private String imeOsoba;
	private String prezimeOsoba;
	private String duznost;

	/**
	 * Every field starts null, and a getter returns null until its setter has been called.
	 */
	public Osoba() {
	}

	public String getTitula() {
		return titula;
	}

	public void setTitula(String titula) {
		this.titula = titula;
	}

	public String getDrSc() {
		return drSc;
	}

	public void setDrSc(String drSc) {
		this.drSc = drSc;
	}

	public String getImeOsoba() {
		return imeOsoba;
	}

	public void setImeOsoba(String imeOsoba) {
		this.imeOsoba = imeOsoba;
	}

	public String getPrezimeOsoba() {
		return prezimeOsoba;
	}

	public void setPrezimeOsoba(String prezimeOsoba) {
		this.prezimeOsoba = prezimeOsoba;
	}

	public String getDuznost() {
		return duznost;
	}

	public void setDuznost(String duznost) {
		this.duznost = duznost;
	}
}
