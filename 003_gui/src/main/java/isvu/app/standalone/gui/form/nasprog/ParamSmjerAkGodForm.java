/*
 * Edits one row of study-element parameters per academic year: institution code, study element
 * code, year, number of enrolment places and a note, with the institution and study element names
 * shown beside their codes. The constructor builds the wrapper first, then the fields bound to its
 * columns, then adds them to the form, so setDefaultFormFields depends on paramSmjerAkGod already
 * being set. Before a query or an insert, the institution code is prefilled from
 * Globals.temUstanova and focus moves to the study element.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasprog.ParamSmjerAkGodWrapper;

/**
 * Forma parametara studija (elementa strukture studija) u akademskoj godini.
 */
public class ParamSmjerAkGodForm extends FreeForm {

	protected ParamSmjerAkGodWrapper paramSmjerAkGod;

	public ParamSmjerAkGodForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The path reaches smjer and its orgJed, the two relations whose names are requested in
		// setFetchFields below.
		rwec.setAttachPattern("/paramSmjerAkGod/smjer/orgJed");
		setWrapper(paramSmjerAkGod = new ParamSmjerAkGodWrapper(rwec));
		// Rows sort by institution ascending, year descending and study element ascending, so
		// within one institution a later year lists before an earlier one.
		paramSmjerAkGod.setOrderBy(new WrapperField[] { paramSmjerAkGod.sifVU, paramSmjerAkGod.akGodina,
				paramSmjerAkGod.sifSmjer }, new String[] { "ASC", "DESC", "ASC" });
		setFetchFields(new Object[] { paramSmjerAkGod, paramSmjerAkGod.smjer.nazSmjer, paramSmjerAkGod.smjer.orgJed.nazOrgJed });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), paramSmjerAkGod.sifVU);
		prikaz(new TextFormField("F.nazOrgJed", "", "", 50, this), paramSmjerAkGod.smjer.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.sifSmjer", "Element strukture studija", "", 5, this), paramSmjerAkGod.sifSmjer);
		prikaz(new TextFormField("F.nazSmjer", "", "", 50, this), paramSmjerAkGod.smjer.nazSmjer);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), paramSmjerAkGod.akGodina);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.brojMjesta", "Broj upisnih mjesta", "", 4, this), paramSmjerAkGod.brojMjesta);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.napomena", "Napomena", "", 60, this), paramSmjerAkGod.napomena);
		simpleLayoutAddNewline();
	}

	/**
	 * Binds a field for a fetched name and switches off input and update on it, because the name
	 * is read through smjer and not typed in.
	 */
	private void prikaz(FormField ff, WrapperField wf) {
		addFormField(ff, wf);
		ff.setInputEnabled(false);
		ff.setUpdateEnabled(false);
	}

	public void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		wrapperToForm();
		moveFocus("F.sifSmjer");
	}

	/**
	 * Insert reuses the query setup, so a new row also starts with the institution prefilled and
	 * focus on the study element.
	 */
	public void beforeInsert() {
		beforeQuery();
	}
}
