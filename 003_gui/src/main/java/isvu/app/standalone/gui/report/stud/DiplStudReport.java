/*
 * Prints the record of questions asked at a student's final or diploma exam defence. Rows are
 * pushed in by the caller through outputToReport, one per question, carrying student, mentor,
 * study, thesis and committee-member data. Each call copies the row into static fields and lets
 * the base report run the callbacks. The group block is keyed on the committee member code, so
 * each member's name is printed once, above that member's questions. The first group also prints
 * the full header, using the row values present at that moment. onEveryRow prints each question's
 * number and text.
 */
package isvu.app.standalone.gui.report.stud;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.report.ReportGroupBlock;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.SmallintField;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;

import java.awt.Font;
import java.sql.SQLException;

public class DiplStudReport extends IsvuFreeReport {
	private Font helveticaBold_12 = new Font("Sanserif", Font.BOLD, 12);
	private Font helveticaPlain_11 = new Font("Sanserif", Font.PLAIN, 11);
  private Font helveticaPlain_12 = new Font("Sanserif", Font.PLAIN, 12); 

  private static CharField
    JMBAG = new CharField(),
    imeStud = new CharField(),
    prezStud = new CharField(),
    spol = new CharField(),
    imeMentor = new CharField(),
    prezMentor = new CharField(),
    imeMentor2 = new CharField(),
    prezMentor2 = new CharField(),
    ulogaMentor2 = new CharField(),
    nazTipSmjer = new CharField(),
    nazSmjer = new CharField(),
    naslovTema = new CharField();

  private static DateField
    datumDiplRok = new DateField(),
    datumObrana = new DateField();

  private static CharField
    oznClan = new CharField(),
    imeClan = new CharField(),
    prezClan = new CharField();

  private static SmallintField rbrPitanje = new SmallintField();
  private static CharField tekstPitanje;
  private static CharField postojiDiplZavIspit;

  int curRow;

  public DiplStudReport() {
    super("Zapisnik o pitanjima na završnom/diplomskom ispitu");
    // A4 portrait paper with narrow side margins, which leaves room for the 6.8 and 7.0 wrap
    // widths used below.
    setPaper(new CommonStyleSheet.A4PortraitPaper(this));
    setMargin(new inetsoft.report.Margin(0.7,0.1, 0.9, 0.1));
    setFont(helveticaPlain_11);
    addGroup(new DiplStudPitanjeBlock());
  }

  public void outputToReport(CharField imeStud, CharField prezStud, CharField JMBAG, CharField spol,
    CharField imeMentor, CharField prezMentor, CharField imeMentor2, CharField prezMentor2,
    CharField ulogaMentor2, CharField nazTipSmjer, CharField nazSmjer, CharField naslovTema,
    DateField datumDiplRok, DateField datumObrana, CharField oznClan, CharField imeClan, CharField prezClan,
    SmallintField rbrPitanje, CharField tekstPitanje, CharField postojiDiplZavIspit) throws SQLException {

	  this.imeStud = imeStud;
	  this.prezStud = prezStud;
	  this.JMBAG = JMBAG;
	  this.spol = spol;
	  this.imeMentor = imeMentor;
    this.prezMentor = prezMentor;
    this.imeMentor2 = imeMentor2;
    this.prezMentor2 = prezMentor2;
    this.ulogaMentor2 = ulogaMentor2;
    this.nazTipSmjer = nazTipSmjer;
    this.nazSmjer = nazSmjer;
    this.naslovTema = naslovTema;
    this.datumDiplRok = datumDiplRok;
    this.datumObrana = datumObrana;

    // oznClan is copied by value instead of being reassigned, because initGroupBlock registered
    // this very field object as the group key. Replacing the reference would leave the block
    // watching the old object.
    passInputValuesToParameters(oznClan, this.oznClan);
    this.imeClan = imeClan;
    this.prezClan = prezClan;
    this.rbrPitanje = rbrPitanje;
    this.tekstPitanje = tekstPitanje;
    this.postojiDiplZavIspit = postojiDiplZavIspit;

    super.procesRow();
  }

  public void beforeFirstRow() throws SQLException {
    curRow = 0;
  }

