/*
 * Prints a numbered list of students who are enrolled in a study element for a given institution
 * and academic year but have neither a valid mentor nor a valid course choice. The constructor
 * opens a cursor that is bound to three static CharFields, then sets up the footer and one group
 * block. prirediReport then prints the header and pulls each row into those fields. outputToReport
 * hands each row to the base report, whose row callback prints it. The block's beforeGroup prints
 * the year and study-element heading plus the column titles, and resets the running number.
 */
package isvu.app.standalone.gui.report.stud;

import hr.fer.zpm.app.standalone.gui.frame.BasicFrame;
import hr.fer.zpm.app.standalone.gui.report.ReportGroupBlock;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.app.standalone.gui.util.Globals;

import java.awt.Font;
import java.sql.SQLException;

public class BezOdabiraReport extends IsvuFreeReport {
  /**
   * Bound to the cursor in the constructor. The cursor, outputToReport and onEveryRow all read
   * these same objects.
   */
  private static CharField
    JMBAG = new CharField(),
    imeStud = new CharField(),
    prezStud = new CharField();

  private static String nazSmjer;
  private static int akGodina;
  /**
   * Running row number, reset to 0 in beforeGroup and pre-incremented for each printed row.
   */
  private static int counter = 0;
  private Font helveticaBold_12 = new Font("Helvetica", Font.BOLD, 12);
  private Font helveticaPlain_12 = new Font("Helvetica", Font.PLAIN, 12);

  private Font
    helveticaBold_13 = new Font("Helvetica", Font.BOLD, 13),
    helveticaBold_14 = new Font("Helvetica", Font.BOLD, 14),
    helveticaPlain_14 = new Font("Helvetica", Font.PLAIN, 14),
    helveticaPlain_10 = new Font("Helvetica", Font.PLAIN, 10),
    helveticaBold_10 = new Font("Helvetica", Font.BOLD, 10),
    helveticaBold_11 = new Font("Helvetica", Font.BOLD, 11),
    helveticaBold_9 = new Font("Helvetica", Font.BOLD, 9),
    helveticaBold_8 = new Font("Helvetica", Font.BOLD, 8),
    helveticaPlain_11 = new Font("Helvetica", Font.PLAIN, 11),
    courierPlain = new Font("Helvetica", Font.PLAIN, 10),
    courierBold = new Font("Helvetica", Font.BOLD, 10),
    helveticaPlain = new Font("Helvetica", Font.PLAIN, 8),
    helveticaBold = new Font("Helvetica", Font.BOLD, 8);

  private String nazivFakulteta;

  private BasicFrame parentFrame;
  private DbCursor dbc = new DbCursor();

  public BezOdabiraReport(int sifVU, int sifSmjer, int akGodina, String nazSmjer) {
    super("Popis studenata prema odabranim predmetima");
    WrapperField[] wfields =
      {JMBAG, imeStud, prezStud};
    this.nazSmjer = nazSmjer;
    this.akGodina = akGodina;

    try {
      // Selects DISTINCT students from diplStudIzborUpis for the given study element, institution
      // and year. It drops any student with a mentor row marked 'D', or a course-choice row marked
      // 'D', for the same year, element and institution. Results are ordered by surname, then
      // first name.
      dbc.openAndRelease(
        " SELECT DISTINCT stud.jmbag, stud.imeStud, stud.prezStud " +
        " FROM diplStudIzborUpis, stud " +
        " WHERE diplStudIzborUpis.jmbag = stud.jmbag " +
        " AND NOT EXISTS( " +
        " 	         SELECT * FROM diplStudIzborMentor " +
        " 		        WHERE diplStudIzborMentor.jmbag = diplStudIzborUpis.jmbag " +
        " 		          AND diplStudIzborMentor.mentorVazi = 'D' " +
        " 		          AND diplStudIzborMentor.akGodina =  " + akGodina +
        " 	          AND diplStudIzborMentor.sifSmjer = " + sifSmjer +
        "             AND diplStudIzborMentor.sifVU = " + sifVU + ")" +

        " AND NOT EXISTS ( " +
        "         SELECT * FROM diplStudIzborPred " +
        "	        WHERE diplStudIzborPred.jmbag = diplStudIzborUpis.jmbag " +
        "	          AND diplStudIzborPred.PredVazi = 'D' " +
        "	         	AND diplStudIzborPred.akGodina = " + akGodina +
        "	          AND diplStudIzborPred.sifSmjer = " + sifSmjer +
        "	          AND diplStudIzborPred.sifVU = " + sifVU + " ) " +

        " AND diplStudIzborUpis.sifSmjer = " + sifSmjer +
        " AND diplStudIzborUpis.sifVU = " + sifVU +
        " AND diplStudIzborUpis.akGodina = " + akGodina +
        " ORDER BY stud.prezStud, stud.imeStud",
        wfields
      );
    }
    catch (Exception e) {
      // Any failure opening the cursor aborts construction as an unchecked exception.
      throw new RuntimeException(e);
    }

    // The faculty name is the org unit name and its place name, joined by a space.
    nazivFakulteta = Globals.temUstanova.nazOrgJed.getString()+" "+
        Globals.temUstanova.mjesto.nazMjesto.getString();

    definirajFooter();
    this.addGroup(new PredBlock());
  }

