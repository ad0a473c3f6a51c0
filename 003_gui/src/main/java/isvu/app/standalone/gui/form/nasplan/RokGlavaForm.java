/*
 * Head form for exam terms, holding a subject with its institution, abbreviation and name, plus a
 * term date for querying. The abbreviation and name are display only.
 */
package isvu.app.standalone.gui.form.nasplan;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasplan.RokGlavaWrapper;

/**
 * Glava ispitnih rokova: predmet (s visokim učilištem, kraticom i nazivom) čiji se rokovi
 * prikazuju u popisu ispod; dohvaća se po predmetu i, po potrebi, datumu roka.
 */
public class RokGlavaForm extends FreeForm {

	protected RokGlavaWrapper rokGlava;

	public RokGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// No expand constraint is passed; the subject columns are reached through the wrapper's
		// pred member.
		setWrapper(rokGlava = new RokGlavaWrapper("rokGlava", null, null, null, null));
		// The second array gives each key its direction: institution and subject ascending, date
		// descending. For one subject, the latest term therefore comes first.
		wrapper.setOrderBy(new WrapperField[] { rokGlava.pred.sifVU, rokGlava.sifPred, rokGlava.datumRok },
				new String[] { "ASC", "ASC", "DESC" });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), rokGlava.pred.sifVU);
		addFormField(new TextFormField("F.sifPred", "Predmet", "", 6, this), rokGlava.sifPred);
		FormField kratPredFF = new TextFormField("F.kratPred", "", "Kratica predmeta", 8, this);
		addFormField(kratPredFF, rokGlava.pred.kratPred);
		// Both input and update are disabled, so this field only displays its value. nazPred below
		// is treated the same way.
		kratPredFF.setInputEnabled(false);
		kratPredFF.setUpdateEnabled(false);
		FormField nazPredFF = new TextFormField("F.nazPred", "", "Naziv predmeta", 40, this);
		addFormField(nazPredFF, rokGlava.pred.nazPred);
		nazPredFF.setInputEnabled(false);
		nazPredFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		addFormField(new TextFormField("F.datumRok", "Datum roka", "", 10, this), rokGlava.datumRok);
		simpleLayoutAddNewline();
	}
}
