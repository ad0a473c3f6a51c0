/*
 * Builds a printed schedule of students for the selected, published oral exam sessions held in the
 * session cursor. The report comes in two forms: type 1 is the public schedule, with optional
 * grades, examiner names, local student numbers and two columns; type 2 is a per-examiner list
 * with blank grade slots, attempt counts and exemption marks. prirediReport works in two passes.
 * The first pass opens one student cursor per session and measures name and number widths to size
 * the columns. The second pass sends each student row through outputToReport, and onEveryRow
 * prints it using the shared counters rbrStud, currStud, setStud and rbrTermin. Type 2 re-sorts
 * the session cursor by examiner and restores its order and position at the end.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.util.StringWrapping;
import hr.fer.zpm.common.Utilities;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;
import isvu.db.wrapper.basic.TerminPokazPismeniWrapper;
import isvu.db.wrapper.ispit.PredIspitGrupaUsmeniWrapper;
import isvu.db.wrapper.ispit.TerminUsmeniWrapper;

import java.awt.Font;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Report za ispis rasporeda studenata po terminima usmenog ispita.
 * Report se koristi za :
 * 1. Raspored za usmeni ispit (oglas), po grupama ili po ispitivacima.
 * 2. Ispis za pojedinog ispitivaca, s ocjenama i brojem izlazaka studenata.
 */
