/*
 * Lays out a free-form editor for a duty whose full name exists in a masculine and a feminine form
 * for each language. After the code and the two abbreviations, the default-language pair of names
 * goes on one row under one shared label. A separator line and a heading follow, then the
 * remaining pairs, two fields per row. ffieldsML and the wrapper's wfieldsML are read with the
 * same index, so position i in one must match position i in the other.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.katalog.DuznostMLWrapper;

import java.util.List;

/**
 * Forma dužnosti s nazivom dužnosti (muški i ženski oblik) na svim jezicima.
 */
public class DuznostMLForm extends MLForm {

	protected DuznostMLWrapper duznost;

	public DuznostMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(duznost = new DuznostMLWrapper(new RowWrapperExpandConstraint()));
		duznost.setDefaultOrderBy();
	}

	public void setDefaultFormFields() {
		// Two lengths, 30 and 30, one per name form. They are set before definirajMLListe is
		// called, and only after that call is ffieldsML read.
		setDefaultFormFieldLengths(new int[] { 30, 30 });
		definirajMLListe();
		List wfieldsML = duznost.getWfieldsML();

		FormField sifDuznostFF = new TextFormField("F.sifDuznost", "Šifra dužnosti", "", 4, this);
		addFormField(sifDuznostFF, duznost.sifDuznost);
		simpleLayoutAddNewline();

		FormField kratNazDuznostMFF = new TextFormField("F.kratNazDuznostM", "Kratica naziva dužnosti (m. / ž.)", "", 20, this);
		addFormField(kratNazDuznostMFF, duznost.kratNazDuznostM);
		FormField kratNazDuznostZFF = new TextFormField("F.kratNazDuznostZ", "", "", 20, this);
		addFormField(kratNazDuznostZFF, duznost.kratNazDuznostZ);
		simpleLayoutAddNewline();

		// naziv dužnosti (muški i ženski oblik) na zadanom jeziku
		if (ffieldsML.size() >= 2) {
			// Indices 0 and 1 are the masculine and feminine names in the default language. Only
			// index 0 gets a label, so the pair shares it. The size check skips the whole row when
			// fewer than two fields exist.
			FormField muskiFF = (FormField) ffieldsML.get(0);
			muskiFF.getPreLabel().setText("Naziv (m. / ž.)");
			addFormField(muskiFF, (WrapperField) wfieldsML.get(0));
			addFormField((FormField) ffieldsML.get(1), (WrapperField) wfieldsML.get(1));
			simpleLayoutAddNewline();
		}

		simpleLayoutAddNewline();
		// layoutRow is the row after the blank one added just above. The line goes on that row and
		// the heading on the next.
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Naziv dužnosti na ostalim jezicima (m. / ž.)");

		// Starts at 2, past the default-language pair. A newline follows each odd index, so with
		// six fields, indices 2 and 3 share a row and 4 and 5 share the next.
		for (int i = 2; i < ffieldsML.size(); i++) {
			FormField otherLangFF = (FormField) ffieldsML.get(i);
			addFormField(otherLangFF, (WrapperField) wfieldsML.get(i));
			if (i % 2 == 1)
				simpleLayoutAddNewline();
		}
	}
}
