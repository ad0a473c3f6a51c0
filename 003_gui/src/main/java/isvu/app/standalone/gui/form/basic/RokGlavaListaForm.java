/*
 * Lists the subjects that have exam-period headers, showing each subject's institution, code,
 * abbreviation and name. The wrapper is created first, then the fields are bound both to its own
 * column and to its related pred wrapper.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasplan.RokGlavaWrapper;

/**
 * Lista predmeta za koje su evidentirani ispitni rokovi (glave okvira ispitnih rokova).
 */
public class RokGlavaListaForm extends GridForm {

	protected RokGlavaWrapper rokGlava;

	public RokGlavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(rokGlava = new RokGlavaWrapper("rokGlava", null, null, null, null));
		// The explicit order is used instead of setDefaultOrderBy: rows sort first by the
		// subject's institution from pred and then by subject code, so each institution's subjects
		// stay together.
		wrapper.setOrderBy(new WrapperField[] { rokGlava.pred.sifVU, rokGlava.sifPred });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "VU", "Visoko učilište", 6, this), rokGlava.pred.sifVU);
		addFormField(new TextFormField("F.sifPred", "Predmet", "Šifra predmeta", 6, this), rokGlava.sifPred);
		addFormField(new TextFormField("F.kratPred", "Kratica", "Kratica predmeta", 8, this), rokGlava.pred.kratPred);
		addFormField(new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this), rokGlava.pred.nazPred);
	}
}
