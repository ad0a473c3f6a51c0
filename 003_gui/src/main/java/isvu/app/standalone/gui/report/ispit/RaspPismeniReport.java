/*
 * Prints the written exam schedule term by term from the given cursor. For each term it queries
 * the assigned students and prints the date, the time range and the place. It then prints either
 * the full student list or only the first and last student, followed by a student total. Options
 * saved by RaspPismeniOglasDialog shape the columns, limited by report type, and the cursor is put
 * back on its former row at the end.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.db.wrapper.ispit.TerminPismeniWrapper;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Raspored pismenog ispita po terminima: za svaki termin popisa datum, vrijeme i mjesto te
 * raspoređeni studenti (oglas, popis za asistente s potpisom ili samo od kojeg do kojeg
 * studenta), prema izboru u RaspPismeniOglasDialog.
 */
public class RaspPismeniReport extends IsvuFreeReport {

  private final TerminPismeniWrapper termin;
  private final DbCursor dbc;
  private final Font tekst = new Font("Helvetica", Font.PLAIN, 10);
  private final Font podebljani = new Font("Helvetica", Font.BOLD, 10);

  public RaspPismeniReport(TerminPismeniWrapper termin, DbCursor dbc) {
    super("Raspored pismenog ispita");
    this.termin = termin;
    this.dbc = dbc;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, "Raspored pismenog ispita");
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  /**
   * @param tipReport 1 oglas, 2 popis za asistente, 3 od studenta do studenta
   * @return true kad je izvješće složeno
   */
  public boolean prirediReport(int tipReport) throws SQLException {
    // The subject option does not depend on type. The local number is dropped for type 3, and the
    // signature space is printed only for type 2.
    boolean predmet = RaspPismeniOglasDialog.isOdabrano(RaspPismeniOglasDialog.PR_PREDMET);
    boolean mbr = tipReport != 3 && RaspPismeniOglasDialog.isOdabrano(RaspPismeniOglasDialog.PR_LOKALNI_MBR);
    boolean potpis = tipReport == 2 && RaspPismeniOglasDialog.isOdabrano(RaspPismeniOglasDialog.PR_POTPIS);
    int tekuci = dbc.getCurrentPosition();
    // One set of fields is reused for every term's query, and each fetch overwrites it.
    CharField jmbag = new CharField(), student = new CharField(), lokalni = new CharField(), nazPred = new CharField();
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      DbCursor studenti = new DbCursor();
      DbPreparedStatement ps = new DbPreparedStatement();
      try {
        // JMBAG is the last sort key, so students with equal names keep a fixed order.
        ps.prepareStatement("SELECT s.JMBAG, TRIM(stud.prezStud) || ', ' || TRIM(stud.imeStud), studVU.mbrStudStari, pred.nazPred"
            + " FROM studRaspPismeni s JOIN studOP stud ON stud.JMBAG = s.JMBAG JOIN vpred pred ON pred.sifPred = s.sifPred"
            + " LEFT OUTER JOIN studVUOP studVU ON studVU.JMBAG = s.JMBAG AND studVU.sifVU = pred.sifVU"
            + " WHERE s.sifTerminPismeni = ? ORDER BY stud.prezStud, stud.imeStud, s.JMBAG");
        ps.setValueFromWrapperField(1, termin.sifTerminPismeni);
        studenti.open(ps, new WrapperField[] { jmbag, student, lokalni, nazPred });
      } finally {
        // The statement is closed in finally even if preparing or opening fails; the student
        // cursor stays open.
        ps.close();
      }
      needLines(4);
      setFont(podebljani);
      println("Dana " + termin.datumIspit.getFormatted() + " od " + termin.satIspitOd.getString().trim()
          + (termin.satIspitDo.isNull() ? "" : " do " + termin.satIspitDo.getString().trim())
          + (termin.opisMjestoPismeni.isNull() ? "" : ", " + termin.opisMjestoPismeni.getString().trim()));
      setFont(tekst);
      // Type 3 prints one summary line. With no students it prints nothing here, though the total
      // line below still shows 0.
      if (tipReport == 3) {
        if (studenti.getRowCount() > 0) {
          studenti.fetchFirst();
          // The first name is copied to a String before moving to the last row, because that fetch
          // overwrites student.
          String prvi = student.getString().trim();
          studenti.fetchAbsolute(studenti.getRowCount());
          println("   od studenta " + prvi + " do studenta " + student.getString().trim()
              + " (" + studenti.getRowCount() + " studenata)");
        }
      } else {
        for (int s = 1; s <= studenti.getRowCount(); s++) {
          studenti.fetchAbsolute(s);
          printcol(1, s + ".", 5, 4);
          printcol(7, jmbag, 12, 1);
          // Columns are JMBAG at 7, then the local number at 20 if chosen, then the name 32 wide,
          // the subject 30 wide and the signature. With all three on, the name starts at 31, the
          // subject at 64 and the signature at 95.
          int kol = 20;
          if (mbr) {
            printcol(kol, lokalni, 10, 1);
            kol += 11;
          }
          printcol(kol, student, 32, 1);
          kol += 33;
          if (predmet) {
            printcol(kol, nazPred, 30, 1);
            kol += 31;
          }
          if (potpis) printcol(kol, "____________________", 20, 1);
          println();
        }
      }
      println("   Ukupno studenata: " + studenti.getRowCount());
      println();
      procesRow();
    }
    if (tekuci > 0) dbc.fetchAbsolute(tekuci);
    finishReport();
    return true;
  }
}
