/*
 * Read-only header that selects an organisational unit. The wrapper attaches the parent unit and
 * the unit kind so that their names come back with each row. Users outside the super-user and
 * support-staff roles are limited to units listed for their database login, and insert, update and
 * delete are refused.
 */
package isvu.app.standalone.gui.form.koordinator;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.OrgJedWrapper;

/**
 * Glava okvira za omogućavanje AAI autentifikacije: ustrojstvena jedinica čiji se korisnici ISVU
 * prikazuju ispod. Jedinica se ovdje samo odabire (nema unosa, izmjene ni brisanja); korisnik koji
 * nije superkorisnik ni djelatnik Centra potpore vidi samo jedinice na kojima smije raditi.
 */
public class OrgJedOmoguciAAIGlavaForm extends FreeForm {

	protected OrgJedWrapper orgJed;

	public OrgJedOmoguciAAIGlavaForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Two attach paths are joined by |, one for the parent unit and one for the unit kind, and
		// both are used in the fetch list below.
		rwec.setAttachPattern("/orgJed/genOrgJed|/orgJed/vrOrgJed");
		setWrapper(orgJed = new OrgJedWrapper("orgJed", null, null, null, rwec));
		// Rows are grouped by parent institution and then by unit name, with sifOrgJed as the
		// tiebreak.
		orgJed.setOrderBy(new WrapperField[] { orgJed.sifGenOrgJed, orgJed.nazOrgJed, orgJed.sifOrgJed });
		setFetchFields(new Object[] { orgJed, orgJed.genOrgJed.nazOrgJed, orgJed.vrOrgJed.nazVrOrgJed });
		if (!Globals.isSuperUser && !Globals.isDjelatnikCP) {
			// USER is the current database login, so the list depends on rtOrgJed rows for that
			// login; if there are none, no unit is shown.
			orgJed.getQBEManager().setPredefinedWherePart(
					" orgJed.sifOrgJed IN (SELECT sifOrgJed FROM rtOrgJed WHERE login_name = USER)");
		}
	}

	public void setDefaultFormFields() {
		FormField sifOrgJedFF = polje("F.sifOrgJed", "Ustrojstvena jedinica", "Šifra ustrojstvene jedinice", 6);
		// The unit's own code, abbreviation and name stay enabled; only the names pulled from
		// attached rows are closed.
		addFormField(sifOrgJedFF, orgJed.sifOrgJed);
		FormField kratOrgJedFF = polje("F.kratOrgJed", "", "Kratica", 8);
		addFormField(kratOrgJedFF, orgJed.kratOrgJed);
		FormField nazOrgJedFF = polje("F.nazOrgJed", "", "Naziv ustrojstvene jedinice", 50);
		addFormField(nazOrgJedFF, orgJed.nazOrgJed);
		simpleLayoutAddNewline();

		FormField sifVrOrgJedFF = polje("F.sifVrOrgJed", "Vrsta", "Šifra vrste ustrojstvene jedinice", 3);
		addFormField(sifVrOrgJedFF, orgJed.sifVrOrgJed);
		FormField nazVrOrgJedFF = polje("F.nazVrOrgJed", "", "Naziv vrste", 40);
		addFormField(nazVrOrgJedFF, orgJed.vrOrgJed.nazVrOrgJed);
		nazVrOrgJedFF.setInputEnabled(false);
		nazVrOrgJedFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();

		FormField sifGenOrgJedFF = polje("F.sifGenOrgJed", "Ustanova", "Ustanova kojoj jedinica pripada", 6);
		addFormField(sifGenOrgJedFF, orgJed.sifGenOrgJed);
		FormField genNazOrgJedFF = polje("F.genOrgJedNazOrgJed", "", "Naziv ustanove", 50);
		addFormField(genNazOrgJedFF, orgJed.genOrgJed.nazOrgJed);
		genNazOrgJedFF.setInputEnabled(false);
		genNazOrgJedFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
	}

	/** Jedinica se samo odabire; podaci ustrojstvenih jedinica mijenjaju se u katalogu. */
	protected boolean isActionPermittedRoot(String action) {
		// Any other action is passed to the parent; these three are refused whatever the parent
		// would return.
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
	/** Tekstno polje; opis se prikazuje kao opis (tooltip) polja. */
	private TextFormField polje(String ime, String naziv, String opis, int duljina) {
		// Same helper as in IspisTituleParamForm: it returns a text field whose tooltip is opis.
		TextFormField ff = new TextFormField(ime, naziv, "", duljina, this);
		ff.setDefaultToolTip(opis);
		return ff;
	}
}
