/*
 * Lists the academic years of an elective group as grid rows of sifIzbGrupa and akGodina, shown
 * under a master form. Editing a row is never offered. Deleting a year that still has izbGrupaPred
 * rows needs the user's confirmation. Inserting a row runs a stored procedure for the new group
 * and year. Each fetch from the master stores a flag saying whether the group and year are locked.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.nasprog.IzbGrupaAkGodinaWrapper;

import java.sql.SQLException;

public class IzbGrupaAkGodinaListaForm  extends GridForm{
	protected IzbGrupaAkGodinaWrapper izbGrupaAkGodina;
	private boolean actionsPermitted = true;

  	public IzbGrupaAkGodinaListaForm(FormFrame frame) {
   		super(frame);
  		setDefaultWrapper();
  		setDefaultFormFields();
  		addToForm();
  	}
  
  	public void setDefaultWrapper(){
  		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
  		rwec.setAttachPattern("/izbGrupaAkGodina/izbGrupa");
  		izbGrupaAkGodina = new IzbGrupaAkGodinaWrapper(rwec);
  		setWrapper(izbGrupaAkGodina);
	 	// Within a group, years sort descending so the newest comes first.
	 	wrapper.setOrderBy(new WrapperField[] { izbGrupaAkGodina.sifIzbGrupa, izbGrupaAkGodina.akGodina},
					   								new String[] {"ASC", "DESC"});
	 	
	 	setFetchFields(new Object[] { izbGrupaAkGodina,izbGrupaAkGodina.izbGrupa});
  	}
  
	public void setDefaultFormFields() {
  		FormField sifIzbGrupaFF = new TextFormField("F.sifIzbGrupa", "Izborna Grupa", "", 4, this);
  		addFormField(sifIzbGrupaFF, izbGrupaAkGodina.sifIzbGrupa, false,true);
  		
	 	FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 3, this);
	 	addFormField(akGodinaFF, izbGrupaAkGodina.akGodina, true,true);
	}
	
	protected boolean beforeDeleteRowCheck() {
	  	// A row with no year has nothing in izbGrupaPred to check, so it can be deleted without a
	  	// query.
	  	if (izbGrupaAkGodina.akGodina.isNull()) return true;
		String stmt = "SELECT COUNT(*) FROM izbGrupaPred "
	 		  + " WHERE izbGrupaPred.sifIzbGrupa = " + izbGrupaAkGodina.sifIzbGrupa.getQuotedFormatted()
				  + " AND izbGrupaPred.akGodina = " + izbGrupaAkGodina.akGodina.getQuotedFormatted();
		WrapperField[] wf_cnt = new WrapperField[1]; wf_cnt[0] = new IntegerField();
		
  		try {
  			DbStatement.executeSelectIntoAndRelease(stmt,wf_cnt);
  			// A count of zero deletes without asking. A positive count asks first and deletes only
  			// if the user confirms. A SQL error blocks the delete.
  			if (wf_cnt[0].getIntValue()<=0) return true;
  			else{
	  			if (MessageDialog.askConfirm(this,"Izbrisat \u0107e se i svi izborni predmeti u "+
	  										 "izbornoj grupi za tu akademsku godinu !!!? \n" +
	  										 "Jeste li sigurni da \u017Eelite izbrisati sve " +
	  										 "izborne predmete iz grupe za akademsku godinu?" ,
	  										 "Potvrda brisanja")) 
	  				return true;
	  			else return false;
  			}
  		} catch(SQLException e) {
  			setMessage(e);
		 	return false;
  		}
	}
	protected boolean isActionPermittedMD(String actionName) {
		if(actionName.equals("Izmijeni (F9)")) return false;
		else return super.isActionPermittedMD(actionName);
	}

	public void fetchFromMaster(ClassicForm parentForm){
		// The flag is computed from the sifIzbGrupa and akGodina held in the wrapper before the
		// parent fetch runs.
		actionsPermitted = calculateActionsPermitted();
		super.fetchFromMaster(parentForm);
	}

 	/**
 	 * Yields false when either key is null or the procedure call fails. Otherwise the result is
 	 * true unless the procedure returns "D".
 	 */
 	protected boolean calculateActionsPermitted() {
 		CharField zakljuc=new CharField();
 		
 		try {
	 		if (izbGrupaAkGodina.sifIzbGrupa.isNull() || izbGrupaAkGodina.akGodina.isNull()) return false;
	 		
	 		String ex = "EXECUTE PROCEDURE zakljucanNPIzbGr (" + izbGrupaAkGodina.sifIzbGrupa.getQuotedFormatted()
	 														   + ", " + izbGrupaAkGodina.akGodina.getQuotedFormatted() + ")";
	 		DbStatement.executeSelectIntoAndRelease(ex,new WrapperField[]{zakljuc});
	 		return ! zakljuc.getString().equals("D");
  		} catch(SQLException e) {
  			setMessage(e, true);
  			return false;
  		}
 	}
 	
  public void beforeUpdate(){
  	// The master form's "izbGrupaML" row is locked before an update; if the lock fails, the error
  	// is shown and the update is cancelled.
  	RowWrapper izbGrupa = frame.getForm("izbGrupaML").getWrapper();
  	try {
			izbGrupa.lock();
		} catch (SQLException e) {
			setMessage(e);
			cancelUpdate(false);
		}
  }
 	
  /**
   * After a row is inserted, izbGrupaPredAGIns is called with the new group and year; a failure is
   * only reported as a message.
   */
  protected void afterInsertRow(){
    System.out.println("AfterInsertRow");		
    String upit="EXECUTE PROCEDURE izbGrupaPredAGIns ("+
										     izbGrupaAkGodina.sifIzbGrupa.getQuotedFormatted()+"," +
										     izbGrupaAkGodina.akGodina.getQuotedFormatted()+")"; 
    System.out.println(upit);
  	try {
			DbStatement.executeUpdateAndRelease(upit);
		} catch (SQLException e) {
			setMessage(e);
		}
  }

}
