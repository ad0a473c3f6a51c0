/*
 * Shows and edits one organisational unit record in a form-based frame, links that form to lookup
 * frames for related records, and adds HTML view and publish actions. init builds the form and
 * registers a list frame and a free and grid lookup for each related entity, and customizeOpening
 * presets search criteria when the superior-unit lookup opens. The HTML actions are shown as
 * toolbar menu items or sidebar links. executeCustomAction matches the clicked caption against the
 * static caption strings, and each action first asks for a language with getLang. The real work
 * runs as a LongJobThread under a LongJobDialog, and the dialog's callbacks open the outcome in a
 * browser or show the error.
 */
package isvu.app.standalone.gui.frame.katalog;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.common.PropertyManager;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XML2HTMLConverter;

import isvu.app.standalone.gui.form.katalog.OrgJedMLForm;
import isvu.app.standalone.gui.util.Globals;
import isvu.util.MultiLangXMLException;
import isvu.util.MultiLangXMLServices;
import isvu.util.Publisher;
import isvu.util.ResourceManager;
import isvu.util.xml.katalog.OrgJedXmlReport;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

/**
 * Extends <code>ClassicFormFrame</code>.
 */
public class OrgJedMLFrame extends ClassicFormFrame {
  /* Ustrojstvena jedinica */

  /**
   * Frame name.
   */
  public static final String ORGJEDML_LISTA_NAME = "orgJed_lista";

  /**
   * Menu title.
   */
  public static final String ORGJEDML_LISTA_TITLE = "Lista - Ustrojstvena jedinica";

  /**
   * Frame class.
   */
  public static final String ORGJEDML_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.OrgJedMLListaFrame";

  /**
   * Frame name.
   */
  public static final String MJESTO_NAME = "mjesto";

  /**
   * Menu title.
   */
  public static final String MJESTO_TITLE = "Mjesto";

  /**
   * Menu title.
   */
  public static final String MJESTO_MENU = "Mjesto";

  /**
   * Frame class.
   */
  public static final String MJESTO_CLASS = "isvu.app.standalone.gui.frame.katalog.MjestoMLFrame";

  /**
   * Frame name.
   */
  public static final String MJESTO_LISTA_NAME = "mjesto_lista";

  /**
   * Menu title.
   */
  public static final String MJESTO_LISTA_TITLE = "Lista - Mjesto";

  /**
   * Menu title.
   */
  public static final String MJESTO_LISTA_MENU = "Lista - Mjesto";

  /**
   * Frame class.
   */
  public static final String MJESTO_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.MjestoListaFrame";

  /**
   * Frame name.
   */
  public static final String GENORGJED_NAME = "genOrgJed";

  /**
   * Menu title.
   */
  public static final String GENORGJED_TITLE = "Ustrojstvena jedinica za naziv";

  /**
   * Menu title.
   */
  public static final String GENORGJED_MENU = "Ustrojstvena jedinica za naziv";

  /**
   * Frame class.
   */
  public static final String GENORGJED_CLASS = "isvu.app.standalone.gui.frame.katalog.OrgJedMLFrame";

  /**
   * Frame name.
   */
  public static final String GENORGJED_LISTA_NAME = "genOrgJed_lista";

  /**
   * Menu title.
   */
  public static final String GENORGJED_LISTA_TITLE = "Lista - Ustrojstvena jedinica za naziv";

  /**
   * Menu title.
   */
  public static final String GENORGJED_LISTA_MENU = "Lista - Ustrojstvena jedinica za naziv";

  /**
   * Frame class.
   */
  public static final String GENORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.OrgJedMLListaFrame";

  /**
   * Frame name.
   */
  public static final String NADORGJED_NAME = "nadOrgJed";

  /**
   * Menu title.
   */
  public static final String NADORGJED_TITLE = "Nadređena ustrojstvena jedinica";

  /**
   * Menu title.
   */
  public static final String NADORGJED_MENU = "Nadređena ustrojstvena jedinica";

  /**
   * Frame class.
   */
  public static final String NADORGJED_CLASS = "isvu.app.standalone.gui.frame.katalog.OrgJedMLFrame";