  public void ispisiHeader() throws SQLException {
    setFont(helveticaPlain_12);
    String naslov;

    // Only the code "Z" picks the final-exam wording. Every other value gives the diploma-exam
    // title and sentence.
    if (postojiDiplZavIspit.getValue().equals("Z")) {
      naslov = "Zapisnik o pitanjima na završnom ispitu";
    } else {
      naslov = "Zapisnik o pitanjima na diplomskom ispitu";
    }

    new IsvuHeader().setIsvuHeader(this, naslov);

    String PRVI = "Naslov rada: ";
    String DRUGI;
    if (postojiDiplZavIspit.getValue().equals("Z")) {
      DRUGI = "Prilikom obrane završnog rada, dana ";
    } else {
      DRUGI = "Prilikom obrane diplomskog rada, dana ";
    }
    String TRECI = ", pristupniku ";
    String CETVRTI = ", pristupnici ";
    String PETI = "su članovi povjerenstva postavili slijedeća pitanja:";

    //UBACIT sve provjere je li ta osoba u ulozi mentora i koje uloge
    setFont(helveticaBold_12);
    // matches("M") needs the whole formatted value to be exactly M. Anything else gets the female
    // forms "Pristupnica" and ", pristupnici ".
    if (spol.getFormatted().matches("M")) print("Pristupnik: ");
    else print("Pristupnica: ");
    setFont(helveticaPlain_12);
    printpos(1.2, imeStud);print (" ");
    print(prezStud); print(", "); print(JMBAG);println();

    setFont(helveticaBold_12);
    print("Mentor: ");
    setFont(helveticaPlain_12);
    printpos(1.2, imeMentor); print(" "); print(prezMentor);
    // A second mentor is printed only when that mentor's surname is not null. Role K adds
    // "(komentor)", S adds "(sumentor)", and other codes add no suffix.
    if (!prezMentor2.isNull()) {
      print(", "+imeMentor2.getString()+" "+prezMentor2.getString());
      if (ulogaMentor2.getValue().equals("K")) print(" (komentor)");
      if (ulogaMentor2.getValue().equals("S")) print(" (sumentor)");
    }
    println();

    setFont(helveticaBold_12);
    // The study type name, trimmed, acts as the label, and the study name is wrapped between 1.2
    // and 6.8.
    print(nazTipSmjer.getString().trim() + ":");
    setFont(helveticaPlain_12);
    printWrapped(nazSmjer.getString().trim(), 1.2, 6.8);

    setFont(helveticaBold_12);
    print("Datum roka: ");
    setFont(helveticaPlain_12);
    printpos(1.2, datumDiplRok.getFormatted()+".");
    println();

    setFont(helveticaBold_12);
    print(PRVI);
    setFont(helveticaPlain_12);
    printWrapped(naslovTema.getString().trim(), 1.2, 6.8);
    println();

    setFont(helveticaPlain_11);
    // The sentence joins the defence phrase, the defence date and the gendered word with the
    // closing clause. For example, a male student gets DRUGI + date + ", pristupniku " + PETI.
    if (spol.getFormatted().matches("M"))
      printWrapped(DRUGI +datumObrana.getFormatted() + TRECI + PETI, 0.0, 6.8);
    else
      printWrapped(DRUGI + datumObrana.getFormatted() + CETVRTI + PETI, 0.0, 6.8);
    println();
    println();
	}

  private class DiplStudPitanjeBlock extends ReportGroupBlock{

    public void initGroupBlock() {
      // Registers the committee member code as the group key. A change in this value starts a new
      // group.
      this.add(oznClan);
    }
    public void beforeGroup() throws SQLException {
      // curRow counts groups from the 0 set in beforeFirstRow, so the header is printed only
      // before the first member. No header appears if no rows arrive.
      curRow++;
      if (curRow == 1) ispisiHeader();

      print(imeClan); print(" "); print(prezClan); print(" :"); println();

      println();
    }


    public void afterGroup() throws SQLException {
      println();
      println();
    }
  }

  public void onEveryRow() throws SQLException {  //TODO da li sigurno gornja linija i razdvajanje na page
    // The question number with a dot goes in column 5, and the text wraps from 0.8 to 7.0.
    printcol(5, rbrPitanje.getFormatted() + ".");
    printWrapped(tekstPitanje.getString(), 0.8, 7.0); println();
  }
}
