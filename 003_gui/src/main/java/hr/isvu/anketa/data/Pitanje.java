/*
 * Holds the settings of one question, keyed by its element code. Most values are set through plain
 * setters. The two flags are parsed from text by the string setters, which take 'D' as true.
 */
package hr.isvu.anketa.data;

/**
 * Pitanje ankete: element s tipom, položajem i poretkom odgovora.
 */
public class Pitanje {
	/**
	 * A primitive int, so it reads 0 until set, unlike Element's Integer code, which stays null.
	 */
	private int sifElement;
	private TipOdgovorData tipOdgovorData;
	/**
	 * False until setOdgovorObavezanString is called.
	 */
	private boolean odgovorObavezan;
	private PozicijaOdgovorData pozicijaOdgovorData;
	private PoredakOdgovorData poredakOdgovorData;
	private PozicijaTekstOdgovorData pozicijaTekstOdgovorData;
	/**
	 * A primitive int that reads 0 until setDozvBrOdgov is called.
	 */
	private int dozvBrOdgov;
	private boolean vidljivo;

	public Pitanje() {
	}

	public int getSifElement() {
		return sifElement;
	}

	public void setSifElement(int sifElement) {
		this.sifElement = sifElement;
	}

	public TipOdgovorData getTipOdgovorData() {
		return tipOdgovorData;
	}

	public void setTipOdgovorData(TipOdgovorData tipOdgovorData) {
		this.tipOdgovorData = tipOdgovorData;
	}

	public PozicijaOdgovorData getPozicijaOdgovorData() {
		return pozicijaOdgovorData;
	}

	public void setPozicijaOdgovorData(PozicijaOdgovorData pozicijaOdgovorData) {
		this.pozicijaOdgovorData = pozicijaOdgovorData;
	}

	public PoredakOdgovorData getPoredakOdgovorData() {
		return poredakOdgovorData;
	}

	public void setPoredakOdgovorData(PoredakOdgovorData poredakOdgovorData) {
		this.poredakOdgovorData = poredakOdgovorData;
	}

	public PozicijaTekstOdgovorData getPozicijaTekstOdgovorData() {
		return pozicijaTekstOdgovorData;
	}

	public void setPozicijaTekstOdgovorData(PozicijaTekstOdgovorData pozicijaTekstOdgovorData) {
		this.pozicijaTekstOdgovorData = pozicijaTekstOdgovorData;
	}

	public int getDozvBrOdgov() {
		return dozvBrOdgov;
	}

	public void setDozvBrOdgov(int dozvBrOdgov) {
		this.dozvBrOdgov = dozvBrOdgov;
	}

	public boolean isOdgovorObavezan() {
		return odgovorObavezan;
	}

	/** Oznaka 'D' znači da je odgovor obavezan. */
	public void setOdgovorObavezanString(String oznaka) {
		// The check is case-sensitive after trimming: " D " gives true, "d" gives false, and null
		// is mapped to an empty string and also gives false.
		this.odgovorObavezan = "D".equals(oznaka == null ? "" : oznaka.trim());
	}

	public boolean isVidljivo() {
		return vidljivo;
	}

	/** Oznaka 'D' znači da je pitanje vidljivo. */
	public void setVidljivoString(String oznaka) {
		// Same rule as for the required flag: only the trimmed, upper-case "D" makes the question
		// visible.
		this.vidljivo = "D".equals(oznaka == null ? "" : oznaka.trim());
	}
}
