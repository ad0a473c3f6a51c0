/*
 * Builds a three-level master-detail window: a header form, a list of elective subjects under it
 * and a list of elective groups under each subject row. init creates the three forms, nests them
 * in split panes, links them for multi-form query-by-example and master-detail binding on shared
 * key fields, then registers a list view and the lookups. customizeOpening later prepares
 * whichever lookup frame is held in lastChild, copying header and subject-row values into its
 * query fields or an extra WHERE condition. It reads the form fields set up in init, so init must
 * already have run. preview hands the whole frame to the report previewer.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.ElPredGrupaIzbGrupaListaForm;
import isvu.app.standalone.gui.form.nasprog.PredGrupaIzbGrupaGlavaForm;
import isvu.app.standalone.gui.form.nasprog.PredGrupaIzbGrupaListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.db.wrapper.basic.PredGrupaIzbGrupaWrapper;
import isvu.db.wrapper.nasprog.PredGrupaIzbGrupaGlavaWrapper;

/**
 * <p>Title: PredGrupaIzbGrupaMDFrame class</p>
 *
 * <p>Description: Master-detail frame u kojem je master wrapper
 * PredGrupaIzbGrupaGlavaWrapper, a dva detail wrappera: PredGrupaIzbGrupa i
 * ElPredGrupaIzbGrupa. Frame je nasljednik od ClassicFormFrame. Frame sadrži
 * master-detail forme, listu, lookup grid-ove i lookup free-ove.</p>
 *
 */
