/*
 * Edit form for one AAI@EduHr directory. The wrapper gets a computed institution name, and rows
 * sort by directory name. The code field and the name lookup are shown on screen, but users cannot
 * type into them.
 */
package isvu.app.standalone.gui.form.koordinator;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.koordinator.AAIImenikWrapper;

/**
 * Imenik AAI@EduHr: naziv i ustanova koja ga vodi (sifMATOrgJedAAI, odabir iz popisa ustanova).
 * Ustanove koje se spajaju na imenik su detalj okvira.
 */
public class AAIImenikForm extends FreeForm {

	protected AAIImenikWrapper AAIImenik;

	protected CharField nazOrgJed;

	public AAIImenikForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// Unlike the grid lists, this wrapper receives a RowWrapperExpandConstraint as its last
		// constructor argument.
		setWrapper(AAIImenik = new AAIImenikWrapper("AAIImenik", null, null, null, new RowWrapperExpandConstraint()));
		nazOrgJed = new CharField(AAIImenik, "nazOrgJed", "Ustanova", "", 100, 0, true, true);
		// The institution name is looked up in orgJed using the row's sifMATOrgJedAAI.
		nazOrgJed.setSqlExpressionSubquery(
				"(SELECT orgJed.nazOrgJed FROM orgJed WHERE orgJed.sifOrgJed = --table--.sifMATOrgJedAAI)");
		AAIImenik.addWrapperField(nazOrgJed);
		// sifAAIImenik follows the name in the sort, so directories with equal names keep a fixed
		// order.
		AAIImenik.setOrderBy(new WrapperField[] { AAIImenik.nazAAIImenik, AAIImenik.sifAAIImenik });
		setFetchFields(new Object[] { AAIImenik, nazOrgJed });
	}

	public void setDefaultFormFields() {
		FormField sifFF = new TextFormField("F.sifAAIImenik", "Imenik", "", 6, this);
		addFormField(sifFF, AAIImenik.sifAAIImenik);
		sifFF.setDefaultToolTip("Šifra imenika (dodjeljuje je baza)");
		// According to its tooltip the database assigns the code, so the field is closed to input
		// and update.
		sifFF.setInputEnabled(false);
		sifFF.setUpdateEnabled(false);
		addFormField(new TextFormField("F.nazAAIImenik", "Naziv", "", 50, this), AAIImenik.nazAAIImenik);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.sifMATOrgJedAAI", "Ustanova koja vodi imenik", "", 6, this),
				AAIImenik.sifMATOrgJedAAI);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 50, this);
		addFormField(nazOrgJedFF, nazOrgJed);
		// sifMATOrgJedAAI stays editable; only the looked-up name next to it is closed.
		nazOrgJedFF.setInputEnabled(false);
		nazOrgJedFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
	}
}
