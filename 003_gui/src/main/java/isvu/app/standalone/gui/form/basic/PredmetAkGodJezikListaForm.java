/*
 * Lists the languages of a course in one academic year as a grid. The attach pattern names
 * predAkGod and jezik, yet only jezik.nazJezik is fetched and bound. The key columns sifPred and
 * akGod come from the wrapper itself.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.PredmetAkGodJezikWrapper;

/**
 * Lista jezika na kojima se predmet izvodi u akademskoj godini.
 */
public class PredmetAkGodJezikListaForm extends GridForm {

	protected PredmetAkGodJezikWrapper predmetAkGodJezik;

	public PredmetAkGodJezikListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/predmetAkGodJezik/predAkGod|/predmetAkGodJezik/jezik");
		setWrapper(predmetAkGodJezik = new PredmetAkGodJezikWrapper("predmetAkGodJezik", null, null, null, rwec));
		predmetAkGodJezik.setDefaultOrderBy();
		// The fetch list holds the wrapper and the one related column the grid shows.
		setFetchFields(new Object[] { predmetAkGodJezik, predmetAkGodJezik.jezik.nazJezik });
	}

	public void setDefaultFormFields() {
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 5, this);
		// sifPred and akGod pass false, true, while nazJezik, read through jezik, passes the
		// opposite pair. oznJezik uses the two-argument overload.
		addFormField(sifPredFF, predmetAkGodJezik.sifPred, false, true);
		FormField akGodFF = new TextFormField("F.akGod", "Akademska godina", "", 4, this);
		addFormField(akGodFF, predmetAkGodJezik.akGod, false, true);

		FormField oznJezikFF = new TextFormField("F.oznJezik", "Oznaka jezika", "", 2, this);
		addFormField(oznJezikFF, predmetAkGodJezik.oznJezik);
		FormField nazJezikFF = new TextFormField("F.nazJezik", "Naziv jezika", "", 25, this);
		addFormField(nazJezikFF, predmetAkGodJezik.jezik.nazJezik, true, false);
	}
}
