/*
 * Lays out a signature sheet on which each listed person confirms receiving ISVU access data in a
 * sealed envelope. prirediReport builds the header and footer once from the item name, its
 * genitive form, the place and the academic year. Each outputToReport call stores one person's
 * name and passes on to the inherited procesRow. onEveryRow then prints that name beside a blank
 * signature line.
 */
package isvu.app.standalone.gui.report.katalog;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.WrapperField;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;

import java.awt.Font;
import java.sql.SQLException;

public class IzjavaOPrimitkuReport extends IsvuFreeReport {

	private Font helveticaBold_12  = new Font("Sanserif", Font.BOLD, 12);
	private Font helveticaBold_16  = new Font("Sanserif", Font.BOLD, 16);
	private Font helveticaBold_14  = new Font("Sanserif", Font.BOLD, 14);
	private Font helveticaPlain_11 = new Font("Sanserif", Font.PLAIN, 11);
	private Font helveticaBold_11  = new Font("Sanserif", Font.BOLD, 11);
	private Font helveticaBold_9   = new Font("Sanserif", Font.BOLD, 9);

	protected WrapperField imePrezimeTitula;

	private int i = 0;

	public IzjavaOPrimitkuReport() {
		super("");
		setPaper(new MyPortraitPaper());
		setMargin(new Margin(4.0, .7, 2.5, .7));
	}

	public class MyPortraitPaper extends CommonStyleSheet.CommonStyleSheetPaper {
		public MyPortraitPaper() {
			super(IzjavaOPrimitkuReport.this);
			setSize(576.0, 884.0);
			setImageableArea(25, 25, getWidth() - 25, getHeight() - 25);
		}

		public final boolean isLandscape() {
			return false;
		}
	}

	public void outputToReport(WrapperField imePrezimeTitula
	                           ) throws SQLException {
		this.imePrezimeTitula = imePrezimeTitula;

		super.procesRow();
	}

	public void prirediReport(String dobivaSe, String dobivaSeGen, String nazMjesto, int akGodina) throws SQLException {
		header(dobivaSe, dobivaSeGen);
		footer(nazMjesto, akGodina);
	}

	// header
	protected void header(String dobivaSe, String dobivaSeGen) throws SQLException {
		// The header flag is turned on before the font, indent, alignment and header-text calls
		// below and reset at the end, so the println calls in onEveryRow are not made while it is
		// on.
		setHeaderPrinting(true);
		setCurrentIndent(0.0);
		addHeaderNewline(3);
		setFont(helveticaBold_14);
		setCurrentAlignment(2);
		// dobivaSe is upper-cased to fit the capitalised title, while dobivaSeGen is inserted
		// unchanged in the sentence below, so callers pass both forms of the same word.
		addHeaderText("IZJAVA O PRIMITKU " + dobivaSe.toUpperCase() + " ZA RAD S INFORMACIJSKIM SUSTAVOM VISOKIH UČILIŠTA (ISVU)");
		setCurrentAlignment(1);
		addHeaderNewline(3);

		setCurrentIndent(0.1);
		setFont(helveticaPlain_11);
		addHeaderText("Ovim potvrđujem da sam primila/primio " + dobivaSeGen  + " za rad s Informacijskim sustavom visokih " +
		              "učilišta Republike Hrvatske u zatvorenoj omotnici. Poznato mi je da svoju lozinku ne smijem namjerno " +
		              "ili slučajno otkriti bilo kojoj drugoj osobi.");

		addHeaderNewline(3);
		setCurrentIndent(1);
		// The run of spaces separates the two column labels that go with the name printed at 0.0
		// and the line printed at 2.5 in onEveryRow.
		addHeaderText("Ime i Prezime:                                                Potpis:");

		// turn back off
		setHeaderPrinting(false);
	}

	public void onEveryRow() throws SQLException {

		println();

	    // The name comes from getString rather than getFormatted. Both printpos calls share one
	    // line, with the name at 0.0 and the underscore line at 2.5.
	    printpos(0.0, imePrezimeTitula.getString(), getMaxCurrentLineWidthInches(), 1);

	    printpos(2.5, "______________________", getMaxCurrentLineWidthInches(), 1);

		println();
		println();


	}

	// footer
	protected void footer(String nazMjesto, int akGodina) throws SQLException {
		setFooterPrinting(true);
		setFooterFromEdge(2.0);
		// The footer reads as the place, a blank for the date, then the year and a period;
		// akGodina is concatenated as a plain integer.
		addFooterText(nazMjesto + ", ___________________ " + akGodina + ".");
		setFooterPrinting(false);
	}

}
