package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.stud.PraviloParcijala2ListaForm;
import isvu.app.standalone.gui.form.stud.PraviloParcijalaGlavaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Pravila parcijalnog upisa: zaglavlje je element strukture studija u nastavnom programu
 * akademske godine, detalj su pravila po semestrima. Pravila elementa iz zaglavlja kopiraju se
 * na druge elemente iste godine (PraviloParcNasProgSmjerCopyFrame), a pravila cijele ustanove
 * iz godine zaglavlja u druge akademske godine (AkGodinaPraviloParcListaFrame).
 */
public class PraviloParcijalaMDFrame extends ClassicFormFrame {

  public static final String SMJER_LISTA_NAME = "smjer_lista";
  public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_MENU = "Lista-Element strukture studija";
  public static final String SMJER_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

  public static final String NASPROGSMJERCOPY_NAME = "praviloParcNasProgSmjerCopy";
  public static final String NASPROGSMJERCOPY_TITLE = "Elementi strukture studija na koje se kopiraju pravila parcijalnog upisa";
  public static final String NASPROGSMJERCOPY_CLASS = "isvu.app.standalone.gui.frame.stud.PraviloParcNasProgSmjerCopyFrame";

  public static final String AKGODINACOPY_NAME = "akGodinaPraviloParc_lista";
  public static final String AKGODINACOPY_TITLE = "Akademske godine u koje se kopiraju pravila parcijalnog upisa";
  public static final String AKGODINACOPY_CLASS = "isvu.app.standalone.gui.frame.stud.AkGodinaPraviloParcListaFrame";

  public static final String KOPIRANJE_SMJER = "Kopiranje pravila na druge elemente";
  public static final String KOPIRANJE_AKGODINA = "Kopiranje pravila u druge ak. godine";

  protected PraviloParcijalaGlavaForm praviloParcijalaGlavaForm;
  protected PraviloParcijala2ListaForm praviloParcijala2ListaForm;

  protected void init() {
    praviloParcijalaGlavaForm = new PraviloParcijalaGlavaForm(this);
    praviloParcijala2ListaForm = new PraviloParcijala2ListaForm(this, "Pravila parcijalnog upisa po semestrima");

    // praviloParcijalaGlavaForm je MASTER forma (podrazumijevana), praviloParcijala2ListaForm DETAIL
    addForm(praviloParcijalaGlavaForm);
    addForm(praviloParcijala2ListaForm);

    SplitFrameContainer split = new SplitFrameContainer();
    split.addTopFrameComponent(praviloParcijalaGlavaForm);
    split.addBottomFrameComponent(praviloParcijala2ListaForm);
    addFrameComponent(split);

    Object[] bfMdForms = new Object[] { "F.sifVU", "F.akGodina", "F.sifSmjer" };
    bindMDForms(praviloParcijalaGlavaForm, praviloParcijala2ListaForm, bfMdForms, bfMdForms);

    // odabir elementa strukture studija pri upitu
    Object[] bfFkSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };
    Object[] bfPkSmjer = new Object[] { "F.sifVU", "F.sifSmjer" };
    Object[] bfFkSensitiveSmjer = new Object[] { "F.sifSmjer" };
    bindLookup("Lookup grid", SMJER_LISTA_MENU, SMJER_LISTA_NAME, SMJER_LISTA_TITLE, SMJER_LISTA_CLASS,
        praviloParcijalaGlavaForm, bfFkSmjer, bfPkSmjer, bfFkSensitiveSmjer);
  }

  public void addCustomToolbarButtons() {
    addCustomToolbarButton(new ControlButton(KOPIRANJE_SMJER));
    addCustomToolbarButton(new ControlButton(KOPIRANJE_AKGODINA));
  }

  public void executeCustomAction(String action) {
    if (action.equals(KOPIRANJE_SMJER)) {
      openChild(new Object[] { NASPROGSMJERCOPY_NAME, NASPROGSMJERCOPY_TITLE, NASPROGSMJERCOPY_CLASS });
    } else if (action.equals(KOPIRANJE_AKGODINA)) {
      openChild(new Object[] { AKGODINACOPY_NAME, AKGODINACOPY_TITLE, AKGODINACOPY_CLASS });
    }
  }

  /**
   * Kopira se iz prikazanog zaglavlja: zaglavlje mora imati zapis, a pravila ne smiju biti u
   * unosu ili izmjeni.
   */
  protected boolean isActionPermittedByFrame(String action) {
    if (action.equals(KOPIRANJE_SMJER) || action.equals(KOPIRANJE_AKGODINA)) {
      return praviloParcijalaGlavaForm.getFsa().isDataState()
          && praviloParcijala2ListaForm.getFsa().isStableState();
    }
    return super.isActionPermittedByFrame(action);
  }

  /**
   * Liste za kopiranje otvaraju se modalno.
   */
  protected boolean isOpeningModal(Object[] values) {
    if (NASPROGSMJERCOPY_NAME.equals(values[0]) || AKGODINACOPY_NAME.equals(values[0]))
      return true;
    return super.isOpeningModal(values);
  }

  /**
   * Liste za kopiranje dobivaju vezu na ovaj okvir (i time upit po zaglavlju); lista elemenata
   * strukture studija nudi samo elemente ustanove iz zaglavlja.
   */
  protected void customizeOpening() {
    // setReferenca(FormFrame) tih okvira, a ne setReferenca(ClassicFormFrame) okvira ClassicFormFrame
    if (lastChild.getName().equals(NASPROGSMJERCOPY_NAME)) {
      ((PraviloParcNasProgSmjerCopyFrame) lastChild).setReferenca((FormFrame) this);
    } else if (lastChild.getName().equals(AKGODINACOPY_NAME)) {
      ((AkGodinaPraviloParcListaFrame) lastChild).setReferenca((FormFrame) this);
    } else if (lastChild.getName().equals(SMJER_LISTA_NAME)) {
      Object sifVU = praviloParcijalaGlavaForm.getFormField("F.sifVU").getRawValue();
      if (sifVU != null && sifVU.toString().trim().matches("\\d+")) {
        lastChild.getDefaultForm().getWrapper().getQBEManager()
            .setPredefinedWherePart(" smjer.sifVU = " + sifVU.toString().trim());
      }
    }
  }

  public void preview() {
    IsvuMDFrameReportPreview.preview(this);
  }
}
