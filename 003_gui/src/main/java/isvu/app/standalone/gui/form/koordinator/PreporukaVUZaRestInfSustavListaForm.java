/*
 * Shows a list of rows from preporukaVUZaRestInfSustav, each pairing a system code (sifRIS) with a
 * higher-education institution code (sifVU). The institution name is a derived field, looked up
 * per row from orgJed and used as the main sort key. As in the other list forms, the constructor
 * builds the wrapper first, then the fields that bind to it, then adds them to the form.
 */
package isvu.app.standalone.gui.form.koordinator;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.koordinator.PreporukaVUZaRestInfSustavWrapper;

/**
 * Visoka učilišta koja preporučuju višeinstitucijski informacijski sustav (glava okvira).
 * Retke okvir dopušta samo dok glava prikazuje višeinstitucijski sustav.
 */
public class PreporukaVUZaRestInfSustavListaForm extends GridForm {

	protected PreporukaVUZaRestInfSustavWrapper preporuka;

	protected CharField nazOrgJed;

	public PreporukaVUZaRestInfSustavListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(preporuka = new PreporukaVUZaRestInfSustavWrapper("preporukaVUZaRestInfSustav", null, null, null, null));
		nazOrgJed = new CharField(preporuka, "nazOrgJed", "Visoko učilište", "", 100, 0, true, true);
		// The lookup joins on sifVU, not on sifOrgJed, because this table stores the institution
		// under that column. A code with no orgJed row gives a NULL name.
		nazOrgJed.setSqlExpressionSubquery("(SELECT orgJed.nazOrgJed FROM orgJed WHERE orgJed.sifOrgJed = --table--.sifVU)");
		preporuka.addWrapperField(nazOrgJed);
		// Rows with the same or a missing name are ordered by institution code.
		preporuka.setOrderBy(new WrapperField[] { nazOrgJed, preporuka.sifVU });
		// The derived name must be a fetch field, or its subquery is never selected.
		setFetchFields(new Object[] { preporuka, nazOrgJed });
	}

	public void setDefaultFormFields() {
		addFormField(new TextFormField("F.sifRIS", "Sustav", "", 6, this), preporuka.sifRIS, false, true);
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), preporuka.sifVU);
		addFormField(new TextFormField("F.nazOrgJed", "Naziv", "", 50, this), nazOrgJed, true, false);
	}
}
