package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.PrekidForm;

/**
 * Prekid studija (izbornik Upis godine i akcija 'Prekid studija' okvira upisa godine, koji formi
 * "prekid" postavlja studenta i akademsku godinu te je otvara u upitu ili unosu).
 */
public class PrekidMDFrame extends ClassicFormFrame {

	protected PrekidForm prekidForm;

	protected void init() {
		prekidForm = new PrekidForm(this);
		addForm(prekidForm);
		addFrameComponent(prekidForm);
	}
}
