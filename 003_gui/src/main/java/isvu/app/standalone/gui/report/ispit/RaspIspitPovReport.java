/*
 * Prints committee or appeal exam terms from the given cursor, skipping rows whose term code is
 * not in oznaceni. For each printed term it writes the date, time and place, then optionally the
 * committee members, then the assigned students. Both lists come from queries run through otvori
 * with the current term code. Type 1 takes its options from the notice dialog, other types from
 * the examiner dialog, and the notice can end with the paper inspection term.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFooter;
import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.app.standalone.gui.report.OdabirIspisaDialog;
import isvu.db.wrapper.basic.TerminPokazPismeniWrapper;
import isvu.db.wrapper.ispit.TerminIspitPovWrapper;

import java.awt.Font;
import java.sql.SQLException;
import java.util.Set;

/**
 * Raspored ispita pred povjerenstvom ("K") ili ispita po žalbi ("Ž") za označene termine:
 * datum, sat i mjesto termina, članovi povjerenstva i raspoređeni studenti; za oglas (1) ili
 * za ispitivače (2, s prostorom za ocjenu). Uz oglas se ispisuje i termin uvida u pismeni ispit.
 */
public class RaspIspitPovReport extends IsvuFreeReport {

  private final TerminIspitPovWrapper termin;
  private final DbCursor dbc;
  private final Set<?> oznaceni;
  private final TerminPokazPismeniWrapper pokaz;
  private final Font tekst = new Font("Helvetica", Font.PLAIN, 10);
  private final Font podebljani = new Font("Helvetica", Font.BOLD, 10);

  public RaspIspitPovReport(TerminIspitPovWrapper termin, DbCursor dbc, Set<?> oznaceni, String vrsta,
      TerminPokazPismeniWrapper pokaz) {
    // A vrsta of "Ž" picks the appeal title; any other value, null included, picks the committee
    // title.
    super("Ž".equals(vrsta) ? "Raspored ispita po žalbi" : "Raspored ispita pred povjerenstvom");
    this.termin = termin;
    this.dbc = dbc;
    this.oznaceni = oznaceni;
    this.pokaz = pokaz;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, getNaslov());
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  public RaspIspitPovReport(TerminIspitPovWrapper termin, DbCursor dbc, Set<?> oznaceni, String vrsta) {
    // Here pokaz stays null, so the inspection line is never printed.
    this(termin, dbc, oznaceni, vrsta, null);
  }

