/*
 * Shows a list of rows from the orgJedSeSpajaNaAAIImenik table, each keyed by a directory code
 * (sifAAIImenik) and an organisational unit code (sifOrgJed). The unit name is not a column of
 * that table. It is a derived field computed per row by a subquery against orgJed, and the list is
 * sorted by it. The constructor builds the wrapper before the form fields, because every field
 * binds to a wrapper field that must already exist.
 */
package isvu.app.standalone.gui.form.koordinator;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.koordinator.OrgJedSeSpajaNaAAIImenikWrapper;

/**
 * Visoka učilišta čiji se korisnici autentificiraju preko imenika AAI@EduHr (glava okvira).
 */
public class OrgJedSeSpajaNaAAIImenikListaForm extends GridForm {

	protected OrgJedSeSpajaNaAAIImenikWrapper orgJedSeSpajaNaAAIImenik;

	protected CharField nazOrgJed;

	public OrgJedSeSpajaNaAAIImenikListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(orgJedSeSpajaNaAAIImenik = new OrgJedSeSpajaNaAAIImenikWrapper("orgJedSeSpajaNaAAIImenik", null, null,
				null, null));
		nazOrgJed = new CharField(orgJedSeSpajaNaAAIImenik, "nazOrgJed", "Visoko učilište", "", 100, 0, true, true);
		// The subquery is correlated on the row's sifOrgJed. If orgJed has no matching code, it
		// yields NULL and the name cell stays empty.
		nazOrgJed.setSqlExpressionSubquery("(SELECT orgJed.nazOrgJed FROM orgJed WHERE orgJed.sifOrgJed = --table--.sifOrgJed)");
		// Registering the derived field on the wrapper is what lets the ordering and fetch lists
		// below refer to it.
		orgJedSeSpajaNaAAIImenik.addWrapperField(nazOrgJed);
		// The code follows the name as a tiebreaker, so units with equal or missing names still
		// come out in a fixed order.
		orgJedSeSpajaNaAAIImenik.setOrderBy(new WrapperField[] { nazOrgJed, orgJedSeSpajaNaAAIImenik.sifOrgJed });
		// The derived name must be listed next to the wrapper, or its subquery is not selected.
		setFetchFields(new Object[] { orgJedSeSpajaNaAAIImenik, nazOrgJed });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifAAIImenik", "Imenik", "", 6, this), orgJedSeSpajaNaAAIImenik.sifAAIImenik,
				false, true);
		addFormField(new TextFormField("F.sifOrgJed", "Visoko učilište", "", 6, this), orgJedSeSpajaNaAAIImenik.sifOrgJed);
		addFormField(new TextFormField("F.nazOrgJed", "Naziv", "", 50, this), nazOrgJed, true, false);
	}
}
