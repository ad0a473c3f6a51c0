/*
 * Head form that selects one institution whose imported data is listed below. The caller supplies
 * the wrapper name, which is used both as the attach-pattern root and as the table alias in the
 * restriction. Users who are neither super users nor isDjelatnikCP users see only their current
 * institution, and beforeQuery pre-fills that institution's code. Insert, update and delete are
 * refused.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.OrgJedWrapper;

/**
 * Glava okvira podataka iz Mozvaga: ustanova čiji se podaci iz Mozvaga (osobe, predmeti)
 * prikazuju ispod. Ustanova se samo odabire; forma i njezin wrapper nose naziv zadan okvirom (npr.
 * "azvoOsobaGlava", čije polje F.sifUstanova čitaju liste osoba).
 */
public class AzvoGlavaForm extends FreeForm {

	protected OrgJedWrapper ustanova;

	public AzvoGlavaForm(FormFrame frame, String naziv) {
		super(frame);
		setDefaultWrapper(naziv);
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper(String naziv) {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Example: naziv "azvoOsobaGlava" gives the pattern "/azvoOsobaGlava".
		rwec.setAttachPattern("/" + naziv);
		setWrapper(ustanova = new OrgJedWrapper(naziv, null, null, null, rwec));
		ustanova.setOrderBy(new WrapperField[] { ustanova.sifOrgJed });
		setFetchFields(new Object[] { ustanova.sifOrgJed, ustanova.nazOrgJed });
		// Skipped when there is no current institution, in which case no restriction is added.
		if (!Globals.isSuperUser && !Globals.isDjelatnikCP && Globals.temUstanova != null) {
			ustanova.getQBEManager().setPredefinedWherePart(
					" " + naziv + ".sifOrgJed = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted());
		}
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifUstanova", "Ustanova", "", 6, this), ustanova.sifOrgJed);
		FormField nazUstanovaFF = new TextFormField("F.nazUstanova", "", "", 50, this);
		addFormField(nazUstanovaFF, ustanova.nazOrgJed);
		nazUstanovaFF.setInputEnabled(false);
		nazUstanovaFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
	}

	public void beforeQuery() {
		// Only the code is pre-filled; the name field next to it has input disabled.
		setValue(getFormField("F.sifUstanova"), Globals.temUstanova.sifOrgJed);
		wrapperToForm();
	}

	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
