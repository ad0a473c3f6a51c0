/*
 * Head form of the study-program performers frame. It picks one study element of an institution
 * and shows its abbreviation, name and validity years read-only. The wrapper is named
 * izvodjacStudijaGlava, and that same alias appears in the attach pattern and in the institution
 * filter. Insert, update and delete are refused at the root, so the form can only query.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.SmjerWrapper;

/**
 * Glava okvira izvođača studijskog programa: element strukture studija (smjer) visokog učilišta
 * kojemu se ispod upisuju ustrojstvene jedinice izvođači. Element se ovdje samo odabire (podaci
 * elementa mijenjaju se u katalogu); forma se zove "izvodjacStudijaGlava".
 */
public class IzvodjacStudijaGlavaForm extends FreeForm {

	protected SmjerWrapper smjer;

	public IzvodjacStudijaGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/izvodjacStudijaGlava/orgJed|/izvodjacStudijaGlava/razStudij");
		// The first constructor argument sets the table alias, and it must match the prefix used
		// in the attach pattern and in the WHERE part below.
		setWrapper(smjer = new SmjerWrapper("izvodjacStudijaGlava", null, null, null, rwec));
		// Sorted by institution and then by element code.
		smjer.setOrderBy(new WrapperField[] { smjer.sifVU, smjer.sifSmjer });
		setFetchFields(new Object[] { smjer, smjer.orgJed.nazOrgJed });
		// The institution filter applies only to users who are neither super users nor CP staff,
		// and only when a home institution is loaded; everyone else sees all institutions.
		if (!Globals.isSuperUser && !Globals.isDjelatnikCP && Globals.temUstanova != null) {
			smjer.getQBEManager().setPredefinedWherePart(
					" izvodjacStudijaGlava.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted());
		}
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), smjer.sifVU);
		prikaz(new TextFormField("F.nazOrgJed", "", "", 50, this), smjer.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.sifSmjer", "Element strukture studija", "", 5, this), smjer.sifSmjer);
		prikaz(new TextFormField("F.kratSmjer", "", "", 10, this), smjer.kratSmjer);
		prikaz(new TextFormField("F.nazSmjer", "", "", 50, this), smjer.nazSmjer);
		simpleLayoutAddNewline();
		prikaz(new TextFormField("F.akGodinaOd", "Vrijedi od ak. godine", "", 4, this), smjer.akGodinaOd);
		prikaz(new TextFormField("F.akGodinaDo", "do", "", 4, this), smjer.akGodinaDo);
		simpleLayoutAddNewline();
	}

	/**
	 * Binds the field first and then turns off both input and update. Each prikaz field is
	 * therefore display only, while the two fields added with plain addFormField stay usable.
	 */
	private void prikaz(FormField ff, WrapperField wf) {
		addFormField(ff, wf);
		ff.setInputEnabled(false);
		ff.setUpdateEnabled(false);
	}

	/**
	 * Insert, update and delete are refused here; every other action falls through to the
	 * superclass rule.
	 */
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
