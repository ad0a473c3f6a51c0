/*
 * Prints enrolled students grouped to the depth chosen by odabir, one student per outputToReport
 * call. A group change is found by comparing the row's keys with those of the previous row, so
 * rows must arrive sorted by the grouping columns. zatvoriGrupu prints the count of the group that
 * just ended. afterLastRow closes the last group and prints the grand total.
 */
package isvu.app.standalone.gui.report.stud;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.db.wrapper.stud.UpisGodineWrapper;
import isvu.db.wrapper.stud.UpGodSmjerWrapper;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Popis upisanih studenata grupiran prema odabiru: 1 po smjeru, 2 po smjeru i nastavnoj godini,
 * 3 po smjeru, nastavnoj godini i indikatoru upisa (ponavljanje zajedno s ostalim
 * ponovnim upisima), 4 kao 3 ali s indikatorima upisa odvojeno. Na kraju svake grupe broj
 * studenata.
 */
public class UpisiIzvjestajReport extends IsvuFreeReport {

  private final int odabir;
  /**
   * Keys of the open group. They are null until the first row, so the first row always starts a
   * group.
   */
  private String kljucSmjer, kljucGodina, kljucInd;
  /**
   * Counts the students in the open group; the count numbers the rows and gives the group total.
   */
  private int uGrupi = 0;

  private final Font naslov = new Font("Helvetica", Font.BOLD, 10);
  private final Font tekst = new Font("Helvetica", Font.PLAIN, 9);

  public UpisiIzvjestajReport(UpisGodineWrapper upisGodine, UpGodSmjerWrapper upGodSmjer, DbCursor dbc, int odabir) {
    super("Popis upisanih studenata");
    this.odabir = odabir;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, "Popis upisanih studenata");
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  private static String s(WrapperField wf) {
    return wf.isNull() ? "" : wf.getFormatted().trim();
  }

  /**
   * Prints a total only for a group that has rows, so the call made before the first group prints
   * nothing. The counter is reset in every case.
   */
  private void zatvoriGrupu() {
    if (uGrupi > 0) {
      setFont(tekst);
      println(0.01, 4097);
      println("Broj studenata: " + uGrupi);
      println();
    }
    uGrupi = 0;
  }

  public void outputToReport(WrapperField JMBAG, WrapperField paralelniStudij, WrapperField imeStud,
      WrapperField prezStud, WrapperField akGodina, WrapperField sifIndUpis, WrapperField sifIndUpisPom,
      WrapperField opisIndUpis, WrapperField nastGodina, WrapperField sifVU, WrapperField nazOrgJed,
      WrapperField sifSmjer, WrapperField nazTipSmjer, WrapperField nazSmjer, WrapperField nacinIzvedbe,
      WrapperField oznCentarVU) throws SQLException {
    String smjer = s(sifSmjer);
    // A level that is not in use gets the empty key, which never changes, so it never splits a
    // group. With odabir 1 only the study code is compared; 2 adds the teaching year, 3 adds
    // sifIndUpisPom and 4 uses sifIndUpis instead.
    String godina = odabir >= 2 ? s(nastGodina) : "";
    String ind = odabir == 3 ? s(sifIndUpisPom) : odabir == 4 ? s(sifIndUpis) : "";
    // The institution and year line is printed once, before the first row, while the row count is
    // still 0.
    if (getRowCount() == 0) {
      setFont(naslov);
      println(s(nazOrgJed) + "   Akademska godina: " + s(akGodina) + "./" + (akGodina.getIntValue() + 1) + ".");
      println();
    }
    boolean nova = !smjer.equals(kljucSmjer) || !godina.equals(kljucGodina) || !ind.equals(kljucInd);
    if (nova) {
      zatvoriGrupu();
      needLines(6);
      setFont(naslov);
      println((nazTipSmjer.isNull() ? "" : s(nazTipSmjer) + ": ") + smjer + " " + s(nazSmjer)
          + (nacinIzvedbe.isNull() ? "" : " (" + s(nacinIzvedbe) + ")"));
      if (odabir >= 2) println("Nastavna godina: " + godina);
      if (odabir >= 3) println("Indikator upisa: " + s(opisIndUpis));
      setFont(tekst);
      printcol(1, "Rbr.", 5, 1);
      printcol(7, "JMBAG", 12, 1);
      printcol(20, "Prezime i ime", 35, 1);
      printcol(56, "God.", 5, 1);
      printcol(62, "Indikator upisa", 25, 1);
      printcol(88, "Par.", 4, 1);
      println();
      println(0.01, 4097);
      kljucSmjer = smjer;
      kljucGodina = godina;
      kljucInd = ind;
    }
    uGrupi++;
    setFont(tekst);
    // Row numbers restart in every group because uGrupi is reset when a group closes.
    printcol(1, uGrupi + ".", 5, 4);
    printcol(7, JMBAG, 12, 1);
    printcol(20, s(prezStud) + " " + s(imeStud), 35, 1);
    printcol(56, nastGodina, 5, 1);
    printcol(62, opisIndUpis, 25, 1);
    printcol(88, paralelniStudij, 4, 1);
    println();
    procesRow();
  }

  public void afterLastRow() {
    zatvoriGrupu();
    setFont(naslov);
    // getRowCount, read after the last row, gives the total over all groups.
    println("Ukupno studenata: " + getRowCount());
  }
}
