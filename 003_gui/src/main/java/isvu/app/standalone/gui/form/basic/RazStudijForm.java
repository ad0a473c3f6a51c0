/*
 * Builds the single-record dialog for one study level. It creates the wrapper first, then binds
 * one input field to each wrapper column, including names taken from the linked study type, study
 * programme and document type. It lays the fields out row by row and then hides the two study
 * programme fields. The constructor order matters because every field is bound to a column of
 * razStudij, which exists only once setDefaultWrapper has run. beforeInsert presets the programme
 * and document codes for new records, and lookup mode refuses the edit, delete and insert actions.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.RazStudijWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Dijalog za odrzavanje šifarnika razina studija (redak šifarnika)
 */
public class RazStudijForm extends FreeForm {

    /**
     * Wrapper shared by every field of the form; it is assigned in setDefaultWrapper and read by
     * each addFormField call, so it is null until that method has run.
     */
    protected RazStudijWrapper razStudij;

    public RazStudijForm (FormFrame frame) {
        super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();

		// preskocena polja
		Object[] unVisibleFields = {
			"F.sifStudijProgram",
			"F.nazStudijProgram",
		};
		// Hiding runs after addToForm so it acts on fields already placed; the programme fields
		// stay bound to the wrapper, which lets beforeInsert still set the programme code.
		setFormFieldVisibleFlag(unVisibleFields, false);		
	}

    public void setDefaultWrapper () {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// The assignment inside the call makes the field and the form's wrapper refer to the same
		// object.
		setWrapper(razStudij = new RazStudijWrapper(rwec));		
		razStudij.setDefaultOrderBy();
	}

