package isvu.app.standalone.gui.report.katalog;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Dozvole osoba temeljne ustanove: za svaku osobu njezine funkcije u ISVU i predmeti na koje ima
 * dozvolu. Funkcije i predmeti osobe nižu se redom poziva iza njezina imena.
 */
public class DozvoleOsobaReport extends IsvuFreeReport {

  private final Font osoba = new Font("Helvetica", Font.BOLD, 10);
  private final Font tekst = new Font("Helvetica", Font.PLAIN, 9);
  private final Font naslov = new Font("Helvetica", Font.ITALIC, 9);
  private int funkcija, predmet;

  public DozvoleOsobaReport() {
    super("Dozvole osoba");
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, "Dozvole osoba");
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  /** Nova osoba. */
  public void outputToReport(WrapperField oznOsoba, WrapperField imeOsoba, WrapperField prezOsoba) throws SQLException {
    procesRow();
    funkcija = 0;
    predmet = 0;
    needLines(4);
    println();
    setFont(osoba);
    println(oznOsoba.getString().trim() + "  " + prezOsoba.getString().trim() + " " + imeOsoba.getString().trim());
  }

  /** Funkcija osobe (ukupno funkcija osobe: broj). */
  public void outputToReport(WrapperField nazFunkcija, int broj) {
    if (funkcija++ == 0) {
      setFont(naslov);
      printpos(0.3, "Funkcije (" + broj + "):");
      println();
    }
    setFont(tekst);
    printpos(0.5, nazFunkcija.getString().trim());
    println();
  }

  /** Predmet na koji osoba ima dozvolu (ukupno predmeta osobe: broj). */
  public void outputToReport(WrapperField sifPred, WrapperField nazPred, int broj) {
    if (predmet++ == 0) {
      setFont(naslov);
      printpos(0.3, "Predmeti (" + broj + "):");
      println();
    }
    setFont(tekst);
    printpos(0.5, sifPred.getFormatted().trim());
    printpos(1.2, nazPred.getString().trim());
    println();
  }
}
