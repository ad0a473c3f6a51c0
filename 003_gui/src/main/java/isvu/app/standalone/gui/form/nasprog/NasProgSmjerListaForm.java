package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

/**
 * Nastavni programi elemenata strukture studija visokog učilišta u akademskoj godini (s oznakom
 * zaključanosti) za okvir zaključavanja pravila prijenosa; isti stupci kao
 * {@link isvu.app.standalone.gui.form.basic.NasProgSmjerListaForm}, a okvir listu samo pregledava.
 */
public class NasProgSmjerListaForm extends isvu.app.standalone.gui.form.basic.NasProgSmjerListaForm {

	public NasProgSmjerListaForm(FormFrame frame) {
		super(frame);
	}
}
