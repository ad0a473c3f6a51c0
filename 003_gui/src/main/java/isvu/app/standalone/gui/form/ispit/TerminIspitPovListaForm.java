/*
 * Lists the slots for commission exams or appeal exams, joined to the exam group, the hall and the
 * person who signs the decision. Rows are ordered by date, start time and slot code. Both insert
 * and update checks run provjeriOdluku. vrstaIspita changes only the wording of its date message.
 * mozeReportIspitPov tells the caller whether printing from the fetched slots makes sense. It
 * checks the automaton states, whether the form is enabled, and whether at least one row is
 * present.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.ispit.TerminIspitPovWrapper;

/**
 * Termini ispita pred povjerenstvom (vrsta ispita K) ili po žalbi (Ž): datum, vrijeme, dvorana,
 * oznaka objave rasporeda te datum i potpisnik Odluke o ispitu.
 */
public class TerminIspitPovListaForm extends GridForm {

	protected TerminIspitPovWrapper terminIspitPov;
	/** Vrsta ispita grupe termina (K ili Ž). */
	protected final String vrstaIspita;

	public TerminIspitPovListaForm(FormFrame frame, String vrstaIspita, String title) {
		super(frame, title);
		// vrstaIspita is set after super returns, so the GridForm constructor cannot see it. Any
		// superclass call that needed it would get null.
		this.vrstaIspita = vrstaIspita;
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
		checkAreaTreeInit();
		disableCheckAreaNode("/terminIspitPov/ispitGrupa");
	}

	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// These joins supply the hall label and the signer's first and last name in the fetch
		// list. The group join is also the node disabled in the constructor.
		rwec.setAttachPattern("/terminIspitPov/ispitGrupa|/terminIspitPov/dvorana|/terminIspitPov/osobaOdluka");
		setWrapper(terminIspitPov = new TerminIspitPovWrapper("terminIspitPov", null, null, null, rwec));
		// The slot code is the last key, so slots on the same date and start time still come out
		// in a fixed order.
		terminIspitPov.setOrderBy(new WrapperField[] { terminIspitPov.datumIspit, terminIspitPov.satIspitOd,
				terminIspitPov.sifTerminIspitPov });
		setFetchFields(new Object[] { terminIspitPov, terminIspitPov.dvorana.oznDvorana,
				terminIspitPov.osobaOdluka.imeOsoba, terminIspitPov.osobaOdluka.prezOsoba });
	}

	public void setDefaultFormFields() {
		FormField sifTerminIspitPovFF = new TextFormField("F.sifTerminIspitPov", "Termin", "", 5, this);
		addFormField(sifTerminIspitPovFF, terminIspitPov.sifTerminIspitPov, true, false);
		FormField sifIspitGrupaFF = new TextFormField("F.sifIspitGrupa", "Ispitna grupa", "", 6, this);
		addFormField(sifIspitGrupaFF, terminIspitPov.sifIspitGrupa, false, false);
		FormField datumIspitFF = new TextFormField("F.datumIspit", "Datum ispita", "", 8, this);
		addFormField(datumIspitFF, terminIspitPov.datumIspit);
		FormField satIspitOdFF = new TextFormField("F.satIspitOd", "Vrijeme od", "", 5, this);
		addFormField(satIspitOdFF, terminIspitPov.satIspitOd);
		FormField sifDvoranaFF = new TextFormField("F.sifDvorana", "Dvorana", "", 5, this);
		addFormField(sifDvoranaFF, terminIspitPov.sifDvorana);
		FormField oznDvoranaFF = new TextFormField("F.oznDvorana", "Oznaka dvorane", "", 10, this);
		addFormField(oznDvoranaFF, terminIspitPov.dvorana.oznDvorana, true, false);
		FormField opisMjestoFF = new TextFormField("F.opisMjestoIspitPov", "Opis mjesta", "", 20, this);
		addFormField(opisMjestoFF, terminIspitPov.opisMjestoIspitPov);
		// The combo stores D or N, shows them as Da or Ne, and defaults to N for a new row.
		FormField objavFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.objavRaspIspitPov",
				"Raspored objavljen", "", 3, new String[] { "D", "N" }, new String[] { "Da", "Ne" }, "N", false, this);
		addFormField(objavFF, terminIspitPov.objavRaspIspitPov);
		FormField datumOdlukaFF = new TextFormField("F.datumOdluka", "Datum Odluke", "", 8, this);
		addFormField(datumOdlukaFF, terminIspitPov.datumOdluka);
		FormField oznOsobaOdlukaFF = new TextFormField("F.oznOsobaOdluka", "Potpisnik Odluke", "", 5, this);
		addFormField(oznOsobaOdlukaFF, terminIspitPov.oznOsobaOdluka);
		FormField imeOsobaOdlukaFF = new TextFormField("F.imeOsobaOdluka", "Ime potpisnika", "", 10, this);
		addFormField(imeOsobaOdlukaFF, terminIspitPov.osobaOdluka.imeOsoba, true, false);
		FormField prezOsobaOdlukaFF = new TextFormField("F.prezOsobaOdluka", "Prezime potpisnika", "", 12, this);
		addFormField(prezOsobaOdlukaFF, terminIspitPov.osobaOdluka.prezOsoba, true, false);
	}

	protected boolean afterInsertRowCheck() {
		// Insert and update share one check, so an edit cannot store a decision date or signer
		// that a new row would have been refused.
		return provjeriOdluku();
	}

	protected boolean afterUpdateRowCheck() {
		return provjeriOdluku();
	}

	/** Odluka o ispitu donosi se najkasnije na dan ispita i ima potpisnika. */
	private boolean provjeriOdluku() {
		// With no decision date, neither the date order nor the signer is checked, so a row
		// without a decision always passes.
		if (terminIspitPov.datumOdluka.isNull())
			return true;
		// Date.after is strict, so a decision dated on the exam day passes, and one dated a day
		// after the exam fails. When the exam date is null, this comparison is skipped but the
		// signer rule below still applies.
		if (!terminIspitPov.datumIspit.isNull() && terminIspitPov.datumOdluka.getDate().after(terminIspitPov.datumIspit.getDate())) {
			// Only "K" gives the commission wording. Every other value of vrstaIspita, not only Ž,
			// gives the appeal wording.
			setMessage("Datum Odluke o ispitu " + ("K".equals(vrstaIspita) ? "pred povjerenstvom" : "po žalbi")
					+ " ne može biti iza datuma ispita.", Message.ALERT);
			return false;
		}
		// The signer is required only once a decision date is filled in.
		if (terminIspitPov.oznOsobaOdluka.isNull()) {
			setMessage("Uz datum Odluke treba navesti potpisnika Odluke.", Message.ALERT);
			return false;
		}
		return true;
	}

	/**
	 * Raspored i Odluka ispisuju se iz dohvaćenih termina (okvir ispisuje označene): lista mora
	 * imati termine i biti u stabilnom stanju.
	 */
	public boolean mozeReportIspitPov() {
		// All four conditions must hold. An empty query result (row count 0) or a disabled form
		// returns false even in a stable data state.
		return getFsa().isDataState() && getFsa().isStableState() && !getFormFsa().isDisabled()
				&& getDbCursor().getRowCount() > 0;
	}
}
