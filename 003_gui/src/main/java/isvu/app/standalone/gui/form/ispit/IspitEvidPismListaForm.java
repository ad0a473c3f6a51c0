/*
 * Shows a grid of written-exam records, one per student, sorted by imaOslob and then by surname
 * and first name, and lets the user enter the grade for the written part. Inserting and deleting
 * rows are refused. An edit passes through several hooks. beforeUpdateRow saves the current grade
 * code in ocjenaPismenogPrije and may copy the examiner from the row above. afterFieldUpdate
 * reacts to the typed grade. afterUpdateRowCheck turns the grade text into a code, then accepts
 * the row or restores the saved code. afterUpdateRow removes the oral-exam schedule rows. Grade
 * lookups go through one OcjenaUtils instance, loaded at construction and reloaded by
 * reinitOcjenaUtils.
 */
package isvu.app.standalone.gui.form.ispit;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.frame.ispit.IspitEvidPismMDFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.ispit.OcjenaUtils;
import isvu.db.wrapper.ispit.IspitEvidPismWrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

public class IspitEvidPismListaForm extends GridForm{
	protected IspitEvidPismWrapper ispit;
  /**
   * Blue renderer for each form field, keyed by the FormField object, used for rows whose imaOslob
   * is P or U.
   */
  private Map renderersForSpecialRow = new HashMap(30);
  /**
   * Red renderer for each form field, used for rows with a non-empty ispitPredPovj; it takes
   * precedence over the blue one.
   */
  private Map renderersForSpecialRow2 = new HashMap(30);
	/**
	 * Written-grade code captured in beforeUpdateRow, written back by afterUpdateRowCheck when the
	 * user keeps the oral schedule.
	 */
	private int ocjenaPismenogPrije;
	/**
	 * Maps the grade text typed by the user to a grade code and to its oznProlaz flag; must be
	 * loaded before either lookup is used.
	 */
	private OcjenaUtils ocjenaUtils;

	public IspitEvidPismListaForm(FormFrame frame) {
		super(frame);
		// ispit is null until setDefaultWrapper runs, so it must come before the ordering and the
		// form fields that refer to its fields.
		setDefaultWrapper();
		wrapper.setOrderBy(new WrapperField[]{ispit.imaOslob, ispit.studVU.stud.prezStud, ispit.studVU.stud.imeStud}, new String[]{"ASC", "ASC", "ASC"});
		setDefaultFormFields();
		addToForm();

		// Iterates formFields, which setDefaultFormFields fills, so it has to follow the field
		// setup.
		createRenderersForSpecialRow();

		checkAreaTreeInit();
		// Both nodes can only be disabled after checkAreaTreeInit has built the tree.
		disableCheckAreaNode("/ispitEvidPism/evidPIspitGlava");
		disableCheckAreaNode("/ispitEvidPism/studRaspPismeni2");
		
		ocjenaUtils = new OcjenaUtils();
		// A load failure here only shows a message; the form is still constructed.
		reinitOcjenaUtils();
	}
	