public class PredGrupaIzbGrupaMDFrame
    extends ClassicFormFrame {

  //Naziv i tip forme koji se otvara na nižem nivou, njen naslov u izborniku,
  // naziv modula koji može otvoriti formu. Navedeno samo za odgovarajuću razinu.
  public static final String PREDGRUPAIZBGRUPAGLAVA_LISTA_NAME =
      "predGrupaIzbGrupaGlava_lista";
  public static final String PREDGRUPAIZBGRUPAGLAVA_LISTA_TITLE =
      "Lista - Izborni predmeti - kvota za više izbornih grupa";
  public static final String PREDGRUPAIZBGRUPAGLAVA_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.nasprog.PredGrupaIzbGrupaGlavaListaFrame";

  // Opseg pripadnosti master-a
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista - Visoko učilište";
  public static final String ORGJED_LISTA_MENU =
      "Lista - Visoko učilište";
  public static final String ORGJED_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

  /**
   * The NAME constants below are matched against lastChild.getName() in customizeOpening to choose
   * the filter, so renaming one changes which filtering branch a lookup gets.
   */
  public static final String POCIZVPREDAKGOD_NAME = "pred";
  public static final String POCIZVPREDAKGOD_TITLE =
      "Izborni predmet u semestru akademske godine";
  public static final String POCIZVPREDAKGOD_MENU =
      "Izborni predmet u semestru akademske godine";
  public static final String POCIZVPREDAKGOD_CLASS =
      "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";

  public static final String POCIZVPREDAKGOD_LISTA_NAME = "pocizvPredakgod_lista";
  public static final String POCIZVPREDAKGOD_LISTA_TITLE =
      "Lista - Izborni predmeti u semestru akademske godine";
  public static final String POCIZVPREDAKGOD_LISTA_MENU =
      "Lista - Izborni predmeti u semestru akademske godine";
  public static final String POCIZVPREDAKGOD_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.basic.PocIzvPredAkGodListaFrame";

  public static final String IZBGRUPA_NAME = "izbGrupa";
  public static final String IZBGRUPA_TITLE =
      "Izborna grupa u semestru akademske godine";
  public static final String IZBGRUPA_MENU =
      "Izborna grupa u semestru akademske godine";
  public static final String IZBGRUPA_CLASS =
      "isvu.app.standalone.gui.frame.nasprog.IzbGrupaMDFrame";

  public static final String IZBGRUPA_LISTA_NAME = "izbgrupalista";
  public static final String IZBGRUPA_LISTA_TITLE =
      "Lista - Izborna grupa u semestru akademske godine";
  public static final String IZBGRUPA_LISTA_MENU =
      "Lista - Izborna grupa u semestru akademske godine";
  public static final String IZBGRUPA_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.basic.IzbGrupaListaFrame";

  /**
   * Opens the same class as IZBGRUPA_LISTA_CLASS but under its own name, which lets
   * customizeOpening apply the stricter exclusion that ignores rbr to this lookup only.
   */
  public static final String IZBGRUPA2_LISTA_NAME = "izbgrupalista2";
  public static final String IZBGRUPA2_LISTA_TITLE =
      "Lista - Izborna grupa u semestru akademske godine (nedodijeljena)";
  public static final String IZBGRUPA2_LISTA_MENU =
      "Lista - Izborna grupa u semestru akademske godine (nedodijeljena)";
  public static final String IZBGRUPA2_LISTA_CLASS =
      "isvu.app.standalone.gui.frame.basic.IzbGrupaListaFrame";

  /**
   * Filled by init; customizeOpening reads the header and subject-list forms, so they must not be
   * null when a lookup opens.
   */
  protected PredGrupaIzbGrupaGlavaForm predGrupaIzbGrupaGlavaForm;
  protected PredGrupaIzbGrupaListaForm predGrupaIzbGrupaListaForm;
  protected ElPredGrupaIzbGrupaListaForm elPredGrupaIzbGrupaListaForm;

  /**
   * Only the help ID is set here; the forms are built in init, not in the constructor.
   */
  public PredGrupaIzbGrupaMDFrame() {
    setHelpIDString("ID_IzborniPredmetiUGrupiIzbornihPredmeta");
  }

  protected void init() {

    // Kreiranje forme za master wrapper
    predGrupaIzbGrupaGlavaForm = new PredGrupaIzbGrupaGlavaForm(this) {
      /** Preview je dozvoljen samo ako forma nije onemogućena i stanje je 1. */
      protected boolean isActionPermittedRoot(String action) {
        // Any other action falls through to the parent's rule, so only Preview gets the extra
        // check on the disabled flag and the Fsa.PODACI state.
        if (action.equals("Preview")) {
          return (!formFsa.isDisabled() && fsa.getState() == Fsa.PODACI);
        }
        else {
          return super.isActionPermittedRoot(action);
        }
      }
    };

    // 2. Kreiranje forme predGrupaIzbGrupaListaForm
    predGrupaIzbGrupaListaForm = new PredGrupaIzbGrupaListaForm(this, "Izborni predmeti");

    // Third level: each row here hangs off the currently selected subject row in
    // predGrupaIzbGrupaListaForm.
    elPredGrupaIzbGrupaListaForm = new ElPredGrupaIzbGrupaListaForm(this, "Izborne grupe");

    // Dodavanje pojedinih OBRAZACA
    addForm(predGrupaIzbGrupaGlavaForm);
    // All three forms are registered before the splits, bindings and lookups below refer to them.
    addForm(predGrupaIzbGrupaListaForm);
    addForm(elPredGrupaIzbGrupaListaForm);

    // Stvaranje splitova
    SplitFrameContainer spl = new SplitFrameContainer();
    // The inner split puts subjects above groups; the outer split puts the header above that pair,
    // giving a header, subjects, groups stack from top to bottom.
    spl.addTopFrameComponent(predGrupaIzbGrupaListaForm);
    spl.addBottomFrameComponent(elPredGrupaIzbGrupaListaForm);
    SplitFrameContainer sp2 = new SplitFrameContainer();
    sp2.addTopFrameComponent(predGrupaIzbGrupaGlavaForm);
    sp2.addBottomFrameComponent(spl);
    addFrameComponent(sp2);

    /** Master forme treba omogućiti multiform QBE i uspostaviti vezu s
     * detail formama. */
    elPredGrupaIzbGrupaListaForm.setMultiFormQueryEnabled(true);
    // The path string names how group rows relate to subject rows for queries across both forms;
    // the group form must have multi-form query enabled first.
    predGrupaIzbGrupaListaForm.addMultiformQbeConnection(
        elPredGrupaIzbGrupaListaForm, "/elPredGrupaIzbGrupa/predGrupaIzbGrupa");

    PredGrupaIzbGrupaGlavaWrapper masterWrapper = (PredGrupaIzbGrupaGlavaWrapper)
        predGrupaIzbGrupaGlavaForm.getWrapper();
    PredGrupaIzbGrupaWrapper wrapperNHead = (PredGrupaIzbGrupaWrapper)
        predGrupaIzbGrupaListaForm.getWrapper();
    predGrupaIzbGrupaListaForm.setMultiFormQueryEnabled(true);
    // The null argument is used in place of a path; instead the header's akGodina and
    // pocRbrElUstNast are paired positionally with the same fields of the subject wrapper.
    predGrupaIzbGrupaGlavaForm.addMultiformQbeConnection(
        predGrupaIzbGrupaListaForm,
        null,
        new WrapperField[] {
        masterWrapper.akGodina, masterWrapper.pocRbrElUstNast},
        new WrapperField[] {
        wrapperNHead.akGodina, wrapperNHead.pocRbrElUstNast});
    // Keeps the multi-form query condition on the group wrapper, so a query started from the
    // subject form continues to restrict the groups.
    elPredGrupaIzbGrupaListaForm.getWrapper().setRetainMFQbeCond(true);

    // Povezivanje master i detail formi
    Object[] bf1 = new Object[] {
        "F.akGodina",
        "F.pocRbrElUstNast"};
    // The same two field names serve as both master and detail keys, so subject rows follow the
    // header's akGodina and pocRbrElUstNast.
    bindMDForms(predGrupaIzbGrupaGlavaForm, predGrupaIzbGrupaListaForm, bf1, bf1);

    Object[] bf2 = new Object[] {
        "F.sifPred",
        "F.rbrIzvedba",
        "F.akGodina",
        "F.pocRbrElUstNast",
        "F.rbr"};
    // Five keys, including rbr, tie each group row to one subject row, not just to a subject and
    // its execution.
    bindMDForms(predGrupaIzbGrupaListaForm, elPredGrupaIzbGrupaListaForm, bf2, bf2);

    // Definiranje master wrappera u obliku liste
    bindList(PREDGRUPAIZBGRUPAGLAVA_LISTA_NAME,
        PREDGRUPAIZBGRUPAGLAVA_LISTA_TITLE,
        PREDGRUPAIZBGRUPAGLAVA_LISTA_CLASS
        );

    // Each array lists form field names and is passed as the key pair of a lookup, twice when the
    // names match on both sides.
    Object bfFkOrgJed[], bfPkOrgJed[], bfIzvPred[], bfPocIzvPredAkGod[];
    Object bfIzbGrupaAkGodina[], bfIzbGrupa[];

    bfFkOrgJed = new Object[] {
        "F.sifVU"};
    bfPkOrgJed = new Object[] {
        "F.sifOrgJed"};
    bfIzvPred = new Object[] {
        "F.sifPred",
        "F.rbrIzvedba"};
    bfPocIzvPredAkGod = new Object[] {
        "F.sifPred",
        "F.rbrIzvedba",
        "F.akGodina",
        "F.pocRbrElUstNast"};
    bfIzbGrupaAkGodina = new Object[] {
        "F.sifIzbGrupa",
        "F.akGodina"};
    bfIzbGrupa = new Object[] {
        "F.sifIzbGrupa"};
    // Only lookup attached to the header: the header's F.sifVU is paired with F.sifOrgJed of the
    // higher-education institution list.
    bindLookup("Lookup grid", // naziv
               ORGJED_LISTA_MENU, // naslov u izborniku
               ORGJED_LISTA_NAME, // naziv forme
               ORGJED_LISTA_TITLE, // naslov ove forme u frame-u
               ORGJED_LISTA_CLASS, // klasa u pozadini koja rješava odgovarajući opseg
               predGrupaIzbGrupaGlavaForm, // master forma u kojoj se poziva
               bfFkOrgJed, bfPkOrgJed);

    // This lookup and the one at "izbGrupaAkGodinaLista" pass an extra name before the key arrays,
    // unlike the plain list lookups.
    bindLookup("Lookup free",
               POCIZVPREDAKGOD_MENU, POCIZVPREDAKGOD_NAME, POCIZVPREDAKGOD_TITLE,
               POCIZVPREDAKGOD_CLASS,
               predGrupaIzbGrupaListaForm, "izvPredLista", bfIzvPred, bfIzvPred);
    bindLookup("Lookup free",
               POCIZVPREDAKGOD_LISTA_MENU, POCIZVPREDAKGOD_LISTA_NAME,
               POCIZVPREDAKGOD_LISTA_TITLE, POCIZVPREDAKGOD_LISTA_CLASS,
               predGrupaIzbGrupaListaForm, bfPocIzvPredAkGod, bfPocIzvPredAkGod);
    // Group lookups key on sifIzbGrupa with akGodina; the two list variants below key on
    // sifIzbGrupa alone.
    bindLookup("Lookup free",
               IZBGRUPA_MENU, IZBGRUPA_NAME, IZBGRUPA_TITLE, IZBGRUPA_CLASS,
               elPredGrupaIzbGrupaListaForm, "izbGrupaAkGodinaLista",
               bfIzbGrupaAkGodina, bfIzbGrupaAkGodina);
    bindLookup("Lookup free",
               IZBGRUPA_LISTA_MENU, IZBGRUPA_LISTA_NAME, IZBGRUPA_LISTA_TITLE,
               IZBGRUPA_LISTA_CLASS, elPredGrupaIzbGrupaListaForm, bfIzbGrupa, bfIzbGrupa);
    bindLookup("Lookup free",
               IZBGRUPA2_LISTA_MENU, IZBGRUPA2_LISTA_NAME, IZBGRUPA2_LISTA_TITLE,
               IZBGRUPA2_LISTA_CLASS, elPredGrupaIzbGrupaListaForm, bfIzbGrupa, bfIzbGrupa);

  } // init

  protected void customizeOpening() {
    // Every lookup child is assumed to have an F.sifVU field, since it is read here before any
    // name check.
    ClassicForm childForm = lastChild.getDefaultForm();
    WrapperField wf1 = predGrupaIzbGrupaGlavaForm.getFormField("F.sifVU").getWrapperField();
    WrapperField wf2 = predGrupaIzbGrupaGlavaForm.getFormField("F.akGodina").getWrapperField();
    WrapperField wf3 = predGrupaIzbGrupaGlavaForm.getFormField("F.pocRbrElUstNast").getWrapperField();
    WrapperField wf4 = childForm.getFormField("F.sifVU").getWrapperField();
    // A header sifVU of, say, 12 becomes the QBE string "12" in the child; with a null sifVU the
    // child's field is left as it was.
    if (!wf1.isNull()) {
      wf4.setQbeString(wf1.getValue().toString());
    }

    // Restricts the subject lookup to subjects that have a pocIzvPredAkGod row for the header's
    // year and pocRbrElUstNast; with 5 and 1 the condition ends in "akGodina = 5 AND
    // pocRbrElUstNast = 1)".
    if (lastChild.getName().equals(POCIZVPREDAKGOD_NAME)) {
      String dodatniUvjet = " EXISTS (SELECT * FROM pocIzvPredAkGod "
          + " WHERE pocIzvPredAkGod.sifPred = pred.sifPred"
          + " AND pocIzvPredAkGod.akGodina = " + wf2.getValue()
          + " AND pocIzvPredAkGod.pocRbrElUstNast = " + wf3.getValue() + ")";
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
    }
    // The list lookup is filtered through QBE strings instead of a WHERE part, and each field is
    // copied only when the header value is not null.
    if (lastChild.getName().equals(POCIZVPREDAKGOD_LISTA_NAME)) {
      WrapperField wf5 = childForm.getFormField("F.akGodina").getWrapperField();
      if (!wf2.isNull()) {
        wf5.setQbeString(wf2.getValue().toString());
      }
      wf5 = childForm.getFormField("F.pocRbrElUstNast").getWrapperField();
      if (!wf3.isNull()) {
        wf5.setQbeString(wf3.getValue().toString());
      }
    }
    // All three group lookups share one base condition, built from the header values and the
    // selected subject row.
    if (lastChild.getName().equals(IZBGRUPA_NAME) ||
        lastChild.getName().equals(IZBGRUPA_LISTA_NAME) ||
        lastChild.getName().equals(IZBGRUPA2_LISTA_NAME)) {
      String dodatniUvjet = new String();
      WrapperField wf5 = predGrupaIzbGrupaListaForm.getFormField("F.sifPred").
          getWrapperField();
      WrapperField wf6 = predGrupaIzbGrupaListaForm.getFormField("F.rbrIzvedba").
          getWrapperField();
      WrapperField wf7 = predGrupaIzbGrupaListaForm.getFormField("F.rbr").
          getWrapperField();
      // Offers only groups offered on a study-programme direction of the header's institution and
      // year whose getrbrelustnast result equals the header's pocRbrElUstNast, and which contain
      // the selected subject and execution.
      dodatniUvjet = " EXISTS (SELECT * FROM nasProgSmjer, ponudaIzbGrupa, izbGrupaPred, smjer"
          + " WHERE nasProgSmjer.sifNasProgSmjer = ponudaIzbGrupa.sifNasProgSmjer"
          + " AND ponudaIzbGrupa.sifIzbGrupa = izbGrupaPred.sifIzbGrupa"
          + " AND ponudaIzbGrupa.akGodina = izbGrupaPred.akGodina"
          + " AND izbGrupaPred.sifIzbGrupa = izbGrupa.sifIzbGrupa"
          + " AND nasProgSmjer.sifVU = smjer.sifVU"
          + " AND nasProgSmjer.sifSmjer = smjer.sifSmjer"
          + " AND nasProgSmjer.sifVU = " + wf1.getValue()
          + " AND nasProgSmjer.akGodina = " + wf2.getValue()
          + " AND getrbrelustnast (smjer.oznElUstNast, nasProgSmjer.rbrelustnastupis) = " +
          wf3.getValue()
          + " AND izbGrupaPred.sifPred = " + wf5.getValue()
          + " AND izbGrupaPred.rbrIzvedba = " + wf6.getValue() + ")";

      // When the group grid is in UNOS or IZMJENA, groups already linked to this exact subject row
      // (same rbr) are hidden; in other grid states existing links stay visible.
      if ( (lastChild.getName().equals(IZBGRUPA_NAME) ||
            lastChild.getName().equals(IZBGRUPA_LISTA_NAME)) &&
          (elPredGrupaIzbGrupaListaForm.getGridFsaState() == Fsa.UNOS ||
           elPredGrupaIzbGrupaListaForm.getGridFsaState() == Fsa.IZMJENA)) {
        // Samo one grupe kojima nije predmet još pridružen
        dodatniUvjet += " AND NOT EXISTS (SELECT * FROM elPredGrupaIzbGrupa"
            + " WHERE elPredGrupaIzbGrupa.akGodina = " + wf2.getValue()
            + " AND elPredGrupaIzbGrupa.pocRbrElUstNast = " + wf3.getValue()
            + " AND elPredGrupaIzbGrupa.sifPred = " + wf5.getValue()
            + " AND elPredGrupaIzbGrupa.rbrIzvedba = " + wf6.getValue()
            + " AND elPredGrupaIzbGrupa.rbr = " + wf7.getValue()
            + " AND elPredGrupaIzbGrupa.sifIzbGrupa = izbGrupa.sifIzbGrupa)";
      }
      // The second list drops the rbr test, so a group linked to the subject under any rbr is
      // hidden while entering or editing.
      if (lastChild.getName().equals(IZBGRUPA2_LISTA_NAME) &&
          (elPredGrupaIzbGrupaListaForm.getGridFsaState() == Fsa.UNOS ||
           elPredGrupaIzbGrupaListaForm.getGridFsaState() == Fsa.IZMJENA)) {
        // Samo one grupe kojima predmet nije pridružen ni pod kojim rednim brojem
        dodatniUvjet += " AND NOT EXISTS (SELECT * FROM elPredGrupaIzbGrupa"
            + " WHERE elPredGrupaIzbGrupa.akGodina = " + wf2.getValue()
            + " AND elPredGrupaIzbGrupa.pocRbrElUstNast = " + wf3.getValue()
            + " AND elPredGrupaIzbGrupa.sifPred = " + wf5.getValue()
            + " AND elPredGrupaIzbGrupa.rbrIzvedba = " + wf6.getValue()
            + " AND elPredGrupaIzbGrupa.sifIzbGrupa = izbGrupa.sifIzbGrupa)";
      }
      // The condition is rebuilt on every opening from the current header and subject values, so
      // it reflects the row selected at that moment.
      childForm.getWrapper().getQBEManager().setPredefinedWherePart(dodatniUvjet);
    }
  } // customizeOpening

  /**
   * Reporting is delegated entirely to IsvuMDFrameReportPreview, which receives this frame.
   */
  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }

}
