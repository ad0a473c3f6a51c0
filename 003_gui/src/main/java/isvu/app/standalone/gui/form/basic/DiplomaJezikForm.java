/*
 * Edit form for the XSL template that lays out one document kind in one language. The expand
 * constraint joins jezik and vrDokum, so their names can be shown unlabelled beside the codes and
 * told apart by tooltips. The template itself goes into a multi-line text area built by
 * poljeTeksta, which takes the field name, label and row count and turns on word wrapping.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.DiplomaJezikWrapper;

import javax.swing.JTextArea;

/**
 * Izgled dokumenta (XSL predložak) za vrstu dokumenta na pojedinom jeziku.
 */
public class DiplomaJezikForm extends FreeForm {

	protected DiplomaJezikWrapper diplomaJezik;

	public DiplomaJezikForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/diplomaJezik/jezik|/diplomaJezik/vrDokum");
		setWrapper(diplomaJezik = new DiplomaJezikWrapper("diplomaJezik", null, null, null, rwec));
		diplomaJezik.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		FormField sifDiplomaJezikFF = new TextFormField("F.sifDiplomaJezik", "Šifra", "", 5, this);
		addFormField(sifDiplomaJezikFF, diplomaJezik.sifDiplomaJezik);
		simpleLayoutAddNewline();

		FormField sifVrDokumFF = new TextFormField("F.sifVrDokum", "Vrsta dokumenta", "", 3, this);
		addFormField(sifVrDokumFF, diplomaJezik.sifVrDokum);
		sifVrDokumFF.setDefaultToolTip("Šifra");
		FormField nazVrDokumFF = new TextFormField("F.nazVrDokum", "", "", 40, this);
		addFormField(nazVrDokumFF, diplomaJezik.vrDokum.nazVrDokum);
		nazVrDokumFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 2, this);
		addFormField(oznJezikFF, diplomaJezik.oznJezik);
		oznJezikFF.setDefaultToolTip("Oznaka");
		FormField nazJezikFF = new TextFormField("F.nazJezik", "", "", 20, this);
		addFormField(nazJezikFF, diplomaJezik.jezik.nazJezik);
		nazJezikFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		addFormField(poljeTeksta("F.XSL", "XSL predložak", 4), diplomaJezik.XSL);
	}

	/**
	 * Višeredno polje za predložak dokumenta (tekst se prelama po riječima).
	 */
	private TextAreaFormField poljeTeksta(String naziv, String labela, int red) {
		// red sets the row count and is passed in both the fourth and eighth argument positions.
		// The two casts that follow assume the value component is a JTextArea. setLineWrap turns
		// wrapping on, and setWrapStyleWord makes lines break at word boundaries rather than in
		// mid-word.
		TextAreaFormField ff = new TextAreaFormField(naziv, labela, "", red, 20, 35, 8, red, 1, 0, 0, 70, 2000, this);
		((JTextArea) (ff.getValueComponent())).setWrapStyleWord(true);
		((JTextArea) (ff.getValueComponent())).setLineWrap(true);
		return ff;
	}
}