	/**
	 * Builds the wrapper with the expand constraint, registers it as the form's wrapper and sets
	 * its sort order and the columns to fetch.
	 */
	public void setDefaultWrapper(){
	  RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();	  
	  // The pattern is a list of record paths separated by |, each under /ispitEvidPism.
	  rwec.setDetachPattern("/ispitEvidPism/studVU/stud/*|/ispitEvidPism/studVU/orgJed|/ispitEvidPism/studVU/smjer|/ispitEvidPism/studVU/razlprestprava|/ispitEvidPism/pred/*|/ispitEvidPism/evidPIspitGlava/*|/ispitEvidPism/osobaUstP/osoba/*|/ispitEvidPism/osobaUstP/ustanova|/ispitEvidPism/osobaUstP/orgJed|/ispitEvidPism/ocjenaP/*|/ispitEvidPism/studRaspPismeni2/terminPismeni/dvorana/*|/ispitEvidPism/studRaspPismeni2/terminPismeni/ispitGrupa|/ispitEvidPism/studRaspPismeni2/ispit");
	  ispit = new IspitEvidPismWrapper(rwec);
	  setWrapper(ispit);
	  
	  ispit.setOrderBy(new WrapperField[]{ispit.imaOslob, ispit.studVU.stud.prezStud, ispit.studVU.stud.imeStud}, new String[]{"ASC", "ASC", "ASC"});
	  
	  // Besides the record itself, this fetches joined columns from the student, exam term, room,
	  // subject, grade and examiner, so the grid can show them without further reads.
	  setFetchFields(new Object[]{ispit, ispit.studVU.mbrStudStari, ispit.studVU.stud.imeStud, ispit.studVU.stud.prezStud,  
	      ispit.studRaspPismeni.sifTerminPismeni, ispit.studRaspPismeni.terminPismeni.datumIspit, ispit.studRaspPismeni.terminPismeni.satIspitOd, ispit.studRaspPismeni.terminPismeni.satIspitDo, ispit.studRaspPismeni.terminPismeni.sifDvorana, ispit.studRaspPismeni.terminPismeni.opisMjestoPismeni, ispit.studRaspPismeni.terminPismeni.dvorana.oznDvorana, 
	      ispit.pred.nazPred, ispit.pred.kratPred, ispit.ocjenaP, ispit.osobaUstP.osoba.imeOsoba, ispit.osobaUstP.osoba.prezOsoba});
		
	}
	
	/**
	 * Each field is registered under a key such as "F.sifPred", and the hooks below fetch fields
	 * by that key through getFormField.
	 */
	public void setDefaultFormFields(){
		FormField datumRokFF = new TextFormField("F.datumRok", "Datum roka", "", 7, this);
		addFormField(datumRokFF, ispit.datumRok, false);
  
		FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
	  addFormField(sifVUFF, ispit.sifVU, false, false); 
	  
	  FormField sifPredFF = new TextFormField("F.sifPred", "Šif. pred.", "", 4, this);
	  addFormField(sifPredFF, ispit.sifPred); 

		FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 8, this);
		addFormField(nazPredFF, ispit.pred.nazPred); 
		