  /**
   * Frame name.
   */
  public static final String NADORGJED_LISTA_NAME = "nadOrgJed_lista";

  /**
   * Menu title.
   */
  public static final String NADORGJED_LISTA_TITLE = "Lista - Nadređena ustrojstvena jedinica";

  /**
   * Menu title.
   */
  public static final String NADORGJED_LISTA_MENU = "Lista - Nadređena ustrojstvena jedinica";

  /**
   * Frame class.
   */
  public static final String NADORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.OrgJedMLListaFrame";

  /**
   * Frame name.
   */
  public static final String MATORGJED_NAME = "matOrgJed";

  /**
   * Menu title.
   */
  public static final String MATORGJED_TITLE = "Matična ustrojstvena jedinica";

  /**
   * Menu title.
   */
  public static final String MATORGJED_MENU = "Matična ustrojstvena jedinica";

  /**
   * Frame class.
   */
  public static final String MATORGJED_CLASS = "isvu.app.standalone.gui.frame.katalog.OrgJedMLFrame";

  /**
   * Frame name.
   */
  public static final String MATORGJED_LISTA_NAME = "matOrgJed_lista";

  /**
   * Menu title.
   */
  public static final String MATORGJED_LISTA_TITLE = "Lista - Matična ustrojstvena jedinica";

  /**
   * Menu title.
   */
  public static final String MATORGJED_LISTA_MENU = "Lista - Matična ustrojstvena jedinica";

  /**
   * Frame class.
   */
  public static final String MATORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.OrgJedMLListaFrame";

  /**
   * Frame name.
   */
  public static final String VRORGJED_NAME = "vrOrgJed";

  /**
   * Menu title.
   */
  public static final String VRORGJED_TITLE = "Vrsta ustrojstvene jedinice";

  /**
   * Menu title.
   */
  public static final String VRORGJED_MENU = "Vrsta ustrojstvene jedinice";

  /**
   * Frame class.
   */
  public static final String VRORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.VrOrgJedFrame";

  /**
   * Frame name.
   */
  public static final String VRORGJED_LISTA_NAME = "vrOrgJed_lista";

  /**
   * Menu title.
   */
  public static final String VRORGJED_LISTA_TITLE = "Lista - Vrsta ustrojstvene jedinice";

  /**
   * Menu title.
   */
  public static final String VRORGJED_LISTA_MENU = "Lista - Vrsta ustrojstvene jedinice";

  /**
   * Frame class.
   */
  public static final String VRORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrOrgJedListaFrame";

  /**
   * HTML frame menu.
   */
  public static final String HTML_MENU = "HTML";

  /**
   * HTML frame custom action name.
   */
  public static String HTMLVIEW_MENU_ITEM = "HTML pregled organizacijske strukture";

  /**
   * HTML frame custom action name.
   */
  private static String HTMLPUBLISH_MENU_ITEM = "Publiciranje organizacijske strukture na internetu";

  /**
   * HTML frame custom action name.
   */
  private static String HTMLREVOKEPUBLISH_MENU_ITEM = "Brisanje organizacijske strukture s interneta";

  /**
   * HTML frame custom action name.
   */
  private static String HTMLPUBLISHOP_MENU_ITEM = "Publiciranje osnovnih podataka na internetu";

  /**
   * HTML frame custom action name.
   */
  private static final String HTMLREVOKEPUBLISHOP_MENU_ITEM = "Brisanje osnovnih podataka s interneta";

  /**
   * Main form for this frame.
   */
  protected OrgJedMLForm orgJedForm;

