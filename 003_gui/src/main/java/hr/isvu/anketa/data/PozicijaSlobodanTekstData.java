/*
 * Immutable holder of one int code for the free-text field position, set only through the
 * constructor.
 */
package hr.isvu.anketa.data;

/**
 * Položaj polja za slobodan tekst odgovora.
 */
public class PozicijaSlobodanTekstData {
	private int sifPozicijaSlobodanTekstData;

	public PozicijaSlobodanTekstData(int sifPozicijaSlobodanTekstData) {
		this.sifPozicijaSlobodanTekstData = sifPozicijaSlobodanTekstData;
	}

	public int getSifPozicijaSlobodanTekstData() {
		return sifPozicijaSlobodanTekstData;
	}
}
