/*
 * Header form of the PPU report: the user picks the institution and the academic year, and the
 * form only queries. beforeQuery pre-fills both from the user's home institution and puts focus on
 * the year so that it can be changed. isActionPermittedRoot blocks UNESI, IZMIJENI and OBRISI.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.stud.IzvjestajPPUGlavaWrapper;

/**
 * Zaglavlje izvještaja za programski ugovor (PPU): visoko učilište i akademska godina za koje se
 * prikazuju liste studenata. Zaglavlje se samo dohvaća.
 */
public class IzvjestajPPUGlavaForm extends FreeForm {

	/** Wrapper zaglavlja izvještaja */
	protected IzvjestajPPUGlavaWrapper izvjestajPPUGlava;

	public IzvjestajPPUGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Joins orgJed so that nazOrgJed can be shown next to sifVU.
		rwec.setAttachPattern("/izvjestajPPUGlava/orgJed");
		setWrapper(izvjestajPPUGlava = new IzvjestajPPUGlavaWrapper(rwec));
		izvjestajPPUGlava.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, izvjestajPPUGlava.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, izvjestajPPUGlava.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, izvjestajPPUGlava.akGodina);
	}

	protected boolean isActionPermittedRoot(String action) {
		// Only these three actions are refused; all others are left to FreeForm.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}

	/**
	 * Dohvat počinje od temeljne ustanove i tekuće akademske godine.
	 */
	protected void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		// The year comes from IsvuFunctions.getAktAkGodina called with the institution's numeric
		// code, so it follows that institution's current year.
		setValue(getFormField("F.akGodina"),
			IsvuFunctions.getAktAkGodina(Globals.temUstanova.sifOrgJed.getIntValue()));
		// Focus goes to the year rather than sifVU, since the institution is already filled in.
		moveFocus(getFormField("F.akGodina"));
	}
}
