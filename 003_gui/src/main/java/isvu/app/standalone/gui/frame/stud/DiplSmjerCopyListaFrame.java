/*
 * Copies records from a source sifVU, akGodina and sifSmjer, read from the form's fields, to a
 * target year and sifSmjer taken from the user properties NEW_AKGODINA and NEW_SIFSMJER. The
 * static dbModel picks the path: "studentska" runs one stored procedure, while "zavodska" selects
 * allowed mentors and inserts them row by row. Either path runs inside the unit of work begun as
 * KOPI_DIPL_SMJ. It then refetches two grids of the frame given to setReferenca, commits, reports
 * success and closes. An SQLException rolls the work back and is shown on the form.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.stud.DiplSmjerCopyListaForm;

import java.sql.SQLException;

public class DiplSmjerCopyListaFrame extends ClassicFormFrame {

	protected DiplSmjerCopyListaForm diplSmjerCopyListaForm;

	/**
	 * Must be set through setReferenca before the copy action runs, because both branches call
	 * getForm on it.
	 */
	protected FormFrame diplSmjerMDFrame;
	
	public static final String STUDENTSKA = "studentska"; 
	public static final String ZAVODSKA = "zavodska";
	public static final String ISVUADMIN = "isvuadmin";

	/**
	 * Static, so one value is shared by every instance, and setDbModel changes it for all of them.
	 */
	protected static String dbModel="studentska";	// da provjerim koji je spojen zbog vrste procedure
	
	protected void init() {
		diplSmjerCopyListaForm = new DiplSmjerCopyListaForm(this);
		addForm(diplSmjerCopyListaForm);
        addFrameComponent( diplSmjerCopyListaForm);
	} 

    public void addCustomToolbarButtons(){
         addCustomToolbarButton(new ControlButton("Kopiranje zapisa"));
     }
     
     public void executeCustomAction(String actionName){
         if(actionName.equals("Kopiranje zapisa")){
            // Each success path and the catch block put the default cursor back.
            setWaitCursor();
        	try {
        		beginWork("KOPI_DIPL_SMJ");
        		
        		if(dbModel.equals("studentska")){
                	// Arguments in order are the source sifVU, source akGodina, new akGodina,
                	// source sifSmjer and new sifSmjer. Form values are quoted by
                	// getQuotedFormatted, but the user properties are inserted as stored, so they
                	// must already be valid SQL literals.
                	String stmt2execute = "EXECUTE PROCEDURE copyDiplSmjerZaSmjer ("
                    	+ diplSmjerCopyListaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() 
                    	+ ", " + diplSmjerCopyListaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
                    	+ ", " + UserPropertyManager.getUserProperty("NEW_AKGODINA") 
                    	+ ", " + diplSmjerCopyListaForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted() 
                    	+ ", " + UserPropertyManager.getUserProperty("NEW_SIFSMJER") 
                    	+ ");";

                	// Both grids of the linked frame are refetched after the update so that they
                	// list the copied rows.
                	DbStatement.executeUpdateAndRelease(stmt2execute);
                	((GridForm) diplSmjerMDFrame.getForm("diplSmjer2Lista")).refetch();
                    ((GridForm) diplSmjerMDFrame.getForm("ponudaMentorSmjerLista")).refetch();
                    commitWork();
                    setDefaultCursor();
                    MessageDialog.information("Kopiranje obavljeno!");
                    this.close();
        		}
        		
        		
        		// Tested separately rather than with else, but dbModel holds one value, so at most
        		// one branch runs.
        		if(dbModel.equals("zavodska")){
        			// samo zavodski zapisi: ponudaMentorSmjer

        			// mentori iz stare ponude koji još nisu u novoj, a smiju se mijenjati
        			String stmtSelect 
        		= "SELECT "
	     			+ "ponudaMentorSmjerOld.oznOsoba "  

	     		+ " FROM ponudaMentorSmjer ponudaMentorSmjerOld "
	
	     		+ " WHERE "
	     			+ "ponudaMentorSmjerOld.sifVU = "  
	     				+ diplSmjerCopyListaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() 
	     			+ " AND ponudaMentorSmjerOld.sifSmjer = " 
	     				+ diplSmjerCopyListaForm.getFormField("F.sifSmjer").getWrapperField().getQuotedFormatted()  
	     			+ " AND ponudaMentorSmjerOld.akGodina = " 
	     				+ diplSmjerCopyListaForm.getFormField("F.akGodina").getWrapperField().getQuotedFormatted()
	     		
	     			+ " AND not EXISTS "
	     		+ "(SELECT * FROM ponudaMentorSmjer ponudaMentorSmjerNew "
        		+ " WHERE "
        			+ "ponudaMentorSmjerNew.sifVU = "  
	     				+ diplSmjerCopyListaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted()
	     			+ " AND ponudaMentorSmjerNew.sifSmjer = " 
	     				+ UserPropertyManager.getUserProperty("NEW_SIFSMJER") 
	     			+ " AND ponudaMentorSmjerNew.akGodina = " 
	     				+ UserPropertyManager.getUserProperty("NEW_AKGODINA") 
	     					
	     			+ "AND ponudaMentorSmjerNew.oznOsoba = " 
	     				+ "ponudaMentorSmjerOld.oznOsoba" 
	     			+ ")"
        					
        			+ "AND ponudaMentorSmjerOld.oznOsoba IN "
        				+ "(SELECT djelatDozvMentor.oznMentor "
        					+ " FROM "
        					+ "djelatDozvMentor  "
        					+ " WHERE "
        						+ "djelatDozvMentor.mozeMijenjati = 'D')"
        		     		; 
        			
        			DbCursor dbCursorSelect = new DbCursor();
           		

           		    // Bound to the cursor, so each fetchNext overwrites it with the current row's
           		    // oznOsoba.
           		    CharField wf_oznOsoba = new CharField();

           		
           		    int counter=0;
           		
          		    dbCursorSelect.openAndRelease(stmtSelect, new WrapperField[] {
                         wf_oznOsoba
                    });
        			while (dbCursorSelect.fetchNext()) {
        		     	// Writes to uPonudaMentorSmjer, not ponudaMentorSmjer. Values are
        		     	// positional: sifVU, new sifSmjer, new akGodina, oznOsoba.
        		     	String stmtUP = "INSERT INTO uPonudaMentorSmjer VALUES ("
        		     		+ diplSmjerCopyListaForm.getFormField("F.sifVU").getWrapperField().getQuotedFormatted() 
        		     		+ ", " 
        		     		+ UserPropertyManager.getUserProperty("NEW_SIFSMJER") 
        		     		+ ", " 
        		     		+ UserPropertyManager.getUserProperty("NEW_AKGODINA")
        		     		+ ", " 
        		     		+ wf_oznOsoba.getQuotedFormatted()
        		     		+ ")";
        		     	// Each insert runs in the same unit of work, so a failure on any row rolls
        		     	// back the rows already inserted.
        		     	DbStatement.executeUpdateAndRelease(stmtUP);
        		     	
        		     	counter++;
        			}
        			
        			((GridForm) diplSmjerMDFrame.getForm("diplSmjer2Lista")).refetch();
                    ((GridForm) diplSmjerMDFrame.getForm("ponudaMentorSmjerLista")).refetch();
                    commitWork();
                    setDefaultCursor();
                    MessageDialog.information("Kopiranje obavljeno!");
                    this.close();
                    
        		}


        	} catch (SQLException ex) {
        		// Restores the cursor before the rollback and the error dialogs.
        		setDefaultCursor();
        	 	try {	
        			// If the rollback itself fails, that error is shown first, and then the
        			// original error is shown as well.
        			rollbackWork();
        		} catch (SQLException ex2) {
        			setMessage(diplSmjerCopyListaForm, ex2, true);
        		}
        		setMessage(diplSmjerCopyListaForm, ex, true);
        	} 
         }
     }
 
    public void setReferenca(FormFrame ff)
    {
        diplSmjerMDFrame =ff;
    }
    
    /**
     * Affects every frame instance, including ones already open.
     */
    public static void setDbModel(String dbModel) {
		DiplSmjerCopyListaFrame.dbModel = dbModel;
	}

    public static String getDbModel() {
		return dbModel;
	}
}
