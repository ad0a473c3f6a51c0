/*
 * Lists KompIzvPredAkGodWrapper rows with their attached pred row, and copies the selected rows
 * through the kopirajGrupaZaNastPred database procedure. kopiraj walks the grid selection and
 * loads each row into the input fields. It then calls kopirajRedak, which reads those fields and
 * runs the procedure in its own unit of work. kopirajRedak also updates the success and failure
 * counters and builds the wherePart filter that getWherePart returns. The first six procedure
 * arguments come from FF_ user properties, and the last six come from the loaded row. The entry,
 * edit and delete actions are refused.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.KompIzvPredAkGodWrapper;

import java.sql.SQLException;

public class KIPAkGodCopyListaForm extends GridForm {
  protected KompIzvPredAkGodWrapper kompIzvPredAkGod;
  /**
   * Rows copied and committed in the current kopiraj run; reset to 0 when the run starts.
   */
  private int kopUs;
  /**
   * Rows whose procedure call or commit threw SQLException in the current run.
   */
  private int kopNeus;
  /**
   * OR-joined key conditions on grupaZaNastPredGlava, one per successful copy; it stays empty if
   * no row succeeded.
   */
  private String wherePart;

  private static final String TABLICA = "grupaZaNastPredGlava";

  public KIPAkGodCopyListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
 }

  public void setDefaultWrapper() {
    setWrapper(kompIzvPredAkGod = new KompIzvPredAkGodWrapper());
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setAttachPattern(
    				"/kompIzvPredAkGod/kompIzvPred/izvPred/pred"
    					 );
    kompIzvPredAkGod = new KompIzvPredAkGodWrapper(rwec);
    setWrapper(kompIzvPredAkGod);
    // Newest academic year first, then semester, subject, izvedba and component in ascending
    // order; the two arrays pair up by index.
    wrapper.setOrderBy(
        new WrapperField[] {
                kompIzvPredAkGod.akGodina,
                kompIzvPredAkGod.rbrElUstNast,
                kompIzvPredAkGod.sifPred,
                kompIzvPredAkGod.rbrIzvedba,
                kompIzvPredAkGod.rbrKompIzvPred
    		  },
    	new String[] {"DESC", "ASC", "ASC", "ASC", "ASC"});

    setFetchFields(new Object[]{
               kompIzvPredAkGod,
               kompIzvPredAkGod.kompIzvPred.izvPred.pred,

        	  });
  }

  public void setDefaultFormFields() {


    FormField predSifVUFF = new TextFormField("F.sifVU", "Šifra VU", "", 8, this);
    addFormField(predSifVUFF, kompIzvPredAkGod.kompIzvPred.izvPred.pred.sifVU);

    FormField sifPredFF =
        new TextFormField("F.sifPred", "Šifra predmeta", "", 14, this);
    addFormField(sifPredFF, kompIzvPredAkGod.sifPred);

    FormField nazPredFF =
        new TextFormField("F.nazPred", "Naziv predmeta", "", 40, this);
    addFormField(nazPredFF, kompIzvPredAkGod.kompIzvPred.izvPred.pred.nazPred);

    FormField rbrIzvedbaFF =
        new TextFormField("F.rbrIzvedba", "Izvedba", "", 8, this);
    addFormField(rbrIzvedbaFF, kompIzvPredAkGod.rbrIzvedba);

    FormField rbrKompIzvPredFF =
        new TextFormField("F.rbrKompIzvPred", "Komponenta", "", 12, this);
    addFormField(rbrKompIzvPredFF, kompIzvPredAkGod.rbrKompIzvPred);

    FormField akGodinaFF =
        new TextFormField("F.akGodina", "Ak. godina", "", 10, this);
    addFormField(akGodinaFF, kompIzvPredAkGod.akGodina);

    FormField rbrElUstNastFF =
        new TextFormField("F.rbrElUstNast", "Rbr. semestra", "", 13, this);
    addFormField(rbrElUstNastFF, kompIzvPredAkGod.rbrElUstNast);
  }

  /**
   * Matches on the action labels, so these three entries are refused and every other action is
   * left to GridForm.
   */
  protected boolean isActionPermittedRoot(String action) {
    if(action.equals("Izmijeni (F9)")
       || action.equals("Unesi (F8)")
       || action.equals("Obriši (F3)"))
      return false;
    return super.isActionPermittedRoot(action);
  }

  public void kopiraj()
  {
    wherePart = "";
    System.out.println("pocetak "+wherePart);
    kopNeus=0;
    kopUs=0;
    // Remembered so the cursor and the input fields can be put back on this row after the loop has
    // moved them.
    int currRow = getSelectedRow();
    int selected [] = getTablePanel().getSelectedRows();
    for (int i=0;i<selected.length; i++)
    {
      // kopirajRedak reads the key values through the form fields, so each selected row must be
      // loaded into them first.
      fetchAbsoluteCursorRow (selected[i]);
      cursorFieldsToInputFields();
      kopirajRedak();
    }
    fetchAbsoluteCursorRow (currRow);
    cursorFieldsToInputFields();
    // With at least one success the OR chain is grouped in parentheses; with none it stays an
    // empty string.
    if(!wherePart.equals("")) wherePart = "("+wherePart+")";
    System.out.println("na kraju kopiranja "+wherePart);
    MessageDialog.information("Kopiranje obavljeno.\n\n"+
		    "Uspješno kopirano   : " + kopUs + "\n"+
		    "Neuspješno kopirano : " + kopNeus);
  }

  private void kopirajRedak()
  {
    frame.setWaitCursor();
    try
    {
      // Each row is its own unit of work, so a failed row does not undo rows that were already
      // committed.
      beginWork("KOP_GR_NAST_PRED");
      String ex="EXECUTE PROCEDURE kopirajGrupaZaNastPred"+
    	     " ("+UserPropertyManager.getUserProperty("FF_sifVU")+
             ", "+UserPropertyManager.getUserProperty("FF_sifPred")+
             ", "+UserPropertyManager.getUserProperty("FF_rbrIzvedba")+
             ", "+UserPropertyManager.getUserProperty("FF_rbrKompIzvPred")+
             ", "+UserPropertyManager.getUserProperty("FF_akGodina")+
             ", "+UserPropertyManager.getUserProperty("FF_rbrElUstNast")+

    	     ", "+getFormField("F.sifVU").
    	     		getWrapperField().getQuotedFormatted()+
    	     ", "+getFormField("F.sifPred").
    	     		getWrapperField().getQuotedFormatted()+
    	     ", "+getFormField("F.rbrIzvedba").
    	     		getWrapperField().getQuotedFormatted()+
    	     ", "+getFormField("F.rbrKompIzvPred").
    	     		getWrapperField().getQuotedFormatted()+
    	     ", "+getFormField("F.akGodina").
    	     		getWrapperField().getQuotedFormatted()+
    	     ", "+getFormField("F.rbrElUstNast").
    	     		getWrapperField().getQuotedFormatted()+");";

      DbStatement.executeUpdateAndRelease(ex);
      commitWork();
      kopUs++;
      // Example: after two successes wherePart reads (grupaZaNastPredGlava.sifVU=... AND ...) OR
      // (grupaZaNastPredGlava.sifVU=... AND ...).
      if(!wherePart.equals("")) wherePart = wherePart +" OR ";
      wherePart  = wherePart+ "("+TABLICA+".sifVU="+getFormField("F.sifVU").
      		getWrapperField().getQuotedFormatted()+
      		" AND "+TABLICA+".sifPred="+getFormField("F.sifPred").
      		getWrapperField().getQuotedFormatted()+
      		" AND "+TABLICA+".rbrIzvedba="+getFormField("F.rbrIzvedba").
      		getWrapperField().getQuotedFormatted()+
      		" AND "+TABLICA+".rbrKompIzvPred="+getFormField("F.rbrKompIzvPred").
      		getWrapperField().getQuotedFormatted()+
      		" AND "+TABLICA+".akGodina="+getFormField("F.akGodina").
      		getWrapperField().getQuotedFormatted()+
      		" AND "+TABLICA+".rbrElUstNast="+getFormField("F.rbrElUstNast").
      		getWrapperField().getQuotedFormatted()+
      		")";
      frame.setDefaultCursor();
    }
    catch (SQLException e)
    {
      // A failing commit also lands here, so the row is counted as failed and adds nothing to
      // wherePart.
      frame.setDefaultCursor();
      setMessage(e,true);
      try
      {
        // A rollback error is only shown as a message; the row still counts as failed.
        rollbackWork();
      }
      catch (SQLException ex)
      {
        setMessage (ex);
      }
      kopNeus++;
    }
  }

  public String getWherePart() {
	return wherePart;
  }
}
