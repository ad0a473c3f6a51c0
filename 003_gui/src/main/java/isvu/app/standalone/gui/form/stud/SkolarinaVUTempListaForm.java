/*
 * Grid for editing tuition amounts of the header shown in its master form. There is one row for
 * each financing basis whose placanje is 'D'. The constructor recreates the session temp table
 * _skolarinaVUTemp. openMainCursor refills it for the current header and reads it back with each
 * basis description. afterUpdatePreCommit then rewrites that header's skolarinaVU rows from the
 * temp table. Insert and delete are blocked, so the rows stay exactly the paying bases.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.stud.SkolarinaVUGlavaWrapper;
import isvu.db.wrapper.stud.SkolarinaVUTempWrapper;

import java.sql.SQLException;

/**
 * Lista iznosa školarina prikazanog zaglavlja školarina (visoko učilište, akademska godina, studij):
 * po jedan redak za svaki temelj financiranja uz plaćanje. Retci se pune u privremenu tablicu
 * _skolarinaVUTemp iz iznosa upisanih u skolarinaVU; izmjenom se iznosi upisuju u skolarinaVU
 * (redak bez iznosa briše iznos).
 */
public class SkolarinaVUTempListaForm extends GridForm {

  protected SkolarinaVUTempWrapper skolarinaVUTemp;

  public SkolarinaVUTempListaForm(FormFrame frame, String title) {
    super(frame, title);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
    // Must follow addToForm and come before any query, because openMainCursor deletes from and
    // inserts into the temp table and needs it to exist.
    initTempTable();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    rwec.setAttachPattern("/_skolarinaVUTemp/temeljFinStudij");
    setWrapper(skolarinaVUTemp = new SkolarinaVUTempWrapper(rwec));
    setFetchFields(new Object[] { skolarinaVUTemp, skolarinaVUTemp.temeljFinStudij.opisTemeljFin });
  }

  public void setDefaultFormFields() {
    FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 4, this);
    addFormField(sifVUFF, skolarinaVUTemp.sifVU, false, false);

    FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
    addFormField(akGodinaFF, skolarinaVUTemp.akGodina, false, false);

    FormField sifSmjerFF = new TextFormField("F.sifSmjer", "Studij", "", 4, this);
    addFormField(sifSmjerFF, skolarinaVUTemp.sifSmjer, false, false);

    FormField sifTemeljFinFF = new TextFormField("F.sifTemeljFin", "Temelj financiranja", "", 4, this);
    addFormField(sifTemeljFinFF, skolarinaVUTemp.sifTemeljFin, true, false);

    FormField opisTemeljFinFF = new TextFormField("F.opisTemeljFin", "Opis temelja financiranja", "", 30, this);
    addFormField(opisTemeljFinFF, skolarinaVUTemp.temeljFinStudij.opisTemeljFin, true, false);

