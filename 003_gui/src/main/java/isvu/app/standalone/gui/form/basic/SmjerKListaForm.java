/*
 * Grid listing of the same smjer-to-smjerP pairs as SmjerKForm, with an identical wrapper setup:
 * the same attach pattern, default order and fetch list. It registers six fields with no layout
 * calls. Unlike the edit form, every name field carries a full label of its own instead of an
 * empty one.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.SmjerKWrapper;

/**
 * Lista konverzija smjera u smjer iz sustava prehrane.
 */
public class SmjerKListaForm extends GridForm {

	protected SmjerKWrapper smjerK;

	public SmjerKListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/smjerK/smjer/orgJed|/smjerK/smjerP");
		setWrapper(smjerK = new SmjerKWrapper(rwec));
		smjerK.setDefaultOrderBy();
		// Each field below that reads through smjer, smjer.orgJed or smjerP is reachable from one
		// of these entries, as in the edit form.
		setFetchFields(new Object[] { smjerK, smjerK.smjer.nazSmjer, smjerK.smjer.orgJed.nazOrgJed, smjerK.smjerP });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, smjerK.sifVU);

		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "Naziv visokog učilišta", "", 40, this);
		addFormField(nazOrgJedFF, smjerK.smjer.orgJed.nazOrgJed);

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Šifra smjera", "", 4, this);
		addFormField(sifSmjerFF, smjerK.sifSmjer);

		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "Naziv smjera", "", 40, this);
		addFormField(nazSmjerFF, smjerK.smjer.nazSmjer);

		FormField sifSmjerPFF = new TextFormField("F.sifSmjerP", "Šifra smjera iz sustava prehrane", "", 4, this);
		addFormField(sifSmjerPFF, smjerK.sifSmjerP);

		FormField nazSmjerPFF = new TextFormField("F.nazSmjerP", "Naziv smjera iz sustava prehrane", "", 40, this);
		addFormField(nazSmjerPFF, smjerK.smjerP.nazSmjerP);
	}
}
