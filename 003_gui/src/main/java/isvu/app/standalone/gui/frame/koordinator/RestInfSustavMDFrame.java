/*
 * Manages REST API information systems as a master-detail frame. One master form sits above three
 * detail lists (institution recommendations, institution permissions and keywords), arranged in
 * nested split containers and tied to the master by query connections and the F.sifRIS key.
 * Lookups are bound for the owner organisational unit and for keywords. A tools group offers two
 * actions: opening the keyword list, which queries at once, and generating a password. Password
 * generation checks ownership, asks for confirmation, stores a digest in serviceUser and previews
 * a report with the login and the plain password.
 */
package isvu.app.standalone.gui.frame.koordinator;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.UnixEncryption;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.isvu.restapi.user.RestApiPasswordDigestGenerator;

import isvu.app.standalone.gui.form.koordinator.DozvolaVUZaRestInfSustavListaForm;
import isvu.app.standalone.gui.form.koordinator.KljRijecRestInfSustavTempListaForm;
import isvu.app.standalone.gui.form.koordinator.PreporukaVUZaRestInfSustavListaForm;
import isvu.app.standalone.gui.form.koordinator.RestInfSustavForm;
import isvu.app.standalone.gui.report.katalog.RestApiUsernameReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.koordinator.RestInfSustavWrapper;

