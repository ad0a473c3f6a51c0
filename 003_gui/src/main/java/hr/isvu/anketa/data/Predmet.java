/*
 * Immutable subject entry returned by getAnketeUTijekuDrugiNivoPredmet and passed to
 * getSastavAnketeDohvatiTematike. All four values are set once and use wrapper types, so any may
 * be null.
 */
package hr.isvu.anketa.data;

/**
 * Predmet ankete (drugi nivo ankete u tijeku).
 */
public class Predmet {
	private Integer sifPredmet;
	private String nazPredmet;
	private Short godina;
	private Short semestar;

	public Predmet(Integer sifPredmet, String nazPredmet, Short godina, Short semestar) {
		this.sifPredmet = sifPredmet;
		this.nazPredmet = nazPredmet;
		this.godina = godina;
		this.semestar = semestar;
	}

	public Integer getSifPredmet() {
		return sifPredmet;
	}

	public String getNazPredmet() {
		return nazPredmet;
	}

	public Short getGodina() {
		return godina;
	}

	public Short getSemestar() {
		return semestar;
	}
}
