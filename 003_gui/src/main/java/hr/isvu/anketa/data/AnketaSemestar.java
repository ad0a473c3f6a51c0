/*
 * Immutable semester data for an Anketa: all four values are set once in the constructor and have
 * no setters.
 */
package hr.isvu.anketa.data;

/**
 * Semestar ankete: akademska godina, oznaka i redni broj semestra, naziv.
 */
public class AnketaSemestar {
	/**
	 * Wrapper types, so any of the four values may be null.
	 */
	private Short akGodina;
	private String oznSemestar;
	private Short rbrSemestar;
	private String naziv;

	public AnketaSemestar(Short akGodina, String oznSemestar, Short rbrSemestar, String naziv) {
		this.akGodina = akGodina;
		this.oznSemestar = oznSemestar;
		this.rbrSemestar = rbrSemestar;
		this.naziv = naziv;
	}

	public Short getAkGodina() {
		return akGodina;
	}

	public String getOznSemestar() {
		return oznSemestar;
	}

	public Short getRbrSemestar() {
		return rbrSemestar;
	}

	public String getNaziv() {
		return naziv;
	}
}
