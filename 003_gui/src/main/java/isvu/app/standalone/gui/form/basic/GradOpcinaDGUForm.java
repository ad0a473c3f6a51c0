/*
 * Single-record form for the state geodetic register of towns and municipalities. The wrapper gets
 * an empty expand constraint and its default order, and it fetches each row together with the
 * county name reached through zupanijaDGU. Each field sits on its own row, except the county code
 * and county name, which share a row and are told apart by tooltips.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.GradOpcinaDGUWrapper;

/**
 * Forma za održavanje registra gradova i općina Državne geodetske uprave (grad/općina u županiji).
 */
public class GradOpcinaDGUForm extends FreeForm {

	protected GradOpcinaDGUWrapper gradOpcinaDGU;

	public GradOpcinaDGUForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// An empty RowWrapperExpandConstraint is passed here, not null as in the plain code-list
		// forms, and the fetch list below adds a column from the related county.
		setWrapper(gradOpcinaDGU = new GradOpcinaDGUWrapper("gradOpcinaDGU", null, null, null, new RowWrapperExpandConstraint()));
		gradOpcinaDGU.setDefaultOrderBy();
		setFetchFields(new Object[] { gradOpcinaDGU, gradOpcinaDGU.zupanijaDGU.nazZupanijaDGU });
	}

	public void setDefaultFormFields() {
		FormField sifGradOpcinaDGUFF = new TextFormField("F.sifGradOpcinaDGU", "Šifra grada/općine", "", 6, this);
		addFormField(sifGradOpcinaDGUFF, gradOpcinaDGU.sifGradOpcinaDGU);
		simpleLayoutAddNewline();

		FormField nazGradOpcinaDGUFF = new TextFormField("F.nazGradOpcinaDGU", "Naziv grada/općine", "", 40, this);
		addFormField(nazGradOpcinaDGUFF, gradOpcinaDGU.nazGradOpcinaDGU);
		simpleLayoutAddNewline();

		FormField sifZupanijaDGUFF = new TextFormField("F.sifZupanijaDGU", "Županija", "", 6, this);
		addFormField(sifZupanijaDGUFF, gradOpcinaDGU.sifZupanijaDGU);
		sifZupanijaDGUFF.setDefaultToolTip("Šifra županije");
		// The label is empty, so the tooltip is the only caption for the county name.
		FormField nazZupanijaDGUFF = new TextFormField("F.nazZupanijaDGU", "", "", 30, this);
		addFormField(nazZupanijaDGUFF, gradOpcinaDGU.zupanijaDGU.nazZupanijaDGU);
		nazZupanijaDGUFF.setDefaultToolTip("Naziv županije");
		simpleLayoutAddNewline();
	}
}
