/*
 * Grid of the teachers that a scheduling rule applies to, keyed by rule, institution and person
 * code. Each teacher's first and last name come from the attached vOsobaUstPub row. Rows sort by
 * rule, then surname, then first name. The constructor passes a title on to GridForm, then builds
 * the wrapper before the fields, and beforeInsertRow ties the person's institution to the rule's
 * institution.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.OgranOsobaWrapper;

/**
 * Nastavnici na koje se odnosi pravilo izrade rasporeda.
 */
public class OgranOsobaListaForm extends GridForm {

	protected OgranOsobaWrapper ogranOsoba;

	public OgranOsobaListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/ogranOsoba/praviloRasp|/ogranOsoba/vOsobaUstPub");
		// Unlike the other rule lists, the wrapper is built from the expand constraint alone.
		setWrapper(ogranOsoba = new OgranOsobaWrapper(rwec));
		// Two of the sort keys are joined columns. For example, within one rule, two teachers with
		// the same surname are ordered by first name.
		ogranOsoba.setOrderBy(new WrapperField[] { ogranOsoba.sifPravilo, ogranOsoba.vOsobaUstPub.prezOsoba, ogranOsoba.vOsobaUstPub.imeOsoba });
		setFetchFields(new Object[] { ogranOsoba, ogranOsoba.vOsobaUstPub.imeOsoba, ogranOsoba.vOsobaUstPub.prezOsoba });
	}

	public void setDefaultFormFields() {
		// ključ pravila: puni ga veza s pravilom
		FormField sifPraviloFF = new TextFormField("F.sifPravilo", "Pravilo", "", 6, this);
		addFormField(sifPraviloFF, ogranOsoba.sifPravilo, false, true);
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
		addFormField(sifVUFF, ogranOsoba.sifVU, false, true);

		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka nastavnika", "", 5, this);
		addFormField(oznOsobaFF, ogranOsoba.oznOsoba);
		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 15, this);
		addFormField(imeOsobaFF, ogranOsoba.vOsobaUstPub.imeOsoba, true, false);
		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 20, this);
		addFormField(prezOsobaFF, ogranOsoba.vOsobaUstPub.prezOsoba, true, false);
		// beforeInsertRow fills this field from the wrapper field bound to F.sifVU.
		FormField sifUstanovaFF = new TextFormField("F.sifUstanova", "Ustanova", "", 4, this);
		addFormField(sifUstanovaFF, ogranOsoba.sifUstanova, false, true);
	}

	/**
	 * Vrijednost polja u zadanom retku liste (za tekst poruka okvira).
	 */
	public Object getValue(FormField ff, int redak) {
		// Returns the field's text for that row through getString, so callers get a String
		// whatever the column's type.
		return getString(ff, redak);
	}

	/**
	 * Ustanova osobe je visoko učilište pravila.
	 */
	protected void beforeInsertRow() {
		// Both fields are found by the key strings given in setDefaultFormFields, so renaming
		// either key there breaks this lookup.
		setValue(getFormField("F.sifUstanova"), getFormField("F.sifVU").getWrapperField());
	}
}
