/*
 * Single-record form that pairs a language with a grammatical case it uses, each shown as a code
 * followed by its name. The wrapper gets an empty expand constraint instead of an attach pattern.
 * Its fetch list still names jezik.nazJezik and padez.nazPadez, and those two joined columns are
 * bound to the unlabeled name fields.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.PadezJezikWrapper;

/**
 * Forma padeža koje ima pojedini jezik (u tim padežima upisuju se nazivi na tom jeziku).
 */
public class PadezJezikForm extends FreeForm {

	protected PadezJezikWrapper padezJezik;

	public PadezJezikForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// The RowWrapperExpandConstraint is passed as constructed, with no attach pattern set on
		// it.
		setWrapper(padezJezik = new PadezJezikWrapper("padezJezik", null, null, null, new RowWrapperExpandConstraint()));
		padezJezik.setDefaultOrderBy();
		setFetchFields(new Object[] { padezJezik, padezJezik.jezik.nazJezik, padezJezik.padez.nazPadez });
	}

	public void setDefaultFormFields() {
		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, padezJezik.oznJezik);
		oznJezikFF.setDefaultToolTip("Oznaka jezika");
		// The empty label keeps the language name next to its code on one row, and the tooltip
		// says which is which.
		FormField nazJezikFF = new TextFormField("F.nazJezik", "", "", 25, this);
		addFormField(nazJezikFF, padezJezik.jezik.nazJezik);
		nazJezikFF.setDefaultToolTip("Naziv jezika");
		simpleLayoutAddNewline();

		FormField oznPadezFF = new TextFormField("F.oznPadez", "Padež", "", 2, this);
		addFormField(oznPadezFF, padezJezik.oznPadez);
		oznPadezFF.setDefaultToolTip("Oznaka padeža");
		// Same layout as the language row: the code is labelled, and the name after it has only a
		// tooltip.
		FormField nazPadezFF = new TextFormField("F.nazPadez", "", "", 25, this);
		addFormField(nazPadezFF, padezJezik.padez.nazPadez);
		nazPadezFF.setDefaultToolTip("Naziv padeža");
		simpleLayoutAddNewline();
	}
}
