/*
 * Grid of subjects on which the head form's staff member holds a permission, showing the subject
 * code, name, abbreviation and D/N flag. It shares DjelatDozvPred2Wrapper with the per-subject
 * list but joins pred rather than the person. It also hides the institution and person keys, where
 * that list hides the institution and subject keys. Wrapper creation must come before field
 * creation because each field binds to a wrapper field.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasplan.DjelatDozvPred2Wrapper;

/**
 * Lista predmeta nad kojima djelatnik glave ima dozvolu (visoko učilište i osoba dolaze iz
 * glave); mozeMijenjati 'D' dopušta i izmjenu podataka predmeta.
 */
public class DozvDjelatPredListaForm extends GridForm {

	protected DjelatDozvPred2Wrapper djelatDozvPred2;

	public DozvDjelatPredListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Only the subject is joined, and nazPred and kratPred come from it.
		rwec.setAttachPattern("/djelatDozvPred2/pred");
		setWrapper(djelatDozvPred2 = new DjelatDozvPred2Wrapper(rwec));
		// The only sort key is the subject code.
		djelatDozvPred2.setOrderBy(new WrapperField[] { djelatDozvPred2.sifPred });
	}

	public void setDefaultFormFields() {
		// ključ glave, ne prikazuje se
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, djelatDozvPred2.sifVU, false, false);
		// oznOsoba is the second hidden head-key field and is bound like sifVU.
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Djelatnik", "", 5, this);
		addFormField(oznOsobaFF, djelatDozvPred2.oznOsoba, false, false);

		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, djelatDozvPred2.sifPred);

		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 37, this);
		addFormField(nazPredFF, djelatDozvPred2.pred.nazPred);

		FormField kratPredFF = new TextFormField("F.kratPred", "Kratica", "", 8, this);
		addFormField(kratPredFF, djelatDozvPred2.pred.kratPred);

		// Parallel arrays: "D" displays as "Da" and "N" as "Ne".
		String[] values = { "D", "N" };
		String[] displayValues = { "Da", "Ne" };
		FormField mozeMijenjatiFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.mozeMijenjati",
				"Može mijenjati", "", 4, values, displayValues, "N", true, this);
		addFormField(mozeMijenjatiFF, djelatDozvPred2.mozeMijenjati);
	}
}
