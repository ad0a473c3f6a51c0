/*
 * Grid listing over the vrOrgJed wrapper with four columns. Unlike VrOrgJedForm, the oznVU and
 * ispodVU flags are plain text fields here, so the grid shows the stored codes rather than the
 * Da/Ne labels.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrOrgJedWrapper;

/**
 * Lista šifarnika vrsta ustrojstvenih jedinica.
 */
public class VrOrgJedListaForm extends GridForm {

	protected VrOrgJedWrapper vrOrgJed;

	public VrOrgJedListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrOrgJed = new VrOrgJedWrapper("vrOrgJed", null, null, null, null));
		vrOrgJed.setDefaultOrderBy();
	}

	/**
	 * Column order follows the calls. The flag columns carry the label text without the "u ISVU"
	 * suffix used on the single-record form.
	 */
	public void setDefaultFormFields() {
		FormField sifVrOrgJedFF = new TextFormField("F.sifVrOrgJed", "Šifra vrste", "", 3, this);
		addFormField(sifVrOrgJedFF, vrOrgJed.sifVrOrgJed);

		FormField nazVrOrgJedFF = new TextFormField("F.nazVrOrgJed", "Naziv vrste", "", 40, this);
		addFormField(nazVrOrgJedFF, vrOrgJed.nazVrOrgJed);

		FormField oznVUFF = new TextFormField("F.oznVU", "Djeluje kao VU", "", 2, this);
		addFormField(oznVUFF, vrOrgJed.oznVU);

		FormField ispodVUFF = new TextFormField("F.ispodVU", "Ispod VU", "", 2, this);
		addFormField(ispodVUFF, vrOrgJed.ispodVU);
	}
}
