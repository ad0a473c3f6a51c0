/*
 * Lays out a free-form editor for an organisational unit with its name in every language.
 * setDefaultWrapper builds the wrapper with detach patterns for three related units and a
 * five-field sort order. setDefaultFormFields then places, in order: the code, the abbreviation
 * and a read-only type flag; the default-language name; four code-and-name rows through
 * dodajSifruINaziv; contact and address fields; and, below a separator, the names in the remaining
 * languages. Names and wrapper fields are paired by index from ffieldsML and wfieldsML. Lookup
 * mode refuses insert, update and delete.
 */
package isvu.app.standalone.gui.form.katalog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.OrgJedForm;
import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.katalog.OrgJedMLWrapper;

import java.util.List;

/**
 * Forma ustrojstvene jedinice s nazivom na svim jezicima: podaci ustrojstvene jedinice kao u
 * {@link OrgJedForm}, ispod njih nazivi na ostalim jezicima.
 */
public class OrgJedMLForm extends MLForm {

	protected OrgJedMLWrapper orgJed;

	public OrgJedMLForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setDetachPattern("/orgJed/nadOrgJed/*|/orgJed/matOrgJed/*|/orgJed/genOrgJed/*");
		setWrapper(orgJed = new OrgJedMLWrapper(rwec));
		// Sorted by home unit code, then parent unit code, type code, name and finally the unit's
		// own code.
		orgJed.setOrderBy(new WrapperField[] { orgJed.sifMatOrgJed, orgJed.sifNadOrgJed, orgJed.sifVrOrgJed, orgJed.nazOrgJed, orgJed.sifOrgJed });
	}

	public void setDefaultFormFields() {
		// A single length, 50, so each entry in ffieldsML is one language's name.
		setDefaultFormFieldLengths(new int[] { 50 });
		definirajMLListe();
		List wfieldsML = orgJed.getWfieldsML();

		FormField sifOrgJedFF = new TextFormField("F.sifOrgJed", "Šifra ustrojstvene jedinice", "", 5, this);
		addFormField(sifOrgJedFF, orgJed.sifOrgJed);
		FormField kratOrgJedFF = new TextFormField("F.kratOrgJed", "Kratica", "", 6, this);
		addFormField(kratOrgJedFF, orgJed.kratOrgJed);
		FormField vrOrgJedOznVUFF = new TextFormField("F.vrOrgJedOznVU", "Djeluje kao VU u ISVU", "", 2, this);
		addFormField(vrOrgJedOznVUFF, orgJed.vrOrgJed.oznVU);
		// Input and update are both turned off. The value is read through the type's vrOrgJed
		// field, not from a column of this unit.
		vrOrgJedOznVUFF.setInputEnabled(false);
		vrOrgJedOznVUFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();

		// naziv na zadanom jeziku
		if (ffieldsML.size() > 0) {
			// Index 0 is the default-language name and gets the full label. When the list is
			// empty, nothing is placed here and the loop below adds nothing.
			FormField nazivFF = (FormField) ffieldsML.get(0);
			nazivFF.getPreLabel().setText("Naziv ustrojstvene jedinice");
			addFormField(nazivFF, (WrapperField) wfieldsML.get(0));
			simpleLayoutAddNewline();
		}

		// Each call places a 5-wide code and a 31-wide name on one row and then ends it, so these
		// four calls fill four rows.
		dodajSifruINaziv("F.sifVrOrgJed", "Vrsta ustrojstvene jedinice", orgJed.sifVrOrgJed, "F.vrOrgJedNazVrOrgJed", orgJed.vrOrgJed.nazVrOrgJed);
		dodajSifruINaziv("F.sifNadOrgJed", "Nadređena ustrojstvena jedinica", orgJed.sifNadOrgJed, "F.nadOrgJedNazOrgJed", orgJed.nadOrgJed.nazOrgJed);
		dodajSifruINaziv("F.sifGenOrgJed", "Naziv nasljeđuje od", orgJed.sifGenOrgJed, "F.genOrgJedNazOrgJed", orgJed.genOrgJed.nazOrgJed);
		dodajSifruINaziv("F.sifMatOrgJed", "Matično visoko učilište", orgJed.sifMatOrgJed, "F.matOrgJedNazOrgJed", orgJed.matOrgJed.nazOrgJed);

		FormField telOrgJedFF = new TextFormField("F.telOrgJed", "Telefon", "", 16, this);
		addFormField(telOrgJedFF, orgJed.telOrgJed);
		FormField faksOrgJedFF = new TextFormField("F.faksOrgJed", "Faks", "", 16, this);
		addFormField(faksOrgJedFF, orgJed.faksOrgJed);
		simpleLayoutAddNewline();
		FormField emailOrgJedFF = new TextFormField("F.emailOrgJed", "E-mail", "", 16, this);
		addFormField(emailOrgJedFF, orgJed.emailOrgJed);
		FormField urlOrgJedFF = new TextFormField("F.urlOrgJed", "URL", "", 16, this);
		addFormField(urlOrgJedFF, orgJed.urlOrgJed);
		simpleLayoutAddNewline();
		// Country, postal code and place name share one row. Only the country and the place name
		// carry labels.
		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Država i mjesto ustrojstvene jed.", "", 3, this);
		addFormField(oznDrzavaFF, orgJed.oznDrzava);
		FormField postOznFF = new TextFormField("F.postOzn", "", "", 6, this);
		addFormField(postOznFF, orgJed.postOzn);
		FormField mjestoNazMjestoFF = new TextFormField("F.mjestoNazMjesto", "Naziv mjesta", "", 18, this);
		addFormField(mjestoNazMjestoFF, orgJed.mjesto.nazMjesto);
		simpleLayoutAddNewline();
		FormField ulicaBrFF = new TextFormField("F.ulicaBr", "Ulica i kućni broj", "", 37, this);
		addFormField(ulicaBrFF, orgJed.ulicaBr);
		simpleLayoutAddNewline();

		simpleLayoutAddNewline();
		// The separator goes on the row after the blank one, and the heading on the row below it.
		addGraphicLine(layoutRow, 2, 60);
		dodajNaslovOstalihJezika(layoutRow + 1, 14, 30, "Naziv ustrojstvene jedinice na ostalim jezicima");
		// Index 0 was placed above, so the remaining languages start at 1, one name per row.
		for (int i = 1; i < ffieldsML.size(); i++) {
			addFormField((FormField) ffieldsML.get(i), (WrapperField) wfieldsML.get(i));
			simpleLayoutAddNewline();
		}
	}

	/**
	 * Places a labelled 5-wide code field and an unlabelled 31-wide name field, told apart by the
	 * tooltips Šifra and Naziv, then starts a new row. Each half takes its own form-field name and
	 * wrapper field.
	 */
	private void dodajSifruINaziv(String nazivSifre, String labela, WrapperField sifra, String nazivNaziva, WrapperField naziv) {
		FormField sifraFF = new TextFormField(nazivSifre, labela, "", 5, this);
		addFormField(sifraFF, sifra);
		sifraFF.setDefaultToolTip("Šifra");
		FormField nazivFF = new TextFormField(nazivNaziva, "", "", 31, this);
		addFormField(nazivFF, naziv);
		nazivFF.setDefaultToolTip("Naziv");
		simpleLayoutAddNewline();
	}

	/**
	 * U načinu odabira nisu dopušteni unos, izmjena ni brisanje.
	 */
	protected boolean isActionPermittedLookup(String action) {
		// Only these three action constants are refused here. Any other action is passed to the
		// superclass for its answer.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedLookup(action);
	}
}
