/*
 * Prints a one-page summary for a single institution. printReport first reads the institution's
 * name, activity flags and dates from admParamVU joined with vOrgJed, then runs COUNT queries
 * limited to that institution and its current academic year. Each fact is printed through redak,
 * which puts a label and a bold value on one line, and most values come from broj, which runs a
 * count and returns it as trimmed text. If any query throws SQLException, the error is shown and
 * no preview opens. Otherwise finishReport runs before preview.
 */
package isvu.app.standalone.gui.report;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Periodični izvještaj o radu ustanove u ISVU: parametri uključenja ustanove (admParamVU) i
 * opseg podataka u tekućoj akademskoj godini (studenti, upisi godine, ispiti, djelatnici).
 */
public class PeriodicniIzvjestajReport extends IsvuFreeReport {

  private final Font tekst = new Font("Helvetica", Font.PLAIN, 10);
  private final Font podebljani = new Font("Helvetica", Font.BOLD, 10);

  public PeriodicniIzvjestajReport() {
    super("Periodični izvještaj o radu ustanove u ISVU");
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    // setIsvuHeader runs while header printing is on, and header printing is switched off again
    // before any body line is printed.
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, getNaslov());
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  /**
   * Prints the label at position 0 in the plain font and the value at 3.5 in bold, then ends the
   * line. The font is set on every call, so callers need not restore it.
   */
  private void redak(String naziv, String vrijednost) {
    setFont(tekst);
    printpos(0, naziv);
    setFont(podebljani);
    printpos(3.5, vrijednost);
    println();
  }

  /**
   * The query must return one integer column. The values in parametri are bound to the
   * placeholders in the order given.
   */
  private String broj(String sql, Object... parametri) throws SQLException {
    IntegerField n = new IntegerField();
    Globals.dohvati(sql, parametri, new WrapperField[] { n });
    return n.getFormatted().trim();
  }

  /**
   * Slaže i prikazuje izvještaj za ustanovu.
   */
  public void printReport(int sifVU) {
    try {
      CharField naziv = new CharField(), aktivan = new CharField(), aai = new CharField();
      CharField datISVU = new CharField(), datStud = new CharField();
      Globals.dohvati("SELECT orgJed.nazOrgJed, a.aktivanVU, a.AAIenabled, a.datISVU, a.datStudUISVU"
          + " FROM admParamVU a, vOrgJed orgJed WHERE orgJed.sifOrgJed = a.sifVU AND a.sifVU = ?",
          new Object[] { Integer.valueOf(sifVU) }, new WrapperField[] { naziv, aktivan, aai, datISVU, datStud });
      int akGodina = IsvuFunctions.getAktAkGodina(sifVU);
      setFont(podebljani);
      println(sifVU + " " + naziv.getString().trim());
      println();
      // Only a trimmed "D" prints "Da"; any other value, including a blank one, prints "Ne".
      redak("Ustanova aktivna u ISVU:", "D".equals(aktivan.getString().trim()) ? "Da" : "Ne");
      redak("Ustanova u ISVU od:", datISVU.getFormatted());
      redak("Studenti prebačeni u ISVU:", datStud.getFormatted());
      redak("Rad s elektroničkim identitetima:", "D".equals(aai.getString().trim()) ? "Da" : "Ne");
      println();
      // For example, akGodina 2023 prints "2023./2024.".
      redak("Akademska godina:", akGodina + "./" + (akGodina + 1) + ".");
      redak("Broj studenata ustanove:", broj("SELECT COUNT(*) FROM studVU WHERE sifVU = ?", sifVU));
      redak("Broj upisa godine:", broj("SELECT COUNT(*) FROM upisGodine WHERE sifVU = ? AND akGodina = ?", sifVU, akGodina));
      // Exams are counted from 1 October of akGodina; for 2023 the cutoff is 1 October 2023. The
      // Calendar constant is used because GregorianCalendar numbers months from zero.
      redak("Broj ispita od početka godine:", broj("SELECT COUNT(*) FROM ispit WHERE sifVU = ? AND datumRok >= ?",
          sifVU, new java.util.GregorianCalendar(akGodina, java.util.Calendar.OCTOBER, 1).getTime()));
      redak("Broj djelatnika:", broj("SELECT COUNT(*) FROM osobaUst WHERE sifUstanova = ?", sifVU));
      finishReport();
    } catch (SQLException e) {
      MessageDialog.error(DbManager.interpret(e));
      // Returning here skips preview after the error message.
      return;
    }
    preview();
  }
}
