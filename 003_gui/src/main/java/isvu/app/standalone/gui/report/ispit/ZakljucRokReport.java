/*
 * Prints oral exam results for one subject and term through the report row hooks. outputToReport
 * stores the current row's fields and calls procesRow. beforeFirstRow prints the heading and
 * column header, onEveryRow prints one result line, and afterLastRow closes with a rule and a
 * student total. The subject name and each examiner's name with title are fetched from the
 * database inside the hooks.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.app.standalone.gui.util.Globals;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Rezultati usmene provjere znanja za predmet i rok: redni broj, JMBAG, student, datum
 * usmenog ispita, ocjena i ispitivač s titulom.
 */
public class ZakljucRokReport extends IsvuFreeReport {

  private IntegerField sifPred;
  private DateField datumRok;
  private CharField nazPred = new CharField();

  private WrapperField jmbag, imeStud, prezStud, datumIspit, ocjenaU, oznNastU, sifVU;

  private Font helveticaPlain_10 = new Font("Helvetica", Font.PLAIN, 10);

  public ZakljucRokReport(String naslov, IntegerField sifPred, DateField datumRok) {
    super(naslov);
    this.sifPred = sifPred;
    this.datumRok = datumRok;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, naslov);
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  public void outputToReport(WrapperField jmbag, WrapperField imeStud, WrapperField prezStud,
      WrapperField datumIspit, WrapperField ocjenaU, WrapperField oznNastU, WrapperField sifVU)
      throws SQLException {
    // Nothing is printed here. The fields are kept for onEveryRow, which prints from them, so they
    // are set before procesRow.
    this.jmbag = jmbag; this.imeStud = imeStud; this.prezStud = prezStud;
    this.datumIspit = datumIspit; this.ocjenaU = ocjenaU; this.oznNastU = oznNastU; this.sifVU = sifVU;
    procesRow();
  }

  public void beforeFirstRow() {
    // The name is cleared first, so a skipped lookup cannot show a name from an earlier run.
    nazPred.setNull();
    if (!sifPred.isNull()) {
      // A failed lookup only raises a warning, and the heading is still printed.
      try {
        Globals.dohvati("SELECT nazPred FROM vpred WHERE sifPred = ?",
            new Object[] { Integer.valueOf(sifPred.getIntValue()) }, new WrapperField[] { nazPred });
      } catch (SQLException e) {
        MessageDialog.warning(e.toString());
      }
    }
    setFont(helveticaPlain_10);
    print("Predmet: "); print(sifPred); print(", "); println(nazPred);
    print("Datum roka: "); println(datumRok);
    println();
    printcol(1, "Rbr.", 5, 1);
    printcol(6, "JMBAG", 13, 1);
    printcol(20, "Student", 30, 1);
    printcol(51, "Datum usm.", 12, 1);
    printcol(64, "Ocjena", 7, 1);
    printcol(72, "Ispitivač", 30, 1);
    println();
    println(0.05, 4097);
  }

  public void onEveryRow() throws SQLException {
    printcol(1, Integer.toString(getRowCount()), 5, 1);
    printcol(6, jmbag, 13, 1);
    printcol(20, prezStud.getString().trim() + ", " + imeStud.getString().trim(), 30, 1);
    printcol(51, datumIspit, 12, 1);
    printcol(64, ocjenaU, 7, 1);
    // A new field is made for each row, so a row without an examiner prints an empty column
    // instead of the previous examiner.
    CharField nastavnik = new CharField();
    if (!oznNastU.isNull()) {
      // The examiner code and the row's institution code are passed to getOsobaTitula.
      Globals.dohvati("EXECUTE PROCEDURE getOsobaTitula(?, ?, 0, 0)",
          new Object[] { oznNastU.getString(), Integer.valueOf(sifVU.getIntValue()) }, new WrapperField[] { nastavnik });
    }
    printcol(72, nastavnik, 30, 1);
    println();
  }

  public void afterLastRow() {
    println(0.05, 4097);
    println("Ukupno studenata: " + getRowCount());
  }
}
