/*
 * Lays out a free-form editor for a professional title whose name and abbreviation are kept for
 * each language. After the code comes the default-language pair of name and abbreviation. Next
 * come the qualification and the study level, each as a code plus its joined name. A separator
 * follows, then the remaining pairs, two fields per row. The fetch fields bring in both joined
 * names, and the multilingual lists are read with the same index.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.katalog.StrucniNazivMLWrapper;

import java.util.List;

/**
 * Forma stručnog naziva s nazivom i kraticom na svim jezicima.
 */
public class StrucniNazivMLForm extends MLForm {

	protected StrucniNazivMLWrapper strucniNaziv;

	public StrucniNazivMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(strucniNaziv = new StrucniNazivMLWrapper(new RowWrapperExpandConstraint()));
		strucniNaziv.setDefaultOrderBy();
		// The fetch fields add the qualification name and the study-level name, which fill the two
		// unlabelled name fields below.
		setFetchFields(new Object[] { strucniNaziv, strucniNaziv.strSprema.nazStrSprema, strucniNaziv.razStudij.nazRazStudij });
	}

	public void setDefaultFormFields() {
		// Two lengths: 40 for the name and 15 for the abbreviation. ffieldsML is then read as
		// name, abbreviation pairs.
		setDefaultFormFieldLengths(new int[] { 40, 15 });
		definirajMLListe();
		List wfieldsML = strucniNaziv.getWfieldsML();

		FormField sifStrucniNazivFF = new TextFormField("F.sifStrucniNaziv", "Šifra stručnog naziva", "", 5, this);
		addFormField(sifStrucniNazivFF, strucniNaziv.sifStrucniNaziv);
		simpleLayoutAddNewline();

		// naziv i kratica na zadanom jeziku
		if (ffieldsML.size() >= 2) {
			// Indices 0 and 1 are the default-language name and abbreviation, placed on one row
			// under one label. Fewer than two fields skips this row.
			FormField nazivFF = (FormField) ffieldsML.get(0);
			nazivFF.getPreLabel().setText("Naziv i kratica");
			addFormField(nazivFF, (WrapperField) wfieldsML.get(0));
			addFormField((FormField) ffieldsML.get(1), (WrapperField) wfieldsML.get(1));
			simpleLayoutAddNewline();
		}

		FormField sifStrSpremaFF = new TextFormField("F.sifStrSprema", "Stručna sprema", "", 3, this);
		addFormField(sifStrSpremaFF, strucniNaziv.sifStrSprema);
		// The code and the joined name share a row, told apart by the tooltips Šifra and Naziv.
		// The study-level row below follows the same pattern.
		sifStrSpremaFF.setDefaultToolTip("Šifra");
		FormField nazStrSpremaFF = new TextFormField("F.nazStrSprema", "", "", 30, this);
		addFormField(nazStrSpremaFF, strucniNaziv.strSprema.nazStrSprema);
		nazStrSpremaFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 3, this);
		addFormField(sifRazStudijFF, strucniNaziv.sifRazStudij);
		sifRazStudijFF.setDefaultToolTip("Šifra");
		FormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "", "", 30, this);
		addFormField(nazRazStudijFF, strucniNaziv.razStudij.nazRazStudij);
		nazRazStudijFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();

		simpleLayoutAddNewline();
		// The separator and heading take the row after the blank one and the row below it.
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Naziv i kratica stručnog naziva na ostalim jezicima");

		// ostali jezici: po jedan par naziv-kratica u retku
		for (int i = 2; i < ffieldsML.size(); i++) {
			// Index 2 onward holds the other languages' pairs. A newline after each odd index
			// keeps a name with its abbreviation, for example 2 and 3 on one row and 4 and 5 on
			// the next.
			FormField otherLangFF = (FormField) ffieldsML.get(i);
			addFormField(otherLangFF, (WrapperField) wfieldsML.get(i));
			if (i % 2 == 1)
				simpleLayoutAddNewline();
		}
	}
}
