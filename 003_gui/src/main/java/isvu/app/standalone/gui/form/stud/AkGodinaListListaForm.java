/*
 * A grid of academic years for an institution, used only to pick a year. Insert, update and delete
 * are refused. Each query starts with the institution preset to the user's home institution and
 * focus on the year field. Years are listed newest first.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasprog.ZakljucanNPWrapper;

/**
 * Lista akademskih godina nastavnog programa ustanove (zakljucanNP), za odabir godine pri
 * kopiranju pravila. Upit počinje od temeljne ustanove korisnika.
 */
public class AkGodinaListListaForm extends GridForm {

	protected ZakljucanNPWrapper zakljucanNP;

	public AkGodinaListListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Detaching orgJed keeps the institution row out of the query, so only its code is
		// available.
		rwec.setDetachPattern("/zakljucanNP/orgJed");
		setWrapper(zakljucanNP = new ZakljucanNPWrapper(rwec));
		zakljucanNP.setOrderBy(new WrapperField[] { zakljucanNP.akGodina }, new String[] { "DESC" });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(ff, zakljucanNP.sifVU, false, false);
		ff = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(ff, zakljucanNP.akGodina);
		ff = new TextFormField("F.akGodina2", "/", "", 4, this);
		addFormField(ff, zakljucanNP.akGodina2, true, false);
	}

	protected boolean isActionPermittedRoot(String action) {
		// Any other action falls through to the inherited check, so querying and browsing keep
		// their usual permissions.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}

	protected void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		// Focus moves to the year field because the institution code is already filled in.
		moveFocus(getFormField("F.akGodina"));
	}
}
