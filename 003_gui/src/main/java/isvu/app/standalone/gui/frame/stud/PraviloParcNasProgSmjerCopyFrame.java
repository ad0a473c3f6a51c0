/*
 * Shows one list form with a "Kopiranje pravila" toolbar button. Pressing it runs the form's
 * kopiraj, refetches the head form of the PraviloParcijalaMDFrame given to setReferenca, and then
 * closes this frame.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.app.standalone.gui.form.stud.NasProgSmjerPraviloParcijala2ListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

public class PraviloParcNasProgSmjerCopyFrame extends ClassicFormFrame {
  public static final String KOPIRANJE = "Kopiranje pravila";
  public String glavaWherePart;
  protected NasProgSmjerPraviloParcijala2ListaForm nasProgSmjerPraviloParcijala2ListaForm;
  protected PraviloParcijalaMDFrame praviloParcijalaFrame = null;

  protected void init() {
    nasProgSmjerPraviloParcijala2ListaForm = new NasProgSmjerPraviloParcijala2ListaForm(this);
    addForm(nasProgSmjerPraviloParcijala2ListaForm);
    addFrameComponent(nasProgSmjerPraviloParcijala2ListaForm);

  }
  public void preview() {
      IsvuGridFormReportPreview.preview(this,"");
  }
  
  public void addCustomToolbarButtons() {
      addCustomToolbarButton(new ControlButton(KOPIRANJE));
  }

  public void executeCustomAction(String action) {
      if (action.equals(KOPIRANJE)) {
          System.out.println("executeCustomAction");
          kopiraj();
      }
  }
  /**
   * The order of steps is fixed: copy, then refresh the referenced head form so it shows the
   * copied rules, then close. If setReferenca has not been called, praviloParcijalaFrame is null.
   */
  private void kopiraj(){
      System.out.println("kopiram");
      nasProgSmjerPraviloParcijala2ListaForm.kopiraj();
      FreeForm praviloParcijalaGlavaForm = (FreeForm)praviloParcijalaFrame.getDefaultForm();
      praviloParcijalaGlavaForm.refetch();
      close();
  }
  /**
   * setReferenca.
   *
   * @param frame FormFrame
   */
  public void setReferenca(FormFrame frame) {
      // The cast requires a PraviloParcijalaMDFrame. The form must already exist, so this must be
      // called after init, because the frame is also handed to the list form through setPWP.
      praviloParcijalaFrame = (PraviloParcijalaMDFrame)frame;
      nasProgSmjerPraviloParcijala2ListaForm.setPWP(praviloParcijalaFrame);
  }

}
