/*
 * Swing data-entry form that enrolls a candidate at an institution from an admission result row.
 * The result comes either from the classification procedure (source "R") or, per the branch
 * comment, from the state matura (any other source). All fields bind to one StudVURazredWrapper
 * whose overridden insert() and delete() write the result, student and studVU rows with hand-built
 * SQL. During entry, afterFieldInput spots a changed application key, loads the matching result,
 * then looks for the student among existing records, the central database reached through
 * PrehranaUtilities or owner data, falling back to the result itself. afterInsertCheck prepares
 * identifiers before insert(), afterInsertPreCommit writes dependent rows, and
 * afterInsertPostCommit opens follow-up frames or prints a password envelope.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.JMBGUtilities;
import hr.fer.zpm.common.OIBUtilities;
import hr.fer.zpm.common.UnixEncryption;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.ConversionException;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.dev.DevApplication;

import isvu.app.standalone.gui.frame.stud.UpisStudDMFrame;
import isvu.app.standalone.gui.frame.stud.UpisStudRazredFrame;
import isvu.app.standalone.gui.report.katalog.OmotnicaLozinke;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.app.standalone.gui.util.OmotnicaLozinkeDialog;
import isvu.app.standalone.gui.util.OmotnicaLozinkeStyleSheetDialog;
import isvu.app.standalone.gui.util.PrehranaUtilities;
import isvu.db.wrapper.basic.StudDrzavWrapper;
import isvu.db.wrapper.basic.StudPosStatWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;
import isvu.db.wrapper.stud.RezultatRazredWrapper;
import isvu.db.wrapper.stud.StudStudijVUWrapper;
import isvu.db.wrapper.stud.StudVURazredWrapper;

import java.awt.Color;
import java.awt.Font;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class UpisStudRazredForm extends FreeForm {

  /**
   * User-property keys paired with their display labels for the password-envelope print settings.
   * Of these keys, printPassword reads ISO, CP, CP852, CROSCII, FF and LF through
   * UserPropertyManager.getUserProperty; the others are only defined here.
   */
  public final static String SVI = "OmotnicaLozinke.ispisSvihZapisa";
  public final static String JEDAN = "OmotnicaLozinke.ispisJednogZapisa";
  public final static String SVI_LABELA = "Ispis svih dohvaćenih zapisa";
  public final static String JEDAN_LABELA = "Ispis samo prikazanog zapisa";

  /**
   * Code-page keys. printPassword treats the stored value "true" as selecting a page and checks
   * them in this declaration order, so a later match overrides an earlier one.
   */
  public final static String ISO = "OmotnicaLozinke.ISO-8859-2";
  public final static String ISO_LABELA = "ISO-8859-2";
  public final static String CP = "OmotnicaLozinke.Cp1250";
  public final static String CP_LABELA = "Cp1250";
  public final static String CP852 = "OmotnicaLozinke.Cp852";
  public final static String CP852_LABELA = "Cp852";
  public final static String CROSCII = "OmotnicaLozinke.Croscii";
  public final static String CROSCII_LABELA = "Croscii";

  /**
   * Page-break keys. For these any non-empty stored value counts as set, and FF is checked before
   * LF.
   */
  public final static String FF = "OmotnicaLozinke.Form Feed (FF)";
  public final static String FF_LABELA = "FF (Form Feed)";
  public final static String LF = "OmotnicaLozinke.Line Feed (LF)";
  public final static String LF_LABELA = "LF (Line Feed)";

  public static String LINES_PER_PAGE;
  public static String REDAK_VU;
  public static String STUPAC_VU;
  public static String REDAK_OSOB_POD;
  public static String STUPAC_OSOB_POD;
  public static String REDAK_PASSWORD;
  public static String STUPAC_PASSWORD;
  public static String REDAK_TEXT;
  public static String STUPAC_TEXT;
  public static String PRINTER_OUTPUT;
  public static String USER_DEF_TEXT;
  public static String INIT_PRINT_STRING; // niz znakova za inicijalizaciju pisaca


  protected Font defFont;
  protected Font labelaFont;
  protected Font tekstFont;

  protected Color defColor;
  protected Color labelaColor;
  protected Color tekstColor;

  private boolean is_first;
  private String izvorPodataka;

  /**
   * OIB captured when insert mode starts. afterFieldInput reruns the existing-student lookup only
   * when the student's OIB differs from this value. A failed afterInsertPreCommit nulls it, so the
   * next attempt looks the student up again.
   */
  CharField wOldOIB= new CharField();

  // drzavljanstvo, VU i JMBG dohvaceni iz podataka vlasnika
  CharField oznDrzavljIzVlasnika = new CharField();
  /**
   * Filled by selectVlasnikByOIB together with oznDrzavljIzVlasnika. afterInsertPreCommit moves
   * the student to this institution through izmjStudStudVU when it differs from stud.sifVU. All
   * three owner values are nulled in ocistiPoljaStud, so none carries over from a previous
   * candidate.
   */
  IntegerField sifVUNadlezIzVlasnika = new IntegerField();
  /**
   * Copied into stud.JMBG only when it is non-null and non-blank after trimming, so a blank owner
   * JMBG keeps the one taken from the result row.
   */
  CharField JMBGIzVlasnika= new CharField();
  // Stare vrijednosti broja VU, akad. god., roka , sifre smjera i rednog broja 
  // prijave radi utvrdjivanja dal se mijenjaju podaci o studentu ili ne
  IntegerField wOldSifVU= new IntegerField();
  /**
   * The snapshot is taken in beforeInsert and refreshed at the end of every afterFieldInput.
   * Comparing each key with it makes the full candidate lookup run once per key change rather than
   * on every field exit.
   */
  SmallintField wOldAkGodinaRazred= new SmallintField();
  SmallintField wOldRbrRokRazred= new SmallintField();
  SmallintField wOldSifSmjerRazred= new SmallintField();
  IntegerField wOldRbrPrijavaRazred= new IntegerField();
  /**
   * Set to true only when chkStudentUpisSRazredbenog returns an institution for the student. While
   * true, insert() does not create a student row, afterInsertCheck leaves stud.sifVU alone and
   * afterInsertPreCommit skips the citizenship update.
   */
  private boolean studPostoji=false;
  /**
   * Read by insert() for an existing student: when true, the promijeniOIBstud procedure is called
   * with the JMBAG and the form's OIB.
   */
  private boolean promijeniOIB=false;

  private boolean promjenaSmjera=true;

  /**
   * The single wrapper behind the form. setDefaultWrapper sets it to the anonymous subclass, so
   * every field binding and every SQL string below reads the same object.
   */
  protected StudVURazredWrapper studVURazred;

  private boolean trebaSkolarinu;

  // student je dohvacen iz centralne baze prehrane
 private boolean pretplata=false;


  SmallintField upisanNaVU= new SmallintField();

  /**
   * Delegates to the three-argument constructor with a null title.
   */
  public UpisStudRazredForm(FormFrame ff, String izvorPodat) {
	this(ff, izvorPodat, null);
  }

  /**
   * The order matters. izvorPodataka is stored first because setDefaultWrapper builds its query
   * filter from it and setDefaultFormFields picks its layout branch from it. The wrapper must
   * exist before fields bind to its columns, and addToForm runs after every field is registered.
   */
  public UpisStudRazredForm(FormFrame ff, String izvorPodat, String tit) {
    super(ff, tit);
    izvorPodataka = izvorPodat;
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();

}

  /**
   * Builds the wrapper with its attached related rows, installs it as the form wrapper, restricts
   * queries to this form's data source and sorts results by surname, then first name.
   */
  public void setDefaultWrapper() {

    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

    // Each path names a related row loaded together with studVURazred. Nested fields bound later,
    // such as smjerUpis.nazSmjer, rezultatRazred.temeljFin.opisTemeljFin or centarVU.nazCentarVU,
    // come from these paths.
    rwec.setAttachPattern("/studVURazred/orgJed|/studVURazred/orgJed/genOrgJed|/studVURazred/stud|/studVURazred/smjer|/studVURazred/stud/mjesto|/studVURazred/stud/skola|/studVURazred/rezultatRazred|/studVURazred/drzava|/studVURazred/rezultatRazred/temeljFin|/studVURazred/rezultatRazred/vrLista|/studVURazred/rezultatRazred/razDirUpis|/studVURazred/razlprestprava|/studVURazred/smjerUpis|/studVURazred/smjerUpis2|/studVURazred/posStat|/studVURazred/temeljFinUpis|/studVURazred/centarVU");
      
   StudVURazredWrapper studVURazred2 = new StudVURazredWrapper(rwec) {

        // Replaces the default insert with a fixed sequence. It sets the flag on, updates the
        // result row, sets the flag off, creates or adjusts the student, then inserts the studVU
        // row. Each statement runs on its own through executeUpdateAndRelease, and any
        // SQLException propagates to the caller.
        public void insert() throws java.sql.SQLException {
			
			// setUpisNaVUsRazred is called with 1 right before the rezultatRazred update and with
			// 0 right after it, bracketing that single UPDATE.
			DbStatement.executeUpdateAndRelease(
				"EXECUTE PROCEDURE setUpisNaVUsRazred(1)");

            // Writes the enrolment choices back into the result row named in the WHERE clause.
            // Optional columns become the literal NULL when their wrapper field is empty.
            // sifVUSmjerUpis, sifSmjerUpis, sifTemeljFinUpis, oznCentarVU and OIB are always
            // quoted as they stand, which is why afterInsertCheck insists on OIB and the funding
            // basis.
            String upit="UPDATE "
			   + new RezultatRazredWrapper().getTable().getUpdateName()
			   + " SET sifVUSmjerUpis = "
			   + studVURazred.sifVUSmjerUpis.getQuotedFormatted()
			   + ", sifSmjerUpis = "
			   + studVURazred.sifSmjerUpis.getQuotedFormatted()
			   + ", sifVUSmjerUpis2 = "
			   + (studVURazred.sifVUSmjerUpis2.isNull() ? "NULL" :
							 studVURazred.sifVUSmjerUpis2.getQuotedFormatted())
			   + ", sifSmjerUpis2 = "
			   + (studVURazred.sifSmjerUpis2.isNull() ? "NULL" :
								studVURazred.sifSmjerUpis2.getQuotedFormatted())
			   + ", sifTemeljFinUpis = "
			   + studVURazred.sifTemeljFinUpis.getQuotedFormatted()
			   + ", sifPosStat = "
			   + (studVURazred.sifPosStat.isNull() ? "NULL" :
					   studVURazred.sifPosStat.getQuotedFormatted())
			   + ", koristiPosStat = "
			   + (studVURazred.koristiPosStat.isNull() ? "NULL" :
							studVURazred.koristiPosStat.getQuotedFormatted())
			   + ", oznCentarVU = "
			   + studVURazred.oznCentarVU.getQuotedFormatted()
			   + ", iznSkolarina = "
			   + (studVURazred.iznSkolarina.isNull() ? "NULL" :
							studVURazred.iznSkolarina.getQuotedFormatted())
				+ ", OIB = "
				+ studVURazred.OIB.getQuotedFormatted();

				// Citizenship is written to the result row only for a new student. For a student
				// found by chkStudentUpisSRazredbenog the column keeps its stored value.
				if (!studPostoji) { // nov student

					upit +=  ", oznDrzavlj = "
					+ studVURazred.oznDrzavlj.getQuotedFormatted();

				}

               // Five-part key taken from the form's ...Razred fields: institution, academic year,
               // round, applied element and application number.
               upit+= " WHERE sifVU = "
			   + studVURazred.sifVU.getQuotedFormatted()
			   + " AND akGodina ="
			   + studVURazred.akGodinaRazred.getQuotedFormatted()
			   + " AND rbrRok = "
			   + studVURazred.rbrRokRazred.getQuotedFormatted()
			   + " AND sifSmjer = "
			   + studVURazred.sifSmjerRazred.getQuotedFormatted()
			   + " AND rbrPrijava = "
			   + studVURazred.rbrPrijavaRazred.getQuotedFormatted();
			DbStatement.executeUpdateAndRelease(upit);


			DbStatement.executeUpdateAndRelease(
				"EXECUTE PROCEDURE setUpisNaVUsRazred(0)");

			if (!studPostoji) { // ako ne postoji vec u bazi
			  if (pretplata) {
				   // A record taken from the central database (pretplata) gets a local copy
				   // through a procedure keyed by JMBAG. Here JMBAG is the wrapper's own field,
				   // which is the same object as studVURazred after setDefaultWrapper. Otherwise
				   // the stud sub-wrapper inserts its own row.
				   upit= "EXECUTE PROCEDURE _7studInsLocalCopy("
					+ JMBAG.getQuotedFormatted() + ");";
				   DbStatement.executeUpdateAndRelease(upit);
			  }
			  else {
				  studVURazred.stud.insert();
			  }
			}
			else {

			  // For an existing student only the OIB change procedure may run; the stored student
			  // row is not rewritten by this insert.
			  if (promijeniOIB) {
					upit = "EXECUTE PROCEDURE promijeniOIBstud("
					+ studVURazred.JMBAG.getQuotedFormatted()
					+ ", "
					+ studVURazred.OIB.getQuotedFormatted()
					+ ");";
					DbStatement.executeUpdateAndRelease(upit);
			  }

		 }

		// The last step creates the studVU link. eMailStud comes from the candidate e-mail on the
		// result row. The AAI identifiers, address and virtualIDstatus are the values prepared in
		// afterInsertCheck, and datUpis, emailAktivan and potpunoUISVU are the defaults set in
		// beforeInsert.
		upit = "INSERT INTO "
		   + new StudVUWrapper().getTable().getInsertName()
		   + " (JMBAG"
		   + ", sifVU"
		   + ", datUpis"
		   + ", eMailStud"
		   + ", potpunoUISVU"
		   + ", emailAktivan"
		   + ", AAIkorisnickaOznaka"
		   + ", AAIuid"
		   + ", emailNaVU"
		   + ", oznDrzava"
		   + ", postozn"
		   + ", ulicaBr"
		   + ", virtualIDstatus"
		   + ")"
		   + " VALUES ("
		   + studVURazred.JMBAG.getQuotedFormatted()
		   + ", "
		   + studVURazred.sifVU.getQuotedFormatted()
		   + ", "
		   + (studVURazred.datUpis.isNull() ? "NULL" :
				studVURazred.datUpis.getQuotedFormatted())
		   + ", "
		   + (studVURazred.rezultatRazred.eMailKandidat.isNull() ? "NULL" :
				studVURazred.rezultatRazred.eMailKandidat.getQuotedFormatted())
		   + ", "
		   + studVURazred.potpunoUISVU.getQuotedFormatted()
		   + ", "
		   + studVURazred.emailAktivan.getQuotedFormatted()
		   + ", "
		   + (studVURazred.AAIkorisnickaOznaka.isNull() ? "NULL" :
				studVURazred.AAIkorisnickaOznaka.getQuotedFormatted())
		   + ", "
		   + (studVURazred.AAIuid.isNull() ? "NULL" :
				studVURazred.AAIuid.getQuotedFormatted())
		   + ", "
		   + (studVURazred.emailNaVU.isNull() ? "NULL" :
				studVURazred.emailNaVU.getQuotedFormatted())
		   + ", "
		   + (studVURazred.oznDrzava.isNull() ? "NULL" :
				studVURazred.oznDrzava.getQuotedFormatted())
		   + ", "
		   + (studVURazred.postOzn.isNull() ? "NULL" :
				studVURazred.postOzn.getQuotedFormatted())
		   + ", "
		   + (studVURazred.ulicaBr.isNull() ? "NULL" :
				studVURazred.ulicaBr.getQuotedFormatted())
		   + ", "
		   + (studVURazred.virtualIDstatus.isNull() ? "NULL" :
				studVURazred.virtualIDstatus.getQuotedFormatted())
		   + ")";
		DbStatement.executeUpdateAndRelease(upit);

        }
   // When the database property database.useReplication equals "1", the row is removed through the
   // local-copy procedure for this JMBAG and institution, and its update count is returned. Any
   // other value falls back to the inherited delete.
   public int delete() throws java.sql.SQLException{

	   String useRepl=DbManager.getDatabaseProperty("database.useReplication");
	   if(useRepl.equals("1")){
		   String delUpit="EXECUTE PROCEDURE _7studVUDelLocalCopy("+ JMBAG.getQuotedFormatted() + ", "+ sifVU.getQuotedFormatted()+");";
		   return DbStatement.executeUpdateAndRelease(delUpit);
	   }
       return super.delete();
   }



 };
  // Assigned before setWrapper so that the anonymous insert(), which reads studVURazred, and the
  // form share one object.
  studVURazred = studVURazred2;
  setWrapper(studVURazred);

  // Every query-by-example search is limited to rows whose izvorPodataka equals this form's
  // source, so a form for one source does not list rows of the other. The value is spliced into
  // the SQL text between single quotes.
  String dodatniUvjet=" studVURazred.izvorPodataka = '"+izvorPodataka+"'";
  studVURazred.getQBEManager().setPredefinedWherePart(dodatniUvjet);

 wrapper.setOrderBy(new WrapperField[]{studVURazred.stud.prezStud,studVURazred.stud.imeStud});
  }
 

  /**
   * Lays out the fields top to bottom with the simple layout. The "R" branch shows an
   * admission-results section with editable keys. The other branch omits that section and makes
   * fields filled from the result row non-input. Fields added after the branch are shared by both
   * layouts.
   */
  public void setDefaultFormFields() {
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
    addFormField(sifVUFF, studVURazred.sifVU);
    sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
    // The first field's font and colour become the defaults. tekstFont is the bold variant used
    // for the JMBAG and name fields in both branches, so this has to run before them.
    defColor = sifVUFF.getFormComponent().getForeground();
    defFont = sifVUFF.getFormComponent().getFont();
    tekstFont = defFont.deriveFont(Font.BOLD);

    FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 30, this);
    addFormField(orgJedNazOrgJedFF, studVURazred.orgJed.nazOrgJed);
    orgJedNazOrgJedFF.setDefaultToolTip("Naziv visokog učilišta");

    FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 14, this);
    addFormField(orgJedNazGenOrgJedFF, studVURazred.orgJed.genOrgJed.nazOrgJed);
    orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generičkog VU");

    FormField izvorPodatakaFF = new TextFormField("F.izvorPodataka", "Izvor podataka", "", 2, this);
    // addFormField gets an extra false argument outside dev runs. The same dev/normal switch is
    // repeated for sifVUSmjerUpis, sifVUSmjerUpis2 and sifSmjerRazred.
    if (DevApplication.isDevApp())
    	addFormField(izvorPodatakaFF, studVURazred.izvorPodataka);
    else
    	addFormField(izvorPodatakaFF, studVURazred.izvorPodataka, false);

    simpleLayoutAddNewline();

    // Layout for izvorPodataka == "R". Here sifSmjerRazred is typed in, because the applied
    // element is part of the key that afterFieldInput checks for this source.
    if(izvorPodataka == "R"){

    // The academic year spans two fields. The second is filled by getLastRokRazred,
    // getLastRokSmjerRazred and afterFieldInput as the first plus one.
    FormField akGodinaRazredFF = new TextFormField("F.akGodinaRazred", "Akademska godina", "/", 4, this);
    addFormField(akGodinaRazredFF, studVURazred.akGodinaRazred);
    simpleLayoutAddSpaces( -1);
    FormField akGodinaRazred2FF = new TextFormField("F.akGodinaRazred2", "", "", 4, this);
    addFormField(akGodinaRazred2FF, studVURazred.akGodinaRazred2);

    simpleLayoutAddSpaces(2);
    FormField rbrRokRazredFF = new TextFormField("F.rbrRokRazred", "Redni broj razredbenog roka", "", 2, this);
    addFormField(rbrRokRazredFF, studVURazred.rbrRokRazred);

    simpleLayoutAddSpaces(3);
    FormField rbrPrijavaRazredFF = new TextFormField("F.rbrPrijavaRazred", "Redni broj prijave", "", 6, this);
    addFormField(rbrPrijavaRazredFF, studVURazred.rbrPrijavaRazred);
    
    
    simpleLayoutAddNewline(1);

    FormField sifSmjerRazredFF = new TextFormField("F.sifSmjerRazred", "Element strukt. studija", "", 4, this);
    addFormField(sifSmjerRazredFF, studVURazred.sifSmjerRazred);
    sifSmjerRazredFF.setDefaultToolTip("Šifra elementa strukt. studija");

    FormField kratSmjerFF = new TextFormField("F.kratSmjer", "", "", 5, this);
    addFormField(kratSmjerFF, studVURazred.smjer.kratSmjer);
    kratSmjerFF.setDefaultToolTip("Kratica elementa strukt. studija");

    FormField nazSmjerRazredFF = new TextFormField("F.nazSmjerRazred", "", "", 30, this);
    addFormField(nazSmjerRazredFF, studVURazred.smjer.nazSmjer);
    nazSmjerRazredFF.setDefaultToolTip("Naziv elementa strukt. studija");

    String[] valNacinIzvedbe = {
        "R", "I", "Z"};
    String[] dispValNacinIzvedbe = {
        "Redovni", "Izvanredni", "Razlikovni"};
    FormField nacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbe", "", "", 4, valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
    addFormField(nacinIzvedbeFF, studVURazred.smjer.nacinIzvedbe);
    nacinIzvedbeFF.setDefaultToolTip("Način izvedbe");

    simpleLayoutAddNewline();
    simpleLayoutAddSpaces(9);

    // Yes/No is stored as "2"/"1" with default "1" (Ne). GUI version 1 gets a plain text combo two
    // columns wide; other versions get the icon variant three columns wide. The same choice
    // repeats for both enrolment elements.
    String[] val21 = {
        "2", "1"};
    String[] dispValDaNe = {
        "Da", "Ne"};
    ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
    ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
    if (GUIApplicationContext.getGuiVersion() == 1) {
      FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS",
          "Upisuje se paralelno s drugim elementom", "", 2, val21, dispValDaNe, "1", false, this);
      addFormField(upisParalelnogESSFF, studVURazred.smjer.upisParalelnogESS);
      upisParalelnogESSFF.setDefaultToolTip("");
    }
    else {
      FormField upisParalelnogESSFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESS",
          "Upisuje se paralelno s drugim elementom", "", 3, val21, dispValDaNe, new Icon[] {yesIcon, noIcon}, "1", false,
          false, this);
      addFormField(upisParalelnogESSFF, studVURazred.smjer.upisParalelnogESS);
      upisParalelnogESSFF.setDefaultToolTip("");
    }

    simpleLayoutAddSpaces(1);
    String[] valModel = {
        "1", "2"};
    String[] dispValModel = {
        "Prema nastavnom programu", "Upis predmeta prema preduvjetima"};
    FormField modelStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudij", "Model upisa", "", 16, valModel, dispValModel, "1", false, this);
    addFormField(modelStudijFF, studVURazred.smjer.modelStudij);
    modelStudijFF.setDefaultToolTip("Model upisa");

    simpleLayoutAddNewline(2);

    FormField studOIBFF = new TextFormField("F.OIB", "OIB", "", 8, this);
    addFormField(studOIBFF, studVURazred.OIB);

    FormField studJMBGFF = new TextFormField("F.JMBG", "JMBG", "", 9, this);
    addFormField(studJMBGFF, studVURazred.stud.JMBG);

    simpleLayoutAddSpaces( -1);
    String[] displayValues = {
        "Muški", "Ženski"};
    String[] realValues = {
        "M", "Ž"};
    FormField spolFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.spol", "Spol", "", 4, realValues, displayValues, "M", false, this);
    addFormField(spolFF, studVURazred.stud.spol);

    simpleLayoutAddSpaces( -1);
    FormField datRodjFF = new TextFormField("F.datRodj", "Datum rođenja", "", 7, this);
    addFormField(datRodjFF, studVURazred.stud.datRodj);

    simpleLayoutAddNewline();

    FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 8, this);
    addFormField(JMBAGFF, studVURazred.stud.JMBAG);
    JMBAGFF.setDefaultToolTip("JMBAG");
    JMBAGFF.getFormComponent().setFont(tekstFont);

    simpleLayoutAddSpaces(1);
    FormField studImeStudFF = new TextFormField("F.imeStud", "Ime i prezime", "", 14, this);
    addFormField(studImeStudFF, studVURazred.stud.imeStud);
    studImeStudFF.setDefaultToolTip("Ime");
    studImeStudFF.getFormComponent().setFont(tekstFont);

    FormField studPrezStudFF = new TextFormField("F.prezStud", "", "", 17, this);
    addFormField(studPrezStudFF, studVURazred.stud.prezStud);
    studPrezStudFF.setDefaultToolTip("Prezime");
    studPrezStudFF.getFormComponent().setFont(tekstFont);

    simpleLayoutAddNewline();
    simpleLayoutAddSpaces(28);

    FormField imeMajkaFF = new TextFormField("F.imeMajka", "Ime majke", "", 13, this);
    addFormField(imeMajkaFF, studVURazred.stud.imeMajka);

    FormField imeOtacFF = new TextFormField("F.imeOtac", "Ime oca", "", 13, this);
    addFormField(imeOtacFF, studVURazred.stud.imeOtac);

    simpleLayoutAddNewline();
    FormField oznDrzavaRodjFF = new TextFormField("F.oznDrzavaRodj", "Država i mjesto rođenja", "", 4, this);
    addFormField(oznDrzavaRodjFF, studVURazred.stud.oznDrzavaRodj);
    oznDrzavaRodjFF.setDefaultToolTip("Oznaka države rođenja");

    FormField postBrMjestoFF = new TextFormField("F.postOznRodj", "", "", 9, this);
    addFormField(postBrMjestoFF, studVURazred.stud.postOznRodj);
    postBrMjestoFF.setDefaultToolTip("Poštanski broj mjesta rođenja");

    FormField nazMjestoFF = new TextFormField("F.nazMjesto", "", "", 35, this);
    addFormField(nazMjestoFF, studVURazred.stud.mjesto.nazMjesto);
    nazMjestoFF.setDefaultToolTip("Naziv mjesta rođenja");

    simpleLayoutAddNewline();
    FormField oznDrzavljFF = new TextFormField("F.oznDrzavlj", "Državljanstvo", "", 3, this);
    addFormField(oznDrzavljFF, studVURazred.oznDrzavlj);
    oznDrzavljFF.setDefaultToolTip("Oznaka države");

    FormField nazDrzavljFF = new TextFormField("F.nazDrzava", "", "", 21, this);
    addFormField(nazDrzavljFF, studVURazred.drzava.nazDrzava);
    nazDrzavljFF.setDefaultToolTip("Naziv države");

    FormField telStudFF = new TextFormField("F.telStud", "Tel.", "", 21, this);
    addFormField(telStudFF, studVURazred.telStud);
    telStudFF.setInputEnabled(false);
    telStudFF.setUpdateEnabled(false);

    simpleLayoutAddNewline();
    FormField sifSkolaFF = new TextFormField("F.sifSkola", "Završena srednja škola", "", 4, this);
    addFormField(sifSkolaFF, studVURazred.stud.sifSkola);
    sifSkolaFF.setDefaultToolTip("Šifra škole");

    FormField skolaNazSkolaFF = new TextFormField("F.skolaNazSkola", "", "", 28, this);
    addFormField(skolaNazSkolaFF, studVURazred.stud.skola.nazSkola);
    skolaNazSkolaFF.setDefaultToolTip("Naziv škole");

    simpleLayoutAddSpaces( -1);
    FormField godZavSkolaFF = new TextFormField("godZavSkola", "Godina završetka škole", "", 4, this);
    addFormField(godZavSkolaFF, studVURazred.stud.godZavSkola);

    simpleLayoutAddNewline(2);
    // Section label and framing lines use literal grid coordinates rather than the current layout
    // position, so they must be moved by hand if rows above are added or removed.
    JLabel labela1 = new FormLabel("Rezultat na razredbenom postupku");
    addFormLabel(labela1, 12, 7, 16, 1);
    addGraphicLine(12, 3, 3);
    addGraphicLine(12, 24, 42);
    labela1.setForeground(Color.blue.darker().darker());

    FormField bodSreSkFF = new TextFormField("F.bodSreSk", "Bodovi iz srednje škole", "", 7, this);
    addFormField(bodSreSkFF, studVURazred.rezultatRazred.bodSreSk);

    simpleLayoutAddSpaces(4);
    FormField bodDodFF = new TextFormField("F.bodDod", "Dodatni bodovi", "", 7, this);
    addFormField(bodDodFF, studVURazred.rezultatRazred.bodDod);

    simpleLayoutAddSpaces(2);
    FormField bodUlUkupFF = new TextFormField("F.bodUlUkup", "Ukupni ulazni bodovi", "", 7, this);
    addFormField(bodUlUkupFF, studVURazred.rezultatRazred.bodUlUkup);

    simpleLayoutAddNewline();
    FormField sifRazDirUpisFF = new TextFormField("F.sifRazDirUpis", "Razlog direktnog upisa", "", 3, this);
    addFormField(sifRazDirUpisFF, studVURazred.rezultatRazred.sifRazDirUpis);
    sifRazDirUpisFF.setDefaultToolTip("Šifra razloga direktnog upisa");

    FormField opisRazDirUpisFF = new TextFormField("F.opisRazDirUpisR", "", "", 25, this);
    addFormField(opisRazDirUpisFF, studVURazred.rezultatRazred.razDirUpis.opisRazDirUpis);
    opisRazDirUpisFF.setDefaultToolTip("Opis razloga direktnog upisa");

    simpleLayoutAddSpaces(4);
    FormField bodTestUkFF = new TextFormField("F.bodTestUk", "Bodovi na testu", "", 7, this);
    addFormField(bodTestUkFF, studVURazred.rezultatRazred.bodTestUk);

    simpleLayoutAddNewline();
    FormField plasRazredFF = new TextFormField("F.plasRazred", "Ukupni plasman", "", 4, this);
    addFormField(plasRazredFF, studVURazred.rezultatRazred.plasRazred);

    simpleLayoutAddSpaces(17);
    FormField bodUkupFF = new TextFormField("F.bodUkup", "Ukupni bodovi na razredbenom postupku", "", 7, this);
    addFormField(bodUkupFF, studVURazred.rezultatRazred.bodUkup);

    simpleLayoutAddNewline();
    FormField sifVrListaFF = new TextFormField("F.sifVrLista", "Lista", "", 3, this);
    addFormField(sifVrListaFF, studVURazred.rezultatRazred.sifVrLista);
    sifVrListaFF.setDefaultToolTip("Šifra liste");

    FormField nazVrListaFF = new TextFormField("F.nazVrLista", "", "", 25, this);
    addFormField(nazVrListaFF, studVURazred.rezultatRazred.vrLista.nazVrLista);
    nazVrListaFF.setDefaultToolTip("Naziv liste");

    simpleLayoutAddSpaces(7);
    FormField rbrUlistiFF = new TextFormField("F.rbrUlisti", "Plasman na listi", "", 4, this);
    addFormField(rbrUlistiFF, studVURazred.rezultatRazred.rbrUlisti);

    simpleLayoutAddNewline();

    FormField sifTemeljFinFF = new TextFormField("F.sifTemeljFin", "Temelj financiranja", "", 3, this);
    addFormField(sifTemeljFinFF, studVURazred.rezultatRazred.sifTemeljFin);
    sifTemeljFinFF.setDefaultToolTip("Šifra temelja financiranja");

    FormField temeljFinOpisTemeljFinFF = new TextFormField("F.temeljFinOpisTemeljFin", "", "", 25, this);
    addFormField(temeljFinOpisTemeljFinFF, studVURazred.rezultatRazred.temeljFin.opisTemeljFin);
    temeljFinOpisTemeljFinFF.setDefaultToolTip("Opis temelja financiranja");

    simpleLayoutAddNewline();
    JLabel labela2 = new FormLabel("Podaci za upis");
    addFormLabel(labela2, 18, 7, 20, 1);
    addGraphicLine(18, 3, 3);
    addGraphicLine(18, 15, 51);
    labela2.setForeground(Color.red.darker().darker());
    // labelaFont is the default font in bold at size 13, used for the "Podaci za upis" label in
    // either branch.
    labelaFont = defFont.deriveFont(Font.BOLD,(float)13);
    labela2.setFont(labelaFont);

    simpleLayoutAddNewline();
    FormField sifSmjerUpisFF = new TextFormField("F.sifSmjerUpis", "Element strukt. studija", "", 4, this);
    addFormField(sifSmjerUpisFF, studVURazred.sifSmjerUpis);
    sifSmjerUpisFF.setDefaultToolTip("Šifra elementa strukt. studija");

    FormField kratSmjerUpisFF = new TextFormField("F.kratSmjerUpis", "", "", 5, this);
    addFormField(kratSmjerUpisFF, studVURazred.smjerUpis.kratSmjer);
    kratSmjerUpisFF.setDefaultToolTip("Kratica elementa strukt. studija");

    FormField nazSmjerUpisFF = new TextFormField("F.nazSmjerUpis", "", "", 30, this);
    addFormField(nazSmjerUpisFF, studVURazred.smjerUpis.nazSmjer);
    nazSmjerUpisFF.setDefaultToolTip("Naziv elementa strukt. studija");

    FormField nacinIzvedbeUpisFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbeUpis", "", "", 4, valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
    addFormField(nacinIzvedbeUpisFF, studVURazred.smjerUpis.nacinIzvedbe);
    nacinIzvedbeUpisFF.setDefaultToolTip("Način izvedbe");

    // This VU column is not typed by the user in the R flow; postaviSifVUUpis copies the form's
    // sifVU into it whenever sifSmjerUpis is set.
    FormField sifVUSmjerUpisFF = new TextFormField("F.sifVUSmjerUpis", "", "", 4, this);
    
      if (DevApplication.isDevApp())
        addFormField(sifVUSmjerUpisFF, studVURazred.sifVUSmjerUpis);
      else
    	addFormField(sifVUSmjerUpisFF, studVURazred.sifVUSmjerUpis, false);

    simpleLayoutAddNewline();
    simpleLayoutAddSpaces(9);
    if (GUIApplicationContext.getGuiVersion() == 1) {
      FormField upisParalelnogESSUpis = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis",
          "Upisuje se paralelno s drugim elementom", "", 2, val21, dispValDaNe, "1", false, this);
      addFormField(upisParalelnogESSUpis, studVURazred.smjerUpis.upisParalelnogESS);
    }
    else {
      FormField upisParalelnogESSUpis = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis",
          "Upisuje se paralelno s drugim elementom", "", 3, val21, dispValDaNe, new Icon[] {yesIcon, noIcon}, "1", false,
          false, this);
      addFormField(upisParalelnogESSUpis, studVURazred.smjerUpis.upisParalelnogESS);
    }

    simpleLayoutAddSpaces(1);
    FormField modelStudijUpisFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudijUpisFF", "Model upisa", "", 16, valModel, dispValModel, "1", false, this);
    addFormField(modelStudijUpisFF, studVURazred.smjerUpis.modelStudij);
    modelStudijUpisFF.setDefaultToolTip("Model upisa");

    simpleLayoutAddNewline();
    FormField sifSmjerUpis2FF = new TextFormField("F.sifSmjerUpis2", "Paralelni element strukt. studija", "", 4, this);
    addFormField(sifSmjerUpis2FF, studVURazred.sifSmjerUpis2);
    sifSmjerUpis2FF.setDefaultToolTip("Šifra paralelnog elementa strukt. studija");

    FormField kratSmjerUpis2FF = new TextFormField("F.kratSmjerUpis2", "", "", 5, this);
    addFormField(kratSmjerUpis2FF, studVURazred.smjerUpis2.kratSmjer);
    kratSmjerUpis2FF.setDefaultToolTip("Kratica elementa strukt. studija");

    FormField nazSmjerUpis2FF = new TextFormField("F.nazSmjerUpis2", "", "", 30, this);
    addFormField(nazSmjerUpis2FF, studVURazred.smjerUpis2.nazSmjer);
    nazSmjerUpis2FF.setDefaultToolTip("Naziv elementa strukt. studija");
    FormField nacinIzvedbeUpis2FF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbeUpis2", "", "", 4, valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
    addFormField(nacinIzvedbeUpis2FF, studVURazred.smjerUpis2.nacinIzvedbe);
    nacinIzvedbeUpis2FF.setDefaultToolTip("Način izvedbe");

    FormField sifVUSmjerUpis2FF = new TextFormField("F.sifVUSmjerUpis2", "", "", 4, this);
    if (DevApplication.isDevApp())
        addFormField(sifVUSmjerUpis2FF, studVURazred.sifVUSmjerUpis2);
      else
    	addFormField(sifVUSmjerUpis2FF, studVURazred.sifVUSmjerUpis2, false);

    simpleLayoutAddNewline();
    simpleLayoutAddSpaces(9);
    if (GUIApplicationContext.getGuiVersion() == 1) {
      FormField upisParalelnogESSUpis2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis2",
          "Upisuje se paralelno s drugim elementom", "", 2, val21, dispValDaNe, "1", false, this);
      addFormField(upisParalelnogESSUpis2, studVURazred.smjerUpis2.upisParalelnogESS);
    }
    else {
      FormField upisParalelnogESSUpis2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis2",
          "Upisuje se paralelno s drugim elementom", "", 3, val21, dispValDaNe, new Icon[] {yesIcon, noIcon}, "1", false,
          false, this);
      addFormField(upisParalelnogESSUpis2, studVURazred.smjerUpis2.upisParalelnogESS);
    }

    simpleLayoutAddSpaces(1);
    FormField modelStudijUpis2FF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudijUpis2FF", "Model upisa", "", 16, valModel, dispValModel, "1", false, this);
    addFormField(modelStudijUpis2FF, studVURazred.smjerUpis2.modelStudij);
    modelStudijUpis2FF.setDefaultToolTip("Model upisa");

    simpleLayoutAddNewline();
    FormField sifPosStatFF = new TextFormField("F.sifPosStat", "Poseban status", "", 3, this);
    addFormField(sifPosStatFF, studVURazred.sifPosStat);
    sifPosStatFF.setDefaultToolTip("Šifra posebnog statusa");

    FormField posStatNazPosStatFF = new TextFormField("F.posStatNazPosStat", "", "", 34, this);
    addFormField(posStatNazPosStatFF, studVURazred.posStat.nazPosStat);
    posStatNazPosStatFF.setDefaultToolTip("Naziv posebnog statusa");

    String[] valuesPosStat = {
        "D", "N"};
    String[] displayValuesPosStat = {
        "koristi", "ne koristi"};
    // koristiPosStat has no default value, so it stays empty until afterFieldInput copies it from
    // the result row.
    FormField koristiPosStatFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.koristiPosStat", "", "", 7, valuesPosStat, displayValuesPosStat, null, true, this);
    addFormField(koristiPosStatFF, studVURazred.koristiPosStat);
    koristiPosStatFF.setDefaultToolTip("Kod upisa se koristi pos. status");

    simpleLayoutAddNewline();
    FormField sifTemeljFinUpisFF = new TextFormField("F.sifTemeljFinUpis", "Temelj financiranja", "", 3, this);
    addFormField(sifTemeljFinUpisFF, studVURazred.sifTemeljFinUpis);
    sifTemeljFinUpisFF.setDefaultToolTip("Šifra temelja financiranja");

    FormField temeljFinOpisTemeljFinUpisFF = new TextFormField("F.temeljFinOpisTemeljFinUpis", "", "", 24, this);
    addFormField(temeljFinOpisTemeljFinUpisFF, studVURazred.temeljFinUpis.opisTemeljFin);
    temeljFinOpisTemeljFinUpisFF.setDefaultToolTip("Opis temelja financiranja");

    simpleLayoutAddSpaces(5);
    FormField iznSkolarinaFF = new TextFormField("F.iznSkolarina", "Iznos školarine", "", 7, this);
    addFormField(iznSkolarinaFF, studVURazred.iznSkolarina);

    simpleLayoutAddNewline();
    simpleLayoutAddSpaces(47);
    FormField oznCentarVUFF = new TextFormField("F.oznCentarVU", "Centar VU", "", 3, this);
    addFormField(oznCentarVUFF, studVURazred.oznCentarVU);
    oznCentarVUFF.setDefaultToolTip("Oznaka centra visokog učilišta");

    FormField nazCentarVUFF = new TextFormField("F.nazCentarVU", "", "", 10, this);
    addFormField(nazCentarVUFF, studVURazred.centarVU.nazCentarVU);
    nazCentarVUFF.setDefaultToolTip("Naziv centra visokog učilišta");

    simpleLayoutAddNewline(2);
    addGraphicLine(26, 3, 64);

    }
    else{ // izvor podataka "M" - drzavna matura
	  // Layout for every other source. There is no results section, the element VU fields are
	  // bound the same way in dev and normal runs, and the block at the end makes the fields
	  // filled from the result row non-input.
	  String[] valNacinIzvedbe = {"R", "I", "Z"};
      String[] dispValNacinIzvedbe = {"Redovni", "Izvanredni", "Razlikovni"};
      String[] val21 = {"2", "1"};
      String[] dispValDaNe = {"Da", "Ne"};
      ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
      ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

      String[] valModel = {"1", "2"};
      String[] dispValModel = {"Prema nastavnom programu", "Upis predmeta prema preduvjetima"};
      FormField akGodinaRazredFF = new TextFormField("F.akGodinaRazred", "Akademska godina", "/", 4, this);
      addFormField(akGodinaRazredFF, studVURazred.akGodinaRazred);

      simpleLayoutAddSpaces( -1);
      FormField akGodinaRazred2FF = new TextFormField("F.akGodinaRazred2", "", "", 4, this);
      addFormField(akGodinaRazred2FF, studVURazred.akGodinaRazred2);

      simpleLayoutAddSpaces(3);
      FormField rbrRokRazredFF = new TextFormField("F.rbrRokRazred", "Redni broj roka", "", 2, this);
      addFormField(rbrRokRazredFF, studVURazred.rbrRokRazred);

      simpleLayoutAddSpaces(11);
      // Same rbrPrijavaRazred column, labelled as the enrolment number for this source.
      FormField rbrPrijavaRazredFF = new TextFormField("F.rbrPrijavaRazred", "Upisni broj", "", 6, this);
      addFormField(rbrPrijavaRazredFF, studVURazred.rbrPrijavaRazred);

      // sifSmjerRazred is not typed for this source; afterFieldInput fetches it from
      // rezultatRazred once the other four key fields are filled.
      FormField sifSmjerRazredFF = new TextFormField("F.sifSmjerRazred", "Element strukt. studija", "", 4, this);
	  if (DevApplication.isDevApp())
		addFormField(sifSmjerRazredFF, studVURazred.sifSmjerRazred);
	  else
		addFormField(sifSmjerRazredFF, studVURazred.sifSmjerRazred, false);

	  simpleLayoutAddNewline(2);
      FormField studOIBFF = new TextFormField("F.OIB", "OIB", "", 8, this);
      addFormField(studOIBFF, studVURazred.OIB);

      FormField studJMBGFF = new TextFormField("F.JMBG", "JMBG", "", 9, this);
      addFormField(studJMBGFF, studVURazred.stud.JMBG);

      simpleLayoutAddSpaces( -1);
      String[] displayValues = {
           "Muški", "Ženski"};
      String[] realValues = {
           "M", "Ž"};
      FormField spolFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.spol", "Spol", "", 4, realValues, displayValues, "M", false, this);
      addFormField(spolFF, studVURazred.stud.spol);
      simpleLayoutAddSpaces( -1);
      FormField datRodjFF = new TextFormField("F.datRodj", "Datum rođenja", "", 7, this);
      addFormField(datRodjFF, studVURazred.stud.datRodj);

      simpleLayoutAddNewline();

      FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 8, this);
      addFormField(JMBAGFF, studVURazred.stud.JMBAG);
      JMBAGFF.setDefaultToolTip("JMBAG");
      JMBAGFF.getFormComponent().setFont(tekstFont);

      simpleLayoutAddSpaces(1);
      FormField studImeStudFF = new TextFormField("F.imeStud", "Ime i prezime", "", 14, this);
      addFormField(studImeStudFF, studVURazred.stud.imeStud);
      studImeStudFF.setDefaultToolTip("Ime");
      studImeStudFF.getFormComponent().setFont(tekstFont);

      FormField studPrezStudFF = new TextFormField("F.prezStud", "", "", 17, this);
      addFormField(studPrezStudFF, studVURazred.stud.prezStud);
      studPrezStudFF.setDefaultToolTip("Prezime");
      studPrezStudFF.getFormComponent().setFont(tekstFont);

      simpleLayoutAddNewline();
      simpleLayoutAddSpaces(28);

      FormField imeMajkaFF = new TextFormField("F.imeMajka", "Ime majke", "", 13, this);
      addFormField(imeMajkaFF, studVURazred.stud.imeMajka);

      FormField imeOtacFF = new TextFormField("F.imeOtac", "Ime oca", "", 13, this);
      addFormField(imeOtacFF, studVURazred.stud.imeOtac);

      simpleLayoutAddNewline();
      FormField oznDrzavaRodjFF = new TextFormField("F.oznDrzavaRodj", "Država i mjesto rođenja", "", 4, this);
      addFormField(oznDrzavaRodjFF, studVURazred.stud.oznDrzavaRodj);
      oznDrzavaRodjFF.setDefaultToolTip("Oznaka države rođenja");

      FormField postBrMjestoFF = new TextFormField("F.postOznRodj", "", "", 10, this);
      addFormField(postBrMjestoFF, studVURazred.stud.postOznRodj);
      postBrMjestoFF.setDefaultToolTip("Poštanski broj mjesta rođenja");

      FormField nazMjestoFF = new TextFormField("F.nazMjesto", "", "", 34, this);
      addFormField(nazMjestoFF, studVURazred.stud.mjesto.nazMjesto);
      nazMjestoFF.setDefaultToolTip("Naziv mjesta rođenja");

      simpleLayoutAddNewline();
      FormField oznDrzavljFF = new TextFormField("F.oznDrzavlj", "Državljanstvo", "", 4, this);
      addFormField(oznDrzavljFF, studVURazred.oznDrzavlj);
      oznDrzavljFF.setDefaultToolTip("Oznaka države");

      FormField nazDrzavljFF = new TextFormField("F.nazDrzava", "", "", 20, this);
      addFormField(nazDrzavljFF, studVURazred.drzava.nazDrzava);
      nazDrzavljFF.setDefaultToolTip("Naziv države");

      FormField telStudFF = new TextFormField("F.telStud", "Tel.", "", 21, this);
      addFormField(telStudFF, studVURazred.telStud);
      telStudFF.setInputEnabled(false);
      telStudFF.setUpdateEnabled(false);

      simpleLayoutAddNewline();
      FormField sifSkolaFF = new TextFormField("F.sifSkola", "Završena srednja škola", "", 4, this);
      addFormField(sifSkolaFF, studVURazred.stud.sifSkola);
      sifSkolaFF.setDefaultToolTip("Šifra škole");

      FormField skolaNazSkolaFF = new TextFormField("F.skolaNazSkola", "", "", 27, this);
      addFormField(skolaNazSkolaFF, studVURazred.stud.skola.nazSkola);
      skolaNazSkolaFF.setDefaultToolTip("Naziv škole");

      FormField godZavSkolaFF = new TextFormField("godZavSkola", "Godina završetka škole", "", 4, this);
      addFormField(godZavSkolaFF, studVURazred.stud.godZavSkola);

      simpleLayoutAddNewline(2);
      JLabel labela2 = new FormLabel("Podaci za upis");
      addFormLabel(labela2, 11, 7, 20, 1);
      addGraphicLine(11, 3, 3);
      addGraphicLine(11, 15, 53);
      labela2.setForeground(Color.red.darker().darker());
      labelaFont = defFont.deriveFont(Font.BOLD,(float)13);
      labela2.setFont(labelaFont);

      simpleLayoutAddNewline();
      FormField sifSmjerUpisFF = new TextFormField("F.sifSmjerUpis", "Element strukt. studija", "", 4, this);
      addFormField(sifSmjerUpisFF, studVURazred.sifSmjerUpis);
      sifSmjerUpisFF.setDefaultToolTip("Šifra elementa strukt. studija");
      FormField kratSmjerUpisFF = new TextFormField("F.kratSmjerUpis", "", "", 5, this);
      addFormField(kratSmjerUpisFF, studVURazred.smjerUpis.kratSmjer);
      kratSmjerUpisFF.setDefaultToolTip("Kratica elementa strukt. studija");
      FormField nazSmjerUpisFF = new TextFormField("F.nazSmjerUpis", "", "", 25, this);
      addFormField(nazSmjerUpisFF, studVURazred.smjerUpis.nazSmjer);
      nazSmjerUpisFF.setDefaultToolTip("Naziv elementa strukt. studija");
      FormField nacinIzvedbeUpisFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbeUpis", "", "", 4, valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
      addFormField(nacinIzvedbeUpisFF, studVURazred.smjerUpis.nacinIzvedbe);
      nacinIzvedbeUpisFF.setDefaultToolTip("Način izvedbe");

	  FormField sifVUSmjerUpisFF = new TextFormField("F.sifVUSmjerUpis", "", "", 4, this);
	  addFormField(sifVUSmjerUpisFF, studVURazred.sifVUSmjerUpis);
	  sifVUSmjerUpisFF.setDefaultToolTip("Visoko učilište elementa strukt. studija");

	  simpleLayoutAddNewline();
      simpleLayoutAddSpaces(9);
      if (GUIApplicationContext.getGuiVersion() == 1) {
        FormField upisParalelnogESSUpis = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis",
            "Upisuje se paralelno s drugim elementom", "", 2, val21, dispValDaNe, "1", false, this);
        addFormField(upisParalelnogESSUpis, studVURazred.smjerUpis.upisParalelnogESS);
        upisParalelnogESSUpis.setDefaultToolTip("");
      }
      else {
        FormField upisParalelnogESSUpis = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis",
            "Upisuje se paralelno s drugim elementom", "", 3, val21, dispValDaNe, new Icon[] {yesIcon, noIcon}, "1", false,
            false, this);
        addFormField(upisParalelnogESSUpis, studVURazred.smjerUpis.upisParalelnogESS);
        upisParalelnogESSUpis.setDefaultToolTip("");
      }
      simpleLayoutAddSpaces(1);
      FormField modelStudijUpisFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudijUpisFF", "Model upisa", "", 16, valModel, dispValModel, "1", false, this);
      addFormField(modelStudijUpisFF, studVURazred.smjerUpis.modelStudij);
      modelStudijUpisFF.setDefaultToolTip("Model upisa");

      simpleLayoutAddNewline();

      FormField sifSmjerUpis2FF = new TextFormField("F.sifSmjerUpis2", "Paralelni element strukt. studija", "", 4, this);
      addFormField(sifSmjerUpis2FF, studVURazred.sifSmjerUpis2);
      sifSmjerUpis2FF.setDefaultToolTip("Šifra paralelnog elementa strukt. studija");
      FormField kratSmjerUpis2FF = new TextFormField("F.kratSmjerUpis2", "", "", 5, this);
      addFormField(kratSmjerUpis2FF, studVURazred.smjerUpis2.kratSmjer);
      kratSmjerUpis2FF.setDefaultToolTip("Kratica elementa strukt. studija");
      FormField nazSmjerUpis2FF = new TextFormField("F.nazSmjerUpis2", "", "", 25, this);
      addFormField(nazSmjerUpis2FF, studVURazred.smjerUpis2.nazSmjer);
      nazSmjerUpis2FF.setDefaultToolTip("Naziv elementa strukt. studija");

      FormField nacinIzvedbeUpis2FF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinIzvedbeUpis2", "", "", 4, valNacinIzvedbe, dispValNacinIzvedbe, "R", false, this);
      addFormField(nacinIzvedbeUpis2FF, studVURazred.smjerUpis2.nacinIzvedbe);
      nacinIzvedbeUpis2FF.setDefaultToolTip("Način izvedbe");

      FormField sifVUSmjerUpis2FF = new TextFormField("F.sifVUSmjerUpis2", "", "", 4, this);
	  addFormField(sifVUSmjerUpis2FF, studVURazred.sifVUSmjerUpis2);
      sifVUSmjerUpis2FF.setDefaultToolTip("Visoko učilište paralelnog elementa strukt. studija");

      simpleLayoutAddNewline();
      simpleLayoutAddSpaces(9);
      if (GUIApplicationContext.getGuiVersion() == 1) {
        FormField upisParalelnogESSUpis2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis2",
            "Upisuje se paralelno s drugim elementom", "", 2, val21, dispValDaNe, "1", false, this);
        addFormField(upisParalelnogESSUpis2, studVURazred.smjerUpis2.upisParalelnogESS);
        upisParalelnogESSUpis2.setDefaultToolTip("");
      }
      else {
        FormField upisParalelnogESSUpis2 = ComboBoxFormFieldFactory.createComboBoxFormField("F.upisParalelnogESSUpis2",
            "Upisuje se paralelno s drugim elementom", "", 3, val21, dispValDaNe, new Icon[] {yesIcon, noIcon}, "1", false,
            false, this);
        addFormField(upisParalelnogESSUpis2, studVURazred.smjerUpis2.upisParalelnogESS);
        upisParalelnogESSUpis2.setDefaultToolTip("");
      }

      simpleLayoutAddSpaces(1);
      FormField modelStudijUpis2FF = ComboBoxFormFieldFactory.createComboBoxFormField("F.modelStudijUpis2FF", "Model upisa", "", 16, valModel, dispValModel, "1", false, this);
      addFormField(modelStudijUpis2FF, studVURazred.smjerUpis2.modelStudij);
      modelStudijUpis2FF.setDefaultToolTip("Model upisa");

      simpleLayoutAddNewline();
      FormField sifPosStatFF = new TextFormField("F.sifPosStat", "Poseban status", "", 4, this);
      addFormField(sifPosStatFF, studVURazred.sifPosStat);
      sifPosStatFF.setDefaultToolTip("Šifra posebnog statusa");

      FormField posStatNazPosStatFF = new TextFormField("F.posStatNazPosStat", "", "", 45, this);
      addFormField(posStatNazPosStatFF, studVURazred.posStat.nazPosStat);
      posStatNazPosStatFF.setDefaultToolTip("Naziv posebnog statusa");

      String[] valuesPosStat = {
           "D", "N"};
      String[] displayValuesPosStat = {
           "koristi", "ne koristi"};
      FormField koristiPosStatFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.koristiPosStat", "", "", 8, valuesPosStat, displayValuesPosStat, null, true, this);
      addFormField(koristiPosStatFF, studVURazred.koristiPosStat,false);
      koristiPosStatFF.setDefaultToolTip("Kod upisa se koristi pos. status");

      simpleLayoutAddNewline();
      FormField sifTemeljFinUpisFF = new TextFormField("F.sifTemeljFinUpis", "Temelj financiranja", "", 4, this);
      addFormField(sifTemeljFinUpisFF, studVURazred.sifTemeljFinUpis);
      sifTemeljFinUpisFF.setDefaultToolTip("Šifra temelja financiranja");
      FormField temeljFinOpisTemeljFinUpisFF = new TextFormField("F.temeljFinOpisTemeljFinUpis", "", "", 24, this);
      addFormField(temeljFinOpisTemeljFinUpisFF, studVURazred.temeljFinUpis.opisTemeljFin);
      temeljFinOpisTemeljFinUpisFF.setDefaultToolTip("Opis temelja financiranja");

      simpleLayoutAddSpaces(4);
      FormField iznSkolarinaFF = new TextFormField("F.iznSkolarina", "Iznos školarine", "", 7, this);
      addFormField(iznSkolarinaFF, studVURazred.iznSkolarina);
      simpleLayoutAddNewline();
      simpleLayoutAddSpaces(46);
      FormField oznCentarVUFF = new TextFormField("F.oznCentarVU", "Centar VU", "", 4, this);
      addFormField(oznCentarVUFF, studVURazred.oznCentarVU);
      oznCentarVUFF.setDefaultToolTip("Oznaka centra visokog učilišta");

      FormField nazCentarVUFF = new TextFormField("F.nazCentarVU", "", "", 10, this);
      addFormField(nazCentarVUFF, studVURazred.centarVU.nazCentarVU);
      nazCentarVUFF.setDefaultToolTip("Naziv centra visokog učilišta");

      simpleLayoutAddNewline(2);
      addGraphicLine(19, 3, 65);

	  // These values come from the result row, defaults or beforeInsert, so typing into them is
	  // disabled. izvorPodatakaFF was created before the branch.
	  izvorPodatakaFF.setInputEnabled(false);
	  sifSmjerRazredFF.setInputEnabled(false);
	  sifVUSmjerUpisFF.setInputEnabled(false);
	  sifVUSmjerUpis2FF.setInputEnabled(false);
	  sifPosStatFF.setInputEnabled(false);
	  sifTemeljFinUpisFF.setInputEnabled(false);
	  iznSkolarinaFF.setInputEnabled(false);
	  oznCentarVUFF.setInputEnabled(false);
	  oznDrzavljFF.setInputEnabled(false);

    }
    // Fields from here on appear in both layouts. When sifNivoaPrava is empty, afterInsertCheck
    // sets it to 0.
    FormField sifNivoaPravaFF = new TextFormField("F.sifNivoaPrava", "Razina prava na prehranu", "", 3, this);
    addFormField(sifNivoaPravaFF, studVURazred.stud.sifNivoaPrava, true);
    sifNivoaPravaFF.setDefaultToolTip("Šifra");

    simpleLayoutAddSpaces( -1);
    FormField datPravaOdFF = new TextFormField("F.datPravaOd", "Datum prava na prehranu od", "", 7, this);
    // Bound to the *Umjetni fields of stud. afterInsertCheck fills datPravaOd and datPravaDo
    // directly.
    addFormField(datPravaOdFF, studVURazred.stud.datPravaOdUmjetni);

    simpleLayoutAddSpaces( -1);
    FormField datPravaDoFF = new TextFormField("F.datPravaDo", "do", "", 7, this);
    addFormField(datPravaDoFF, studVURazred.stud.datPravaDoUmjetni);

    simpleLayoutAddSpaces( -1);
    FormField datUpisFF = new TextFormField("F.datUpis", "Datum upisa", "", 7, this);
    addFormField(datUpisFF, studVURazred.datUpis);

    simpleLayoutAddNewline();
    simpleLayoutAddSpaces(42);
    // Display only: both input and update are disabled, as for telStud.
    FormField datUpisGodinaFF = new TextFormField("F.datUpisGodina", "Datum prvog upisa godine na VU", "", 7, this);
    addFormField(datUpisGodinaFF, studVURazred.datUpisGodina);
    datUpisGodinaFF.setInputEnabled(false);
    datUpisGodinaFF.setUpdateEnabled(false);
  }

  /**
   * Denies the action whose command string is "Izmijeni (F9)"; every other command goes to the
   * inherited check.
   */
  protected boolean isActionPermittedRoot(String actionComm) {
	if(actionComm.equals("Izmijeni (F9)")) {
	  return false;
	}
	return super.isActionPermittedRoot(actionComm);
  }

  /**
   * Asks getLastRokRazred for the latest year and round of the current institution and source,
   * then fills only the key fields that are still empty. Example: the procedure returns year 7 and
   * round 2 with all fields empty, so akGodinaRazred becomes 7, akGodinaRazred2 becomes 8 and
   * rbrRokRazred becomes 2. On a database error a message is shown and nothing is filled.
   */
  private void getLastRokRazred() {
	  IntegerField pAkGodina = new IntegerField();
	  IntegerField pRbrRok = new IntegerField();


	  try {
		DbStatement.executeSelectIntoAndRelease(
			"EXECUTE PROCEDURE getLastRokRazred("
			+ Globals.temUstanova.sifOrgJed.getValue() + ",'" +  izvorPodataka + "')",
			new WrapperField[] {pAkGodina, pRbrRok});

	  } catch (SQLException e) {
		setMessage(e);
		return;
	  }
	  if (studVURazred.akGodinaRazred.isNull())
	    {
	      setValue(getFormField("F.akGodinaRazred"), pAkGodina.getIntValue());
	      setValue(getFormField("F.akGodinaRazred2"), pAkGodina.getIntValue()+1);
	    }
	  if (studVURazred.rbrRokRazred.isNull())
	    {
	      setValue(getFormField("F.rbrRokRazred"), pRbrRok.getIntValue());
	    }
  }

   /**
    * Before a search, prefills the institution from Globals.temUstanova and the latest year and
    * round, pushes the wrapper to the form and puts focus on JMBAG.
    */
   public void beforeQuery(){
	 setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
	 setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
     setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);
	 getLastRokRazred();

     wrapperToForm();
	 moveFocus(getFormField("F.JMBAG"));


   }
   
   
   /**
    * Like getLastRokRazred, but the procedure also returns an element code. That code is written
    * straight into the wrapper rather than through setValue on a form field, and only when the
    * procedure gave one and the field is empty. beforeInsert calls wrapperToForm afterwards to
    * show it.
    */
   private void getLastRokSmjerRazred() {
     IntegerField pAkGodina = new IntegerField();
     IntegerField pRbrRok = new IntegerField();
     IntegerField pSifSmjer = new IntegerField();

     try {
       DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE getLastRokSmjerRazred("
           + Globals.temUstanova.sifOrgJed.getValue() + ",'" +  izvorPodataka + "')",
           new WrapperField[] {pAkGodina, pRbrRok, pSifSmjer});
     }
     catch (SQLException e) {
       setMessage(e);
       return;
     }

     if (studVURazred.akGodinaRazred.isNull()) {
       setValue(getFormField("F.akGodinaRazred"), pAkGodina.getIntValue());
       setValue(getFormField("F.akGodinaRazred2"), pAkGodina.getIntValue()+1);
     }
     if (studVURazred.rbrRokRazred.isNull()) {
       setValue(getFormField("F.rbrRokRazred"), pRbrRok.getIntValue());
     }
     if (studVURazred.sifSmjerRazred.isNull() && !pSifSmjer.isNull()) {
       studVURazred.sifSmjerRazred.setValue(pSifSmjer.getIntValue());
     }

   }

	/**
	 * Nulls the OIB and key snapshots so that values from an earlier record cannot match the keys
	 * of the next one. Always allows the insert to proceed.
	 */
	protected boolean beforeInsertCheck() {
	  wOldOIB.setNull();
	  wOldSifVU.setNull();
	  wOldAkGodinaRazred.setNull();
	  wOldRbrRokRazred.setNull();
	  wOldSifSmjerRazred.setNull();
	  wOldRbrPrijavaRazred.setNull();
	  return true;
	}

	/**
	 * Prepares a new record: defaults, institution, latest year, round and element, then the key
	 * snapshot, focus rules and the element VUs.
	 */
	public void beforeInsert() {

	  // Checks on orgJed are off while the institution values are set by code, and are switched
	  // back on as the last step. The stud node, and rezultatRazred for source "M", are switched
	  // off here and not switched back on in this method, since their values arrive from lookups.
	  disableCheckAreaNode("/studVURazred/orgJed");

	 studVURazred.izvorPodataka.setString(izvorPodataka);
	 disableCheckAreaNode("/studVURazred/stud");
	 if (izvorPodataka == "M")
		disableCheckAreaNode("/studVURazred/rezultatRazred");

	 // Defaults later written to studVU by insert(): emailAktivan "N", potpunoUISVU "D" and
	 // today's date as datUpis. sifSmjerRazred is cleared so that getLastRokSmjerRazred can fill
	 // it.
	 studVURazred.emailAktivan.setValue("N");
	 studVURazred.potpunoUISVU.setValue("D");
	 studVURazred.datUpis.setValue(DateField.getToday());
	 studVURazred.sifSmjerRazred.setNull();

	  setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
	  setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);
      setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);

      // odredjivanje akGodina, rbrRok i sifSmjer iz vec evidentiranih podataka
	 getLastRokSmjerRazred();

	 // Loads the rows that depend on the prefilled element. A failure only shows a message, and
	 // the method continues.
	 try {
		wrapper.checkRefInt(studVURazred.sifSmjerRazred);
	 } catch(SQLException e) {
	   setMessage(e);
	 }


	  // The snapshot is taken after every default is in place, so afterFieldInput sees no key
	  // change until the user alters one of these values.
	  wOldOIB.setValue(studVURazred.stud.OIB.getValue());
	  wOldSifVU.setValue(studVURazred.sifVU.getValue());
	  wOldAkGodinaRazred.setValue(studVURazred.akGodinaRazred.getValue());
	  wOldRbrRokRazred.setValue(studVURazred.rbrRokRazred.getValue());
	  wOldSifSmjerRazred.setValue(studVURazred.sifSmjerRazred.getValue());
	  wOldRbrPrijavaRazred.setValue(studVURazred.rbrPrijavaRazred.getValue());

	  wrapperToForm();

	  // Citizenship and OIB start out unfocusable. afterFieldInput makes them focusable again only
	  // when student data fall back to the result row.
	  setFocusEnabled("F.oznDrzavlj",false);
	  setFocusEnabled("F.OIB",false);
	  moveFocus(getFormField("F.rbrPrijavaRazred"));
	  // For "R", the element VUs are aligned with the institution at once. For the other source
	  // they are left as they come from the result row.
	  if (izvorPodataka == "R") {
		promjenaSmjera=true;
		postaviSifVUUpis();
	  }
	  else {
		promjenaSmjera=false;
	  }
      enableCheckAreaNode("/studVURazred/orgJed");

	}

	/**
	 * Clears everything tied to the previous candidate: the student and result sub-wrappers, the
	 * enrolment choices copied from the result, OIB, the owner values, and the centre and funding
	 * descriptions. It runs before each new lookup and whenever the key becomes incomplete, so
	 * data from one application are not left with another.
	 */
	public void ocistiPoljaStud() {
	   studVURazred.stud.clearWrapperFields();
	   studVURazred.rezultatRazred.clearWrapperFields();

	   studVURazred.sifVUSmjerUpis.setNull();
       studVURazred.sifSmjerUpis.setNull();
       studVURazred.sifVUSmjerUpis2.setNull();
       studVURazred.sifSmjerUpis2.setNull();
       studVURazred.sifPosStat.setNull();
       studVURazred.koristiPosStat.setNull();
       studVURazred.iznSkolarina.setNull();
       studVURazred.sifTemeljFinUpis.setNull();
       studVURazred.oznCentarVU.setNull();
	   studVURazred.OIB.setNull();
	   sifVUNadlezIzVlasnika.setNull();
	   oznDrzavljIzVlasnika.setNull();
	   JMBGIzVlasnika.setNull();
       studVURazred.centarVU.clearWrapperFields();
       studVURazred.rezultatRazred.temeljFin.clearWrapperFields();

	}

    /**
     * Before the user edits either enrolment element, its VU is realigned with the form's
     * institution through postaviSifVUUpis.
     */
    public void beforeFieldInput(){
	  if(isFocusedField("F.sifSmjerUpis")||isFocusedField("F.sifSmjerUpis2")){
		  postaviSifVUUpis();
	  }
    }

