/*
 * Shows an elective group as header and, below it, the groups equivalent to it: the header's
 * F.sifIzbGrupa keys the list's F.sifIzbGrupaStari. The header and the list rows both pick groups
 * from the same list frame class, bound under two different names. customizeOpening restricts any
 * opened child that has an F.sifVU field to the header's VU.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.EkvivIzbGrupaGlavaForm;
import isvu.app.standalone.gui.form.nasprog.EkvivIzbGrupaListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Ekvivalentne izborne grupe: glava je (stara) izborna grupa, ispod su izborne grupe koje su joj
 * ekvivalentne i zamjenjuju je.
 */
public class EkvivIzbGrupaMDFrame extends ClassicFormFrame {

  /**
   * Both list constants point to the same class; the distinct names keep the header binding and
   * the row binding apart.
   */
  public static final String IZBGRUPA_LISTA_NAME = "izbGrupa_lista";
  public static final String IZBGRUPA_LISTA_TITLE = "Lista - Izborna grupa";
  public static final String IZBGRUPA_LISTA_MENU = "Lista - Izborna grupa";
  public static final String IZBGRUPA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.IzbGrupaListaFrame";
  public static final String IZBGRUPANOVI_LISTA_NAME = "izbGrupaNovi_lista";
  public static final String IZBGRUPANOVI_LISTA_TITLE = "Lista - Ekvivalentna izborna grupa";
  public static final String IZBGRUPANOVI_LISTA_MENU = "Lista - Ekvivalentna izborna grupa";
  public static final String IZBGRUPANOVI_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.IzbGrupaListaFrame";

  protected EkvivIzbGrupaGlavaForm ekvivIzbGrupaGlavaForm;
  protected EkvivIzbGrupaListaForm ekvivIzbGrupaListaForm;

  public EkvivIzbGrupaMDFrame() {
    setHelpIDString("ID_ekvivIzbGrupa");
  }

  protected void init() {
    ekvivIzbGrupaGlavaForm = new EkvivIzbGrupaGlavaForm(this) {
      protected boolean isActionPermittedRoot(String action) {
        // Preview is allowed only while the form is enabled and in the PODACI state. All other
        // actions keep the inherited rule.
        if (action.equals("Preview")) {
          return !formFsa.isDisabled() && fsa.getState() == Fsa.PODACI;
        }
        return super.isActionPermittedRoot(action);
      }
    };
    ekvivIzbGrupaListaForm = new EkvivIzbGrupaListaForm(this, "Ekvivalentne izborne grupe");

    addForm(ekvivIzbGrupaGlavaForm);
    addForm(ekvivIzbGrupaListaForm);

    SplitFrameContainer spl = new SplitFrameContainer();
    spl.addTopFrameComponent(ekvivIzbGrupaGlavaForm);
    spl.addBottomFrameComponent(ekvivIzbGrupaListaForm);
    addFrameComponent(spl);

    bindMDForms(ekvivIzbGrupaGlavaForm, ekvivIzbGrupaListaForm, new Object[] {"F.sifIzbGrupa"},
                new Object[] {"F.sifIzbGrupaStari"});

    bindList(IZBGRUPA_LISTA_NAME, IZBGRUPA_LISTA_TITLE, IZBGRUPA_LISTA_CLASS);

    Object[] bfIzbGrupa = {"F.sifIzbGrupa"};
    bindLookup("Lookup grid", IZBGRUPA_LISTA_MENU, IZBGRUPA_LISTA_NAME, IZBGRUPA_LISTA_TITLE, IZBGRUPA_LISTA_CLASS,
               ekvivIzbGrupaGlavaForm, bfIzbGrupa, bfIzbGrupa);
    // The row lookup writes the chosen group's F.sifIzbGrupa into the row's F.sifIzbGrupaNovi, so
    // the replacing group is stored apart from the header's key.
    bindLookup("Lookup grid", IZBGRUPANOVI_LISTA_MENU, IZBGRUPANOVI_LISTA_NAME, IZBGRUPANOVI_LISTA_TITLE,
               IZBGRUPANOVI_LISTA_CLASS, ekvivIzbGrupaListaForm, new Object[] {"F.sifIzbGrupaNovi"}, bfIzbGrupa);
  }

  /**
   * Izborne grupe nude se za visoko učilište glave.
   */
  protected void customizeOpening() {
    ClassicForm childForm = lastChild.getDefaultForm();
    WrapperField sifVU = ekvivIzbGrupaGlavaForm.getFormField("F.sifVU").getWrapperField();
    // Checking the child's field first lets this one rule run for every child, including forms
    // that have no F.sifVU. An empty header VU leaves the child unfiltered.
    if (!sifVU.isNull() && childForm.getFormField("F.sifVU") != null) {
      childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
    }
  }

  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }
}
