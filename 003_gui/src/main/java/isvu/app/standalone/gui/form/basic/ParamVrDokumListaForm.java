/*
 * Builds a grid form listing document-type parameters from a ParamVrDokumWrapper. The wrapper and
 * fetch list are created first, then columns that read its nested vrDokum and paramDokument
 * objects, then addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.ParamVrDokumWrapper;

public class ParamVrDokumListaForm extends GridForm {
  protected ParamVrDokumWrapper paramVrDokum;

  public ParamVrDokumListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    setWrapper(paramVrDokum = new ParamVrDokumWrapper());
    paramVrDokum.setDefaultOrderBy();
    // Both nested wrappers are listed because the name and description columns below are read from
    // them.
    setFetchFields(new Object[] { paramVrDokum, paramVrDokum.vrDokum, 
    		paramVrDokum.paramDokument });
  }

  public void setDefaultFormFields() {
      FormField sifVrDokumFF = new TextFormField("F.sifVrDokum", "Vrsta dokumenta", "", 4, this);
      addFormField(sifVrDokumFF, paramVrDokum.sifVrDokum);
      
      // Passes an empty label, unlike the other four fields.
      FormField nazVrDokumFF = new TextFormField("F.nazVrDokum", "", "", 20, this); 
      addFormField(nazVrDokumFF, paramVrDokum.vrDokum.nazVrDokum);
      
      FormField sifVrParamFF = new TextFormField("F.sifVrParam", "Vrsta parametra", "", 4, this);
      addFormField(sifVrParamFF, paramVrDokum.sifVrParam);
      
      FormField nazVrParamFF = new TextFormField("F.nazVrParam", "Naziv vrste parametra", "", 10, this);
      addFormField(nazVrParamFF, paramVrDokum.paramDokument.nazVrParam);
      
      FormField opisVrParamFF = new TextFormField("F.opisVrParam", "Opis vrste parametra", "", 30, this);
      addFormField(opisVrParamFF, paramVrDokum.paramDokument.opisVrParam);
  }
}
