/*
 * Groups the institution name, date, dean, study name and study type for a report title page as a
 * mutable bean. The date is kept as a string, not a date type, so any formatting must happen
 * before setDatum is called. Every field starts null.
 */
package isvu.app.standalone.gui.report.MZOS.model;

/**
 * Studijski program za naslovnicu izvješća o broju studenata: ustanova, datum, dekan, naziv i tip studija.
 */
public class Studij {
	private String nazivUstanove;
	private String datum;
	private Dekan dekan;
	private String nazivStudija;
	private String tipStudija;

	public Studij() {
	}

	public String getNazivUstanove() {
		return nazivUstanove;
	}

	public void setNazivUstanove(String nazivUstanove) {
		this.nazivUstanove = nazivUstanove;
	}

	public String getDatum() {
		return datum;
	}

	public void setDatum(String datum) {
		this.datum = datum;
	}

	public Dekan getDekan() {
		return dekan;
	}

	/**
	 * Stores the given reference itself, so later changes to that Dekan object show through
	 * getDekan.
	 */
	public void setDekan(Dekan dekan) {
		this.dekan = dekan;
	}

	public String getNazivStudija() {
		return nazivStudija;
	}

	public void setNazivStudija(String nazivStudija) {
		this.nazivStudija = nazivStudija;
	}

	public String getTipStudija() {
		return tipStudija;
	}

	public void setTipStudija(String tipStudija) {
		this.tipStudija = tipStudija;
	}
}
