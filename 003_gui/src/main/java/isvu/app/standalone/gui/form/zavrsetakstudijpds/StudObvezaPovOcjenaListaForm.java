/*
 * A grid form that lists and edits StudObvezaPovOcjenaWrapper rows with their obligation, person
 * and grade parents, showing mostly plain text fields. The constructor builds the wrapper, then
 * the bound fields, then registers them. When the user leaves F.kratOcjena, a query checks the
 * grade against the current institution's grade type, alerts and refocuses if it is not found.
 * Before an insert or update, a SELECT on vOcjena and paramVU fills F.sifOcjena, and the row is
 * refused when a grade is typed but no code is found.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.zavrsetakstudijpds.StudObvezaPovOcjenaWrapper;

import java.sql.SQLException;

/**
 * Model Tablice za unos podataka o studentu
 */
public class StudObvezaPovOcjenaListaForm extends GridForm {

	/**
	 * The main wrapper
	 * 
	 * @category Wrapper
	 */
	protected StudObvezaPovOcjenaWrapper studObvezaPovOcjena;

	/**
	 * Necessary constructor
	 * @param frame
	 * @param title
	 */
	public StudObvezaPovOcjenaListaForm( FormFrame frame, String title) {
		// setDefaultFormFields reads studObvezaPovOcjena and its parents, so the wrapper is
		// created first, and addToForm runs once all fields exist.
		super(frame, title);
		setDefaultWrapper();
		setDefaultFormFields();	
		addToForm();
	}
	

	/**
	 * Sets default RowWrapperExpandConstraint
	 * @category Wrapper
	 */
	public void setDefaultWrapper() {		
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Three parents are attached to each row. The fetch list below names the wrapper members
		// holding them, and these supply the person name fields.
		rwec.setAttachPattern("/studObvezaPovOcjena/studObvezaPov|/studObvezaPovOcjena/vOsobaPub|/studObvezaPovOcjena/ocjena");
		
		studObvezaPovOcjena = new StudObvezaPovOcjenaWrapper(rwec);
		setWrapper(studObvezaPovOcjena);
		studObvezaPovOcjena.setDefaultOrderBy();
		
		// set fetch fields
		setFetchFields( new Object [] {  
				// primary classes
				studObvezaPovOcjena, 
				// parent classes
				studObvezaPovOcjena.studObvezaPov,
				studObvezaPovOcjena.osoba,
				studObvezaPovOcjena.ocjena});
	}
	
	/**
	 * Sets default FormFields
	 * 
	 * @category FormFields
	 */
	public void setDefaultFormFields() {
		
		FormField sifVUFF = new TextFormField("F.sifOrgJed", "Visoko u\u010dili\u0161te", "", 4, this); 
		addFormField(sifVUFF, studObvezaPovOcjena.sifVU);
	
		FormField jmbagFF = new TextFormField("F.JMBAG", "Student", "", 10, this); 
		addFormField(jmbagFF, studObvezaPovOcjena.JMBAG);
	
		FormField paralelniStudijFF = new TextFormField("F.paralelniStudij", "Paralelni studij", "", 10, this); 
		addFormField(paralelniStudijFF, studObvezaPovOcjena.paralelniStudij);
	
		FormField sifKategorijaObvezeFF = new TextFormField("F.sifKategorijaObveze", "Kategorija obveze", "", 10, this); 
		addFormField(sifKategorijaObvezeFF, studObvezaPovOcjena.sifKategorijaObveze);
	
		FormField datumFF = new TextFormField("F.datum", "Datum", "", 8, this); 
		addFormField(datumFF, studObvezaPovOcjena.datumObveze);
	
		FormField oznOsobaFF = new TextFormField("F.oznOsoba", "Oznaka", "", 10, this); 
		addFormField(oznOsobaFF, studObvezaPovOcjena.oznOsoba);
	
		FormField imeOsobaFF = new TextFormField("F.imeOsoba", "Ime", "", 15, this); 
		addFormField(imeOsobaFF, studObvezaPovOcjena.osoba.imeOsoba);

		FormField prezOsobaFF = new TextFormField("F.prezOsoba", "Prezime", "", 15, this); 
		addFormField(prezOsobaFF, studObvezaPovOcjena.osoba.prezOsoba);

		FormField sifOcjenaFF = new TextFormField("F.sifOcjena", "\u0160ifra ocjene", "", 6, this); 
		// Not queryable. afterRowCheck fills it from the typed grade rather than the user typing
		// it.
		addFormField(sifOcjenaFF, studObvezaPovOcjena.sifOcjena, false, true);
		sifOcjenaFF.setQueryEnabled(false);
	
		FormField kratOcjenaFF = new TextFormField("F.kratOcjena", "Ocjena", "", 6, this); 
			
		addFormField(kratOcjenaFF, studObvezaPovOcjena.kratOcjena);
		kratOcjenaFF.setQueryEnabled(false);
		kratOcjenaFF.setUpdateEnabled(true);
		kratOcjenaFF.setInputEnabled(true);
	
	}	
	
