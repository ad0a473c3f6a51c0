/*
 * Prints the registration list for one exam: a bold heading with the subject and term date, a
 * column header, and then one line per row of the given cursor. Up to three optional columns,
 * chosen in PrijavaIspitOglasDialog, are added to the header and the rows. The cursor is walked
 * from row 1 to its row count, and ispit is read for each fetched row. Afterwards the cursor is
 * put back on the row it held before.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.DbCursor;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.app.standalone.gui.report.OdabirIspisaDialog;
import isvu.db.wrapper.basic.IspitGlavaWrapper;
import isvu.db.wrapper.ispit.Ispit2Wrapper;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Popis prijava ispita (predmet, rok) iz popisa prijavljenih studenata okvira, sa stupcima
 * odabranim u PrijavaIspitOglasDialog.
 */
public class PrijavaIspitReport extends IsvuFreeReport {

  private final IspitGlavaWrapper glava;
  private final Ispit2Wrapper ispit;
  private final DbCursor dbc;
  private final Font tekst = new Font("Helvetica", Font.PLAIN, 9);
  private final Font podebljani = new Font("Helvetica", Font.BOLD, 9);

  public PrijavaIspitReport(IspitGlavaWrapper glava, Ispit2Wrapper ispit, DbCursor dbc) {
    super("Popis prijava ispita");
    this.glava = glava;
    this.ispit = ispit;
    this.dbc = dbc;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, "Popis prijava ispita");
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  public boolean prirediReport() throws SQLException {
    String p = PrijavaIspitOglasDialog.PREFIKS;
    // The three flags come from the options saved by PrijavaIspitOglasDialog, read with its prefix
    // and arrays.
    boolean izlazak = OdabirIspisaDialog.isOdabrano(p, PrijavaIspitOglasDialog.IZLAZAK);
    boolean centar = OdabirIspisaDialog.isOdabrano(p, PrijavaIspitOglasDialog.CENTAR);
    boolean dana = OdabirIspisaDialog.isOdabrano(p, PrijavaIspitOglasDialog.BROJ_DANA);
    setFont(podebljani);
    println("Predmet: " + glava.sifPred.getFormatted().trim() + " " + glava.pred.nazPred.getString().trim());
    println("Datum roka: " + glava.datumRok.getFormatted());
    println();
    printcol(1, "Rbr.", 5, 1);
    printcol(7, "JMBAG", 12, 1);
    printcol(20, "Prezime i ime", 32, 1);
    // Optional columns start at column 53, and each one placed shifts the next by 6. With Izl. and
    // Dana both chosen, Centar starts at 65; with neither, it starts at 53.
    int kol = 53;
    if (izlazak) { printcol(kol, "Izl.", 5, 1); kol += 6; }
    if (dana) { printcol(kol, "Dana", 5, 1); kol += 6; }
    if (centar) printcol(kol, "Centar i izvedba", 30, 1);
    println();
    println(0.01, 4097);
    setFont(tekst);
    // The position is saved because fetchAbsolute below moves the caller's cursor. The ispit
    // fields printed in the loop are taken from the row just fetched.
    int tekuci = dbc.getCurrentPosition();
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      printcol(1, i + ".", 5, 4);
      printcol(7, ispit.JMBAG, 12, 1);
      printcol(20, ispit.studVU.stud.prezStud.getString().trim() + ", " + ispit.studVU.stud.imeStud.getString().trim(), 32, 1);
      // The column is reset for each row, so the data columns line up with the header, which is
      // built by the same steps.
      kol = 53;
      if (izlazak) { printcol(kol, ispit.rbrIzlaz, 5, 1); kol += 6; }
      if (dana) { printcol(kol, ispit.brDanaOdZadnjePrijave, 5, 1); kol += 6; }
      if (centar) printcol(kol, ispit.centriVUInacinIzvedbe, 30, 1);
      println();
      procesRow();
    }
    // The position is restored only when the saved value is positive, so a cursor that was on no
    // row stays on the last row fetched.
    if (tekuci > 0) dbc.fetchAbsolute(tekuci);
    println(0.01, 4097);
    println("Ukupno prijava: " + getRowCount());
    finishReport();
    return true;
  }
}