/**
 * Runs after each field is left and drives the whole candidate lookup. In order it: derives the
 * second year, resolves the element code where it can, validates OIB, reloads everything when the
 * application key changed, clears data when the key is incomplete, and finally refreshes the form
 * and the key snapshot. Which steps run depends on the focused field and the source.
 */
public void afterFieldInput(){
	
	// The second year always follows the first: leaving akGodinaRazred with 5 sets akGodinaRazred2
	// to 6.
	if(isFocusedField("F.akGodinaRazred")){
      if (!studVURazred.akGodinaRazred.isNull())
       
        setValue(getFormField("F.akGodinaRazred2"), studVURazred.akGodinaRazred.getIntValue()+1);
      
      else
        studVURazred.akGodinaRazred.setNull();
	}
    
	  if(isFocusedField("F.sifVU")){

	    
	  }

	  // Source "R" only, when leaving the application number with the element still empty and the
	  // other four keys filled. Matching result rows are counted, and the element is taken from
	  // the result only when the count is unique.
	  if(isFocusedField("F.rbrPrijavaRazred") && izvorPodataka=="R"){
		   if(getFormField("F.sifSmjerRazred").getWrapperField().isNull()&&!getFormField("F.sifVU").getWrapperField().isNull()&&
			  !getFormField("F.akGodinaRazred").getWrapperField().isNull()&&!getFormField("F.rbrRokRazred").getWrapperField().isNull()&&
			  !getFormField("F.rbrPrijavaRazred").getWrapperField().isNull()){
				  SmallintField cnt= new SmallintField();
				  String upit = "SELECT COUNT(*) FROM rezultatRazred WHERE sifVU = " +
				  getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + " AND rbrPrijava = " +
				  getFormField("F.rbrPrijavaRazred").getWrapperField().getQuotedFormatted() + " AND akGodina = " +
				  getFormField("F.akGodinaRazred").getWrapperField().getQuotedFormatted() + " AND rbrRok = " +
				  getFormField("F.rbrRokRazred").getWrapperField().getQuotedFormatted() + " AND izvorPodataka = '" + izvorPodataka+"'";
				  String upit2 = "SELECT sifSmjer FROM rezultatRazred WHERE sifVU = " +
				  getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + " AND rbrPrijava = " +
				  getFormField("F.rbrPrijavaRazred").getWrapperField().getQuotedFormatted() + " AND akGodina = " +
				  getFormField("F.akGodinaRazred").getWrapperField().getQuotedFormatted() + " AND rbrRok = " +
				  getFormField("F.rbrRokRazred").getWrapperField().getQuotedFormatted() + " AND izvorPodataka = '" + izvorPodataka+"'";

				  try{
					DbStatement.executeSelectIntoAndRelease(upit,new WrapperField[]{cnt});
					// Only a unique match is used. With a count of 2 the element stays empty for
					// the user to choose, and with 0 nothing happens. The second SELECT writes
					// into the form field's wrapper field directly.
					if(cnt.getIntValue()==1){
					  DbStatement.executeSelectIntoAndRelease(upit2,new WrapperField[]{getFormField("F.sifSmjerRazred").getWrapperField()});
					}

				  }catch(SQLException e){
					setMessage(e);
				  }

			  }
	  }

	  // For this source the check runs on every field exit, not only on key fields. Whenever the
	  // four keys are set, the element code is read again from the result row and shown.
	  if(izvorPodataka=="M"){
		
		if(!studVURazred.sifVU.isNull()&&!studVURazred.akGodinaRazred.isNull()&&!studVURazred.rbrRokRazred.isNull()&&!studVURazred.rbrPrijavaRazred.isNull()){
		      String upit2 = "SELECT sifSmjer FROM rezultatRazred WHERE sifVU = " +
		        getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + " AND rbrPrijava = " +
		        getFormField("F.rbrPrijavaRazred").getWrapperField().getQuotedFormatted() + " AND akGodina = " +
		        getFormField("F.akGodinaRazred").getWrapperField().getQuotedFormatted() + " AND rbrRok = " +
		        getFormField("F.rbrRokRazred").getWrapperField().getQuotedFormatted() + " AND izvorPodataka = '" + izvorPodataka+"'";
		      
		        try{
		          DbStatement.executeSelectIntoAndRelease(upit2,new WrapperField[]{getFormField("F.sifSmjerRazred").getWrapperField()});
		          wrapperToForm();
		        }catch(SQLException e){
		          setMessage(e);
		        }
		   
	   }
	  }

	  // Both checks run independently, so an OIB failing both shows two alerts. Focus stays on the
	  // field, yet the value is still copied into stud.OIB.
	  if(isFocusedField("F.OIB")) {
	  	if(!studVURazred.OIB.isNull()){
			if(!OIBUtilities.isOIBValid(studVURazred.OIB.getString())){
			  setMessage("Neprihvatljiv OIB !", Message.ALERT);
			  moveFocus(getFocusedField());
	  		}
		  	if(!OIBUtilities.isKzOIBValid(studVURazred.OIB.getString())){
			  setMessage("Neispravna kontrolna znamenka OIB-a !",Message.ALERT);
			  moveFocus(getFocusedField());
	  		}
	        studVURazred.stud.OIB.setValue(studVURazred.OIB.getValue());
	  	}
	  }

      // Full reload condition. A key field was left, all keys needed by the source are present
      // (five for "R", four otherwise, since sifSmjerRazred is derived there), and at least one
      // differs from the snapshot.
      if (isFocusedField("F.sifVU") || isFocusedField("F.akGodinaRazred") || isFocusedField("F.rbrRokRazred")
               || isFocusedField("F.sifSmjerRazred") || isFocusedField("F.rbrPrijavaRazred")) {

      if (izvorPodataka == "R" && !studVURazred.sifVU.isNull() && !
          studVURazred.akGodinaRazred.isNull() && !studVURazred.rbrRokRazred.isNull() && !studVURazred.sifSmjerRazred.isNull() &&
          !studVURazred.rbrPrijavaRazred.isNull() && (!studVURazred.sifVU.getValue().equals(wOldSifVU.getValue()) || !
                                                      studVURazred.akGodinaRazred.getValue().equals(wOldAkGodinaRazred.getValue()) ||
                                                      !studVURazred.rbrRokRazred.getValue().equals(wOldRbrRokRazred.getValue()) || !
                                                      studVURazred.sifSmjerRazred.getValue().equals(wOldSifSmjerRazred.getValue()) ||
                                                      !studVURazred.rbrPrijavaRazred.getValue().equals(wOldRbrPrijavaRazred.getValue()))
          || (izvorPodataka == "M" &&
              !studVURazred.sifVU.isNull() && !studVURazred.akGodinaRazred.isNull() && !
          studVURazred.rbrRokRazred.isNull() &&
          !studVURazred.rbrPrijavaRazred.isNull() &&
          (!studVURazred.sifVU.getValue().equals(wOldSifVU.getValue()) || !studVURazred.akGodinaRazred.getValue().equals(wOldAkGodinaRazred.getValue()) || !studVURazred.rbrRokRazred.getValue().equals(wOldRbrRokRazred.getValue()) || !studVURazred.rbrPrijavaRazred.getValue().equals(wOldRbrPrijavaRazred.getValue())))) {

    	  
        // studPostoji is set to false before the lookup. It is set only on the branch where
        // chkStudentUpisSRazredbenog returns a sifVU. insert() then either writes a new stud row
        // or keeps the existing one.
        studPostoji = false;
        // Clears before loading so that nothing from the previous application survives a lookup
        // that finds nothing or fails.
        ocistiPoljaStud();
        try {

          // dohvat smjera prema podacima u rezultatRazred
          if (izvorPodataka=="M"){
        	// For the other source the element is only known from rezultatRazred, so it is read
        	// again after the clear, filtered by source 'M'.
        	WrapperField[] wf_cnt = new WrapperField[1];
        	wf_cnt[0] =new IntegerField();
        	String stmt =
        	    "SELECT sifSmjer FROM rezultatRazred WHERE rezultatRazred.sifVU = "
        	    +
        	    studVURazred.sifVU.
        	    getQuotedFormatted() +
        	    " AND rezultatRazred.akGodina = " +
        	    studVURazred.akGodinaRazred.getQuotedFormatted() +
        	    " AND rezultatRazred.rbrRok = " +
        	    studVURazred.rbrRokRazred.
        	    getQuotedFormatted() + " AND rezultatRazred.rbrPrijava = " +
        	    studVURazred.rbrPrijavaRazred.getQuotedFormatted() +
        	    " AND rezultatRazred.izvorPodataka = 'M'";
        	DbStatement.executeSelectIntoAndRelease(stmt,
        	          new WrapperField[] {studVURazred.sifSmjerRazred});

          }

          // After this reference check, an empty rezultatRazred.sifSmjer is taken to mean that no
          // result row matched, which raises the source-specific alert. Processing still continues
          // after the alert.
          wrapper.checkRefInt(studVURazred.sifSmjerRazred);
          if(studVURazred.rezultatRazred.sifSmjer.isNull())
          {
              if (izvorPodataka=="R") {
            	  setMessage("Ne postoji prijava s navedenim vrijednostima u poljima:" +
                  "\n\n Visoko učilište : "
                  + studVURazred.sifVU.getQuotedFormatted()
                  + "\n Akademska godina : "
                  + studVURazred.akGodinaRazred.getQuotedFormatted()
                  + "\n Redni broj razredbenog roka : "
                  + studVURazred.rbrRokRazred.getQuotedFormatted()
                  + "\n Element strukture studija : "
                  + studVURazred.sifSmjerRazred.getQuotedFormatted()
                  + "\n Redni broj prijave : "
                  + studVURazred.rbrPrijavaRazred.getQuotedFormatted(),

                 Message.ALERT);
              }
              else {
            	  setMessage("Ne postoji rezultat državne mature s navedenim vrijednostima u poljima:" +
                          "\n\n Visoko učilište : "
                          + studVURazred.sifVU.getQuotedFormatted()
                          + "\n Akademska godina : "
                          + studVURazred.akGodinaRazred.getQuotedFormatted()
                          + "\n Redni broj roka : "
                          + studVURazred.rbrRokRazred.getQuotedFormatted()
                          + "\n Upisni broj : "
                          + studVURazred.rbrPrijavaRazred.getQuotedFormatted(),

                         Message.ALERT);
              }

            moveFocus(getFocusedField());
          }

          // provjera ima li kandidat vec upisan studij temeljem ove prijave
          WrapperField[] wf_cnt = new WrapperField[1];
		  // Counts studStudijVU rows already created from this application. A count above zero
		  // raises an alert saying to fetch the existing record instead, but it does not stop the
		  // copying below.
		  wf_cnt[0] =new IntegerField();
          String stmt =
              "SELECT COUNT(*) FROM studStudijVU  WHERE studStudijVU.sifVU = " +
              studVURazred.sifVU.getQuotedFormatted() +
              " AND studStudijVU.akGodinaRazred = " +
              studVURazred.akGodinaRazred.getQuotedFormatted() +
              " AND studStudijVU.rbrRokRazred = " +
              studVURazred.rbrRokRazred.getQuotedFormatted() +
              " AND studStudijVU.sifSmjerRazred = "  +
              studVURazred.sifSmjerRazred.getQuotedFormatted() +
              " AND studStudijVU.rbrPrijavaRazred = "  +
              studVURazred.rbrPrijavaRazred.getQuotedFormatted();

          DbStatement.executeSelectIntoAndRelease(stmt, wf_cnt);

          if(wf_cnt[0].getIntValue()>0){

             setMessage("Kandidat s navedenom prijavom već ima upisan studij temeljem ove prijave => Dohvat!\n",
                  Message.ALERT);
            moveFocus(getFocusedField());
          }
          
          // The enrolment element defaults to the applied one. With rezultatRazred.sifSmjerUpis
          // empty, sifVU 12 and sifSmjerRazred 40 give sifVUSmjerUpis 12 and sifSmjerUpis 40;
          // otherwise both are copied from the result row.
          if(studVURazred.rezultatRazred.sifSmjerUpis.isNull()) {
            studVURazred.sifVUSmjerUpis.setValue(studVURazred.sifVU.getValue());
            studVURazred.sifSmjerUpis.setValue(studVURazred.sifSmjerRazred.getValue());
          }
          else {
            studVURazred.sifVUSmjerUpis.setValue(studVURazred.rezultatRazred.sifVUSmjerUpis.getValue());
            studVURazred.sifSmjerUpis.setValue(studVURazred.rezultatRazred.sifSmjerUpis.getValue());
          }
          wrapper.checkRefInt(studVURazred.sifSmjerUpis);
          // Each copied code is followed by checkRefInt so that the related rows bound in the
          // form, such as element names, status name, funding description and centre name, are
          // refreshed for display.
          studVURazred.sifVUSmjerUpis2.setValue(studVURazred.rezultatRazred.sifVUSmjerUpis2.getValue());
          studVURazred.sifSmjerUpis2.setValue(studVURazred.rezultatRazred.sifSmjerUpis2.getValue());
          wrapper.checkRefInt(studVURazred.sifSmjerUpis2);

          studVURazred.sifPosStat.setValue(studVURazred.rezultatRazred.sifPosStat.getValue());
          wrapper.checkRefInt(studVURazred.sifPosStat);
          studVURazred.koristiPosStat.setValue(studVURazred.rezultatRazred.koristiPosStat.getValue());
          studVURazred.iznSkolarina.setValue(studVURazred.rezultatRazred.iznSkolarina.getValue());
          // The funding basis for enrolment falls back to the funding basis of the admission
          // result when the result row has no separate enrolment value.
          if(studVURazred.rezultatRazred.sifTemeljFinUpis.isNull())
            studVURazred.sifTemeljFinUpis.setValue(studVURazred.rezultatRazred.sifTemeljFin.getValue());
          else
            studVURazred.sifTemeljFinUpis.setValue(studVURazred.rezultatRazred.sifTemeljFinUpis.getValue());
          wrapper.checkRefInt(studVURazred.sifTemeljFinUpis);

          studVURazred.oznCentarVU.setValue(studVURazred.rezultatRazred.oznCentarVU.getValue());
          wrapper.checkRefInt(studVURazred.oznCentarVU);
          studVURazred.OIB.setValue(studVURazred.rezultatRazred.OIB.getValue());

          // JMBG from the result row is checked below with the same pair of independent
          // validations as OIB, each of which may alert and keep focus.
          studVURazred.stud.JMBG.setValue(studVURazred.rezultatRazred.JMBG.getValue());

          wrapperToForm();

         if(!studVURazred.stud.JMBG.isNull()) {
			if(!JMBGUtilities.isJMBGValid(studVURazred.stud.JMBG.getString())){
			  setMessage("Neprihvatljiv JMBG !", Message.ALERT);
			  moveFocus(getFocusedField());
	  		}
		  	if(!JMBGUtilities.isKzJMBGValid(studVURazred.stud.JMBG.getString())){
			  setMessage("Neispravna kontrolna znamenka JMBG-a !",Message.ALERT);
			  moveFocus(getFocusedField());
	  		}
		 }
         // stud.OIB mirrors the form's OIB before the comparison with wOldOIB, so the snapshot is
         // compared against the value the lookup will use.
         studVURazred.stud.OIB.setValue(studVURazred.OIB.getValue());
         if(!studVURazred.OIB.isNull()) {
			if(!OIBUtilities.isOIBValid(studVURazred.OIB.getString())){
			  setMessage("Neprihvatljiv OIB !", Message.ALERT);
			  moveFocus(getFocusedField());
	  		}
		  	if(!OIBUtilities.isKzOIBValid(studVURazred.OIB.getString())){
			  setMessage("Neispravna kontrolna znamenka OIB-a !",Message.ALERT);
			  moveFocus(getFocusedField());
	  	 	}
          // The existing-student search runs only when OIB is present and differs from the
          // snapshot taken at insert start. The procedure returns JMBAG and the student's
          // institution, and a non-null institution means the student was found.
          if(!studVURazred.stud.OIB.getValue().equals(wOldOIB.getValue())) {

  		    DbStatement.executeSelectIntoAndRelease(
			  "EXECUTE PROCEDURE chkStudentUpisSRazredbenog ("
			  + studVURazred.sifVU.getQuotedFormatted() +
			  "," + studVURazred.stud.JMBG.getQuotedFormatted() +
			  "," + studVURazred.stud.OIB.getQuotedFormatted() + ")" ,
			  new WrapperField[] {studVURazred.stud.JMBAG, studVURazred.stud.sifVU});

            // Existing student. The JMBAG is adopted, citizenship and OIB stay unfocusable, and
            // the stored personal data, citizenship and OIB replace the values copied from the
            // result row.
            if (!studVURazred.stud.sifVU.isNull()) {
              studPostoji = true;
			  studVURazred.JMBAG.setValue(studVURazred.stud.JMBAG.getValue());
              setFocusEnabled("F.oznDrzavlj",false);
              setFocusEnabled("F.OIB",false);
              studVURazred.JMBAG.setValue(studVURazred.stud.JMBAG.getValue());
    		  // setUpisSRazredbenog is set to 1 just for the getStudIsvuUpisRazred call and back
    		  // to 0 right after it.
    		  DbStatement.executeUpdateAndRelease(
			    "EXECUTE PROCEDURE setUpisSRazredbenog (1)");

              // dohvat podataka o studentu vec evidentiranom u ISVU
          	  DbStatement.executeSelectIntoAndRelease(
				 "EXECUTE PROCEDURE getStudIsvuUpisRazred ("
				 + studVURazred.JMBAG.getQuotedFormatted()
				 + ","
                 + studVURazred.sifVU.getQuotedFormatted()
				 + ","
				 + studVURazred.stud.sifVU.getQuotedFormatted() + ")" ,
				 new WrapperField[] {studVURazred.stud.sifStud, studVURazred.stud.prezStud,
					studVURazred.stud.imeStud, studVURazred.stud.djevPrezime,
					studVURazred.stud.spol, studVURazred.stud.datRodj,
                    studVURazred.stud.oznDrzavaRodj, studVURazred.stud.postOznRodj,
					studVURazred.stud.sifOpcinaRodj, studVURazred.stud.sifNarod,
					studVURazred.stud.sifSkola,
                    studVURazred.stud.godZavSkola, studVURazred.stud.sifStrukaZavSkola,
					studVURazred.stud.sifProgIzobrazbe, studVURazred.stud.imeMajka,
					studVURazred.stud.imeOtac, studVURazred.stud.sifVU,
					studVURazred.stud.slobodanStud, studVURazred.stud.sifNivoaPrava,
					studVURazred.oznDrzavlj, studVURazred.OIB});

    		  DbStatement.executeUpdateAndRelease(
			    "EXECUTE PROCEDURE setUpisSRazredbenog (0)");

              if (!studVURazred.stud.sifVU.getValue().equals(studVURazred.sifVU.getValue())) {

              }
            }
            else {
              // student nije evidentiran u ISVU - dohvat iz centralne baze
              // prehrane ili iz podataka vlasnika
              studPostoji = false;
              // A new candidate is searched for further only while the form is in insert state
              // (Fsa.UNOS); in any other state the result-row values stay as copied.
              if (getFsa().getState()==Fsa.UNOS) {

                // dohvat studenta po JMBG-u i OIB-u
        		CharField wjmbag= new CharField();
				IntegerField wsifStud= new IntegerField();
				CharField wprezStud= new CharField();
				CharField wimeStud= new CharField();
				CharField wspol= new CharField();
				DateField wdatRodj= new DateField();
				CharField woznDrzavaRodj= new CharField();
				CharField wpostOznRodj= new CharField();
				IntegerField wsifVU= new IntegerField();
		        // Looks the candidate up by JMBG and OIB in the central database through
		        // PrehranaUtilities, filling local fields. A non-null wjmbag means a record was
		        // found.
		        PrehranaUtilities.getStudFromCenDb(studVURazred.stud.JMBG, studVURazred.stud.OIB,
		                                           wjmbag, wsifStud,
		                                           wprezStud, wimeStud,
		                                           wspol, wdatRodj,
	                                           woznDrzavaRodj, wpostOznRodj,wsifVU);
	        	// When a record is found, pretplata makes insert() create the local copy by
	        	// procedure instead of inserting a student row. The institution field becomes
	        	// unfocusable, and the student's institution is reference-checked.
	        	if(!wjmbag.isNull()){
        			pretplata=true;
							studVURazred.stud.JMBAG.setValue(wjmbag.getValue());
							studVURazred.stud.sifStud.setValue(wsifStud.getValue());
							studVURazred.stud.prezStud.setValue(wprezStud.getValue());
		        			studVURazred.stud.imeStud.setValue(wimeStud.getValue());
		        			studVURazred.stud.spol.setValue(wspol.getValue());
		        			studVURazred.stud.datRodj.setValue(wdatRodj.getValue());
		        			studVURazred.stud.oznDrzavaRodj.setValue(woznDrzavaRodj.getValue());
		        			studVURazred.stud.postOznRodj.setValue(wpostOznRodj.getValue());
							studVURazred.stud.sifVU.setValue(wsifVU.getValue());

		        			// zabrana promjene ustanove
					    	setFocusEnabled(getFormField("F.sifVU"),false);
							wrapper.checkRefInt(studVURazred.stud.sifVU);
						}
						wrapperToForm();

                  // dohvat podataka vlasnika prema OIB-u
                  if (studVURazred.stud.JMBAG.isNull()){
					// Reached only when the central lookup gave no JMBAG. pretplata is cleared so
					// insert() creates the student row itself. Owner data are then looked up by
					// OIB and may supply JMBAG, names, gender, birth date, rights level,
					// citizenship, competent institution and the right dates.
					pretplata=false;
					JMBGIzVlasnika.setNull();
					PrehranaUtilities.selectVlasnikByOIB(studVURazred.stud.OIB,
					                       JMBGIzVlasnika,studVURazred.stud.JMBAG,
										   studVURazred.stud.prezStud, studVURazred.stud.imeStud,
										   studVURazred.stud.spol,
										   studVURazred.stud.datRodj,
										   studVURazred.stud.sifNivoaPrava,
										   oznDrzavljIzVlasnika,
										   sifVUNadlezIzVlasnika,
										   studVURazred.stud.datPravaOd,
										   studVURazred.stud.datPravaDo);
				  }
					// A JMBAG from either source means student data came from outside the result
					// row. The remaining gaps are then filled from JMBG, and citizenship is
					// settled.
					if (!studVURazred.stud.JMBAG.isNull()) {
						studVURazred.JMBAG.setValue(studVURazred.stud.JMBAG.getValue());
						// Owner JMBG replaces the one from the result row only when it is
						// non-blank.
						if (!JMBGIzVlasnika.isNull() && JMBGIzVlasnika.getString().trim().length() > 0) {
							studVURazred.stud.JMBG.setValue(JMBGIzVlasnika.getValue());
						}
						// A missing birth date is derived from JMBG. A CustomException and an
						// IllegalArgumentException give different alerts, and neither stops the
						// method.
						if (studVURazred.stud.datRodj.isNull()) {
						  try {
							Date datumRodj = JMBGUtilities.getDateFromJMBG(studVURazred.stud.JMBG.getString());
							setValue(getFormField("F.datRodj"), datumRodj);
						  } catch (CustomException e) {
							setMessage("Neispravan JMBG: nije moguće odrediti datum rođenja !", Message.ALERT);
						  } catch (IllegalArgumentException e) {
							setMessage("Neispravan JMBG", Message.ALERT);
						  }
						}
					   	// An invalid JMBAG from the external source raises an alert and keeps
					   	// focus, but the value is kept.
					   	if(!studVURazred.stud.JMBAG.isNull()) {
						  if(!IsvuFunctions.isJMBAGValid(studVURazred.stud.JMBAG.getString())) {
						  	setMessage("JMBAG kakav postoji u sustavu Studentske prehrane nije ispravan!\nObratite se grupi za održavanje tog sustava", Message.ALERT);

							moveFocus(getFocusedField());
						  }
						}
						// A missing gender is derived from JMBG: isJMBGMale true gives "M",
						// otherwise "Ž".
						if (studVURazred.stud.spol.isNull())
							  if(JMBGUtilities.isJMBGMale(studVURazred.stud.JMBG.getString()))
								 setValue(getFormField("F.spol"), "M");
							  else
								 setValue(getFormField("F.spol"), "Ž");
						 // postavljanje drzavljanstva vlasnika ako postoji
						 if (!oznDrzavljIzVlasnika.isNull()) {
							  // Owner citizenship wins; without one, "HR" is used.
							  // afterInsertPreCommit later writes any non-HR value to studDrzav.
							  studVURazred.oznDrzavlj.setValue(oznDrzavljIzVlasnika.getValue());
						 }

						 else {
							  // po defaultu je hrvatsko
							 studVURazred.oznDrzavlj.setValue("HR");
						 }
                	}
                    else {

							// No source knew the candidate, so personal and school data,
							// citizenship and OIB are taken from the candidate fields of the
							// result row, and gender falls back to JMBG as above.
							studVURazred.stud.JMBG.setValue(studVURazred.rezultatRazred.JMBG.getValue());
							studVURazred.stud.prezStud.setValue(studVURazred.rezultatRazred.prezKandidat.getValue());
							studVURazred.stud.imeStud.setValue(studVURazred.rezultatRazred.imeKandidat.getValue());
							studVURazred.stud.imeMajka.setValue(studVURazred.rezultatRazred.imeMajka.getValue());
							studVURazred.stud.imeOtac.setValue(studVURazred.rezultatRazred.imeOtac.getValue());
			        		studVURazred.stud.spol.setValue(studVURazred.rezultatRazred.spol.getValue());
			        		studVURazred.stud.datRodj.setValue(studVURazred.rezultatRazred.datRodj.getValue());
			        		studVURazred.stud.oznDrzavaRodj.setValue(studVURazred.rezultatRazred.oznDrzavaRodj.getValue());
			        		studVURazred.stud.postOznRodj.setValue(studVURazred.rezultatRazred.postOznRodj.getValue());
			        		studVURazred.stud.sifNarod.setValue(studVURazred.rezultatRazred.sifNarod.getValue());
			        		studVURazred.stud.sifSkola.setValue(studVURazred.rezultatRazred.sifSkola.getValue());
               	        	studVURazred.stud.sifStrukaZavSkola.setValue(studVURazred.rezultatRazred.sifStrukaZavSkola.getValue());
		 	            	studVURazred.stud.sifProgIzobrazbe.setValue(studVURazred.rezultatRazred.sifProgIzobrazbe.getValue());
			        		studVURazred.stud.godZavSkola.setValue(studVURazred.rezultatRazred.godZavSkola.getValue());
	                    	studVURazred.oznDrzavlj.setValue(studVURazred.rezultatRazred.oznDrzavlj.getValue());
	                    	studVURazred.OIB.setValue(studVURazred.rezultatRazred.OIB.getValue());

    			        if (studVURazred.stud.spol.isNull())
					    	if(JMBGUtilities.isJMBGMale(studVURazred.stud.JMBG.getString()))
						  	 setValue(getFormField("F.spol"), "M");
					    	else
			        	  	 setValue(getFormField("F.spol"), "Ž");

						// Only source "R" lets the user correct citizenship. OIB becomes focusable
						// for both sources.
						if (izvorPodataka=="R") {
	                    	setFocusEnabled("F.oznDrzavlj",true);
                    	}
                    	setFocusEnabled("F.OIB",true);
				}
			  }
			}
            // Loads the rows referenced by the student's codes and by citizenship for display.
            // This runs only when the OIB was present and differed from the snapshot.
            studVURazred.stud.checkRefInt(studVURazred.stud.sifNarod);
            studVURazred.stud.checkRefInt(studVURazred.stud.postOznRodj);
            studVURazred.stud.checkRefInt(studVURazred.stud.sifSkola);
            studVURazred.stud.checkRefInt(studVURazred.stud.sifStrukaZavSkola);
            studVURazred.stud.checkRefInt(studVURazred.stud.sifProgIzobrazbe);
            studVURazred.checkRefInt(studVURazred.oznDrzavlj);
          }
         }
        }
        catch (SQLException e) {
          // Any SQL failure stops the lookup chain at that point. Values already filled remain,
          // the error is shown and focus stays on the field.
          setMessage(e);
          moveFocus(getFocusedField());

        }
      }


	// An incomplete key clears the element code and all candidate data. For "R", missing any of
	// the five keys is enough; for the other source any of the four.
	if(izvorPodataka=="R"&&(studVURazred.sifVU.isNull()||studVURazred.akGodinaRazred.isNull()||
	  studVURazred.rbrRokRazred.isNull()||studVURazred.sifSmjerRazred.isNull()||studVURazred.rbrPrijavaRazred.isNull())){

		studVURazred.sifSmjerRazred.setNull();
		ocistiPoljaStud();
		
	}
	if(izvorPodataka=="M"&&(studVURazred.sifVU.isNull()||studVURazred.akGodinaRazred.isNull()||
		studVURazred.rbrRokRazred.isNull()||studVURazred.rbrPrijavaRazred.isNull())){
		
		studVURazred.sifSmjerRazred.setNull();
		ocistiPoljaStud();
	}
	// Runs on every exit, so the next exit compares against the values now on screen. wOldOIB is
	// not refreshed here.
	wrapperToForm();
    wOldSifVU.setValue(studVURazred.sifVU.getValue());
    wOldAkGodinaRazred.setValue(studVURazred.akGodinaRazred.getValue());
    wOldRbrRokRazred.setValue(studVURazred.rbrRokRazred.getValue());
    wOldSifSmjerRazred.setValue(studVURazred.sifSmjerRazred.getValue());
    wOldRbrPrijavaRazred.setValue(studVURazred.rbrPrijavaRazred.getValue());
      }
  }

  /**
   * The element VUs follow the form's institution, or become null when no element is chosen.
   * Example: with sifVU 12, sifSmjerUpis set and sifSmjerUpis2 empty, sifVUSmjerUpis becomes 12
   * and sifVUSmjerUpis2 becomes null.
   */
  public void postaviSifVUUpis() {
  // VU elementa za upis jednak je VU upisa ako je element zadan
    if(studVURazred.sifSmjerUpis.isNull()) {

       studVURazred.sifVUSmjerUpis.setNull();
    }
    else {
       studVURazred.sifVUSmjerUpis.setValue(studVURazred.sifVU.getValue());
    }

    if(studVURazred.sifSmjerUpis2.isNull()) {

       studVURazred.sifVUSmjerUpis2.setNull();
    }
    else {
       studVURazred.sifVUSmjerUpis2.setValue(studVURazred.sifVU.getValue());
    }

  }


  /**
   * Last checks and preparation before insert(). It requires OIB and a funding basis, blocks
   * enrolment for an institution in the state reported by the two procedures, generates a missing
   * JMBAG, fills right defaults, and prepares the AAI identity and address written to studVU.
   * Returning false keeps the record in the form with focus on the field to fix.
   */
  public boolean afterInsertCheck() {

    postaviSifVUUpis();

    // OIB is required because insert() writes it unconditionally into the result row.
    if(studVURazred.OIB.isNull()) {
       setMessage("Prilikom upisa studenta mora biti upisan OIB!", Message.ALERT);
       moveFocus(getFormField("F.OIB"));
       return false;
    }

    // The funding basis is required because insert() writes it unconditionally into the result
    // row.
    if(studVURazred.sifTemeljFinUpis.isNull()) {
       setMessage("Temelj financiranja koji se koristi kod upisa studenta mora biti upisan!", Message.ALERT);
       moveFocus(getFormField("F.sifTemeljFinUpis"));
       return false;
    }

    if(studVURazred.sifTemeljFinUpis.isNull()) {
       setMessage("Temelj financiranja koji se koristi kod upisa studenta mora biti upisan!", Message.ALERT);
       moveFocus(getFormField("F.sifTemeljFinUpis"));
       return false;
    }

	// The first procedure reports a number for the institution and the second reads the
	// database.warningLevel property. Enrolment is blocked only when the number is 0 and the level
	// is "R"; any SQL error also blocks it.
	String procedura1= "EXECUTE PROCEDURE isVUsaStudentimauISVU("+ getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +")";
	String procedura2= "EXECUTE PROCEDURE _getproperty('database.warningLevel')";

	SmallintField wfp1= new SmallintField();
	CharField wfp2= new CharField();

	try {
	  DbStatement.executeSelectIntoAndRelease(procedura1, new WrapperField[] {wfp1});
	  DbStatement.executeSelectIntoAndRelease(procedura2, new WrapperField[] {wfp2});
	} catch(SQLException e) {
	  setMessage(e);
	  return false;
	}
	// VU jos nema studenata u ISVU, a razina upozorenja baze je 'R'
	if (wfp1.getIntValue()==0 && wfp2.getString().equals("R")) {
			MessageDialog.information(
				"Ne možete upisati studenta jer niste \n" +
				"obavili prebacivanje studenata iz ISSP-a"
			);
	   return false;
	}


	// A missing JMBAG is generated from the institution code. SQL and CustomException failures
	// both cancel the insert with focus on JMBG.
	if (studVURazred.stud.JMBAG.isNull()) {
	  try {

		setValue(getFormField("F.JMBAG"),PrehranaUtilities.generateJMBAG(studVURazred.sifVU.getIntValue()));
	  }
	  catch (SQLException e) {
		setMessage(e);
		moveFocus("F.JMBG");
		return false;
	  }
	  catch (CustomException e) {
		setMessage(e.getMessage(), Message.ALERT);
		moveFocus("F.JMBG");
		return false;
	  }

	}
	    // The studVU JMBAG is copied from the student after any generation, so the link row and
	    // the student row share one key.
	    studVURazred.JMBAG.setValue(studVURazred.stud.JMBAG.getValue());
		wrapperToForm();

    // A missing rights level becomes 0.
    if (studVURazred.stud.sifNivoaPrava.isNull())
       	  setValue(getFormField("F.sifNivoaPrava"), 0);
    // If either right date is empty, both are overwritten from fixed literals, the start later
    // than the end. A ConversionException is ignored.
    if (studVURazred.stud.datPravaOd.isNull())
       	 try {
		    studVURazred.stud.datPravaOd.setString("31.12.2999");
		    studVURazred.stud.datPravaDo.setString("1.1.1900");
		 } catch(ConversionException e) {}
    if (studVURazred.stud.datPravaDo.isNull())
       	 try {
		    studVURazred.stud.datPravaOd.setString("31.12.2999");
		    studVURazred.stud.datPravaDo.setString("1.1.1900");
		 } catch(ConversionException e) {}
    // slobodanStud is always "N" for a student enrolled through this form.
    studVURazred.stud.slobodanStud.setValue("N");

	// A new student's home institution is the enrolling one. An existing student keeps the
	// institution returned by the lookup.
	if(!studPostoji) {
		studVURazred.stud.sifVU.setValue(studVURazred.sifVU.getValue());
	}
	
	// AAI applies only when it is enabled for the institution and automatic for affiliation "2".
	// The UID and user designation are fetched into the wrapper from name, surname, institution
	// and JMBAG, then the e-mail is fetched using that UID.
	if (Globals.isAAIEnabled(studVURazred.sifVU.getFormatted())
	    && Globals.isAutomaticAAIForAffiliation(studVURazred.sifVU.getFormatted(), 2)) {
			try {
				Globals.getUIDForAffiliation(
					getFormField("F.imeStud").getWrapperField().getFormatted(),
					getFormField("F.prezStud").getWrapperField().getFormatted(),
					getFormField("F.sifVU").getWrapperField().getFormatted(),
					getFormField("F.JMBAG").getWrapperField().getFormatted(),
					"",
					"2",
					studVURazred.AAIuid,
					studVURazred.AAIkorisnickaOznaka
				);
				Globals.getEMailForAffiliation(
					getFormField("F.imeStud").getWrapperField().getFormatted(),
					getFormField("F.prezStud").getWrapperField().getFormatted(),
					getFormField("F.sifVU").getWrapperField().getFormatted(),
					getFormField("F.JMBAG").getWrapperField().getFormatted(),
					"",
					"2",
					studVURazred.AAIuid.getFormatted(),
					studVURazred.emailNaVU
				);
			} catch(SQLException ex) {
				// A lookup failure is reported but does not cancel the insert; virtualIDstatus "Z"
				// and the institution's address are still set.
				setMessage(ex);
			}
			// automatski se kreira identitet
			studVURazred.virtualIDstatus.setValue("Z");
			// adresa
			studVURazred.oznDrzava.setValue(Globals.temUstanova.oznDrzava.getFormatted());
			studVURazred.postOzn.setValue(Globals.temUstanova.postOzn.getFormatted());
			studVURazred.ulicaBr.setValue(Globals.temUstanova.ulicaBr.getFormatted());
        } // AAI
		else
			studVURazred.virtualIDstatus.setValue("N");
	

	  return true;
  }

	/**
	 * Writes rows that depend on the studVU insert, inside the same transaction: citizenship for a
	 * new student, competent institution, special-status history and the study-record link to the
	 * application. Any SQL failure returns false and nulls wOldOIB.
	 */
	public boolean afterInsertPreCommit() {
	  
	  try {
		// For a new student a non-HR citizenship replaces the 'HR' row in studDrzav. The owner's
		// citizenship is used when present, otherwise the form's. Example: owner null and form
		// "BA" update the row; owner null and form "HR" leave it untouched.
		if (!studPostoji) {
          // drzavljanstvo razlicito od HR sprema se u studDrzav
          if (!oznDrzavljIzVlasnika.isNull() && !oznDrzavljIzVlasnika.getValue().equals("HR")) {
          		DbStatement.executeUpdateAndRelease("UPDATE "
						+ new StudDrzavWrapper().getTable().getUpdateName()
						+ " SET oznDrzavlj = " + oznDrzavljIzVlasnika.getQuotedFormatted()
						+ " WHERE JMBAG = " + studVURazred.stud.JMBAG.getQuotedFormatted()
						+ " AND oznDrzavlj = 'HR'");
          }
          else if (oznDrzavljIzVlasnika.isNull() && !studVURazred.oznDrzavlj.isNull() && !studVURazred.oznDrzavlj.getString().equals("HR")) {
          		DbStatement.executeUpdateAndRelease("UPDATE "
						+ new StudDrzavWrapper().getTable().getUpdateName()
						+ " SET oznDrzavlj = " + studVURazred.oznDrzavlj.getQuotedFormatted()
						+ " WHERE JMBAG = " + studVURazred.stud.JMBAG.getQuotedFormatted()
						+ " AND oznDrzavlj = 'HR'");
          }
	    }

      	// When owner data named a different competent institution, the student is moved there by
      	// izmjStudStudVU.
      	if (!sifVUNadlezIzVlasnika.isNull() && !sifVUNadlezIzVlasnika.getValue().equals(studVURazred.stud.sifVU.getValue())) {
      	  DbStatement.executeUpdateAndRelease(
      	   "EXECUTE PROCEDURE izmjStudStudVU ("
      	   + studVURazred.stud.JMBAG.getQuotedFormatted()
      	   + "," + sifVUNadlezIzVlasnika.getQuotedFormatted()
      	   + ")" );
	    }

		// A special status starts a history row dated with the enrolment date.
		if (!studVURazred.sifPosStat.isNull()) {

			DbStatement.executeUpdateAndRelease(
				"INSERT INTO "
							+ new StudPosStatWrapper().getTable().getInsertName()
							+ " (JMBAG, sifVU, sifPosStat, datPocPosStat)"
							+ " VALUES ( "
							+ studVURazred.JMBAG.getQuotedFormatted() + ", "
							+ studVURazred.sifVU.getQuotedFormatted() + ", "
							+ studVURazred.sifPosStat.getQuotedFormatted() + ", "
							+ studVURazred.datUpis.getQuotedFormatted() + ")");
			}
		// The non-parallel study row of this student at this institution receives the special
		// status and the four application key fields, with status values written as NULL when
		// empty.
		DbStatement.executeUpdateAndRelease("UPDATE "
			+ new StudStudijVUWrapper().getTable().getUpdateName()
			+ " SET sifPosStat = "
			+ (studVURazred.sifPosStat.isNull() ? "NULL" :
					studVURazred.sifPosStat.getQuotedFormatted())
			+ ", koristiPosStat = "
			+ (studVURazred.koristiPosStat.isNull() ? "NULL" :
							studVURazred.koristiPosStat.getQuotedFormatted())
			+ ", akGodinaRazred = "
			+ studVURazred.akGodinaRazred.getQuotedFormatted()
			+ ", rbrRokRazred = "
			+ studVURazred.rbrRokRazred.getQuotedFormatted()
			+ ", sifSmjerRazred = "
			+ studVURazred.sifSmjerRazred.getQuotedFormatted()
			+ ", rbrPrijavaRazred = "
			+ studVURazred.rbrPrijavaRazred.getQuotedFormatted()
			+ " WHERE JMBAG = "
			+ studVURazred.stud.JMBAG.getQuotedFormatted()
			+ " AND sifVU = "
			+ studVURazred.sifVU.getQuotedFormatted()
			+ " AND paralelniStudij = 'N'");

	return true;
	} catch(SQLException e) {
	  // Nulling the OIB snapshot makes the next field exit repeat the existing-student lookup.
	  setMessage(e);
      wOldOIB.setNull();
	  return false;
	}
  }

  /**
   * No check before delete; the confirmation is asked in afterDeletePreCommit.
   */
  protected boolean beforeDeleteCheck() {
	  return true;
  }
  /**
   * When the wrapper's brisiIstud flag is set, deleting also removes the student master data. The
   * user must confirm first, and cancelling returns false. The removal runs by procedure on JMBAG,
   * and a failure returns false with the message.
   */
  protected boolean afterDeletePreCommit() {

    // u slucaju da se dodatno brise i student ako je upisan samo na jedno VU
    if (studVURazred.brisiIstud) {
      if (!MessageDialog.askConfirm(this,
                     "U ISVU je evidentiran upis studenta samo na ovo visoko učilište." +
                     "\nBrisanjem podataka o studentu na ovom visokom učilištu, " +
                     "\nizbrisati će se i matični podaci o studentu" +
                     "\nŽelite li nastaviti s brisanjem ? ",
                     "Potvrda brisanja")) {
        return false;
      }

      try {
		String stmt = "EXECUTE PROCEDURE brisiStudStudVU ("
	                    + studVURazred.JMBAG.getQuotedFormatted() + ")";
        DbStatement.executeUpdateAndRelease(stmt);
      }
      catch (SQLException e) {
        setMessage(e, wrapper);
        return false;
      }
    }
	return true;
  }

  /**
   * After commit the frame's options decide what follows: open the year-enrolment frame, print the
   * password envelope, or produce the activation code through the style-sheet dialog.
   */
  protected void afterInsertPostCommit() {

	if(izvorPodataka=="R"){

	  // The frame is cast by source, so a form for "R" must live in an UpisStudRazredFrame and the
	  // other source in an UpisStudDMFrame.
	  if (((UpisStudRazredFrame)frame).startUpGod())
		 ((UpisStudRazredFrame)frame).openUpisGodineFrame();
	  if (((UpisStudRazredFrame)frame).startPrintPsswd())
		if(!printPassword())
		   setMessage("Lozinka se nemože ispisati na pisaču jer\nnisu dobro postavljeni parametri ispisa!");
	  if (((UpisStudRazredFrame)frame).startPrintPsswd2())  {

  		// The dialog is positioned over the parent frame and ok() is called right away from this
  		// method.
  		OmotnicaLozinkeStyleSheetDialog od = new OmotnicaLozinkeStyleSheetDialog(this.getParentFrame(), "Ispis aktivacijskog koda za studomat");
		od.setLocation(GUIApplicationContext.getCenteredOnParent(od, this.getParentFrame()));
		od.ok();
	  }

	}
	else {
	  if (((UpisStudDMFrame)frame).startUpGod())
		 ((UpisStudDMFrame)frame).openUpisGodineFrame();
	  if (((UpisStudDMFrame)frame).startPrintPsswd())
		if(!printPassword())
		   setMessage("Lozinka se nemože ispisati na pisaču jer\nnisu dobro postavljeni parametri ispisa!");
	  if (((UpisStudDMFrame)frame).startPrintPsswd2())  {

  		OmotnicaLozinkeStyleSheetDialog od = new OmotnicaLozinkeStyleSheetDialog(this.getParentFrame(), "Ispis aktivacijskog koda za studomat");
		od.setLocation(GUIApplicationContext.getCenteredOnParent(od, this.getParentFrame()));
		od.ok();
	  }
	}
  }
  
  
  /**
   * Prints one password envelope for the current JMBAG using the user's print settings. It returns
   * false only when a position setting is not an integer, which makes the caller show the
   * parameter message. Every other outcome, including a database or report error, returns true
   * after its own message.
   */
  public boolean printPassword() {

		OmotnicaLozinkeDialog.setPropertyNames(0);

		String printerOutput =
			UserPropertyManager.getUserProperty(OmotnicaLozinkeDialog.PRINTER_OUTPUT);
		String printerInit =
			UserPropertyManager.getUserProperty(OmotnicaLozinkeDialog.INIT_PRINT_STRING);
		String linesPerPageString =
			UserPropertyManager.getUserProperty(OmotnicaLozinkeDialog.LINES_PER_PAGE);
		// An empty lines-per-page setting gives 72; otherwise the setting is parsed as an integer.
		int linesPerPage;
		if (linesPerPageString.equals(""))
			linesPerPage = 72;
		else
			linesPerPage = Integer.parseInt(linesPerPageString);

		// The code page is chosen by the last key set to "true", in the order ISO, CP, CP852,
		// CROSCII. With ISO and CP852 both "true" the result is cp852, and with none set it is
		// croscii.
		String codePage = "null", newPageMode;
		boolean nasao = false;

		String tmpString =
			UserPropertyManager.getUserProperty(ISO);
		if (tmpString.equals("true")) {
			nasao = true;
			codePage = "iso8859-2";
		}
		tmpString = UserPropertyManager.getUserProperty(CP);
		if (tmpString.equals("true")) {
			nasao = true;
			codePage = "cp1250";
		}
		tmpString = UserPropertyManager.getUserProperty(CP852);
		if (tmpString.equals("true")) {
			nasao = true;
			codePage = "cp852";
		}
		tmpString = UserPropertyManager.getUserProperty(CROSCII);
		if (tmpString.equals("true")) {
			nasao = true;
			codePage = "croscii";
		}
		if (!nasao)
			// croscii je default
			codePage = "croscii";

		// New-page mode: a non-empty FF gives formfeed, else a non-empty LF gives newlines, else
		// formfeed.
		if (!UserPropertyManager.getUserProperty(FF).equals(""))
			newPageMode = "formfeed";
		else if (!UserPropertyManager.getUserProperty(LF).equals(""))
			newPageMode = "newlines";
		else
			newPageMode = "formfeed";

		// All eight row and column positions are parsed before deciding, and a single failure is
		// enough to return false before any password is generated.
		boolean parseError = false;
		int redakIdentifikator = 0, stupacIdentifikator = 0,
			redakVU = 0, stupacVU = 0, redakPassword = 0, stupacPassword = 0,
			redakText = 0, stupacText = 0;

		String osobPodRedakStartString = UserPropertyManager.getUserProperty(
			(OmotnicaLozinkeDialog.REDAK_OSOB_POD));
		try {
			redakIdentifikator = Integer.parseInt(osobPodRedakStartString);
		}
		catch (NumberFormatException e) {
			parseError = true;
		}
		String osobPodStupacStartString = UserPropertyManager.getUserProperty(
			(OmotnicaLozinkeDialog.STUPAC_OSOB_POD));
		try {
			stupacIdentifikator = Integer.parseInt(osobPodStupacStartString);
		}
		catch (NumberFormatException e) {
			parseError = true;
		}
		String vuRedakStartString = UserPropertyManager.getUserProperty(OmotnicaLozinkeDialog.
			REDAK_VU);
		try {
			redakVU = Integer.parseInt(vuRedakStartString);
		}
		catch (NumberFormatException e) {
			parseError = true;
		}
		String vuStupacStartString = UserPropertyManager.getUserProperty(OmotnicaLozinkeDialog.
			STUPAC_VU);
		try {
			stupacVU = Integer.parseInt(vuStupacStartString);
		}
		catch (NumberFormatException e) {
			parseError = true;
		}

		String passwordRedakStartString = UserPropertyManager.getUserProperty(OmotnicaLozinkeDialog.
			REDAK_PASSWORD);
		try {
			redakPassword = Integer.parseInt(passwordRedakStartString);
		}
		catch (NumberFormatException e) {
			parseError = true;
		}
		String passwordStupacStartString = UserPropertyManager.getUserProperty(OmotnicaLozinkeDialog.
			STUPAC_PASSWORD);
		try {
			stupacPassword = Integer.parseInt(passwordStupacStartString);
		}
		catch (NumberFormatException e) {
			parseError = true;
		}
		String textRedakStartString = UserPropertyManager.getUserProperty(OmotnicaLozinkeDialog.
			REDAK_TEXT);
		try {
			redakText = Integer.parseInt(textRedakStartString);
		}
		catch (NumberFormatException e) {
			parseError = true;
		}
		String textStupacStartString = UserPropertyManager.getUserProperty(OmotnicaLozinkeDialog.
			STUPAC_TEXT);
		try {
			stupacText = Integer.parseInt(textStupacStartString);
		}
		catch (NumberFormatException e) {
			 parseError = true;
		}
		if (parseError)
			return false;

		String text =
			UserPropertyManager.getUserProperty(OmotnicaLozinkeDialog.USER_DEF_TEXT);
		String nazVU = Globals.temUstanova.nazOrgJed.getString();
		String nazGenOrgJed = Globals.temUstanova.genOrgJed.nazOrgJed.getString();

		// The report takes arrays and prints one envelope per element; this call passes one
		// student, with titulaPrezimeIme left holding null.
		String[] identifikator = new String[1];
		identifikator[0] = studVURazred.JMBAG.getString();
		String[] ime = new String[1];
		ime[0] = studVURazred.stud.imeStud.getString();
		String[] prezime = new String[1];
		prezime[0] = studVURazred.stud.prezStud.getString();

		String[] titulaPrezimeIme = new String[1];
		String[] newPassword = new String[1];

		// A non-zero status means a password already exists for this JMBAG, so no new one is made
		// and nothing is printed; true is still returned.
		String upit = "EXECUTE PROCEDURE getStatusPsswdStud(" +
		 studVURazred.JMBAG.getQuotedFormatted() + ")";
		WrapperField[] wf = new WrapperField[1];
		wf[0] = new IntegerField();
		try {

            DbStatement.executeSelectIntoAndRelease(upit,wf);

			if(wf[0].getIntValue()!=0){
			  String message = "Za zadnog studenta lozinka je već generirana.\nOmotnica neće biti ispisana.";
			  setMessage(message);
			  return true;
			}
			// An eight-digit numeric password is generated and stored by setDecryptPsswdStud
			// before printing. A later report failure therefore leaves it stored but unprinted.
			newPassword[0] = UnixEncryption.generateNumericPassword(8);

			CharField passwordField = new CharField();
			passwordField.setValue(newPassword[0]);
			DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE setDecryptPsswdStud("
											   + studVURazred.JMBAG.getQuotedFormatted() + ", "
											   + passwordField.getQuotedFormatted() + ")"
											   		);
		}
		catch (SQLException ex1) {
		  setMessage(ex1);
		  return true;
		}

		OmotnicaLozinke ol = new OmotnicaLozinke(nazVU, nazGenOrgJed, printerOutput, printerInit,
													 codePage, newPageMode, linesPerPage, redakVU,
													 stupacVU, redakIdentifikator,
													 stupacIdentifikator, redakPassword,
													 stupacPassword, redakText, stupacText,
													 text, identifikator, ime, prezime,
													 titulaPrezimeIme, newPassword, 1);

		try {
				ol.finishReport();
		}
		catch (Exception ex) {
				setMessage(ex.getMessage());
			return true;
		}

		// Success message shown only after finishReport completes without an exception.
		setMessage("Omotnica s lozinkom poslana je na pisač!\n", Message.NORMAL);
		return true;
  }

}
