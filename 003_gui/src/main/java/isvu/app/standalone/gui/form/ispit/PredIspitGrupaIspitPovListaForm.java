package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

/**
 * Predmeti ispitne grupe za ispit pred povjerenstvom.
 */
public class PredIspitGrupaIspitPovListaForm extends PredIspitGrupaListaForm {

	public PredIspitGrupaIspitPovListaForm(FormFrame frame) {
		super(frame, null, "K");
	}
}
