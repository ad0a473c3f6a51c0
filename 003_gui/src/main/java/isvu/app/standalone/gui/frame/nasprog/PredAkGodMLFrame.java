/*
 * Builds a master-detail screen for a course in an academic year, with the head form on top and
 * tabbed detail forms below for description, literature, performers with their teaching groups,
 * and languages. init creates the forms, wires query-by-example links so a query on the head also
 * queries the details, lays out the containers, and binds key fields and lookup windows.
 * customizeOpening runs when one of those lookups opens and copies current key values into its
 * query fields so the list arrives pre-filtered. isActionPermittedByFrame blocks inserting a group
 * under a performer that has no person, and preview hands the whole frame to the report previewer.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.LiteratForm;
import isvu.app.standalone.gui.form.basic.OpisPredAkGodForm;
import isvu.app.standalone.gui.form.basic.PredmetAkGodJezikListaForm;
import isvu.app.standalone.gui.form.nasprog.IzvodjacGrupaZaNastListaForm;
import isvu.app.standalone.gui.form.nasprog.IzvodjacTempListaForm;
import isvu.app.standalone.gui.form.nasprog.PredAkGodGlavaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.db.wrapper.basic.IzvodjacGrupaZaNastWrapper;
import isvu.db.wrapper.nasprog.IzvodjacTempWrapper;

public class PredAkGodMLFrame extends ClassicFormFrame {

  /**
   * Each lookup or list window is described by a name, title, menu label and class name. The name
   * is what customizeOpening compares with lastChild.getName(), so renaming a constant changes
   * which prefill branch runs. This list has no menu constant because bindList takes no menu text.
   */
  public static final String PREDAKGOD_LISTA_NAME = "predAkGod_lista";
  public static final String PREDAKGOD_LISTA_TITLE = "Lista - Predmet u akademskoj godini ";
  public static final String PREDAKGOD_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredAkGodListaFrame";

  public static final String PRED_NAME = "pred";
  public static final String PRED_TITLE = "Predmet";
  public static final String PRED_MENU = "Predmet";
  public static final String PRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredLookupFrame";

  public static final String PRED_LISTA_NAME = "pred_lista";
  public static final String PRED_LISTA_TITLE = "Lista predmeta";
  public static final String PRED_LISTA_MENU = "Lista predmeta";
  public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

  public static final String USERVU_LISTA_NAME = "userVU_lista";
  public static final String USERVU_LISTA_TITLE = "Lista - Visoko učilište";
  public static final String USERVU_LISTA_MENU = "Lista - Visoko učilište";
  public static final String USERVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

  public static final String JEZIK_LISTA_NAME = "jezik_lista";
  public static final String JEZIK_LISTA_TITLE = "Lista jezika";
  public static final String JEZIK_LISTA_MENU = "Lista jezika";
  public static final String JEZIK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.JezikListaFrame";

  public static final String ALLOSOBAUSTPUB_NAME = "vOsobaUstPub";
  public static final String ALLOSOBAUSTPUB_TITLE = "Osoba zaposlena u ustanovi";
  public static final String ALLOSOBAUSTPUB_MENU = "Osoba";
  public static final String ALLOSOBAUSTPUB_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubFrame";

  public static final String ALLOSOBAUSTPUB_LISTA_NAME = "vOsobaUstPub_lista";
  public static final String ALLOSOBAUSTPUB_LISTA_TITLE = "Lista osoba zaposlenih u ustanovi";
  public static final String ALLOSOBAUSTPUB_LISTA_MENU = "Lista osoba";
  public static final String ALLOSOBAUSTPUB_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubListaFrame";

  public static final String GRUPAZANASTPRED_LISTA_NAME = "grupaZaNastPred_lista";
  public static final String GRUPAZANASTPRED_LISTA_TITLE = "Lista grupa za nastavu predmeta";
  public static final String GRUPAZANASTPRED_LISTA_MENU = "Lista grupa za nastavu predmeta";
  public static final String GRUPAZANASTPRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.GrupaZaNastPredListaFrame";

  /**
   * These are assigned only in init. customizeOpening and isActionPermittedByFrame read
   * predAkGodForm, izvodjacTempListaForm and izvodjacGrupaZaNastListaForm, so they depend on init
   * having run first.
   */
  protected PredAkGodGlavaForm predAkGodForm;
  protected OpisPredAkGodForm opisPredAkGodForm;
  protected LiteratForm literatForm;
  protected PredmetAkGodJezikListaForm predmetAkGodJezikListaForm;
  protected IzvodjacGrupaZaNastListaForm izvodjacGrupaZaNastListaForm;
  protected IzvodjacTempListaForm izvodjacTempListaForm;

  public PredAkGodMLFrame() {
    setHelpIDString("ID_PredmetUAkademskojGodini");
  }

  protected void init() {
    // forme
    predAkGodForm = new PredAkGodGlavaForm(this) {
      // pregled je dopušten samo nad podacima omogućene forme
      @Override
      protected boolean isActionPermittedRoot(String action) {
        // The override lives in an anonymous subclass, so it changes only this frame's head form.
        // Preview needs two things: formFsa must not be disabled, and the head's state machine
        // must be in PODACI. In any other state the method returns false, and any other action
        // falls through to the default rule.
        if (action.equals("Preview")) {
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        return super.isActionPermittedRoot(action);
      }
    };
    opisPredAkGodForm = new OpisPredAkGodForm(this);
    literatForm = new LiteratForm(this);
    predmetAkGodJezikListaForm = new PredmetAkGodJezikListaForm(this);
    izvodjacTempListaForm = new IzvodjacTempListaForm(this);
    // This name is the performer list's report title, set before the form is added to the frame.
    izvodjacTempListaForm.setUserDefinedReportLongName("Izvođači");
    izvodjacGrupaZaNastListaForm = new IzvodjacGrupaZaNastListaForm(this,
      "Izvedba nastave za izvođača");
    // dodavanje formi
    addForm(predAkGodForm);
    addForm(opisPredAkGodForm);
    addForm(literatForm);
    addForm(izvodjacTempListaForm);
    addForm(izvodjacGrupaZaNastListaForm);
    addForm(predmetAkGodJezikListaForm);
    // uspostava veza master-detail i forme
    opisPredAkGodForm.setMultiFormQueryEnabled(true);
    // Each detail form gets multi-form query switched on before it is attached to the head under
    // the key "predAkGod". The same two steps repeat below for literature, languages and
    // performers.
    predAkGodForm.addMultiformQbeConnection(opisPredAkGodForm, "predAkGod");

    // postavljanje QBE veze i na literaturu
    literatForm.setMultiFormQueryEnabled(true);
    predAkGodForm.addMultiformQbeConnection(literatForm, "predAkGod");

    // postavljanje QBE master-detail veze i prema jezicima
    predmetAkGodJezikListaForm.setMultiFormQueryEnabled(true);
    predAkGodForm.addMultiformQbeConnection(predmetAkGodJezikListaForm, "predAkGod");

    // dodavanje QBE veze prema izvodjacima
    izvodjacTempListaForm.setMultiFormQueryEnabled(true);
    predAkGodForm.addMultiformQbeConnection(izvodjacTempListaForm, "predAkGod");

    // detaljna veza izmedu izvodjaca i grupa izvodjaca
    IzvodjacTempWrapper masterWrapper = (IzvodjacTempWrapper) izvodjacTempListaForm.getWrapper();
    IzvodjacGrupaZaNastWrapper wrapperNHead = (IzvodjacGrupaZaNastWrapper) izvodjacGrupaZaNastListaForm.getWrapper();
    izvodjacGrupaZaNastListaForm.setMultiFormQueryEnabled(true);
    // The second argument is null here. The link is defined by the field arrays rather than by the
    // single key used for the head's details.
    izvodjacTempListaForm.addMultiformQbeConnection(
      izvodjacGrupaZaNastListaForm,
      null,
      new WrapperField[]{
        masterWrapper.sifPred,
        masterWrapper.rbrIzvedba,
        masterWrapper.rbrKompIzvPred,
        masterWrapper.akGodina,
        masterWrapper.rbrElUstNast,
        masterWrapper.oznVrNast,
        masterWrapper.oznOsoba
      },
      new WrapperField[]{
        wrapperNHead.sifPred,
        wrapperNHead.rbrIzvedba,
        wrapperNHead.rbrKompIzvPred,
        wrapperNHead.akGodinaPoc,
        wrapperNHead.rbrElUstNast,
        wrapperNHead.oznVrNast,
        wrapperNHead.oznOsoba
      }
    );

    // struktura ekrana
    TabbedFrameContainer tab = new TabbedFrameContainer();
    tab.addFrameComponent(opisPredAkGodForm, "Opis predmeta");
    tab.addFrameComponent(literatForm, "Literatura");
    // The performers tab is itself split, with the performer list on top and the selected
    // performer's teaching groups underneath.
    SplitFrameContainer sp2 = new SplitFrameContainer();
    sp2.addTopFrameComponent(izvodjacTempListaForm);
    TabbedFrameContainer tab2 = new TabbedFrameContainer();
    sp2.addBottomFrameComponent(izvodjacGrupaZaNastListaForm);
    tab.addFrameComponent(sp2, "Izvođači");
    tab.addFrameComponent(predmetAkGodJezikListaForm, "Jezici");
    // The outermost split puts the head form above the tabbed details, and it is the only
    // component added to the frame itself.
    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(predAkGodForm);
    spl.addBottomFrameComponent(tab);
    addFrameComponent(spl);
    // polja za povezivanje formi
    Object[] bf1 = {"F.sifPred", "F.akGodina"};
    Object[] bf2a = {"F.sifVU", "F.sifPred", "F.akGodina", "F.akGodinaIzvKom", "F.rbrIzvedba", "F.rbrKompIzvPred", "F.rbrElUstNast", "F.oznOsoba", "F.oznVrNast"};
    Object[] bf2b = {"F.sifVU", "F.sifPred", "F.akGodinaPoc", "F.akGodinaIzvKom", "F.rbrIzvedba", "F.rbrKompIzvPred", "F.rbrElUstNast", "F.oznOsoba", "F.oznVrNast"};
    Object[] bf3 = {"F.sifPred", "F.akGod"};
    // lista ove forme
    bindList(PREDAKGOD_LISTA_NAME, PREDAKGOD_LISTA_TITLE, PREDAKGOD_LISTA_CLASS);
    // detail
    bindMDForms(predAkGodForm, opisPredAkGodForm, bf1, bf1);
    bindMDForms(predAkGodForm, literatForm, bf1, bf1);
    bindMDForms(predAkGodForm, predmetAkGodJezikListaForm, bf1, bf3);
    bindMDForms(predAkGodForm, izvodjacTempListaForm, bf1, bf1);
    // This second level links each performer row to its groups through all nine key fields, so the
    // groups form sits two levels below the head.
    bindMDForms(izvodjacTempListaForm, izvodjacGrupaZaNastListaForm, bf2a, bf2b);
    // lookup forme
    Object[] bfJezik = {"F.oznJezik"};
    Object[] bfPkAllOsobaUstPub = {"F.oznOsoba"};
    Object[] bfFkAllOsobaUstPub = {"F.oznOsoba"};
    Object[] bfPred = {"F.sifPred"};
    Object[] bfFkOrgJed = {"F.predSifVU"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    Object[] bfGrupaZaNastPred1 = {"F.sifVU", "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred", "F.akGodinaIzvKom", "F.rbrElUstNast", "F.oznVrNast", "F.oznGrupa"};
    Object[] bfGrupaZaNastPred2 = {"F.sifVU", "F.sifPred", "F.rbrIzvedba", "F.rbrKompIzvPred", "F.akGodina", "F.rbrElUstNast", "F.oznVrNast", "F.oznGrupa"};
    //Lookup
    bindLookup("Lookup free", PRED_MENU, PRED_NAME, PRED_TITLE, PRED_CLASS, predAkGodForm, bfPred, bfPred);
    bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME, PRED_LISTA_TITLE, PRED_LISTA_CLASS, predAkGodForm, bfPred, bfPred);
    bindLookup("Lookup grid", USERVU_LISTA_MENU, USERVU_LISTA_NAME, USERVU_LISTA_TITLE, USERVU_LISTA_CLASS, predAkGodForm, bfFkOrgJed, bfPkOrgJed);
    bindLookup("Lookup grid", JEZIK_LISTA_MENU, JEZIK_LISTA_NAME, JEZIK_LISTA_TITLE, JEZIK_LISTA_CLASS, opisPredAkGodForm, bfJezik, bfJezik);
    bindLookup("Lookup free", ALLOSOBAUSTPUB_MENU, ALLOSOBAUSTPUB_NAME, ALLOSOBAUSTPUB_TITLE, ALLOSOBAUSTPUB_CLASS, izvodjacTempListaForm, bfFkAllOsobaUstPub, bfPkAllOsobaUstPub);
    bindLookup("Lookup grid", ALLOSOBAUSTPUB_LISTA_MENU, ALLOSOBAUSTPUB_LISTA_NAME, ALLOSOBAUSTPUB_LISTA_TITLE, ALLOSOBAUSTPUB_LISTA_CLASS, izvodjacTempListaForm, bfFkAllOsobaUstPub, bfPkAllOsobaUstPub);
    bindLookup("Lookup grid", GRUPAZANASTPRED_LISTA_MENU, GRUPAZANASTPRED_LISTA_NAME, GRUPAZANASTPRED_LISTA_TITLE, GRUPAZANASTPRED_LISTA_CLASS, izvodjacGrupaZaNastListaForm, bfGrupaZaNastPred1, bfGrupaZaNastPred2);
    bindLookup("Lookup grid", JEZIK_LISTA_MENU, JEZIK_LISTA_NAME, JEZIK_LISTA_TITLE, JEZIK_LISTA_CLASS, predmetAkGodJezikListaForm, bfJezik, bfJezik);
  }

  /**
   * lastChild is the child window being opened. Its name is matched against three list constants,
   * and for a match the current values are copied into the query strings of the child's default
   * form. A source field that is null is skipped, which leaves that criterion in the child
   * untouched.
   */
  protected void customizeOpening() {
    ClassicForm form = lastChild.getDefaultForm();

    // The course list gets its F.sifVU filtered by the head's F.predSifVU.
    if (lastChild.getName().equals(PRED_LISTA_NAME)) {
      ClassicForm childForm = lastChild.getDefaultForm();

      FormField ff1 = predAkGodForm.getFormField("F.predSifVU");
      WrapperField wf1 = ff1.getWrapperField();

      FormField ff2 = childForm.getFormField("F.sifVU");
      WrapperField wf2 = ff2.getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }
    }

    // The persons list gets its institution field F.sifUstanova filtered by the same head value
    // F.predSifVU.
    if (lastChild.getName().equals(ALLOSOBAUSTPUB_LISTA_NAME)) {
      ClassicForm childForm = lastChild.getDefaultForm();

      FormField ff1 = predAkGodForm.getFormField("F.predSifVU");
      WrapperField wf1 = ff1.getWrapperField();

      FormField ff2 = childForm.getFormField("F.sifUstanova");
      WrapperField wf2 = ff2.getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }
    }

    // The group list is pre-filtered from the current row of the groups form, not from the head.
    // Seven fields are copied, and F.oznGrupa is not prefilled.
    if (lastChild.getName().equals(GRUPAZANASTPRED_LISTA_NAME)) {
      ClassicForm childForm = lastChild.getDefaultForm();

      FormField ff1 = izvodjacGrupaZaNastListaForm.getFormField("F.sifVU");
      WrapperField wf1 = ff1.getWrapperField();

      FormField ff2 = childForm.getFormField("F.sifVU");
      WrapperField wf2 = ff2.getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }

      ff1 = izvodjacGrupaZaNastListaForm.getFormField("F.sifPred");
      wf1 = ff1.getWrapperField();

      ff2 = childForm.getFormField("F.sifPred");
      wf2 = ff2.getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }

      ff1 = izvodjacGrupaZaNastListaForm.getFormField("F.rbrIzvedba");
      wf1 = ff1.getWrapperField();

      ff2 = childForm.getFormField("F.rbrIzvedba");
      wf2 = ff2.getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }

      ff1 = izvodjacGrupaZaNastListaForm.getFormField("F.rbrKompIzvPred");
      wf1 = ff1.getWrapperField();

      ff2 = childForm.getFormField("F.rbrKompIzvPred");
      wf2 = ff2.getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }

      // Here the names differ. The groups form's F.akGodinaIzvKom fills the list's F.akGodina, the
      // same pairing used by bfGrupaZaNastPred1 and bfGrupaZaNastPred2. For example, a null
      // akGodinaIzvKom leaves the list's year criterion as it was.
      ff1 = izvodjacGrupaZaNastListaForm.getFormField("F.akGodinaIzvKom");
      wf1 = ff1.getWrapperField();

      ff2 = childForm.getFormField("F.akGodina");
      wf2 = ff2.getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }

      ff1 = izvodjacGrupaZaNastListaForm.getFormField("F.rbrElUstNast");
      wf1 = ff1.getWrapperField();

      ff2 = childForm.getFormField("F.rbrElUstNast");
      wf2 = ff2.getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }

      ff1 = izvodjacGrupaZaNastListaForm.getFormField("F.oznVrNast");
      wf1 = ff1.getWrapperField();

      ff2 = childForm.getFormField("F.oznVrNast");
      wf2 = ff2.getWrapperField();

      if (!wf1.isNull()) {
        wf2.setQbeString(wf1.getValue().toString());
      }
    }

  }

  /**
   * Previews report from this frame.
   */
  public void preview() {
    // The whole frame, rather than a single form, is passed to the shared master-detail report
    // previewer.
    IsvuMDFrameReportPreview.preview(this);
  }

  @Override
  protected boolean isActionPermittedByFrame(String action) {

    // Insert is refused only when every part of this condition holds. The action must be "Unesi
    // (F8)", focus must be on the groups form (compared by form name), the head must be in PODACI,
    // the performer list must be in a data state, and the current performer's F.oznOsoba must be
    // null. A group row takes F.oznOsoba from the performer through bf2a and bf2b, so it would get
    // an empty person key. In every other case the default rule decides.
    if (
      action.equals("Unesi (F8)") &&
        lastFocusedForm.getName().equals(izvodjacGrupaZaNastListaForm.getName()) &&
        predAkGodForm.getFsa().getState() == Fsa.PODACI &&
        izvodjacTempListaForm.getFsa().isDataState() &&
        izvodjacTempListaForm.getFormField("F.oznOsoba").getWrapperField().isNull()
      ) {
      return false;
    } else {
      return super.isActionPermittedByFrame(action);
    }
  }
}
