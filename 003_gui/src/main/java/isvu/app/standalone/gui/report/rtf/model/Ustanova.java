/*
 * Holds an institution's name, contact details, address and dean for a report, set piece by piece
 * through setters.
 */
package isvu.app.standalone.gui.report.rtf.model;

/**
 * Osnovni podaci ustanove za izvješće o parametrima ustanove.
 */
public class Ustanova {
	private String sveuciliste;
	private String nazivUstanove;
	/**
	 * A Mjesto has no setters, so changing the address means storing a new Mjesto.
	 */
	private Mjesto adresa;
	private String telefon;
	private String faks;
	private String url;
	private String mail;
	/**
	 * The setter keeps the given Osoba reference, so later changes to that Osoba show up here.
	 */
	private Osoba dekan;

	/**
	 * All fields are null until set.
	 */
	public Ustanova() {
	}

	public String getSveuciliste() {
		return sveuciliste;
	}

	public void setSveuciliste(String sveuciliste) {
		this.sveuciliste = sveuciliste;
	}

	public String getNazivUstanove() {
		return nazivUstanove;
	}

	public void setNazivUstanove(String nazivUstanove) {
		this.nazivUstanove = nazivUstanove;
	}

	public Mjesto getAdresa() {
		return adresa;
	}

	public void setAdresa(Mjesto adresa) {
		this.adresa = adresa;
	}

	public String getTelefon() {
		return telefon;
	}

	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	public String getFaks() {
		return faks;
	}

	public void setFaks(String faks) {
		this.faks = faks;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public Osoba getDekan() {
		return dekan;
	}

	public void setDekan(Osoba dekan) {
		this.dekan = dekan;
	}
}
