/*
 * Lists and edits StudPredIzvanMatVUWrapper rows in a grid, and keeps the student's upPred list in
 * step with each row's statusPred through database procedures. The wrapper is built first, with
 * its attached pred, studLA, upPred, kompIzvPred and smjer records, and then each form field is
 * bound to one of its columns. Insert and update go through the GridForm hooks: beforeUpdateRow
 * saves the status into oldStatusPred, and afterUpdateRowCheck compares it with the new one.
 * Status changes between "I"/"D" and "O", inserts and deletes call dodajUUpPred or brisiIzUpPred,
 * which run stored procedures and report the result in dialogs.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.StudPredIzvanMatVUWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StudPredIzvanMatVUListaForm extends GridForm {
	
	protected StudPredIzvanMatVUWrapper studPredIzvanMatVU;
	
	/**
	 * Status value saved when an update starts and read by afterUpdateRowCheck; null means "no
	 * known old status", and the update check then skips all upPred work.
	 */
	CharField oldStatusPred = new CharField();

	public StudPredIzvanMatVUListaForm(FormFrame frame) {
		this(frame, null);
	}
	
	public StudPredIzvanMatVUListaForm(FormFrame frame, String title) {
		super(frame, title);
		// Order matters: the wrapper must exist before setDefaultFormFields binds fields to its
		// columns, and addToForm lays out the fields only after they are registered.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}
	
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Each path attaches a related record, so fields such as kompIzvPred.izvPred.pred.nazPred
		// and smjer.nazSmjer can be shown beside the row's own keys.
		rwec.setAttachPattern("/studPredIzvanMatVU|/studPredIzvanMatVU/studLA|/studPredIzvanMatVU/upPred|/studPredIzvanMatVU/kompIzvPred|/studPredIzvanMatVU/smjer|/studPredIzvanMatVU/kompIzvPred/izvPred/pred");
		setWrapper(studPredIzvanMatVU = new StudPredIzvanMatVUWrapper(rwec));
		studPredIzvanMatVU.setDefaultOrderBy();
		// Only fetch the fields needed for this form
		setFetchFields(new Object[]{studPredIzvanMatVU, studPredIzvanMatVU.studLA, studPredIzvanMatVU.kompIzvPred, 
				studPredIzvanMatVU.upPred, studPredIzvanMatVU.smjer, studPredIzvanMatVU.kompIzvPred.izvPred.pred});
	}

	public void setDefaultFormFields() {
		// Dio 1 - student i predmet
		FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 4, this);
		addFormField(sifVUFF, studPredIzvanMatVU.sifVU);
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 7, this);
		addFormField(JMBAGFF, studPredIzvanMatVU.JMBAG);
		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij", "Paralelni studij", "", 2, this);
		addFormField(paralelniStudijFF, studPredIzvanMatVU.paralelniStudij);
		FormField rbrBoravakFF = new TextFormField("F.rbrBoravak", "Rbr. boravka", "", 2, this);
		addFormField(rbrBoravakFF, studPredIzvanMatVU.rbrBoravak);
		FormField akGodinaFF = new TextFormField("F.akGodina", "Ak. godina", "", 4, this);
		addFormField(akGodinaFF, studPredIzvanMatVU.akGodina);
		FormField oznElUstNastFF = new TextFormField("F.oznElUstNast", "Oznaka elementa ustroja nastave", "", 2, this);
		addFormField(oznElUstNastFF, studPredIzvanMatVU.oznElUstNast);
		FormField rbrElustNastFF = new TextFormField("F.rbrElUstNast", "Redni broj elementa ustroja nastave", "", 2, this);
		addFormField(rbrElustNastFF, studPredIzvanMatVU.rbrElustNast);
		FormField sifOrgJedLAFF = new TextFormField("F.sifOrgJedLA", "Institucija", "", 4, this);
		addFormField(sifOrgJedLAFF, studPredIzvanMatVU.sifOrgJedLA);
		FormField sifPredFF = new TextFormField("F.sifPred", "Šifra predmeta", "", 4, this);
		addFormField(sifPredFF, studPredIzvanMatVU.sifPred);
		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 4, this);
		addFormField(nazPredFF, studPredIzvanMatVU.kompIzvPred.izvPred.pred.nazPred);
		// These codes are what the insert and update hooks compare against; "O" is the one status
		// that keeps the row off upPred.
		String[] values = new String[] {"I", "O", "D"};
		String[] displayValues = new String[] {"Izvorno upisan", "Obrisan", "Dodan"};
		FormField statusPredFF = ComboBoxFormFieldFactory.createComboBoxFormField(
				"F.statusPred", "Status predmeta", "", 12, 
				values, displayValues, "I", false, this);
		addFormField(statusPredFF, studPredIzvanMatVU.statusPred);
		String[] valuesDN = new String[] {"D", "N"};
		String[] displayValuesDN = new String[] {"Da", "Ne"};
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		// GUI version 1 gets a plain Da/Ne combo; any other version gets the same values with
		// yes/no icons.
		if (GUIApplicationContext.getGuiVersion() == 1) {
			FormField izvanNastAktivnostFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.izvanNastAktivnost", "Izvannast. akt.", "", 12, 
					valuesDN, displayValuesDN, "N", false, this);
			addFormField(izvanNastAktivnostFF, studPredIzvanMatVU.izvanNastAktivnost);
		} else {
			FormField izvanNastAktivnostFF = ComboBoxFormFieldFactory.createComboBoxFormField(
					"F.izvanNastAktivnost", "Izvannast. akt.", "", 12, 
					valuesDN, displayValuesDN, new Icon[] {yesIcon, noIcon}, "N", false, false, this);
			addFormField(izvanNastAktivnostFF, studPredIzvanMatVU.izvanNastAktivnost);
		}
		FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
		addFormField(rbrIzvedbaFF, studPredIzvanMatVU.rbrIzvedba);
		rbrIzvedbaFF.setUpdateEnabled(false); // implicitno postavljam na 1
		FormField rbrKompIzvPredFF = new TextFormField("F.rbrKompIzvPred", "Rbr. komponente", "", 2, this);
		addFormField(rbrKompIzvPredFF, studPredIzvanMatVU.rbrKompIzvPred);
		rbrKompIzvPredFF.setUpdateEnabled(false); // implicitno postavljam na 1
		FormField kompIzvPredECTSBodFF = new TextFormField("F.kompIzvPredECTSBod", "ECTS bodovi", "", 4, this);
		addFormField(kompIzvPredECTSBodFF, studPredIzvanMatVU.kompIzvPred.ECTSBod);
		
		// Dio 2 - studij na koji se upisuje
		FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Element strukture studija", "", 4, this);
		addFormField(sifSmjerFF, studPredIzvanMatVU.sifSmjer);
		// Fields with update disabled can be filled on insert but not changed on an existing row,
		// which keeps the procedure keys of a saved row fixed.
		sifSmjerFF.setUpdateEnabled(false);
		FormField nazSmjerFF = new TextFormField("F.nazSmjer", "Naziv elementa strukture studija", "", 9, this);
		addFormField(nazSmjerFF, studPredIzvanMatVU.smjer.nazSmjer);
		FormField rbrElUstNastSlusaFF = new TextFormField("F.rbrElUstNastSlusa", "Semestar (nastavni program)", "", 2, this);
		addFormField(rbrElUstNastSlusaFF, studPredIzvanMatVU.rbrElUstNastSlusa);
		rbrElUstNastSlusaFF.setUpdateEnabled(false);
		// This field also has input disabled, so its value comes only from the wrapper.
		rbrElUstNastSlusaFF.setInputEnabled(false);
	}
	
	public void beforeInsertRow() {
		// Fills the two fields that cannot be edited on update, so every new row starts with
		// execution and component number 1.
		setValue(getFormField("F.rbrIzvedba"), 1);  
	    setValue(getFormField("F.rbrKompIzvPred"), 1);
	    // Cleared so that a status saved during an earlier update does not carry over to the new
	    // row.
	    oldStatusPred.setNull();
	}
	
	public void beforeUpdateRow() {
		// Records statusPred as it is when the update begins; afterUpdateRowCheck later sees the
		// edited value in the same wrapper field.
		oldStatusPred.setValue(studPredIzvanMatVU.statusPred.getValue());
 	    System.out.println("\nPostavio stari status na " + oldStatusPred.getString());
	}
	
	@Override
	protected boolean afterInsertRowCheck() {
		// A single IntegerField receives pred.sifPred; only whether a row comes back matters.
		WrapperField[] wf = {new IntegerField()};
		String upit = 
				"SELECT pred.sifPred " +  
				"  FROM pred " +
				" WHERE pred.sifPred = " + studPredIzvanMatVU.sifPred.getQuotedFormatted() +
				"    AND pred.sifOrgJedIzv = " + studPredIzvanMatVU.studLA.sifOrgJedLA.getQuotedFormatted();
		try {
			// A false result is taken as "no such subject at this institution": the insert is
			// refused and focus returns to F.sifPred so the user can correct it.
			if (!DbStatement.executeSelectIntoAndRelease(upit, wf)) {
				setMessage("Uneseni predmet \n " + studPredIzvanMatVU.kompIzvPred.izvPred.pred.nazPred.getValue() +
						"\n se ne izvodi na odabranoj instituciji!", Message.ALERT);
				moveFocus(getFormField("F.sifPred"));
				return false;
			}
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
		
		// Reached only after the subject and institution pair has been found in pred.
		return(super.afterInsertCheck());
	}
	
	@Override
	protected void afterInsertRow() {
		// ne treba ako se sprema kao obrisan
		if (studPredIzvanMatVU.statusPred.getString().equals("O")) 
			return;
		dodajUUpPred();
		super.afterInsertRow();
	}
	
	@Override
	protected boolean afterUpdateRowCheck() {
		// ako se nije promijenio status ne provjerava se upPred
		if (oldStatusPred.isNull() || 
			oldStatusPred.getString().equals(studPredIzvanMatVU.statusPred.getString()) )
			return true;
		
		if ((oldStatusPred.getString().equals("I") || oldStatusPred.getString().equals("D")) &&
				studPredIzvanMatVU.statusPred.getString().equals("O") ) {
			// briši iz upPred
			if (brisiIzUpPred())
				return(super.afterUpdateRowCheck());
			else
				return false;
		} else
			if (oldStatusPred.getString().equals("O") && 
					(studPredIzvanMatVU.statusPred.getString().equals("I") ||
							studPredIzvanMatVU.statusPred.getString().equals("D")) ) {
				// dodaj u upPred
				if (dodajUUpPred())
					return(super.afterUpdateRowCheck());
				else
					return false;
			}
			
		// Changes between "I" and "D", or to a status outside the three codes, need no upPred
		// change.
		return true;
	}
	
	@Override
	protected boolean beforeDeleteRowCheck() {
		
		// The delete procedure needs all six keys; if any is null, the row is deleted without
		// touching upPred.
		if (!studPredIzvanMatVU.sifVU.isNull() && !studPredIzvanMatVU.sifSmjer.isNull() &&
			!studPredIzvanMatVU.sifPred.isNull() && !studPredIzvanMatVU.rbrKompIzvPred.isNull() &&
			!studPredIzvanMatVU.rbrElUstNastSlusa.isNull() && !studPredIzvanMatVU.sifUpGod.isNull()) {
			if (brisiIzUpPred())
				return(super.beforeDeleteRowCheck());
			return false;
		}
		return true;
	}
	
	protected boolean brisiIzUpPred() {
		// Without rbrElUstNastSlusa or sifUpGod, the procedure is not called and the method still
		// returns true, so the caller continues.
		if (!studPredIzvanMatVU.rbrElUstNastSlusa.isNull() && !studPredIzvanMatVU.sifUpGod.isNull()) {
			// procedura briše predmet i sa studentove liste upisanih predmeta
			try {
				// The arguments are quoted literals in the order the procedure expects: sifVU,
				// sifSmjer, sifPred, rbrKompIzvPred, rbrElUstNastSlusa, sifUpGod.
				DbStatement.executeUpdateAndRelease(
						"EXECUTE PROCEDURE chkStudPredIzvanMatVUDel (" + 
								studPredIzvanMatVU.sifVU.getQuotedFormatted() + ", " +
								studPredIzvanMatVU.sifSmjer.getQuotedFormatted() + ", " +
								studPredIzvanMatVU.sifPred.getQuotedFormatted() + ", " +
								studPredIzvanMatVU.rbrKompIzvPred.getQuotedFormatted() + ", " +
								studPredIzvanMatVU.rbrElUstNastSlusa.getQuotedFormatted() + ", " +
								studPredIzvanMatVU.sifUpGod.getQuotedFormatted()+ ") ");
			} catch (SQLException e) {
				// A database error is shown on the form, and the false result stops the update or
				// delete that called this method.
				setMessage(e);
				return false;
			}

 	    	// Shown only when the procedure call returned without an exception.
 	    	MessageDialog.information(this, "Predmet " + studPredIzvanMatVU.sifPred.getIntValue() + 
					" - " + studPredIzvanMatVU.kompIzvPred.izvPred.pred.nazPred.getString() +
					"\n je obrisan i sa studentove lista upisanih predmeta");
		
		}
		return true;
	}
	
	protected boolean dodajUUpPred() {
		IntegerField retval = new IntegerField();
		try {
			// The procedure's single result goes into retval; nine values, from JMBAG to
			// rbrKompIzvPred, identify the student, the year and the subject.
			DbStatement.executeSelectIntoAndRelease(
					"EXECUTE PROCEDURE insStudPredIzvanMatVUUpPred (" + 
							studPredIzvanMatVU.JMBAG.getQuotedFormatted() + ", " +
							studPredIzvanMatVU.sifVU.getQuotedFormatted() + ", " +
							studPredIzvanMatVU.paralelniStudij.getQuotedFormatted() + ", " +
							studPredIzvanMatVU.akGodina.getQuotedFormatted() + ", " +
							studPredIzvanMatVU.rbrElustNast.getQuotedFormatted() + ", " +
							studPredIzvanMatVU.sifPred.getQuotedFormatted() + ", " +
							studPredIzvanMatVU.sifSmjer.getQuotedFormatted() + ", " +
							studPredIzvanMatVU.rbrIzvedba.getQuotedFormatted() + ", " +
							studPredIzvanMatVU.rbrKompIzvPred.getQuotedFormatted() + ") ", new WrapperField[]{retval});
			
		} catch (SQLException e) {
			// Failure is reported in a modal dialog with the interpreted SQL error, and the caller
			// is told false.
			MessageDialog.error(this, "Nije uspjelo automatsko dodavanje predmeta na studentovu listu upisanih predmeta.\n Razlog:\n\n" +
					DbManager.interpret(e) +
					"\n\n Ako je potrebno, ručno ažurirajte listu upisanih predmeta." , "Pogreška");
			return false;
		}
		
		// procedura vraća 1 ako je predmet dodan u listu upisanih predmeta
		if (retval.getInteger().intValue() == 1)
			MessageDialog.information(this, "Predmet " + studPredIzvanMatVU.sifPred.getIntValue() + 
				" - " + studPredIzvanMatVU.kompIzvPred.izvPred.pred.nazPred.getString() +
				"\n je dodan i u studentovu listu upisanih predmeta");
		else
			MessageDialog.warning(this, "Predmet " + studPredIzvanMatVU.sifPred.getIntValue() + 
					" - " + studPredIzvanMatVU.kompIzvPred.izvPred.pred.nazPred.getString() +
					"\n NIJE dodan u studentovu listu upisanih predmeta. " +
					"\n\nProvjerite da li je student " +
		 	    			"upisao odgovarajuću godinu, " +
		 	    			"\ni ako je potrebno, ručno ažurirajte listu upisanih predmeta. ");
		
		return true;
	}
	
}
