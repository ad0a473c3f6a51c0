/*
 * A free-layout editor for a rule header keyed by institution, academic year and study-structure
 * element. The element's name is read through the joined smjer row. Both a query and an insert
 * start with the institution preset to the user's home institution and focus moved to the academic
 * year. That leaves the year and element for the user to enter.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.DiplSmjerGlavaWrapper;

/**
 * Zaglavlje pravila izbora mentora/predmeta/teme: visoko učilište, akademska godina i element
 * strukture studija (smjer) za koje se pravila i ponuđeni mentori opisuju.
 */
public class DiplSmjerGlavaForm extends FreeForm {

	/** Wrapper zaglavlja pravila izbora */
	protected DiplSmjerGlavaWrapper diplSmjerGlava;

	public DiplSmjerGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaching smjer makes smjer.nazSmjer readable for the unlabeled name field next to the
		// element code.
		rwec.setAttachPattern("/diplSmjerGlava/smjer");
		setWrapper(diplSmjerGlava = new DiplSmjerGlavaWrapper("diplSmjerGlava", null, null, null, rwec));
		diplSmjerGlava.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, diplSmjerGlava.sifVU);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, diplSmjerGlava.akGodina);
		simpleLayoutAddNewline();
		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukture studija", "", 5, this);
		addFormField(sifSmjerFF, diplSmjerGlava.sifSmjer);
		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "", "", 40, this);
		addFormField(nazSmjerFF, diplSmjerGlava.smjer.nazSmjer);
	}

	/**
	 * Visoko učilište je temeljna ustanova korisnika.
	 */
	protected void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		// Focus skips the already filled institution code and lands on the academic year.
		moveFocus(getFormField("F.akGodina"));
	}

	protected void beforeInsert() {
		// An insert reuses the query preset. A new header therefore gets the home institution and
		// starts at the year field, just as a query does.
		beforeQuery();
	}
}
