/*
 * Builds a window of four linked forms: elective groups, each group's academic years, the subjects
 * in the selected year, and the execution components of the selected subject. Query conditions and
 * key values flow downward through multiform QBE connections and bindMDForms links. The copy
 * action opens a second instance of this same frame as a child, and customizeOpening gives that
 * child a back-reference through setReferenca and runs its query. Choosing a source year in the
 * child calls kopirajIzbornuGrupu on the parent and then closes the child. Until the child's
 * closeMyself clears copyFrameOpened, the parent permits no action.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.IzbGrupaAkGodinaListaForm;
import isvu.app.standalone.gui.form.nasprog.IzbGrupaMLForm;
import isvu.app.standalone.gui.form.nasprog.IzbGrupaPredOptListaForm;
import isvu.app.standalone.gui.form.nasprog.KompIzvPredOptListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.db.wrapper.basic.KompIzvPredWrapper;
import isvu.db.wrapper.nasprog.IzbGrupaPredOptWrapper;

import java.sql.SQLException;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Main form with detail forms:
 * 1.- Grupe izbornih predmeta
 * 2.- Izborne grupe u akadem. godini
 * 3.- Predmeti u grupi u akadem. godini
 * 4.- Komponente izvedbe predmeta
 */
public class IzbGrupaMDFrame extends ClassicFormFrame {
  public static final String IZBGRUPA_LISTA_NAME = "izbGrupa_lista";
  public static final String IZBGRUPA_LISTA_TITLE = "Lista - Grupa izbornih predmeta";
  public static final String IZBGRUPA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.IzbGrupaListaFrame";
  public static final String ORGJED_LISTA_NAME = "orgJed_lista";
  public static final String ORGJED_LISTA_TITLE = "Lista - visoko učilište";
  public static final String ORGJED_LISTA_MENU = "Lista - visoko učilište";
  public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.UserVUListaFrame";
  public static final String IZVPRED_NAME = "izvPred";
  public static final String IZVPRED_TITLE = "Izvedba predmeta";
  public static final String IZVPRED_MENU = "Izvedba predmeta";
  public static final String IZVPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.IzvPredLookupFrame";
  /**
   * The IZBGRUPA_* constants name this very class, so the copy action opens another
   * IzbGrupaMDFrame as a child, and customizeOpening recognises that child by IZBGRUPA_NAME.
   */
  public static final String IZBGRUPA_NAME = "izbGrupa";
  public static final String IZBGRUPA_TITLE = "Odabir izborne grupe iz koje će se kopirati predmeti";
  public static final String IZBGRUPA_MENU = "Odabir izborne grupe iz koje će se kopirati predmeti";
  public static final String IZBGRUPA_CLASS = "isvu.app.standalone.gui.frame.nasprog.IzbGrupaMDFrame";


  protected IzbGrupaMLForm izbGrupaMLForm;
  protected IzbGrupaPredOptListaForm izbGrupaPredOptListaForm;
  protected KompIzvPredOptListaForm kompIzvPredListaForm;
  protected IzbGrupaAkGodinaListaForm izbGrupaAkGodinaListaForm;

  /**
   * Set only in a child opened for copying, where it points back at the parent that receives the
   * subjects; it stays null in a frame opened normally, and closeMyself relies on that.
   */
  public IzbGrupaMDFrame izbGrupaMDFrameZaKopiranje;
  /**
   * Created only when getGuiVersion() is 1; in other versions it stays null and a sidebar link
   * with the same label is used instead.
   */
  public ControlButton kopirajOdaberiButton;
  /**
   * Set on the parent when the copy child opens and cleared by the child's closeMyself; while it
   * is true, isActionPermittedByFrame refuses every action name.
   */
  public boolean copyFrameOpened = false;

  /**
   * Each label is also used as the button's name and action command, so executeCustomAction and
   * isActionPermittedByFrame match on these exact strings.
   */
  private String KOPIRANJE_PREDMETA = "Kopiranje predmeta";
  private String ODABIR_PREDMETA = "Odabir predmeta";

    public IzbGrupaMDFrame() {
        setHelpIDString("ID_grupe_izbornih_predmeta");
    }

