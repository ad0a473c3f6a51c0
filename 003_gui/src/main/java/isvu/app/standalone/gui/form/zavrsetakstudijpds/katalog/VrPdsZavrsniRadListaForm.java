/*
 * Lists final-work kinds in a grid, with code and name, in the wrapper's default order. It mirrors
 * VrPdsZavrsniRadForm, using the same wrapper construction with no attach constraint and the same
 * two control names, but no layout newlines.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrPdsZavrsniRadWrapper;

/**
 * Lista šifarnika vrsta završnog rada za poslijediplomski studij.
 */
public class VrPdsZavrsniRadListaForm extends GridForm {

	protected VrPdsZavrsniRadWrapper vrPdsZavrsniRad;

	public VrPdsZavrsniRadListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Must run before setDefaultFormFields, which reads vrPdsZavrsniRad; the constructor keeps
		// that order.
		setWrapper(vrPdsZavrsniRad = new VrPdsZavrsniRadWrapper("vrPdsZavrsniRad", null, null, null, null));
		vrPdsZavrsniRad.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVrPdsZavrsniRadFF = new TextFormField("F.sifVrPdsZavrsniRad", "Šifra vrste završnog rada", "", 4, this);
		addFormField(sifVrPdsZavrsniRadFF, vrPdsZavrsniRad.sifVrPdsZavrsniRad);

		FormField nazVrPdsZavrsniRadFF = new TextFormField("F.nazVrPdsZavrsniRad", "Naziv vrste završnog rada", "", 50, this);
		addFormField(nazVrPdsZavrsniRadFF, vrPdsZavrsniRad.nazVrPdsZavrsniRad);
	}
}
