/*
 * Single-record form for one course's description in a given academic year and language. Its
 * wrapper attaches the course-year row and the language row, and fetches the language name to show
 * next to its code. Fields are laid out in three rows: course and year; language code with its
 * name; then a wrapping text area for the description.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.OpisPredAkGodWrapper;

import javax.swing.JTextArea;

/**
 * Opis predmeta u akademskoj godini na pojedinom jeziku.
 */
public class OpisPredAkGodForm extends FreeForm {

	protected OpisPredAkGodWrapper opisPredAkGod;

	public OpisPredAkGodForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/opisPredAkGod/predAkGod|/opisPredAkGod/jezik");
		setWrapper(opisPredAkGod = new OpisPredAkGodWrapper("opisPredAkGod", null, null, null, rwec));
		opisPredAkGod.setDefaultOrderBy();
		setFetchFields(new Object[] { opisPredAkGod, opisPredAkGod.jezik.nazJezik });
	}

	public void setDefaultFormFields() {
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 5, this);
		addFormField(sifPredFF, opisPredAkGod.sifPred);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 5, this);
		addFormField(akGodinaFF, opisPredAkGod.akGodina);
		simpleLayoutAddNewline();

		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, opisPredAkGod.oznJezik);
		oznJezikFF.setDefaultToolTip("Oznaka jezika");
		// The empty label keeps the name beside the code on the same row, and only its tooltip
		// tells the two apart.
		FormField nazJezikFF = new TextFormField("F.nazJezik", "", "", 20, this);
		addFormField(nazJezikFF, opisPredAkGod.jezik.nazJezik);
		nazJezikFF.setDefaultToolTip("Naziv jezika");
		simpleLayoutAddNewline();

		// The numeric layout arguments go straight to TextAreaFormField. The value component is
		// then cast to JTextArea, which throws ClassCastException if it is any other component.
		TextAreaFormField opisPredFF = new TextAreaFormField("F.opisPred", "Opis predmeta", "", 3, 16, 30, 10, 3, 1, 0, 0, 60, 200, this);
		((JTextArea) (opisPredFF.getValueComponent())).setWrapStyleWord(true);
		((JTextArea) (opisPredFF.getValueComponent())).setLineWrap(true);
		// setLineWrap breaks long lines at the area's width, and setWrapStyleWord makes those
		// breaks fall between words rather than inside them.
		addFormField(opisPredFF, opisPredAkGod.opisPred);
	}
}
