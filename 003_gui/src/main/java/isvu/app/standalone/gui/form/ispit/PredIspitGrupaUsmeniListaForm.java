package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

/**
 * Predmeti ispitne grupe za usmeni ispit.
 */
public class PredIspitGrupaUsmeniListaForm extends PredIspitGrupaListaForm {

	public PredIspitGrupaUsmeniListaForm(FormFrame frame) {
		super(frame, null, "U");
	}
}
