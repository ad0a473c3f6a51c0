/*
 * A free-layout editor for one constraint on simultaneous teaching. The constraint is scoped to
 * the user's home institution, an academic year and a semester. The wrapper joins orgJed for the
 * institution name. Before a query, the institution code and name are preset from
 * Globals.temUstanova. Before an insert, the same preset is reused, the current academic year pair
 * is filled in and the next constraint code is read from the database.
 */
package isvu.app.standalone.gui.form.raspored;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.raspored.OgranIstovNastWrapper;

import java.sql.SQLException;

/**
 * Ograničenje istovremene nastave: skup izvedbi predmeta (u podređenoj listi) čija se nastava u
 * semestru akademske godine ne smije preklapati pri izradi satnice.
 */
public class OgranIstovNastForm extends FreeForm {

	/** Wrapper ograničenja istovremene nastave */
	protected OgranIstovNastWrapper ogranIstovNast;

	public OgranIstovNastForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/ogranIstovNast/orgJed");
		setWrapper(ogranIstovNast = new OgranIstovNastWrapper(rwec));
		// Year descending, then code ascending, lists the most recent year's constraints first.
		ogranIstovNast.setOrderBy(new WrapperField[] { ogranIstovNast.akGodina, ogranIstovNast.sifOgran },
			new String[] { "DESC", "ASC" });
	}

	public void setDefaultFormFields() {
		FormField sifOgranFF = new TextFormField("F.sifOgran", "Ograničenje", "", 6, this);
		addFormField(sifOgranFF, ogranIstovNast.sifOgran);
		// The code can be neither typed for a new row nor changed later. Its value is set in
		// beforeInsert.
		sifOgranFF.setInputEnabled(false);
		sifOgranFF.setUpdateEnabled(false);
		simpleLayoutAddNewline();
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 6, this);
		addFormField(sifVUFF, ogranIstovNast.sifVU);
		FormField nazVUFF = new TextFormField("F.nazVU", "", "", 40, this);
		addFormField(nazVUFF, ogranIstovNast.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
		addFormField(akGodinaFF, ogranIstovNast.akGodina);
		// The negative spacing pulls the "/" field up against the first year, so the two years
		// read as one pair.
		simpleLayoutAddSpaces(-1);
		FormField akGodina2FF = new TextFormField("F.akGodina2", "/", "", 4, this);
		addFormField(akGodina2FF, ogranIstovNast.akGodina2);
		simpleLayoutAddNewline();
		FormField oznElUstNastFF = new TextFormField("F.oznElUstNast", "Semestar", "", 2, this);
		addFormField(oznElUstNastFF, ogranIstovNast.oznElUstNast);
		FormField rbrElUstNastFF = new TextFormField("F.rbrElUstNast", "", "", 2, this);
		addFormField(rbrElUstNastFF, ogranIstovNast.rbrElUstNast);
		FormField opisRbrSemestarFF = new TextFormField("F.opisRbrSemestar", "", "", 15, this);
		addFormField(opisRbrSemestarFF, ogranIstovNast.opisRbrSemestar);
		simpleLayoutAddNewline();
		FormField opisOgranFF = new TextFormField("F.opisOgran", "Opis", "", 50, this);
		addFormField(opisOgranFF, ogranIstovNast.opisOgran);
	}

	protected void beforeQuery() {
		// Presetting the institution limits the query to the user's home institution and shows its
		// name.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		setValue(getFormField("F.nazVU"), Globals.temUstanova.nazOrgJed);
	}

	/**
	 * Novo ograničenje dobiva sljedeću šifru; ustanova i akademska godina su tekuće.
	 */
	protected void beforeInsert() {
		// Reusing beforeQuery fills in the institution code and name for the new row as well.
		beforeQuery();
		int akGodina = IsvuFunctions.getAktAkGodina(Globals.temUstanova.sifOrgJed.getIntValue());
		setValue(getFormField("F.akGodina"), akGodina);
		// The second year is always the first plus one: a current year N gives N and N + 1.
		setValue(getFormField("F.akGodina2"), akGodina + 1);
		IntegerField sifOgran = new IntegerField();
		try {
			// NVL turns the MAX of an empty table into 0, so the first constraint gets code 1.
			// Otherwise the code is one above the highest code in the whole table, not per
			// institution or year.
			Globals.dohvati("SELECT NVL(MAX(sifOgran), 0) + 1 FROM ogranIstovNast", new Object[0],
				new WrapperField[] { sifOgran });
			setValue(getFormField("F.sifOgran"), sifOgran);
		} catch (SQLException e) {
			// If the read fails, the error is shown, no code is filled in, and the institution and
			// year values already set remain.
			setMessage(e);
		}
	}
}
