/*
 * Prints one enrolment sheet per outputToReport call. Each sheet has the institution name, a title
 * with the academic year and labelled student and enrolment rows. These are followed by the
 * enrolled courses, fetched from upPred by sifUpGod, and a place, date and signature line. redak
 * keeps every label/value row in the same two-column layout.
 */
package isvu.app.standalone.gui.report.stud;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.util.Globals;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Upisni list: za svaki upis godine jedna stranica s podacima o studentu i upisu te popisom
 * upisanih predmeta (upPred) s mjestom za potpis studenta.
 */
public class UpisniListReport extends IsvuFreeReport {

  private final Font naslov = new Font("Helvetica", Font.BOLD, 13);
  private final Font oznaka = new Font("Helvetica", Font.PLAIN, 9);
  private final Font podatak = new Font("Helvetica", Font.BOLD, 10);

  public UpisniListReport() {
    super("Upisni list");
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
  }

  private static String s(WrapperField wf) {
    // A null field and a field holding a null value both give an empty string.
    return wf == null || wf.isNull() ? "" : wf.getFormatted().trim();
  }

  /**
   * The label goes at the left margin in the plain small font and the value at position 2.0 in
   * bold, followed by a line break.
   */
  private void redak(String naziv, String vrijednost) {
    setFont(oznaka);
    printpos(0, naziv + ":");
    setFont(podatak);
    printpos(2.0, vrijednost);
    println();
  }

  public void outputToReport(WrapperField sifUpGod, WrapperField spol, WrapperField OIB, WrapperField sifOrgJed,
      WrapperField mbrStudStari, WrapperField paralelniStudij, WrapperField imeStud, WrapperField prezStud,
      WrapperField JMBAG, WrapperField akGodina, WrapperField akGodina2, WrapperField opisIndUpis,
      WrapperField nastGodina, WrapperField sifTemeljFin, WrapperField opisTemeljFin, WrapperField sifVU,
      WrapperField nazCentarVU, WrapperField nazMjesto, WrapperField datUpis, WrapperField oznTipIndeks,
      WrapperField brojRubrikaUindeksu, WrapperField sifPosStat, WrapperField nazPosStat,
      WrapperField koristiPosStat) throws SQLException {
    // The row count is still 0 for the first sheet, so only later sheets start on a new page.
    if (getRowCount() > 0) addPageBreak();
    setFont(oznaka);
    println(Globals.temUstanova.nazOrgJed.getString().trim());
    println();
    setFont(naslov);
    setCurrentAlignment(2);
    println("UPISNI LIST");
    // When akGodina2 is not null, it is appended in parentheses after the year span.
    println("za akademsku godinu " + s(akGodina) + "./" + (akGodina.getIntValue() + 1) + "."
        + (akGodina2.isNull() ? "" : " (" + s(akGodina2) + ")"));
    setCurrentAlignment(1);
    println();
    // The gender code "Z" adds " (ž)" after the name; any other code adds nothing.
    redak("Prezime i ime", s(prezStud) + " " + s(imeStud) + ("Z".equals(s(spol)) ? " (ž)" : ""));
    // mbrStudStari is shown after JMBAG only when it is not null.
    redak("JMBAG", s(JMBAG) + (mbrStudStari.isNull() ? "" : "   lokalni mbr.: " + s(mbrStudStari)));
    redak("OIB", s(OIB));
    redak("Nastavna godina", s(nastGodina) + ("D".equals(s(paralelniStudij)) ? "   (paralelni studij)" : ""));
    redak("Indikator upisa", s(opisIndUpis));
    redak("Temelj financiranja", s(sifTemeljFin) + " " + s(opisTemeljFin));
    if (!nazCentarVU.isNull()) redak("Centar", s(nazCentarVU));
    // The special-status row appears only when the use flag is "D" and a status code is present.
    if ("D".equals(s(koristiPosStat)) && !sifPosStat.isNull()) redak("Posebni status", s(nazPosStat));
    redak("Tip indeksa", s(oznTipIndeks) + (brojRubrikaUindeksu.isNull() ? "" : "   rubrika: " + s(brojRubrikaUindeksu)));
    redak("Datum upisa", s(datUpis));
    println();
    // Courses are printed between the data rows and the signature line, so their query runs once
    // per sheet.
    ispisiPredmete(sifUpGod);
    println();
    println();
    setFont(oznaka);
    printpos(0, s(nazMjesto) + ", " + s(datUpis));
    // Place and date sit at the left, and the signature field at position 4.3 on the same line.
    printpos(4.3, "Potpis studenta: ______________________");
    println();
    procesRow();
  }

  /**
   * Upisani predmeti upisa godine: šifra, naziv i semestar slušanja.
   */
  private void ispisiPredmete(WrapperField sifUpGod) throws SQLException {
    // New fields and a new cursor are made on each call, bound in order to the three selected
    // columns.
    IntegerField sifPred = new IntegerField();
    CharField nazPred = new CharField();
    SmallintField semestar = new SmallintField();
    DbCursor dbc = new DbCursor();
    DbPreparedStatement ps = new DbPreparedStatement();
    try {
      // Sorted by rbrElUstNastSlusa first and then by course name.
      ps.prepareStatement("SELECT upPred.sifPred, pred.nazPred, upPred.rbrElUstNastSlusa FROM upPred, vpred pred"
          + " WHERE upPred.sifUpGod = ? AND pred.sifPred = upPred.sifPred ORDER BY 3, 2");
      ps.setValueFromWrapperField(1, sifUpGod);
      dbc.open(ps, new WrapperField[] { sifPred, nazPred, semestar });
    } finally {
      // The statement is closed in finally even if opening the cursor fails; the cursor is read
      // afterwards.
      ps.close();
    }
    setFont(podatak);
    println("Upisani predmeti");
    setFont(oznaka);
    printcol(1, "Šifra", 8, 1);
    printcol(10, "Naziv predmeta", 60, 1);
    printcol(72, "Sem.", 5, 1);
    println();
    println(0.01, 4097);
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      printcol(1, sifPred, 8, 1);
      printcol(10, nazPred, 60, 1);
      printcol(72, semestar, 5, 1);
      println();
    }
    // An enrolment with no courses still shows the heading and column titles, followed by this
    // note.
    if (dbc.getRowCount() == 0) println("Nema upisanih predmeta.");
  }
}
