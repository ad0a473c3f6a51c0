/*
 * Prints one numbered row per date-generation error, with reservation, group and error text, under
 * a header listing whichever filters were given.
 */
package isvu.app.standalone.gui.report.nasplan;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Popis pogrešaka generiranja datuma nastavnih rezervacija: rezervacija, grupa i tekst pogreške.
 * Akademska godina, semestar i ustanova, kad su zadani, ispisuju se na početku.
 */
public class GeneriranjeDatumaErrReport extends IsvuFreeReport {

  private final WrapperField akGodina, semestar, sifVU;
  private final Font tekst = new Font("Helvetica", Font.PLAIN, 9);
  private final Font podebljani = new Font("Helvetica", Font.BOLD, 9);

  public GeneriranjeDatumaErrReport(String naslov, WrapperField akGodina, WrapperField semestar, WrapperField sifVU) {
    super(naslov);
    this.akGodina = akGodina;
    this.semestar = semestar;
    this.sifVU = sifVU;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, naslov);
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  public void beforeFirstRow() {
    setFont(podebljani);
    // A filter that is null, or holds a null value, is left out of the header.
    if (sifVU != null && !sifVU.isNull()) println("Ustanova: " + sifVU.getFormatted().trim());
    if (akGodina != null && !akGodina.isNull()) println("Akademska godina: " + akGodina.getFormatted().trim());
    if (semestar != null && !semestar.isNull()) println("Semestar: " + semestar.getFormatted().trim());
    // Columns 1, 7, 20 and 36 line up with the values that outputToReport writes.
    printcol(1, "Rbr.", 5, 1);
    printcol(7, "Rezervacija", 12, 1);
    printcol(20, "Grupa", 15, 1);
    printcol(36, "Pogreška", 50, 1);
    println();
    println(0.01, 4097);
  }

  public void outputToReport(WrapperField sifRezervacija, WrapperField oznGrupa, WrapperField errText) throws SQLException {
    procesRow();
    setFont(tekst);
    // The row number comes from getRowCount, read after procesRow for this row.
    printcol(1, getRowCount() + ".", 5, 4);
    printcol(7, sifRezervacija, 12, 1);
    printcol(20, oznGrupa, 15, 1);
    // A null error text prints as empty. Other text is trimmed and wrapped rather than cut, unlike
    // the fixed-width columns before it.
    printWrapped(errText.isNull() ? "" : errText.getString().trim(), 35 * KOLONA, getMaxCurrentLineWidthInches());
  }
}
