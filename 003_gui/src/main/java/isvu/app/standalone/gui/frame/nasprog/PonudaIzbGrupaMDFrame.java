package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.nasprog.PonudaIzbGrupaForm;

/**
 *  Frame ponude grupa izbornih predmeta u nastavnim programima (lookup grupe izbornih predmeta
 *  upisanog predmeta; uvjet na nastavni program postavlja okvir koji je lookup otvorio).
 */
public class PonudaIzbGrupaMDFrame extends ClassicFormFrame {

  // Forms
  protected PonudaIzbGrupaForm ponudaIzbGrupaForm;

  protected void init() {
    // Instantiate forms
    ponudaIzbGrupaForm = new PonudaIzbGrupaForm(this);

    // Add forms
    addForm(ponudaIzbGrupaForm);

    // Init primitive form component(s)
    addFrameComponent(ponudaIzbGrupaForm);
  }
}