  public void outputToReport(CharField JMBAG, CharField imeStud, CharField prezStud) throws SQLException {
    this.JMBAG = JMBAG;
    this.imeStud = imeStud;
    this.prezStud = prezStud;
    // The values are copied into the bound fields before super.procesRow(), so that onEveryRow
    // prints the current row.
    passInputValuesToParameters(JMBAG, this.JMBAG);
    passInputValuesToParameters(imeStud, this.imeStud);
    passInputValuesToParameters(prezStud, this.prezStud);

    super.procesRow();
  }

  private class PredBlock extends ReportGroupBlock {

    public void initGroupBlock() {
    }

    public void beforeGroup() throws SQLException {
      counter = 0;
      // Asks for room for the five-line heading block.
      needLines(5);
      String strAkGod;
      // The year is followed by the next year, each with a trailing dot, in the form "Y./Y+1.".
      strAkGod = akGodina+"./"+(akGodina +1)+".";
      println();
      println();
      setFont(helveticaPlain_12);
      printcol(1,"Akademska godina: ",16,1);
      setFont(helveticaBold_14);
      printcol(17,strAkGod,60,1);
      println();

      setFont(helveticaPlain_12);
      printcol(1,"Elem. struk. studija: ",16,1);
      setFont(helveticaBold_14);
      printcol(17,nazSmjer,60,1);
      println();
      println();

      setFont(helveticaBold_12);
      setFont(helveticaPlain_12);
      printcol(1,"Rbr.",4,1);
      printcol(4,"JMBAG",10,2);
      printcol(14,"   ",3,4);
      printcol(18,"Prezime",20,1);
      printcol(38,"Ime",20,1);

      setFont(helveticaBold_12);
      println();
      println(0.05, 4097);
    }

    public void afterGroup() throws SQLException {
    }
  }

  public void onEveryRow() throws SQLException {
    setFont(helveticaPlain_12);
    // Pre-increment makes the first row print as "1. ".
    printcol(1,String.valueOf(++counter)+". ",4,4);
    printcol(4, JMBAG, 13, 2);
    printcol(18, prezStud, 20, 1);
    printcol(38, imeStud, 20, 1);
    println();
  }

  public void beforeFirstRow() throws SQLException {
  }


  private void definirajFooter() {
    // Footer printing is switched on only while the footer's font, alignment and text are added.
    // It is switched off again so later output goes into the body. {P} and {N} are the page number
    // and the page count.
    setFooterPrinting(true);
    setFont(helveticaPlain_10);
    setCurrentAlignment(4);
    addFooterText("Stranica {P}/{N}");
    setFooterPrinting(false);
  }

  public boolean prirediReport() throws SQLException {
    String naslov = "Popis studenata koji nemaju potvrđene ni predmete ni mentore";
    new IsvuHeader().setIsvuHeader(this, naslov);

    // Each fetchNext fills the bound CharFields with the next student. With no matching rows, only
    // the header is produced before finishReport.
    while (dbc.fetchNext()) {
      outputToReport(JMBAG, imeStud, prezStud);
    }

    finishReport();
    return true;
  }
}
