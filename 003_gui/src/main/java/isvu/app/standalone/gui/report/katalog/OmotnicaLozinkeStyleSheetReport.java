/*
 * Lays out password envelopes on A4 by first composing each envelope as a grid of text rows at
 * positions chosen by the caller, then printing that grid line by line. outputToReport stores the
 * texts, the row and column pairs and the maximum line width in characters, then calls the
 * inherited procesRow. onEveryRow rebuilds the grid with fillListaZaIspis and prints it.
 * obradiText places and word-wraps each text block and records the highest row used, which bounds
 * what onEveryRow prints.
 */
package isvu.app.standalone.gui.report.katalog;

import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;
import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;

import java.awt.Font;
import java.sql.SQLException;
import java.util.ArrayList;

public class OmotnicaLozinkeStyleSheetReport extends IsvuFreeReport {

	private Font helveticaBold_12  = new Font("Sanserif", Font.BOLD, 12);
	private Font helveticaPlain_12 = new Font("Sanserif", Font.PLAIN, 12);
	private Font helveticaBold_16  = new Font("Sanserif", Font.BOLD, 16);
	private Font helveticaPlain_11 = new Font("Sanserif", Font.PLAIN, 11);
	private Font helveticaBold_11  = new Font("Sanserif", Font.BOLD, 11);
	private Font helveticaPlain_10 = new Font("Sanserif", Font.PLAIN, 10);
	private Font helveticaBold_10  = new Font("Sanserif", Font.BOLD, 10);
	private Font helveticaPlain_9  = new Font("Sanserif", Font.PLAIN, 9);
	private Font helveticaBold_9   = new Font("Sanserif", Font.BOLD, 9);

	//Tekstovne varijable bez fiksne dužine
	protected String zaglavlje;
	protected String naslov;
	protected String nepromjenjiviTekst;
	protected String dodatniTekst;
	protected String imeStud;
	protected String prezStud;
	protected String loginStud;
	protected String pwdStud;
	protected String AAIkorisnickaOznaka;

	//Pozicije pojedinih dijelova
	protected int redZaglavlje;
	/**
	 * Each red/stupac pair gives a zero-based row in the 200-row grid and a column counted in
	 * characters, rendered as that many leading spaces. maxStupac is the total width no wrapped
	 * line exceeds.
	 */
	protected int stupacZaglavlje;
	protected int redNaslov;
	protected int stupacNaslov;
	protected int redOsobniPodaci;
	protected int stupacOsobniPodaci;
	protected int redAAIPodaci;
	protected int stupacAAIPodaci;
	protected int redLozinka;
	protected int stupacLozinka;
	protected int redNepromjenjiviTekst;
	protected int stupacNepromjenjiviTekst;
	protected int redDodatniTekst;
	protected int stupacDodatniTekst;
	protected int maxStupac;

	/**
	 * Rebuilt for each envelope; any row that nothing writes to stays as a single "\n" string.
	 */
	private ArrayList listaZaIspis;
	/**
	 * Never reset, so it holds the largest row reached by any envelope so far, and every later
	 * envelope prints at least that many rows.
	 */
	private int brojRedakaZaIspis = 0;
	private BasicInternalFrame frameComponent;
	private boolean firstPage = true;

	public OmotnicaLozinkeStyleSheetReport(BasicInternalFrame frameComponent) {
		super("");
		this.frameComponent = frameComponent;
		setPaper(new CommonStyleSheet.A4PortraitPaper(this));
		setMargin(new Margin(.7, .7, .7, .7));
		setCurrentAlignment(1);
	}

	public void outputToReport(String zaglavlje, String naslov, String nepromjenjiviTekst, String dodatniTekst, String imeStud, String prezStud,
	                           String loginStud, String pwdStud, String AAIkorisnickaOznaka,
	                           int redZaglavlje, int stupacZaglavlje,
	                           int redNaslov, int stupacNaslov,
	                           int redOsobniPodaci, int stupacOsobniPodaci,
	                           int redAAIPodaci, int stupacAAIPodaci,
	                           int redLozinka, int stupacLozinka,
	                           int redNepromjenjiviTekst, int stupacNepromjenjiviTekst,
	                           int redDodatniTekst, int stupacDodatniTekst,
	                           int maxStupac) throws SQLException {
		this.zaglavlje	= zaglavlje;
		this.naslov     = naslov;
		this.nepromjenjiviTekst = nepromjenjiviTekst;
		this.dodatniTekst = dodatniTekst;
		this.imeStud = imeStud;
		this.prezStud = prezStud;
		this.loginStud = loginStud;
		this.pwdStud = pwdStud;
		this.AAIkorisnickaOznaka = AAIkorisnickaOznaka;
		this.redZaglavlje = redZaglavlje;
		this.stupacZaglavlje = stupacZaglavlje;
		this.redNaslov = redNaslov;
		this.stupacNaslov = stupacNaslov;
		this.redOsobniPodaci = redOsobniPodaci;
		this.stupacOsobniPodaci = stupacOsobniPodaci;
		this.redAAIPodaci = redAAIPodaci;
		this.stupacAAIPodaci = stupacAAIPodaci;
		this.redLozinka = redLozinka;
		this.stupacLozinka = stupacLozinka;
		this.redNepromjenjiviTekst = redNepromjenjiviTekst;
		this.stupacNepromjenjiviTekst = stupacNepromjenjiviTekst;
		this.redDodatniTekst = redDodatniTekst;
		this.stupacDodatniTekst = stupacDodatniTekst;
		this.maxStupac = maxStupac;

		super.procesRow();
	}

