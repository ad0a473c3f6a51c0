package isvu.app.standalone.gui.form.kontpracenje;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

/**
 * Termini provjere kontinuiranog praćenja za provjere na koje studente ne raspoređuje nastavnik
 * (Raspored2KPMDFrame); stupci i provjera ispisa kao u {@link TerminProvjeraKPListaForm}.
 */
public class TerminProvjera2KPListaForm extends TerminProvjeraKPListaForm {

	public TerminProvjera2KPListaForm(FormFrame frame, String title) {
		super(frame, title);
	}
}
