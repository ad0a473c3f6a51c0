/*
 * Grid of staff members who hold a permission on the head form's subject. It shows each person's
 * code, names and the D/N flag. It uses the same wrapper type as the per-staff list but joins the
 * person instead of the subject, so the same permission rows are seen from the subject's side. The
 * constructor must build the wrapper before the fields, since every field binds to a wrapper
 * field.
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
 * Lista djelatnika koji imaju dozvolu za rad s predmetom glave (visoko učilište i predmet dolaze
 * iz glave); mozeMijenjati 'D' dopušta i izmjenu podataka predmeta.
 */
public class DjelatDozvPredListaForm extends GridForm {

	protected DjelatDozvPred2Wrapper djelatDozvPred2;

	public DjelatDozvPredListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// A two-step join: first the person-in-institution row, then its public person row, which
		// provides imeOsoba and prezOsoba.
		rwec.setAttachPattern("/djelatDozvPred2/allOsobaUstPub/allOsobaPub");
		setWrapper(djelatDozvPred2 = new DjelatDozvPred2Wrapper(rwec));
		// Sorts by surname and then by first name, both taken from the deepest joined row.
		djelatDozvPred2.setOrderBy(new WrapperField[] {
				djelatDozvPred2.allOsobaUstPub.allOsobaPub.prezOsoba,
				djelatDozvPred2.allOsobaUstPub.allOsobaPub.imeOsoba });
	}

	public void setDefaultFormFields() {
		// ključ glave, ne prikazuje se
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, djelatDozvPred2.sifVU, false, false);
		// sifPred is the second half of the head key and is bound the same way as sifVU.
		FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 6, this);
		addFormField(sifPredFF, djelatDozvPred2.sifPred, false, false);

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Djelatnik", "", 5, this);
		addFormField(oznOsobaFF, djelatDozvPred2.oznOsoba);

		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 15, this);
		addFormField(imeOsobaFF, djelatDozvPred2.allOsobaUstPub.allOsobaPub.imeOsoba);

		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 24, this);
		addFormField(prezOsobaFF, djelatDozvPred2.allOsobaUstPub.allOsobaPub.prezOsoba);

		// Parallel arrays: stored "D" shows as "Da" and "N" as "Ne".
		String[] values = { "D", "N" };
		String[] displayValues = { "Da", "Ne" };
		FormField mozeMijenjatiFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.mozeMijenjati",
				"Može mijenjati", "", 4, values, displayValues, "N", true, this);
		addFormField(mozeMijenjatiFF, djelatDozvPred2.mozeMijenjati);
	}
}
