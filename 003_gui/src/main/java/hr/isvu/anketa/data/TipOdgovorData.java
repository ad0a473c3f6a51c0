/*
 * Immutable holder for one int answer-type code, readable only through its getter.
 */
package hr.isvu.anketa.data;

/**
 * Tip odgovora na pitanje ankete.
 */
public class TipOdgovorData {
	private int sifTipOdgovorData;

	public TipOdgovorData(int sifTipOdgovorData) {
		this.sifTipOdgovorData = sifTipOdgovorData;
	}

	public int getSifTipOdgovorData() {
		return sifTipOdgovorData;
	}
}
