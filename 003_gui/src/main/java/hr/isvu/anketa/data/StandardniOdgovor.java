/*
 * Holds one offered answer to a survey question, with its ordinal, text, placement and size of an
 * optional free-text box, whether that text is required, and its position in the list. The
 * constructor sets every field, and after that only the required-text flag can change, through the
 * string setter.
 */
package hr.isvu.anketa.data;

/**
 * Ponuđeni (standardni) odgovor na pitanje ankete.
 */
public class StandardniOdgovor {
	private int rbrOdgovor;
	private String tekst;
	private PozicijaSlobodanTekstData pozicijaSlobodanTekst;
	private boolean slobodanTekstObavezan;
	private double sirinaSlobodanTekst;
	private double visinaSlobodanTekst;
	private int rbrUListi;

	public StandardniOdgovor(int rbrOdgovor, String tekst, PozicijaSlobodanTekstData pozicijaSlobodanTekst, boolean slobodanTekstObavezan, double sirinaSlobodanTekst, double visinaSlobodanTekst, int rbrUListi) {
		this.rbrOdgovor = rbrOdgovor;
		this.tekst = tekst;
		this.pozicijaSlobodanTekst = pozicijaSlobodanTekst;
		this.slobodanTekstObavezan = slobodanTekstObavezan;
		this.sirinaSlobodanTekst = sirinaSlobodanTekst;
		this.visinaSlobodanTekst = visinaSlobodanTekst;
		this.rbrUListi = rbrUListi;
	}

	public int getRbrOdgovor() {
		return rbrOdgovor;
	}

	public String getTekst() {
		return tekst;
	}

	public PozicijaSlobodanTekstData getPozicijaSlobodanTekst() {
		return pozicijaSlobodanTekst;
	}

	public double getSirinaSlobodanTekst() {
		return sirinaSlobodanTekst;
	}

	public double getVisinaSlobodanTekst() {
		return visinaSlobodanTekst;
	}

	public int getRbrUListi() {
		return rbrUListi;
	}

	public boolean isSlobodanTekstObavezan() {
		return slobodanTekstObavezan;
	}

	/** Oznaka 'D' znači da je slobodan tekst obavezan. */
	public void setSlobodanTekstObavezanString(String oznaka) {
		// A null value is treated as empty and whitespace is trimmed, but the match is
		// case-sensitive: " D " gives true, while "d", "N" or null give false.
		this.slobodanTekstObavezan = "D".equals(oznaka == null ? "" : oznaka.trim());
	}
}
