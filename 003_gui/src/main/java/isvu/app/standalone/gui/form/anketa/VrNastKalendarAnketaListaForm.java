/*
 * Lists the instruction types that a survey calendar is limited to, as a grid with one extra
 * read-only column. The constructor builds the wrapper first, then the fields that point into it,
 * and lays them out with addToForm last. That order is fixed because the later steps read
 * vrNastKalendarAnketa, which stays null until setDefaultWrapper runs. The institution label
 * column is not stored in the row: izraz registers it on the wrapper, and a subquery against
 * vrNastVU computes it for each row.
 */
package isvu.app.standalone.gui.form.anketa;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.anketa.VrNastKalendarAnketaWrapper;

/**
 * Vrste nastave na koje je ograničen kalendar ankete: procjenjuju se izvođači koji izvode te vrste
 * nastave. Uz oznaku vrste nastave prikazuje se njezina oznaka na ustanovi.
 */
public class VrNastKalendarAnketaListaForm extends GridForm {

	/**
	 * Wrapper over the listed rows; izraz also attaches computed fields to it.
	 */
	protected VrNastKalendarAnketaWrapper vrNastKalendarAnketa;

	protected CharField oznLabVrNastVU;

	public VrNastKalendarAnketaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(vrNastKalendarAnketa = new VrNastKalendarAnketaWrapper("vrNastKalendarAnketa", null, null, null, null));
		// The subquery matches vrNastVU on both sifVU and oznVrNast of the current row through the
		// --table-- placeholder, so each row gets the label its own institution uses for that
		// instruction type.
		oznLabVrNastVU = izraz("oznLabVrNastVU", "Oznaka na ustanovi", 10, "(SELECT vrNastVU.oznLabVrNastVU FROM vrNastVU"
				+ " WHERE vrNastVU.sifVU = --table--.sifVU AND vrNastVU.oznVrNast = --table--.oznVrNast)");
		vrNastKalendarAnketa.setOrderBy(new WrapperField[] { vrNastKalendarAnketa.oznVrNast });
		// The computed field is named beside the wrapper so the grid fetches it together with each
		// row.
		setFetchFields(new Object[] { vrNastKalendarAnketa, oznLabVrNastVU });
	}

	public void setDefaultFormFields() {
		// ključ kalendara ankete (puni ga veza s formom kalendara)
		addFormField(new TextFormField("F.sifVU", "Ustanova", "", 6, this), vrNastKalendarAnketa.sifVU, false, true);
		addFormField(new TextFormField("F.sifAnketa", "Anketa", "", 6, this), vrNastKalendarAnketa.sifAnketa, false, true);
		addFormField(new TextFormField("F.akGodina", "Ak. godina", "", 4, this), vrNastKalendarAnketa.akGodina, false, true);
		addFormField(new TextFormField("F.oznElUstNast", "Element", "", 1, this), vrNastKalendarAnketa.oznElUstNast, false, true);
		addFormField(new TextFormField("F.rbrElUstNast", "Rbr.", "", 2, this), vrNastKalendarAnketa.rbrElUstNast, false, true);

		addFormField(new TextFormField("F.oznVrNast", "Vrsta nastave", "", 3, this), vrNastKalendarAnketa.oznVrNast);
		addFormField(new TextFormField("F.oznLabVrNastVU", "Oznaka na ustanovi", "", 10, this), oznLabVrNastVU, true,
				false);
	}

	/** Polje čija se vrijednost čita podupitom (samo za prikaz i upit). */
	private CharField izraz(String ime, String naziv, int duljina, String sql) {
		CharField polje = new CharField(vrNastKalendarAnketa, ime, naziv, "", duljina, 0, true, true);
		polje.setSqlExpressionSubquery(sql);
		vrNastKalendarAnketa.addWrapperField(polje);
		return polje;
	}
}
