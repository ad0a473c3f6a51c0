/*
 * Builds a four-level master-detail frame: course offerings in an academic year, the checks of the
 * selected offering, the terms of the selected check, and the students assigned to the selected
 * term. The forms are stacked in nested split panes, chained by multi-form query connections and
 * key-field bindings, and given lookup windows for subjects, check types, halls, persons and
 * students. canOpenLookup decides which lookups may open, and customizeOpening pre-filters them
 * with SQL built from the current master rows. Custom actions print the schedule in two variants
 * and let a super user unpublish a term's schedule, with isActionPermittedByFrame gating them.
 * Every other method dereferences the four form fields that init assigns.
 */
package isvu.app.standalone.gui.frame.kontpracenje;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.kontpracenje.IzvPredSemAGForm;
import isvu.app.standalone.gui.form.kontpracenje.ProvjeraKP2ListaForm;
import isvu.app.standalone.gui.form.kontpracenje.StudRaspProvjeraKPListaForm;
import isvu.app.standalone.gui.form.kontpracenje.TerminProvjeraKPListaForm;
import isvu.app.standalone.gui.report.kontpracenje.RaspProvjeraKPOglasDialog;
import isvu.app.standalone.gui.report.kontpracenje.RaspProvjeraKPReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.kontpracenje.IzvPredSemAGWrapper;
import isvu.db.wrapper.kontpracenje.ProvjeraKPWrapper;
import isvu.db.wrapper.kontpracenje.StudOPWrapper;
import isvu.db.wrapper.kontpracenje.StudRaspProvjeraKPWrapper;
import isvu.db.wrapper.kontpracenje.TerminProvjeraKPWrapper;
import isvu.db.wrapper.stud.StudGrupaZaNast2Wrapper;

