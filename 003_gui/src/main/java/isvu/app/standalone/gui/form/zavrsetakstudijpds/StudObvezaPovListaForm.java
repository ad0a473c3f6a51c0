/*
 * A grid form that lists and edits StudObvezaPovWrapper rows together with their category, study,
 * student, institution, committee, hall and grade parents. The constructor builds the wrapper,
 * then the fields bound to it, then registers them. Grade entry is checked twice. When the user
 * leaves F.kratOcjena, a query checks that the grade exists for the current institution, alerts
 * and returns focus if not. Before a row is inserted or updated, the stored procedure
 * vratiECTSOcjenu fills the F.sifOcjena field from the typed grade, and the row is rejected if a
 * grade was typed but no code came back.
 */
package isvu.app.standalone.gui.form.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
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
import isvu.db.wrapper.zavrsetakstudijpds.StudObvezaPovWrapper;

import java.sql.SQLException;

/**
 * Model Tablice za unos podataka o studentu
 */
public class StudObvezaPovListaForm extends GridForm {

	/**
	 * The main wrapper
	 * 
	 * @category Wrapper
	 */
	protected StudObvezaPovWrapper studObvezaPov;

	/**
	 * Necessary constructor
	 * @param frame
	 */
	public StudObvezaPovListaForm( FormFrame frame) {
		// The order matters. setDefaultFormFields reads studObvezaPov and its parent members, so
		// the wrapper must exist first, and addToForm runs only after every field is registered.
		super( frame);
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
		// Each path names a parent joined to the main row. Each has a matching entry in the fetch
		// list below, so a new parent field needs both a path here and a fetch entry.
		rwec.setAttachPattern(
				"/studObvezaPov"
				+ "|/studObvezaPov/kategorijaObveze" 
				+ "|/studObvezaPov/studStudijVUPDS" 
				+ "|/studObvezaPov/studStudijVUPDS/studStudijVU"
				+ "|/studObvezaPov/studStudijVUPDS/studStudijVU/studVU"
				+ "|/studObvezaPov/studStudijVUPDS/studStudijVU/studVU/stud"
				+ "|/studObvezaPov/studStudijVUPDS/studStudijVU/studVU/orgJed"
				+ "|/studObvezaPov/studStudijVUPDS/studStudijVU/studVU/orgJed/genOrgJed"
				+ "|/studObvezaPov/radnoTijelo"
				+ "|/studObvezaPov/dvorana"
				+ "|/studObvezaPov/ocjena");
		
		// The form's wrapper is built from this constraint, so the parent members used below
		// (kategorijaObveze, radnoTijelo, dvorana and the study chain) are available on it.
		studObvezaPov = new StudObvezaPovWrapper(rwec);
		setWrapper(studObvezaPov);
		studObvezaPov.setDefaultOrderBy();
		
		// set fetch fields
		setFetchFields( new Object [] {  
				// primary classes
				studObvezaPov, 
				// parent classes
				studObvezaPov.kategorijaObveze, 
				studObvezaPov.studStudijVUPDS, 
				studObvezaPov.studStudijVUPDS.studStudijVU,
				studObvezaPov.studStudijVUPDS.studStudijVU.studVU,
				studObvezaPov.studStudijVUPDS.studStudijVU.studVU.stud,
				studObvezaPov.studStudijVUPDS.studStudijVU.studVU.orgJed,
				studObvezaPov.studStudijVUPDS.studStudijVU.studVU.orgJed.genOrgJed,
				studObvezaPov.radnoTijelo,
				studObvezaPov.dvorana,
				studObvezaPov.ocjena 
			});
	}
	
