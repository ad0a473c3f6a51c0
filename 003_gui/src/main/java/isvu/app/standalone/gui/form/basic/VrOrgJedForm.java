/*
 * Single-record form over the vrOrgJed wrapper. It shows the unit-type code and name as text
 * fields and two yes/no flags, oznVU and ispodVU, as combo boxes. The constructor creates and
 * orders the wrapper, binds the four fields with a newline after each, then calls addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrOrgJedWrapper;

/**
 * Forma za održavanje šifarnika vrsta ustrojstvenih jedinica.
 */
public class VrOrgJedForm extends FreeForm {

	protected VrOrgJedWrapper vrOrgJed;

	public VrOrgJedForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrOrgJed = new VrOrgJedWrapper("vrOrgJed", null, null, null, null));
		vrOrgJed.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The two arrays are passed together to each combo box and pair by position: stored D
		// shows as Da and stored N as Ne. Keep their lengths and order in step.
		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };

		FormField sifVrOrgJedFF = new TextFormField("F.sifVrOrgJed", "Šifra vrste", "", 3, this);
		addFormField(sifVrOrgJedFF, vrOrgJed.sifVrOrgJed);
		simpleLayoutAddNewline();

		FormField nazVrOrgJedFF = new TextFormField("F.nazVrOrgJed", "Naziv vrste", "", 40, this);
		addFormField(nazVrOrgJedFF, vrOrgJed.nazVrOrgJed);
		simpleLayoutAddNewline();

		// The combo box stores a value from valDaNe in the oznVU column. The "N" argument is one
		// of those stored values.
		FormField oznVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznVU", "Djeluje kao VU u ISVU", "", 2,
				valDaNe, dispValDaNe, "N", false, this);
		addFormField(oznVUFF, vrOrgJed.oznVU);
		simpleLayoutAddNewline();

		// Built with the same arrays and arguments as oznVU, but bound to the ispodVU column.
		FormField ispodVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispodVU", "Ispod VU", "", 2,
				valDaNe, dispValDaNe, "N", false, this);
		addFormField(ispodVUFF, vrOrgJed.ispodVU);
		simpleLayoutAddNewline();
	}
}
