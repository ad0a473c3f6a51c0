/*
 * Lists program types in a grid with two columns, code and name. It uses the same wrapper, default
 * ordering and build order as the single-record form. Only the wrapper itself is fetched, because
 * no related tables are shown.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrProgramLLWrapper;

public class VrProgramLLListaForm extends GridForm {

  protected VrProgramLLWrapper vrProgramLL;

  public VrProgramLLListaForm(final FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    setWrapper(vrProgramLL = new VrProgramLLWrapper());
    vrProgramLL.setDefaultOrderBy();
    // Only the base wrapper is fetched, since both columns belong to it.
    setFetchFields(new Object[] { vrProgramLL });
  }

  public void setDefaultFormFields() {
    FormField sifVrProgramLLFF = new TextFormField("F.sifVrProgramLL", "\u0160ifra vrste programa", "", 2, this);
    addFormField(sifVrProgramLLFF, vrProgramLL.sifVrProgramLL);
    FormField nazVrProgramLLFF = new TextFormField("F.nazVrProgramLL", "Naziv vrste programa", "", 30, this);
    addFormField(nazVrProgramLLFF, vrProgramLL.nazVrProgramLL);
  }
}
