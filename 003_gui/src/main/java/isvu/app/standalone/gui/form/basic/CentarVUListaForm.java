/*
 * Grid of institution centres with institution, mark and name columns. It uses the same widths as
 * the edit form but a shorter label for the mark. The constructor order is fixed: the wrapper must
 * exist before the columns bind to its fields, and addToForm runs once they are all registered.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.CentarVUWrapper;

/**
 * Lista šifarnika centara visokog učilišta.
 */
public class CentarVUListaForm extends GridForm {

	protected CentarVUWrapper centarVU;

	public CentarVUListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(centarVU = new CentarVUWrapper("centarVU", null, null, null, null));
		centarVU.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, centarVU.sifVU);

		FormField oznCentarVUFF = new TextFormField("F.oznCentarVU", "Oznaka", "", 2, this);
		addFormField(oznCentarVUFF, centarVU.oznCentarVU);

		FormField nazCentarVUFF = new TextFormField("F.nazCentarVU", "Naziv centra", "", 30, this);
		addFormField(nazCentarVUFF, centarVU.nazCentarVU);
	}
}
