/*
 * Head form for subject permissions that picks one subject of the current institution without
 * changing it, with the institution's and subject's names joined in for display. beforeQuery
 * pre-fills the institution code and name from Globals.temUstanova and puts the cursor on the
 * subject code, so a query normally only needs the subject. isActionPermittedRoot blocks insert,
 * update and delete here, and the permissions themselves are left to the dependent list.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasplan.DjelatDozvPred2GlavaWrapper;

/**
 * Glava dozvola djelatnicima za predmet: predmet visokog učilišta. Predmeti se samo dohvaćaju;
 * dozvole se unose u podređenoj listi. Upit počinje s tekućom ustanovom.
 */
public class DjelatDozvPred2GlavaForm extends FreeForm {

	protected DjelatDozvPred2GlavaWrapper djelatDozvPred2Glava;

	public DjelatDozvPred2GlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The "|" separates two join paths: pred supplies nazPred and kratPred, and orgJed
		// supplies nazOrgJed.
		rwec.setAttachPattern("/djelatDozvPred2Glava/pred|/djelatDozvPred2Glava/orgJed");
		setWrapper(djelatDozvPred2Glava = new DjelatDozvPred2GlavaWrapper(rwec));
		djelatDozvPred2Glava.setOrderBy(new WrapperField[] { djelatDozvPred2Glava.sifVU, djelatDozvPred2Glava.sifPred });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, djelatDozvPred2Glava.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");

		// This field has no label, so the tooltip and report long name set below are what identify
		// it.
		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 40, this);
		addFormField(nazVUFF, djelatDozvPred2Glava.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");
		nazVUFF.setUserDefinedReportLongName("Naziv visokog učilišta");
		simpleLayoutAddNewline();

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, djelatDozvPred2Glava.sifPred);
		sifPredFF.setDefaultToolTip("Šifra predmeta");

		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 37, this);
		addFormField(nazPredFF, djelatDozvPred2Glava.pred.nazPred);
		nazPredFF.setDefaultToolTip("Naziv predmeta");

		FormField kratPredFF = new TextFormField("F.kratPred", "", "", 8, this);
		addFormField(kratPredFF, djelatDozvPred2Glava.pred.kratPred);
		kratPredFF.setDefaultToolTip("Kratica predmeta");
		simpleLayoutAddNewline();
	}

	@Override
	protected boolean isActionPermittedRoot(String action) {
		// predmeti se ovdje ne unose, ne mijenjaju i ne brišu
		if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)"))
			return false;
		return super.isActionPermittedRoot(action);
	}

	@Override
	public void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		// Focus lands on the subject code because the institution fields are already filled in.
		moveFocus(getFormField("F.sifPred"));
	}
}
