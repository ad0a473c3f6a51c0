/*
 * Immutable respondent identity: a label and a respondent-type code set once in the constructor;
 * the code may be null.
 */
package hr.isvu.anketa.data;

/**
 * Ispitanik ankete (student): oznaka i vrsta ispitanika.
 */
public class Ispitanik {
	private String oznaka;
	private Integer sifVrIspitanik;

	public Ispitanik(String oznaka, Integer sifVrIspitanik) {
		this.oznaka = oznaka;
		this.sifVrIspitanik = sifVrIspitanik;
	}

	public String getOznaka() {
		return oznaka;
	}

	public Integer getSifVrIspitanik() {
		return sifVrIspitanik;
	}
}