import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class RestInfSustavMDFrame extends ClassicFormFrame {
  public static final String RESTINFSUSTAV_LISTA_NAME = "restInfSustav_lista";
  public static final String RESTINFSUSTAV_LISTA_TITLE = "Lista-Informacijski sustavi za REST API";
  public static final String RESTINFSUSTAV_LISTA_CLASS = "isvu.app.standalone.gui.frame.koordinator.RestInfSustavListaFrame";
  //lookup frame-ovi za entitet OrgJed:
  //lookup-frame za unos ili izmjenu zapisa entiteta OrgJed
  public static final String ORGJED_NAME = "orgJed";
  public static final String ORGJED_TITLE = "Organizacijska jedinica";
  public static final String ORGJED_MENU = "Organizacijska jedinica";
  public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
  //lookup-frame koji prikazuje listu svih zapisa entiteta OrgJed
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista-Organizacijska jedinica";
  public static final String ORGJED_LISTA_MENU = "Lista-Organizacijska jedinica";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";
  //lookup frame-ovi za entitet KljRijecRestInfSustavTemp:
  //lookup-frame za unos ili izmjenu zapisa entiteta KljRijecRestInfSustavTemp
  public static final String KLJRIJECRISSTAT_NAME = "kljRijecRIS";
  public static final String KLJRIJECRISSTAT_TITLE = "Ključna riječ";
  public static final String KLJRIJECRISSTAT_MENU = "Korištene ključne riječi";
  public static final String KLJRIJECRISSTAT_CLASS = "isvu.app.standalone.gui.frame.koordinator.KljRijecRestInfSustavStatFrame";
  //lookup-frame koji prikazuje listu svih zapisa entiteta KljRijecRestInfSustavTemp
  public static final String KLJRIJECRISSTAT_LISTA_NAME = "kljRijecRIS_lista";
  public static final String KLJRIJECRISSTAT_LISTA_TITLE = "Lista-Ključna riječ";
  public static final String KLJRIJECRISSTAT_LISTA_MENU = "Lista-Korištene ključne riječi";
  public static final String KLJRIJECRISSTAT_LISTA_CLASS = "isvu.app.standalone.gui.frame.koordinator.KljRijecRestInfSustavStatListaFrame";

  //lista ključnih riječi koja se otvara iz alata
  public static final String KLJRIJECRISSTATALATI_LISTA_NAME = "kljRijecRIS1_lista";

  /**
   * Used both as the toolbar menu button caption in GUI version 1 and as the sidebar task pane
   * title otherwise.
   */
  private String ALATI = "Alati";

  /**
   * Static and not final because the constructor replaces it with an HTML caption in GUI version
   * 2. The same field is the button caption and the string that isActionPermittedByFrame and
   * executeCustomAction compare against, so they always match. The constructor decorates a fixed
   * literal rather than the current value, so building a second frame does not decorate the
   * caption twice.
   */
  private static String GENERATE_PWD_ACTION = "Generiranje lozinke za pristup";
  /**
   * Serves both as the visible menu or link caption and as the action key matched in
   * executeCustomAction.
   */
  private static String KLJRIJECRISSTAT_ACTION = "Korištene ključne riječi";

  //master+detail (m+d) forme
  protected RestInfSustavForm restInfSustavForm;

  //detail forme
  protected DozvolaVUZaRestInfSustavListaForm dozvolaVUZaRestInfSustavListaForm;
  protected PreporukaVUZaRestInfSustavListaForm preporukaVUZaRestInfSustavListaForm;
  protected KljRijecRestInfSustavTempListaForm kljRijecRestInfSustavTempListaForm;

  /**
   * Version 2 shows actions as sidebar links, where an HTML caption with a line break is used;
   * version 1 keeps the plain text for menu items.
   */
  public RestInfSustavMDFrame() {
    if (GUIApplicationContext.getGuiVersion() == 2)
      GENERATE_PWD_ACTION = decorateHtmlLinkCaption("Generiranje lozinke<br>za pristup");
  }

  /**
   * Forms are created and registered with addForm before they are placed in split containers and
   * before query connections and master-detail bindings refer to them.
   */
  protected void init() {

    //form instances:
    restInfSustavForm = new RestInfSustavForm(this);

    dozvolaVUZaRestInfSustavListaForm =
      new DozvolaVUZaRestInfSustavListaForm(this, "Dozvole ustanova za višeinstitucijski informacijski sustav");
    preporukaVUZaRestInfSustavListaForm =
      new PreporukaVUZaRestInfSustavListaForm(this, "Preporuke ustanova za višeinstitucijski informacijski sustav");
    kljRijecRestInfSustavTempListaForm =
      new KljRijecRestInfSustavTempListaForm(this, "Ključne riječi");

    //form pages:
    addForm(restInfSustavForm);

    addForm(dozvolaVUZaRestInfSustavListaForm);
    addForm(preporukaVUZaRestInfSustavListaForm);
    addForm(kljRijecRestInfSustavTempListaForm);

    //add form pages to splitFrameContainers:
    SplitFrameContainer sp2 = new SplitFrameContainer(1, this);
    // sp2 stacks recommendations above permissions, sp3 puts that pair above the keyword list, and
    // sp1 puts the master form above all of it, giving one master and three stacked details.
    sp2.addTopFrameComponent(preporukaVUZaRestInfSustavListaForm);
    sp2.addBottomFrameComponent(dozvolaVUZaRestInfSustavListaForm);

    SplitFrameContainer sp3 = new SplitFrameContainer(1, this);
    sp3.addTopFrameComponent(sp2);
    sp3.addBottomFrameComponent(kljRijecRestInfSustavTempListaForm);

    SplitFrameContainer sp1 = new SplitFrameContainer(0, this);
    sp1.addTopFrameComponent(restInfSustavForm);
    sp1.addBottomFrameComponent(sp3);

    //add main frame component:
    addFrameComponent(sp1);

    //creating QbeConnections of m+d forms:

    dozvolaVUZaRestInfSustavListaForm.setMultiFormQueryEnabled(true);
    // Each detail is enabled for multi-form query before being connected to the master; all three
    // connections use the same name, restInfSustav.
    restInfSustavForm.addMultiformQbeConnection(dozvolaVUZaRestInfSustavListaForm, "restInfSustav");

    preporukaVUZaRestInfSustavListaForm.setMultiFormQueryEnabled(true);
    restInfSustavForm.addMultiformQbeConnection(preporukaVUZaRestInfSustavListaForm, "restInfSustav");

    kljRijecRestInfSustavTempListaForm.setMultiFormQueryEnabled(true);
    restInfSustavForm.addMultiformQbeConnection(kljRijecRestInfSustavTempListaForm, "restInfSustav");

    //binding cardinality of m+d forms:
    Object[] bindingFields = new Object[]{"F.sifRIS"};
    // One array serves as both the master and the detail field list, so a detail row belongs to
    // the master row with the same F.sifRIS value.
    bindMDForms(restInfSustavForm, dozvolaVUZaRestInfSustavListaForm, bindingFields, bindingFields);
    bindMDForms(restInfSustavForm, preporukaVUZaRestInfSustavListaForm, bindingFields, bindingFields);
    bindMDForms(restInfSustavForm, kljRijecRestInfSustavTempListaForm, bindingFields, bindingFields);

    //creating and using lookup-frames (lista):
    bindList(RESTINFSUSTAV_LISTA_NAME, RESTINFSUSTAV_LISTA_TITLE, RESTINFSUSTAV_LISTA_CLASS);
    //lookup-frame objekti za entitet OrgJed:
    Object[] bf_fk_orgjed = new Object[]{"F.sifVlasnikRIS"};
    // The master's owner code F.sifVlasnikRIS is matched to F.sifOrgJed in the lookup; the
    // free-form and grid lookups share this mapping.
    Object[] bf_pk_orgjed = new Object[]{"F.sifOrgJed"};
    bindLookup("Lookup free", ORGJED_MENU, ORGJED_NAME, ORGJED_TITLE, ORGJED_CLASS,
      restInfSustavForm, bf_fk_orgjed, bf_pk_orgjed);
    bindLookup("Lookup grid", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME, ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS,
      restInfSustavForm, bf_fk_orgjed, bf_pk_orgjed);
    //lookup-frame objekti za entitet KljRijecRestInfSustavTemp:
    Object[] bf_fk_kljRijecRIS = new Object[]{"F.nazKljRijecRIS"};
    // Keyword lookups attach to the keyword detail list, not the master, and use F.nazKljRijecRIS
    // on both sides, so the keyword name itself is the key.
    Object[] bf_pk_kljRijecRis = new Object[]{"F.nazKljRijecRIS"};
    bindLookup("Lookup free", KLJRIJECRISSTAT_MENU, KLJRIJECRISSTAT_NAME,
      KLJRIJECRISSTAT_TITLE, KLJRIJECRISSTAT_CLASS, kljRijecRestInfSustavTempListaForm, bf_fk_kljRijecRIS, bf_pk_kljRijecRis);
    bindLookup("Lookup grid", KLJRIJECRISSTAT_LISTA_MENU, KLJRIJECRISSTAT_LISTA_NAME, KLJRIJECRISSTAT_LISTA_TITLE,
      KLJRIJECRISSTAT_LISTA_CLASS, kljRijecRestInfSustavTempListaForm, bf_fk_kljRijecRIS,
      bf_pk_kljRijecRis);


  }

  protected void customizeOpening() {
    // lastChild is the frame just opened. Only the keyword list opened from the tools action
    // carries KLJRIJECRISSTATALATI_LISTA_NAME; the lookup uses KLJRIJECRISSTAT_LISTA_NAME, so only
    // the tools path runs its query on opening.
    ClassicForm childForm = lastChild.getDefaultForm();
    //lista ključnih riječi otvorena iz alata odmah izvršava upit
    if (lastChild.getName().equals(KLJRIJECRISSTATALATI_LISTA_NAME))
      childForm.confirmQuery(true);
  }

  public void addCustomToolbarButtons() {
    // Version 1 gets a toolbar menu; any other version gets a sidebar pane with a gap between the
    // two links.
    if (GUIApplicationContext.getGuiVersion() == 1)
      addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI), new JComponent[]{
        new JMenuItem(GENERATE_PWD_ACTION),
        new JMenuItem(KLJRIJECRISSTAT_ACTION),

      });
    else
      addCustomSideBarTaskPane(ALATI, new JComponent[]{
        createLinkButtonForSideBar(GENERATE_PWD_ACTION),
        createSideBarGap(),
        createLinkButtonForSideBar(KLJRIJECRISSTAT_ACTION),
      });
  }

  protected boolean isActionPermittedByFrame(String action) {
    // While permissions or recommendations has focus, insert, edit and delete (matched by their
    // captions) are allowed only when the master shows a stable record whose F.tipRIS equals
    // "Višeinstitucijski". The null check comes first so equals is never called on null. For
    // example, a master record of another type returns false. Other actions on these forms fall
    // through.
    if (getLastFocusedForm()
      .equals(dozvolaVUZaRestInfSustavListaForm) || getLastFocusedForm().equals(preporukaVUZaRestInfSustavListaForm)) {
      if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)")
        || action.equals("Obriši (F3)")) {
        if (restInfSustavForm.getFsa()
          .isDataState() && restInfSustavForm.getFsa()
          .isStableState() && restInfSustavForm.getFormField("F.tipRIS").getRawValue()!=null
          && restInfSustavForm.getFormField("F.tipRIS").getRawValue().equals("Višeinstitucijski"))
          return true;
        else
          return false;
      }
    }
    // Password generation needs the master to show a record in a stable state, whatever form has
    // focus; everything else is decided by the superclass.
    if (action.equals(GENERATE_PWD_ACTION)) {
      return restInfSustavForm.getFsa()
        .isDataState() && restInfSustavForm.getFsa()
        .isStableState();
    }
    return super.isActionPermittedByFrame(action);
  }

  public void executeCustomAction(String action) {
    // Opens the keyword list under the tools-specific name so that customizeOpening runs its query
    // immediately.
    if (action.equals(KLJRIJECRISSTAT_ACTION)) {
      Object[] values = new Object[]{KLJRIJECRISSTATALATI_LISTA_NAME, KLJRIJECRISSTAT_LISTA_TITLE,
        KLJRIJECRISSTAT_LISTA_CLASS};
      openChild(values);

    }

    else if (action.equals(GENERATE_PWD_ACTION)) {

      // Super users and support-centre staff skip this check. Others count rtOrgJed rows whose
      // unit is the system owner and whose login_name is the database session USER.
      if (!Globals.isSuperUser && !Globals.isDjelatnikCP) {
        //generiranje lozinke moze napraviti samo osoba iz vlasničke ustanove ili centra
        SmallintField broj = new SmallintField();
        try {
          DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) " +
            "FROM rtOrgJed WHERE rtOrgJed.sifOrgjed = " +
            ((RestInfSustavWrapper) restInfSustavForm.getWrapper()).sifVlasnikRIS.getIntValue()
            + " AND rtOrgJed.login_name = USER",
            new WrapperField[]{broj});
          // A count of 0 blocks generation unless isIsvuSuperUser grants it, so a user outside the
          // owner unit sees the error and nothing is written.
          if (broj.getIntValue() == 0 && !IsvuFunctions.isIsvuSuperUser()) {
            MessageDialog.error("Samo djelatnici ustanove vlasnika informacijskog sustava ili\n" +
              "Centra potpore ISVU mogu generirati lozinke za pristup sustavu." );
            return;
          }
        }
        catch (SQLException e) {
          // A failed permission query also aborts before any password is made.
          MessageDialog.error("Pogreška pri provjeri dozvola: " + e.getMessage());
          return;
        }
      }

      // The digest is computed from login and password, and serviceUser rows are keyed by login,
      // so without a login there is nothing to store.
      if (((RestInfSustavWrapper) restInfSustavForm.getWrapper()).loginRIS.isNull()) {
        MessageDialog.error("Za ovaj sustav nije izgeneriran login koji će se koristiti. Molimo javite se Centru potpore ISVU.");
        return;
      }

      String message = "Namjeravate generirati i ispisati novu lozinku za ovaj informacijski sustav. \n" +
        "Nakon toga se postavljeni login više neće moći mijenjati.\n\n" +
        "             Jeste li sigurni da želite nastaviti?";
      String poruka = "Generiranje lozinke za pristup REST API-ju";
      if (!MessageDialog.askConfirm(this, message, poruka)) {
        setDefaultCursor();
        return;
      }

      RestInfSustavWrapper restInfSustavWrapper = ((RestInfSustavWrapper) restInfSustavForm.getWrapper());

      // The trimmed login is used for the digest, the SQL and the report, so all three agree.
      String login = restInfSustavWrapper.loginRIS.getFormatted().trim();

      // From here every exit path (digest failure, SQL failure, report failure, success) resets
      // the default cursor.
      setWaitCursor();
      // The password is two generated character passwords, each trimmed, joined together.
      String password = UnixEncryption.generateCharPassword().trim();
      password += UnixEncryption.generateCharPassword().trim();

      RestApiPasswordDigestGenerator restApiPasswordDigestGenerator = new RestApiPasswordDigestGenerator();
      String passwordDigest;

      // Any exception from the digest generator aborts before the database is touched.
      try {
        passwordDigest = restApiPasswordDigestGenerator.getPasswordDigest(login, password);
      }
      catch (Exception e) {
        this.setDefaultCursor();
        MessageDialog.error("Pogreška pri generiranju lozinke: " + e.getMessage());
        return;
      }
      //vrijednosti u SQL literalima s udvostručenim apostrofima
      String sqlLogin = login.replace("'", "''");
      // A null digest is passed through without calling replace on it.
      String sqlPasswordDigest = passwordDigest == null ? null : passwordDigest.replace("'", "''");
      SmallintField broj = new SmallintField();
      try {
        // If a serviceType 1 row exists for this login, its digest is replaced; otherwise a new
        // row is inserted. The count and the write are separate statements.
        DbStatement.executeSelectIntoAndRelease("SELECT COUNT(*) FROM serviceUser WHERE serviceType = 1 AND login = '"
          + sqlLogin + "'", new WrapperField[]{broj});
        if (broj.getIntValue() > 0)
          DbStatement.executeUpdateAndRelease("UPDATE serviceUser SET passwordDigest = '" + sqlPasswordDigest + "' " +
            "WHERE serviceType = 1 AND login = '" + sqlLogin + "'");
        else
          DbStatement.executeUpdateAndRelease("INSERT INTO serviceUser(serviceType,login,passwordDigest) VALUES " +
            "(1, '" + sqlLogin + "','" + sqlPasswordDigest + "')");
      }
      catch (SQLException e) {
        this.setDefaultCursor();
        MessageDialog.error("Pogreška pri generiranju lozinke: " + e.getMessage());
        return;
      }


      // The plain password goes only to this report; the database receives only the digest.
      RestApiUsernameReport restApiUsernameReport = new RestApiUsernameReport();
      try {
        restApiUsernameReport.outputToReport(restInfSustavWrapper.orgJed.nazOrgJed,
          restInfSustavWrapper.sifRIS, restInfSustavWrapper.nazivRIS,
          login, password);
        restApiUsernameReport.finishReport();
        restApiUsernameReport.preview();
      }
      catch (SQLException e2) {
        // The serviceUser write has already happened, so a report failure leaves the new digest
        // stored.
        setMessage(e2);
        this.setDefaultCursor();
        return;
      }
      this.setDefaultCursor();
    }
  }

}
