/*
 * Head of the obligation-category rules for one study element: it selects an institution and a
 * study element and shows their names from the attached smjer and smjer.orgJed. Both query and
 * insert prefill the institution from Globals.temUstanova and move focus to the study element.
 * Insert and delete fall through to the superclass.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasprog.PraviloKategorijaObvezeStudijGlavaWrapper;

/**
 * Glava kategorija obveza za studij: element strukture studija visokog učilišta čije se
 * kategorije obveza (pravila) upisuju u listi ispod.
 */
public class PraviloKategorijaObvezeStudijGlavaForm extends FreeForm {

	protected PraviloKategorijaObvezeStudijGlavaWrapper praviloKategorijaObvezeStudijGlava;

	public PraviloKategorijaObvezeStudijGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/praviloKategorijaObvezeStudijGlava/smjer/orgJed");
		setWrapper(praviloKategorijaObvezeStudijGlava = new PraviloKategorijaObvezeStudijGlavaWrapper(rwec));
		// Two-key sort with no direction array: institution, then study element.
		praviloKategorijaObvezeStudijGlava.setOrderBy(new WrapperField[] { praviloKategorijaObvezeStudijGlava.sifVU,
				praviloKategorijaObvezeStudijGlava.sifSmjer });
		setFetchFields(new Object[] { praviloKategorijaObvezeStudijGlava, praviloKategorijaObvezeStudijGlava.smjer.nazSmjer,
				praviloKategorijaObvezeStudijGlava.smjer.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), praviloKategorijaObvezeStudijGlava.sifVU);
		prikaz(new TextFormField("F.nazOrgJed", "", "", 50, this), praviloKategorijaObvezeStudijGlava.smjer.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.sifSmjer", "Element strukture studija", "", 5, this),
				praviloKategorijaObvezeStudijGlava.sifSmjer);
		prikaz(new TextFormField("F.nazSmjer", "", "", 50, this), praviloKategorijaObvezeStudijGlava.smjer.nazSmjer);
		simpleLayoutAddNewline();
	}

	/**
	 * Binds a name field and switches off its input and update, because both names are fetched
	 * through smjer.
	 */
	private void prikaz(FormField ff, WrapperField wf) {
		addFormField(ff, wf);
		ff.setInputEnabled(false);
		ff.setUpdateEnabled(false);
	}

	/**
	 * Globals.temUstanova.sifOrgJed is read without a null check, so temUstanova must be set when
	 * a query starts.
	 */
	public void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		wrapperToForm();
		moveFocus("F.sifSmjer");
	}

	/**
	 * Insert goes through the same prefill and focus step as a query.
	 */
	public void beforeInsert() {
		beforeQuery();
	}

	/** Glava su samo ključna polja, pa se ne mijenja. */
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(IZMIJENI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
