/*
 * Shows a grid of elective-course teaching in one ElPredGrupaIzbGrupaListaForm, with no list or
 * lookup bindings, and gives its printed preview a fixed title.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.ElPredGrupaIzbGrupaListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;

public class ElPredGrupaIzbGrupaListaFrame extends ClassicFormFrame {
  
  protected ElPredGrupaIzbGrupaListaForm elPredGrupaIzbGrupaListaForm;
  
  protected void init(){
    elPredGrupaIzbGrupaListaForm = new ElPredGrupaIzbGrupaListaForm(this);
    addForm(elPredGrupaIzbGrupaListaForm);
    addFrameComponent(elPredGrupaIzbGrupaListaForm);
  }
  
  @Override
  public void preview(){
    // The title string and this frame are passed directly to IsvuGridFormReportPreview.
    IsvuGridFormReportPreview.preview(this, "Predavanje izbornih predmeta u akademskoj godini");
  }

}
