/*
 * Immutable holder for one int element-type code, readable only through its getter.
 */
package hr.isvu.anketa.data;

/**
 * Tip elementa ankete (npr. 3 pitanje).
 */
public class TipElementData {
	private int sifTipElementData;

	public TipElementData(int sifTipElementData) {
		this.sifTipElementData = sifTipElementData;
	}

	public int getSifTipElementData() {
		return sifTipElementData;
	}
}
