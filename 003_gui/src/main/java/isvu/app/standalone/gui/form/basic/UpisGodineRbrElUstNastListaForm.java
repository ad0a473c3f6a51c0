/*
 * Grid list of per-semester settings of a year enrollment. Each row is keyed by the enrollment
 * code and the ordinal of the teaching-organisation element, and carries a yes/no flag for whether
 * the student may change the enrolled courses. The wrapper attaches the upisGodine parent, sorts
 * by the two key columns and fetches only the row itself.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.UpisGodineRbrElUstNastWrapper;

/**
 * Parametri upisa godine po elementima ustroja nastave (semestrima): smije li student sam
 * mijenjati upisane predmete u Studomatu.
 */
public class UpisGodineRbrElUstNastListaForm extends GridForm {

	protected UpisGodineRbrElUstNastWrapper upisGodineRbrElUstNast;

	public UpisGodineRbrElUstNastListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Only the upisGodine parent path is listed; no joined column appears in the fetch list
		// below.
		rwec.setAttachPattern("/upisGodineRbrElUstNast/upisGodine");
		setWrapper(upisGodineRbrElUstNast = new UpisGodineRbrElUstNastWrapper("upisGodineRbrElUstNast", null, null, null, rwec));
		// Rows sort by sifUpGod, then by rbrElUstNast within one enrollment, so elements 1 and 2
		// of the same code appear in that order.
		upisGodineRbrElUstNast.setOrderBy(new WrapperField[] { upisGodineRbrElUstNast.sifUpGod, upisGodineRbrElUstNast.rbrElUstNast });
		setFetchFields(new Object[] { upisGodineRbrElUstNast });
	}

	public void setDefaultFormFields() {
		FormField sifUpGodFF = new TextFormField("F.sifUpGod", "Šifra upisa godine", "", 8, this);
		// Only this field passes the two extra flags (false, true); the others use the
		// two-argument addFormField.
		addFormField(sifUpGodFF, upisGodineRbrElUstNast.sifUpGod, false, true);

		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Redni broj elementa ustroja nastave", "", 3, this);
		addFormField(rbrElUstNastFF, upisGodineRbrElUstNast.rbrElUstNast);

		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };
		// "D" and "N" pair with "Da" and "Ne" by index; "N" is the extra value argument passed
		// with them.
		FormField dozvPromUpPredStudomatFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.dozvPromUpPredStudomat", "Dozvoljena promjena upisanih predmeta u Studomatu", "", 2, valDaNe, dispValDaNe, "N", false, this);
		addFormField(dozvPromUpPredStudomatFF, upisGodineRbrElUstNast.dozvPromUpPredStudomat);
	}
}
