/*
 * A subject list for an appeal exam group: it passes the Ž exam type to the shared base and
 * forwards the title.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

/**
 * Predmeti ispitne grupe po žalbi.
 */
public class PredIspitGrupaIspitZalbaListaForm extends PredIspitGrupaListaForm {

	public PredIspitGrupaIspitZalbaListaForm(FormFrame frame, String title) {
		super(frame, title, "\u017d");
	}
}
