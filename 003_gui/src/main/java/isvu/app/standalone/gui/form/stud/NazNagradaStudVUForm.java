/*
 * Grid of the titles of an awarded student's work, one row per language, ordered by language code.
 * Each row shows the language name from the attached language row. The four key columns JMBAG,
 * sifVrNagrada, sifVU and akGodinaNagrada identify the award and are added without a label. The
 * constructor builds the wrapper, fields and form in that order, then initialises the check-area
 * tree and disables its award node.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.NazNagradaStudVUWrapper;

/**
 * Naslovi rada temeljem kojeg je student nagrađen, po jezicima (detalj nagrade studentu).
 */
public class NazNagradaStudVUForm extends GridForm {

	/** Wrapper naslova nagrađenog rada */
	protected NazNagradaStudVUWrapper nazNagradaStudVU;

	public NazNagradaStudVUForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		// ključ nagrade puni glavna forma
		disableCheckAreaNode("/nazNagradaStudVU/nagradaStudVU");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Both the award row and the language row are attached, but only the language name is
		// added to the fetch list.
		rwec.setAttachPattern("/nazNagradaStudVU/nagradaStudVU|/nazNagradaStudVU/jezik");
		setWrapper(nazNagradaStudVU = new NazNagradaStudVUWrapper(rwec));
		// With oznJezik as the only order column, the titles of one award appear in language-code
		// order.
		nazNagradaStudVU.setOrderBy(new WrapperField[] { nazNagradaStudVU.oznJezik });
		setFetchFields(new Object[] { nazNagradaStudVU, nazNagradaStudVU.jezik.nazJezik });
	}

	public void setDefaultFormFields() {
		FormField ff;
		ff = new TextFormField("F.JMBAG", "", "", 10, this);
		// The four award key fields get no label and are added with false, true, like the header
		// keys in the other detail lists.
		addFormField(ff, nazNagradaStudVU.JMBAG, false, true);
		ff = new TextFormField("F.sifVrNagrada", "", "", 4, this);
		addFormField(ff, nazNagradaStudVU.sifVrNagrada, false, true);
		ff = new TextFormField("F.sifVU", "", "", 6, this);
		addFormField(ff, nazNagradaStudVU.sifVU, false, true);
		ff = new TextFormField("F.akGodinaNagrada", "", "", 4, this);
		addFormField(ff, nazNagradaStudVU.akGodinaNagrada, false, true);

		ff = new TextFormField("F.oznJezik", "Jezik", "", 3, this);
		addFormField(ff, nazNagradaStudVU.oznJezik);
		ff = new TextFormField("F.nazJezik", "Naziv jezika", "", 15, this);
		addFormField(ff, nazNagradaStudVU.jezik.nazJezik);
		ff = new TextFormField("F.naslovRad", "Naslov rada", "", 60, this);
		addFormField(ff, nazNagradaStudVU.naslovRad);
	}
}
