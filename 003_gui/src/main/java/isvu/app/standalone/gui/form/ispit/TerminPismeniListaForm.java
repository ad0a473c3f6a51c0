/*
 * Lists the written-exam slots of an exam group, joined to the hall for its label, ordered by
 * date, start time and slot code. Insert and update checks both call the static provjeriVrijeme,
 * which rejects a row whose end time is not after its start time. Because it is package-visible
 * and takes the form as an argument, other forms can reuse it with their own fields.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.TerminPismeniWrapper;

/**
 * Termini pismenog ispita ispitne grupe: datum, vrijeme od - do, dvorana i opis mjesta.
 */
public class TerminPismeniListaForm extends GridForm {

	protected TerminPismeniWrapper terminPismeni;

	public TerminPismeniListaForm(FormFrame frame, String title) {
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/terminPismeni/ispitGrupa");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The group join is the node disabled in the constructor, and the hall join supplies
		// oznDvorana for the fetch list.
		rwec.setAttachPattern("/terminPismeni/ispitGrupa|/terminPismeni/dvorana");
		setWrapper(terminPismeni = new TerminPismeniWrapper("terminPismeni", null, null, null, rwec));
		terminPismeni.setOrderBy(new WrapperField[] { terminPismeni.datumIspit, terminPismeni.satIspitOd,
				terminPismeni.sifTerminPismeni });
		setFetchFields(new Object[] { terminPismeni, terminPismeni.dvorana.oznDvorana });
	}

	public void setDefaultFormFields() {
		FormField sifTerminPismeniFF = new TextFormField("F.sifTerminPismeni", "Termin", "", 5, this);
		// The slot code is bound with (true, false), like the joined hall label. The group code
		// uses (false, false).
		addFormField(sifTerminPismeniFF, terminPismeni.sifTerminPismeni, true, false);
		FormField sifIspitGrupaFF = new TextFormField("F.sifIspitGrupa", "Ispitna grupa", "", 6, this);
		addFormField(sifIspitGrupaFF, terminPismeni.sifIspitGrupa, false, false);
		FormField datumIspitFF = new TextFormField("F.datumIspit", "Datum ispita", "", 8, this);
		addFormField(datumIspitFF, terminPismeni.datumIspit);
		FormField satIspitOdFF = new TextFormField("F.satIspitOd", "Vrijeme od", "", 5, this);
		addFormField(satIspitOdFF, terminPismeni.satIspitOd);
		FormField satIspitDoFF = new TextFormField("F.satIspitDo", "Vrijeme do", "", 5, this);
		addFormField(satIspitDoFF, terminPismeni.satIspitDo);
		FormField sifDvoranaFF = new TextFormField("F.sifDvorana", "Dvorana", "", 5, this);
		addFormField(sifDvoranaFF, terminPismeni.sifDvorana);
		FormField oznDvoranaFF = new TextFormField("F.oznDvorana", "Oznaka dvorane", "", 10, this);
		addFormField(oznDvoranaFF, terminPismeni.dvorana.oznDvorana, true, false);
		FormField opisMjestoPismeniFF = new TextFormField("F.opisMjestoPismeni", "Opis mjesta", "", 20, this);
		addFormField(opisMjestoPismeniFF, terminPismeni.opisMjestoPismeni);
	}

	protected boolean afterInsertRowCheck() {
		// Insert and update run the same time check, so editing cannot store an inverted interval.
		return provjeriVrijeme(this, terminPismeni.satIspitOd, terminPismeni.satIspitDo);
	}

	protected boolean afterUpdateRowCheck() {
		return provjeriVrijeme(this, terminPismeni.satIspitOd, terminPismeni.satIspitDo);
	}

	/** Vrijeme završetka (HH:MM) mora biti iza vremena početka. */
	static boolean provjeriVrijeme(GridForm forma, WrapperField od, WrapperField doVr) {
		// If either time is missing, the interval is not checked and the row passes.
		if (od.isNull() || doVr.isNull())
			return true;
		// The times are compared as trimmed text, which matches time order only for zero-padded
		// HH:MM. "09:00" against "10:30" passes, but "9:00" against "10:30" fails because '9'
		// sorts after '1'. Equal times also fail, because the test is >= 0.
		if (od.getString().trim().compareTo(doVr.getString().trim()) >= 0) {
			// The message goes onto the form that was passed in, not onto this class, so a reusing
			// form shows it itself.
			forma.setMessage("Vrijeme završetka ispita mora biti iza vremena početka.", Message.ALERT);
			return false;
		}
		return true;
	}
}