  @Override
    protected void init() {
    izbGrupaMLForm = new IzbGrupaMLForm(this) {
      @Override
        protected boolean isActionPermittedRoot(String name) {
        if (name.equals("Preview")) {
          // Preview is allowed only when the form is enabled and its fsa is in the PODACI state;
          // every other action is decided by the superclass.
          return !formFsa.isDisabled() && (fsa.getState() == Fsa.PODACI);
        }
        return super.isActionPermittedRoot(name);
      }
    };
    izbGrupaPredOptListaForm = new IzbGrupaPredOptListaForm(this, "Predmeti u grupi u akademskoj godini");
    kompIzvPredListaForm = new KompIzvPredOptListaForm(this, "Komponente izvedbe predmeta");
    izbGrupaAkGodinaListaForm = new IzbGrupaAkGodinaListaForm(this);

    addForm(izbGrupaMLForm);
    addForm(izbGrupaPredOptListaForm);
    addForm(kompIzvPredListaForm);
    addForm(izbGrupaAkGodinaListaForm);

    // QBE chain: conditions entered on the master pass by path to the year list, and from there to
    // the subject list.
    izbGrupaAkGodinaListaForm.setMultiFormQueryEnabled(true);
    izbGrupaMLForm.addMultiformQbeConnection(izbGrupaAkGodinaListaForm, "/izbGrupaAkGodina/izbGrupa");
    izbGrupaPredOptListaForm.setMultiFormQueryEnabled(true);
    izbGrupaAkGodinaListaForm.addMultiformQbeConnection(izbGrupaPredOptListaForm,
                                                                         "/izbGrupaPred/izbGrupaAkGodina");
    IzbGrupaPredOptWrapper masterWrapper = (IzbGrupaPredOptWrapper) izbGrupaPredOptListaForm.getWrapper();
    KompIzvPredWrapper wrapperNHead = (KompIzvPredWrapper) kompIzvPredListaForm.getWrapper();
    kompIzvPredListaForm.setMultiFormQueryEnabled(true);
    // The component list is connected by field pairs rather than a path (hence null): sifPred maps
    // to sifPred and rbrIzvedba to rbrIzvedba, matched by array position.
    izbGrupaPredOptListaForm.addMultiformQbeConnection(kompIzvPredListaForm, null,
                                                                      new WrapperField[] {
                                                                      masterWrapper.sifPred,
                                                                      masterWrapper.rbrIzvedba},
                                                                      new WrapperField[] {
                                                                      wrapperNHead.sifPred,
                                                                      wrapperNHead.rbrIzvedba});
    // Nested splits: subjects sit over components, the year list sits over that pair, and the
    // master form sits over everything.
    SplitFrameContainer sp0 = new SplitFrameContainer();
    sp0.addTopFrameComponent(izbGrupaPredOptListaForm);
    sp0.addBottomFrameComponent(kompIzvPredListaForm);

    SplitFrameContainer sp3 = new SplitFrameContainer(1);
    sp3.addTopFrameComponent(izbGrupaAkGodinaListaForm);
    sp3.addBottomFrameComponent(sp0);

    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(izbGrupaMLForm);
    spl.addBottomFrameComponent(sp3);

    addFrameComponent(spl);

    // mdBinder setup
    Object[] bf = {"F.sifIzbGrupa"};
    // Master-detail keys widen at each level: sifIzbGrupa for years, sifIzbGrupa plus akGodina for
    // subjects, and sifPred plus rbrIzvedba for components. Each array is used for both sides, so
    // the field names must match in both forms.
    bindMDForms(izbGrupaMLForm, izbGrupaAkGodinaListaForm, bf, bf);
    Object[] bf2 = {"F.sifIzbGrupa", "F.akGodina"};
    bindMDForms(izbGrupaAkGodinaListaForm, izbGrupaPredOptListaForm, bf2, bf2);
    Object[] bf1 = {"F.sifPred", "F.rbrIzvedba"};
    bindMDForms(izbGrupaPredOptListaForm, kompIzvPredListaForm, bf1, bf1);

    // lookups setup
    bindList(IZBGRUPA_LISTA_NAME, //id lookupa
             IZBGRUPA_LISTA_TITLE, //title
             IZBGRUPA_LISTA_CLASS //clss name
             );

    //OrgJed
    Object[] bfFkOrgJed = {"F.sifVU"};
    Object[] bfPkOrgJed = {"F.sifOrgJed"};
    // The master form's sifVU field is paired with sifOrgJed in the institution list opened by
    // this grid lookup.
    bindLookup("Lookup grid", //lookup type
               ORGJED_LISTA_TITLE, //title
               ORGJED_LISTA_NAME, //id lookupa
               ORGJED_LISTA_MENU,
               ORGJED_LISTA_CLASS, //requested frame class
               izbGrupaMLForm, bfFkOrgJed, bfPkOrgJed //naziv lookup parametra u requested objektu i vrijednosti na aktivnom objektu
               );

    Object[] bfIzvPred = {"F.sifPred", "F.rbrIzvedba"};
    // Free lookup from the subject list to the course execution frame, keyed on sifPred and
    // rbrIzvedba on both sides.
    bindLookup("Lookup free", //lookup type
               IZVPRED_TITLE, //title
               IZVPRED_NAME, //id lookupa
               IZVPRED_MENU,
               IZVPRED_CLASS, //requested frame class
               izbGrupaPredOptListaForm, bfIzvPred, bfIzvPred //naziv lookup parametra u requested objektu i vrijednosti na aktivnom objektu
               );
  }

