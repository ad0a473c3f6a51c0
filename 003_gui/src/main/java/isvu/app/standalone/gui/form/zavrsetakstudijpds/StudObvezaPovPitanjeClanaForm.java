/*
 * Edits the questions that one committee member put to a student at an obligation before a
 * committee, one question per screen, ordered by question number. The wrapper attaches the related
 * studObvezaPovOcjena node. The constructor creates the wrapper, then binds fields to it, then
 * calls addToForm; the bindings dereference pitanje, so that order is required.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.zavrsetakstudijpds.StudObvezaPovPitanjeClanaWrapper;

/**
 * Pitanja člana povjerenstva studentu na obvezi pred povjerenstvom (redni broj, tekst, napomena).
 */
public class StudObvezaPovPitanjeClanaForm extends FreeForm {

	protected StudObvezaPovPitanjeClanaWrapper pitanje;

	public StudObvezaPovPitanjeClanaForm(FormFrame frame, String naslov) {
		super(frame, naslov);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/studObvezaPovPitanjeClana|/studObvezaPovPitanjeClana/studObvezaPovOcjena");
		setWrapper(pitanje = new StudObvezaPovPitanjeClanaWrapper(rwec));
		wrapper.setOrderBy(new WrapperField[] { pitanje.rbrPitanje });
	}

	public void setDefaultFormFields() {
		// Six key fields, from sifVU to the member code oznOsoba, take a trailing false; only the
		// question number, text and note are bound without it.
		addFormField(new TextFormField("F.sifOrgJed", "Visoko učilište", "", 6, this), pitanje.sifVU, false);
		addFormField(new TextFormField("F.JMBAG", "JMBAG", "", 10, this), pitanje.JMBAG, false);
		addFormField(new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this), pitanje.paralelniStudij, false);
		addFormField(new TextFormField("F.sifKategorijaObveze", "Kategorija obveze", "", 4, this),
				pitanje.sifKategorijaObveze, false);
		addFormField(new TextFormField("F.datum", "Datum obveze", "", 10, this), pitanje.datumObveze, false);
		addFormField(new TextFormField("F.oznOsoba", "Član povjerenstva", "", 5, this), pitanje.oznOsoba, false);
		addFormField(new TextFormField("F.rbrPitanje", "Pitanje br.", "", 3, this), pitanje.rbrPitanje);
		simpleLayoutAddNewline();
		// The 3 passed here matches simpleLayoutAddNewline(3) below, which moves the layout past
		// this area before the note field is placed.
		addFormField(new TextAreaFormField("F.tekstPitanje", "Pitanje", "", layoutRow, 18, 30, 3, 0, 0, 0, 0, 60, 20, this),
				pitanje.tekstPitanje);
		simpleLayoutAddNewline(3);
		addFormField(new TextFormField("F.napomenaPitanje", "Napomena", "", 60, this), pitanje.napomenaPitanje);
		simpleLayoutAddNewline();
	}
}
