/*
 * Lists students whose chosen final-thesis course is confirmed, for the academic year, study
 * programme and institution passed to the constructor. prirediReport prints the header and year
 * line, then runs one query sorted by course name and code, then surname and first name. It starts
 * a new headed group with its own numbering whenever the course code changes, and finishes the
 * report.
 */
package isvu.app.standalone.gui.report.stud;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Studenti s potvrđenim predmetom završnog rada (diplStudIzborPred.predVazi = 'D') za akademsku
 * godinu, studij i ustanovu, grupirani po predmetu.
 */
public class PotvrdeniPredmetReport extends IsvuFreeReport {

  private final int sifVU, sifSmjer, akGodina;
  /**
   * The cursor fills these fields on each fetchAbsolute, in the column order of the SELECT.
   */
  private final IntegerField sifPred = new IntegerField();
  private final CharField nazPred = new CharField(), jmbag = new CharField(), prezStud = new CharField(),
      imeStud = new CharField();
  private final Font tekst = new Font("Helvetica", Font.PLAIN, 10);
  private final Font podebljani = new Font("Helvetica", Font.BOLD, 11);

  public PotvrdeniPredmetReport(int sifVU, int sifSmjer, int akGodina) {
    super("Popis studenata prema odabranim predmetima");
    this.sifVU = sifVU;
    this.sifSmjer = sifSmjer;
    this.akGodina = akGodina;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    IsvuFooter.setIsvuFooter(this);
  }

  /**
   * Dohvaća studente i slaže popis; uvijek vraća true.
   */
  public boolean prirediReport() throws SQLException {
    new IsvuHeader().setIsvuHeaderFirstPage(this, "Popis studenata koji imaju potvrđene predmete");
    setFont(tekst);
    println("Akademska godina: " + akGodina + "./" + (akGodina + 1) + ".");
    DbCursor dbc = new DbCursor();
    DbPreparedStatement ps = new DbPreparedStatement();
    try {
      ps.prepareStatement("SELECT d.sifPred, pred.nazPred, stud.JMBAG, stud.prezStud, stud.imeStud"
          + " FROM diplStudIzborPred d, vpred pred, stud WHERE pred.sifPred = d.sifPred AND stud.JMBAG = d.JMBAG"
          + " AND d.predVazi = 'D' AND d.akGodina = ? AND d.sifSmjer = ? AND d.sifVU = ?"
          + " ORDER BY pred.nazPred, d.sifPred, stud.prezStud, stud.imeStud");
      // Parameters are bound as strings with explicit SQL types, in placeholder order: SMALLINT
      // for year and sifSmjer, INTEGER for sifVU.
      ps.setValueFromString(1, Integer.toString(akGodina), java.sql.Types.SMALLINT);
      ps.setValueFromString(2, Integer.toString(sifSmjer), java.sql.Types.SMALLINT);
      ps.setValueFromString(3, Integer.toString(sifVU), java.sql.Types.INTEGER);
      dbc.open(ps, new WrapperField[] { sifPred, nazPred, jmbag, prezStud, imeStud });
    } finally {
      ps.close();
    }
    // Holds the formatted code of the course whose group is open. It starts as null, so the first
    // row always opens a group.
    String zadnji = null;
    int rbr = 0;
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      if (!sifPred.getFormatted().equals(zadnji)) {
        // Asks for five lines of room before the group heading, which covers the blank line,
        // heading, column titles, rule and a first student.
        needLines(5);
        println();
        setFont(podebljani);
        println("Predmet: " + sifPred.getFormatted().trim() + " " + nazPred.getString().trim());
        setFont(tekst);
        printcol(1, "Rbr.", 4, 1);
        printcol(6, "JMBAG", 12, 1);
        printcol(19, "Prezime", 25, 1);
        printcol(45, "Ime", 25, 1);
        println();
        println(0.05, 4097);
        zadnji = sifPred.getFormatted();
        rbr = 0;
      }
      // Numbering restarts for each course, so three students under one course print 1., 2., 3.
      // and the next course starts again at 1.
      printcol(1, ++rbr + ".", 4, 4);
      printcol(6, jmbag, 12, 1);
      printcol(19, prezStud, 25, 1);
      printcol(45, imeStud, 25, 1);
      println();
      procesRow();
    }
    // finishReport runs even when the query returns no rows, leaving only the header and year
    // line.
    finishReport();
    return true;
  }
}
