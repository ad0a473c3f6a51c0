/*
 * Immutable holder of one int answer-text position code, set by the constructor; Pitanje keeps
 * one.
 */
package hr.isvu.anketa.data;

/**
 * Položaj teksta odgovora.
 */
public class PozicijaTekstOdgovorData {
	private int sifPozicijaTekstOdgovorData;

	public PozicijaTekstOdgovorData(int sifPozicijaTekstOdgovorData) {
		this.sifPozicijaTekstOdgovorData = sifPozicijaTekstOdgovorData;
	}

	public int getSifPozicijaTekstOdgovorData() {
		return sifPozicijaTekstOdgovorData;
	}
}
