/*
 * A subject list for a written exam group: it passes exam type P to the shared base, so the
 * duplicate check counts only written groups, and forwards the title.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

/**
 * Predmeti ispitne grupe za pismeni ispit.
 */
public class PredIspitGrupaPismeniListaForm extends PredIspitGrupaListaForm {

	public PredIspitGrupaPismeniListaForm(FormFrame frame, String title) {
		super(frame, title, "P");
	}
}
