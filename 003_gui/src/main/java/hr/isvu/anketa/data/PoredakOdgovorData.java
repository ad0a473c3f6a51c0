/*
 * Immutable holder of one int answer-order code, set by the constructor; Pitanje keeps one.
 */
package hr.isvu.anketa.data;

/**
 * Poredak ponuđenih odgovora.
 */
public class PoredakOdgovorData {
	private int sifPoredakOdgovorData;

	public PoredakOdgovorData(int sifPoredakOdgovorData) {
		this.sifPoredakOdgovorData = sifPoredakOdgovorData;
	}

	public int getSifPoredakOdgovorData() {
		return sifPoredakOdgovorData;
	}
}
