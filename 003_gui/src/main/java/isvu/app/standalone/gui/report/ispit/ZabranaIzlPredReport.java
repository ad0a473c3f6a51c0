/*
 * Prints the students barred from taking an exam in one subject offering. The heading comes from
 * glava, with the subject name looked up in vpred, followed by one line per row of the given
 * cursor. For each row the student's name is fetched by JMBAG, and, when the status option from
 * ZabranaIzlPredDialog is set, the status description is fetched by its code. Each printed row
 * therefore costs one or two single-row queries, and the cursor is restored to its former row
 * afterwards.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.app.standalone.gui.report.OdabirIspisaDialog;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.ispit.ZabranaIzlPredGlavaWrapper;
import isvu.db.wrapper.ispit.ZabranaIzlPredWrapper;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Popis studenata kojima je zabranjen izlazak na ispit iz izvedbe predmeta (glava), s imenom
 * studenta i (po izboru) statusom upisa predmeta.
 */
public class ZabranaIzlPredReport extends IsvuFreeReport {

  private final ZabranaIzlPredGlavaWrapper glava;
  private final ZabranaIzlPredWrapper zabrana;
  private final DbCursor dbc;
  private final Font tekst = new Font("Helvetica", Font.PLAIN, 9);
  private final Font podebljani = new Font("Helvetica", Font.BOLD, 9);

  public ZabranaIzlPredReport(ZabranaIzlPredGlavaWrapper glava, ZabranaIzlPredWrapper zabrana, DbCursor dbc) {
    super("Zabrana izlaska na ispit");
    this.glava = glava;
    this.zabrana = zabrana;
    this.dbc = dbc;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, "Zabrana izlaska na ispit");
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  public boolean prirediReport() throws SQLException {
    boolean status = OdabirIspisaDialog.isOdabrano(ZabranaIzlPredDialog.PREFIKS, ZabranaIzlPredDialog.STATUS);
    CharField nazPred = new CharField();
    // glava supplies only the subject code, so the name shown in the heading is looked up by that
    // code.
    Globals.dohvati("SELECT nazPred FROM vpred WHERE sifPred = ?",
        new Object[] { Integer.valueOf(glava.sifPred.getIntValue()) }, new WrapperField[] { nazPred });
    setFont(podebljani);
    println("Predmet: " + glava.sifPred.getFormatted().trim() + " " + nazPred.getString().trim());
    // A year Y in akGodina prints as "Y./Y+1.".
    println("Akademska godina: " + glava.akGodina.getFormatted().trim() + "./" + (glava.akGodina.getIntValue() + 1)
        + ".   Izvedba: " + glava.rbrIzvedba.getFormatted().trim() + "   Komponenta: " + glava.rbrKompIzvPred.getFormatted().trim());
    println();
    printcol(1, "Rbr.", 5, 1);
    printcol(7, "JMBAG", 12, 1);
    printcol(20, "Prezime i ime", 35, 1);
    // The status column is added to the header and to the rows under the same flag, so the two
    // stay aligned.
    if (status) printcol(56, "Status upisa predmeta", 30, 1);
    println();
    println(0.01, 4097);
    setFont(tekst);
    // Both fields are reused for every row and refilled by each lookup.
    CharField student = new CharField(), opisStatus = new CharField();
    int tekuci = dbc.getCurrentPosition();
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      Globals.dohvati("SELECT TRIM(prezStud) || ', ' || TRIM(imeStud) FROM studOP WHERE JMBAG = ?",
          new Object[] { zabrana.JMBAG.getString() }, new WrapperField[] { student });
      printcol(1, i + ".", 5, 4);
      printcol(7, zabrana.JMBAG, 12, 1);
      printcol(20, student, 35, 1);
      if (status) {
        Globals.dohvati("SELECT opisStatUpPred FROM statUpPred WHERE sifStatUpPred = ?",
            new Object[] { Integer.valueOf(zabrana.sifStatUpPred.getIntValue()) }, new WrapperField[] { opisStatus });
        printcol(56, opisStatus, 30, 1);
      }
      println();
      procesRow();
    }
    // The position is restored only when the saved value is positive.
    if (tekuci > 0) dbc.fetchAbsolute(tekuci);
    finishReport();
    return true;
  }
}
