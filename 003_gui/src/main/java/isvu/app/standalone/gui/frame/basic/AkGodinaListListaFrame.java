/*
 * Shows a grid of academic-year records in one AkGodinaListListaForm and adds one toolbar button
 * for copying rules. init only creates and attaches the form, with no list or lookup bindings and
 * no help ID. A PraviloParcijalaMDFrame can be kept through setReferenca.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.app.standalone.gui.form.stud.AkGodinaListListaForm;
import isvu.app.standalone.gui.frame.stud.PraviloParcijalaMDFrame;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

public class AkGodinaListListaFrame extends ClassicFormFrame {

  /**
   * Konstanta korisnicke akcije kroz aplikaciju
   */
  public static final String KOPIRANJE            = "Kopiranje pravila";

  protected AkGodinaListListaForm akGodinaListListaForm;
  
  /**
   * Stays null until setReferenca stores a frame.
   */
  protected PraviloParcijalaMDFrame praviloParcijalaMDFrame = null;


  protected void init(){
    akGodinaListListaForm = new AkGodinaListListaForm(this);
    addForm(akGodinaListListaForm);
    addFrameComponent(akGodinaListListaForm);
  }

  /**
   * Preview metoda koja se poziva pri printanju grida s liste
   */
  @Override
  public void preview() {
    IsvuGridFormReportPreview.preview(this, "");
  }

  @Override
  public void addCustomToolbarButtons() {
    addCustomToolbarButton(new ControlButton(KOPIRANJE));
  }

  /**
   * Akcije koje se izvode na dodanim gumbima
   */
  public void executeCustomAction(String ae) {
    if (ae.equals(KOPIRANJE)) {
      kopiraj();
    }
  }

  private void kopiraj() {
      System.out.println("Kopiram!!");
  }
  
  public void setReferenca(FormFrame frame) {
    // Throws ClassCastException for any other FormFrame type, while null passes the cast and
    // clears the field.
    praviloParcijalaMDFrame = (PraviloParcijalaMDFrame)frame;
  }

}
