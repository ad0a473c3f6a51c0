/*
 * Head form that chooses one elective group of an institution, with the institution name joined in
 * and the group name and start year shown but not editable. Like AzvoGlavaForm, it uses a
 * predefined where clause to limit users who are neither super users nor isDjelatnikCP users to
 * the current institution. beforeQuery pre-fills that institution and moves focus to the group
 * code. Insert, update and delete are refused.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.IzbGrupaWrapper;

/**
 * Glava okvira ekvivalentnih izbornih grupa: izborna grupa visokog učilišta koja se ovdje samo
 * odabire (podaci grupe mijenjaju se u okviru grupa izbornih predmeta); forma se zove
 * "ekvivIzbGrupaGlava".
 */
public class EkvivIzbGrupaGlavaForm extends FreeForm {

	protected IzbGrupaWrapper izbGrupa;

	public EkvivIzbGrupaGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/ekvivIzbGrupaGlava/orgJed");
		// The wrapper is named "ekvivIzbGrupaGlava", the same alias that the attach pattern above
		// and the where clause below use.
		setWrapper(izbGrupa = new IzbGrupaWrapper("ekvivIzbGrupaGlava", null, null, null, rwec));
		izbGrupa.setOrderBy(new WrapperField[] { izbGrupa.sifVU, izbGrupa.sifIzbGrupa });
		setFetchFields(new Object[] { izbGrupa, izbGrupa.orgJed.nazOrgJed });
		// When there is no current institution, no restriction is added.
		if (!Globals.isSuperUser && !Globals.isDjelatnikCP && Globals.temUstanova != null) {
			izbGrupa.getQBEManager().setPredefinedWherePart(
					" ekvivIzbGrupaGlava.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted());
		}
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), izbGrupa.sifVU);
		prikaz(new TextFormField("F.nazOrgJed", "", "", 50, this), izbGrupa.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.sifIzbGrupa", "Izborna grupa", "", 6, this), izbGrupa.sifIzbGrupa);
		prikaz(new TextFormField("F.nazIzbGrupa", "", "", 50, this), izbGrupa.nazIzbGrupa);
		simpleLayoutAddNewline();
		prikaz(new TextFormField("F.akGodinaOd", "Vrijedi od ak. godine", "", 4, this), izbGrupa.akGodinaOd);
		simpleLayoutAddNewline();
	}

	/**
	 * Binds a field and then turns off both input and update, so the field only displays its
	 * value.
	 */
	private void prikaz(FormField ff, WrapperField wf) {
		addFormField(ff, wf);
		ff.setInputEnabled(false);
		ff.setUpdateEnabled(false);
	}

	public void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		wrapperToForm();
		// This overload takes the field name directly rather than a FormField.
		moveFocus("F.sifIzbGrupa");
	}

	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
}
