/*
 * Immutable numeric answer range: the minimum, maximum and decimal count are stored exactly as
 * passed to the constructor, with no check between them.
 */
package hr.isvu.anketa.data;

/**
 * Interval brojčanog odgovora: najmanja i najveća vrijednost, broj decimala.
 */
public class IntervalOdgovor {
	private int minVrijednost;
	private int maksVrijednost;
	private short brojDecimala;

	public IntervalOdgovor(int minVrijednost, int maksVrijednost, short brojDecimala) {
		this.minVrijednost = minVrijednost;
		this.maksVrijednost = maksVrijednost;
		this.brojDecimala = brojDecimala;
	}

	public int getMinVrijednost() {
		return minVrijednost;
	}

	public int getMaksVrijednost() {
		return maksVrijednost;
	}

	public short getBrojDecimala() {
		return brojDecimala;
	}
}