  /**
   * @param tipReport 1 oglas, 2 za ispitivače
   */
  public boolean prirediReport(int tipReport) throws SQLException {
    String prefiks = tipReport == 1 ? RaspIspitPovOglasDialog.PREFIKS : RaspIspitPovIspitivacDialog.PREFIKS;
    boolean mbr = OdabirIspisaDialog.isOdabrano(prefiks,
        tipReport == 1 ? RaspIspitPovOglasDialog.LOKALNI_MBR : RaspIspitPovIspitivacDialog.LOKALNI_MBR);
    // Type 2 always lists the committee; for other types the notice option decides. Grade space is
    // printed only for type 2.
    boolean povjerenstvo = tipReport == 2
        || OdabirIspisaDialog.isOdabrano(prefiks, RaspIspitPovOglasDialog.POVJERENSTVO);
    boolean ocjena = tipReport == 2 && OdabirIspisaDialog.isOdabrano(prefiks, RaspIspitPovIspitivacDialog.OCJENA);
    int tekuci = dbc.getCurrentPosition();
    // The four fields are shared by both queries. The committee query fills only a, and the
    // student query overwrites all four, so the committee must be printed in full before the
    // student query is opened.
    CharField a = new CharField(), b = new CharField(), c = new CharField(), d = new CharField();
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      // oznaceni is probed with the value returned by getInteger, so its elements must be of that
      // type to match.
      if (!oznaceni.contains(termin.sifTerminIspitPov.getInteger())) continue;
      needLines(6);
      setFont(podebljani);
      println("Dana " + termin.datumIspit.getFormatted() + " u " + termin.satIspitOd.getString().trim()
          + (termin.opisMjestoIspitPov.isNull() ? "" : ", " + termin.opisMjestoIspitPov.getString().trim()));
      setFont(tekst);
      if (povjerenstvo) {
        DbCursor clanovi = otvori("SELECT getOsobaTitula(d.oznOsoba, g.sifVU, 0, 0), '', '', '' FROM djelIspitPov d,"
            + " terminIspitPov t, ispitGrupa g WHERE d.sifTerminIspitPov = ? AND t.sifTerminIspitPov = d.sifTerminIspitPov"
            + " AND g.sifIspitGrupa = t.sifIspitGrupa ORDER BY d.rbrIspitPov", a, b, c, d);
        println("Povjerenstvo:");
        for (int k = 1; k <= clanovi.getRowCount(); k++) {
          clanovi.fetchAbsolute(k);
          println("   " + k + ". " + a.getString().trim());
        }
      }
      // The fields are filled as follows: a is the JMBAG, b is surname and name, c is the old
      // student number and d is the subject name, ordered by surname and then name.
      DbCursor studenti = otvori("SELECT s.JMBAG, TRIM(stud.prezStud) || ', ' || TRIM(stud.imeStud), studVU.mbrStudStari,"
          + " pred.nazPred FROM studIspitPov s JOIN studOP stud ON stud.JMBAG = s.JMBAG JOIN vpred pred ON pred.sifPred = s.sifPred"
          + " LEFT OUTER JOIN studVUOP studVU ON studVU.JMBAG = s.JMBAG AND studVU.sifVU = pred.sifVU"
          + " WHERE s.sifTerminIspitPov = ? ORDER BY stud.prezStud, stud.imeStud", a, b, c, d);
      println("Studenti:");
      for (int s = 1; s <= studenti.getRowCount(); s++) {
        studenti.fetchAbsolute(s);
        printcol(1, s + ".", 5, 4);
        printcol(7, a, 12, 1);
        // Names start at 20, or at 31 when the local number takes a 10-wide column. The subject is
        // placed 31 after the name start and the grade space 62 after it: 51 and 82 without the
        // number, 62 and 93 with it.
        int kol = 20;
        if (mbr) {
          printcol(kol, c, 10, 1);
          kol += 11;
        }
        printcol(kol, b, 30, 1);
        printcol(kol + 31, d, 30, 1);
        if (ocjena) printcol(kol + 62, "Ocjena: ______", 14, 1);
        println();
      }
      println();
      procesRow();
    }
    // The inspection line is added only for the notice, when a pokaz was given and its date is
    // set. A value of "D" in samoNegativne appends the negative-grade note.
    if (tipReport == 1 && pokaz != null && !pokaz.datumPokaz.isNull()) {
      setFont(podebljani);
      println("Uvid u pismeni ispit: " + pokaz.datumPokaz.getFormatted() + " u " + pokaz.satPokaz.getString().trim()
          + (pokaz.opisMjestoPokaz.isNull() ? "" : ", " + pokaz.opisMjestoPokaz.getString().trim())
          + ("D".equals(pokaz.samoNegativne.getString().trim()) ? " (samo za studente s negativnom ocjenom)" : ""));
    }
    if (tekuci > 0) dbc.fetchAbsolute(tekuci);
    finishReport();
    // Returns false when no term was marked, since the loop then never reaches procesRow.
    return getRowCount() > 0;
  }

  /** Upit s jednim parametrom (šifra termina) u četiri polja. */
  private DbCursor otvori(String sql, WrapperField a, WrapperField b, WrapperField c, WrapperField d) throws SQLException {
    // The term code is bound as the only parameter, so each query must have exactly one
    // placeholder. The statement is closed in the finally block even if prepare or open throws,
    // and the returned cursor is left open.
    DbCursor k = new DbCursor();
    DbPreparedStatement ps = new DbPreparedStatement();
    try {
      ps.prepareStatement(sql);
      ps.setValueFromWrapperField(1, termin.sifTerminIspitPov);
      k.open(ps, new WrapperField[] { a, b, c, d });
    } finally {
      ps.close();
    }
    return k;
  }
}
