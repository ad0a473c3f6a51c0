/*
 * Grid list of title types with code, name and teacher-flag columns bound to a VrZvanjeWrapper
 * that uses its default ordering.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrZvanjeWrapper;

/**
 * Lista šifarnika vrsta zvanja.
 */
public class VrZvanjeListaForm extends GridForm {

	protected VrZvanjeWrapper vrZvanje;

	/**
	 * The order of the three calls matters: the wrapper must exist before the fields bind to its
	 * columns.
	 */
	public VrZvanjeListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrZvanje = new VrZvanjeWrapper("vrZvanje", null, null, null, null));
		vrZvanje.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVrZvanjeFF = new TextFormField("F.sifVrZvanje", "Šifra vrste zvanja", "", 4, this);
		addFormField(sifVrZvanjeFF, vrZvanje.sifVrZvanje);

		FormField nazVrZvanjeFF = new TextFormField("F.nazVrZvanje", "Naziv vrste zvanja", "", 40, this);
		addFormField(nazVrZvanjeFF, vrZvanje.nazVrZvanje);

		// Here the teacher flag is a plain three-character text field rather than the D/N combo of
		// VrZvanjeForm, so the label spells out the expected values.
		FormField oznNastavnikFF = new TextFormField("F.oznNastavnik", "Nastavničko (D/N)", "", 3, this);
		addFormField(oznNastavnikFF, vrZvanje.oznNastavnik);
	}
}
