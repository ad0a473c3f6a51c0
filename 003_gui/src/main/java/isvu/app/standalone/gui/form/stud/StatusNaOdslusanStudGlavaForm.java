/*
 * Free form for the header of the "attended" status, made up of institution, academic year,
 * semester, course, delivery and component. The institution and course codes are each paired with
 * a name from the attached org unit or course. Both query and insert start by filling in the
 * institution and its current academic year from Globals.temUstanova, then put the cursor on the
 * course code, so the user only types the course and the fields after it.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.stud.StatusNaOdslusanStudGlavaWrapper;

/**
 * Zaglavlje statusa "odslušan" studenata: komponenta izvedbe predmeta u akademskoj godini i
 * semestru na visokom učilištu.
 */
public class StatusNaOdslusanStudGlavaForm extends FreeForm {

	/** Wrapper zaglavlja statusa odslušanosti */
	protected StatusNaOdslusanStudGlavaWrapper statusNaOdslusanStudGlava;

	public StatusNaOdslusanStudGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The attached orgJed and pred supply nazOrgJed and nazPred for the unlabelled fields
		// placed next to the codes.
		rwec.setAttachPattern("/statusNaOdslusanStudGlava/orgJed|/statusNaOdslusanStudGlava/pred");
		setWrapper(statusNaOdslusanStudGlava = new StatusNaOdslusanStudGlavaWrapper("statusNaOdslusanStudGlava", null, null, null, rwec));
		statusNaOdslusanStudGlava.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, statusNaOdslusanStudGlava.sifVU);
		FormField nazOrgJedFF = new TextFormField("F.nazOrgJed", "", "", 40, this);
		addFormField(nazOrgJedFF, statusNaOdslusanStudGlava.orgJed.nazOrgJed);
		// Each simpleLayoutAddNewline starts a new row, so the fields fall into four lines:
		// institution; year and semester; course; delivery and component.
		simpleLayoutAddNewline();
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, statusNaOdslusanStudGlava.akGodina);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar", "", 2, this);
		addFormField(rbrElUstNastFF, statusNaOdslusanStudGlava.rbrElUstNast);
		simpleLayoutAddNewline();
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, statusNaOdslusanStudGlava.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "", "", 40, this);
		addFormField(nazPredFF, statusNaOdslusanStudGlava.pred.nazPred);
		simpleLayoutAddNewline();
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, statusNaOdslusanStudGlava.rbrIzvedba);
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Komponenta izvedbe", "", 2, this);
		addFormField(rbrKompIzvPredFF, statusNaOdslusanStudGlava.rbrKompIzvPred);
	}

	/**
	 * Dohvat počinje od temeljne ustanove korisnika i tekuće akademske godine.
	 */
	protected void beforeQuery() {
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
		// The year is looked up for the institution code converted to int, so it follows that
		// institution rather than a fixed value.
		setValue(getFormField("F.akGodina"),
			IsvuFunctions.getAktAkGodina(Globals.temUstanova.sifOrgJed.getIntValue()));
		// Focus goes to the course because the institution and year are already filled in.
		moveFocus(getFormField("F.sifPred"));
	}

	protected void beforeInsert() {
		// Insert reuses the query prefill, so a new header starts from the same institution,
		// institution name and year.
		beforeQuery();
	}
}
