/*
 * Grid of the study programmes (smjer) that limit one survey calendar entry. The calendar key
 * columns are filled from the calendar form, and the only editable column is the programme code.
 * Name, type and study level are added to the wrapper as subqueries on smjer that share one
 * FROM/WHERE tail, matched on both institution and programme code. izraz builds the text field and
 * izrazBroj the numeric ones. Both register the field on smjerKalendarAnketa, so they must run
 * after that wrapper is set.
 */
package isvu.app.standalone.gui.form.anketa;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.anketa.SmjerKalendarAnketaWrapper;

/**
 * Elementi strukture studija (smjerovi) na koje je ograničen kalendar ankete: anketu ispunjavaju
 * studenti tih smjerova i njihovih podsmjerova (funkcija baze dioSmjer). Uz smjer se prikazuju
 * naziv, tip smjera i razina studija.
 */
public class SmjerKalendarAnketaListaForm extends GridForm {

	protected SmjerKalendarAnketaWrapper smjerKalendarAnketa;

	protected CharField nazSmjer;
	protected SmallintField sifTipSmjer;
	protected SmallintField sifRazStudij;

	public SmjerKalendarAnketaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(smjerKalendarAnketa = new SmjerKalendarAnketaWrapper("smjerKalendarAnketa", null, null, null, null));
		// The shared tail also supplies the closing parenthesis. For example, "(SELECT
		// smjer.nazSmjer " plus the tail forms a complete subquery. Matching on sifVU as well
		// looks the code up only within the row's institution.
		String smjer = "FROM smjer WHERE smjer.sifVU = --table--.sifVU AND smjer.sifSmjer = --table--.sifSmjer)";
		nazSmjer = izraz("nazSmjer", "Naziv smjera", 60, "(SELECT smjer.nazSmjer " + smjer);
		sifTipSmjer = izrazBroj("sifTipSmjer", "Tip smjera", "(SELECT smjer.sifTipSmjer " + smjer);
		sifRazStudij = izrazBroj("sifRazStudij", "Razina studija", "(SELECT smjer.sifRazStudij " + smjer);
		// Sorts only by programme code. The key columns are the same for every row linked to one
		// calendar entry.
		smjerKalendarAnketa.setOrderBy(new WrapperField[] { smjerKalendarAnketa.sifSmjer });
		setFetchFields(new Object[] { smjerKalendarAnketa, nazSmjer, sifTipSmjer, sifRazStudij });
	}

	public void setDefaultFormFields() {
		// ključ kalendara ankete (puni ga veza s formom kalendara)
		addFormField(new TextFormField("F.sifVU", "Ustanova", "", 6, this), smjerKalendarAnketa.sifVU, false, true);
		addFormField(new TextFormField("F.sifAnketa", "Anketa", "", 6, this), smjerKalendarAnketa.sifAnketa, false, true);
		addFormField(new TextFormField("F.akGodina", "Ak. godina", "", 4, this), smjerKalendarAnketa.akGodina, false, true);
		addFormField(new TextFormField("F.oznElUstNast", "Element", "", 1, this), smjerKalendarAnketa.oznElUstNast, false, true);
		addFormField(new TextFormField("F.rbrElUstNast", "Rbr.", "", 2, this), smjerKalendarAnketa.rbrElUstNast, false, true);

		addFormField(new TextFormField("F.sifSmjer", "Smjer", "", 5, this), smjerKalendarAnketa.sifSmjer);
		// The three subquery columns take true, false, the reverse of the key columns' false,
		// true.
		addFormField(new TextFormField("F.nazSmjer", "Naziv smjera", "", 50, this), nazSmjer, true, false);
		addFormField(new TextFormField("F.sifTipSmjer", "Tip smjera", "", 3, this), sifTipSmjer, true, false);
		addFormField(new TextFormField("F.sifRazStudij", "Razina studija", "", 3, this), sifRazStudij, true, false);
	}

	/** Polje čija se vrijednost čita podupitom (samo za prikaz i upit). */
	private CharField izraz(String ime, String naziv, int duljina, String sql) {
		// Registers a text subquery field on smjerKalendarAnketa and returns it for the order and
		// fetch lists.
		CharField polje = new CharField(smjerKalendarAnketa, ime, naziv, "", duljina, 0, true, true);
		polje.setSqlExpressionSubquery(sql);
		smjerKalendarAnketa.addWrapperField(polje);
		return polje;
	}

	/** Brojčano polje čija se vrijednost čita podupitom (samo za prikaz i upit). */
	private SmallintField izrazBroj(String ime, String naziv, String sql) {
		// Like izraz, but numeric, with format "###0" and width 4, so values up to 9999 show
		// without grouping.
		SmallintField polje = new SmallintField(smjerKalendarAnketa, ime, naziv, "", "###0", 4, true, true);
		polje.setSqlExpressionSubquery(sql);
		smjerKalendarAnketa.addWrapperField(polje);
		return polje;
	}
}
