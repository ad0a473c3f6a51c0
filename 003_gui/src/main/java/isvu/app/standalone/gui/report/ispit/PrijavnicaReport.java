/*
 * Builds exam registration slips, one per call to outputToReport. Each slip has the institution
 * names, student, subject, term, examiner and grade, a control mark and a signature line, and ends
 * with a rule. A page break comes before every second slip, so each page holds two. Every labeled
 * line goes through redak, which prints the label and the value at fixed positions in two fonts.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFreeReport;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Prijavnice ispita: za svakog studenta obrazac s podacima o ustanovi, studentu, predmetu,
 * roku, ispitivaču i ocjeni te kontrolnom oznakom (ispitivač, datum ispita, ocjena).
 * Na stranicu stanu dvije prijavnice.
 */
public class PrijavnicaReport extends IsvuFreeReport {

  private final Font naslov = new Font("Helvetica", Font.BOLD, 11);
  private final Font oznaka = new Font("Helvetica", Font.PLAIN, 9);
  private final Font podatak = new Font("Helvetica", Font.BOLD, 10);

  public PrijavnicaReport() {
    super("Prijavnice");
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
  }

  public void outputToReport(WrapperField nazOrgJed, WrapperField nazGenOrgJed, WrapperField JMBAG,
      WrapperField mbrStudStari, WrapperField rbrMatKnj, WrapperField imeStud, WrapperField prezStud,
      WrapperField godinaSmjer, WrapperField sifPred, WrapperField nazPred, WrapperField zadnjaAkGodSlusa,
      WrapperField rbrIzlaz, WrapperField datumRok, WrapperField datumIspit, WrapperField oznDjelUsmeni,
      WrapperField oznDjelZamijenjena, WrapperField imePrezTitulaOsoba, WrapperField kratOcjenaUsmeni,
      WrapperField ocjenaZaIspis) throws SQLException {
    // getRowCount is read before procesRow for this slip, so it counts the slips already printed.
    // Counts 0 and 1 need no break; count 2 puts the third slip on a new page, and count 4 the
    // fifth.
    if (getRowCount() > 0 && getRowCount() % 2 == 0) addPageBreak();
    setFont(naslov);
    setCurrentAlignment(2);
    println(nazGenOrgJed.getString().trim().toUpperCase());
    println(nazOrgJed.getString().trim().toUpperCase());
    println("PRIJAVNICA ISPITA");
    setCurrentAlignment(1);
    println();
    // The old student number and the register number are appended only when present, each after
    // three spaces.
    redak("JMBAG", JMBAG.getString().trim()
        + (mbrStudStari.isNull() ? "" : "   (mbr. " + mbrStudStari.getString().trim() + ")")
        + (rbrMatKnj.isNull() ? "" : "   rbr. mat. knjige: " + rbrMatKnj.getFormatted().trim()));
    redak("Student", prezStud.getString().trim() + " " + imeStud.getString().trim());
    redak("Godina / smjer", godinaSmjer.getString().trim());
    redak("Predmet", sifPred.getFormatted().trim() + " " + nazPred.getString().trim());
    // For a stored year Y the line reads "Y/Y+1."; a null value leaves the value empty.
    redak("Predmet slušao", zadnjaAkGodSlusa.isNull() ? ""
        : zadnjaAkGodSlusa.getString().trim() + "/" + (zadnjaAkGodSlusa.getShortValue() + 1) + ".");
    redak("Izlazak na ispit", rbrIzlaz.getFormatted().trim() + ".");
    redak("Datum roka", datumRok.getFormatted());
    redak("Datum ispita", datumIspit.getFormatted());
    redak("Ispitivač", imePrezTitulaOsoba.getString().trim());
    redak("Ocjena", ocjenaZaIspis.getString().trim());
    println();
    setFont(oznaka);
    // The control mark joins the examiner label, the formatted exam date and the short grade with
    // no separators.
    printpos(0, "Kontrolna oznaka: " + oznDjelZamijenjena.getString().trim() + datumIspit.getFormatted().trim()
        + kratOcjenaUsmeni.getString().trim());
    printpos(4.2, "Potpis ispitivača: ______________________");
    println();
    println();
    println(0.01, 4097);
    println();
    procesRow();
  }

  /**
   * Prints one labeled line: the label with a colon at position 0 in the label font, and the value
   * at 1.6 in bold. A null value prints as empty.
   */
  private void redak(String naziv, String vrijednost) {
    setFont(oznaka);
    printpos(0, naziv + ":");
    setFont(podatak);
    printpos(1.6, vrijednost == null ? "" : vrijednost);
    println();
  }
}