	public void onEveryRow() {

		setFont(helveticaPlain_11);
		setCurrentWrapping(1);
		setCurrentIndent(0.5);

		fillListaZaIspis();
		// Only envelopes after the first call needLines(100) before their rows are printed.
		if (!firstPage) {
			needLines(100);
		} else {
			firstPage = false;
		}
		// The bound is inclusive, so with brojRedakaZaIspis at 12 thirteen rows (0 to 12) are
		// printed, with unused ones as the "\n" filler.
		for (int i = 0; i <= brojRedakaZaIspis; ++i) {
			println((String) listaZaIspis.get(i));

		}


	}

	private void fillListaZaIspis() {
		listaZaIspis = new ArrayList(200);
		for (int i =0; i<200;i++) {
			listaZaIspis.add(new String("\n"));
		}

		obradiText(zaglavlje, redZaglavlje, stupacZaglavlje);
		obradiText(naslov, redNaslov, stupacNaslov);

		obradiText(new StringBuffer("Ime i prezime: ").append(imeStud).append(" ").append(prezStud).append("\n").
						append("Korisničko ime (JMBAG): ").append(loginStud).toString(), redOsobniPodaci, stupacOsobniPodaci);

		// The AAI line is added only for a non-empty identifier; otherwise its row keeps the
		// filler.
		if (!AAIkorisnickaOznaka.isEmpty()) obradiText("AAI@EduHr korisnička oznaka: " + AAIkorisnickaOznaka, redAAIPodaci, stupacAAIPodaci);
		obradiText("Aktivacijski kod: "+pwdStud, redLozinka, stupacLozinka);

		obradiText(nepromjenjiviTekst, redNepromjenjiviTekst, stupacNepromjenjiviTekst);
		obradiText(dodatniTekst, redDodatniTekst, stupacDodatniTekst);
	}

	/**
	 * Splits text on "\n", then wraps each piece so that stupac spaces plus the piece stay within
	 * maxStupac, writing consecutive rows from red onward. red plus the number of rows produced
	 * must stay below 200, because ArrayList.set throws for an index outside the list.
	 */
	private void obradiText(String text, int red, int stupac) {
		StringBuffer initSbf = new StringBuffer(text);
		int iRed = red;
		int cntCharStart;
		int cntCharEnd;

		String pocetnePraznine = "";
		for (int i = 0; i < stupac; ++i) {
			pocetnePraznine += " ";
		}
		StringBuffer sbf;

		int beginRow = 0;
		int endRow = initSbf.indexOf("\n");
		if (endRow == -1) endRow = initSbf.length();

		while (true) {
			sbf = new StringBuffer(initSbf.substring(beginRow, endRow));
			cntCharStart = 0;
			cntCharEnd = maxStupac - stupac;

			// Example with maxStupac 12 and stupac 2 (width 10) and the piece "hello world foo":
			// the first window ends at index 10 inside "world", so cntCharEnd backs off to 6 and
			// "hello " is written; the rest, "world foo", then fits in the next window.
			if (sbf.length() + stupac > maxStupac) {
				while (true) {
					if (!sbf.substring(cntCharEnd-1, cntCharEnd).equals(" ") && cntCharEnd != sbf.length()) {
						while (cntCharEnd > cntCharStart && !sbf.substring(cntCharEnd-1, cntCharEnd).equals(" ")) cntCharEnd--;
						// No space in the window means a single word longer than the width, so it
						// is cut hard at the full width, capped at the piece's end.
						if (cntCharEnd <= cntCharStart) {
							cntCharEnd = cntCharStart+maxStupac-stupac;
							if (cntCharEnd > sbf.length()) cntCharEnd = sbf.length();
						}
					}
					listaZaIspis.set(iRed, new String(pocetnePraznine + sbf.substring(cntCharStart, cntCharEnd)));
					if (iRed>brojRedakaZaIspis) {
						brojRedakaZaIspis = iRed;
					}
					iRed++;


					cntCharStart = cntCharEnd;
					// The loop ends once the window reaches the end of the piece; otherwise the
					// next window of width maxStupac - stupac starts where this one ended.
					if (cntCharEnd >= sbf.length()) break;
					cntCharEnd += maxStupac-stupac;
					if (cntCharEnd > sbf.length()) cntCharEnd = sbf.length();
				}
			} else {
				// A piece that fits takes exactly one row. An empty piece, such as the one between
				// two consecutive "\n", writes only the leading spaces.
				listaZaIspis.set(iRed, new String(pocetnePraznine + sbf.toString()));
				if (iRed>brojRedakaZaIspis) {
					brojRedakaZaIspis = iRed;
				}
				iRed++;
			}
			// beginRow skips the "\n" itself. When endRow already equals the text length there is
			// no further piece, and the outer loop stops.
			beginRow = endRow + 1;
			if (endRow >= initSbf.length()) break;
			endRow = initSbf.indexOf("\n",endRow+1);
			if (endRow == -1) endRow = initSbf.length();
		}
	}

	private void printWrappedWithCRLF(String text, double startPos, double endPos) {
		StringBuffer sbf = new StringBuffer(text);
		int start=0;
		int end=sbf.indexOf("\n");

		if (end<=0) {printWrapped(text, startPos, endPos);}
		if (end<0) return;

		while (true) {
			if (sbf.substring(start, end).equals("\n")) {
				println();
			} else {
				if (sbf.substring(start, start+1).equals("\n")) start++;
				printWrapped(sbf.substring(start, end), startPos, endPos);
			}
			start=end;
			if (end >= sbf.length()) return;
			end=sbf.indexOf("\n",end+1);
			if (end<0) end=sbf.length();
		}
	}
}
