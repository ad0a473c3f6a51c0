/*
 * Prints a two-column list of record numbers and error texts under the standard header and footer.
 * beforeFirstRow prints the column titles and a rule. Each outputToReport call adds one row and
 * counts it with procesRow.
 */
package isvu.app.standalone.gui.report;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Popis pogrešaka u datoteci rezultata razredbenog postupka: redni broj zapisa i tekst pogreške.
 */
public class UcitajRazredReport extends IsvuFreeReport {

  private final Font tekst = new Font("Helvetica", Font.PLAIN, 9);

  public UcitajRazredReport(String naslov) {
    super(naslov);
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, naslov);
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  public void beforeFirstRow() {
    setFont(tekst);
    printcol(1, "Zapis", 8, 1);
    printcol(10, "Pogreška", 70, 1);
    println();
    println(0.01, 4097);
  }

  public void outputToReport(WrapperField rbrZapis, WrapperField tekstPogreske) throws SQLException {
    procesRow();
    setFont(tekst);
    printcol(1, rbrZapis, 8, 1);
    // A null error text prints as an empty string. The wrapped text starts at 9 grid columns, to
    // the right of the number column printed from column 1 with width 8.
    printWrapped(tekstPogreske.isNull() ? "" : tekstPogreske.getString().trim(), 9 * KOLONA, getMaxCurrentLineWidthInches());
  }
}
