/*
 * Grid of the town and municipality register, set up like the single-record form: empty expand
 * constraint, default order, and a fetch list of the row plus the county name.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.GradOpcinaDGUWrapper;

/**
 * Lista registra gradova i općina Državne geodetske uprave s nazivom županije.
 */
public class GradOpcinaDGUListaForm extends GridForm {

	protected GradOpcinaDGUWrapper gradOpcinaDGU;

	public GradOpcinaDGUListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(gradOpcinaDGU = new GradOpcinaDGUWrapper("gradOpcinaDGU", null, null, null, new RowWrapperExpandConstraint()));
		gradOpcinaDGU.setDefaultOrderBy();
		// The county name is fetched along with each row, and it is bound as the last grid column.
		setFetchFields(new Object[] { gradOpcinaDGU, gradOpcinaDGU.zupanijaDGU.nazZupanijaDGU });
	}

	public void setDefaultFormFields() {
		FormField sifGradOpcinaDGUFF = new TextFormField("F.sifGradOpcinaDGU", "Šifra grada/općine", "", 6, this);
		addFormField(sifGradOpcinaDGUFF, gradOpcinaDGU.sifGradOpcinaDGU);

		FormField nazGradOpcinaDGUFF = new TextFormField("F.nazGradOpcinaDGU", "Naziv grada/općine", "", 30, this);
		addFormField(nazGradOpcinaDGUFF, gradOpcinaDGU.nazGradOpcinaDGU);

		FormField sifZupanijaDGUFF = new TextFormField("F.sifZupanijaDGU", "Županija", "", 6, this);
		addFormField(sifZupanijaDGUFF, gradOpcinaDGU.sifZupanijaDGU);

		FormField nazZupanijaDGUFF = new TextFormField("F.nazZupanijaDGU", "Naziv županije", "", 20, this);
		// Only the county name, read from the related table, is added with the flags true, false.
		// The other three fields use the plain overload.
		addFormField(nazZupanijaDGUFF, gradOpcinaDGU.zupanijaDGU.nazZupanijaDGU, true, false);
	}
}
