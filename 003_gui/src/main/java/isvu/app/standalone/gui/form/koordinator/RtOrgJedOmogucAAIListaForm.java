package isvu.app.standalone.gui.form.koordinator;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.RtOrgJedWrapper;

/**
 * Korisnici ISVU ustrojstvene jedinice (dozvole rada rtOrgJed) s AAI korisničkom oznakom osobe na
 * ustanovi i oznakom koristi li korisnik AAI autentifikaciju (postoji unutarnji korisnik baze za
 * tu AAI oznaku). Lista se samo čita; okvir nad označenim redcima omogućava ili onemogućava AAI
 * autentifikaciju procedurama baze.
 */
public class RtOrgJedOmogucAAIListaForm extends GridForm {

	protected RtOrgJedWrapper rtOrgJed;

	protected CharField imeOsoba;
	protected CharField prezOsoba;
	protected CharField AAIkorisnickaOznaka;
	protected CharField koristiAAI;

	/** AAI oznaka osobe na jedinici ili na njezinom matičnom visokom učilištu; prazan niz kad je nema. */
	private static final String AAI_OZNAKA_SQL = "(SELECT COALESCE(MIN(TRIM(ou.AAIkorisnickaOznaka)), '') FROM osobaUst ou"
			+ " WHERE ou.oznOsoba = --table--.oznOsoba AND ou.AAIkorisnickaOznaka IS NOT NULL"
			+ " AND (ou.sifUstanova = --table--.sifOrgJed"
			+ " OR ou.sifUstanova = (SELECT oj.sifMatOrgJed FROM orgJed oj WHERE oj.sifOrgJed = --table--.sifOrgJed)))";

	public RtOrgJedOmogucAAIListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(rtOrgJed = new RtOrgJedWrapper());
		imeOsoba = izraz("imeOsoba", 40,
				"(SELECT TRIM(o.imeOsoba) FROM osoba o WHERE o.oznOsoba = --table--.oznOsoba)");
		prezOsoba = izraz("prezOsoba", 40,
				"(SELECT TRIM(o.prezOsoba) FROM osoba o WHERE o.oznOsoba = --table--.oznOsoba)");
		AAIkorisnickaOznaka = izraz("AAIkorisnickaOznaka", 100, AAI_OZNAKA_SQL);
		koristiAAI = izraz("koristiAAI", 1, "(SELECT CASE WHEN EXISTS (SELECT 1 FROM _sysuser su"
				+ " WHERE su.AAIkorisnickaOznaka = " + AAI_OZNAKA_SQL + ") THEN 'D' ELSE 'N' END)");
		rtOrgJed.setOrderBy(new WrapperField[] { rtOrgJed.sifOrgJed, rtOrgJed.login_name });
		setFetchFields(new Object[] { rtOrgJed, imeOsoba, prezOsoba, AAIkorisnickaOznaka, koristiAAI });
	}

	private CharField izraz(String ime, int duljina, String sql) {
		CharField polje = new CharField(rtOrgJed, ime, ime, "", duljina, 0, true, true);
		polje.setSqlExpressionSubquery(sql);
		rtOrgJed.addWrapperField(polje);
		return polje;
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifOrgJed", "Ustrojstvena jedinica", "", 6, this), rtOrgJed.sifOrgJed, false, true);
		addFormField(polje("F.login_name", "Korisničko ime", "Korisničko ime u bazi podataka", 16),
				rtOrgJed.login_name);
		addFormField(polje("F.oznOsoba", "Osoba", "Oznaka osobe", 5), rtOrgJed.oznOsoba);
		addFormField(new TextFormField("F.imeOsoba", "Ime", "", 15, this), imeOsoba, true, false);
		addFormField(new TextFormField("F.prezOsoba", "Prezime", "", 20, this), prezOsoba, true, false);
		addFormField(polje("F.datumLoginOd", "Rad od", "Dozvola rada vrijedi od", 10),
				rtOrgJed.datumLoginOd);
		addFormField(polje("F.datumLoginDo", "Rad do", "Dozvola rada vrijedi do", 10),
				rtOrgJed.datumLoginDo);
		addFormField(polje("F.AAIkorisnickaOznaka", "AAI oznaka", "AAI korisnička oznaka osobe na ustanovi", 30), AAIkorisnickaOznaka, true, false);
		addFormField(ComboBoxFormFieldFactory.createComboBoxFormField("F.koristiAAI", "Koristi AAI",
				"", 3, new String[] { "D", "N" },
				new String[] { "Da", "Ne" }, null, false, this), koristiAAI, true, false);
	}

	/**
	 * Vrijednost polja u zadanom retku liste (od 0), bez vodećih i završnih razmaka; prazan niz za
	 * praznu vrijednost.
	 */
	public Object getValue(FormField ff, int redak) {
		return getString(ff, redak).trim();
	}

	/** Dozvole rada mijenjaju se u katalogu; ovdje se samo omogućava AAI. */
	protected boolean isActionPermittedRoot(String action) {
		if (action.equals(UNESI) || action.equals(IZMIJENI) || action.equals(OBRISI))
			return false;
		return super.isActionPermittedRoot(action);
	}
	/** Tekstno polje; opis se prikazuje kao opis (tooltip) polja. */
	private TextFormField polje(String ime, String naziv, String opis, int duljina) {
		TextFormField ff = new TextFormField(ime, naziv, "", duljina, this);
		ff.setDefaultToolTip(opis);
		return ff;
	}
}
