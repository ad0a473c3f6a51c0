/*
 * An edit form for one rule for the committee exam on a study-structure element, valid for a range
 * of academic years. The wrapper is joined to the element so its name can be shown next to its
 * code. Before a query and before an insert, the institution field is filled from the current
 * institution in Globals and focus moves to the element field. Both searches and new rules
 * therefore start scoped to that institution. The rule key is assigned by the database and cannot
 * be typed in or changed.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.PraviloIspitPovWrapper;

/**
 * Pravilo za ispit pred ispitnim povjerenstvom na elementu strukture studija, za razdoblje
 * akademskih godina. Šifru pravila daje baza (SERIAL).
 */
public class PraviloIspitPovForm extends FreeForm {

	/**
	 * Created in setDefaultWrapper; setDefaultFormFields binds every field to its columns.
	 */
	protected PraviloIspitPovWrapper praviloIspitPov;

	public PraviloIspitPovForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Attaching the element path gives access to smjer.nazSmjer, which is shown beside the
		// element code.
		rwec.setAttachPattern("/praviloIspitPov/smjer");
		setWrapper(praviloIspitPov = new PraviloIspitPovWrapper(rwec));
		// najnovija pravila elementa prva
		praviloIspitPov.setOrderBy(new WrapperField[] { praviloIspitPov.sifVU, praviloIspitPov.sifSmjer,
				praviloIspitPov.akGodinaOd }, new String[] { "ASC", "ASC", "DESC" });
	}

	public void setDefaultFormFields() {
		FormField sifPraviloIspitPovFF = new TextFormField("F.sifPraviloIspitPov", "Pravilo", "", 6, this);
		addFormField(sifPraviloIspitPovFF, praviloIspitPov.sifPraviloIspitPov);
		sifPraviloIspitPovFF.setDefaultToolTip("Šifra pravila (dodjeljuje se pri unosu)");
		// šifru daje baza pri unosu
		sifPraviloIspitPovFF.setInputEnabled(false);
		// Update is disabled as well as input, so a stored rule keeps the key the database gave
		// it.
		sifPraviloIspitPovFF.setUpdateEnabled(false);
		// Each newline starts a new row of the simple layout.
		simpleLayoutAddNewline();

		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
		addFormField(sifVUFF, praviloIspitPov.sifVU);
		simpleLayoutAddNewline();

		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukture studija", "", 4, this);
		addFormField(sifSmjerFF, praviloIspitPov.sifSmjer);

		// No newline is added between the element code and this field, so the name sits on the
		// same row as the code. Its label is empty, and the tooltip set below is its only caption.
		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "", "", 40, this);
		addFormField(nazSmjerFF, praviloIspitPov.smjer.nazSmjer);
		nazSmjerFF.setDefaultToolTip("Naziv elementa strukture studija");
		simpleLayoutAddNewline();

		FormField akGodinaOdFF = new TextFormField("F.akGodinaOd", "Vrijedi od akademske godine", "", 4, this);
		addFormField(akGodinaOdFF, praviloIspitPov.akGodinaOd);
		simpleLayoutAddNewline();

		FormField akGodinaDoFF = new TextFormField("F.akGodinaDo", "Vrijedi do akademske godine", "", 4, this);
		addFormField(akGodinaDoFF, praviloIspitPov.akGodinaDo);
		simpleLayoutAddNewline();

		// The two arrays are parallel: stored value D is shown as Da and N as Ne. Both combo boxes
		// reuse them, so their order must stay matched.
		String[] values = { "D", "N" };
		String[] displayValues = { "Da", "Ne" };
		// A new rule defaults to applying to all students (D).
		FormField zaSveFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.zaSve",
				"Vrijedi za sve studente", "", 4, values, displayValues, "D", true, this);
		addFormField(zaSveFF, praviloIspitPov.zaSve);
		simpleLayoutAddNewline();

		FormField zaUpisaneOdAkGodinaFF = new TextFormField("F.zaUpisaneOdAkGodina",
				"Za studente upisane od akademske godine", "", 4, this);
		addFormField(zaUpisaneOdAkGodinaFF, praviloIspitPov.zaUpisaneOdAkGodina);
		simpleLayoutAddNewline();

		// The ruling on the number of exam attempts defaults to N.
		FormField genRjesBrojIspitFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.genRjesBrojIspit",
				"Generira se rješenje o broju izlazaka na ispit", "", 4, values, displayValues, "N", true, this);
		addFormField(genRjesBrojIspitFF, praviloIspitPov.genRjesBrojIspit);
		simpleLayoutAddNewline();
	}

	@Override
	public void beforeQuery() {
		// The institution value is set first, then wrapperToForm refreshes the displayed fields
		// from the wrapper, and only then does focus move to the element field.
		setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
		wrapperToForm();
		moveFocus(getFormField("F.sifSmjer"));
	}

	@Override
	public void beforeInsert() {
		// An insert gets the same institution prefill and focus as a query, so a new rule defaults
		// to the current institution.
		beforeQuery();
	}
}
