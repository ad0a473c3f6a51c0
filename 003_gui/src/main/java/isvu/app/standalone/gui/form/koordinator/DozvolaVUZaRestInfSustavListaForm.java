/*
 * Grid of institutions that grant a system access, one row per sifVU with a permission date. The
 * institution name is read by a subquery and drives the sort.
 */
package isvu.app.standalone.gui.form.koordinator;

import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.koordinator.DozvolaVUZaRestInfSustavWrapper;

/**
 * Visoka učilišta koja višeinstitucijskom informacijskom sustavu (glava okvira) dopuštaju pristup
 * svojim podacima preko REST API-ja, s datumom dozvole.
 * Retke okvir dopušta samo dok glava prikazuje višeinstitucijski sustav.
 */
public class DozvolaVUZaRestInfSustavListaForm extends GridForm {

	protected DozvolaVUZaRestInfSustavWrapper dozvola;

	protected CharField nazOrgJed;

	public DozvolaVUZaRestInfSustavListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(dozvola = new DozvolaVUZaRestInfSustavWrapper("dozvolaVUZaRestInfSustav", null, null, null, null));
		nazOrgJed = new CharField(dozvola, "nazOrgJed", "Visoko učilište", "", 100, 0, true, true);
		// The subquery joins orgJed on the row's sifVU.
		nazOrgJed.setSqlExpressionSubquery("(SELECT orgJed.nazOrgJed FROM orgJed WHERE orgJed.sifOrgJed = --table--.sifVU)");
		dozvola.addWrapperField(nazOrgJed);
		// sifVU follows the name as a tiebreak for institutions that share the same name.
		dozvola.setOrderBy(new WrapperField[] { nazOrgJed, dozvola.sifVU });
		setFetchFields(new Object[] { dozvola, nazOrgJed });
	}

	public void setDefaultFormFields() {
		// sifRIS, the system key, takes the false, true pair like the key columns of the other
		// lists.
		addFormField(new TextFormField("F.sifRIS", "Sustav", "", 6, this), dozvola.sifRIS, false, true);
		addFormField(new TextFormField("F.sifVU", "Visoko učilište", "", 6, this), dozvola.sifVU);
		// The computed name takes true, false, matching the other subquery columns.
		addFormField(new TextFormField("F.nazOrgJed", "Naziv", "", 50, this), nazOrgJed, true, false);
		addFormField(new TextFormField("F.datumDozvola", "Datum dozvole", "", 10, this), dozvola.datumDozvola);
	}
}
