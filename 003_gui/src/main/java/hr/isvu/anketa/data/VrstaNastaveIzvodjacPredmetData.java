/*
 * Immutable holder pairing a subject, year and semester with a teaching type, group and teacher.
 * The constructor stores all eight values as given, and the getters only return them. Subject,
 * year and semester are boxed, so they may be null and callers must check them before unboxing.
 */
package hr.isvu.anketa.data;

/**
 * Vrsta nastave i izvođač na predmetu za pitanja o izvođačima.
 */
public class VrstaNastaveIzvodjacPredmetData {
	/**
	 * Boxed like godina and semestar, so a missing value stays null instead of becoming 0.
	 */
	private Integer sifPredmet;
	private Short godina;
	private Short semestar;
	private String oznVrNast;
	private String nazVrNast;
	private String oznGrupa;
	private String oznOsoba;
	private String imePrezIzvodjac;

	public VrstaNastaveIzvodjacPredmetData(Integer sifPredmet, Short godina, Short semestar, String oznVrNast, String nazVrNast, String oznGrupa, String oznOsoba, String imePrezIzvodjac) {
		this.sifPredmet = sifPredmet;
		this.godina = godina;
		this.semestar = semestar;
		this.oznVrNast = oznVrNast;
		this.nazVrNast = nazVrNast;
		this.oznGrupa = oznGrupa;
		this.oznOsoba = oznOsoba;
		this.imePrezIzvodjac = imePrezIzvodjac;
	}

	public Integer getSifPredmet() {
		return sifPredmet;
	}

	public Short getGodina() {
		return godina;
	}

	public Short getSemestar() {
		return semestar;
	}

	public String getOznVrNast() {
		return oznVrNast;
	}

	public String getNazVrNast() {
		return nazVrNast;
	}

	public String getOznGrupa() {
		return oznGrupa;
	}

	public String getOznOsoba() {
		return oznOsoba;
	}

	public String getImePrezIzvodjac() {
		return imePrezIzvodjac;
	}
}
