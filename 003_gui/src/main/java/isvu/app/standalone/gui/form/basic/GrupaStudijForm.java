/*
 * Single-record form for the code list of study groupings: wrapper with its default order, then
 * code and name fields each followed by a newline, then addToForm.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.GrupaStudijWrapper;

/**
 * Forma za održavanje šifarnika grupacija studija.
 */
public class GrupaStudijForm extends FreeForm {

	protected GrupaStudijWrapper grupaStudij;

	public GrupaStudijForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// A null expand constraint is used, and only the grouping's own two columns are bound
		// below, none from a related table.
		setWrapper(grupaStudij = new GrupaStudijWrapper("grupaStudij", null, null, null, null));
		grupaStudij.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifGrupaStudijFF = new TextFormField("F.sifGrupaStudij", "Šifra grupacije studija", "", 4, this);
		addFormField(sifGrupaStudijFF, grupaStudij.sifGrupaStudij);
		simpleLayoutAddNewline();

		FormField nazGrupaStudijFF = new TextFormField("F.nazGrupaStudij", "Naziv grupacije studija", "", 40, this);
		addFormField(nazGrupaStudijFF, grupaStudij.nazGrupaStudij);
		simpleLayoutAddNewline();
	}
}
