/*
 * Prints a portrait A4 report listing, for one subject and exam date, how each student's written
 * and oral exam data changed. The caller passes one row at a time to outputToReport, which stores
 * the current and previous values in fields and then calls procesRow. beforeFirstRow prints the
 * subject heading and column titles, and onEveryRow prints the student followed by a pair of
 * before and after lines. The subject name and each student's name are fetched from the database
 * as they are printed, and a failed query only shows a warning before printing goes on.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;

import java.awt.Font;
import java.sql.SQLException;

public class UcitajIspitReport extends IsvuFreeReport {

  // polja vezana za dohvat podataka
  private int rbr;
  /**
   * Values of the row being printed; every outputToReport call replaces them, and the print
   * methods read them.
   */
  private IntegerField sifPred;
  private DateField datumRok; 
  private CharField jmbag;
  private CharField oznDjelPismeni;
  private CharField kratOcjenaPismeni;
  private CharField kratOcjenaUsmeni;
  private DateField datumIspit;
  private CharField oznDjelUsmeni;
  private CharField oldOznDjelPismeni;
  private CharField oldKratOcjenaPismeni;
  private CharField oldKratOcjenaUsmeni;
  private DateField oldDatumIspit;
  private CharField oldOznDjelUsmeni;

  // opći fontovi u izvješću
  private Font helveticaPlain_10 = new Font("Helvetica", Font.PLAIN, 10);
  private Font helveticaBold_10  = new Font("Helvetica", Font.BOLD, 10);

  public UcitajIspitReport(String naslov) {
    super(naslov);
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    // Header and footer are defined once here, for the whole report.
    definirajHeader(naslov);
    definirajFooter();
  }

  public UcitajIspitReport() {
    this("Promijenjeni podaci o ispitima studenata");
  }

  private void definirajHeader(String naslov) {
    // Header output is switched on only while the shared header is built, and switched off again
    // afterwards.
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, naslov);
    setHeaderPrinting(false);
  }

  private void definirajFooter() {
    setFooterPrinting(true);
    setFont(helveticaPlain_10);
    setCurrentAlignment(4);
    addFooterText("Stranica {P}/{N}");
    setFooterPrinting(false);
  }

  public void outputToReport(IntegerField sifPred, DateField datumRok, CharField jmbag,
      CharField oznDjelPismeni, CharField kratOcjenaPismeni, CharField kratOcjenaUsmeni, DateField datumIspit, CharField oznDjelUsmeni,
      CharField oldOznDjelPismeni, CharField oldKratOcjenaPismeni, CharField oldKratOcjenaUsmeni, DateField oldDatumIspit, CharField oldOznDjelUsmeni)
      throws SQLException {
    // The fields keep references to the caller's objects, not copies of their values.
    this.sifPred = sifPred;
    this.datumRok = datumRok;
    this.jmbag = jmbag;
    this.oznDjelPismeni = oznDjelPismeni;
    this.kratOcjenaPismeni = kratOcjenaPismeni;
    this.kratOcjenaUsmeni = kratOcjenaUsmeni;
    this.datumIspit = datumIspit;
    this.oznDjelUsmeni = oznDjelUsmeni;
    this.oldOznDjelPismeni = oldOznDjelPismeni;
    this.oldKratOcjenaPismeni = oldKratOcjenaPismeni;
    this.oldKratOcjenaUsmeni = oldKratOcjenaUsmeni;
    this.oldDatumIspit = oldDatumIspit;
    this.oldOznDjelUsmeni = oldOznDjelUsmeni;
    
    procesRow();
  }

  public void beforeFirstRow() {
    CharField nazPred = new CharField();
    // The subject comes from whatever row is stored when this runs, so sifPred and datumRok must
    // already have been set through outputToReport.
    String upit = 
      "SELECT nazPred FROM vpred WHERE vpred.sifPred = " +
      sifPred.getQuotedFormatted();
    try {
      DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { nazPred });
    }
    catch (SQLException e) {
      MessageDialog.warning(e.toString());
    }
    
    println();
    print("Predmet: ");
    // Prints the subject name followed by its code in parentheses; for example, a code 123 gives
    // "name (123)".
    printcol(11, nazPred.getString() + " (" + sifPred.getValue() + ")", 80, 1);
    println();
    // A full stop is appended to the formatted date, the same as for the exam dates printed in the
    // rows.
    print("Datum roka:"); printcol(11, datumRok.getFormatted() + ".", 12, 1);
    println(); println();
    
    println(0.05, 4097);
    printcol(1, "Rbr.", 4, 1);
    printcol(5, "JMBAG", 6, 1);
    printcol(16, "Student", 8, 1);
    printcol(43, "Pismeni (osoba, ocjena)", 20, 1);
    printcol(62, "Usmeni (datum, osoba, ocjena)", 30, 1);
    println();
    println(0.05, 4097);
  }

  public void onEveryRow() {
	
	CharField student = new CharField();
    rbr++;

    // ispis imena studenta kojemu je promijenjen ispis
    printcol(1, Integer.toString(getRowCount()), 5, 1);
    printcol(5, jmbag.getValue(), 10, 1);
    
    // Builds "surname, first name" with surrounding spaces trimmed, matched on the student's
    // JMBAG.
    String upit = "SELECT TRIM(prezStud) || ', ' || TRIM(imeStud) FROM stud WHERE stud.JMBAG = " + jmbag.getQuotedFormatted();
    try {
      DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { student });
    }
    catch (SQLException e) {
      MessageDialog.warning(e.toString());
    }
    printcol(16, student.getValue(), 25, 1);

    // ispis prethodnih ocjena i podatka o ispitivacima u prvoj liniji
    printcol(44, "Prije:", 25, 1);
    printcol(51, oldOznDjelPismeni.isNull() ? "" : oldOznDjelPismeni.getValue(), 5, 1);
    printcol(58, oldKratOcjenaPismeni.isNull() ? "" :oldKratOcjenaPismeni.getValue(), 3, 1);
    printcol(66, oldDatumIspit.isNull() ? "" : oldDatumIspit.getFormatted() + ".", 10, 1);
    printcol(76, oldOznDjelUsmeni.isNull() ? "" : oldOznDjelUsmeni.getValue(), 6, 1);
    printcol(83, oldKratOcjenaUsmeni.isNull() ? "" : oldKratOcjenaUsmeni.getValue(), 3, 1);
    println();

    // ispis novih ocjena i podatka o ispitivacima u drugoj liniji
    printcol(44, "Poslije:", 25, 1);
    printcol(51, oznDjelPismeni.isNull() ? "" : oznDjelPismeni.getValue(), 5, 1);
    printcol(58, kratOcjenaPismeni.isNull() ? "" : kratOcjenaPismeni.getValue(), 3, 1);
    printcol(66, datumIspit.isNull() ? "" : datumIspit.getFormatted() + ".", 10, 1);
    printcol(76, oznDjelUsmeni.isNull() ? "" : oznDjelUsmeni.getValue(), 6, 1);
    printcol(83, kratOcjenaUsmeni.isNull() ? "" : kratOcjenaUsmeni.getValue(), 3, 1);
    println();
    // A separator rule closes each student's two-line block.
    println(.05, 4097);
  }
}