  /**
   * Constructs <code>OrgJedMLFrame</code>.
   *
   */
  public OrgJedMLFrame() {
    // The superclass constructor runs first, so frame state that ClassicFormFrame sets up exists
    // before the help ID and captions are set here.
    super();
    setHelpIDString("ID_ustrojbena_jedinica");

    // In GUI version 2 the static captions are overwritten with decorated two-line HTML text.
    // These fields are static, so the change affects every instance and any code reading
    // HTMLVIEW_MENU_ITEM. The constructor always runs before addCustomToolbarButtons,
    // executeCustomAction and isActionPermittedByFrame, so buttons and dispatch see the same
    // caption strings; otherwise equals() in dispatch would never match.
    if (GUIApplicationContext.getGuiVersion() == 2) {
      HTMLVIEW_MENU_ITEM = decorateHtmlLinkCaption("HTML pregled <br> organizacijske strukture");
      HTMLPUBLISH_MENU_ITEM = decorateHtmlLinkCaption("Publiciranje organizacijske <br> strukture na internetu");
      HTMLREVOKEPUBLISH_MENU_ITEM = decorateHtmlLinkCaption("Brisanje organizacijske <br> strukture s interneta");
      HTMLPUBLISHOP_MENU_ITEM = decorateHtmlLinkCaption("Publiciranje osnovnih <br> podataka na internetu");
    }
  }

  /**
   * Creates form to be attached to this frame and finally adds it to this frame.
   */

  protected void init() {
    // The form is created with this frame as owner and kept in orgJedForm. customizeOpening,
    // isActionPermittedByFrame and the publish and view actions all read fields from it, so init
    // must run before any of them.
    orgJedForm = new OrgJedMLForm(this);
    addForm(orgJedForm);

    addFrameComponent(orgJedForm);

    // Registers the list frame for this entity, keyed by ORGJEDML_LISTA_NAME.
    bindList(ORGJEDML_LISTA_NAME, ORGJEDML_LISTA_TITLE, ORGJEDML_LISTA_CLASS);

    // Each pair of arrays names fields in this form (Fk) and fields in the opened lookup's form
    // (Pk). Mjesto and VrOrgJed use the same field names on both sides, and Mjesto has a two-field
    // key made of oznDrzava and postOzn.
    Object[] bfFkMjesto = { "F.oznDrzava", "F.postOzn" };
    Object[] bfPkMjesto = { "F.oznDrzava", "F.postOzn" };

    // The general, superior and home unit lookups each map a different field of this form onto
    // F.sifOrgJed of another OrgJedMLFrame, so the unit refers to other units of its own kind.
    Object[] bfFkGenOrgJed = { "F.sifGenOrgJed" };
    Object[] bfPkGenOrgJed = { "F.sifOrgJed" };
    Object[] bfFkNadOrgJed = { "F.sifNadOrgJed" };
    Object[] bfPkNadOrgJed = { "F.sifOrgJed" };
    Object[] bfFkMatOrgJed = { "F.sifMatOrgJed" };
    Object[] bfPkMatOrgJed = { "F.sifOrgJed" };
    Object[] bfFkVrOrgJed = { "F.sifVrOrgJed" };
    Object[] bfPkVrOrgJed = { "F.sifVrOrgJed" };

    // Every related entity is bound twice with the same key arrays: once as a "Lookup free"
    // single-record frame and once as a "Lookup grid" list frame. Both therefore fill the same
    // fields of orgJedForm.
    bindLookup("Lookup free", MJESTO_TITLE, MJESTO_NAME, MJESTO_MENU, MJESTO_CLASS, orgJedForm, bfFkMjesto,
        bfPkMjesto);
    bindLookup("Lookup grid", MJESTO_LISTA_TITLE, MJESTO_LISTA_NAME, MJESTO_LISTA_MENU, MJESTO_LISTA_CLASS,
        orgJedForm, bfFkMjesto, bfPkMjesto);

    bindLookup("Lookup free", GENORGJED_TITLE, GENORGJED_NAME, GENORGJED_MENU, GENORGJED_CLASS, orgJedForm,
        bfFkGenOrgJed, bfPkGenOrgJed);
    bindLookup("Lookup grid", GENORGJED_LISTA_TITLE, GENORGJED_LISTA_NAME, GENORGJED_LISTA_MENU,
        GENORGJED_LISTA_CLASS, orgJedForm, bfFkGenOrgJed, bfPkGenOrgJed);
    bindLookup("Lookup free", NADORGJED_TITLE, NADORGJED_NAME, NADORGJED_MENU, NADORGJED_CLASS, orgJedForm,
        bfFkNadOrgJed, bfPkNadOrgJed);
    bindLookup("Lookup grid", NADORGJED_LISTA_TITLE, NADORGJED_LISTA_NAME, NADORGJED_LISTA_MENU,
        NADORGJED_LISTA_CLASS, orgJedForm, bfFkNadOrgJed, bfPkNadOrgJed);
    bindLookup("Lookup free", MATORGJED_TITLE, MATORGJED_NAME, MATORGJED_MENU, MATORGJED_CLASS, orgJedForm,
        bfFkMatOrgJed, bfPkMatOrgJed);
    bindLookup("Lookup grid", MATORGJED_LISTA_TITLE, MATORGJED_LISTA_NAME, MATORGJED_LISTA_MENU,
        MATORGJED_LISTA_CLASS, orgJedForm, bfFkMatOrgJed, bfPkMatOrgJed);
    bindLookup("Lookup free", VRORGJED_TITLE, VRORGJED_NAME, VRORGJED_MENU, VRORGJED_CLASS, orgJedForm,
        bfFkVrOrgJed, bfPkVrOrgJed);
    bindLookup("Lookup grid", VRORGJED_LISTA_TITLE, VRORGJED_LISTA_NAME, VRORGJED_LISTA_MENU,
        VRORGJED_LISTA_CLASS, orgJedForm, bfFkVrOrgJed, bfPkVrOrgJed);

  }

