/*
 * Lays out one letter per person that gives their user designation and user identifier and, when a
 * password field is passed in, the password as well. The caller hands the row's fields to
 * outputToReport, which stores them and then calls the inherited procesRow. onEveryRow reads only
 * those stored fields, so they must be set before a row is processed. The counter i adds a page
 * break before every row but the first, so each person starts on a new page.
 */
package isvu.app.standalone.gui.report.katalog;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.WrapperField;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;

import java.awt.Font;
import java.sql.SQLException;

public class AAIUserOmotnicaReport extends IsvuFreeReport {

	/**
	 * Fonts for the address block, the heading, body text and bold labels; they are kept as fields
	 * so each row reuses the same instances.
	 */
	private Font helveticaBold_12 = new Font("Sanserif", Font.BOLD, 12);
	private Font helveticaBold_16 = new Font("Sanserif", Font.BOLD, 16);
	private Font helveticaPlain_11 = new Font("Sanserif", Font.PLAIN, 11);
	private Font helveticaBold_11 = new Font("Sanserif", Font.BOLD, 11);
	private Font helveticaBold_9 = new Font("Sanserif", Font.BOLD, 9);

	protected WrapperField nazMatOrgJed;
	protected WrapperField ulicaBr;
	protected WrapperField postOzn;
	protected WrapperField nazMjesto;
	protected WrapperField oznOsoba;
	protected WrapperField imePrezimeTitula;
	protected WrapperField aaiUID;
	protected WrapperField password;
	protected WrapperField aaiKorisnickaOznaka;
	
	/**
	 * Counts rows laid out by this report instance; zero means the next row is the first and needs
	 * no page break.
	 */
	private int i = 0;

	public AAIUserOmotnicaReport() {
		super("");
		setPaper(new MyPortraitPaper());
		setMargin(new Margin(0.7, 0.7, 0.7, 0.7));
	}

	/**
	 * Page format for the report, with a fixed size and an imageable area that starts 25 units in
	 * from the top left corner; isLandscape is final and returns false, so the page is always
	 * upright.
	 */
	public class MyPortraitPaper extends CommonStyleSheet.CommonStyleSheetPaper {

		public MyPortraitPaper() {
			super(AAIUserOmotnicaReport.this);
			setSize(576, 884);
			setImageableArea(25, 25, getWidth() - 25, getHeight() - 25);
		}

		public final boolean isLandscape() {
			return false; 
		}
	}
	
	/**
	 * Parameter order differs from the field order (nazMjesto before postOzn, aaiKorisnickaOznaka
	 * before password), so callers must pass arguments in this signature's order. Pass null for
	 * password to produce the notice without a password.
	 */
	public void outputToReport(WrapperField nazMatOrgJed, WrapperField ulicaBr,
			WrapperField nazMjesto, WrapperField postOzn, WrapperField oznOsoba,
			WrapperField imePrezimeTitula, WrapperField aaiUID,
			WrapperField aaiKorisnickaOznaka, WrapperField password) throws SQLException {
		
		this.nazMatOrgJed            = nazMatOrgJed;	
		this.ulicaBr                 = ulicaBr;	
		this.postOzn                 = postOzn;	
		this.nazMjesto               = nazMjesto;	
		this.oznOsoba                = oznOsoba;	
		this.imePrezimeTitula        = imePrezimeTitula;	
		this.aaiUID                  = aaiUID;	
		this.aaiKorisnickaOznaka     = aaiKorisnickaOznaka;	
		this.password                = password;	
		// Must come after all assignments, since the row output reads these fields.
		super.procesRow();
	}

