/*
 * Grid of the members of one term's exam committee, ordered by rbrIspitPov. The constructor builds
 * the wrapper first, then binds the form fields to its columns, then lays them out.
 * beforeInsertRow numbers each new member from the database maximum and from the rows already in
 * the grid.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.DjelIspitPovWrapper;

import java.sql.SQLException;

/**
 * Članovi ispitnog povjerenstva termina ispita pred povjerenstvom (K) ili po žalbi (Ž), redom
 * kojim se navode u rasporedu i Odluci.
 */
public class DjelIspitPovListaForm extends GridForm {

	protected DjelIspitPovWrapper djelIspitPov;
	/** Vrsta ispita grupe termina (K ili Ž). */
	protected final String vrstaIspita;

	/**
	 * Order matters here: form fields bind to wrapper fields, so the wrapper must exist before
	 * setDefaultFormFields, and the check area tree must be built before a node of it can be
	 * disabled.
	 */
	public DjelIspitPovListaForm(FormFrame frame, String vrstaIspita, String title) {
		super(frame, title);
		this.vrstaIspita = vrstaIspita;
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/djelIspitPov/terminIspitPov");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		rwec.setAttachPattern("/djelIspitPov/terminIspitPov|/djelIspitPov/osoba");
		setWrapper(djelIspitPov = new DjelIspitPovWrapper(rwec));
		djelIspitPov.setOrderBy(new WrapperField[] { djelIspitPov.rbrIspitPov });
		// Besides the wrapper itself, the member's first name and surname are fetched through the
		// attached osoba path.
		setFetchFields(new Object[] { djelIspitPov, djelIspitPov.osoba.imeOsoba, djelIspitPov.osoba.prezOsoba });
	}

	public void setDefaultFormFields() {
		FormField sifTerminIspitPovFF = new TextFormField("F.sifTerminIspitPov", "Termin", "", 5, this);
		addFormField(sifTerminIspitPovFF, djelIspitPov.sifTerminIspitPov, false, false);
		FormField rbrIspitPovFF = new TextFormField("F.rbrIspitPov", "Rbr. člana", "", 2, this);
		addFormField(rbrIspitPovFF, djelIspitPov.rbrIspitPov);
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Član povjerenstva", "", 5, this);
		addFormField(oznOsobaFF, djelIspitPov.oznOsoba);
		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 10, this);
		addFormField(imeOsobaFF, djelIspitPov.osoba.imeOsoba, true, false);
		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 12, this);
		addFormField(prezOsobaFF, djelIspitPov.osoba.prezOsoba, true, false);
	}

	/** Novi član dobiva sljedeći redni broj u povjerenstvu termina. */
	protected void beforeInsertRow() {
		// Without a term there is nothing to count within, so no number is proposed.
		if (djelIspitPov.sifTerminIspitPov.isNull())
			return;
		SmallintField rbr = new SmallintField();
		try {
			Globals.dohvati("SELECT NVL(MAX(rbrIspitPov), 0) + 1 FROM djelIspitPov WHERE sifTerminIspitPov = ?",
					new Object[] { Integer.valueOf(djelIspitPov.sifTerminIspitPov.getIntValue()) }, new WrapperField[] { rbr });
		} catch (SQLException e) {
			// If the query fails, the error is shown and rbrIspitPov is left unchanged.
			setMessage(e);
			return;
		}
		// retci uneseni u ovoj transakciji još nisu svi u bazi
		for (int i = 0; i < getRowCount(); i++)
			if (!isValueNull(getFormField("F.rbrIspitPov"), i))
				rbr.setValue(Math.max(rbr.getIntValue(), Integer.parseInt(getString(getFormField("F.rbrIspitPov"), i).trim()) + 1));
		// Example: a database maximum of 3 gives 4, and grid rows holding 2 and 5 raise it to
		// max(4, 3, 6) = 6, which is written to the wrapper.
		djelIspitPov.rbrIspitPov.setValue(rbr.getIntValue());
	}
}
