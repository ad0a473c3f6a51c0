/*
 * Grid of organisational-unit types for which a day type is allowed in the academic calendar, with
 * each type's name joined in from vrOrgJed.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.nasplan.DozvVrDanWrapper;

/**
 * Vrste ustrojstvenih jedinica kojima je vrsta dana dopuštena u akademskom kalendaru.
 */
public class DozvVrDanListaForm extends GridForm {

	protected DozvVrDanWrapper dozvVrDan;

	public DozvVrDanListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/dozvVrDan/vrOrgJed");
		// The wrapper is named "dozvVrDan", which is the same root the attach pattern above starts
		// from.
		setWrapper(dozvVrDan = new DozvVrDanWrapper("dozvVrDan", null, null, null, rwec));
		dozvVrDan.setDefaultOrderBy();
		// The fetch list takes the wrapper's own columns plus nazVrOrgJed from the joined row, so
		// the name column is loaded with each row.
		setFetchFields(new Object[] { dozvVrDan, dozvVrDan.vrOrgJed.nazVrOrgJed });
	}

	public void setDefaultFormFields() {
		FormField sifVrDanFF = new TextFormField("F.sifVrDan", "", "", 4, this);
		// sifVrDan has no label and is bound with different flags from the two fields below.
		addFormField(sifVrDanFF, dozvVrDan.sifVrDan, false, true);
		FormField sifVrOrgJedFF = new TextFormField("F.sifVrOrgJed", "Vrsta ustrojstvene jedinice", "", 4, this);
		addFormField(sifVrOrgJedFF, dozvVrDan.sifVrOrgJed);
		FormField nazVrOrgJedFF = new TextFormField("F.nazVrOrgJed", "Naziv vrste ustrojstvene jedinice", "", 40, this);
		addFormField(nazVrOrgJedFF, dozvVrDan.vrOrgJed.nazVrOrgJed);
	}
}
