/*
 * Selects a course of an institution as the head of a frame, reusing PredWrapper under a name
 * given by the frame. That name becomes the wrapper name, the first segment of the attach path and
 * the alias in the institution filter, so all three stay consistent. Users for whom both
 * Globals.isSuperUser and Globals.isDjelatnikCP are false see only their institution's courses,
 * and inserts, changes and deletes are refused here.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.PredWrapper;

/**
 * Glava okvira čiji su zapisi vezani uz predmet (preduvjeti, ekvivalentni predmeti): predmet
 * visokog učilišta koji se ovdje samo odabire (podaci predmeta mijenjaju se u katalogu
 * predmeta). Forma i njezin wrapper nose naziv zadan okvirom (npr. "uvjetPredGlava").
 */
public class PredGlavaForm extends FreeForm {

	protected PredWrapper pred;

	public PredGlavaForm(FormFrame frame, String naziv) {
		super(frame);
		setDefaultWrapper(naziv);
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper(String naziv) {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Example: naziv "uvjetPredGlava" gives the path /uvjetPredGlava/orgJed and the filter "
		// uvjetPredGlava.sifVU = " followed by the quoted institution code.
		rwec.setAttachPattern("/" + naziv + "/orgJed");
		setWrapper(pred = new PredWrapper(naziv, null, null, null, rwec));
		pred.setOrderBy(new WrapperField[] { pred.sifVU, pred.sifPred });
		setFetchFields(new Object[] { pred, pred.orgJed.nazOrgJed });
		// The filter is applied once, at construction, and skipped when Globals.temUstanova is
		// null.
		if (!Globals.isSuperUser && !Globals.isDjelatnikCP && Globals.temUstanova != null) {
			pred.getQBEManager().setPredefinedWherePart(
					" " + naziv + ".sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted());
		}
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), pred.sifVU);
		prikaz(new TextFormField("F.nazOrgJed", "", "", 50, this), pred.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), pred.sifPred);
		prikaz(new TextFormField("F.kratPred", "", "", 8, this), pred.kratPred);
		prikaz(new TextFormField("F.nazPred", "", "", 50, this), pred.nazPred);
		simpleLayoutAddNewline();
	}

	private void prikaz(FormField ff, WrapperField wf) {
		addFormField(ff, wf);
		ff.setInputEnabled(false);
		ff.setUpdateEnabled(false);
	}

	/**
	 * Prefills the institution code, refreshes the form and puts focus on the course code;
	 * temUstanova is read without a null check, so it must be set before a query.
	 */
	public void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		wrapperToForm();
		moveFocus("F.sifPred");
	}

	/**
	 * UNESI, IZMIJENI and OBRISI are refused, and every other action goes to the superclass.
	 */
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