import java.awt.Dimension;
import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class RasporedKPMDFrame extends ClassicFormFrame {

  /**
   * Only the help ID is set here; all forms, layout and bindings are built in init.
   */
  public RasporedKPMDFrame() {
    setHelpIDString("ID_KontPracRaspOcj");
  }

  /**
   * Order matters: forms are created, registered and laid out before query connections and key
   * bindings refer to them, and lookups are bound last to forms that already exist.
   */
  protected void init() {
    // In GUI version 2 the caption fields are replaced with link-decorated text.
    // executeCustomAction and isActionPermittedByFrame compare against these same fields, so the
    // decorated text becomes the action key in that version. PRINT_RASP and ALATI are left plain.
    if (GUIApplicationContext.getGuiVersion() == 2) {
      OBJAVARASP = decorateHtmlLinkCaption("Od-objavi raspored za provjeru");
      PRINT_RASP_OGLAS = decorateHtmlLinkCaption("Za oglasnu ploču");
      PRINT_RASP_ISPITIVAC = decorateHtmlLinkCaption("Za asistente");
    }

    // The offering form is read-only in this frame: insert, update and delete are refused by
    // matching their exact captions, and every other action falls back to the parent's rule.
    izvPredSemAGForm = new IzvPredSemAGForm(this) {
      protected boolean isActionPermittedRoot(String action) {
        if (action.equals("Unesi (F8)") ||
            action.equals("Izmijeni (F9)") ||
            action.equals("Obriši (F3)")) {
          return false;
        } else {
          return super.isActionPermittedRoot(action);
        }
      }
    };

    // The same caption-based refusal of insert, update and delete applies to the check list, here
    // through the master-detail permission hook.
    provjeraKPListaForm = new ProvjeraKP2ListaForm(this, "Provjera") {
      protected boolean isActionPermittedMD(String action) {
        if (action.equals("Unesi (F8)") ||
            action.equals("Izmijeni (F9)") ||
            action.equals("Obriši (F3)")) {
          return false;
        } else {
          return super.isActionPermittedMD(action);
        }
      }

    };
    // Restricts every query on the check list to rows whose nastavnikZaRasp column is 'D'.
    provjeraKPListaForm.getWrapper().getQBEManager().
        setPredefinedWherePart(" nastavnikZaRasp = 'D'");
    // The term and student lists keep their default permissions, so editing is possible only at
    // these two levels.
    terminProvjeraKPListaForm = new TerminProvjeraKPListaForm(this, "Termin");
    studRaspProvjeraKPListaForm = new StudRaspProvjeraKPListaForm(this,
        "Raspoređeni studenti");

    // Registration order follows the hierarchy, from the top master down to the last detail.
    addForm(izvPredSemAGForm);
    addForm(provjeraKPListaForm);
    addForm(terminProvjeraKPListaForm);
    addForm(studRaspProvjeraKPListaForm);

    // The layout nests three split panes: sp1 holds offering above checks, sp2 holds terms above
    // students, and sp3 puts sp1 above sp2.
    SplitFrameContainer sp1 = new SplitFrameContainer();
    sp1.addTopFrameComponent(izvPredSemAGForm);
    sp1.addBottomFrameComponent(provjeraKPListaForm);
    SplitFrameContainer sp2 = new SplitFrameContainer();
    sp2.addTopFrameComponent(terminProvjeraKPListaForm);
    sp2.addBottomFrameComponent(studRaspProvjeraKPListaForm);
    SplitFrameContainer sp3 = new SplitFrameContainer();
    sp3.addTopFrameComponent(sp1);
    sp3.addBottomFrameComponent(sp2);
    addFrameComponent(sp3);

    // Each link between two levels repeats one pattern: enable multi-form query on the detail,
    // connect the master to it with a path written as detail entity then master entity, and set
    // the retain flag on the detail's wrapper.
    provjeraKPListaForm.setMultiFormQueryEnabled(true);
    izvPredSemAGForm.addMultiformQbeConnection(provjeraKPListaForm, "/provjeraKP/izvPredSemAG");
    provjeraKPListaForm.getWrapper().setRetainMFQbeCond(true);

    terminProvjeraKPListaForm.setMultiFormQueryEnabled(true);
    provjeraKPListaForm.addMultiformQbeConnection(terminProvjeraKPListaForm, "/terminProvjeraKP/provjeraKP");
    terminProvjeraKPListaForm.getWrapper().setRetainMFQbeCond(true);

    studRaspProvjeraKPListaForm.setMultiFormQueryEnabled(true);
    terminProvjeraKPListaForm.addMultiformQbeConnection(studRaspProvjeraKPListaForm, "/studRaspProvjeraKP/terminProvjeraKP");
    studRaspProvjeraKPListaForm.getWrapper().setRetainMFQbeCond(true);

    // Registers the list window of offerings under IZVPREDSEMAG_LISTA_NAME.
    bindList(IZVPREDSEMAG_LISTA_NAME, IZVPREDSEMAG_LISTA_TITLE,
             IZVPREDSEMAG_LISTA_CLASS);

    //start MDForms data binding setup
    Object[] bf1 = new Object[] {"F.sifPred", "F.akGodina", "F.rbrIzvedba",
        "F.rbrElUstNast", "F.sifVrProvjera", "F.rbrVrProvjera",
        "F.rbrOdrzProvjera"};

    // bf1 identifies a check by the four offering columns plus three check columns. bf2 links a
    // term to its students through the term ID alone.
    Object[] bf2 = new Object[] {"F.sifTerminProvjeraKP"};
    // bf3 is the offering key, which equals the first four entries of bf1.
    Object[] bf3 = new Object[] {"F.sifPred", "F.akGodina", "F.rbrIzvedba",
                    "F.rbrElUstNast"};

    // Each call passes the same array for the master and the detail side, so the key columns carry
    // the same names at both levels. An offering row therefore selects checks by four columns, and
    // a check row selects terms by seven.
    bindMDForms(izvPredSemAGForm, provjeraKPListaForm, bf3, bf3);
    bindMDForms(provjeraKPListaForm, terminProvjeraKPListaForm, bf1, bf1);
    bindMDForms(terminProvjeraKPListaForm, studRaspProvjeraKPListaForm, bf2,
                bf2);

    //lookup forms
    Object[] bfFkVrProvjera = new Object[] {"F.sifVrProvjera"};
    Object[] bfPkVrProvjera = new Object[] {"F.sifVrProvjera"};

    Object[] bfFkPred = new Object[] {"F.sifPred"};
    Object[] bfPkPred = new Object[] {"F.sifPred"};

    Object[] bfFkDvorana = new Object[] {"F.sifDvorana"};
    Object[] bfPkDvorana = new Object[] {"F.sifDvorana"};

    // This is the one pair whose names differ: the term's oznOsobaProvjera is matched to oznOsoba
    // in the person lookup.
    Object[] bfFkOsoba = new Object[] {"F.oznOsobaProvjera"};
    Object[] bfPkOsoba = new Object[] {"F.oznOsoba"};

    Object[] bfFkPrijavaStud = new Object[] {"F.JMBAG"};
    Object[] bfPkPrijavaStud = new Object[] {"F.JMBAG"};

    // Each entity gets a free-form lookup and a grid lookup bound to the same key pair. Subject
    // lookups fill the offering form.
    bindLookup("Lookup free", PRED_TITLE, PRED_NAME,
               PRED_MENU, PRED_CLASS,
               izvPredSemAGForm, bfFkPred, bfPkPred);

    bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME,
                   PRED_LISTA_MENU, PRED_LISTA_CLASS,
                   izvPredSemAGForm, bfFkPred, bfPkPred);


    // Check-type lookups fill the check list. canOpenLookup blocks both of them while that list is
    // in query state.
    bindLookup("Lookup free", VRPROVJERA_TITLE, VRPROVJERA_NAME,
               VRPROVJERA_MENU, VRPROVJERA_CLASS,
               provjeraKPListaForm, bfFkVrProvjera, bfPkVrProvjera);

    bindLookup("Lookup grid", VRPROVJERA_LISTA_TITLE, VRPROVJERA_LISTA_NAME,
                   VRPROVJERA_LISTA_MENU, VRPROVJERA_LISTA_CLASS,
                   provjeraKPListaForm, bfFkVrProvjera, bfPkVrProvjera);


    // Hall lookups fill the term list through sifDvorana.
    bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME,
               DVORANA_MENU, DVORANA_CLASS,
               terminProvjeraKPListaForm, bfFkDvorana, bfPkDvorana);

    bindLookup("Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME,
                   DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS,
                   terminProvjeraKPListaForm, bfFkDvorana, bfPkDvorana);

    // Person lookups for the term list open the vOsobaUstPub frames. customizeOpening narrows
    // their rows to people listed in izvodjac.
    bindLookup("Lookup free", VOSOBAUSTPUB_TITLE, VOSOBAUSTPUB_NAME,
               VOSOBAUSTPUB_MENU, VOSOBAUSTPUB_CLASS,
               terminProvjeraKPListaForm, bfFkOsoba, bfPkOsoba);

    bindLookup("Lookup grid", VOSOBAUSTPUB_LISTA_TITLE,
                                VOSOBAUSTPUB_LISTA_NAME,
                                VOSOBAUSTPUB_LISTA_MENU,
                                VOSOBAUSTPUB_LISTA_CLASS,
                   terminProvjeraKPListaForm, bfFkOsoba, bfPkOsoba);

    // The students form has two alternative lookups, registered students and enrolled students,
    // both writing JMBAG. canOpenLookup lets only one of them through, depending on the check's
    // explPrijava flag.
    bindLookup("Lookup grid", PRIJAVASTUD_LISTA_TITLE,
                               PRIJAVASTUD_LISTA_NAME,
                               PRIJAVASTUD_LISTA_MENU,
                               PRIJAVASTUD_LISTA_CLASS,
                   studRaspProvjeraKPListaForm, bfFkPrijavaStud, bfPkPrijavaStud);
    bindLookup("Lookup grid", STUDUPISALIPRED_LISTA_TITLE,
                                   STUDUPISALIPRED_LISTA_NAME,
                                   STUDUPISALIPRED_LISTA_MENU,
                                   STUDUPISALIPRED_LISTA_CLASS,
                       studRaspProvjeraKPListaForm, bfFkPrijavaStud, bfPkPrijavaStud);
  }

  /**
   * values[0] is the lookup's name, compared with the *_NAME constants. The method returns false
   * after showing a message whenever one of its rules rejects the request, and otherwise defers to
   * the parent.
   */
  public boolean canOpenLookup(Object[] values) {
    if (values[0].equals(VRPROVJERA_NAME)
        || values[0].equals(VRPROVJERA_LISTA_NAME)) {
      // A check-type lookup cannot be used while the check list is in query state (Fsa.UPIT).
      if (provjeraKPListaForm.getFsa().getState() == Fsa.UPIT) {
        MessageDialog.information(this,
            "U dohvatu nije moguće koristiti ovu opciju!");
        return false;
      }
    } else if (values[0].equals(PRIJAVASTUD_LISTA_NAME) ||
               values[0].equals(STUDUPISALIPRED_LISTA_NAME)) {
      // The same query-state restriction applies to both student lookups, checked against the
      // student list.
      if (studRaspProvjeraKPListaForm.getFsa().getState() == Fsa.UPIT) {
        MessageDialog.information(this,
                                    "U dohvatu nije moguće koristiti ovu opciju!");
        return false;
      }
      // explPrijava picks the allowed student list. With 'D' the registered-students list is
      // refused, and with 'N' the enrolled-students list is refused. For example, explPrijava 'D'
      // plus opening prijavaProvjeraKP_lista shows the message and returns false. Any other value
      // lets both through.
      if (values[0].equals(PRIJAVASTUD_LISTA_NAME) &&
          provjeraKPListaForm.getFormField("F.explPrijava").getWrapperField().getString().equals("D")) {
        MessageDialog.information(this, "Na prijavu se ne prijavljuju studenti. Koristite popis upisanih studenata.");
        return false;
      } else if (values[0].equals(STUDUPISALIPRED_LISTA_NAME) &&
          provjeraKPListaForm.getFormField("F.explPrijava").getWrapperField().getString().equals("N")) {
        MessageDialog.information(this, "Na prijavu se prijavljuju studenti. Koristite popis prijavljenih studenata.");
        return false;
      }
    }
    return super.canOpenLookup(values);
  }

  /**
   * Version 2 puts the print actions into a sidebar task pane of link buttons, while the older GUI
   * uses a toolbar menu button with JMenuItems. In both, the caption text is what later reaches
   * executeCustomAction.
   */
  public void addCustomToolbarButtons() {
    if (GUIApplicationContext.getGuiVersion() == 2) {
      addCustomSideBarTaskPane(PRINT_RASP,
                               new JComponent[] {
                               createLinkButtonForSideBar(PRINT_RASP_OGLAS),
                               createSideBarGap(),
                               createLinkButtonForSideBar(PRINT_RASP_ISPITIVAC)
      });

    } else {

      addCustomToolbarMenuButton(new ToolbarMenuButton(PRINT_RASP),
                                 new JComponent[] {new JMenuItem(PRINT_RASP_OGLAS),
                                                 new JMenuItem(PRINT_RASP_ISPITIVAC)});
    }

    // isIsvuSuperUser can throw SQLException. The empty catch means a database error simply leaves
    // out the tools group with the unpublish action.
    try {
      if (IsvuFunctions.isIsvuSuperUser()) {
        if (GUIApplicationContext.getGuiVersion() == 2) {
          addCustomSideBarTaskPane(ALATI,
                                   new JComponent[] {
                                   createLinkButtonForSideBar(OBJAVARASP)

          });

        } else {
          // The gap separates the tools menu button from the print menu button on the toolbar.
          addToolbarGap();
          addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI),
                                     new JComponent[] {new JMenuItem(OBJAVARASP)});
        }
      }
    } catch (SQLException ex) {
    }
  }

  /**
   * Dispatches on caption text: the notice-board print passes report type 1, the assistants print
   * passes 2, and the unpublish caption calls odObjaviRaspored. Other actions are ignored here.
   */
  public void executeCustomAction(String action) {
    if (action.equals(PRINT_RASP_OGLAS))
      printRaspProvjera(1);
    else if (action.equals(PRINT_RASP_ISPITIVAC))
      printRaspProvjera(2);
    else if (action.equals(OBJAVARASP))
      odObjaviRaspored();
  }


  /**
   * When the offering's zakljucanoPracenje value is 'D', insert, update and delete are refused
   * before any other rule is checked.
   */
  protected boolean isActionPermittedByFrame(String action) {
    IzvPredSemAGWrapper izvPredSemAGWrapper = (IzvPredSemAGWrapper)izvPredSemAGForm.getWrapper();
    if(izvPredSemAGWrapper.zakljucanoPracenje.getValue().equals("D") &&
       (action.equals("Unesi (F8)") ||
       action.equals("Izmijeni (F9)") ||
       action.equals("Obriši (F3)")))
      return false;
    // The print actions need the term form's mozeReportProvjera to pass, then a data state on the
    // offering form whose form FSA is not disabled.
    if (action.equals(PRINT_RASP) ||
        action.equals(PRINT_RASP_OGLAS) ||
        action.equals(PRINT_RASP_ISPITIVAC)) {
      if (!terminProvjeraKPListaForm.mozeReportProvjera())
        return false;
      else
        return (izvPredSemAGForm.getFsa().isDataState() &&
                !izvPredSemAGForm.getFormFsa().isDisabled());
    } else if (action.equals(OBJAVARASP)) {
      // Unpublishing needs the term form in a data state and its objavaRasporeda not formatted as
      // 'N'. For example, 'N' returns false, while 'D' leaves the decision to the parent.
      if (!terminProvjeraKPListaForm.getFsa().isDataState() ||
          terminProvjeraKPListaForm.getFormField("F.objavaRasporeda").
          getWrapperField().
          getFormatted().equals("N"))
        return false;
      else
        return super.isActionPermittedByFrame(action);
    }
    return super.isActionPermittedByFrame(action);
  }


  /**
   * tipReport is passed both to the option dialog and to prirediReport, with 1 for the notice
   * board and 2 for assistants. The method returns without building the report if the dialog
   * reports cancellation.
   */
  private void printRaspProvjera(int tipReport) {
    boolean okGroup = false;
    boolean okDialog = false;

    RaspProvjeraKPOglasDialog raspProvjeraKPOglasDialog = new RaspProvjeraKPOglasDialog(getMainFrame(), tipReport);
    raspProvjeraKPOglasDialog.setSize(new Dimension(200, 200));
    raspProvjeraKPOglasDialog.setLocation(GUIApplicationContext.getCenteredOnParent(
        raspProvjeraKPOglasDialog, this));
    raspProvjeraKPOglasDialog.setVisible(true);
    if (raspProvjeraKPOglasDialog.isCanceled()) {
      return;
    }

    StudRaspProvjeraKPWrapper studRaspProvjeraKPW = (
        StudRaspProvjeraKPWrapper)studRaspProvjeraKPListaForm.getWrapper();
    IzvPredSemAGWrapper izvPredSemAG = (IzvPredSemAGWrapper)izvPredSemAGForm.getWrapper();
    ProvjeraKPWrapper provjeraKP = (ProvjeraKPWrapper)provjeraKPListaForm.getWrapper();
    TerminProvjeraKPWrapper terminProvjeraKP = (TerminProvjeraKPWrapper)terminProvjeraKPListaForm.getWrapper();

    // The report is built from the offering, check and term wrappers plus the term form's database
    // cursor, so it reflects the rows currently selected in those forms.
    RaspProvjeraKPReport raspProvjeraKPReport = new RaspProvjeraKPReport(izvPredSemAG, provjeraKP,
                                                                         terminProvjeraKP, terminProvjeraKPListaForm.getDbCursor());

    // The wait cursor is reset early when prirediReport returns true, before preview. The finally
    // block resets it again on every path, including the SQLException return after the error
    // dialog.
    setWaitCursor();
    try {
      if (raspProvjeraKPReport.prirediReport(tipReport))
        setDefaultCursor();
      raspProvjeraKPReport.preview();
    }
    catch (SQLException e) {
      MessageDialog.error(this, DbManager.interpret(e));
      return;
    }
    finally {
      setDefaultCursor();
    }
  }

  /**
   * Asks for confirmation, then sets objavaRaspProvjera to 'N' for the current term only. The
   * term's key is taken as quoted formatted text and concatenated into the UPDATE. If the user
   * declines, nothing happens.
   */
  private void odObjaviRaspored() {
    if (MessageDialog.askConfirm(this,
                                 "Želite li od-objaviti označeni raspored?",
                                 "Od-objava rasporeda za usmeni")) {
      try {
        DbStatement.executeUpdateAndRelease(
            "UPDATE terminProvjeraKP SET objavaRaspProvjera = 'N' WHERE sifTerminProvjeraKP = " +
            terminProvjeraKPListaForm.getFormField("F.sifTerminProvjeraKP").getWrapperField().getQuotedFormatted());
        // refetch(false) reloads the term list so the displayed row reflects the update. On
        // failure, setMessage reports the exception and the form is not reloaded.
        terminProvjeraKPListaForm.refetch(false);
      }
      catch (SQLException ex) {
        setMessage(ex);
        return;
      }
    }

  }

  /**
   * lastChild is the lookup frame being opened. Its name selects which filter to push into the
   * lookup's default form, built from the values in the current master rows. Lookups with any
   * other name open unfiltered.
   */
  protected void customizeOpening() {
    ClassicForm childForm = lastChild.getDefaultForm();
    if (lastChild.getName().equals("pred_lista") ||
        lastChild.getName().equals("pred")) {
      // For subject lookups, a non-null sifVU of the offering is copied as the QBE string of the
      // lookup's sifVU. With a null sifVU the lookup's field is left untouched.
      WrapperField wf1 = izvPredSemAGForm.getFormField("F.sifVU").getWrapperField();
      WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }

    }  else if (lastChild.getName().equals("vOsobaUstPub_lista") ||
                lastChild.getName().equals("vOsobaUstPub")) {
      // With a subject set on the check, persons are limited to izvodjac rows of that subject.
      // Without one, they are limited to izvodjac rows of any subject whose sifVU equals
      // Globals.temUstanova.sifOrgJed.
      FormField ff1 = provjeraKPListaForm.getFormField("F.sifPred");
      WrapperField wf1 = ff1.getWrapperField();
      if (!wf1.isNull()) {
        childForm.getWrapper().getQBEManager().
            setPredefinedWherePart(" vOsobaUstPub.oznOsoba IN (SELECT oznOsoba FROM izvodjac " +
                                   " WHERE sifPred = " + wf1.getQuotedFormatted() + " )");

      } else {
        childForm.getWrapper().getQBEManager().
            setPredefinedWherePart(" vOsobaUstPub.oznOsoba IN (SELECT izvodjac.oznOsoba FROM izvodjac, vPredZaZav vPred " +
                                   " WHERE izvodjac.sifPred = vPred.sifPred AND vPred.sifVU = " +
                                   Globals.temUstanova.sifOrgJed.getQuotedFormatted() + " )");

      }

    } else if (lastChild.getName().equals("prijavaProvjeraKP_lista")) {
          // Registered students are filtered by all seven check key columns and
          // loginOdjavaProvjeraKP IS NULL. Students already assigned to any term of the same check
          // are excluded, using the term form's key values, which equal the check's through the
          // bf1 binding.
          childForm.getWrapper().getQBEManager().
              setPredefinedWherePart(
          " prijavaProvjeraKP.sifPred = " +
          provjeraKPListaForm.getFormField("F.sifPred").
              getWrapperField().getQuotedFormatted() +
          " AND prijavaProvjeraKP.rbrIzvedba = " +
          provjeraKPListaForm.getFormField("F.rbrIzvedba").
              getWrapperField().getQuotedFormatted() +
          " AND prijavaProvjeraKP.rbrElUstNast = " +
          provjeraKPListaForm.getFormField("F.rbrElUstNast").
              getWrapperField().getQuotedFormatted() +
          " AND prijavaProvjeraKP.akGodina = " +
          provjeraKPListaForm.getFormField("F.akGodina").
              getWrapperField().getQuotedFormatted() +
          " AND prijavaProvjeraKP.sifVrProvjera = " +
          provjeraKPListaForm.getFormField("F.sifVrProvjera").
              getWrapperField().getQuotedFormatted() +
          " AND prijavaProvjeraKP.rbrVrProvjera = " +
          provjeraKPListaForm.getFormField("F.rbrVrProvjera").
              getWrapperField().getQuotedFormatted() +
          " AND prijavaProvjeraKP.rbrOdrzProvjera = " +
          provjeraKPListaForm.getFormField("F.rbrOdrzProvjera").
              getWrapperField().getQuotedFormatted() +
          " AND prijavaProvjeraKP.loginOdjavaProvjeraKP IS NULL " +
          " AND prijavaProvjeraKP.JMBAG NOT IN " +
          "(SELECT JMBAG FROM studRaspProvjeraKP, terminProvjeraKP  " +
          " WHERE studRaspProvjeraKP.sifTerminProvjeraKP = terminProvjeraKP.sifTerminProvjeraKP " +
          " AND terminProvjeraKP.sifPred = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("sifPred").getQuotedFormatted() +
          " AND terminProvjeraKP.rbrIzvedba = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrIzvedba").getQuotedFormatted() +
          " AND terminProvjeraKP.rbrElUstNast = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrElUstNast").getQuotedFormatted() +
          " AND terminProvjeraKP.akGodina = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("akGodina").getQuotedFormatted() +
          " AND terminProvjeraKP.sifVrProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("sifVrProvjera").getQuotedFormatted() +
          " AND terminProvjeraKP.rbrVrProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrVrProvjera").getQuotedFormatted() +
          " AND terminProvjeraKP.rbrOdrzProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrOdrzProvjera").getQuotedFormatted() +
          ") ");
    } else if (lastChild.getName().equals("studUpisaliPred_lista")) {
      // The group subquery matches studGrupaZaNast rows of the check's offering and check type
      // through izvPredSemAGVrProvjeraKP. Its text keeps the marker --table-- where the outer
      // table qualifies JMBAG, and it is passed unchanged to setOznGrupaSQL.
      StudOPWrapper wrapper = (StudOPWrapper)childForm.getWrapper();
      StudGrupaZaNast2Wrapper studGrupaZaNast2Wrapper = new StudGrupaZaNast2Wrapper();
      String sql = "(SELECT studGrupaZaNast.oznGrupa FROM " + studGrupaZaNast2Wrapper.getTableSelectName() + " studGrupaZaNast, izvPredSemAGVrProvjeraKP " +
          " WHERE studGrupaZaNast.JMBAG =  " + "--table--" +".JMBAG" +
          " AND studGrupaZaNast.sifPred = " + provjeraKPListaForm.getFormField("F.sifPred").
              getWrapperField().getQuotedFormatted() +
          " AND studGrupaZaNast.rbrIzvedba = " + provjeraKPListaForm.getFormField("F.rbrIzvedba").
                  getWrapperField().getQuotedFormatted() +
          " AND studGrupaZaNast.rbrElUstNast = " + provjeraKPListaForm.getFormField("F.rbrElUstNast").
                  getWrapperField().getQuotedFormatted() +
          " AND studGrupaZaNast.akGodina = " + provjeraKPListaForm.getFormField("F.akGodina").
                  getWrapperField().getQuotedFormatted() +
          " AND izvPredSemAGVrProvjeraKP.sifPred =  studGrupaZaNast.sifPred" +
          " AND izvPredSemAGVrProvjeraKP.rbrIzvedba =  studGrupaZaNast.rbrIzvedba" +
          " AND izvPredSemAGVrProvjeraKP.rbrElUstNast =  studGrupaZaNast.rbrElUstNast" +
          " AND izvPredSemAGVrProvjeraKP.akGodina =  studGrupaZaNast.akGodina" +
          " AND izvPredSemAGVrProvjeraKP.oznVrNast =  studGrupaZaNast.oznVrNast" +
          " AND izvPredSemAGVrProvjeraKP.sifVrProvjera = " + provjeraKPListaForm.getFormField("F.sifVrProvjera").getWrapperField().getQuotedFormatted() + ")";
      wrapper.setOznGrupaSQL(sql);
      // Enrolled students are limited to studOP rows with the offering's sifVU. Each must have an
      // enrollment in the check's academic year that holds this subject and rbrIzvedba with
      // oslPolaganja 'N', sifStatUpPred below 4 and pred.polazeSe 'D'. As with registered
      // students, anyone already assigned to a term of this check is excluded.
      childForm.getWrapper().getQBEManager().
          setPredefinedWherePart(
          " studOP.sifVU = " +
          izvPredSemAGForm.getFormField("F.sifVU").
          getWrapperField().getQuotedFormatted() +
          " AND EXISTS (SELECT 1 " +
          "  FROM upPredZaZav upPred, upisGodineZaZav upisGodine, vPredZaZav pred " +
          " WHERE upisGodine.JMBAG = studOP.JMBAG " +
          "   AND upisGodine.sifVU = studOP.sifVU " +
          "   AND upPred.sifPred = " +
          provjeraKPListaForm.getFormField("F.sifPred").getWrapperField().getQuotedFormatted() +
          "   AND upPred.sifVU = pred.sifVU " +
          "   AND upPred.oslPolaganja = 'N' " +
          "   AND upPred.rbrIzvedba = " + provjeraKPListaForm.getFormField("F.rbrIzvedba").getWrapperField().getQuotedFormatted() +
          "   AND upPred.sifStatUpPred < 4 " +
          "   AND upPred.sifUpGod = upisGodine.sifUpGod " +
          "   AND upisGodine.akGodina = " + provjeraKPListaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted() +
          "   AND upisGodine.JMBAG = studOP.JMBAG " +
          "   AND pred.sifPred = upPred.sifPred " +
          "   AND pred.polazeSe = 'D' " +
          "   AND upisGodine.JMBAG NOT IN " +
          "(SELECT JMBAG FROM studRaspProvjeraKP, terminProvjeraKP  " +
          " WHERE studRaspProvjeraKP.sifTerminProvjeraKP = terminProvjeraKP.sifTerminProvjeraKP " +
          " AND terminProvjeraKP.sifPred = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("sifPred").getQuotedFormatted() +
          " AND terminProvjeraKP.rbrIzvedba = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrIzvedba").getQuotedFormatted() +
          " AND terminProvjeraKP.rbrElUstNast = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrElUstNast").getQuotedFormatted() +
          " AND terminProvjeraKP.akGodina = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("akGodina").getQuotedFormatted() +
          " AND terminProvjeraKP.sifVrProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("sifVrProvjera").getQuotedFormatted() +
          " AND terminProvjeraKP.rbrVrProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrVrProvjera").getQuotedFormatted() +
          " AND terminProvjeraKP.rbrOdrzProvjera = " + terminProvjeraKPListaForm.getWrapper().getWrapperField("rbrOdrzProvjera").getQuotedFormatted() +
          ") )");


    }
  }

  /**
   * The *_NAME constants are the lookup names tested in canOpenLookup and customizeOpening. The
   * *_CLASS constants hold the full class names of the frames to open.
   */
  public static final String IZVPREDSEMAG_LISTA_NAME = "izvPredSemAG_lista";
  public static final String IZVPREDSEMAG_LISTA_TITLE = "Lista-Izvedba predmeta u akademskoj godini";
  public static final String IZVPREDSEMAG_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.kontpracenje.IzvPredSemAGListaFrame";

  /**
   * ALATI and OBJAVARASP are non-final instance fields so that init can swap in decorated captions
   * for GUI version 2.
   */
  private String ALATI = "Alati";
  private String OBJAVARASP = "Od-objavi raspored za provjeru";

  public static final String VRPROVJERA_NAME = "vrProvjera";
  public static final String VRPROVJERA_TITLE = "Vrste provjere";
  public static final String VRPROVJERA_MENU = "Vrste provjere";
  public static final String VRPROVJERA_CLASS =
      "isvu.app.standalone.gui.frame.basic.VrProvjeraFrame";

  public static final String VRPROVJERA_LISTA_NAME = "vrProvjera_lista";
  public static final String VRPROVJERA_LISTA_TITLE = "Lista-Vrste provjere";
  public static final String VRPROVJERA_LISTA_MENU = "Lista-Vrste provjere";
  public static final String VRPROVJERA_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.basic.VrProvjeraListaFrame";

  public static final String PRED_NAME = "pred";
  public static final String PRED_TITLE = "Predmet";
  public static final String PRED_MENU = "Predmet";
  public static final String PRED_CLASS =
      "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

  public static final String PRED_LISTA_NAME = "pred_lista";
  public static final String PRED_LISTA_TITLE = "Lista-Predmet";
  public static final String PRED_LISTA_MENU = "Lista-Predmet";
  public static final String PRED_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.basic.PredListaFrame";

  public static final String DVORANA_NAME = "dvorana";
  public static final String DVORANA_TITLE = "Dvorana na visokom učilištu";
  public static final String DVORANA_MENU = "Dvorana na visokom učilištu";
  public static final String DVORANA_CLASS =
      "isvu.app.standalone.gui.frame.basic.DvoranaFrame";

  public static final String DVORANA_LISTA_NAME = "dvorana_lista";
  public static final String DVORANA_LISTA_TITLE = "Lista-Dvorana na visokom učilištu";
  public static final String DVORANA_LISTA_MENU = "Lista-Dvorana na visokom učilištu";
  public static final String DVORANA_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";

  public static final String OSOBA_NAME = "osoba";
  public static final String OSOBA_TITLE = "Osoba";
  public static final String OSOBA_MENU = "Osoba";
  public static final String OSOBA_CLASS =
      "isvu.app.standalone.gui.frame.basic.OsobaFrame";

  public static final String OSOBA_LISTA_NAME = "osoba_lista";
  public static final String OSOBA_LISTA_TITLE = "Lista-Osoba";
  public static final String OSOBA_LISTA_MENU = "Lista-Osoba";
  public static final String OSOBA_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.basic.OsobaListaFrame";

  public static final String VOSOBAUSTPUB_NAME = "vOsobaUstPub";
  public static final String VOSOBAUSTPUB_TITLE = "Osoba - izvođač predmeta";
  public static final String VOSOBAUSTPUB_MENU = "Osoba";
  public static final String VOSOBAUSTPUB_CLASS =
      "isvu.app.standalone.gui.frame.basic.VOsobaUstPubFrame";

  public static final String VOSOBAUSTPUB_LISTA_NAME = "vOsobaUstPub_lista";
  public static final String VOSOBAUSTPUB_LISTA_TITLE =
      "Lista osoba izvođača predmeta";
  public static final String VOSOBAUSTPUB_LISTA_MENU =
     "Lista osoba izvođača predmeta";
  public static final String VOSOBAUSTPUB_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame";

  public static final String PRIJAVASTUD_LISTA_NAME = "prijavaProvjeraKP_lista";
  public static final String PRIJAVASTUD_LISTA_TITLE =
      "Lista - Prijavljeni studenti";
  public static final String PRIJAVASTUD_LISTA_MENU =
      "Lista - Prijavljeni studenti";
  public static final String PRIJAVASTUD_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.kontpracenje.PrijavaProvjeraKPListaFrame";

  public static final String STUDUPISALIPRED_LISTA_NAME = "studUpisaliPred_lista";
  public static final String STUDUPISALIPRED_LISTA_TITLE =
      "Lista - Studenati koji su upisali predmet ove ak.god";
  public static final String STUDUPISALIPRED_LISTA_MENU =
      "Lista - Studenati koji su upisali predmet ove ak.god";
  public static final String STUDUPISALIPRED_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.kontpracenje.StudOPListaFrame";


  /**
   * These print captions also serve as action keys, and init reassigns the two entries for version
   * 2.
   */
  private String PRINT_RASP_OGLAS = "Ispis rasporeda za oglasnu ploču";
  private String PRINT_RASP_ISPITIVAC = "Ispis rasporeda za asistente";
  private String PRINT_RASP = "Ispis rasporeda";

  /**
   * The four forms are created in init, and every other method reads their wrappers and fields.
   */
  protected IzvPredSemAGForm izvPredSemAGForm;
  protected ProvjeraKP2ListaForm provjeraKPListaForm;
  protected TerminProvjeraKPListaForm terminProvjeraKPListaForm;
  protected StudRaspProvjeraKPListaForm studRaspProvjeraKPListaForm;

}
