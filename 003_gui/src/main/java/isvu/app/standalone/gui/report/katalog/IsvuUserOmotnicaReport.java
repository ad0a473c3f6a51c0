/*
 * Prints one page per recipient giving an ISVU username and password, laid out as an addressed
 * sheet. A caller passes each recipient's data to outputToReport, which copies every value into
 * the fields and then calls the inherited procesRow. onEveryRow reads only those fields, so all of
 * them must be set before a row is laid out. The counter i is shared across rows, so that every
 * recipient after the first starts on a new page.
 */
package isvu.app.standalone.gui.report.katalog;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.WrapperField;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;

import java.awt.Font;
import java.sql.SQLException;

public class IsvuUserOmotnicaReport extends IsvuFreeReport {

	private Font helveticaBold_12  = new Font("Sanserif", Font.BOLD, 12);
	private Font helveticaBold_16  = new Font("Sanserif", Font.BOLD, 16);
	private Font helveticaPlain_11 = new Font("Sanserif", Font.PLAIN, 11);
	private Font helveticaBold_11  = new Font("Sanserif", Font.BOLD, 11);
	private Font helveticaBold_9   = new Font("Sanserif", Font.BOLD, 9);

	protected WrapperField nazGenOrgJed;
	protected WrapperField nazMatOrgJed;
	protected WrapperField ulicaBr;
	protected WrapperField postOzn;
	protected WrapperField nazMjesto;
	protected WrapperField oznOsoba;
	protected WrapperField imePrezimeTitula;
	protected String       login_name;
	protected WrapperField password;
	protected WrapperField urBroj;
	protected WrapperField dekan;
	protected WrapperField datum;
	protected WrapperField spol;

	/**
	 * Number of rows already laid out. While it is 0 no page break is added, so a run of three
	 * recipients gets breaks before the second and third pages only.
	 */
	private int i = 0;

	public IsvuUserOmotnicaReport() {
		super("");
		setPaper(new MyPortraitPaper());
		setMargin(new Margin(.7, .7, .7, .7));
	}

	/**
	 * Inner class so that its constructor can pass the enclosing report to the base paper.
	 * isLandscape is final and always false, so this paper never reports landscape orientation.
	 */
	public class MyPortraitPaper extends CommonStyleSheet.CommonStyleSheetPaper {
		public MyPortraitPaper() {
			super(IsvuUserOmotnicaReport.this);
			setSize(576.0, 884.0);
			setImageableArea(25, 25, getWidth() - 25, getHeight() - 25);
		}

		public final boolean isLandscape() {
			return false;
		}
	}

	public void outputToReport(WrapperField nazGenOrgJed,
	                           WrapperField nazMatOrgJed,
	                           WrapperField ulicaBr,
	                           WrapperField nazMjesto,
	                           WrapperField postOzn,
	                           WrapperField oznOsoba,
	                           WrapperField imePrezimeTitula,
	                           String       login_name,
	                           WrapperField password,
	                           WrapperField dekan,
	                           WrapperField urBroj,
	                           WrapperField datum,
	                           WrapperField spol
	                           ) throws SQLException {
		this.nazGenOrgJed      = nazGenOrgJed;
		this.nazMatOrgJed      = nazMatOrgJed;
		this.ulicaBr           = ulicaBr;
		this.postOzn           = postOzn;
		this.nazMjesto         = nazMjesto;
		this.oznOsoba          = oznOsoba;
		this.imePrezimeTitula  = imePrezimeTitula;
		this.login_name        = login_name;
		this.password          = password;
		this.dekan             = dekan;
		this.urBroj            = urBroj;
		this.datum             = datum;
		this.spol              = spol;

		// Every field that onEveryRow reads is assigned above, so no value from the previous
		// recipient can carry over into this page.
		super.procesRow();
	}

	public void onEveryRow() throws SQLException {

		String dekanNaziv;
		// Only the exact code "M" selects the masculine phrase; any other value, such as lowercase
		// "m", gets the feminine one.
		if (spol.getFormatted().equals("M")) {
			dekanNaziv ="donio dekan ";
		} else {
			dekanNaziv = "donijela dekanica ";
		}

		println();

		//print stranice na novoj stranici osim prve
		if (i > 0) {
			addPageBreak();
		}
		i++;

		setCurrentIndent(0.1);
		setFont(helveticaBold_12);
		println("Prima : " + imePrezimeTitula.getFormatted());

		// Each organisation-unit line is dropped when its field is null, so the address block
		// ranges from four lines down to two.
		if (!nazGenOrgJed.isNull()) {
			println(nazGenOrgJed);
		}
		if (!nazMatOrgJed.isNull()) {
			println(nazMatOrgJed);
		}
		println(ulicaBr.getFormatted() + ", " + postOzn.getFormatted() + " " + nazMjesto.getFormatted());

		println();
		setCurrentIndent(0.0);
		println();
		println();
		println();

		setFont(helveticaBold_16);
		printpos(0.0,"Korisničko ime i lozinka za ISVU",getMaxCurrentLineWidthInches(),2);
		println();
		println();
		println();

		setCurrentIndent(0.1);
		setFont(helveticaPlain_11);

		// The decision sentence is built from the gendered phrase, the dean name, the registry
		// number and the date, then wrapped between 0.0 and 6.0. dekanNaziv already ends with a
		// space and another is appended, so two spaces come before the dean name.
		printWrapped(new StringBuffer(
		             "      Temeljem odluke koju je ").append(dekanNaziv).append(" ").append(dekan.getFormatted()).append(
						" za određivanje ovlaštenih osoba za koordiniranje").append(
						" i unos podataka u bazu podataka ISVU, ur. broj ").append(urBroj.getFormatted()).append(
							" od ").append(datum.getFormatted()).append(
							" i Vaše potpisane izjave o čuvanju tajnosti podataka pridodjeljuje").append(
							" Vam se korisničko ime i lozinka za programski paket ISVU.").toString(), 0.0, 6.0);

		println();
		// The credentials block is indented 1.0. Each line switches to bold for the label and back
		// to plain for the value, so label and value share one line.
		setCurrentIndent(1.0);
		println();
		println();
		setFont(helveticaBold_11);
		print ("Korisničko ime:    ");
		setFont(helveticaPlain_11);
		println(login_name);
		println();
		setFont(helveticaBold_11);
		print("Lozinka:    ");
		setFont(helveticaPlain_11);
		println(password);
		println();
		println();
		println();
		setFont(helveticaBold_11);
		print("Napomena : ");
		setFont(helveticaPlain_11);
		// The note body wraps between 1.0 and 5.5, narrower than the 6.0 used for the decision
		// text.
		printWrapped("korisničko ime i lozinku unijeti doslovno  onako kako su napisani, pazite na velika i mala slova.", 1.0, 5.5);

		println();
		println();
		println();
		println();


	}


}
