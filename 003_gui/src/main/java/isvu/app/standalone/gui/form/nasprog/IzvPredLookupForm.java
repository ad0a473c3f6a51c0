/*
 * Lookup grid of course performances, showing the course, performance number, teaching element and
 * duration, with the course name taken from a join with pred. When the home institution code is
 * set, only courses of that institution are offered.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.nasprog.IzvPredWrapper;

/**
 * Izvedbe predmeta (predmet, redni broj izvedbe, element ustroja nastave i trajanje) za odabir
 * izvedbe predmeta u izbornoj grupi; nude se predmeti temeljne ustanove.
 */
public class IzvPredLookupForm extends GridForm {

	protected IzvPredWrapper izvPred;

	public IzvPredLookupForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Joining pred supplies nazPred for display and sifVU for the filter below.
		rwec.setAttachPattern("/izvPred/pred");
		setWrapper(izvPred = new IzvPredWrapper("izvPred", null, null, null, rwec));
		// Sorted by course name, then by course code and performance number.
		izvPred.setOrderBy(new WrapperField[] { izvPred.pred.nazPred, izvPred.sifPred, izvPred.rbrIzvedba });
		setFetchFields(new Object[] { izvPred, izvPred.pred.sifVU, izvPred.pred.nazPred });
		// With no home institution code the query stays unfiltered. Otherwise a fixed WHERE part
		// limits pred.sifVU to that code, quoted through getQuotedFormatted, and it relies on the
		// pred join above.
		if (!Globals.temUstanova.sifOrgJed.isNull()) {
			izvPred.getQBEManager().setPredefinedWherePart(
					" pred.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted());
		}
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), izvPred.sifPred);
		addFormField(new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this), izvPred.pred.nazPred, true, false);
		addFormField(new TextFormField("F.rbrIzvedba", "Izvedba", "", 3, this), izvPred.rbrIzvedba);
		addFormField(new TextFormField("F.oznElUstNast", "Element ustroja nastave", "", 1, this), izvPred.oznElUstNast);
		addFormField(new TextFormField("F.trajeElUstNast", "Trajanje", "", 4, this), izvPred.trajeElUstNast);
	}
}
