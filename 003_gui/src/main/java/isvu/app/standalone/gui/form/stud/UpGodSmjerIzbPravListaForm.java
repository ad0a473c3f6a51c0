/*
 * Read-only grid of the elective groups open for choice in a given year, study element and
 * semester of enrolment, with the group name from the attached izbGrupa.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.UpGodSmjerIzbPravWrapper;

/**
 * Izborne grupe s pravom izbora za upisni list (puni ih fillUpGodSmjerIzbP); lista se ne mijenja.
 */
public class UpGodSmjerIzbPravListaForm extends GridForm {

	protected UpGodSmjerIzbPravWrapper upGodSmjerIzbPrav;

	public UpGodSmjerIzbPravListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/upGodSmjerIzbPrav/izbGrupa");
		setWrapper(upGodSmjerIzbPrav = new UpGodSmjerIzbPravWrapper(rwec));
		// Rows sort by enrolment semester and then by elective group code, with no direction array
		// given.
		upGodSmjerIzbPrav.setOrderBy(new WrapperField[] { upGodSmjerIzbPrav.rbrElUstNastUpis, upGodSmjerIzbPrav.sifIzbGrupa });
	}

	public void setDefaultFormFields() {
		// The institution, year and study element are bound with false, false, while the last
		// three columns use the plain call without flags.
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), upGodSmjerIzbPrav.sifVU, false, false);
		addFormField(new TextFormField("F.akGodina", "Akademska godina", "", 4, this), upGodSmjerIzbPrav.akGodina, false, false);
		addFormField(new TextFormField("F.sifSmjer", "Element studija", "", 4, this), upGodSmjerIzbPrav.sifSmjer, false, false);
		addFormField(new TextFormField("F.rbrElUstNastUpis", "Semestar upisa", "", 2, this), upGodSmjerIzbPrav.rbrElUstNastUpis);
		addFormField(new TextFormField("F.sifIzbGrupa", "Izborna grupa", "", 6, this), upGodSmjerIzbPrav.sifIzbGrupa);
		addFormField(new TextFormField("F.nazIzbGrupa", "Naziv izborne grupe", "", 30, this), upGodSmjerIzbPrav.izbGrupa.nazIzbGrupa);
	}

	protected boolean isActionPermittedRoot(String action) {
		// Update, insert and delete are refused by name, and other actions keep the parent's rule.
		// A null action throws NullPointerException at equals.
		if (action.equals(IZMIJENI) || action.equals(UNESI) || action.equals(OBRISI)) {
			return false;
		}
		return super.isActionPermittedRoot(action);
	}
}
