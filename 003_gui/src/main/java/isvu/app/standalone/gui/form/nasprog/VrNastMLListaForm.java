/*
 * Lists the kinds of teaching with their code, the per-language code and name fields, standard
 * hours and group capacity. The wrapper is created, set as the fetch target and ordered before any
 * field is built, because each field binds to one of its columns.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLListaForm;
import isvu.db.wrapper.common.RowWrapperML;
import isvu.db.wrapper.nasprog.VrNastMLWrapper;

import java.util.List;

/**
 * Lista šifrarnika vrsta nastave.
 *
 */
public class VrNastMLListaForm extends MLListaForm {
  
  protected VrNastMLWrapper vrNastWrapper;
  
  public VrNastMLListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    setWrapper(vrNastWrapper = new VrNastMLWrapper());
    setFetchFields(new Object[] {vrNastWrapper});
    vrNastWrapper.setDefaultOrderBy();
  }

  public void setDefaultFormFields() {
    lengthList.add(new Integer(5));
    lengthList.add(new Integer(20));
    definirajMLListe(new String[] {"oznVrNast", "nazVrNast"});
    
    FormField oznVrNastFF = new TextFormField("F.oznVrNast",
        "Oznaka", "", 4,
        this);
    
    addFormField(oznVrNastFF, vrNastWrapper.oznVrNast);
    
    List wfieldsML = ((RowWrapperML)wrapper).getWfieldsML();
    // Pairs form and wrapper fields by position starting at 0. Even positions get an "Oznaka-"
    // prefix and odd ones a "Naziv-" prefix, which assumes each language contributes its columns
    // in the order oznVrNast, nazVrNast. For example, positions 2 and 3 are the second language's
    // code and name.
    for (int i = 0; i < ffieldsML.size(); i++) {
      FormField otherLangFF = (FormField)ffieldsML.get(i);
      WrapperField otherLangWf = (WrapperField)wfieldsML.get(i);
      
      if(i % 2 == 0) {
        otherLangFF.getPreLabel().setText("Oznaka-" + otherLangFF.getPreLabel().getText());
      } else {
        otherLangFF.getPreLabel().setText("Naziv-" + otherLangFF.getPreLabel().getText() );
      }
      addFormField(otherLangFF, otherLangWf);
    }
    
    FormField normaSatFF = new TextFormField("F.normaSat",
        "Normirano sati", "", 3, this);
    addFormField(normaSatFF, vrNastWrapper.normaSat);
    
    FormField norNasGrupaFF = new TextFormField("F.norNasGrupa",
        "Normirani kapacitet grupe", "", 3, this);
    addFormField(norNasGrupaFF, vrNastWrapper.norNasGrupa);
    
  }
}
