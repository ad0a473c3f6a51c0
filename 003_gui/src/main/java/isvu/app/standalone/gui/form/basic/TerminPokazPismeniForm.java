/*
 * Single-record form for the time and place where an exam group's written papers are shown: date,
 * hour, hall, place description, and whether the showing is only for students who failed. The
 * wrapper attaches the dvorana and ispitGrupa children so the hall label can be fetched and shown
 * beside the hall code. Fields are laid out with the date and hour on one line and the hall code
 * and label on another.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.TerminPokazPismeniWrapper;

/**
 * Termin pokazivanja zadaća (pismenih radova) ispitne grupe: datum, sat i mjesto.
 */
public class TerminPokazPismeniForm extends FreeForm {

	protected TerminPokazPismeniWrapper terminPokazPismeni;

	public TerminPokazPismeniForm(FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Lists only the two child paths, not the row path; the constraint reaches the wrapper
		// through the last argument of its five-argument constructor.
		rwec.setAttachPattern("/terminPokazPismeni/dvorana|/terminPokazPismeni/ispitGrupa");
		setWrapper(terminPokazPismeni = new TerminPokazPismeniWrapper("terminPokazPismeni", null, null, null, rwec));
		terminPokazPismeni.setDefaultOrderBy();
		// The hall label is fetched separately because it lives on the dvorana child, not on the
		// row.
		setFetchFields(new Object[] { terminPokazPismeni, terminPokazPismeni.dvorana.oznDvorana });
	}

	public void setDefaultFormFields() {
		FormField sifIspitGrupaFF = new TextFormField("F.sifIspitGrupa", "Ispitna grupa", "", 6, this);
		// Only this field passes the extra false flag; no newline follows it, so the date field
		// comes next on the same line.
		addFormField(sifIspitGrupaFF, terminPokazPismeni.sifIspitGrupa, false);

		FormField datumPokazFF = new TextFormField("F.datumPokaz", "Datum pokazivanja", "", 10, this);
		addFormField(datumPokazFF, terminPokazPismeni.datumPokaz);
		// Three spaces separate the date from the hour on the same line.
		simpleLayoutAddSpaces(3);
		FormField satPokazFF = new TextFormField("F.satPokaz", "Sat", "", 5, this);
		addFormField(satPokazFF, terminPokazPismeni.satPokaz);
		simpleLayoutAddNewline();

		FormField sifDvoranaPokazFF = new TextFormField("F.sifDvoranaPokaz", "Dvorana", "", 5, this);
		// The hall code is bound to the row's own sifDvorana column, while the label beside it
		// comes from the dvorana child.
		addFormField(sifDvoranaPokazFF, terminPokazPismeni.sifDvorana);
		sifDvoranaPokazFF.setDefaultToolTip("Šifra dvorane");
		// The empty label lets the code's label "Dvorana" cover both fields; the tooltip names
		// what this one shows.
		FormField oznDvoranaFF = new TextFormField("F.oznDvorana", "", "", 15, this);
		addFormField(oznDvoranaFF, terminPokazPismeni.dvorana.oznDvorana);
		oznDvoranaFF.setDefaultToolTip("Oznaka dvorane");
		simpleLayoutAddNewline();

		FormField opisMjestoPokazFF = new TextFormField("F.opisMjestoPokaz", "Opis mjesta", "", 40, this);
		addFormField(opisMjestoPokazFF, terminPokazPismeni.opisMjestoPokaz);
		simpleLayoutAddNewline();

		String[] valDaNe = { "D", "N" };
		String[] dispValDaNe = { "Da", "Ne" };
		// Codes and labels pair by index, so "D" shows "Da" and "N" shows "Ne"; "N" is the extra
		// value argument passed with them.
		FormField samoNegativneFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.samoNegativne", "Samo za negativno ocijenjene", "", 2, valDaNe, dispValDaNe, "N", false, this);
		addFormField(samoNegativneFF, terminPokazPismeni.samoNegativne);
		simpleLayoutAddNewline();
	}
}
