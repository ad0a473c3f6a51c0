package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.DiplStudBezDipListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

/**
 * Klasa koja upravlja pogledom tj. listom svih zapisa o diplomiranju na studiju bez diplomskog rada
 */
public class DiplStudBezDipListaFrame extends ClassicFormFrame {

  
  protected DiplStudBezDipListaForm diplStudBezDipListaForm;

  
  /**
   * Only the list form is registered; this frame binds no further list and no lookups.
   */
  protected void init(){
    
    diplStudBezDipListaForm = new DiplStudBezDipListaForm(this);
    addForm(diplStudBezDipListaForm);
    addFrameComponent(diplStudBezDipListaForm);
    
  }
  
  
  /**
   * Preview metoda koja se poziva pri printanju grida s liste
   */
  @Override
  public void preview(){
    IsvuGridFormReportPreview.preview(this, "Diplomiranje na studiju bez diplomskog rada");
  }
}
