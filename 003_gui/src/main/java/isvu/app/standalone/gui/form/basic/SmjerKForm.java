/*
 * Edit form that pairs an institution's smjer with an entry of the smjerP catalog. The wrapper is
 * built first because setDefaultFormFields reads smjerK, and addToForm runs last. Each of the
 * three codes is a text field followed on the same line by a name field, which is read through a
 * related wrapper.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.SmjerKWrapper;

/**
 * Forma konverzije smjera visokog učilišta u smjer iz sustava prehrane.
 */
public class SmjerKForm extends FreeForm {

	protected SmjerKWrapper smjerK;

	public SmjerKForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Two paths joined by |, the unit under the linked smjer and the smjerP wrapper; these
		// supply the institution and smjerP names shown below.
		rwec.setAttachPattern("/smjerK/smjer/orgJed|/smjerK/smjerP");
		setWrapper(smjerK = new SmjerKWrapper(rwec));
		smjerK.setDefaultOrderBy();
		// The entries match the name fields exactly: smjer.nazSmjer, smjer.orgJed.nazOrgJed, and
		// the smjerP wrapper for nazSmjerP.
		setFetchFields(new Object[] { smjerK, smjerK.smjer.nazSmjer, smjerK.smjer.orgJed.nazOrgJed, smjerK.smjerP });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, smjerK.sifVU);

		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, smjerK.smjer.orgJed.nazOrgJed);
		simpleLayoutAddNewline();

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Smjer", "", 4, this);
		addFormField(sifSmjerFF, smjerK.sifSmjer);

		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "", "", 40, this);
		addFormField(nazSmjerFF, smjerK.smjer.nazSmjer);
		simpleLayoutAddNewline();

		FormField sifSmjerPFF = new TextFormField("F.sifSmjerP", "Smjer iz sustava prehrane", "", 4, this);
		addFormField(sifSmjerPFF, smjerK.sifSmjerP);

		FormField nazSmjerPFF = new TextFormField("F.nazSmjerP", "", "", 40, this);
		addFormField(nazSmjerPFF, smjerK.smjerP.nazSmjerP);
		simpleLayoutAddNewline();
	}
}
