/*
 * Subject list that receives exam terms copied from a RokMDFrame, which must be passed in through
 * setReferenca before the copy button has any effect. The "Kopiraj rokove" toolbar button leads
 * through executeCustomAction to kopiraj. kopiraj reads the source terms from the RokMDFrame's
 * grid cursor and builds two INSERT ... SELECT statements. It runs them once for each ticked
 * subject, each subject in its own transaction. Failures are counted and collected per subject,
 * then shown in one summary dialog.
 */
package isvu.app.standalone.gui.frame.nasplan;

import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;

import isvu.app.standalone.gui.form.nasplan.RokCopyListaForm;
import isvu.app.standalone.gui.report.IsvuGridFormReportPreview;
import isvu.app.standalone.gui.report.nasplan.ParametriKopiranjaRokaDialog;
import isvu.db.wrapper.nasplan.Rok2Wrapper;

import java.sql.SQLException;

/**
 * Popis predmeta na koje se kopiraju ispitni rokovi predmeta prikazanog u RokMDFrame. Gumb
 * "Kopiraj rokove" kopira na svaki označeni predmet sve prikazane ili samo označene rokove
 * (ParametriKopiranjaRokaDialog), svaki predmet u svojoj transakciji.
 */
public class RokCopyListaFrame extends ClassicFormFrame {

  public static final String KOPIRAJ = "Kopiraj rokove";

  protected RokCopyListaForm rokCopyListaForm;
  protected RokMDFrame rokMDFrame;

  protected void init() {
    rokCopyListaForm = new RokCopyListaForm(this);
    addForm(rokCopyListaForm);
    addFrameComponent(rokCopyListaForm);
  }

  /**
   * Precondition: frame must be a RokMDFrame, because the cast throws ClassCastException
   * otherwise. Until this is called, kopiraj returns at once.
   */
  public void setReferenca(ClassicFormFrame frame) {
    rokMDFrame = (RokMDFrame) frame;
  }

  public void preview() {
    IsvuGridFormReportPreview.preview(this, "");
  }

  public void addCustomToolbarButtons() {
    addCustomToolbarButton(new ControlButton(KOPIRAJ));
  }

  public void executeCustomAction(String action) {
    if (action.equals(KOPIRAJ)) {
      kopiraj();
    }
  }

