/*
 * Edits one certificate text for one language: the certificate and language keys with their names,
 * then a content template and an XSL template in wrapping text areas. setDefaultWrapper builds the
 * wrapper with an attach pattern for the potvrda and jezik relations. setDefaultFormFields binds
 * fields to the wrapper's own and related columns, and poljeTeksta supplies both multi-line
 * fields.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.PotvrdaJezikWrapper;

import javax.swing.JTextArea;

/**
 * Sadržaj i izgled potvrde na pojedinom jeziku.
 */
public class PotvrdaJezikForm extends FreeForm {

	protected PotvrdaJezikWrapper potvrdaJezik;

	public PotvrdaJezikForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Paths are separated by '|' and each starts with '/potvrdaJezik', the name given to the
		// wrapper below. Their second segments match the members potvrda and jezik through which
		// nazPotvrda and nazJezik are bound.
		rwec.setAttachPattern("/potvrdaJezik/potvrda|/potvrdaJezik/jezik");
		setWrapper(potvrdaJezik = new PotvrdaJezikWrapper("potvrdaJezik", null, null, null, rwec));
		potvrdaJezik.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifPotvrdaFF = new TextFormField("F.sifPotvrda", "Potvrda", "", 4, this);
		addFormField(sifPotvrdaFF, potvrdaJezik.sifPotvrda);
		sifPotvrdaFF.setDefaultToolTip("Šifra");
		// The label is empty, so the name field follows the code field on the same row and
		// 'Potvrda' labels the pair. Only the tooltips 'Šifra' and 'Naziv' tell the two apart.
		FormField nazPotvrdaFF = new TextFormField("F.nazPotvrda", "", "", 40, this);
		addFormField(nazPotvrdaFF, potvrdaJezik.potvrda.nazPotvrda);
		nazPotvrdaFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, potvrdaJezik.oznJezik);
		oznJezikFF.setDefaultToolTip("Oznaka");
		FormField nazJezikFF = new TextFormField("F.nazJezik", "", "", 20, this);
		addFormField(nazJezikFF, potvrdaJezik.jezik.nazJezik);
		nazJezikFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		addFormField(poljeTeksta("F.template", "Predložak sadržaja", 3), potvrdaJezik.template);
		addFormField(poljeTeksta("F.XSL", "XSL predložak", 12), potvrdaJezik.XSL);
	}

	/**
	 * Višeredno polje za predložak dokumenta (tekst se prelama po riječima).
	 */
	private TextAreaFormField poljeTeksta(String naziv, String labela, int red) {
		TextAreaFormField ff = new TextAreaFormField(naziv, labela, "", red, 20, 35, 8, red, 1, 0, 0, 70, 2000, this);
		((JTextArea) (ff.getValueComponent())).setWrapStyleWord(true);
		((JTextArea) (ff.getValueComponent())).setLineWrap(true);
		return ff;
	}
}
