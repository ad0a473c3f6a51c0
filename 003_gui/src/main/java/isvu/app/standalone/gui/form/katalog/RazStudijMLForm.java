/*
 * Lays out a free-form editor for a study level. It shows the code, the study type as code plus
 * name, and the level name in the default language. A separator follows, then the names in the
 * other languages, one per row. The type name arrives through the wrapper's vrStudij field, which
 * is listed in the fetch fields. Multilingual form and wrapper fields are paired by index.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.katalog.RazStudijMLWrapper;

import java.util.List;

/**
 * Forma razine studija s nazivom razine na svim jezicima.
 */
public class RazStudijMLForm extends MLForm {

	protected RazStudijMLWrapper razStudij;

	public RazStudijMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(razStudij = new RazStudijMLWrapper(new RowWrapperExpandConstraint()));
		razStudij.setDefaultOrderBy();
		// The fetch fields list the wrapper and the study-type name used by the unlabelled field
		// beside the type code.
		setFetchFields(new Object[] { razStudij, razStudij.vrStudij.nazVrStudij });
	}

	public void setDefaultFormFields() {
		setDefaultFormFieldLengths(new int[] { 40 });
		definirajMLListe();
		List wfieldsML = razStudij.getWfieldsML();

		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Šifra razine studija", "", 3, this);
		addFormField(sifRazStudijFF, razStudij.sifRazStudij);
		simpleLayoutAddNewline();

		FormField oznVrStudijFF = new TextFormField("F.oznVrStudij", "Vrsta studija", "", 4, this);
		addFormField(oznVrStudijFF, razStudij.oznVrStudij);
		// The code and the name share one row under one label. The tooltips Oznaka and Naziv tell
		// them apart.
		oznVrStudijFF.setDefaultToolTip("Oznaka");
		FormField nazVrStudijFF = new TextFormField("F.nazVrStudij", "", "", 30, this);
		addFormField(nazVrStudijFF, razStudij.vrStudij.nazVrStudij);
		nazVrStudijFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		// naziv razine na zadanom jeziku
		if (ffieldsML.size() >= 1) {
			// Index 0 is the default-language name. An empty list skips this block, and the loop
			// below then adds nothing.
			FormField nazivFF = (FormField) ffieldsML.get(0);
			nazivFF.getPreLabel().setText("Naziv razine studija");
			addFormField(nazivFF, (WrapperField) wfieldsML.get(0));
			simpleLayoutAddNewline();
		}

		simpleLayoutAddNewline();
		// The separator sits on the row after the blank one, and the heading one row lower.
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Naziv razine studija na ostalim jezicima");

		// Starts at 1. With four languages, it adds rows for indices 1, 2 and 3.
		for (int i = 1; i < ffieldsML.size(); i++) {
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}
}
