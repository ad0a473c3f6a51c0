/*
 * Prints one page per information system giving its ISVU REST API username and password, with an
 * explanatory paragraph and usage notes. outputToReport stores the institution name, the system
 * code and name, the login and the password, then calls the inherited procesRow. onEveryRow reads
 * those fields to lay out the page. The counter i, shared across rows, adds a page break before
 * every system after the first. The inner MyPortraitPaper sets a 576 by 884 portrait size.
 */
package isvu.app.standalone.gui.report.katalog;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.WrapperField;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;

import java.awt.Font;
import java.sql.SQLException;

public class RestApiUsernameReport extends IsvuFreeReport {

	private Font helveticaBold_12  = new Font("Sanserif", Font.BOLD, 12);
	private Font helveticaBold_16  = new Font("Sanserif", Font.BOLD, 16);
	private Font helveticaPlain_11 = new Font("Sanserif", Font.PLAIN, 11);
	private Font helveticaBold_11  = new Font("Sanserif", Font.BOLD, 11);
	private Font helveticaBold_9   = new Font("Sanserif", Font.BOLD, 9);

	protected WrapperField nazOrgJed;
	protected WrapperField nazivRIS;
	protected WrapperField sifRIS;
	protected String       login;
	protected String       password;

	/**
	 * Count of pages already started. While it is 0 no break is added, so the first system's page
	 * begins without one.
	 */
	private int i = 0;

	public RestApiUsernameReport() {
		super("");
		setPaper(new MyPortraitPaper());
		setMargin(new Margin(.7, .7, .7, .3));
	}

	/**
	 * Inner class so that its constructor can hand the enclosing report to the base paper;
	 * isLandscape is final and always false.
	 */
	public class MyPortraitPaper extends CommonStyleSheet.CommonStyleSheetPaper {
		public MyPortraitPaper() {
			super(RestApiUsernameReport.this);
			setSize(576.0, 884.0);
			setImageableArea(25, 25, getWidth() - 25, getHeight() - 25);
		}

		public final boolean isLandscape() {
			return false;
		}
	}

	public void outputToReport(WrapperField nazOrgJed,
	                           WrapperField sifRIS,
	                           WrapperField nazivRIS,
	                           String       login,
	                           String       password
	                           ) throws SQLException {
		this.nazOrgJed         = nazOrgJed;
		this.sifRIS            = sifRIS;
		this.nazivRIS          = nazivRIS;
		this.login             = login;
		this.password          = password;

		// All five fields read by onEveryRow are replaced above before the row is handed on, so no
		// value carries over from the previous system.
		super.procesRow();
	}

	public void onEveryRow() throws SQLException {

		println();

		//print stranice na novoj stranici osim prve
		if (i > 0) {
			addPageBreak();
		}
		i++;

		setCurrentIndent(0.0);
		println();
		println();

		setFont(helveticaBold_16);
		printpos(0.0,"Podaci za pristup ISVU REST API ",getMaxCurrentLineWidthInches(),2);
		println();
		println();

		setCurrentIndent(0.1);
		setFont(helveticaPlain_11);

		// The institution and system names come from getFormatted and are spliced into one
		// paragraph wrapped between 0.0 and 6.3. The literal before " (" already ends with a
		// space, so two spaces come before the parenthesised system name.
		printWrapped(new StringBuffer(
		                "Temeljem odobrenog Zahtjeva za korištenjem ISVU REST API  za ustanovu ").append(nazOrgJed.getFormatted()).append(
		                " i evidentiranih podataka o informacijskom sustavu koji će ga koristiti ").append(" (").append(nazivRIS.getFormatted()).append(")").append(
		                	   " izdaju se korisničko ime i lozinka za pristup servisu.").toString(), 0.0, 6.3);
		printWrapped("Lozinku je moguće promijeniti samo generiranjem nove lozinke  u modulu ISVU Admin Koordinator.", 0.0, 6.3);

		println();
		println();
		println();
		println();

		setCurrentIndent(0.0);
		// Each label starts at 0.1 and its value at 3, both wrapping up to 5.8, so the values form
		// a second column. sifRIS is passed as a WrapperField, while login and password are passed
		// as strings.
		printWrapped("Šifra informacijskog sustava:", 0.1, 5.8);
		println();
		printWrapped(sifRIS, 3, 5.8);
		println();
		printWrapped("Korisničko ime:", 0.1, 5.8);
		println();
		printWrapped(login, 3, 5.8);
		println();
		printWrapped("Lozinka:", 0.1, 5.8);
		println();
		printWrapped(password, 3, 5.8);
		println();
		println();
		println();
		println();
		println();
		// The notes heading and all three notes use the plain 11-point font set earlier. The notes
		// wrap from 1.0 to 5.8, indented past the heading at 0.1.
		printWrapped("Napomene:",0.1,5.8);
		setFont(helveticaPlain_11);
		printWrapped("Korisničko ime i lozinku unijeti doslovno onako kako su napisani, paziti na velika i mala slova.",1.0,5.8);
		println();
		printWrapped("U smislu sigurnosti preporučamo da korisničko ime i lozinku za pristup ISVU REST API čuvate na skrivenom mjestu. U slučaju da će korisničko ime i lozinka biti upisani u konfiguracijske datoteke informacijskog sustava, preporučamo da te konfiguracijske datoteke budu kriptirane, te da pravo pristupa ima samo ograničeni broj osoba.", 1.0, 5.8);
		println();
		printWrapped("Sve izmjene provedene nad podacima u ISVU se bilježe s korisničkim imenom i vremenom pristupa.", 1.0, 5.8);
	}
}