	@Override
	public void onEveryRow() throws SQLException {
		println();
		
		// For example, with three rows i is 0, 1, 2 on entry, so breaks are added before the
		// second and third letters only.
		if(i > 0) {
			addPageBreak();
		}
		i++;
		
		setCurrentIndent(0.1);
		setFont(helveticaBold_12);
		println("Prima : " +imePrezimeTitula.getFormatted());
		// The organisational unit line is skipped when its value is null, so no blank line appears
		// in the address.
		if(!nazMatOrgJed.isNull()) {
			println(nazMatOrgJed);
		}
		println(ulicaBr.getFormatted());
		println(postOzn.getFormatted() + " " + nazMjesto.getFormatted());
		println();
		
		setCurrentIndent(0.0);
		
		println();
		println();
		println();
		
		setFont(helveticaBold_16);
		// The test is on the field reference, not on isNull, so passing any field object selects
		// the heading that announces assigned credentials, even if its value is null.
		if(password == null) {
			printpos(0.0, 
					"Obavijest o korištenju AAI korisničke oznake za pristup ISVU", 
					getMaxCurrentLineWidthInches(), 2);
		} else {
			printpos(0.0, 
					"Korisnička oznaka, identifikator korisnika i lozinka za AAI", 
					getMaxCurrentLineWidthInches(), 2);
		}
		
		
		println();
		println();
		println();
		
		setCurrentIndent(0.1);
		setFont(helveticaPlain_11);
		
		// Same choice as for the heading: null keeps the wording about an already assigned
		// designation, otherwise the wording about newly assigned credentials.
		if(password == null) {
			printWrapped("     Omogućeno Vam je da za pristup ISVU koristite prethodno dodijeljenu korisničku oznaku " +
					"i lozinku za pristup sustavima koji koriste autentifikacijsku i autorizacijsku infrastrukturu(AAI).", 
					0.0, 6.0);
		} else {
			printWrapped("     Dodjeljuje Vam se korisnička oznaka, identifikator korisnika i lozinka za "
					+ "usluge i sustave koje koriste autentifikacijsku i autorizacijsku infrastrukturu.", 
			        0.0, 6.0);
		}
		
		println();
		printWrapped("     Korisnička oznaka koristi se prilikom interinstitucionalne autentifikacije, " +
				"a jedinstvena je u sustavu AAI@EduHr - autentifikacijskoj i autorizacijskoj infrastrukturi "
				+ "u Republici Hrvatskoj.", 
		        0.0, 6.0);
		
		println();
		printWrapped("     Identifikator korisnika kojim se identificira osoba na matičnoj ustanovi (lokalno), " +
				"može se rabiti za (lokalnu) autentikaciju.", 
			    0.0, 6.0);
		
		println();
		// The credential lines are indented further than the body text so they stand out; the
		// indent is reset to 0.0 before the closing note.
		setCurrentIndent(1.0);
		
		println();
		println();
		setFont(helveticaBold_11);
		print("Korisnička oznaka:    ");	
		setFont(helveticaPlain_11);
		println(aaiKorisnickaOznaka.getFormatted());
		
		println();
		setFont(helveticaBold_11);
		print("Identifikator korisnika:    ");	
		setFont(helveticaPlain_11);
		println(aaiUID.getFormatted());
		
		println();
		println();
		println();
		// The password line and its four spacer lines appear only with a password, so without one
		// the closing note sits higher on the page.
		if(password != null) {
			setFont(helveticaBold_11);
			print("Lozinka:    ");	
			setFont(helveticaPlain_11);
			println(password);
			println();
			println();
			println();
			println();
		}
		
				
		setFont(helveticaBold_11);
		setCurrentIndent(0.0);
		print("Napomena : ");
		setFont(helveticaPlain_11);
		printWrapped("                    Korisničku oznaku, identifikator korisnika i lozinku unijeti doslovno onako "
				+ "kako su napisani, pazite na velika i mala slova.", 
		        0.0, 5.5);
		
		println();
		printWrapped("     Više o autentifikacijskoj i autorizacijskoj infrastrukturi možete pročitani na adresi:", 
		        0.0, 6.0);
		printWrapped("                                                     www.aaiedu.hr.", 
				0.0, 6.0);
		println();
	}

}