    FormField iznosSkolarinaFF = new TextFormField("F.iznosSkolarina", "Iznos školarine", "", 10, this);
    addFormField(iznosSkolarinaFF, skolarinaVUTemp.iznosSkolarina, true, true);
  }

  private void initTempTable() {
    // a leftover table may or may not exist, so a failed drop is ignored
    try {
      DbStatement.executeUpdateAndRelease("DROP TABLE _skolarinaVUTemp");
    } catch (SQLException se) {
    }

    // The columns match the INSERT list in openMainCursor and the wrapper fields; the table is a
    // non-logged temp table for this session.
    try {
      DbStatement.executeUpdateAndRelease(
        "CREATE TEMP TABLE _skolarinaVUTemp " +
        "(   sifVU          INTEGER " +
        ", akGodina         SMALLINT " +
        ", sifSmjer         SMALLINT " +
        ", sifTemeljFin     SMALLINT " +
        ", iznosSkolarina   DECIMAL(8,2) " +
        ") WITH NO LOG "
      );
    } catch (SQLException se) {
      // A failed create is only reported, not rethrown, so construction still finishes.
      setMessage(se);
    }
  }

  /**
   * Puni privremenu tablicu za zaglavlje nadređene forme pa je čita.
   */
  @Override
  protected void openMainCursor(Object[] intoObjects) throws SQLException {
    // The master form's wrapper is cast to SkolarinaVUGlavaWrapper, so this grid works only under
    // a tuition header form; its sifVU, akGodina and sifSmjer pick the rows.
    SkolarinaVUGlavaWrapper glava = (SkolarinaVUGlavaWrapper) getMasterForm().getWrapper();

    // Clearing first means each open shows only the current header; without it, rows from earlier
    // headers would pile up in the temp table.
    DbStatement.executeUpdateAndRelease("DELETE FROM _skolarinaVUTemp");

    DbPreparedStatement ps = new DbPreparedStatement();
    try {
      // Example: if three bases have placanje 'D' and two already have a skolarinaVU amount for
      // the header, three temp rows are made, one with a null amount.
      ps.prepareStatement(
        "INSERT INTO _skolarinaVUTemp (sifVU, akGodina, sifSmjer, sifTemeljFin, iznosSkolarina) " +
        " SELECT skolarinaVUGlava.sifVU, skolarinaVUGlava.akGodina, skolarinaVUGlava.sifSmjer " +
        ", temeljFinStudij.sifTemeljFin, skolarinaVU.iznosSkolarina " +
        " FROM skolarinaVUGlava CROSS JOIN temeljFinStudij " +
        " LEFT JOIN skolarinaVU ON skolarinaVU.sifVU = skolarinaVUGlava.sifVU " +
        "  AND skolarinaVU.akGodina = skolarinaVUGlava.akGodina " +
        "  AND skolarinaVU.sifSmjer = skolarinaVUGlava.sifSmjer " +
        "  AND skolarinaVU.sifTemeljFin = temeljFinStudij.sifTemeljFin " +
        " WHERE temeljFinStudij.placanje = 'D' " +
        "   AND skolarinaVUGlava.sifVU = ? " +
        "   AND skolarinaVUGlava.akGodina = ? " +
        "   AND skolarinaVUGlava.sifSmjer = ?"
      );
      ps.setValueFromWrapperField(1, glava.sifVU);
      ps.setValueFromWrapperField(2, glava.akGodina);
      ps.setValueFromWrapperField(3, glava.sifSmjer);
      ps.executeUpdate();
    } finally {
      // Closed in finally so the statement is released even when prepare or execute throws.
      ps.close();
    }

    // Joined with temeljFinStudij for the description and sorted by basis code; values go into
    // inputWrapperFields, which matches the fetch list of wrapper plus opisTemeljFin.
    dbcursor.openAndRelease(
      "SELECT _skolarinaVUTemp.*, temeljFinStudij.opisTemeljFin " +
      " FROM _skolarinaVUTemp, temeljFinStudij " +
      " WHERE temeljFinStudij.sifTemeljFin = _skolarinaVUTemp.sifTemeljFin " +
      " ORDER BY _skolarinaVUTemp.sifTemeljFin",
      inputWrapperFields
    );
  }

  /**
   * Iznosi iz privremene tablice (izmijenjeni retci su već upisani u nju) zamjenjuju iznose
   * školarina zaglavlja.
   */
  @Override
  protected boolean afterUpdatePreCommit() {
    try {
      // Deletes every skolarinaVU row whose key matches a temp row, which means every paying basis
      // of the header, whether or not it changed.
      DbStatement.executeUpdateAndRelease(
        "DELETE FROM skolarinaVU " +
        " WHERE EXISTS (SELECT * FROM _skolarinaVUTemp " +
        "  WHERE _skolarinaVUTemp.sifVU = skolarinaVU.sifVU " +
        "    AND _skolarinaVUTemp.akGodina = skolarinaVU.akGodina " +
        "    AND _skolarinaVUTemp.sifSmjer = skolarinaVU.sifSmjer " +
        "    AND _skolarinaVUTemp.sifTemeljFin = skolarinaVU.sifTemeljFin)"
      );
      // Only rows with an amount come back, so a basis whose amount was cleared stays deleted.
      // Both column lists are named, so the different order of sifSmjer and akGodina from the
      // CREATE does not matter.
      DbStatement.executeUpdateAndRelease(
        "INSERT INTO skolarinaVU (sifVU, sifSmjer, akGodina, sifTemeljFin, iznosSkolarina) " +
        " SELECT sifVU, sifSmjer, akGodina, sifTemeljFin, iznosSkolarina " +
        " FROM _skolarinaVUTemp WHERE iznosSkolarina IS NOT NULL"
      );
    } catch (SQLException se) {
      setMessage(se);
      // On any SQL error the message is shown and false is returned, so the caller sees the update
      // as failed.
      return false;
    }
    return true;
  }

  @Override
  protected boolean isActionPermittedMD(String action) {
    // retci su temelji financiranja uz plaćanje: ne unose se i ne brišu
    if (action.equals("Unesi (F8)")) {
      return false;
    }
    if (action.equals("Obriši (F3)")) {
      return false;
    }
    return super.isActionPermittedMD(action);
  }
}