		FormField kratPredFF = new TextFormField("kratPred", "Kratica predmeta", "", 4, this);
		addFormField(kratPredFF, ispit.pred.kratPred, false, false); 
		
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "", 10, this);
	  addFormField(JMBAGFF, ispit.JMBAG);
	  
	  FormField mbrStudStariFF = new TextFormField("F.mbrStudStari", "Lokalni mbr.", "", 10, this);
	  addFormField(mbrStudStariFF, ispit.studVU.mbrStudStari, false, false); 
	  
	  FormField imeStudFF = new TextFormField("F.imeStud", "Ime studenta", "", 12, this);
	  addFormField(imeStudFF, ispit.studVU.stud.imeStud); 

		FormField prezStudFF = new TextFormField("F.prezStud", "Prezime studenta", "", 17, this);
		addFormField(prezStudFF, ispit.studVU.stud.prezStud); 
		
	  FormField rbrIzlazFF = new TextFormField("F.rbrIzlaz", "Rbr. izlaska na ispit", "", 2, this);
	  // The exit number can be queried but not changed.
	  addFormField(rbrIzlazFF, ispit.rbrIzlaz, true, false);
	  rbrIzlazFF.setUpdateEnabled(false);
		FormField oznDjelPismeniFF = new TextFormField("F.oznDjelPismeni", "Ozn. djel.", "", 5, this);
		addFormField(oznDjelPismeniFF, ispit.oznDjelPismeni); 		
		FormField imeDjelPismeniFF = new TextFormField("F.imeDjelPismeni", "Ime djelatnika", "", 10, this);
    addFormField(imeDjelPismeniFF, ispit.osobaUstP.osoba.imeOsoba);    
    FormField prezDjelPismeniFF = new TextFormField("F.prezDjelPismeni", "Prezime djelatnika", "", 10, this);
    addFormField(prezDjelPismeniFF, ispit.osobaUstP.osoba.prezOsoba);
    
    
    FormField sifOcjenaPismeniFF = new TextFormField("F.sifOcjenaPismeni", "Ocjena pismenog dijela ispita", "", 2, this);
    // Filled from the typed grade in afterUpdateRowCheck rather than typed directly.
    addFormField(sifOcjenaPismeniFF, ispit.sifOcjenaPismeni, false, true);
    
		// Grade text typed by the user; both query and update are enabled so it can be edited in
		// place.
		FormField kratOcjenaZaVUFF = new TextFormField("F.kratOcjenaZaVU", "Ocjena", "", 3, this);
		addFormField(kratOcjenaZaVUFF, ispit.kratOcjenaZaVU); 
	  kratOcjenaZaVUFF.setQueryEnabled(true);		
		kratOcjenaZaVUFF.setUpdateEnabled(true);
		
		// The reclamation combo offers only "D", shown as "Da"; an empty value means no accepted
		// reclamation.
		String[] values={"D"};
    String[] displayValues={"Da"};
		FormField oznReklamFF;
		// GUI version 1 gets a plain combo, and any other version gets the same values with an
		// icon.
		if (GUIApplicationContext.getGuiVersion() == 1){
      oznReklamFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznReklam", "Reklam. uvažena", "", 2, values, displayValues, "", true, this);

    } else {
      ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
    	Icon [] icons=new Icon[1];
    	icons[0]=yesIcon;
			oznReklamFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznReklam", "Reklam. uvažena", "", 2, values, displayValues, icons, "", true, false, this);
    }
		addFormField(oznReklamFF, ispit.oznReklam);
		FormField datumPismeniFF = new TextFormField("F.datumIspit", "Datum ispita", "", 10, this);
		addFormField(datumPismeniFF, ispit.studRaspPismeni.terminPismeni.datumIspit);
		FormField vrijemeOdFF = new TextFormField("F.satIspitOd", "Vrijeme od", "", 10, this);
		addFormField(vrijemeOdFF, ispit.studRaspPismeni.terminPismeni.satIspitOd);
		FormField vrijemeDoFF = new TextFormField("F.satIspitDo", "Vrijeme do", "", 10, this);
		addFormField(vrijemeDoFF, ispit.studRaspPismeni.terminPismeni.satIspitDo);
		FormField sifDvoranaFF = new TextFormField("F.sifDvorana", "Dvorana", "", 5, this);
		addFormField(sifDvoranaFF, ispit.studRaspPismeni.terminPismeni.sifDvorana);
		FormField oznDvoranaFF = new TextFormField("F.oznDvorana", "Oznaka dvorane", "", 10, this);
		addFormField(oznDvoranaFF, ispit.studRaspPismeni.terminPismeni.dvorana.oznDvorana);
		FormField opisMjestoPismeniFF = new TextFormField("F.opisMjestoPismeni", "Opis mjesta pismenog", "", 5, this);
		addFormField(opisMjestoPismeniFF, ispit.studRaspPismeni.terminPismeni.opisMjestoPismeni);
		FormField imaOslobFF = new TextFormField("F.imaOslob", "Ima oslobođenje", "", 5, this);
		// A non-blank imaOslob locks the row in beforeUpdateRow and blocks grades in
		// afterUpdateRowCheck.
		addFormField(imaOslobFF, ispit.imaOslob, false, true);
		
        // A non-empty value of this field turns the whole row red in getCellRenderer.
        String [] values2 = {"P", "Ž"};
	    String [] displayValues2 = {"pravilo", "žalba"};
	    FormField ispitPredPovjFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispitPredPovj","Razlog ispita pred povj.","",5,values2,displayValues2,"",false,this);
	    addFormField(ispitPredPovjFF, ispit.ispitPredPovj, false, false);
	}
	
	/**
	 * Returns false to reject the edited row and true to accept it; on acceptance afterUpdateRow
	 * may remove the oral schedule.
	 */
	protected boolean afterUpdateRowCheck(){
	  // The row is rejected when the student has an exemption, no oral grade code exists, and a
	  // grade, examiner or reclamation mark was entered.
	  if (!getFormField("F.imaOslob").getWrapperField().getFormatted().trim().equals("") && ispit.sifOcjenaUsmeni.isNull() && (!getFormField("F.kratOcjenaZaVU").getWrapperField().isNull() || !getFormField("F.oznDjelPismeni").getWrapperField().isNull() || !getFormField("F.oznReklam").getWrapperField().isNull())){
	    setMessage("Student je oslobođen pismenog ili usmenog dijela ispita.\nAko je student oslobođen pismenog, ocjena pismenog dijela ispita \nevidentirati će mu se prilikom evidencije rezultata usmenog, \na ukoliko je oslobođen usmenog ocjena pismenog ne postoji.",Message.ALERT);
	    return false;
	  }  
	  
	    try{
	      // Returns null when the typed text matches no grade known to ocjenaUtils, which includes
	      // empty text.
	      Short sifOcjena = ocjenaUtils.vratiECTSOcjenu(getFormField("F.kratOcjenaZaVU").getWrapperField().getFormatted());
	      // sifra ocjene se postavlja prema unesenoj ocjeni, null ako ocjena nije pronadena
		  if (sifOcjena == null) 
		    getFormField("F.sifOcjenaPismeni").getWrapperField().setNull();
		  else
		    getFormField("F.sifOcjenaPismeni").getWrapperField().setValue(sifOcjena);
		  // Text was typed but no code was found, so the grade does not exist for the institution.
		  if (!getFormField("F.kratOcjenaZaVU").getWrapperField().isNull() && getFormField("F.sifOcjenaPismeni").getWrapperField().isNull()){
          setMessage("Ocjena "+getFormField("F.kratOcjenaZaVU").getWrapperField().getFormatted()+" ne postoji na visokom učilištu "+Globals.temUstanova.nazOrgJed.getFormatted(),Message.ALERT);
          return false;
		  }

		  // The grade record is read again for the derived code and pushed into the form before
		  // the pass mark of the grade is examined.
		  wrapper.checkRefInt(ispit.sifOcjenaPismeni);
		  wrapperToForm();
		  
		  // za prolaznu ocjenu ako je student rasporeden za usmeni, pitaj za brisanje rasporeda; inace vrati prijasnju ocjenu
	      if (
		       (getFormField("F.sifOcjenaPismeni").getWrapperField().isValueModDuringModRecording() && ispit.ocjenaP.oznProlaz.getString().equals("N")) || ispit.ocjenaP.oznProlaz.getString().equals("0")){
		      // Counts the oral-exam schedule rows for the same subject, student and term date.
		      String upit = "SELECT COUNT(*) FROM studRaspUsmeni WHERE sifPred = " + getFormField("F.sifPred").getWrapperField().getQuotedFormatted() + 
		      " AND JMBAG = " + getFormField("F.JMBAG").getWrapperField().getQuotedFormatted() + 
		      " AND datumRok = " + getFormField("F.datumRok").getWrapperField().getQuotedFormatted();
		      IntegerField wf = new IntegerField();
		      DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]{wf});
		      
		      // With a count other than exactly 1 (0 or 2, for example) the row is accepted
		      // without asking. With a count of 1 the user is asked, and answering yes accepts the
		      // row, leaving the schedule to afterUpdateRow.
		      if (wf.getIntValue()!=1 || MessageDialog.askConfirm(this, "Student " + getFormField("F.imeStud").getWrapperField().getFormatted() + " " + 
				    getFormField("F.prezStud").getWrapperField().getFormatted() + " je raspoređen za usmeni ispit.\nŽelite li obrisati raspored za usmeni?", 
					"Brisanje rasporeda za usmeni")){
		        return true;
		      }
		      // When the user declines, the previous code is restored. For example, if the saved
		      // code is 3, then vratiLokalnuOcjenu('3', sifVU) reloads the matching grade text
		      // into kratOcjenaZaVU and the row is rejected.
		      getFormField("F.sifOcjenaPismeni").getWrapperField().setValue(ocjenaPismenogPrije);

		      DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE vratiLokalnuOcjenu(" + 
				    getFormField("F.sifOcjenaPismeni").getWrapperField().getQuotedFormatted() + ", " + getFormField("F.sifVU").getWrapperField().getQuotedFormatted() + ")",
				    new WrapperField[]{ispit.kratOcjenaZaVU});
		      wrapperToForm();
		      return false;	        
		  } else
		  	return true;
		}catch (SQLException e){
  		// A database error shows a message and rejects the row.
  		setMessage(e);
  		return false;
  	}
	}
	
	/**
	 * Uses the same condition as afterUpdateRowCheck, and deletes the student's rows for this
	 * subject and term date from uStudRaspUsmeni.
	 */
	protected void afterUpdateRow(){
	  try{
	    if ((getFormField("F.sifOcjenaPismeni").getWrapperField().isValueModDuringModRecording() && ispit.ocjenaP.oznProlaz.getString().equals("N")) || ispit.ocjenaP.oznProlaz.getString().equals("0")){
          String upit="DELETE FROM uStudRaspUsmeni WHERE " +
						  "JMBAG = "+getFormField("F.JMBAG").getWrapperField().getQuotedFormatted()+
						  "AND sifPred = "+getFormField("F.sifPred").getWrapperField().getQuotedFormatted()+
						  "AND datumRok = "+getFormField("F.datumRok").getWrapperField().getQuotedFormatted();
          DbStatement.executeUpdateAndRelease(upit);
			  } 
	  }
	  catch (SQLException e){
			// The error is only shown; the row update is not reverted here.
			setMessage(e);
		}
	}
		
	/**
	 * Acts only while the grade field has focus and holds a value, and adjusts the examiner and
	 * reclamation fields according to the grade's oznProlaz flag.
	 */
	protected final void afterFieldUpdate() {	  
	  if (isFocusedField("F.kratOcjenaZaVU") && !getFormField("F.kratOcjenaZaVU").getWrapperField().isNull()){
	    CharField wf2 = new CharField();
	    try{
	      String oznProlaz = ocjenaUtils.getOznProlaz(getFormField("F.kratOcjenaZaVU").getWrapperField().getFormatted());
	      // Wrapping the flag in a CharField lets a missing grade be detected with isNull.
	      wf2.setValue(oznProlaz);
	      if (wf2.isNull()){
          // ocjena ne postoji
          setMessage("Ocjena "+getFormField("F.kratOcjenaZaVU").getWrapperField().getFormatted()+" ne postoji na visokom učilištu "+Globals.temUstanova.nazOrgJed.getFormatted(),Message.ALERT);
          // Focus returns to the grade so the user can correct it.
          moveFocus("F.kratOcjenaZaVU");
	      }
	      else if (wf2.getString().equals("0")){
	        // A "0" grade clears both the examiner and the reclamation mark, and their referenced
	        // data is reloaded before being shown.
	        getFormField("F.oznDjelPismeni").getWrapperField().setNull();
	        getFormField("F.oznReklam").getWrapperField().setNull();
	        wrapper.checkRefInt(ispit.oznDjelPismeni);
	        wrapper.checkRefInt(ispit.oznReklam);
	        wrapperToForm();
	      }
	      else if (wf2.getString().equals("N")){
	    	// za nedovoljnu ocjenu reklamacija se oznacava uvazenom ako okvir uvazava sve reklamacije
	    	if (((IspitEvidPismMDFrame)getParentFrame()).uvaziSveReklamacije()){
	    		getFormField("F.oznReklam").getWrapperField().setValue(new String("D"));
		        wrapper.checkRefInt(ispit.oznReklam);
		        wrapperToForm();
		          
	    	}
	      }
	      else if (wf2.getString().equals("D")){
	    	// A "D" grade clears only the reclamation mark; flags other than "0", "N" and "D"
	    	// change nothing.
	    	getFormField("F.oznReklam").getWrapperField().setNull();
	        wrapper.checkRefInt(ispit.oznReklam);
	        wrapperToForm();
	      }
	    }
		catch (SQLException e){
		  setMessage(e);
		}
	  }

  }

	protected void beforeUpdateRow(){
		// Saved before any editing so afterUpdateRowCheck can restore it.
		ocjenaPismenogPrije = getFormField("F.sifOcjenaPismeni").getWrapperField().getShortValue();

	  // For an exempt student every visible field loses focus, so nothing can be edited, and the
	  // remaining steps are skipped.
	  if (!getFormField("F.imaOslob").getWrapperField().getFormatted().trim().equals("")){
		for (int i=0; i<visibleFormFields.size(); i++)
			setFocusEnabled( (FormField)visibleFormFields.get(i), false);
		return;
		}
	  if (getFormField("F.oznDjelPismeni").getWrapperField().isNull()){
      try{
        // When the examiner is empty and the row above has one, it is copied down. For example,
        // editing row 5 takes the examiner of row 4. Row 0 has no row above and is left alone.
        if (getSelectedRow()>0 && !isValueNull(getFormField("F.oznDjelPismeni"),getSelectedRow()-1)){
          getFormField("F.oznDjelPismeni").getWrapperField().setValue(getString(getFormField("F.oznDjelPismeni"),getSelectedRow()-1));
          // Loads the examiner's referenced data so the name fields show with the copied code.
          ispit.checkRefInt(ispit.oznDjelPismeni);
          wrapperToForm();
          // With the examiner filled in, the user goes straight to the grade.
          moveFocus(getFormField("F.kratOcjenaZaVU"));
        }
      }
      catch (SQLException e) {}
    }
	}
	
	protected boolean isActionPermittedMD(String action){
    // The actions are matched by their exact label text; all other actions are decided by the
    // parent class.
    if (action.equals("Obriši (F3)") || action.equals("Unesi (F8)"))
      return false;
    return super.isActionPermittedMD(action);
  }

    /**
     * Creates one blue and one red renderer per form field, so getCellRenderer can pick by field
     * without creating objects while painting.
     */
    private void createRenderersForSpecialRow(){
    for (int i=0; i<formFields.size(); i++){
      FormField ff = (FormField)formFields.get(i);
      GridCellRenderer gcr = new GridCellRenderer(ff);
      gcr.setForegroundUnselected(Color.blue);
      gcr.setForegroundSelected(Color.blue.darker());
      renderersForSpecialRow.put(ff, gcr);
      
      GridCellRenderer gcr2 = new GridCellRenderer(ff);
      gcr2.setForegroundUnselected(Color.red);
      gcr2.setForegroundSelected(Color.red.darker());
      renderersForSpecialRow2.put(ff, gcr2);
    }
  }
  
  protected TableCellRenderer getCellRenderer(int row, FormField ff){
	  // The red check comes first, so a row with both ispitPredPovj and an exemption is shown in
	  // red.
	  if (!getString(ispit.ispitPredPovj, row).isEmpty()){
	      return (GridCellRenderer)renderersForSpecialRow2.get(ff);
	    }
	
    // Rows with any other imaOslob value use the parent class's renderer.
    if (getString(ispit.imaOslob, row).equals("P") || getString(ispit.imaOslob, row).equals("U"))
      return (GridCellRenderer)renderersForSpecialRow.get(ff);
    return super.getCellRenderer(row, ff);
  }

	/**
	 * Public so the grade table can be reloaded after construction; errors are shown as a message
	 * and are not thrown.
	 */
	public void reinitOcjenaUtils(){
		try{
			ocjenaUtils.initialize();
		} catch (SQLException exc){
			setMessage(exc);
		}
	}
}
