/*
 * Shows one list form with a toolbar button, "Obavi promjenu", that calls the stored procedure
 * promStudNadlezVU inside the unit of work "PROM_NAD_VU". The procedure receives the user
 * properties JMBAG, SLOBODANSTUD and OLD_SIFVU and the selected F.sifOrgJed. setReferenca must be
 * called before the action runs. On success the action refetches the default form of that
 * referenced frame and sets an approval message on it.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DbStatement;

import isvu.app.standalone.gui.form.stud.OrgJedPromjenaListaForm;

import java.sql.SQLException;

public class OrgJedPromjenaListaFrame extends ClassicFormFrame{
  protected OrgJedPromjenaListaForm orgJedPromjenaListaForm;
  protected FormFrame studNadleznoVUFrame;

  protected void init() {
    orgJedPromjenaListaForm= new OrgJedPromjenaListaForm(this);
    addForm(orgJedPromjenaListaForm);
    addFrameComponent(orgJedPromjenaListaForm);
  }

  public void addCustomToolbarButtons() {
    addCustomToolbarButton(new ControlButton("Obavi promjenu"));
  }

  /**
   * The button is enabled only while the list's Fsa is in the PODACI state.
   */
  protected boolean isActionPermittedByFrame(String action) {
    if (action.equals("Obavi promjenu"))
      return orgJedPromjenaListaForm.getFsa().getState()==Fsa.PODACI;
    else
      return super.isActionPermittedByFrame(action);
  }

  public void executeCustomAction(String action){
    if (action.equals("Obavi promjenu")) {
      setWaitCursor();
      // If the user declines the confirmation, the cursor is restored and the method returns
      // before any work has begun.
      if (!MessageDialog.askConfirm(this, "Obavit će se promjena nadležnog visokog učilišta" +
      "\nŽelite li obaviti promjenu ? ", "Potvrda promjene nadležnog VU")) {
        setDefaultCursor();
        return;
      }
      try {
        beginWork("PROM_NAD_VU");

        // In the statement, JMBAG and OLD_SIFVU are inserted unquoted and SLOBODANSTUD is wrapped
        // in single quotes. The org unit value is taken from getQuotedFormatted.
        String sql= "EXECUTE PROCEDURE promStudNadlezVU ("+
                    UserPropertyManager.getUserProperty("JMBAG") +", '" +
                    UserPropertyManager.getUserProperty("SLOBODANSTUD") +"', " +
                    UserPropertyManager.getUserProperty("OLD_SIFVU") +", "+
                    orgJedPromjenaListaForm.getFormField("F.sifOrgJed").getWrapperField().
                    getQuotedFormatted()+
                    ");";

        DbStatement.executeUpdateAndRelease(sql);

        ((FreeForm)studNadleznoVUFrame.getDefaultForm()).refetch();

         // The commit comes after the referenced frame has refetched. A failure at any step before
         // the commit lands in the catch block instead.
         commitWork();
         studNadleznoVUFrame.setMessage(studNadleznoVUFrame.getDefaultForm(), "Nadležno visoko učilište je promijenjeno!!!", Message.APPROVAL);
         setDefaultCursor();
         close();
      }catch(SQLException e){
        setDefaultCursor();
        try {
          // If the rollback itself fails, that error is shown first, followed by the original
          // error.
          rollbackWork();

        }
        catch (SQLException e2) {
          setMessage(orgJedPromjenaListaForm, e2, true);
        }
        setMessage(orgJedPromjenaListaForm, e, true);
      }
    }
  }

  /**
   * Set referenca Frame.
   * @param frame FormFrame
   */
  public void setReferenca(FormFrame frame) {
      studNadleznoVUFrame = frame;

  }

}
