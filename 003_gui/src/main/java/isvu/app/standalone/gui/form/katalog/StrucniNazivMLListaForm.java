/*
 * Builds the grid list of professional titles. It shows the code, a name column and an
 * abbreviation column per language, then the qualification and the study level, each as code plus
 * joined name. Lengths go into lengthList in the same order as the attribute names passed to
 * definirajMLListe. The resulting form fields pair with the wrapper's wfieldsML by index.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLListaForm;
import isvu.db.wrapper.katalog.StrucniNazivMLWrapper;

import java.util.List;

/**
 * Lista stručnih naziva s nazivom i kraticom na svim jezicima.
 */
public class StrucniNazivMLListaForm extends MLListaForm {

	protected StrucniNazivMLWrapper strucniNaziv;

	public StrucniNazivMLListaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(strucniNaziv = new StrucniNazivMLWrapper(new RowWrapperExpandConstraint()));
		strucniNaziv.setDefaultOrderBy();
		// The fetch fields add the two joined names shown in the last columns.
		setFetchFields(new Object[] { strucniNaziv, strucniNaziv.strSprema.nazStrSprema, strucniNaziv.razStudij.nazRazStudij });
	}

	public void setDefaultFormFields() {
		// 40 pairs with nazStrucniNazivM and 15 with kratStrucniNaziv, so the order of these two
		// adds must match the names array below.
		lengthList.add(Integer.valueOf(40));
		lengthList.add(Integer.valueOf(15));
		definirajMLListe(new String[] { "nazStrucniNazivM", "kratStrucniNaziv" });

		FormField sifStrucniNazivFF = new TextFormField("F.sifStrucniNaziv", "Šifra", "", 5, this);
		addFormField(sifStrucniNazivFF, strucniNaziv.sifStrucniNaziv);

		// parni stupci su naziv, neparni kratica
		List wfieldsML = strucniNaziv.getWfieldsML();
		for (int i = 0; i < ffieldsML.size(); i++) {
			FormField ff = (FormField) ffieldsML.get(i);
			// Even indices get "Naziv-" and odd ones "Kratica-", prepended to the existing label.
			// For example, index 2 is a name column and index 3 its abbreviation.
			ff.getPreLabel().setText((i % 2 == 0 ? "Naziv-" : "Kratica-") + ff.getPreLabel().getText());
			addFormField(ff, (WrapperField) wfieldsML.get(i));
		}

		FormField sifStrSpremaFF = new TextFormField("F.sifStrSprema", "Stručna sprema", "", 3, this);
		addFormField(sifStrSpremaFF, strucniNaziv.sifStrSprema);
		FormField nazStrSpremaFF = new TextFormField("F.nazStrSprema", "Naziv stručne spreme", "", 20, this);
		// The joined names are added with the flags true, false. Their code columns use the
		// two-argument call.
		addFormField(nazStrSpremaFF, strucniNaziv.strSprema.nazStrSprema, true, false);

		FormField sifRazStudijFF = new TextFormField("F.sifRazStudij", "Razina studija", "", 3, this);
		addFormField(sifRazStudijFF, strucniNaziv.sifRazStudij);
		FormField nazRazStudijFF = new TextFormField("F.nazRazStudij", "Naziv razine studija", "", 20, this);
		addFormField(nazRazStudijFF, strucniNaziv.razStudij.nazRazStudij, true, false);
	}
}
