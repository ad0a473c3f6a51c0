/*
 * Immutable holder of one int answer-position code, set by the constructor; Pitanje keeps one.
 */
package hr.isvu.anketa.data;

/**
 * Položaj odgovora u odnosu na pitanje.
 */
public class PozicijaOdgovorData {
	private int sifPozicijaOdgovorData;

	public PozicijaOdgovorData(int sifPozicijaOdgovorData) {
		this.sifPozicijaOdgovorData = sifPozicijaOdgovorData;
	}

	public int getSifPozicijaOdgovorData() {
		return sifPozicijaOdgovorData;
	}
}
