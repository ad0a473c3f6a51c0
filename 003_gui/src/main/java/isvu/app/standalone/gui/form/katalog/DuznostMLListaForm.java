/*
 * Builds the grid list of duties: the code, two abbreviation columns, then one column per language
 * and name form. The column lengths are pushed into lengthList before definirajMLListe receives
 * the two name attributes. The resulting ffieldsML is then paired by index with the wrapper's
 * wfieldsML.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLListaForm;
import isvu.db.wrapper.katalog.DuznostMLWrapper;

import java.util.List;

/**
 * Lista dužnosti s nazivom (muški i ženski oblik) na svim jezicima.
 */
public class DuznostMLListaForm extends MLListaForm {

	protected DuznostMLWrapper duznost;

	public DuznostMLListaForm(FormFrame frame) {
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
		// One length per attribute passed below, in the same order: 30 for nazDuznostM and 30 for
		// nazDuznostZ.
		lengthList.add(Integer.valueOf(30));
		lengthList.add(Integer.valueOf(30));
		definirajMLListe(new String[] { "nazDuznostM", "nazDuznostZ" });

		FormField sifDuznostFF = new TextFormField("F.sifDuznost", "Šifra dužnosti", "", 4, this);
		addFormField(sifDuznostFF, duznost.sifDuznost);

		FormField kratNazDuznostMFF = new TextFormField("F.kratNazDuznostM", "Kratica (m.)", "", 20, this);
		addFormField(kratNazDuznostMFF, duznost.kratNazDuznostM);
		FormField kratNazDuznostZFF = new TextFormField("F.kratNazDuznostZ", "Kratica (ž.)", "", 20, this);
		addFormField(kratNazDuznostZFF, duznost.kratNazDuznostZ);

		// parni stupci su muški, neparni ženski oblik naziva
		List wfieldsML = duznost.getWfieldsML();
		for (int i = 0; i < ffieldsML.size(); i++) {
			FormField ff = (FormField) ffieldsML.get(i);
			// Keeps the existing label text and prefixes it. Index 0 becomes "Naziv (m.)-" plus
			// that text, index 1 becomes "Naziv (ž.)-" plus it, and so on, alternating.
			ff.getPreLabel().setText((i % 2 == 0 ? "Naziv (m.)-" : "Naziv (ž.)-") + ff.getPreLabel().getText());
			addFormField(ff, (WrapperField) wfieldsML.get(i));
		}
	}
}