	@Override
	protected boolean afterUpdateRowCheck() {
		// && short-circuits, so the superclass check runs only if the grade check passes, and a
		// failure refuses the update.
		return afterRowCheck() && super.afterUpdateRowCheck();
	}

	@Override
	protected boolean afterInsertRowCheck() {
		// Same short-circuit as for update: a failed grade check refuses the insert without
		// calling the superclass check.
		return afterRowCheck() && super.afterInsertRowCheck();
	}

	/**
	 * Reads the grade code directly with a SELECT joining vOcjena to paramVU on grade type for the
	 * current institution and the typed grade, writing it into the sifOcjena field. For example,
	 * if grade 5 has no match, the code stays null, an alert names the grade and institution, and
	 * false is returned. An empty grade passes, and an SQL error is shown and returns false.
	 */
	private boolean afterRowCheck() {
		// dohvati sifru unesene ocjene u sifOcjena
		String upit = "SELECT sifOcjena FROM vOcjena ocjena, paramVU "
					+ " WHERE ocjena.oznVrstaOcjena = paramVU.oznVrstaOcjena "
					+ " AND paramVU.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted()
					+ " AND ocjena.kratOcjena = " + getFormField("F.kratOcjena").getWrapperField().getQuotedFormatted();
		try {
			WrapperField sifOcjenaUsmeni = getFormField("F.sifOcjena").getWrapperField();
			DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { sifOcjenaUsmeni });

			// ocjena je upisana, a sifra ocjene nije pronadena
			if (! getFormField("F.kratOcjena").getWrapperField().isNull() && getFormField("F.sifOcjena").getWrapperField().isNull()) {
				setMessage("Ocjena " + 
						getFormField("F.kratOcjena").getWrapperField().getFormatted() + " ne postoji na visokom u\u010Dili\u0161tu " + 
						Globals.temUstanova.nazOrgJed.getFormatted(),
						Message.ALERT);
				return false;
			}
			return true;
		} catch (SQLException e) {
			setMessage(e);
			return false;
		}
	}


	@Override
	protected void afterFieldUpdate() {
		// The lookup runs only while the grade field has focus.
		if (isFocusedField("F.kratOcjena")) 
			afterFieldInsertUpdateKratOcjena();
		super.afterFieldUpdate();
	}


	@Override
	protected void afterFieldInsert() {
		if (isFocusedField("F.kratOcjena")) 
			afterFieldInsertUpdateKratOcjena();
		super.afterFieldInsert();
	}


	/**
	 * Field-exit check on a non-empty grade. If the query returns no row, kratOcjenaUsmeni stays
	 * null, an alert is shown and focus goes back to the grade field. It does not block saving;
	 * afterRowCheck does.
	 */
	private void afterFieldInsertUpdateKratOcjena() {
		if (! getFormField("F.kratOcjena").getWrapperField().isNull() ) {
			// provjeri je li usmena ocjena legitimna
			String upit = "SELECT ocjena.kratOcjena FROM vOcjena ocjena, paramVU "
					+ " WHERE ocjena.oznVrstaOcjena = paramVU.oznVrstaOcjena "
					+ " AND paramVU.sifVU = " + Globals.temUstanova.sifOrgJed.getQuotedFormatted()
					+ " AND ocjena.kratOcjena = " + getFormField("F.kratOcjena").getWrapperField().getQuotedFormatted();
			
			CharField kratOcjenaUsmeni = new CharField();
			CharField sifOcjenaUsmeni = new CharField();
			try {
				DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { kratOcjenaUsmeni } );
				
				if (kratOcjenaUsmeni.isNull()) {
					setMessage("Ocjena " + getFormField("F.kratOcjena").getWrapperField().getFormatted() + " ne postoji na visokom u\u010Dili\u0161tu " + Globals.temUstanova.nazOrgJed.getFormatted(), Message.ALERT);
					moveFocus("F.kratOcjena");
				}
			} catch (SQLException e) {
				setMessage(e);
			}
		}
	}
	

}