public class RaspUsmeniReport
    extends IsvuFreeReport {

  /**
   * Static fields shared by every instance. Most are bound by position to the student query
   * columns through studFields.
   */
  private static IntegerField sifTerminUsmeni = new IntegerField();
  private static CharField JMBAG = new CharField();

  private static CharField imeStud = new CharField();
  private static CharField prezStud = new CharField();

  /**
   * Fetched as the written grade. onEveryRow replaces it with the exemption grade when the student
   * is exempt from the written part and has no written grade of their own.
   */
  private static CharField ocjenaPismeni = new CharField();
  /**
   * Not part of studFields, so it is never fetched. onEveryRow sets it for each row from
   * ocjenaOslob.
   */
  private static CharField ocjenaUsmeni = new CharField();

  private static CharField oznPismeni = new CharField();

  private static IntegerField sifPred = new IntegerField();
  private static CharField oslobDioIspit = new CharField();
  private static CharField ocjenaOslob = new CharField();

  /**
   * Holds the constant 0 in the type 1 query and ispit.rbrIzlaz in the type 2 query.
   */
  private static IntegerField brojIzlaz = new IntegerField();
  private static CharField mbrStudStari = new CharField();

  /**
   * The order must match the SELECT column order in prirediStudUpit, column for column, ten in
   * all.
   */
  private WrapperField[] studFields;
  private String studUpit;
  /**
   * Set by openPredmet to "D" if any subject of the exam group has a written part, otherwise "N".
   * It chooses the type 2 grade heading and when an oral exemption grade is shown.
   */
  private String oznPismeniIspitGrupa;

  /**
   * Either 1 or 2. It is set on every prirediReport call and branched on throughout.
   */
  private int tipReport;
  /**
   * One-based position of the student in the session's alphabetically sorted list. It is printed
   * as the row number.
   */
  private int rbrStud;
  /**
   * Counts the sessions printed so far, starting at 1. It is shown as the group number and tells
   * whether a session is the first.
   */
  private int rbrTermin;
  /**
   * How many students of the current session have been output so far. A value of 1 marks the first
   * row, which prints the session headings.
   */
  private int currStud;
  /**
   * Number of students in the current session's cursor.
   */
  private int setStud;

  /**
   * Column widths for names and local numbers, in the same units as the print positions. They are
   * set for all sessions in type 1 and per examiner in type 2.
   */
  private double maxIime;
  private double maxImbr;

  /**
   * Examiner code of the previously printed session. Type 2 starts a new examiner heading when it
   * changes.
   */
  private String stariIspitivac = null;

  private Font helveticaPlain_9 = new Font("Helvetica", Font.PLAIN, 9);
  private Font helveticaPlain_10 = new Font("Helvetica", Font.PLAIN, 10);
  private Font helveticaBold_10 = new Font("Helvetica", Font.BOLD, 10);
  private Font helveticaBold_12 = new Font("Helvetica", Font.BOLD, 12);
  private Font helveticaItalic_10 = new Font("Helvetica", Font.ITALIC, 10);

  private TerminUsmeniWrapper terminUsmeni;
  private TerminPokazPismeniWrapper terminPokazPismeni;
  private PredIspitGrupaUsmeniWrapper predIspitGrupaUsmeni;
  private Object[] predIspitGrupaUsmeniFetchFields;
  private DbCursor dbc;
  private DbCursor dbcStud;
  private DbCursor dbcPredmet;
  /**
   * Codes of the sessions the user selected. Sessions not in it are skipped in every pass.
   */
  private Set selectedSet;

  private String tekst;
  CharField danUTjednu = new CharField();
  private boolean ispisOcjena;
  private boolean ispisIspitivac;
  private boolean ispisLokalniMbr;
  private boolean ispis2kolone;
  private boolean ispisCrta;

  private String nazRepOrgJed;

  /**
   * Caches title strings by examiner code so the title is not fetched again for each session.
   */
  private Map titulaMap;
  /**
   * Type 2 caches of the raw maximum widths, keyed by examiner code.
   */
  private Map maxImeMap;
  private Map maxMbrMap;
  /**
   * Maps a session code to an Oslob holding that session's exemption flags. It is filled only for
   * type 2.
   */
  private Map oslobMap;

  /**
   * One entry per row of the session cursor, at index row minus 1. Skipped sessions hold 0 so the
   * indices stay aligned.
   */
  private List maxImeList;
  private List maxMbrList;

  /**
   * Horizontal print positions of the columns. They are derived from the widths in prirediReport
   * and recomputed per session in type 2.
   */
  private double pozRbr, pozJMBAG, pozMbr, pozIme, pozOcjena;

  /**
   * Holds the two values of imaOslobDioIspitTerminUsmeni for a session, for the written ('P') and
   * oral ('U') parts. onEveryRow treats the value 1 as meaning a note is printed.
   */
  private class Oslob {
    public Integer oslobPismeni;
    public Integer oslobUsmeni;

    public Oslob(Integer oslobPismeni, Integer oslobUsmeni) {
      this.oslobPismeni = oslobPismeni;
      this.oslobUsmeni = oslobUsmeni;
    }
  }
  private DbCursor dbcOslob;

  /**
   * Only prepares the subject wrapper and stores its inputs. No query runs until prirediReport.
   */
  public RaspUsmeniReport(TerminUsmeniWrapper terminUsmeni, DbCursor dbc, Set set,
                          TerminPokazPismeniWrapper terminPokazPismeni) {
    super("");

    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // The expansion to rok and rok.pred is needed because openPredmet and ispisPredmeta read
    // rok.oznPismeni and rok.pred fields.
    rwec.setAttachPattern("/predIspitGrupa/rok|/predIspitGrupa/rok/pred");
    predIspitGrupaUsmeni = new PredIspitGrupaUsmeniWrapper(rwec);

    predIspitGrupaUsmeni.setOrderBy(new WrapperField[] {predIspitGrupaUsmeni.rok.pred.nazPred,
                                    predIspitGrupaUsmeni.sifPred}, new String[] {"ASC", "ASC"});
    // Fetch list for the subject query: the wrapper itself, the subject, and the rok written-part
    // flag.
    predIspitGrupaUsmeniFetchFields = new Object[] {predIspitGrupaUsmeni,
        predIspitGrupaUsmeni.rok.pred, predIspitGrupaUsmeni.rok.oznPismeni};

    this.terminUsmeni = terminUsmeni;
    this.dbc = dbc;
    selectedSet = set;
    this.terminPokazPismeni = terminPokazPismeni;
    titulaMap = new HashMap();
    maxImeMap = new HashMap();
    maxMbrMap = new HashMap();
    oslobMap = new HashMap();
  }

  /**
   * Hands the currently fetched student row to the base report's row processing.
   */
  public void outputToReport() throws SQLException {
    super.procesRow();
  }

  /**
   * Builds the whole report and always returns true. It leaves the session cursor in its original
   * order and at its original position.
   */
  public boolean prirediReport(int pTipReport) throws SQLException {
    // Clears the caches so a repeated call does not reuse titles, widths or exemption flags from
    // an earlier run.
    titulaMap.clear();
    maxImeMap.clear();
    maxMbrMap.clear();
    oslobMap.clear();

    tipReport = pTipReport;

    studFields = new WrapperField[] {
        JMBAG, imeStud, prezStud, ocjenaPismeni, oznPismeni,
        sifPred, oslobDioIspit, ocjenaOslob, brojIzlaz, mbrStudStari
    };

    // Saved before any sorting so the original position can be restored at the end.
    int currTermin = dbc.getCurrentPosition();

    ispisOcjena = false;
    ispisIspitivac = false;
    ispisLokalniMbr = false;
    ispis2kolone = false;
    ispisCrta = false;

    // Must run before getNazRepOrgJed, which reads predIspitGrupaUsmeni.sifPred from the last
    // subject row fetched here. The header built later uses nazRepOrgJed.
    openPredmet();
    nazRepOrgJed = getNazRepOrgJed();
    setMargin(new Margin(1.67, 0.7, 0.5, 0.5));

    ArrayList studDbcList = new ArrayList();
    maxImeList = new ArrayList();
    maxMbrList = new ArrayList();
    // Type 1 options come from the saved dialog properties, and only the exact string "true"
    // enables one.
    if (tipReport == 1) {
      String valIspitivac = UserPropertyManager.getUserProperty("raspUsmeniOglasDialog.ispitivac");
      if (valIspitivac.equals("true"))
        ispisIspitivac = true;
      String valOcjena = UserPropertyManager.getUserProperty("raspUsmeniOglasDialog.ocjena");
      if (valOcjena.equals("true"))
        ispisOcjena = true;
      String valDvijeKolone = UserPropertyManager.getUserProperty("raspUsmeniOglasDialog.dvijeKolona");
      if (valDvijeKolone.equals("true"))
        ispis2kolone = true;
      String valIspisLokalniMbr = UserPropertyManager.getUserProperty("raspUsmeniOglasDialog.lokalniMbr");
      if (valIspisLokalniMbr.equals("true"))
        ispisLokalniMbr = true;
    }
    else if (tipReport == 2) {
      // Type 2 always prints grades and examiners. Only local numbers and separator lines are
      // optional.
      ispisOcjena = true;
      ispisIspitivac = true;
      ispisLokalniMbr = false;
      String valIspisLokalniMbr = UserPropertyManager.getUserProperty("raspUsmeniIspitivacDialog.lokalniMbr");
      if (valIspisLokalniMbr.equals("true"))
        ispisLokalniMbr = true;
      String valIspisCrta = UserPropertyManager.getUserProperty("raspUsmeniIspitivacDialog.crta");
      if (valIspisCrta.equals("true"))
        ispisCrta = true;
      // Sorting by examiner, then date, then start time keeps each examiner's sessions together.
      // The stariIspitivac comparison in onEveryRow depends on this to print each examiner heading
      // once.
      List newSortList = new ArrayList();
      List newDirectionList = new ArrayList();
      newSortList.add(terminUsmeni.oznOsoba);
      newSortList.add(terminUsmeni.datumIspit);
      newSortList.add(terminUsmeni.satIspitOd);
      newDirectionList.add("ASC");
      newDirectionList.add("ASC");
      newDirectionList.add("ASC");
      dbc.sortCursor(newSortList, newDirectionList);
      // Only type 2 prints exemption notes, so only it loads the flags.
      openOslob();
    }

    definirajHeader();

    setStud = 0;
    currStud = 0;
    rbrTermin = 1;
    // Widths are measured with this font, so it must be set before the measuring loop.
    setFont(helveticaPlain_10, 11, 2);
    // First pass: for each session row, a student cursor plus name and number widths are added at
    // index i-1. Unprinted sessions get an unopened cursor and zero widths so the second pass and
    // the per-examiner lookups can index by row.
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      dbcStud = new DbCursor();
      int maxPime = 0;
      int maxPmbr = 0;
      if (terminUsmeni.objavRaspUsmeni.getString().equals("N"))
      {
        studDbcList.add(dbcStud);
        maxImeList.add(new Integer(maxPime));
        maxMbrList.add(new Integer(maxPmbr));
      }
      else
      {
        if (selectedSet.contains(terminUsmeni.sifTerminUsmeni.getInteger()) == false || terminUsmeni.objavRaspUsmeni.getString().equals("N")) {
          studDbcList.add(dbcStud);
          maxImeList.add(new Integer(maxPime));
          maxMbrList.add(new Integer(maxPmbr));
          continue;
        }
        // prirediStudUpit reads the session code from the row just fetched, so it must follow
        // fetchAbsolute.
        prirediStudUpit();

        dbcStud.openAndRelease(studUpit, studFields);
        studDbcList.add(dbcStud);
        int pomPime, pomPmbr;

        for (int j = 1; j <= dbcStud.getRowCount(); j++) {
          dbcStud.fetchAbsolute(j);
          // The width of "surname, name" as onEveryRow prints it.
          pomPime = StringWrapping.getStringWidth(prezStud.getString(), font) + StringWrapping.getStringWidth(imeStud.getString(), font) +
              StringWrapping.getStringWidth(", ", font);
          if (maxPime < pomPime)
            maxPime = pomPime;
          // Type 1 prints the local number in parentheses, so the parentheses are counted in the
          // width.
          if (tipReport == 1)
            pomPmbr = StringWrapping.getStringWidth("(" + mbrStudStari.getString() + ")", font);
          else
            pomPmbr = StringWrapping.getStringWidth(mbrStudStari.getString(), font);
          if (maxPmbr < pomPmbr)
            maxPmbr = pomPmbr;
        }
        maxImeList.add(new Integer(maxPime));
        maxMbrList.add(new Integer(maxPmbr));
      }
    }
    // Type 1 uses one width for all sessions, capped at 4.55. With local numbers the cap is 3.55
    // and the number width is clamped to 0.8–2.0; with two columns the cap is 1.74. For example, a
    // measured 5.0 with both options on ends at 1.74.
    if (tipReport == 1) {
      maxIime = getMaxIimeIspitGrupa();
      maxImbr = getMaxImbrIspitGrupa();
      if (maxIime > 4.55) {
        maxIime = 4.55;
      }
      if (ispisLokalniMbr == true) {
        if (maxIime > 3.55) {
          maxIime = 3.55;
        }
        if (maxImbr > 2.0) {
          maxImbr = 2.0;
        }
        else if(maxImbr < 0.8) {
          maxImbr = 0.8;
        }
      }
      if (ispis2kolone == true && maxIime > 1.74) {
          maxIime = 1.74;
      }
    }
    // Example: with local numbers, maxImbr 0.8 and maxIime 3.0, pozIme = 1.20 + 0.8 + 0.20 = 2.20
    // and pozOcjena = 2.20 + 3.0 + 0.15 = 5.35.
    pozRbr = 0;
    pozJMBAG = 0.36;
    pozMbr = 1.20;
    if (ispisLokalniMbr == true)
      pozIme = pozMbr + maxImbr + 0.20;
    else
      pozIme = pozMbr;
    pozOcjena = pozIme + maxIime + 0.15;
    // Second pass: prints the students of each selected, published session in cursor order.
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);

      if (terminUsmeni.objavRaspUsmeni.getString().equals("N"))
        continue;
      if (selectedSet.contains(terminUsmeni.sifTerminUsmeni.getInteger()) == false || terminUsmeni.objavRaspUsmeni.getString().equals("N")) {
        continue;
      }
      // Reuses the cursor opened in the first pass for this same row index.
      dbcStud = (DbCursor)studDbcList.get(i-1);
      setStud = dbcStud.getRowCount();
      // rbrTermin is not incremented here, so group numbers stay consecutive across empty
      // sessions.
      if (setStud == 0)
        continue; // Nema niti jednog studenta za ovaj termin

      if (ispis2kolone == true) {
        // pola is the left column's length, setStud/2 rounded up. For setStud = 5, pola = 3 and
        // rbrStud visits 1, 4, 2, 5, 3; for 4 it visits 1, 3, 2, 4. Odd currStud values fall in
        // the left column and even ones in the right.
        int pola = (setStud+1)/2;

        rbrStud = 1;
        currStud = 0;

        // naizmjenicno student iz lijeve i desne kolone
        while (rbrStud < setStud+1) {
          int jump = rbrStud;
          currStud++;
          dbcStud.fetchAbsolute(jump);
          outputToReport();
          if (rbrStud <= pola)
            rbrStud += pola;
          else {
            // After a right-column student, steps back to the next left one. Once that passes
            // pola, every student has been printed and the loop ends.
            rbrStud = rbrStud-pola+1;
            if (rbrStud > pola)
              rbrStud = setStud+1;
          }
        }
      }
      else {
        // Single column: students in query order, with currStud equal to rbrStud.
        rbrStud = 1;
        currStud = 0;
        for(; rbrStud < setStud+1; rbrStud++) {
          int jump = rbrStud;
          currStud++;
          dbcStud.fetchAbsolute(jump);
          outputToReport();
        }
      }
      // Advanced only after a session that printed at least one student.
      rbrTermin++;
      stariIspitivac = terminUsmeni.oznOsoba.getString();
    }

    finishReport();

    // Restores the session cursor's own ordering, which the type 2 sort replaced.
    if (tipReport == 2) {
      dbc.sortCursor(terminUsmeni.orderByWrapperFields, terminUsmeni.orderBySortDirection);
    }

    // The position was saved before the sort, so it refers again to the same row once the original
    // order is back.
    dbc.fetchAbsolute(currTermin);

    return true;
  }

  /**
   * Builds the student query for the session row currently fetched in dbc. The two variants differ
   * only in the ninth column, the constant 0 or ispit.rbrIzlaz, which fills brojIzlaz. Grades are
   * converted by vratiLokalnuOcjenu using the institution's org-unit code. Results are ordered by
   * surname, name and JMBAG, which sets the numbering and the two-column order.
   */
  public void prirediStudUpit() {
    if (tipReport == 1) {
      studUpit =
          "SELECT " +
          "studRaspUsmeni.JMBAG, " +
          "studOP.imeStud, " +
          "studOP.prezStud, " +
          " vratiLokalnuOcjenu(ispit.sifOcjenaPismeni, " + Globals.temUstanova.sifOrgJed.getValue() + "),"+
          " rok.oznPismeni, " +
          "studRaspUsmeni.sifPred, " +
          " getOslobDioIspit(studRaspUsmeni.sifPred, studRaspUsmeni.JMBAG, studRaspUsmeni.datumRok), " +
          " vratiLokalnuOcjenu(getOcjenaOslobDioIspit(studRaspUsmeni.sifPred, studRaspUsmeni.JMBAG, studRaspUsmeni.datumRok), " + Globals.temUstanova.sifOrgJed.getValue() + "), 0 ,"+
          " studVUOP.mbrStudStari" +
          " FROM studRaspUsmeni, studOP, studVUOP, ispit, rok" +
          " WHERE studRaspUsmeni.JMBAG = studOP.JMBAG" +
          " AND studRaspUsmeni.JMBAG = ispit.JMBAG" +
          " AND studRaspUsmeni.sifPred = ispit.sifPred" +
          " AND studRaspUsmeni.datumRok = ispit.datumRok" +
          " AND studOP.JMBAG = studVUOP.JMBAG" +
          " AND studVUOP.sifVU = ispit.sifVU" +
          " AND ispit.datumRok = rok.datumRok" +
          " AND ispit.sifPred = rok.sifPred" +
          " AND ispit.oznVrstaRok = rok.oznVrstaRok" +
          " AND studRaspUsmeni.sifTerminUsmeni = " + terminUsmeni.sifTerminUsmeni.getQuotedFormatted() +
          " ORDER BY studOP.prezStud, studOP.imeStud, studRaspUsmeni.JMBAG";
    }
    else {
      // Used for every tipReport other than 1.
      studUpit =
          "SELECT " +
          "studRaspUsmeni.JMBAG, " +
          "studOP.imeStud, " +
          "studOP.prezStud, " +
          " vratiLokalnuOcjenu(ispit.sifOcjenaPismeni, " + Globals.temUstanova.sifOrgJed.getValue() +"),"+
          " rok.oznPismeni, " +
          "studRaspUsmeni.sifPred, " +
          " getOslobDioIspit(studRaspUsmeni.sifPred, studRaspUsmeni.JMBAG, studRaspUsmeni.datumRok), " +
          " vratiLokalnuOcjenu(getOcjenaOslobDioIspit(studRaspUsmeni.sifPred, studRaspUsmeni.JMBAG, studRaspUsmeni.datumRok), " + Globals.temUstanova.sifOrgJed.getValue() +"), " +
          " ispit.rbrIzlaz,"+
          " studVUOP.mbrStudStari" +
          " FROM studRaspUsmeni, studOP, studVUOP, ispit, rok" +
          " WHERE studRaspUsmeni.JMBAG = studOP.JMBAG" +
          " AND studRaspUsmeni.JMBAG = ispit.JMBAG" +
          " AND studRaspUsmeni.sifPred = ispit.sifPred" +
          " AND studRaspUsmeni.datumRok = ispit.datumRok" +
          " AND ispit.datumRok = rok.datumRok" +
          " AND ispit.sifPred = rok.sifPred" +
          " AND ispit.oznVrstaRok = rok.oznVrstaRok" +
          " AND studOP.JMBAG = studVUOP.JMBAG" +
          " AND studVUOP.sifVU = ispit.sifVU" +
          " AND studRaspUsmeni.sifTerminUsmeni = " + terminUsmeni.sifTerminUsmeni.getQuotedFormatted() +
          " ORDER BY studOP.prezStud, studOP.imeStud, studRaspUsmeni.JMBAG";
    }
  }

  /**
   * Builds the page header from the institution names, a page counter, today's date, the reporting
   * unit name and a title that depends on the report type. The header-printing flag is switched on
   * only while these addHeader calls run.
   */
  private void definirajHeader() {
    setHeaderPrinting(true);

    setFont(helveticaPlain_10);
    setCurrentAlignment(1);
    addHeaderText(Globals.temUstanova.genOrgJed.nazOrgJed.getString());

    setFont(helveticaPlain_9);
    setCurrentAlignment(4);
    addHeaderText("Stranica {P}/{N}");
    addHeaderNewline(1);

    setFont(helveticaPlain_10);
    setCurrentAlignment(1);
    addHeaderText(Globals.temUstanova.nazOrgJed.getString());

    setFont(helveticaPlain_9);
    setCurrentAlignment(4);
    String datum = DateField.formatDateTime( (new Date()),"dd.MM.yyyy");
    addHeaderText(datum + " ");
    addHeaderNewline(1);

    setFont(helveticaPlain_10);
    setCurrentAlignment(1);
    addHeaderText(nazRepOrgJed);
    addHeaderNewline(2);

    setCurrentAlignment(2);
    setFont(helveticaBold_12);
    if (tipReport == 1) {
      addHeaderText("Raspored za usmeni ispit");
    }
    else {
      addHeaderText("Usmeni ispit");
    }

    println();
    setHeaderPrinting(false);
  }

  /**
   * Loads the subjects of the exam group of the session row that is current when called, ordered
   * by subject name. It is used for the heading and for oznPismeniIspitGrupa.
   */
  public void openPredmet() throws SQLException {
    dbcPredmet = new DbCursor();

    // Clears earlier query-by-example filters so only the exam group condition applies.
    predIspitGrupaUsmeni.clearQbeStrings();
    predIspitGrupaUsmeni.sifIspitGrupa.setQbeString(terminUsmeni.sifIspitGrupa.getString());
    dbcPredmet.openAndRelease(predIspitGrupaUsmeni.getQBEManager().makeQuery(
        predIspitGrupaUsmeniFetchFields, true), predIspitGrupaUsmeniFetchFields);

    // Starts at "N" and becomes "D" if at least one subject's rok has a written part.
    oznPismeniIspitGrupa = "N";
    for(int i = 1; i <= dbcPredmet.getRowCount(); i++){
      dbcPredmet.fetchAbsolute(i);
      if (predIspitGrupaUsmeni.rok.oznPismeni.getValue().equals("D"))
        oznPismeniIspitGrupa = "D";
    }

  }

  /**
   * Prints an intro line with the exam period date from the first subject row. Then it prints one
   * line per subject as name, optional short name and code. Type 1 adds the lead-in sentence for
   * the schedule, and the plain font is restored at the end.
   */
  public void ispisPredmeta() throws SQLException {
    setFont(helveticaBold_10, 11, 2);
    for (int i = 1; i <= dbcPredmet.getRowCount(); i++) {
      dbcPredmet.fetchAbsolute(i);
      if (i == 1) {
        tekst = "Usmeni ispit za rok " + predIspitGrupaUsmeni.datumRok.getFormatted() + ". iz predmeta";
        println(tekst);
        println(); // prazan red
      }

      String predKratSif;
      // A missing short name adds nothing, so no empty ", " appears.
      if (predIspitGrupaUsmeni.rok.pred.kratPred.isNull())
        predKratSif = "";
      else
        predKratSif = ", " + predIspitGrupaUsmeni.rok.pred.kratPred.getString();

      printcol(10, predIspitGrupaUsmeni.rok.pred.nazPred.getString() + predKratSif + " (" +
               predIspitGrupaUsmeni.sifPred.getValue() + ")", 70, 1);
      println();
    }

    if (tipReport != 2) {
      println();
      println("održat će se prema sljedećem rasporedu: ");
    }

    setFont(helveticaPlain_10, 11, 2);
  }

  /**
   * Prints a session heading: date, day name, start time, and either the room code or the
   * free-text place, plus the room's street when present. needLines(5) keeps the heading from
   * being stranded at the bottom of a page.
   */
  public void ispisTermina() throws SQLException {
    setFont(helveticaBold_10, 12, 1);
    println();
    setLineSpacing(2);
    needLines(5);
    tekst = "Dana " + terminUsmeni.datumIspit.getFormatted() + ". (" +
        Utilities.getDayName(terminUsmeni.datumIspit.getDate(), false, false) + ") " +
        " u " + terminUsmeni.satIspitOd.getFormatted() + " sati";

    if (!terminUsmeni.dvorana.oznDvorana.isNull())
      tekst += ", dvorana " + terminUsmeni.dvorana.oznDvorana.getValue();
    else
      tekst += ", " + terminUsmeni.opisMjestoUsmeni.getValue();
    if (!terminUsmeni.dvorana.ulicaBr.isNull()) {
      tekst += " (" + terminUsmeni.dvorana.ulicaBr.getValue() + ")";
    }
    tekst += ".";

    println(tekst);

    if (tipReport == 1) {
      // Type 1 labels the session with the examiner's title and name, or with the running group
      // number rbrTermin.
      if (ispisIspitivac)
        tekst =
            "Ispitivač: " + getOsobaTitula(terminUsmeni.oznOsoba,
                                           predIspitGrupaUsmeni.rok.pred.sifVU);
      else
        tekst = "Grupa " + rbrTermin;

      println(tekst);
    }
    println(0.05, 4097); // crta

    if (tipReport == 2) {
      // Type 2 sizes the columns per examiner. The name width is clamped to 2.0–3.5 and the number
      // width has a minimum of 0.8; for example, a measured 1.5 becomes 2.0. The positions are
      // recomputed before the column headings are printed.
      maxIime = getMaxIimeStudIspitivac(terminUsmeni.oznOsoba.getString());
      maxImbr = getMaxImbrStudIspitivac(terminUsmeni.oznOsoba.getString());

      if (maxIime > 3.5)
        maxIime = 3.5;
      else if (maxIime < 2.0)
        maxIime = 2.0;
      if (maxImbr < 0.8) {
        maxImbr = 0.8;
      }

      if (ispisLokalniMbr == true)
        pozIme = pozMbr + maxImbr + 0.20;
      else
        pozIme = pozMbr;
      pozOcjena = pozIme + maxIime + 0.15;

      setFont(helveticaPlain_10, 11, 2);
      printpos(pozJMBAG, "JMBAG", 6, 1);
      printpos(pozIme, "Student", 10, 1);
      if (ispisLokalniMbr == true)
        printpos(pozMbr, "Lokalni mbr.");
      String zagTekst;
      if (oznPismeniIspitGrupa.equals("D"))
        zagTekst = "Ocjena: pismeni; usmeni (broj izlazaka)";
      else
        zagTekst = "Ocjena: usmeni (broj izlazaka)";
      // The grade heading starts 0.7 left of the grade column so its longer text lines up over the
      // grade fields.
      printpos(pozOcjena-0.7, zagTekst, 40, 1);
      println();

      setFont(helveticaBold_10, 11, 2);
      println(0.05, 4097); // crta
    }
  }

  /**
   * Starts a type 2 examiner block with the examiner's title and name on their own line.
   */
  public void ispisIspitivaca() throws SQLException {
    setFont(helveticaBold_10, 11, 2);
    println();
    println(getOsobaTitula(terminUsmeni.oznOsoba, predIspitGrupaUsmeni.rok.pred.sifVU));
  }

  /**
   * The cache key is the formatted examiner code. A cached empty string counts as a miss, so it is
   * looked up again on each call.
   */
  public String getOsobaTitula(CharField oznOsoba, IntegerField sifUstanova) throws SQLException {
    String titula = (String) titulaMap.get(oznOsoba.getFormatted());
    if (titula == null || titula.equals("")) {
      titula = IsvuFunctions.getOsobaTitula(oznOsoba, sifUstanova);
      titulaMap.put(oznOsoba.getFormatted(), titula);
    }

    return titula;
  }

  /**
   * Prints one student row from the static fields of the current student cursor row. When currStud
   * is 1 it first prints the subject, session or examiner headings that the layout needs.
   */
  public void onEveryRow() throws SQLException {
    double pozPoc = 0.0;

    // A student exempt from the written part with no written grade shows the exemption grade in
    // the written column.
    if (oslobDioIspit.getString().equals("P") && ocjenaPismeni.isNull() && !ocjenaOslob.isNull())
      ocjenaPismeni.setValue(ocjenaOslob.getValue());

    // Cleared on every row because it is never fetched, so one student's oral exemption grade
    // cannot carry over to the next.
    ocjenaUsmeni.setNull();
    if (oslobDioIspit.getString().equals("U"))
      ocjenaUsmeni.setValue(ocjenaOslob.getValue());

    if (ispis2kolone) {
      if (currStud == 1) {
        if (rbrTermin == 1) {
          ispisPredmeta();
          ispisTermina();
        }
        else {
          // Reserves room for the left column plus one line; for example, 7 students need 7/2 + 1
          // = 4 lines.
          needLines(setStud/2 + 1);
          println();
          ispisTermina();
        }
      }

      // The interleaved order puts odd currStud values in the left column and even ones in the
      // right, which starts 3.35 further along.
      if (currStud % 2 == 1) {
        pozPoc = 0.0;
      }
      else {
        pozPoc = 3.35;
      }
    }
    else {
      if (tipReport == 1) {
        if (currStud == 1) {
          if (rbrTermin == 1) {
            ispisPredmeta();
            ispisTermina();
            // Only the first session of a short list, at most 50 students, is kept on one page.
            // Later sessions always reserve the list length plus 5 lines.
            if (setStud <= 50)
              needLines(setStud + 3); // Da ne odvaja red studenata na dvije stranice
          }
          else {
            println();
            needLines(setStud + 5);
            ispisTermina();
          }
        }
      }
      else if (tipReport == 2) {
        if (currStud == 1) {
          // A new examiner, or one with no code, gets subject and examiner headings. Every such
          // examiner after the first session also starts on a new page.
          if (!terminUsmeni.oznOsoba.getValue().equals(stariIspitivac) || terminUsmeni.oznOsoba.isNull()) {
            if (rbrTermin > 1) { // ako nije prvi termin, zavrsi stranicu i odradi novi heading
              skipToTopOfPage();
            }
            ispisPredmeta();
            ispisIspitivaca();
          }
          ispisTermina();
        }
      }
    }

    String prezIme = prezStud.getValue() + ", " + imeStud.getValue();
    setFont(helveticaPlain_10, 11, 2);
    if (tipReport == 1) {
      // The row number is printed in a 0.34-wide field before the JMBAG.
      printpos(pozPoc+pozRbr, rbrStud + ". ", 0.34, 4);
      printpos(pozPoc+pozJMBAG, JMBAG);

      if (ispisLokalniMbr == true && mbrStudStari.isNull() == false)
        printpos(pozPoc+pozMbr, "(" + mbrStudStari.getValue() + ")", maxImbr + .1, 1);

      printpos(pozPoc+pozIme, prezIme, maxIime+.1, 1);

      // A grade is printed only when the option is on and this student's rok has a written part.
      // "(-)" marks a missing written grade.
      if (ispisOcjena == true && oznPismeni.getString().equals("D")) {
        if (!ocjenaPismeni.isNull())
          printpos(pozPoc+pozOcjena, "(" + ocjenaPismeni.getString() + ")");
        else
          printpos(pozPoc+pozOcjena, "(-)");
      }
      // In two columns the line ends after a right-column student, or after the last student when
      // an odd count leaves it alone in the left column.
      if (ispis2kolone) {
        if (currStud % 2 == 0 || currStud == setStud)
          println();
      }
      else
        println();
    }
    else if (tipReport == 2) {
      // Keeps a row and the separator line under it on the same page.
      if (ispisCrta == true)
        needLines(2);

      printpos(pozPoc+pozRbr, rbrStud + ". ", 0.34, 4);
      printpos(pozPoc+pozJMBAG, JMBAG);

      if (ispisLokalniMbr == true)
        printpos(pozPoc+pozMbr, mbrStudStari.getValue(), maxImbr + .1, 1);

      printpos(pozPoc+pozIme, prezIme, maxIime+.1, 1);

      // The layout is the written grade, a blank oral grade slot, the attempt count in
      // parentheses, then the OP/OU mark. For an oral exemption the exemption grade is printed
      // over the blank slot at +0.32.
      if (oznPismeni.getString().equals("D")) {
        if (!ocjenaPismeni.isNull())
          printpos(pozPoc+pozOcjena, "(" + ocjenaPismeni.getString() + ")", 4, 1);
        else
          printpos(pozPoc+pozOcjena, "(-)", 4, 1);
        printpos(pozPoc+pozOcjena + 0.5, "(    )        (" + brojIzlaz.getValue() + ")     " + getStudOP(), 25, 1);
        if (!ocjenaUsmeni.isNull() && getStudOP() == "OU")
          printpos(pozPoc+pozOcjena+0.32, "(" + ocjenaUsmeni.getString() +")", 25, 1);
      }
      else {
        // Without a written part the blank slot starts at the grade column. The oral exemption
        // grade is overlaid only when no subject in the group has a written part.
        printpos(pozPoc+pozOcjena, "(    )        (" + brojIzlaz.getValue() + ")     " + getStudOP(), 25, 1);
        if (!ocjenaUsmeni.isNull() && getStudOP() == "OU" && oznPismeniIspitGrupa.equals("N"))
          printpos(pozPoc+pozOcjena-0.17, "(" + ocjenaUsmeni.getString() +")", 25, 1);
      }
      println();
      if (ispisCrta == true)
        println(0.05, 4097); // crta

      // After the session's last student, prints a note explaining the OP and OU marks. Each
      // sentence appears only if its flag from openOslob is 1.
      if (setStud == currStud) {
        setFont(helveticaPlain_9);
        println();
        Oslob imaOslob = (Oslob)oslobMap.get(terminUsmeni.sifTerminUsmeni.getInteger());
        if (imaOslob.oslobPismeni.intValue() == 1 || imaOslob.oslobUsmeni.intValue() == 1) {
          print("NAPOMENA: ");
        }
        if (imaOslob.oslobPismeni.intValue() == 1) {
          printWrapped("Studenti s oznakom OP su oslobođeni pismenog dijela ispita.", 0.9, 7);
        }
        if (imaOslob.oslobUsmeni.intValue() == 1) {
          printWrapped("Studenti s oznakom OU su oslobođeni usmenog dijela ispita.", 0.9, 7);
        }
        setFont(helveticaPlain_10, 11, 2);
      }
    }
  }

  /**
   * Type 1 only: if a viewing session for the written papers is set, adds a sentence about when
   * and where they can be viewed. It says only failed papers when samoNegativne is "D".
   */
  public void afterLastRow() throws SQLException {
    if (tipReport == 1 && !terminPokazPismeni.sifIspitGrupa.isNull()) {
      if (terminPokazPismeni.samoNegativne.getString().equals("D"))
        tekst = "Negativne zadaće";
      else
        tekst = "Zadaće";

      tekst += " se mogu pogledati dana " + terminPokazPismeni.datumPokaz.getFormatted() + ". (" +
          Utilities.getDayName(terminPokazPismeni.datumPokaz.getDate(), false, false) + ") " +
          " u " + terminPokazPismeni.satPokaz.getFormatted() + " sati";

      if (!terminPokazPismeni.dvorana.oznDvorana.isNull())
        tekst += ", dvorana " + terminPokazPismeni.dvorana.oznDvorana.getValue();
      else
        tekst += ", " + terminPokazPismeni.opisMjestoPokaz.getValue();
      if (!terminPokazPismeni.dvorana.ulicaBr.isNull()) {
        tekst += " (" + terminPokazPismeni.dvorana.ulicaBr.getValue() + ")";
      }
      tekst += ".";

      println();
      println();
      // Wrapped starting at position 0, to a width of 6.7.
      printWrapped(tekst.toString(), 0, 6.7);
    }
  }

  /**
   * The largest name width over all session rows, with skipped ones counted as 0, passed through
   * gti.
   */
  public double getMaxIimeIspitGrupa() throws SQLException {
    int maxIme = 0;
    int maxImeGrupa = 0;

    for (int i = 0; i < maxImeList.size(); i++) {
      maxIme = ((Integer)maxImeList.get(i)).intValue();
      if (maxIme > maxImeGrupa)
        maxImeGrupa = maxIme;
    }

    return gti(maxImeGrupa);
  }

  /**
   * Same as getMaxIimeIspitGrupa, but for the local number widths.
   */
  public double getMaxImbrIspitGrupa() throws SQLException {
    int maxMbr = 0;
    int maxMbrGrupa = 0;

    for (int i = 0; i < maxMbrList.size(); i++) {
      maxMbr = ((Integer)maxMbrList.get(i)).intValue();
      if (maxMbr > maxMbrGrupa)
        maxMbrGrupa = maxMbr;
    }

    return gti(maxMbrGrupa);
  }

  /**
   * Takes the maximum name width over the printed sessions of one examiner, using the same filter
   * as the printing loop. The raw maximum is cached by examiner code.
   */
  public double getMaxIimeStudIspitivac(String p_oznOsoba) throws SQLException {
    int maxIme = 0;
    int maxImeIspitivac = 0;

    Integer pomMaxImeIspitivac = (Integer)maxImeMap.get(p_oznOsoba);
    if (pomMaxImeIspitivac == null) {
      int current = dbc.getCurrentPosition();
      for (int i = 1; i <= dbc.getRowCount(); i++) {
        dbc.fetchAbsolute(i);
        if (selectedSet.contains(terminUsmeni.sifTerminUsmeni.getInteger())
            && !terminUsmeni.objavRaspUsmeni.getString().equals("N")
            && terminUsmeni.oznOsoba.getString().equals(p_oznOsoba)) {
          maxIme = ((Integer)maxImeList.get(i-1)).intValue();
          if (maxIme > maxImeIspitivac)
            maxImeIspitivac = maxIme;
        }
      }
      // Restores the cursor because this runs while ispisTermina is printing the current session,
      // and later code reads that session's fields.
      dbc.fetchAbsolute(current);
      maxImeMap.put(p_oznOsoba, new Integer(maxImeIspitivac));
    }
    else
      maxImeIspitivac = pomMaxImeIspitivac.intValue();

    return gti(maxImeIspitivac);
  }

  /**
   * Same scan and cache as getMaxIimeStudIspitivac, for the local number widths. The cursor
   * position is restored the same way.
   */
  public double getMaxImbrStudIspitivac(String p_oznOsoba) throws SQLException {
    int maxMbr = 0;
    int maxMbrIspitivac = 0;

    Integer pomMaxMbrIspitivac = (Integer)maxMbrMap.get(p_oznOsoba);
    if (pomMaxMbrIspitivac == null) {
      int current = dbc.getCurrentPosition();
      for (int i = 1; i <= dbc.getRowCount(); i++) {
        dbc.fetchAbsolute(i);
        if (selectedSet.contains(terminUsmeni.sifTerminUsmeni.getInteger())
            && !terminUsmeni.objavRaspUsmeni.getString().equals("N")
            && terminUsmeni.oznOsoba.getString().equals(p_oznOsoba)) {
          maxMbr = ((Integer)maxMbrList.get(i-1)).intValue();
          if (maxMbr > maxMbrIspitivac)
            maxMbrIspitivac = maxMbr;
        }
      }
      dbc.fetchAbsolute(current);
      maxMbrMap.put(p_oznOsoba, new Integer(maxMbrIspitivac));
    }
    else
      maxMbrIspitivac = pomMaxMbrIspitivac.intValue();

    return gti(maxMbrIspitivac);
  }

  /**
   * Maps the fetched exemption code to the mark printed in type 2: "OP" for 'P', "OU" for 'U',
   * otherwise a single space.
   */
  public String getStudOP() {
    if (oslobDioIspit.getValue().equals("P"))
      return "OP";
    else if (oslobDioIspit.getValue().equals("U"))
      return "OU";
    else
      return " ";
  }

  /**
   * Builds a comma-separated list of the quoted codes of the selected, published sessions and
   * restores the cursor position. It then runs one query for both exemption flags of each listed
   * session and stores them in oslobMap by session code.
   */
  public void openOslob() throws SQLException {
    String terminStr = "";
    int current = dbc.getCurrentPosition();
    for (int i = 1; i <= dbc.getRowCount(); i++) {
      dbc.fetchAbsolute(i);
      if (selectedSet.contains(terminUsmeni.sifTerminUsmeni.getInteger())
          && !terminUsmeni.objavRaspUsmeni.getString().equals("N")) {
        if (terminStr != "")
          terminStr += ", " + terminUsmeni.sifTerminUsmeni.getQuotedFormatted();
        else
          terminStr = terminUsmeni.sifTerminUsmeni.getQuotedFormatted();
      }
    }
    dbc.fetchAbsolute(current);

    dbcOslob = new DbCursor();
    String upit = "SELECT sifTerminUsmeni, " +
        "imaOslobDioIspitTerminUsmeni(sifTerminUsmeni, 'P'), " +
        "imaOslobDioIspitTerminUsmeni(sifTerminUsmeni, 'U') " +
        "FROM terminUsmeni WHERE sifTerminUsmeni IN (" + terminStr +
        ")";

    IntegerField sifTermin = new IntegerField();
    IntegerField oslobP = new IntegerField();
    IntegerField oslobU = new IntegerField();
    dbcOslob.openAndRelease(upit, new WrapperField[] {sifTermin, oslobP, oslobU});
    for (int i = 1; i <= dbcOslob.getRowCount(); i++) {
      dbcOslob.fetchAbsolute(i);
      oslobMap.put(sifTermin.getValue(), new Oslob(oslobP.getInteger(), oslobU.getInteger()));
    }
  }

  /**
   * Runs the stored procedure for the subject code last fetched by openPredmet and returns the
   * name column. The code column it also returns is discarded.
   */
  public String getNazRepOrgJed() throws SQLException {
    CharField nazRepOrgJed = new CharField();
    IntegerField sifRepOrgJed = new IntegerField();
    String upit = "EXECUTE PROCEDURE getNazRepOrgJed (" + predIspitGrupaUsmeni.sifPred.getValue() + ")";

    DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] {sifRepOrgJed, nazRepOrgJed});

    return nazRepOrgJed.getString();
  }

}
