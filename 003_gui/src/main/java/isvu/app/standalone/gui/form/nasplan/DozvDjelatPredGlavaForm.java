/*
 * Head form for a staff member's permissions that selects one person of the current institution,
 * with the institution name and the person's names joined in. It never inserts, changes or
 * deletes. beforeQuery copies the current institution's code and name from Globals.temUstanova
 * into the form and moves focus to the person code, so a query usually only needs that code. The
 * permission rows for the chosen person are edited in the dependent list.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasplan.DozvDjelatPredGlavaWrapper;

/**
 * Glava dozvola djelatniku: djelatnik (osoba u ustanovi) visokog učilišta. Djelatnici se samo
 * dohvaćaju; dozvole se unose u podređenoj listi. Upit počinje s tekućom ustanovom.
 */
public class DozvDjelatPredGlavaForm extends FreeForm {

	protected DozvDjelatPredGlavaWrapper dozvDjelatPredGlava;

	public DozvDjelatPredGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Two join paths split by "|": person-in-institution leading to the public person for
		// names, and orgJed for the institution name.
		rwec.setAttachPattern("/dozvDjelatPredGlava/allOsobaUstPub/allOsobaPub|/dozvDjelatPredGlava/orgJed");
		setWrapper(dozvDjelatPredGlava = new DozvDjelatPredGlavaWrapper(rwec));
		// djelatnici po prezimenu i imenu
		dozvDjelatPredGlava.setOrderBy(new WrapperField[] {
				dozvDjelatPredGlava.sifVU,
				dozvDjelatPredGlava.allOsobaUstPub.allOsobaPub.prezOsoba,
				dozvDjelatPredGlava.allOsobaUstPub.allOsobaPub.imeOsoba });
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, dozvDjelatPredGlava.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");

		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 40, this);
		addFormField(nazVUFF, dozvDjelatPredGlava.orgJed.nazOrgJed);
		nazVUFF.setDefaultToolTip("Naziv");
		nazVUFF.setUserDefinedReportLongName("Naziv visokog učilišta");
		simpleLayoutAddNewline();

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Djelatnik", "", 5, this);
		addFormField(oznOsobaFF, dozvDjelatPredGlava.oznOsoba);
		oznOsobaFF.setDefaultToolTip("Oznaka osobe");

		// The name fields have no labels of their own, so the tooltips set on them say which field
		// is which.
		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "", "", 15, this);
		addFormField(imeOsobaFF, dozvDjelatPredGlava.allOsobaUstPub.allOsobaPub.imeOsoba);
		imeOsobaFF.setDefaultToolTip("Ime");

		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "", "", 24, this);
		addFormField(prezOsobaFF, dozvDjelatPredGlava.allOsobaUstPub.allOsobaPub.prezOsoba);
		prezOsobaFF.setDefaultToolTip("Prezime");
		simpleLayoutAddNewline();
	}

	@Override
	protected boolean isActionPermittedRoot(String action) {
		// djelatnici se ovdje ne unose, ne mijenjaju i ne brišu
		if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)"))
			return false;
		return super.isActionPermittedRoot(action);
	}

	@Override
	public void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
		wrapperToForm();
		// Focus goes to the person code because the institution fields are already set.
		moveFocus(getFormField("F.oznOsoba"));
	}
}
