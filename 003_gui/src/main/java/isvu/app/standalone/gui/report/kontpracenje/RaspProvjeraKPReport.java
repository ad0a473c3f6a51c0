/*
 * For each row of the given cursor, prints a heading with the course, academic year, check and
 * slot numbers taken from termin. Below it comes the numbered list of students booked to that
 * slot, sorted by surname and first name. Options saved through RaspProvjeraKPOglasDialog decide
 * whether local numbers and a signature column appear. prirediReport walks the whole cursor, puts
 * it back and finishes the report itself.
 */
package isvu.app.standalone.gui.report.kontpracenje;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.app.standalone.gui.report.OdabirIspisaDialog;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.kontpracenje.IzvPredSemAGWrapper;
import isvu.db.wrapper.kontpracenje.ProvjeraKPWrapper;
import isvu.db.wrapper.kontpracenje.TerminProvjeraKPWrapper;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Raspored studenata po terminima provjere kontinuiranog praćenja: za svaki termin popisa
 * raspoređeni studenti (za oglas ili za asistente s potpisom).
 */
public class RaspProvjeraKPReport extends IsvuFreeReport {

  private final TerminProvjeraKPWrapper termin;
  private final DbCursor dbc;
  private final Font tekst = new Font("Helvetica", Font.PLAIN, 9);
  private final Font podebljani = new Font("Helvetica", Font.BOLD, 10);

  public RaspProvjeraKPReport(IzvPredSemAGWrapper izvPredSemAG, ProvjeraKPWrapper provjeraKP,
      TerminProvjeraKPWrapper termin, DbCursor dbc) {
    super("Raspored provjere znanja");
    this.termin = termin;
    this.dbc = dbc;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, "Raspored provjere znanja");
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  /**
   * @param tipReport 1 oglas, 2 za asistente
   */
  public boolean prirediReport(int tipReport) throws SQLException {
    // The signature column is possible only for type 2, even if the option was saved as selected.
    boolean mbr = OdabirIspisaDialog.isOdabrano(RaspProvjeraKPOglasDialog.PREFIKS, RaspProvjeraKPOglasDialog.LOKALNI_MBR);
    boolean potpis = tipReport == 2
        && OdabirIspisaDialog.isOdabrano(RaspProvjeraKPOglasDialog.PREFIKS, RaspProvjeraKPOglasDialog.POTPIS);
    CharField nazPred = new CharField(), jmbag = new CharField(), student = new CharField(), lokalni = new CharField();
    // The position is saved so the caller's cursor can be put back after the loop has fetched
    // every row.
    int tekuci = dbc.getCurrentPosition();
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      Globals.dohvati("SELECT nazPred FROM vpred WHERE sifPred = ?",
          new Object[] { Integer.valueOf(termin.sifPred.getIntValue()) }, new WrapperField[] { nazPred });
      DbCursor studenti = new DbCursor();
      DbPreparedStatement ps = new DbPreparedStatement();
      try {
        // The left join keeps students without a record at the current institution; their local
        // number stays empty.
        ps.prepareStatement("SELECT s.JMBAG, TRIM(stud.prezStud) || ', ' || TRIM(stud.imeStud), studVU.mbrStudStari"
            + " FROM studRaspProvjeraKP s JOIN studOP stud ON stud.JMBAG = s.JMBAG"
            + " LEFT OUTER JOIN studVUOP studVU ON studVU.JMBAG = s.JMBAG AND studVU.sifVU = ?"
            + " WHERE s.sifTerminProvjeraKP = ? ORDER BY stud.prezStud, stud.imeStud");
        ps.setValueFromWrapperField(1, Globals.temUstanova.sifOrgJed);
        ps.setValueFromWrapperField(2, termin.sifTerminProvjeraKP);
        studenti.open(ps, new WrapperField[] { jmbag, student, lokalni });
      } finally {
        // The statement is closed right after the cursor is opened, and also when opening fails.
        ps.close();
      }
      needLines(5);
      setFont(podebljani);
      // The second year is akGodina plus one, so 2023 ends the line with "/2024.".
      println(termin.sifPred.getFormatted().trim() + " " + nazPred.getString().trim() + ", "
          + termin.akGodina.getFormatted().trim() + "./" + (termin.akGodina.getIntValue() + 1) + ".");
      println("Provjera " + termin.rbrVrProvjera.getFormatted().trim() + ", termin " + termin.rbrOdrzProvjera.getFormatted().trim());
      setFont(tekst);
      for (int s = 1; s <= studenti.getRowCount(); s++) {
        studenti.fetchAbsolute(s);
        printcol(1, s + ".", 5, 4);
        printcol(7, jmbag, 12, 1);
        // The student name starts at column 20, or at 31 when local numbers take columns 20 to 30;
        // the signature line then starts 36 columns after the name.
        int kol = 20;
        if (mbr) {
          printcol(kol, lokalni, 10, 1);
          kol += 11;
        }
        printcol(kol, student, 35, 1);
        if (potpis) printcol(kol + 36, "____________________", 20, 1);
        println();
      }
      // The total is printed even when the slot has no students, as 0.
      println("   Ukupno studenata: " + studenti.getRowCount());
      println();
      procesRow();
    }
    // A saved position of 0 or less is not restored.
    if (tekuci > 0) dbc.fetchAbsolute(tekuci);
    // Finishing happens here; the result is true whenever no SQLException is thrown.
    finishReport();
    return true;
  }
}