  /**
   * Called when a child lookup frame is opened; lastChild is that frame and childForm its default
   * form. Only the two superior-unit lookups, free and list, get preset criteria; every other
   * lookup opens with no preset.
   */
  protected void customizeOpening() {
    ClassicForm childForm = lastChild.getDefaultForm();
    if (lastChild.getName().equals(NADORGJED_LISTA_NAME) || lastChild.getName().equals(NADORGJED_NAME)) {
      FormField ff1 = orgJedForm.getFormField("F.sifMatOrgJed");
      WrapperField wf1 = ff1.getWrapperField();
      FormField ff2 = childForm.getFormField("F.sifMatOrgJed");
      WrapperField wf2 = ff2.getWrapperField();
      // A null home unit leaves the child's criterion on F.sifMatOrgJed untouched. Otherwise the
      // candidate superiors are limited to the same home unit by copying the value as a
      // query-by-example string.
      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }
      FormField ff1vrOrgJed = orgJedForm.getFormField("F.sifVrOrgJed");
      WrapperField wf1vrOrgJed = ff1vrOrgJed.getWrapperField();
      FormField ff2vrOrgJed = childForm.getFormField("F.sifVrOrgJed");
      WrapperField wf2vrOrgJed = ff2vrOrgJed.getWrapperField();
      // The type criterion is negated. For example, a current sifVrOrgJed of 3 gives the child's
      // QBE string "!=3", so only units of a different type are listed. It is skipped when the
      // field is null.
      if (!wf1vrOrgJed.isNull()) {
        wf2vrOrgJed.setQbeString("!=" + wf1vrOrgJed.getValue().toString()); // vrOrgJed != sifVrOrgJed
      }
    }

  }

  public void addCustomToolbarButtons() {
    // Version 1 builds a toolbar menu button whose items are separated by JSeparators; any other
    // version builds a sidebar task pane of link buttons separated by gaps. Both branches offer
    // the same four actions, under captions that executeCustomAction later compares.
    if (GUIApplicationContext.getGuiVersion() == 1) {
      addCustomToolbarMenuButton(new ToolbarMenuButton(HTML_MENU),
          new JComponent[] { new JMenuItem(HTMLVIEW_MENU_ITEM), new JSeparator(), new JMenuItem(HTMLPUBLISH_MENU_ITEM),
              new JMenuItem(HTMLREVOKEPUBLISH_MENU_ITEM), new JSeparator(), new JMenuItem(HTMLPUBLISHOP_MENU_ITEM) });
    } else {
      addCustomSideBarTaskPane(HTML_MENU, new JComponent[] { createLinkButtonForSideBar(HTMLVIEW_MENU_ITEM),
          createSideBarGap(), createLinkButtonForSideBar(HTMLPUBLISH_MENU_ITEM), createSideBarGap(),
          createLinkButtonForSideBar(HTMLREVOKEPUBLISH_MENU_ITEM), createSideBarGap(),
          createLinkButtonForSideBar(HTMLPUBLISHOP_MENU_ITEM) });
    }

  }

  public void executeCustomAction(String action) {
    // Dispatch is by exact string equality with the current static captions, which in version 2
    // are the decorated ones set in the constructor. The view item opens the HTML view, and
    // publish and revoke call publishOrgJed with false and true. The basic-data item calls
    // publishOrgJedOP(false). Any other action string is silently ignored here.
    if (action.equals(HTMLVIEW_MENU_ITEM))
      viewOrgJedShemaAsHTML();
    else if (action.equals(HTMLPUBLISH_MENU_ITEM))
      publishOrgJed(false);
    else if (action.equals(HTMLREVOKEPUBLISH_MENU_ITEM))
      publishOrgJed(true);
    else if (action.equals(HTMLPUBLISHOP_MENU_ITEM))
      publishOrgJedOP(false);
  }

  /**
   * Enables actions for this frame (given by action code).
   *
   * @param action action code
   * @return <code>true</code> if given action is permited for this window, <code>false</code> otherwise
   */
  protected boolean isActionPermittedByFrame(String action) {
    // The view action is enabled only while the form's Fsa is in state PODACI. The three publish
    // actions also need F.vrOrgJedOznVU to hold exactly "D". Any other action string is decided by
    // the superclass.
    if (action.equals(HTMLVIEW_MENU_ITEM))
      return orgJedForm.getFsa().getState() == Fsa.PODACI;
    else if (action.equals(HTMLPUBLISH_MENU_ITEM) || action.equals(HTMLREVOKEPUBLISH_MENU_ITEM)
        || action.equals(HTMLPUBLISHOP_MENU_ITEM))
      return orgJedForm.getFsa().getState() == Fsa.PODACI
          && orgJedForm.getFormField("F.vrOrgJedOznVU").getWrapperField().getString().equals("D");
    else
      return super.isActionPermittedByFrame(action);
  }

  /**
   * Asks for a language first; a null answer, from cancelling or a database error in getLang, ends
   * the action without starting a job.
   */
  private void viewOrgJedShemaAsHTML() {
    final String oznJezik = getLang();
    if (oznJezik != null) {
      LongJobThread job = new LongJobThread() {
        public void run() {
          // The same temp file is the output both of a normal report and of the missing-language
          // report, so messageOK can always open the file path stored as the result object.
          String htmlFile = PropertyManager.getTempPath("orgjed.html");

          String origLang = null;
          Document result = null;
          try {
            // The previous language is saved so the finally block can restore it. The report is
            // generated under the chosen language.
            origLang = MultiLangXMLServices.setNewLang(oznJezik);

            OrgJedXmlReport orgJedXmlReport = new OrgJedXmlReport();

            // Builds the report XML for the unit whose key is in F.sifOrgJed, in the chosen
            // language.
            result = orgJedXmlReport
                .getOrgJedXml((IntegerField) orgJedForm.getFormField("F.sifOrgJed").getWrapperField(), oznJezik);
          } catch (SQLException e1) {
            // A SQLException leaves result null, so the HTML step below is skipped and the error
            // result stands.
            dialog.setResult(LongJobDialog.RESULT_ERROR);
            dialog.setResultObject(DbManager.interpret(e1));
          } catch (MultiLangXMLException e) {
            // When names are missing in the chosen language, the unknown names are rendered with
            // missingLangData.xsl into the same file and reported as RESULT_OK. The user then sees
            // a browser page listing the missing data instead of an error dialog, and result stays
            // null, so the normal transform is skipped.
            try {
              XML2HTMLConverter.transform(e.getUnknownNames(),
                  ResourceManager.getDefaultXSLTStream("katalog/missingLangData.xsl"), htmlFile);
              dialog.setResult(LongJobDialog.RESULT_OK);
              dialog.setResultObject(htmlFile);
            } catch (IOException e2) {
              dialog.setResult(LongJobDialog.RESULT_ERROR);
              dialog.setResultObject(
                  DbManager.getDefaultToolkit().getSQLExceptionInterpreter().makeUnpredictableError(e2.toString()));
            } catch (TransformerException e2) {
              dialog.setResult(LongJobDialog.RESULT_ERROR);
              dialog.setResultObject(
                  DbManager.getDefaultToolkit().getSQLExceptionInterpreter().makeUnpredictableError(e2.toString()));
            }
          } catch (CustomException e) {
            // CustomException is caught after MultiLangXMLException, so that more specific handler
            // above takes precedence if MultiLangXMLException is a CustomException subtype.
            dialog.setResult(LongJobDialog.RESULT_ERROR);
            dialog.setResultObject(
                DbManager.getDefaultToolkit().getSQLExceptionInterpreter().makeUnpredictableError(e.toString()));
          } finally {
            // The language is restored on every path. If restoring fails, result is cleared and
            // the error replaces any outcome set above, so no report is produced from a mixed
            // language state.
            try {
              MultiLangXMLServices.setNewLang(origLang);
            } catch (SQLException e3) {
              result = null;
              dialog.setResult(LongJobDialog.RESULT_ERROR);
              dialog.setResultObject(DbManager.interpret(e3));
            }
          }

          // Runs only when the XML was built and the language was restored. The report is
          // transformed with orgjed.xsl into htmlFile, and the path becomes the OK result object.
          if (result != null) {
            try {
              XML2HTMLConverter.transform(result, ResourceManager.getDefaultXSLTStream("katalog/orgjed.xsl"),
                  htmlFile);
              dialog.setResult(LongJobDialog.RESULT_OK);
              dialog.setResultObject(htmlFile);
            } catch (IOException e) {
              dialog.setResult(LongJobDialog.RESULT_ERROR);
              dialog.setResultObject(
                  DbManager.getDefaultToolkit().getSQLExceptionInterpreter().makeUnpredictableError(e.toString()));
            } catch (TransformerException e) {
              dialog.setResult(LongJobDialog.RESULT_ERROR);
              dialog.setResultObject(
                  DbManager.getDefaultToolkit().getSQLExceptionInterpreter().makeUnpredictableError(e.toString()));
            }
          }
          // Called last, after the result and result object have been set on the dialog, so
          // LongJobThread's own run logic sees the final outcome.
          super.run();
        }
      };

      // messageOK opens the stored file path in the system browser. That path is the report or the
      // missing-language page, depending on which branch set RESULT_OK.
      LongJobDialog d = new LongJobDialog(getMainFrame(), this, "Generiranje sheme ustrojstvenih jedinica", null, 0) {
        public void messageOK() {
          OSCall.startBrowser(getResultObject().toString());
        }
      };
      d.setJob(job);
      d.startJob();

    }
  }

  /**
   * The revoke action reuses this method with isRemoveRequest true; only the dialog texts and the
   * flag passed to Publisher.publish differ.
   */
  private void publishOrgJed(final boolean isRemoveRequest) {
    final String lang = getLang();
    if (lang == null) {
      return;
    }

    // Publisher.publish receives a list holding one map with the chosen language code and the unit
    // key read from F.sifOrgJed as a string.
    final List params = new ArrayList(1);
    Map hm = new HashMap();
    hm.put("defaultOznJezik", lang);
    hm.put("sifOrgJed", orgJedForm.getFormField("F.sifOrgJed").getWrapperField().getString());
    params.add(hm);

    final boolean isRemoveRequestFinal = isRemoveRequest;
    LongJobThread job = new LongJobThread() {
      public void run() {
        try {
          // Publishes under the "orgjed" key with the login name from Globals.rtOrgJed. The
          // returned string becomes the OK result object, which messageOK shows to the user and
          // passes to OSCall.startBrowser.
          String message = Publisher.publish(Globals.rtOrgJed.login_name.getString(), params, "orgjed", false,
              isRemoveRequestFinal);
          dialog.setResult(LongJobDialog.RESULT_OK);
          dialog.setResultObject(message);
        } catch (CustomException e) {
          dialog.setResult(LongJobDialog.RESULT_ERROR);
          dialog.setResultObject(Publisher.getErrorDescription(e));
        } catch (SQLException e) {
          dialog.setResult(LongJobDialog.RESULT_ERROR);
          dialog.setResultObject(Publisher.getErrorDescription(e));
        } catch (MultiLangXMLException e) {
          dialog.setResult(LongJobDialog.RESULT_ERROR);
          // A MultiLangXMLException is stored as the exception object itself, not as a
          // description. messageError relies on this to recognise it with instanceof and show the
          // missing names.
          dialog.setResultObject(e);
        }
        super.run();
      }
    };

    // Chooses the progress dialog's message from the remove flag.
    String poruka = null;
    if (isRemoveRequestFinal == true) {
      poruka = "Uklanjanje s interneta podataka o ustrojstvenoj jedinici";
    } else {
      poruka = "Publiciranje na internetu podataka o ustrojstvenoj jedinici";
    }

    LongJobDialog d = new LongJobDialog(getMainFrame(), this, poruka, null, 0) {
      public void messageOK() {
        String part = null;
        if (isRemoveRequestFinal == true) {
          part = "Želite li rezultat odmah pogledati na internetu?";
        } else {
          part = "Želite li publicirani sadržaj odmah pogledati na internetu?";
        }

        // Confirms success with the dialog's message, the returned string and a follow-up question
        // chosen by the remove flag. The browser is opened only if the user agrees.
        boolean hoce = MessageDialog.askConfirm(parentComponent,
            messageString + " uspješno obavljeno.\n\n" + "Internet stranica na kojoj možete vidjeti rezultat:\n"
                + resultObject.toString() + "\n\n" + part,
            "Pregled web stranice na internetu");
        if (hoce)
          OSCall.startBrowser(getResultObject().toString());
      }

      public void messageError() {
        // Missing-language errors are rendered with missingLangData.xsl into orgjedMissing.html
        // and opened in the browser. IO and transform failures there are shown as error dialogs.
        if (resultObject instanceof MultiLangXMLException) {
          Document d = ((MultiLangXMLException) resultObject).getUnknownNames();
          String htmlFile = PropertyManager.getTempPath("orgjedMissing.html");
          try {
            XML2HTMLConverter.transform(d, ResourceManager.getDefaultXSLTStream("katalog/missingLangData.xsl"),
                htmlFile);
            OSCall.startBrowser(htmlFile);
          } catch (IOException e) {
            MessageDialog.error(DbManager.getDefaultToolkit().getSQLExceptionInterpreter()
                .makeUnpredictableError(e.toString()));
          } catch (TransformerException e) {
            MessageDialog.error(DbManager.getDefaultToolkit().getSQLExceptionInterpreter()
                .makeUnpredictableError(e.toString()));
          }
        } else {
          // All other errors, the descriptions from Publisher.getErrorDescription, use the
          // dialog's default error display.
          super.messageError();
        }
      }
    };
    d.setJob(job);
    d.startJob();
  }

  /**
   * Unlike publishOrgJed, no language is asked for: the code comes from Globals.jezik.oznJezik. It
   * is called only with false from executeCustomAction.
   */
  private void publishOrgJedOP(final boolean isRemoveRequest) {
    final String lang = Globals.jezik.oznJezik.getString();
    if (lang == null)
      return;
    final List params = new ArrayList(1);
    Map hm = new HashMap();
    hm.put("defaultOznJezik", lang);
    hm.put("sifOrgJed", orgJedForm.getFormField("F.sifOrgJed").getWrapperField().getString());
    params.add(hm);

    final boolean isRemoveRequestFinal = isRemoveRequest;
    LongJobThread job = new LongJobThread() {
      public void run() {
        try {
          // Same call as in publishOrgJed but under the "orgjedOsnovniPodaci" key, so only this
          // content type differs between the two publish paths.
          String message = Publisher.publish(Globals.rtOrgJed.login_name.getString(), params, "orgjedOsnovniPodaci",
              false, isRemoveRequestFinal);
          dialog.setResult(LongJobDialog.RESULT_OK);
          dialog.setResultObject(message);
        } catch (CustomException e) {
          dialog.setResult(LongJobDialog.RESULT_ERROR);
          dialog.setResultObject(Publisher.getErrorDescription(e));
        } catch (SQLException e) {
          dialog.setResult(LongJobDialog.RESULT_ERROR);
          dialog.setResultObject(Publisher.getErrorDescription(e));
        } catch (MultiLangXMLException e) {
          dialog.setResult(LongJobDialog.RESULT_ERROR);
          // Kept as the exception object so messageError below can render its unknown names. It
          // writes to the same orgjedMissing.html file as publishOrgJed, so a later report
          // overwrites an earlier one.
          dialog.setResultObject(e);
        }
        super.run();
      }
    };

    String poruka = null;
    if (isRemoveRequestFinal == true) {
      poruka = "Uklanjanje s interneta osnovnih podataka o ustrojstvenoj jedinici";
    } else {
      poruka = "Publiciranje na internetu osnovnih podataka o ustrojstvenoj jedinici";
    }

    LongJobDialog d = new LongJobDialog(getMainFrame(), this, poruka, null, 0) {
      public void messageOK() {
        String part = null;
        if (isRemoveRequestFinal == true) {
          part = "Želite li rezultat odmah pogledati na internetu?";
        } else {
          part = "Želite li publicirani sadržaj odmah pogledati na internetu?";
        }

        boolean hoce = MessageDialog.askConfirm(parentComponent,
            messageString + " uspješno obavljeno.\n\n" + "Internet stranica na kojoj možete vidjeti rezultat:\n"
                + resultObject.toString() + "\n\n" + part,
            "Pregled web stranice na internetu");
        if (hoce)
          OSCall.startBrowser(getResultObject().toString());
      }

      public void messageError() {
        if (resultObject instanceof MultiLangXMLException) {
          Document d = ((MultiLangXMLException) resultObject).getUnknownNames();
          String htmlFile = PropertyManager.getTempPath("orgjedMissing.html");

          try {
            XML2HTMLConverter.transform(d, ResourceManager.getDefaultXSLTStream("katalog/missingLangData.xsl"),
                htmlFile);
            OSCall.startBrowser(htmlFile);
          } catch (IOException e) {
            MessageDialog.error(DbManager.getDefaultToolkit().getSQLExceptionInterpreter()
                .makeUnpredictableError(e.toString()));
          } catch (TransformerException e) {
            MessageDialog.error(DbManager.getDefaultToolkit().getSQLExceptionInterpreter()
                .makeUnpredictableError(e.toString()));
          }
        } else {
          super.messageError();
        }
      }
    };
    d.setJob(job);
    d.startJob();
  }

  /**
   * Loads all languages, shows their names in a selection dialog, and returns the code of the
   * chosen one. It returns null on cancel or on a database error, and every caller treats null as
   * "do nothing".
   */
  private String getLang() {
    Map map = new HashMap();
    List list = new ArrayList();
    CharField oznJezik = new CharField();
    CharField nazJezik = new CharField();
    SmallintField rbr = new SmallintField();

    WrapperField[] wfs = { oznJezik, nazJezik };
    DbCursor cursor = new DbCursor();
    // The rows are sorted by the third column, rbr, so the dialog lists languages in that order;
    // only the first two columns are bound to fields.
    String sel = "SELECT oznJezik, nazJezik, rbr FROM jezik ORDER BY 3";
    try {
      // Each fetchNext fills the bound oznJezik and nazJezik fields with the next row's values.
      cursor.openAndRelease(sel, wfs);
      while (cursor.fetchNext()) {
        list.add(nazJezik.getFormatted());
        // Maps each display name to its code. If two languages share a name, the list shows both
        // but the map keeps the code of the later row, so either entry yields that code.
        map.put(nazJezik.getFormatted(), oznJezik.getFormatted());
      }

    } catch (SQLException e) {
      setMessage(e, true);
      return null;

    }
    // The dialog offers the names in query order, and the first one is preselected.
    Object[] values = list.toArray();

    Object n = JOptionPane.showInputDialog(this, "Izaberite jezik", "Izbor jezika", JOptionPane.QUESTION_MESSAGE, null,
        values, values[0]);

    if (n != null) {
      // The chosen name is mapped back to its code, which goes through the CharField and is
      // returned by getString.
      oznJezik.setValue((map.get(n.toString())));
      return oznJezik.getString();
    }
    return null;
  }

}
