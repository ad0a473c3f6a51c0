/*
 * Builds the grid that lists every study level, with one column per field, using the same wrapper
 * type and value lists as the single-record dialog. The wrapper is created before the columns
 * because each column binds to one of its fields. setFetchFields names the linked study type,
 * study programme and document type wrappers, whose fields some columns read. The two study
 * programme columns are hidden except when running as the development application.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.dev.DevApplication;

import isvu.db.wrapper.basic.RazStudijWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Lista zapisa šifarnika razina studija		
 */
public class RazStudijListaForm extends GridForm {

    /**
     * Set in setDefaultWrapper and read by every column binding, so it must be assigned before
     * setDefaultFormFields runs.
     */
    protected RazStudijWrapper razStudij;
	
    public RazStudijListaForm (FormFrame frame) {
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm(); 
		
		// Preskocena polja
		if ( !DevApplication.isDevApp() ) {
			Object[] unVisibleFields = {
				"F.sifStudijProgram",
				"F.nazStudijProgram"
			};
			setFormFieldVisibleFlag(unVisibleFields, false);
		}
	}
	
    public void setDefaultWrapper () {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		setWrapper(razStudij = new RazStudijWrapper(rwec));		
		razStudij.setDefaultOrderBy();
		// Besides the level wrapper itself, the list holds each linked wrapper whose fields are
		// bound below: vrStudij for the study type name, studijProgram for the programme name and
		// vrDokum for the document combo.
		setFetchFields(new Object[] {
			razStudij,
			razStudij.vrStudij,
			razStudij.studijProgram,
			razStudij.vrDokum
		});
	}

    public void setDefaultFormFields () {

		// sifra razine studija
		FormField sifRazStudijFF = new TextFormField (
			"F.sifRazStudij",
			"Šifra razine studija",
			"",
			3, this);
		addFormField(sifRazStudijFF, razStudij.sifRazStudij);		

		// naziv razine studija
		FormField nazRazStudijFF = new TextFormField (
			"F.nazRazStudij",
			"Naziv razine studija",
			"",
			30, this);
		addFormField(nazRazStudijFF, razStudij.nazRazStudij);		

		// oznaka vrste studija
		FormField oznVrStudijFF = new TextFormField (
			"F.oznVrStudij",
			"Oznaka vrste studija",
			"",
			4, this);
		addFormField(oznVrStudijFF, razStudij.oznVrStudij);		

		// naziv vrste studija
		FormField nazVrStudijFF = new TextFormField (
			"F.nazVrStudij",
			"Naziv vrste studija",
			"",
			30, this);
		addFormField(nazVrStudijFF, razStudij.vrStudij.nazVrStudij);		

		// oznaka završetka studija
		String[] valPostojiVal = { "D", "Z", "P", "V" };
		String[] valPostojiText = { "Diplomski", "Završni", "Disertacija", "Završni poslijediplomski" };
		// Same code-to-text pairing by index as in the dialog, e.g. "V" is shown as "Završni
		// poslijediplomski"; keeping both forms' arrays identical keeps list and dialog
		// consistent.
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

		// šifra studijskog programa
		FormField sifStudijProgramFF = new TextFormField (
			"F.sifStudijProgram",
			"Šifra studijskog programa",
			"",
			2, this);
		addFormField(sifStudijProgramFF, razStudij.sifStudijProgram);

		// naziv studijskog programa
		FormField nazStudijProgramFF = new TextFormField (
			"F.nazStudijProgram",
			"Naziv studijskog programa",
			"",
			2, this);
		addFormField(nazStudijProgramFF, razStudij.studijProgram.nazStudijProgram);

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
		// Created with the same arguments as the dialog's document combo: shows sifVrDokum with
		// nazVrDokum, ordered by sifVrDokum ascending, with the same "14, 15, 21" string.
		addFormField(sifVrDokumFF, razStudij.sifVrDokum);

		// statusi da/ne
		String[] valIspisujeSe = { "D", "N" };
		String[] dispValIspisujeSe = { "Da", "Ne" };

		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

		// Version 1 uses width 2 without icons; any other version uses width 3 with the yes and no
		// icons paired to "D" and "N".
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

			// Ispis ECTS bodova status
			FormField ispisECTSFF = ComboBoxFormFieldFactory.createComboBoxFormField (
				"F.ispisECTS",
				"ECTS bodovi se ispisuju na završnim dokumentima",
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
			// Only the postgraduate column is added with the two extra false flags, in both
			// branches; the other columns use the shorter addFormField.
			addFormField(oznPdsFF, razStudij.oznPds, false, false);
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
				false, false, this
			);
			addFormField(ispisRazStudijFF, razStudij.ispisRazStudij);

			// Ispis ECTS bodova status
			FormField ispisECTSFF = ComboBoxFormFieldFactory.createComboBoxFormField (
				"F.ispisECTS",
				"ECTS bodovi se ispisuju na završnim dokumentima",
				"",
				3,
				valIspisujeSe,
				dispValIspisujeSe,		
				new Icon[] { yesIcon, noIcon },
				"D",
				false, false, this
			);
			addFormField(ispisECTSFF, razStudij.ispisECTS);
			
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
			addFormField(oznPdsFF, razStudij.oznPds, false, false);
		}
	}
}
