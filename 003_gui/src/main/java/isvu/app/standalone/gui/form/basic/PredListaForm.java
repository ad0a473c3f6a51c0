/*
 * Shows courses as a grid, with the same wrapper setup as PredForm: orgJed and orgJedIzv attached,
 * ordering by institution, name and code, and both unit names fetched with each row. Nine columns
 * are bound: the own columns of pred, plus nazOrgJed read once through each relation.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.PredWrapper;

/**
 * Lista predmeta (i lista za odabir predmeta).
 */
public class PredListaForm extends GridForm {

	protected PredWrapper pred;

	public PredListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/pred/orgJed|/pred/orgJedIzv");
		setWrapper(pred = new PredWrapper("pred", null, null, null, rwec));
		pred.setOrderBy(new WrapperField[] { pred.sifVU, pred.nazPred, pred.sifPred });
		setFetchFields(new Object[] { pred, pred.orgJed.nazOrgJed, pred.orgJedIzv.nazOrgJed });
	}

	public void setDefaultFormFields() {
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 6, this);
		addFormField(sifPredFF, pred.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this);
		addFormField(nazPredFF, pred.nazPred);
		FormField kratPredFF = new TextFormField("F.kratPred", "Kratica", "", 8, this);
		addFormField(kratPredFF, pred.kratPred);
		FormField ECTSBodFF = new TextFormField("F.ECTSBod", "ECTS bodovi", "", 5, this);
		addFormField(ECTSBodFF, pred.ECTSBod);
		// This is a plain text column, so the stored code is shown as is, whereas PredForm maps
		// the same column through a Da/Ne combo.
		FormField polazeSeFF = new TextFormField("F.polazeSe", "Polaže se", "", 2, this);
		addFormField(polazeSeFF, pred.polazeSe);
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 4, this);
		addFormField(sifVUFF, pred.sifVU);
		// This is the same related column as nazOrgJedIzvFF below, but reached through orgJed,
		// which is why both relations are attached.
		FormField nazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv visokog učilišta", "", 25, this);
		addFormField(nazOrgJedFF, pred.orgJed.nazOrgJed);
		FormField sifOrgJedIzvFF = new TextFormField("F.sifOrgJedIzv", "Šifra izvođača", "", 5, this);
		addFormField(sifOrgJedIzvFF, pred.sifOrgJedIzv);
		FormField nazOrgJedIzvFF = new TextFormField("F.orgJedIzvNazOrgJed", "Naziv izvođača", "", 25, this);
		addFormField(nazOrgJedIzvFF, pred.orgJedIzv.nazOrgJed);
	}
}
