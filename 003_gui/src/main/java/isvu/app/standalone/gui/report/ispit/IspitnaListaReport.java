/*
 * Builds the printed exam list for one subject and exam term. dohvatiStudente queries ispit for
 * the students on that term and binds each row into polja through the shared cursor dbc.
 * prirediReport then prints a heading, a row of column titles and one line per student. The
 * columns shown come from getStupci, which subclasses override. Their order and widths come from
 * IspitnaListaDialog.STUPCI, whose row index also selects the matching entry in polja. preview
 * builds the list only while the report's getRowCount is zero.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;

import java.awt.Font;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * Ispitna lista predmeta za rok: prijavljeni studenti s odabranim stupcima
 * (IspitnaListaDialog), po prezimenu i imenu.
 */
public class IspitnaListaReport extends IsvuFreeReport {

  protected final IntegerField sifPred;
  protected final CharField kratPred, nazPred, oznVrstaRok;
  protected final DateField datumRok;
  protected final ClassicFormFrame frame;

  /** Polja retka redom stupaca IspitnaListaDialog.STUPCI (potpis nema polje). */
  protected final WrapperField[] polja = { new CharField(), new CharField(), new CharField(), new SmallintField(),
      new CharField(), new CharField(), new DateField(), new CharField() };
  /**
   * Shared by dohvatiStudente and the print loops. After open, each fetchAbsolute fills polja with
   * the values of that row.
   */
  protected final DbCursor dbc = new DbCursor();

  private final Font helveticaPlain_9 = new Font("Helvetica", Font.PLAIN, 9);
  private final Font helveticaBold_9 = new Font("Helvetica", Font.BOLD, 9);

  public IspitnaListaReport(String naslov, IntegerField sifPred, CharField kratPred, CharField nazPred,
      DateField datumRok, CharField oznVrstaRok, ClassicFormFrame frame) {
    super(naslov);
    this.sifPred = sifPred;
    this.kratPred = kratPred;
    this.nazPred = nazPred;
    this.datumRok = datumRok;
    this.oznVrstaRok = oznVrstaRok;
    this.frame = frame;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, naslov);
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  /** Stupci koji se ispisuju. */
  protected List<String> getStupci() {
    return IspitnaListaDialog.getOdabraniStupci();
  }

  /**
   * Dohvaća prijavljene studente roka (ispit) s podacima za sve stupce.
   */
  protected void dohvatiStudente() throws SQLException {
    DbPreparedStatement ps = new DbPreparedStatement();
    try {
      // The eight selected columns match polja one-to-one in STUPCI order, so adding a column
      // means changing the query, polja and STUPCI together. Rows are sorted by surname, first
      // name, then JMBAG.
      ps.prepareStatement("SELECT ispit.JMBAG, TRIM(stud.prezStud) || ', ' || TRIM(stud.imeStud), studVU.mbrStudStari,"
          + " ispit.rbrIzlaz, vratiLokalnuOcjenu(ispit.sifOcjenaPismeni, ispit.sifVU),"
          + " vratiLokalnuOcjenu(ispit.sifOcjenaUsmeni, ispit.sifVU), ispit.datumIspit,"
          + " getOsobaTitula(ispit.oznDjelUsmeni, ispit.sifVU, 0, 0)"
          + " FROM ispit, studVUOP studVU, studOP stud"
          + " WHERE ispit.sifPred = ? AND ispit.datumRok = ? AND ispit.oznVrstaRok = ?"
          + " AND studVU.JMBAG = ispit.JMBAG AND studVU.sifVU = ispit.sifVU AND stud.JMBAG = ispit.JMBAG"
          + " ORDER BY stud.prezStud, stud.imeStud, ispit.JMBAG");
      // Bound in placeholder order: subject, term date, term kind.
      ps.setValueFromWrapperField(1, sifPred);
      ps.setValueFromWrapperField(2, datumRok);
      ps.setValueFromWrapperField(3, oznVrstaRok);
      dbc.open(ps, polja);
    } finally {
      // The statement is closed in finally whether or not the cursor opened; later code reads only
      // from dbc.
      ps.close();
    }
  }

  /** Širina odabranih stupaca u stupcima mreže (s rednim brojem). */
  protected int sirinaStupaca() {
    // Starts at 5 for the number column and adds each selected width plus one gap. For the
    // defaults the total is 5 + 13 + 31 + 6 + 21 = 76.
    int s = 5;
    for (Object[] st : IspitnaListaDialog.STUPCI) {
      if (getStupci().contains(st[0])) s += (Integer) st[3] + 1;
    }
    return s;
  }

  /**
   * Dohvaća podatke i slaže listu.
   *
   * @return false ako odabrani stupci ne stanu u jedan redak
   */
  public boolean prirediReport() throws SQLException {
    // Checked before any query runs: if the total grid width times KOLONA is wider than the
    // printable line, the method returns false and nothing is printed.
    if (sirinaStupaca() * KOLONA > getMaxCurrentLineWidthInches()) return false;
    dohvatiStudente();
    setFont(helveticaBold_9);
    print("Predmet: " + sifPred.getFormatted().trim() + " " + kratPred.getString().trim() + " " + nazPred.getString().trim());
    println();
    println("Datum roka: " + datumRok.getFormatted() + "   Broj prijavljenih: " + dbc.getRowCount());
    println();
    List<String> stupci = getStupci();
    // The number title takes grid columns 1 to 4. Data columns start at 6 and each one moves the
    // position on by its width plus one, e.g. JMBAG at 6 and student at 19.
    printcol(1, "Rbr.", 4, 1);
    int kol = 6;
    for (Object[] st : IspitnaListaDialog.STUPCI) {
      if (!stupci.contains(st[0])) continue;
      printcol(kol, (String) st[2], (Integer) st[3], 1);
      kol += (Integer) st[3] + 1;
    }
    println();
    println(0.01, 4097);
    setFont(helveticaPlain_9);
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      printcol(1, i + ".", 4, 4);
      kol = 6;
      for (int s = 0; s < IspitnaListaDialog.STUPCI.length; s++) {
        Object[] st = IspitnaListaDialog.STUPCI[s];
        if (!stupci.contains(st[0])) continue;
        // Only potpis, at index 8, has no polja entry; it prints a blank line for signing instead.
        if (s < polja.length) {
          printcol(kol, polja[s], (Integer) st[3], 1);
        } else {
          printcol(kol, "____________________", (Integer) st[3], 1);
        }
        kol += (Integer) st[3] + 1;
      }
      println();
      procesRow();
    }
    finishReport();
    return true;
  }

  public void preview() {
    if (getRowCount() == 0) {
      try {
        // A false result means the columns do not fit, and preview returns without showing
        // anything.
        if (!prirediReport()) return;
      } catch (SQLException e) {
        // SQL errors go to the frame's message area and stop the preview.
        frame.setMessage(e);
        return;
      }
    }
    super.preview();
  }
}
