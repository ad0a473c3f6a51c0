/*
 * Holds an institution's postal address as four strings fixed at construction.
 */
package isvu.app.standalone.gui.report.rtf.model;

/**
 * Adresa ustanove: ulica i broj, poštanski broj, mjesto i država.
 */
public class Mjesto {
	private final String ulicaIBroj;
	private final String postanskiBroj;
	private final String mjesto;
	private final String drzava;

	/**
	 * Values are stored as given, null included; with no setters, a change needs a new object.
	 */
	public Mjesto(String ulicaIBroj, String postanskiBroj, String mjesto, String drzava) {
		this.ulicaIBroj = ulicaIBroj;
		this.postanskiBroj = postanskiBroj;
		this.mjesto = mjesto;
		this.drzava = drzava;
	}

	public String getUlicaIBroj() {
		return ulicaIBroj;
	}

	public String getPostanskiBroj() {
		return postanskiBroj;
	}

	public String getMjesto() {
		return mjesto;
	}

	public String getDrzava() {
		return drzava;
	}
}