  @Override
    public void addCustomToolbarButtons() {
      if (GUIApplicationContext.getGuiVersion() == 1){
        kopirajOdaberiButton = new ControlButton(KOPIRANJE_PREDMETA);
        addCustomToolbarButton(kopirajOdaberiButton);
      }
      else{
        // In this branch kopirajOdaberiButton is never created, so setReferenca must fetch the
        // link by its KOPIRANJE_PREDMETA name.
        addCustomSideBarTaskPane("Dodatni postupci", new JComponent[] {createLinkButtonForSideBar(KOPIRANJE_PREDMETA)});

      }
  }

  /**
   * Called by the parent's customizeOpening on the child. It relabels the copy control to
   * ODABIR_PREDMETA, so the same control in the child takes the selection branch of
   * executeCustomAction.
   */
  public void setReferenca(IzbGrupaMDFrame frame) {
    izbGrupaMDFrameZaKopiranje = frame;
      if (GUIApplicationContext.getGuiVersion() == 1) {
        kopirajOdaberiButton.setName(ODABIR_PREDMETA);
        kopirajOdaberiButton.setActionCommand(ODABIR_PREDMETA);
        kopirajOdaberiButton.setText(ODABIR_PREDMETA);
      }
      else{
        AbstractButton button = getToolbarButton(KOPIRANJE_PREDMETA);
        button.setName(ODABIR_PREDMETA);
        button.setActionCommand(ODABIR_PREDMETA);
        button.setText(ODABIR_PREDMETA);

      }

  }

  @Override
    public boolean isActionPermittedByFrame(String name) {
    // Copying needs a row in the year list, which serves as the target, and all four forms in a
    // stable state.
    if (name.equals(KOPIRANJE_PREDMETA)) {
      if (!izbGrupaAkGodinaListaForm.getGridFsa().isDataState() ||
          !izbGrupaAkGodinaListaForm.getGridFsa().isStableState() ||
          !izbGrupaMLForm.getFsa().isStableState() ||
          !izbGrupaPredOptListaForm.getGridFsa().isStableState() ||
          !kompIzvPredListaForm.getGridFsa().isStableState()) {
        return false;
      }
    }
    else if (name.equals(ODABIR_PREDMETA)) {
      // In the child, choosing needs the subject list to hold data and be stable.
      if (!izbGrupaPredOptListaForm.getFsa().isDataState() ||
          !izbGrupaPredOptListaForm.getFsa().isStableState()) {
        return false;
      }
    }
    // This check applies to every action name, not only the two custom ones, so the parent is
    // frozen while its copy child is open.
    if (copyFrameOpened) {
      return false;
    }
    return super.isActionPermittedByFrame(name);
  }