  /**
   * Kopira rokove izvornog predmeta na označene predmete.
   */
  private void kopiraj() {
    if (rokMDFrame == null) return;
    // These values are subject codes, bound below as the target sifPred.
    int[] predmeti = rokCopyListaForm.getOznaceniPredmeti();
    if (predmeti.length == 0) {
      MessageDialog.information(this, "Označite predmete na koje se kopiraju rokovi.");
      return;
    }
    GridForm lista = rokMDFrame.listaForm();
    Rok2Wrapper rok = (Rok2Wrapper) lista.getWrapper();
    DbCursor dbc = lista.getDbCursor();
    // Saved so the source grid can be moved back after the loop walks its rows.
    int tekuci = dbc.getCurrentPosition();
    int[] retci;
    if (ParametriKopiranjaRokaDialog.isSamoOznaceni(rokMDFrame)) {
      retci = lista.getTablePanel().getSelectedRows();
      // Selected table rows count from 0, while fetchAbsolute takes positions counted from 1, as
      // the all-rows branch also shows. For example, selected rows {0, 2} become positions {1, 3}.
      for (int i = 0; i < retci.length; i++) retci[i]++;
    } else {
      retci = new int[dbc.getRowCount()];
      for (int i = 0; i < retci.length; i++) retci[i] = i + 1;
    }
    if (retci.length == 0) {
      MessageDialog.information(this, "Nema rokova za kopiranje.");
      return;
    }
    String sql, sqlGlava;
    try {
      // Copies one source term to another subject. Parameter 1 is the target sifPred; parameters 2
      // to 4 are the source term's sifPred, datumRok and oznVrstaRok. oznZakljuc and
      // objavRezultatPismeni are set to 'N' on the copy.
      sql = "INSERT INTO " + rok.getTable().getInsertName()
        + " (sifPred, datumRok, oznVrstaRok, oznPismeni, vrijemePrijavaDo, vrijemeOdjavaDo, oznZakljuc, objavRezultatPismeni, opisRok)"
        + " SELECT ?, datumRok, oznVrstaRok, oznPismeni, vrijemePrijavaDo, vrijemeOdjavaDo, 'N', 'N', opisRok FROM "
        + rok.getTable().getSelectName() + " WHERE sifPred = ? AND datumRok = ? AND oznVrstaRok = ?";
      // glava rokova predmeta (kao pri unosu u glavi okvira), ako je predmet nema
      sqlGlava = "INSERT INTO " + rokMDFrame.rokGlavaForm.getWrapper().getTable().getInsertName()
        + " (sifPred) SELECT sifPred FROM pred WHERE sifPred = ? AND NOT EXISTS (SELECT 1 FROM "
        + rokMDFrame.rokGlavaForm.getWrapper().getTable().getSelectName() + " WHERE sifPred = ?)";
    } catch (SQLException e) {
      // Building a table name failed here, before anything was written.
      MessageDialog.error(this, DbManager.interpret(e));
      return;
    }
    int uspjesno = 0, neuspjesno = 0;
    StringBuilder pogreske = new StringBuilder();
    setWaitCursor();
    for (int p : predmeti) {
      try {
        // One transaction per subject: a failed insert rolls back that subject's head row and
        // every term copied to it. Subjects committed earlier stay committed.
        beginWork();
        DbPreparedStatement psGlava = new DbPreparedStatement();
        try {
          psGlava.prepareStatement(sqlGlava);
          // Both placeholders hold the target subject. A head row is added only when pred has that
          // subject and no head exists for it, so a repeated copy adds no second head.
          psGlava.setValueFromString(1, Integer.toString(p), java.sql.Types.INTEGER);
          psGlava.setValueFromString(2, Integer.toString(p), java.sql.Types.INTEGER);
          psGlava.executeUpdate();
        } finally {
          psGlava.close();
        }
        for (int r : retci) {
          // The source key is read from rok's fields right after the cursor moves to row r, so the
          // bound values follow that row.
          dbc.fetchAbsolute(r);
          DbPreparedStatement ps = new DbPreparedStatement();
          try {
            ps.prepareStatement(sql);
            ps.setValueFromString(1, Integer.toString(p), java.sql.Types.INTEGER);
            ps.setValueFromWrapperField(2, rok.sifPred);
            ps.setValueFromWrapperField(3, rok.datumRok);
            ps.setValueFromWrapperField(4, rok.oznVrstaRok);
            ps.executeUpdate();
          } finally {
            ps.close();
          }
        }
        commitWork();
        uspjesno++;
      } catch (SQLException e) {
        try {
          // A failed rollback is ignored, so the original copy error is still counted and
          // reported.
          rollbackWork();
        } catch (SQLException e2) {
          // poništavanje nije uspjelo; pogreška kopiranja se ipak prijavljuje
        }
        neuspjesno++;
        // Each failure adds a line such as "412: <message>". For example, five subjects with one
        // failure end as 4 successful and 1 failed.
        pogreske.append("\n").append(p).append(": ").append(DbManager.interpret(e));
      }
    }
    try {
      // The loop leaves the cursor on the last row it fetched; a positive saved position is
      // fetched back.
      if (tekuci > 0) dbc.fetchAbsolute(tekuci);
    } catch (SQLException e) {
      setMessage(e);
    }
    setDefaultCursor();
    MessageDialog.information(this, "Kopiranje obavljeno.\n\nUspješno kopirano   : " + uspjesno
        + "\nNeuspješno kopirano : " + neuspjesno + pogreske);
  }
}