	/**
	 * Sets default FormFields
	 * 
	 * @category FormFields
	 */
	public void setDefaultFormFields() {
		
		FormField sifVUFF = new TextFormField("F.sifOrgJed", "Visoko u\u010dili\u0161te", "", 4, this); 
		addFormField(sifVUFF, studObvezaPov.sifVU);

		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv VU", "", 25, this); 
		// This field and the name fields below are bound to parent wrapper members. They only have
		// data because those parents are in the attach pattern and fetch list.
		addFormField(orgJedNazOrgJedFF, studObvezaPov.studStudijVUPDS.studStudijVU.studVU.orgJed.nazOrgJed);
		orgJedNazOrgJedFF.setDefaultToolTip("Naziv");
		orgJedNazOrgJedFF.setUserDefinedReportLongName("Naziv");

		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "Nadre\u0111ena ustanova", "", 21, this); 
		addFormField(orgJedNazGenOrgJedFF, studObvezaPov.studStudijVUPDS.studStudijVU.studVU.orgJed.genOrgJed.nazOrgJed);
		orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generi\u010dkog VU");
		orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generi\u010dkog VU");
		
		FormField jmbagFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this); 
		addFormField(jmbagFF, studObvezaPov.JMBAG);
		jmbagFF.setDefaultToolTip("JMBAG");

		FormField imeStudFF = new TextFormField("F.imeStud", "Ime", "", 15, this); 
		addFormField(imeStudFF, studObvezaPov.studStudijVUPDS.studStudijVU.studVU.stud.imeStud);
		imeStudFF.setDefaultToolTip("Ime");

		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime", "", 15, this); 
		addFormField(prezStudFF, studObvezaPov.studStudijVUPDS.studStudijVU.studVU.stud.prezStud);
		prezStudFF.setDefaultToolTip("Prezime");

		// The two arrays pair by index, so the stored value "N" is shown as the first display
		// entry and "1" to "5" as the rest. "N" is the default. Update is disabled, so the value
		// can be set on insert but not changed on an existing row.
		String[] values2 = new String [] {"N", "1", "2", "3", "4", "5"}; 
		String[] displayValues2 = new String [] {"Ne", "Prvi", "Drugi", "Tre\u0107i", "\u010Cetvrti", "Peti"}; 
		FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.paralelniStudij", "Paralelni studij", "", 3, values2, displayValues2, "N", false, this); 
		addFormField(paralelniStudijFF, studObvezaPov.paralelniStudij);
		paralelniStudijFF.setUpdateEnabled(false);

		// The stored value is sifKategorijaObveze and the shown text is nazKategorijaObveze,
		// sorted ascending by name. The SELECT limits the choices to categories whose
		// sifTipKategorijaObveze is 'IPS'.
		FormField sifKategorijaObvezeFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifKategorijaObveze", "Kategorija obveze", "", 25, studObvezaPov.kategorijaObveze.sifKategorijaObveze, studObvezaPov.kategorijaObveze.nazKategorijaObveze, false, true, new WrapperField [] {studObvezaPov.kategorijaObveze.nazKategorijaObveze}, new String [] { "ASC"}, "SELECT sifKategorijaObveze FROM kategorijaObveze WHERE sifTipKategorijaObveze = 'IPS'", this); 
		addFormField(sifKategorijaObvezeFF, studObvezaPov.sifKategorijaObveze);
	
		FormField sifRadnoTijeloFF = new TextFormField("F.sifRadnoTijelo", "Povjerenstvo - \u0161ifra", "", 5, this); 
		addFormField(sifRadnoTijeloFF, studObvezaPov.sifRadnoTijelo);
		sifRadnoTijeloFF.setDefaultToolTip("\u0160ifra");
		
		FormField opisRadnoTijeloFF = new TextFormField("F.opisRadnoTijelo", "Povjerenstvo - naziv", "", 40, this); 
		addFormField(opisRadnoTijeloFF, studObvezaPov.radnoTijelo.opisRadnoTijelo);
		opisRadnoTijeloFF.setDefaultToolTip("Opis");
		
		FormField datumFF = new TextFormField("F.datum", "Datum", "", 8, this); 
		addFormField(datumFF, studObvezaPov.datumObveze);
	
		FormField vrijemeFF = new TextFormField("F.vrijeme", "Vrijeme", "", 8, this); 
		addFormField(vrijemeFF, studObvezaPov.vrijemeObveze);
	
		FormField sifDvoranaFF = new TextFormField("F.sifDvorana", "Dvorana", "", 5, this); 
		addFormField(sifDvoranaFF, studObvezaPov.sifDvorana);
		sifDvoranaFF.setDefaultToolTip("\u0160ifra");
		
		FormField oznDvoranaFF = new TextFormField("F.oznDvorana", "Naziv dvorane", "", 10, this); 
		addFormField(oznDvoranaFF, studObvezaPov.dvorana.oznDvorana);
		oznDvoranaFF.setDefaultToolTip("Oznaka");
	
		FormField opisMjestoObvezeFF = new TextFormField("F.opisMjestoObveze", "Mjesto odr\u017eavanja", "", 20, this); 
		addFormField(opisMjestoObvezeFF, studObvezaPov.opisMjestoObveze);
		opisMjestoObvezeFF.setDefaultToolTip("Upisati ukoliko se ne odr\u017eava u dvorani");
		
		FormField osvojeniECTSBodoviFF = new TextFormField("F.osvojeniECTSBodovi", "Osvojeni ECTS bodovi", "", 6, this); 
		addFormField(osvojeniECTSBodoviFF, studObvezaPov.osvojeniECTSBodovi);
	
		// Not queryable. Its value comes from afterRowCheck through the procedure call rather than
		// from typing.
		FormField sifOcjenaFF = new TextFormField("F.sifOcjena", "\u0160ifra ocjene", "", 6, this); 
		addFormField(sifOcjenaFF, studObvezaPov.sifOcjena, false);
		sifOcjenaFF.setQueryEnabled(false);
	
		// The typed grade. It is not queryable but is enabled for both insert and update, and both
		// the field-exit check and the row check read it.
		FormField kratOcjenaFF = new TextFormField("F.kratOcjena", "Ocjena", "", 6, this); 
		
		addFormField(kratOcjenaFF, studObvezaPov.kratOcjena);
		kratOcjenaFF.setQueryEnabled(false);
		kratOcjenaFF.setUpdateEnabled(true);
		kratOcjenaFF.setInputEnabled(true);
	
	}	
	
	@Override
	protected boolean afterUpdateRowCheck() {
		// If the grade check fails, the superclass check is skipped and the update is refused.
		if (! afterRowCheck()) return false;
		return super.afterUpdateRowCheck();
	}

	@Override
	protected boolean afterInsertRowCheck() {
		// Same guard as for update: a failing grade check refuses the insert before the superclass
		// check runs.
		if (! afterRowCheck()) return false;
		return super.afterInsertRowCheck();
	}

	/**
	 * Builds the procedure call from the quoted grade and the current institution code, then reads
	 * its result into the sifOcjena field. It returns false on an SQL error (shown as a message),
	 * or when a grade is present but the code stayed null. For example, with grade 5 and no
	 * result, the alert names grade 5 and the institution, and the row is not saved. An empty
	 * grade passes.
	 */
	private boolean afterRowCheck() {
		// za unesenu ocjenu pozovi proceduru koja puni sifOcjena
		String upit = "EXECUTE PROCEDURE vratiECTSOcjenu(" + getFormField("F.kratOcjena").getWrapperField().getQuotedFormatted() 
		+ ", " +  Globals.temUstanova.sifOrgJed.getQuotedFormatted() + ")";
		try {
			WrapperField sifOcjenaUsmeni = getFormField("F.sifOcjena").getWrapperField();
			// The procedure result is written directly into the row's sifOcjena field, which the
			// check below reads.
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
		// The lookup runs only when the grade field has focus, so edits to other fields skip the
		// database call.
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
	 * Runs right after the grade is typed. It joins vOcjena to paramVU on grade type for the
	 * current institution and the typed short grade. If no row comes back, kratOcjenaUsmeni stays
	 * null, so the user gets an alert and focus returns to the grade field. This only warns, and
	 * afterRowCheck is what refuses the row. An empty grade is not checked.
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
				// On a database error the message is shown and focus is not moved.
				setMessage(e);
			}
		}
	}
	

}