  @Override
    public void executeCustomAction(String name) {
    if (name.equals(KOPIRANJE_PREDMETA)) {
      // Name, title and class of the child to open; the class is this same frame.
      Object[] values = {
          IZBGRUPA_NAME,
          IZBGRUPA_TITLE,
          IZBGRUPA_CLASS};
      openChild(values);
      copyFrameOpened = true;
    }
    else if (name.equals(ODABIR_PREDMETA)) {
      // Runs in the child. Its selected group and year are the copy source, and the parent copies
      // into its own selected year. close() then leads to closeMyself, which clears the parent's
      // flag.
      izbGrupaMDFrameZaKopiranje.kopirajIzbornuGrupu(
          izbGrupaAkGodinaListaForm.getFormField("F.sifIzbGrupa").getWrapperField().getIntValue(),
          izbGrupaAkGodinaListaForm.getFormField("F.akGodina").getWrapperField().getIntValue());
      close();
    }
    // The superclass is called for every name, including the two handled above.
    super.executeCustomAction(name);
  }

  @Override
    protected void customizeOpening() {
    // lastChild is the frame that was just opened. A copy child gets its back-reference, then a
    // query is started and confirmed at once so it opens showing data.
    ClassicForm childForm = lastChild.getDefaultForm();
    if (lastChild.getName().equals(IZBGRUPA_NAME)) {
      ( (IzbGrupaMDFrame) lastChild).setReferenca(this);
      childForm.initQuery(false);
      childForm.confirmQuery(false);
    }
  }

  @Override
    public void closeMyself() {
    // Only a copy child has a non-null reference, so only closing a child re-enables the parent's
    // actions.
    if (izbGrupaMDFrameZaKopiranje != null) {
      izbGrupaMDFrameZaKopiranje.copyFrameOpened = false;
    }
      super.closeMyself();
  }

  /**
   * The arguments are the source group and year; the target is this frame's selected year row.
   * Each source subject row is re-inserted with the target's quoted group and year, carrying
   * sifPred, rbrIzvedba, maxBrojStud and napomenaUpisStudomat. NOT EXISTS skips subjects whose
   * sifPred is already in the target. For example, if the source has subjects A and B and the
   * target already has B, only A is inserted, so repeating a copy adds nothing.
   */
  public void kopirajIzbornuGrupu(int sifIzbGrupa, int akGodina) {
    try {
      beginWork("KOPIRAJ_PREDMETE");
      DbStatement.executeUpdateAndRelease("INSERT INTO izbGrupaPred "
                        +"SELECT "
                        +izbGrupaAkGodinaListaForm.getFormField("F.sifIzbGrupa").getWrapperField().getQuotedFormatted()
                        + ", "
                        +izbGrupaAkGodinaListaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
                        + ", sifPred, rbrIzvedba, maxBrojStud, napomenaUpisStudomat "
                        +" FROM izbGrupaPred "
                        +" WHERE sifIzbGrupa = "+sifIzbGrupa+" AND akGodina = "+akGodina
                        +" AND NOT EXISTS (SELECT * "
                        +" FROM izbGrupaPred i2"
                        +" WHERE i2.sifIzbGrupa = "+izbGrupaAkGodinaListaForm.getFormField("F.sifIzbGrupa").getWrapperField().getQuotedFormatted()
                        +" AND i2.akGodina = "+izbGrupaAkGodinaListaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
                        +" AND i2.sifPred = izbGrupaPred.sifPred)"
                        );
      // The commit happens only if the insert succeeds. On SQLException the work is rolled back;
      // if the rollback also fails, its error is shown instead of the original one.
      commitWork();
    }
    catch (SQLException ex) {
      try {
        rollbackWork();
      }
      catch (SQLException ex1) {
        setMessage(ex1);
        return;
      }
      setMessage(ex);
      return;
    }
    // Reached only on success, so the year list is refetched to show the new rows.
    izbGrupaAkGodinaListaForm.refetch(false);
  }

  public void preview() {

      // Hands the whole frame to the report preview.
      IsvuMDFrameReportPreview.preview(this);

  }


}
