/*
 * Grid of the course performances in one elective group for one academic year, with a student
 * limit and an enrolment note. The course name is not joined; it is added to the wrapper as an
 * extra computed column backed by a correlated subquery, and that column is used for both display
 * and sorting.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.IzbGrupaPredOptWrapper;

/**
 * Predmeti (izvedbe predmeta) izborne grupe u akademskoj godini, s najvećim brojem studenata i
 * napomenom za upis putem studomata. Grupu i godinu puni veza s listom godina grupe; naziv
 * predmeta čita se podupitom (bez čitanja cijele izvedbe predmeta).
 */
public class IzbGrupaPredOptListaForm extends GridForm {

	protected IzbGrupaPredOptWrapper izbGrupaPred;

	/**
	 * A column defined in this form rather than in the wrapper class; it exists only after
	 * setDefaultWrapper has run.
	 */
	protected CharField nazPred;

	public IzbGrupaPredOptListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/izbGrupaPred/izbGrupaAkGodina");
		// The wrapper gets the name izbGrupaPred, and only the izbGrupaAkGodina relation is
		// attached.
		setWrapper(izbGrupaPred = new IzbGrupaPredOptWrapper("izbGrupaPred", null, null, null, rwec));
		// The column is declared 60 characters long, while its grid field further down shows 40.
		nazPred = new CharField(izbGrupaPred, "nazPred", "Naziv predmeta", "", 60, 0, true, true);
		// The --table-- token refers to the outer table row, which makes the subquery correlated:
		// each row's sifPred looks up its own course name.
		nazPred.setSqlExpressionSubquery("(SELECT pred.nazPred FROM pred WHERE pred.sifPred = --table--.sifPred)");
		// The column must be registered with the wrapper before it is used in the order-by and
		// fetch lists just below.
		izbGrupaPred.addWrapperField(nazPred);
		// Sorted alphabetically by course name, then by course code and performance number for
		// courses that share a name.
		izbGrupaPred.setOrderBy(new WrapperField[] { nazPred, izbGrupaPred.sifPred, izbGrupaPred.rbrIzvedba });
		setFetchFields(new Object[] { izbGrupaPred, nazPred });
	}

	public void setDefaultFormFields() {
		// Group and year are bound with false, true, the pattern this document uses for key
		// columns filled from the parent list.
		addFormField(new TextFormField("F.sifIzbGrupa", "Izborna grupa", "", 4, this), izbGrupaPred.sifIzbGrupa, false,
				true);
		addFormField(new TextFormField("F.akGodina", "Ak. godina", "", 4, this), izbGrupaPred.akGodina, false, true);
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), izbGrupaPred.sifPred);
		addFormField(new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this), nazPred, true, false);
		addFormField(new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this), izbGrupaPred.rbrIzvedba);
		addFormField(new TextFormField("F.maxBrojStud", "Najviše studenata", "", 5, this), izbGrupaPred.maxBrojStud);
		addFormField(new TextFormField("F.napomenaUpisStudomat", "Napomena za upis (studomat)", "", 40, this),
				izbGrupaPred.napomenaUpisStudomat);
	}
}
