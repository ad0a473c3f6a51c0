/*
 * Grid of language and grammatical case pairs: the two codes are shown together with their names,
 * which are read through the joined jezik and padez rows. The wrapper setup matches the
 * single-record PadezJezikForm, including the empty expand constraint and the same three fetch
 * entries.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.PadezJezikWrapper;

/**
 * Lista padeža koje ima pojedini jezik (za odabir jezika i padeža naziva).
 */
public class PadezJezikListaForm extends GridForm {

	protected PadezJezikWrapper padezJezik;

	public PadezJezikListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(padezJezik = new PadezJezikWrapper("padezJezik", null, null, null, new RowWrapperExpandConstraint()));
		setFetchFields(new Object[] { padezJezik, padezJezik.jezik.nazJezik, padezJezik.padez.nazPadez });
	}

	public void setDefaultFormFields() {
		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, padezJezik.oznJezik);

		FormField nazJezikFF = new TextFormField("F.nazJezik", "Naziv jezika", "", 20, this);
		// The joined name columns use the (true, false) flag pair, while the code columns use the
		// two-argument overload.
		addFormField(nazJezikFF, padezJezik.jezik.nazJezik, true, false);

		FormField oznPadezFF = new TextFormField("F.oznPadez", "Padež", "", 2, this);
		addFormField(oznPadezFF, padezJezik.oznPadez);

		FormField nazPadezFF = new TextFormField("F.nazPadez", "Naziv padeža", "", 20, this);
		// Both names are 20 wide here, against 25 in the single-record form.
		addFormField(nazPadezFF, padezJezik.padez.nazPadez, true, false);
	}
}
