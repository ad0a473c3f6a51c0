/*
 * Lists, for one given date, the written and oral exam slots of students registered for the
 * subjects of an exam group. dohvati builds a UNION query over the written and oral schedule
 * tables and limits it to students returned by a subquery on ispit and predIspitGrupa. It opens
 * the result on the shared cursor dbc. ispisi then walks the cursor and prints a bold heading each
 * time the JMBAG changes. preview prints the group line, runs both methods and shows the result.
 * KolizijaRasporedSumarnoReport overrides ispisi and reads the same fields.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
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
 * Ispitne obveze na zadani datum studenata prijavljenih za predmete ispitne grupe (svih ili
 * samo neraspoređenih na termine grupe): za svakog studenta termini pismenih i usmenih ispita
 * na koje je raspoređen toga dana.
 */
public class KolizijaRasporedReport extends IsvuFreeReport {

  protected final IntegerField sifIspitGrupa;
  protected final DateField datumRok, datum;
  protected final CharField vrstaIspita;
  /**
   * Only the value "N" changes the query: it keeps only students who have no slot in the chosen
   * schedule table.
   */
  protected final String grupaStudenata;
  protected final ClassicFormFrame frame;

  /** Redak obveze: JMBAG, prezime i ime, vrsta, predmet, sat. */
  protected final CharField jmbag = new CharField(), student = new CharField(), vrsta = new CharField(),
      predmet = new CharField(), sat = new CharField();
  protected final DbCursor dbc = new DbCursor();

  protected final Font tekst = new Font("Helvetica", Font.PLAIN, 9);
  protected final Font podebljani = new Font("Helvetica", Font.BOLD, 9);

  public KolizijaRasporedReport(String naslov, IntegerField sifIspitGrupa, DateField datumRok, CharField vrstaIspita,
      String grupaStudenata, DateField datum, ClassicFormFrame frame) {
    super(naslov);
    this.sifIspitGrupa = sifIspitGrupa;
    this.datumRok = datumRok;
    this.vrstaIspita = vrstaIspita;
    this.grupaStudenata = grupaStudenata;
    this.datum = datum;
    this.frame = frame;
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, naslov);
    setHeaderPrinting(false);
    IsvuFooter.setIsvuFooter(this);
  }

  /**
   * Obveze studenata grupe na zadani datum, po studentu.
   */
  protected void dohvati() throws SQLException {
    // vrstaIspita "U" selects the oral schedule for the "N" filter; any other value selects the
    // written schedule.
    String raspored = "U".equals(vrstaIspita.getString().trim()) ? "studRaspUsmeni" : "studRaspPismeni";
    // The subquery appears in both halves of the UNION, so the group code is bound twice. Each
    // half takes its date first, which gives the binding order date, group, date, group below.
    String studenti = " SELECT ispit.JMBAG FROM ispit, predIspitGrupa WHERE predIspitGrupa.sifIspitGrupa = ?"
        + " AND ispit.sifPred = predIspitGrupa.sifPred AND ispit.datumRok = predIspitGrupa.datumRok"
        + " AND ispit.oznVrstaRok = predIspitGrupa.oznVrstaRok"
        + ("N".equals(grupaStudenata) ? " AND NOT EXISTS (SELECT * FROM " + raspored + " r WHERE r.JMBAG = ispit.JMBAG"
            + " AND r.sifPred = ispit.sifPred AND r.datumRok = ispit.datumRok)" : "");
    // Both halves return the same five columns, in the order of jmbag, student, vrsta, predmet and
    // sat. ORDER BY 2, 1, 5 sorts by name, then JMBAG, then start time, which keeps each student's
    // rows together for ispisi. UNION also drops rows that are identical in every column.
    String sql = "SELECT s.JMBAG, TRIM(stud.prezStud) || ' ' || TRIM(stud.imeStud), 'pismeni', pred.nazPred, t.satIspitOd"
        + " FROM studRaspPismeni s, terminPismeni t, vpred pred, studOP stud"
        + " WHERE t.sifTerminPismeni = s.sifTerminPismeni AND t.datumIspit = ? AND pred.sifPred = s.sifPred"
        + " AND stud.JMBAG = s.JMBAG AND s.JMBAG IN (" + studenti + ")"
        + " UNION SELECT s.JMBAG, TRIM(stud.prezStud) || ' ' || TRIM(stud.imeStud), 'usmeni', pred.nazPred, t.satIspitOd"
        + " FROM studRaspUsmeni s, terminUsmeni t, vpred pred, studOP stud"
        + " WHERE t.sifTerminUsmeni = s.sifTerminUsmeni AND t.datumIspit = ? AND pred.sifPred = s.sifPred"
        + " AND stud.JMBAG = s.JMBAG AND s.JMBAG IN (" + studenti + ")"
        + " ORDER BY 2, 1, 5";
    DbPreparedStatement ps = new DbPreparedStatement();
    try {
      ps.prepareStatement(sql);
      ps.setValueFromWrapperField(1, datum);
      ps.setValueFromWrapperField(2, sifIspitGrupa);
      ps.setValueFromWrapperField(3, datum);
      ps.setValueFromWrapperField(4, sifIspitGrupa);
      dbc.open(ps, new WrapperField[] { jmbag, student, vrsta, predmet, sat });
    } finally {
      ps.close();
    }
  }

  /** Ispis po studentu. */
  protected void ispisi() throws SQLException {
    // Starts as null so the first row always gets a heading.
    String zadnji = null;
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      // Compares the untrimmed JMBAG text, the same form that is stored in zadnji.
      if (!jmbag.getString().equals(zadnji)) {
        needLines(3);
        setFont(podebljani);
        println();
        println(jmbag.getString().trim() + "  " + student.getString().trim());
        zadnji = jmbag.getString();
      }
      setFont(tekst);
      printcol(5, sat, 8, 1);
      printcol(14, vrsta, 10, 1);
      printcol(25, predmet, 60, 1);
      println();
    }
  }

  public void preview() {
    try {
      setFont(tekst);
      println("Ispitna grupa: " + sifIspitGrupa.getFormatted().trim() + "   rok: " + datumRok.getFormatted()
          + ("N".equals(grupaStudenata) ? "   (neraspoređeni studenti)" : ""));
      dohvati();
      // With no rows this note is printed and the base ispisi prints nothing; the summary subclass
      // still prints its column titles.
      if (dbc.getRowCount() == 0) println("Studenti grupe nemaju drugih ispitnih obveza toga dana.");
      ispisi();
      finishReport();
    } catch (SQLException e) {
      // SQL errors go to the frame and the preview is skipped.
      frame.setMessage(e);
      return;
    }
    super.preview();
  }
}
