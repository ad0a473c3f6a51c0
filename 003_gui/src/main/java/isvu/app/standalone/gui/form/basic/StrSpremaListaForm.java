/*
 * Grid listing of the strSprema catalog with the same wrapper setup as StrSpremaForm. It registers
 * code, abbreviation and name, in that order and without layout calls, after the wrapper they bind
 * to.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.StrSpremaWrapper;

/**
 * Lista šifarnika stručnih sprema.
 */
public class StrSpremaListaForm extends GridForm {

	protected StrSpremaWrapper strSprema;

	public StrSpremaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(strSprema = new StrSpremaWrapper("strSprema", null, null, null, null));
		strSprema.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// The code gets the short label "Šifra"; the other two labels match the edit form.
		FormField sifStrSpremaFF = new TextFormField("F.sifStrSprema", "Šifra", "", 3, this);
		addFormField(sifStrSpremaFF, strSprema.sifStrSprema);

		FormField kratStrSpremaFF = new TextFormField("F.kratStrSprema", "Kratica", "", 10, this);
		addFormField(kratStrSpremaFF, strSprema.kratStrSprema);

		FormField nazStrSpremaFF = new TextFormField("F.nazStrSprema", "Naziv stručne spreme", "", 40, this);
		addFormField(nazStrSpremaFF, strSprema.nazStrSprema);
	}
}
