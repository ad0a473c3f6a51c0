package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.KIPAkGodCopyListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Popis izvedbi predmeta (komponenti u akademskoj godini) na koje se kopiraju grupe za
 * nastavu predmeta prikazanog u GrupaZaNastPredMDFrame. Nakon kopiranja okvir grupa
 * prikazuje glave grupa predmeta na koje je kopiranje uspjelo.
 */
public class KIPAkGodCopyListaFrame extends ClassicFormFrame {

  public static final String KOPIRAJ = "Kopiraj grupe";

  protected KIPAkGodCopyListaForm kipAkGodCopyListaForm;
  protected GrupaZaNastPredMDFrame grupaZaNastPredMDFrame;

  protected void init() {
    kipAkGodCopyListaForm = new KIPAkGodCopyListaForm(this);
    addForm(kipAkGodCopyListaForm);
    addFrameComponent(kipAkGodCopyListaForm);
  }

  public void setReferenca(ClassicFormFrame frame) {
    grupaZaNastPredMDFrame = (GrupaZaNastPredMDFrame) frame;
  }

  public void preview() {
    IsvuGridFormReportPreview.preview(this, "");
  }

  public void addCustomToolbarButtons() {
    addCustomToolbarButton(new ControlButton(KOPIRAJ));
  }

  public void executeCustomAction(String action) {
    if (action.equals(KOPIRAJ)) {
      kipAkGodCopyListaForm.kopiraj();
      String wherePart = kipAkGodCopyListaForm.getWherePart();
      if (grupaZaNastPredMDFrame != null && wherePart != null && wherePart.length() > 0) {
        ClassicForm glava = grupaZaNastPredMDFrame.getDefaultForm();
        String stari = glava.getWrapper().getQBEManager().getPredefinedWherePart();
        // prikazuju se samo glave na koje je kopirano: uvjeti prethodnog upita glave ne vrijede
        glava.getWrapper().clearQbeStrings();
        glava.getWrapper().getQBEManager().setPredefinedWherePart(wherePart);
        glava.confirmQuery(true);
        glava.getWrapper().getQBEManager().setPredefinedWherePart(stari);
      }
    }
  }
}
