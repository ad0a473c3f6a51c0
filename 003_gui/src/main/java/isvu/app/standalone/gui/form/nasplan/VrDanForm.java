/*
 * Free form for one academic-calendar day type, holding its code, its name and a type code whose
 * tooltip lists the allowed values.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.basic.VrDanWrapper;

/**
 * Vrsta dana akademskog kalendara.
 */
public class VrDanForm extends FreeForm {

	protected VrDanWrapper vrDan;

	public VrDanForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrDan = new VrDanWrapper("vrDan", null, null, null, null));
		// Ordering is left to the wrapper's own default.
		vrDan.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVrDanFF = new TextFormField("F.sifVrDan", "Vrsta dana", "", 4, this);
		addFormField(sifVrDanFF, vrDan.sifVrDan);
		// This field has no label and sits next to the code on the same layout row.
		FormField nazVrDanFF = new TextFormField("F.nazVrDan", "", "", 40, this);
		addFormField(nazVrDanFF, vrDan.nazVrDan);
		simpleLayoutAddNewline();
		FormField oznTipDanFF = new TextFormField("F.oznTipDan", "Tip dana", "", 2, this);
		addFormField(oznTipDanFF, vrDan.oznTipDan);
		// The tooltip is HTML, so its br tags put each of the three codes on its own line: O for a
		// general day, N for a day that does not depend on the semester number, and S for one that
		// does.
		oznTipDanFF.setDefaultToolTip("<html>O - opći dan<br>N - dan neovisan o rednom broju semestra<br>S - dan ovisan o rednom broju semestra");
		simpleLayoutAddNewline();
	}
}