    public void setDefaultFormFields () {

		// šifra razine studija
		FormField sifRazStudijFF = new TextFormField (
			"F.sifRazStudij",
			"Šifra razine studija",
			"",
			3, this		);
		// Each addFormField call appends to the current layout row and simpleLayoutAddNewline
		// starts the next one, so the study type code and name below share a row, as do the
		// programme code and name.
		addFormField(sifRazStudijFF, razStudij.sifRazStudij);
		simpleLayoutAddNewline();
		
		// naziv razine studija
		FormField nazRazStudijFF = new TextFormField (
			"F.nazRazStudij",
			"Naziv razine studija",
			"",
			31, this);
		addFormField(nazRazStudijFF, razStudij.nazRazStudij);
		simpleLayoutAddNewline();
		
		// vrsta studija oznaka
		FormField oznVrStudijFF = new TextFormField (
			"F.oznVrStudij",
			"Vrsta studija",
			"",
			2, this);
		addFormField(oznVrStudijFF, razStudij.oznVrStudij);
		oznVrStudijFF.setDefaultToolTip("Oznaka");
		
		// vrsta studija naziv
		FormField nazVrStudijFF = new TextFormField (
			"F.nazVrStudij",
			"",
			"",
			10, this);
		// Bound through vrStudij, the study type linked to this level, while the code beside it is
		// a column of the level itself.
		addFormField(nazVrStudijFF, razStudij.vrStudij.nazVrStudij);
		nazVrStudijFF.setDefaultToolTip("Naziv");
		
		// sifra studijskog programa
		FormField sifStudijProgramFF = new TextFormField (
			"F.sifStudijProgram",
			"Studijski program",
			"",
			2, this);
		addFormField(sifStudijProgramFF, razStudij.sifStudijProgram);
		sifStudijProgramFF.setDefaultToolTip("Šifra");
		
		// naziv studijskog programa
		FormField nazStudijProgramFF = new TextFormField (
			"F.nazStudijProgram",
			"",
			"",
			10, this);
		addFormField(nazStudijProgramFF, razStudij.studijProgram.nazStudijProgram);
		nazStudijProgramFF.setDefaultToolTip("Naziv");
		
		simpleLayoutAddNewline();

		// oznaka završetka studija
		String[] valPostojiVal = { "D", "Z", "P", "V" };
		// Values and texts are paired by index, so "P" is shown as "Disertacija"; both arrays must
		// keep the same length and order, and "D" below is the preselected value.
		String[] valPostojiText = { "Diplomski", "Završni", "Disertacija", "Završni poslijediplomski" };
		FormField oznZavrsetakStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField (
			"F.oznZavrsetakStudij",
			"Završetak razine studija",
			"",
			12,
			valPostojiVal,
			valPostojiText,
			"D",
			true, this);
		addFormField(oznZavrsetakStudijFF, razStudij.oznZavrsetakStudij);
		
		simpleLayoutAddNewline();

		// dokument o zavrsetku status
		ComboBoxFormField sifVrDokumFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField (
			"F.sifVrDokum",
			"Dokument o završetku",
			"",
			22,
			razStudij.vrDokum.sifVrDokum,
			razStudij.vrDokum.nazVrDokum,
			false,
			true,
			new WrapperField[] { razStudij.vrDokum.sifVrDokum },
			new String[] { "ASC" },
			"14, 15, 21", this
		);
		addFormField(sifVrDokumFF, razStudij.sifVrDokum);
		sifVrDokumFF.setDefaultToolTip("Šifra i naziv vrste dokumenta");

		simpleLayoutAddNewline();

		// statusi da/ne
		String[] valIspisujeSe = { "D", "N" };
		String[] dispValIspisujeSe = { "Da", "Ne" };

		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

		// GUI version 1 gets plain Da/Ne combo boxes of width 2; any other version gets width 3,
		// the yes and no icons paired to "D" and "N" by index, and one extra boolean argument.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			// Ispisuje se u izvjestajima status
			FormField ispisRazStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField (
				"F.ispisRazStudij",
				"Ispis razine u izvještajima",
				"",
				2,
				valIspisujeSe,
				dispValIspisujeSe,		
				"D",
				false, this);
			addFormField(ispisRazStudijFF, razStudij.ispisRazStudij);
			simpleLayoutAddNewline();

			// Ispis ECTS bodova status
			FormField ispisECTSFF = ComboBoxFormFieldFactory.createComboBoxFormField (
				"F.ispisECTS",
				"Ispis ECTS bodova na završnim dokumentima",
				"",
				2,
				valIspisujeSe,
				dispValIspisujeSe,		
				"D",
				false, this);
			addFormField(ispisECTSFF, razStudij.ispisECTS);
			
			// Postdiplomska razina status
			FormField oznPdsFF = ComboBoxFormFieldFactory.createComboBoxFormField (
				"F.oznPds",
				"Poslijediplomska razina",
				"",
				2,
				valIspisujeSe,
				dispValIspisujeSe,		
				"D",
				false, this);
			addFormField(oznPdsFF, razStudij.oznPds);
		}
		else {
			// Ispisuje se u izvjestajima status
			FormField ispisRazStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField (
				"F.ispisRazStudij",
				"Ispis razine u izvještajima",
				"",
				3,
				valIspisujeSe,
				dispValIspisujeSe,		
				new Icon[] { yesIcon, noIcon },
				"D",
				false, false, this);
			addFormField(ispisRazStudijFF, razStudij.ispisRazStudij);
			simpleLayoutAddNewline();

			// Ispis ECTS bodova status
			FormField ispisECTSFF = ComboBoxFormFieldFactory.createComboBoxFormField (
				"F.ispisECTS",
				"Ispis ECTS bodova na završnim dokumentima",
				"",
				3,
				valIspisujeSe,
				dispValIspisujeSe,		
				new Icon[] { yesIcon, noIcon },
				"D",
				false, false, this);
			addFormField(ispisECTSFF, razStudij.ispisECTS);
			// In this branch three spaces separate the ECTS and postgraduate combos on the same
			// row, whereas version 1 places them next to each other with no gap.
			simpleLayoutAddSpaces(3);

			// Postdiplomska razina status
			FormField oznPdsFF = ComboBoxFormFieldFactory.createComboBoxFormField (
				"F.oznPds",
				"Poslijediplomska razina",
				"",
				3,
				valIspisujeSe,
				dispValIspisujeSe,		
				new Icon[] { yesIcon, noIcon },
				"D",
				false, false, this);
			addFormField(oznPdsFF, razStudij.oznPds);
		}

		simpleLayoutAddNewline();
	}

	/**
	 * Runs before a new record is entered: the hidden programme code is set to 2, since the user
	 * cannot reach that field, and the document type to 14, one of the codes in the string passed
	 * to the document combo box; wrapperToForm is called afterwards.
	 */
	public void beforeInsert () {
		setValue(getFormField("F.sifStudijProgram"), 2 );
		setValue(getFormField("F.sifVrDokum"), 14 );
		wrapperToForm();
	}

	// u lookup nacinu nisu dopusteni izmjena, brisanje ni unos
	protected boolean isActionPermittedLookup (String action) {
    	// Actions are matched by their full labels, key hint included, so if a label changed, that
    	// action would fall through to the superclass check.
    	if (action.equals("Izmijeni (F9)") ||
			action.equals("Obriši (F3)") ||
			action.equals("Unesi (F8)")
		) {
		    return false;
    	}
		
		return super.isActionPermittedLookup(action);
	}	
}
