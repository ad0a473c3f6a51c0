/*
 * Grid of teaching weeks for the institution and academic year taken from the head form. Each week
 * shows its ordinal number, its semester within the year and its date range, sorted by week
 * number. The wrapper is created with a null constraint, so nothing is joined and every column
 * shown belongs to tjedanNastava.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasplan.TjedanNastavaWrapper;

/**
 * Tjedni nastave akademske godine visokog učilišta iz glave kalendara: redni broj tjedna,
 * semestar u akademskoj godini i razdoblje tjedna.
 */
public class TjedanNastavaListaForm extends GridForm {

	protected TjedanNastavaWrapper tjedanNastava;

	public TjedanNastavaListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// This must run before setDefaultFormFields, whose fields all bind to this wrapper.
		setWrapper(tjedanNastava = new TjedanNastavaWrapper(null));
		tjedanNastava.setOrderBy(new WrapperField[] { tjedanNastava.rbrTjedan });
	}

	public void setDefaultFormFields() {
		// ključ glave, ne prikazuje se
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, tjedanNastava.sifVU, false, false);
		// akGodina is the second half of the head key and is bound like sifVU.
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, tjedanNastava.akGodina, false, false);

		// Rows are sorted by this field, so the grid reads in week order.
		FormField rbrTjedanFF = new TextFormField("F.rbrTjedan", "Tjedan nastave", "", 3, this);
		addFormField(rbrTjedanFF, tjedanNastava.rbrTjedan);

		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "Semestar u ak. godini", "", 2, this);
		addFormField(rbrElUstNastFF, tjedanNastava.rbrElUstNast);

		FormField datumOdFF = new TextFormField("F.datumOd", "Od datuma", "", 7, this);
		addFormField(datumOdFF, tjedanNastava.datumOd);

		FormField datumDoFF = new TextFormField("F.datumDo", "Do datuma", "", 7, this);
		addFormField(datumDoFF, tjedanNastava.datumDo);
	}
}
