package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.basic.VOsobaUstPubForm;

/**
 * Osoba u ustanovi (javni podaci), lookup osobe u okviru ObavljaDuznostFrame.
 */
public class VOsobaUstPubFrame extends ClassicFormFrame {

	protected VOsobaUstPubForm vOsobaUstPubForm;

	protected void init() {
		vOsobaUstPubForm = new VOsobaUstPubForm(this);
		addForm(vOsobaUstPubForm);
		addFrameComponent(vOsobaUstPubForm);
	}
}
