/*
 * Edit form for the strucniNaziv catalog. It shows the entry's own code, name and abbreviation,
 * then two foreign codes, each followed by a name read through a related wrapper.
 * setDefaultWrapper must come first, since it creates strucniNaziv and names the related values to
 * load.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.StrucniNazivWrapper;

/**
 * Forma za održavanje šifarnika stručnih naziva.
 */
public class StrucniNazivForm extends FreeForm {

	protected StrucniNazivWrapper strucniNaziv;

	public StrucniNazivForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		// An empty RowWrapperExpandConstraint is passed where the plain catalogs here pass null.
		setWrapper(strucniNaziv = new StrucniNazivWrapper("strucniNaziv", null, null, null, new RowWrapperExpandConstraint()));
		strucniNaziv.setDefaultOrderBy();
		// Lists the two related names shown beside their codes, nazStrSprema and nazRazStudij, so
		// that both can be displayed.
		setFetchFields(new Object[] { strucniNaziv, strucniNaziv.strSprema.nazStrSprema, strucniNaziv.razStudij.nazRazStudij });
	}

	public void setDefaultFormFields() {
		FormField sifStrucniNazivFF = new TextFormField("F.sifStrucniNaziv", "Šifra stručnog naziva", "", 5, this);
		addFormField(sifStrucniNazivFF, strucniNaziv.sifStrucniNaziv);
		simpleLayoutAddNewline();

		FormField nazStrucniNazivMFF = new TextFormField("F.nazStrucniNazivM", "Naziv", "", 50, this);
		addFormField(nazStrucniNazivMFF, strucniNaziv.nazStrucniNazivM);
		simpleLayoutAddNewline();

		FormField kratStrucniNazivFF = new TextFormField("F.kratStrucniNaziv", "Kratica", "", 20, this);
		addFormField(kratStrucniNazivFF, strucniNaziv.kratStrucniNaziv);
		simpleLayoutAddNewline();

		FormField sifStrSpremaFF = new TextFormField("F.sifStrSprema", "Stručna sprema", "", 3, this);
		addFormField(sifStrSpremaFF, strucniNaziv.sifStrSprema);
		// The code/name pairs use an empty label on the name and "Šifra"/"Naziv" tooltips to tell
		// the two fields apart on one line.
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
	}
}
