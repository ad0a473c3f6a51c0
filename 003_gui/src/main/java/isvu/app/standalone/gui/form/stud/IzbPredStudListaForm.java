/*
 * Lists the elective subjects one student chose in an elective group, joined to the subject for
 * its name and ordered by sifPred. The student is not picked on the form. setJMBAG stores the
 * JMBAG and adds a fixed WHERE part for it, and beforeInsertRow copies the stored value into
 * F.JMBAG. Until setJMBAG is called, no such restriction is set here and new rows get the field's
 * initial value.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.IzbPredStudWrapper;

/**
 * Izborni predmeti studenta u izbornoj grupi (detalj pravila izbora); student je zadan okvirom.
 */
public class IzbPredStudListaForm extends GridForm {

	/**
	 * This is the wrapper of the student's elective subjects; its izvPred.pred join supplies
	 * nazPred.
	 */
	protected IzbPredStudWrapper izbPredStud;

	/** JMBAG studenta kojem se upisuju izborni predmeti. */
	private String JMBAG = "";

	public IzbPredStudListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/izbPredStud/izvPred/pred");
		setWrapper(izbPredStud = new IzbPredStudWrapper(rwec));
		izbPredStud.setOrderBy(new WrapperField[] { izbPredStud.sifPred });
	}

	public void setDefaultFormFields() {
		// The six key columns up to JMBAG use the four-argument overload with both flags false.
		// Only sifPred, rbrIzvedba and the subject name use the plain overload.
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), izbPredStud.sifVU, false, false);
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), izbPredStud.akGodina, false, false);
		addFormField(new TextFormField("F.sifSmjer", "Element studija", "", 4, this), izbPredStud.sifSmjer, false, false);
		addFormField(new TextFormField("F.sifIzbGrupa", "Izborna grupa", "", 6, this), izbPredStud.sifIzbGrupa, false, false);
		addFormField(new TextFormField("F.rbrElUstNastUpis", "Semestar upisa", "", 2, this), izbPredStud.rbrElUstNastUpis, false, false);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), izbPredStud.JMBAG, false, false);
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), izbPredStud.sifPred);
		addFormField(new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this), izbPredStud.rbrIzvedba);
		addFormField(new TextFormField("F.nazPred", "Naziv predmeta", "", 30, this), izbPredStud.izvPred.pred.nazPred);
	}

	/**
	 * Student liste: dohvaćaju se i unose samo njegovi izborni predmeti.
	 */
	public void setJMBAG(String JMBAG) {
		this.JMBAG = JMBAG;
		// Single quotes are doubled before the value goes into the SQL literal; for example, O'X
		// becomes 'O''X'. A null JMBAG throws NullPointerException here, after the field has
		// already been assigned.
		izbPredStud.getQBEManager().setPredefinedWherePart("izbPredStud.JMBAG = '" + JMBAG.replace("'", "''") + "'");
	}

	protected void beforeInsertRow() {
		// The value saved by setJMBAG is used so that an inserted row belongs to the same student
		// the query is restricted to.
		setValue(getFormField("F.JMBAG"), JMBAG);
	}
}
