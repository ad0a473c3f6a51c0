/*
 * Grid of the halls that a scheduling rule covers. Rows are sorted by rule code and then by hall
 * code, and each row shows the hall's label from the attached dvorana row. The constructor passes
 * a title on to GridForm, then builds the wrapper before the fields that bind to it.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.OgranDvoranaWrapper;

/**
 * Dvorane na koje se odnosi pravilo izrade rasporeda.
 */
public class OgranDvoranaListaForm extends GridForm {

	protected OgranDvoranaWrapper ogranDvorana;

	public OgranDvoranaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/ogranDvorana/praviloRasp|/ogranDvorana/dvorana");
		setWrapper(ogranDvorana = new OgranDvoranaWrapper("ogranDvorana", null, null, null, rwec));
		// For example, rows with rule/hall codes (2, 15), (1, 30) and (1, 12) come out as (1, 12),
		// (1, 30), (2, 15).
		ogranDvorana.setOrderBy(new WrapperField[] { ogranDvorana.sifPravilo, ogranDvorana.sifDvorana });
		setFetchFields(new Object[] { ogranDvorana, ogranDvorana.dvorana.oznDvorana });
	}

	public void setDefaultFormFields() {
		// ključ pravila: puni ga veza s pravilom
		FormField sifPraviloFF = new TextFormField("F.sifPravilo", "Pravilo", "", 6, this);
		// The rule key and the joined hall label use opposite flag pairs, while the hall code uses
		// the two-argument overload.
		addFormField(sifPraviloFF, ogranDvorana.sifPravilo, false, true);

		FormField sifDvoranaFF = new TextFormField("F.sifDvorana", "Šifra dvorane", "", 5, this);
		addFormField(sifDvoranaFF, ogranDvorana.sifDvorana);
		FormField oznDvoranaFF = new TextFormField("F.oznDvorana", "Oznaka dvorane", "", 15, this);
		addFormField(oznDvoranaFF, ogranDvorana.dvorana.oznDvorana, true, false);
	}

	/**
	 * Vrijednost polja u zadanom retku liste (za tekst poruka okvira).
	 */
	public Object getValue(FormField ff, int redak) {
		// Returns the field's text for that row through getString, so callers get a String even
		// when the column has another type.
		return getString(ff, redak);
	}
}
