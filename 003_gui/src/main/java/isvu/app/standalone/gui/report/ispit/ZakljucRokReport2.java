/*
 * Prints a landscape A4 list of students registered for one subject and exam date, one line per
 * student with written and oral results and the examining teacher. The subject code and date are
 * fixed at construction. beforeFirstRow looks up the subject name and prints the heading. Each
 * outputToReport call stores one student's values and calls procesRow, so that onEveryRow can
 * print them. novaStranica moves to a fresh page and reprints the same heading and column titles.
 */
package isvu.app.standalone.gui.report.ispit;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;

import java.awt.Font;
import java.sql.SQLException;

public class ZakljucRokReport2 extends IsvuFreeReport {

  // polja vezana za dohvat podataka
  private IntegerField sifPred;
  private DateField datumRok; 
  private CharField nazPred;
  private CharField jmbag; 
  private CharField imeStud; 
  private CharField prezStud; 
  private int rbrIzl; 
  private boolean komIspit; 
  private CharField ocjenaP; 
  private CharField oznDjelP; 
  private DateField datumIspit; 
  private CharField ocjenaU; 
  private CharField oznNastU;
  private IntegerField sifVU;

  // opći fontovi u izvješću
  private Font helveticaPlain_10 = new Font("Helvetica", Font.PLAIN, 10);
  private Font helveticaBold_10  = new Font("Helvetica", Font.BOLD, 10);

  public ZakljucRokReport2(String naslov, IntegerField sifPred, DateField datumRok) {
    super(naslov);
    this.sifPred = sifPred;
    this.datumRok = datumRok;
    setPaper(new CommonStyleSheet.A4LandscapePaper(this));
    definirajHeader();
    definirajFooter();
  }

  public ZakljucRokReport2(String naslov) {
    this(naslov, null, null);
  }

  public ZakljucRokReport2(IntegerField sifPred, DateField datumRok) {
    this("Popis prijavljenih studenata", sifPred, datumRok);
  }

  public ZakljucRokReport2() {
    this("Popis prijavljenih studenata", null, null);
  }

  public void outputToReport(CharField jmbag, CharField imeStud, CharField prezStud,
      int rbrIzl, boolean komIspit, CharField ocjenaP, CharField oznDjelP,
      DateField datumIspit, CharField ocjenaU, CharField oznNastU, IntegerField sifVU)
      throws SQLException {
    this.jmbag = jmbag; this.imeStud = imeStud; this.prezStud = prezStud; this.rbrIzl = rbrIzl; this.komIspit = komIspit; 
    this.ocjenaP = ocjenaP; this.oznDjelP = oznDjelP; this.datumIspit = datumIspit; this.ocjenaU = ocjenaU; 
    this.oznNastU = oznNastU; this.sifVU = sifVU;
    procesRow();
  }

  public void beforeFirstRow() {
    // Cleared first so that a name from an earlier run is not reused. The lookup happens only when
    // a subject code is set.
    nazPred = null;
    if (!sifPred.isNull()) {
      String upit = "SELECT nazPred FROM vpred WHERE vpred.sifPred = " + sifPred.getQuotedFormatted();
      try {
        nazPred = new CharField(); 
        DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[] { nazPred });
      }
      catch (SQLException e) {
        // A failed query shows a warning and leaves the newly created name field as it is.
        MessageDialog.warning(e.toString());
      }
    }
    ispisZaglavlja();
  }

  public void onEveryRow() {
    printcol(1, Integer.toString(getRowCount()), 5, 1);
    printcol(6, jmbag, 14 , 1);
    // Puts the surname first, then the first name, separated by a comma.
    String student = prezStud.getValue() + ", " + imeStud.getValue();
    printcol(20, student, 25, 1);
    printcol(42, Integer.toString(rbrIzl), 8, 1);
	// The commission flag prints as "Da" when true and as "Ne" otherwise.
	String komisija = komIspit ? "Da" : "Ne";
    printcol(50, komisija, 8, 1);
    printcol(59, ocjenaP, 9, 1); 
    printcol(66, oznDjelP, 9, 1); 
    printcol(75, datumIspit, 13, 1);
    printcol(91, ocjenaU, 5, 1);
    CharField nastavnik = new CharField();
    try {
      // The teacher's name with title comes from the getOsobaTitula procedure. It is called with
      // the teacher code, the sifVU value and two zero arguments, once for every printed row.
      DbStatement.executeSelectIntoAndRelease(
        "EXECUTE PROCEDURE getOsobaTitula(" + oznNastU.getQuotedFormatted() + ", " + 
        sifVU.getQuotedFormatted() + ", 0, 0)", new WrapperField[] { nastavnik });
    }
    catch (SQLException e) {
      MessageDialog.warning(e.toString());
    }
    printcol(96, nastavnik, 35, 1);
    println();
  }

  public void afterLastRow() {}

  private void definirajHeader() {
    setHeaderPrinting(true);
    new IsvuHeader().setIsvuHeader(this, "Popis prijavljenih studenata");
    setHeaderPrinting(false);
  }
  private void definirajFooter() {
    setFooterPrinting(true);
    setFont(helveticaPlain_10);
    setCurrentAlignment(4);
    addFooterText("Stranica {P}/{N}");
    setFooterPrinting(false);
  }

  /**
   * Starts a new page and repeats the heading, so the column titles appear above the rows that
   * follow.
   */
  public void novaStranica() {
    skipToTopOfPage();
    ispisZaglavlja();
  }

  protected void ispisZaglavlja() {
    println();
    print("   Predmet: ");
    // Code and name print only when a subject is set; otherwise the line shows just the label.
    if (!sifPred.isNull()) {
      print(sifPred); print(", "); print(nazPred);
    }
    println();
    print("   Datum roka:   "); print(datumRok);
    println(); println();
    // Rules above and below the titles frame the column heading.
    println(0.05, 4097);
    printcol(1, "Rbr.", 4, 1);
    printcol(6, "Mbr.", 4, 1);
    printcol(16, "Student", 8, 1);
    printcol(41, "Rbr.Izl.", 8, 1);
    printcol(49, "Kom.Isp.", 8, 1);
    printcol(57, "Ocj.Pism.", 9, 1);
    printcol(66, "Ispravljač", 9, 1);
    printcol(75, "Datum usm.", 9, 1);
    printcol(88, "Ocj.Usm.", 8, 1);
    printcol(96, "Nastavnik", 10, 1);
    println();
    println(0.05, 4097);
  }
}
