/*
 * Lists students with a confirmed mentor for one academic year, programme and institution, grouped
 * by mentor, with numbered rows of JMBAG, surname, name and assignment date. The constructor runs
 * the query and opens a cursor over static field objects, sets the footer and registers one mentor
 * group keyed on oznOsoba. prirediReport then prints the title, walks the cursor, passes each row
 * through outputToReport to procesRow, and finishes the report. The group block prints the year
 * and mentor heading with column titles and resets the row counter, which onEveryRow increments
 * for each student.
 */
package isvu.app.standalone.gui.report.stud;

import hr.fer.zpm.app.standalone.gui.frame.BasicFrame;
import hr.fer.zpm.app.standalone.gui.report.ReportGroupBlock;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.app.standalone.gui.util.Globals;

import java.awt.Font;
import java.sql.SQLException;

public class PotvrdeniMentoriReport extends IsvuFreeReport {

	
	 private static CharField JMBAG = new CharField();
	 private static CharField imeStud = new CharField();
	 private static CharField prezStud = new CharField();
	 private static CharField oznOsoba = new CharField();
	 /**
	  * These fields and the year are static, so every instance shares them, and a report
	  * constructed later replaces the year used by an earlier one.
	  */
	 private static CharField mentor = new CharField();		 private static int akGodina;
	 private static DateField datum = new DateField();
	 /**
	  * Holds the running number within a mentor: it is reset in beforeGroup and pre-incremented in
	  * onEveryRow, so each mentor's first student is numbered 1.
	  */
	 private static int counter=0;   

	 //fontovi i dr. parametri izgleda
	 private Font helveticaBold_12 = new Font("Helvetica", Font.BOLD, 12);
	 private Font helveticaPlain_12 = new Font("Helvetica", Font.PLAIN, 12);
	 private Font helveticaBold_13 = new Font("Helvetica", Font.BOLD, 13);
	 private Font helveticaBold_14 = new Font("Helvetica", Font.BOLD, 14);
	 private Font helveticaPlain_14 = new Font("Helvetica", Font.PLAIN, 14);
	 private Font helveticaPlain_10 = new Font("Helvetica", Font.PLAIN, 10);
	 private Font helveticaBold_10 = new Font("Helvetica", Font.BOLD, 10);
	 private Font helveticaBold_11 = new Font("Helvetica", Font.BOLD, 11);
	 private Font helveticaBold_9 = new Font("Helvetica", Font.BOLD, 9);
	 private Font helveticaBold_8 = new Font("Helvetica", Font.BOLD, 8);
	 private Font helveticaPlain_11 = new Font("Helvetica", Font.PLAIN, 11);
	 private Font courierPlain = new Font("Helvetica", Font.PLAIN, 10);
	 private Font courierBold = new Font("Helvetica", Font.BOLD, 10);
	 private Font helveticaPlain = new Font("Helvetica", Font.PLAIN, 8);
	 private Font helveticaBold = new Font("Helvetica", Font.BOLD, 8);

	 private String nazivFakulteta;
	 private BasicFrame parentFrame;

	 
	 private DbCursor dbc = new DbCursor();
	  
	 public PotvrdeniMentoriReport(int sifVU, int sifSmjer, int akGodina)
	 {
	     super("Popis studenata prema odabranim mentorima");
	     this.akGodina = akGodina;
	 
	     // The array order must match the SELECT column order: oznOsoba, the mentor text from
	     // getOsobaTitula, jmbag, first name, surname and assignment date.
	     WrapperField[] wfields =  {oznOsoba, mentor, JMBAG, imeStud, prezStud, datum};

	     // Selects only assignments with mentorVazi = 'D' for the given year, programme and
	     // institution. Ordering by mentor surname, then name, then oznOsoba keeps each mentor's
	     // students together for the group keyed on oznOsoba, and jmbag orders students within a
	     // mentor.
	     String sql = 	"SELECT osoba.oznOsoba, " +
	     				"getOsobaTitula(osoba.oznOsoba, diplStudIzborMentor.sifVU, 0, 0), " +
	     				" stud.jmbag, stud.imeStud, stud.prezStud, " +
	     				" diplStudIzborMentor.datdodjelamentor " +
	     				" FROM diplStudIzborMentor, osoba, stud " +
	     				" WHERE osoba.oznOsoba = diplStudIzborMentor.oznOsoba " +
	     				" AND diplStudIzborMentor.JMBAG = stud.JMBAG " +
	     				" AND diplStudIzborMentor.mentorVazi = 'D' " +
	     				" AND diplStudIzborMentor.akGodina =  "+ akGodina + " " + 
	     				" AND diplStudIzborMentor.sifSmjer = " + sifSmjer + " " + 
	     				" AND diplStudIzborMentor.sifVU = " + sifVU + " " + 
	     				" ORDER BY osoba.prezOsoba, osoba.imeOsoba, osoba.oznOsoba, stud.jmbag"; 

	     	// Any failure while opening the cursor is rethrown unchecked, so construction fails
	     	// rather than leaving an unopened cursor.
	     	try	{	dbc.openAndRelease(sql, wfields); } 
	     	catch (Exception e) {	throw new RuntimeException(e); }

	     	nazivFakulteta = Globals.temUstanova.nazOrgJed.getString() + " " + Globals.temUstanova.mjesto.nazMjesto.getString();
	     	
	 	definirajFooter();	     
	 	// Registers a single group block here; its key field is added in initGroupBlock.
	 	addGroup(new MentorBlock());
	 }
	  
	  
	 public void outputToReport(CharField oznOsoba, CharField mentor, CharField JMBAG, CharField imeStud, 
				CharField prezStud, DateField datum) throws SQLException {
		
		 this.oznOsoba = oznOsoba;
	     this.mentor = mentor;
	     this.JMBAG = JMBAG;
	     this.imeStud = imeStud;
	     this.prezStud = prezStud;		     
	     this.datum = datum;
	    
	    // When called from prirediReport, the arguments are these same static objects, so the
	    // assignments above leave the fields unchanged before procesRow.
	    passInputValuesToParameters(oznOsoba, this.oznOsoba);
	    passInputValuesToParameters(mentor, this.mentor);
	    passInputValuesToParameters(JMBAG, this.JMBAG);
	    passInputValuesToParameters(imeStud, this.imeStud);
	    passInputValuesToParameters(prezStud, this.prezStud);
	    passInputValuesToParameters(datum, this.datum);
	  
	     super.procesRow();
	 }
	      
	  
	  private class MentorBlock extends ReportGroupBlock {

		   //inicijalizira potrebne podatke <b>unutar grupe</b>
	      public void initGroupBlock() {
	          // oznOsoba is the group's key field; because the query sorts by mentor, all rows for
	          // one mentor arrive together.
	          add(oznOsoba);
	      }

	      //ispis atributa iz kojih moze doci do preloma
	      public void beforeGroup() throws SQLException {
	    	  // For akGodina N the label is "N./" followed by N+1 and a period; for example, 7
	    	  // gives "7./8.".
	    	  String strAkGod = akGodina + "./" + (akGodina + 1) +".";
	    	  counter = 0;
	    	  
	    	  needLines(5);
	          println();
	          println();
	          println();

	          setFont(helveticaPlain_12);

	          printcol(1, "Akademska godina: ", 16, 1);
	          setFont(helveticaBold_13);

	          printcol(17, strAkGod, 60, 1);
	          println();
	          
	          setFont(helveticaPlain_12);
	          printcol(1, "Mentor : ", 16, 4);
	          
	          setFont(helveticaBold_13);

	          printcol(17, mentor, 50, 1);
	          println();
	          println();

	          setFont(helveticaPlain_12);
	          
	          //header
	          printcol(1, "Rbr.", 4, 1);
	          printcol(4, "JMBAG", 10, 2);
	          printcol(14, "   ", 3, 4);
	          printcol(18, "Prezime", 20, 1);
	          printcol(38, "Ime", 20, 1);
	          printcol(60, "Datum dodjele", 20, 1);

	          setFont(helveticaBold_12);

	          println();
	          println(0.05, 4097);

	      }

	      //Ispisuje sve dodatno potrebno nakon detalja
	      public void afterGroup() throws SQLException {
	      }
	  }
	  
	  //ispise detalje o retku
	  public void onEveryRow() throws SQLException {
	  
		  setFont(helveticaPlain_12);

	      // Prints the row number in the 4-wide first column, for example "1. " for a mentor's
	      // first student.
	      printcol(1, String.valueOf(++counter) + ". ", 4, 4);
	      printcol(4, JMBAG, 13, 2);
	      printcol(18, prezStud, 20, 1);
	      printcol(38, imeStud, 20, 1);
	      printcol(60, datum, 20, 1);

	      println();
	  }
	      
	  public void beforeFirstRow() throws SQLException {
	  
	  } 
	  
	  private void definirajFooter()
	  {
	      setFooterPrinting(true);
	      setFont(helveticaPlain_10);
	      setCurrentAlignment(4);

	      addFooterText("Stranica {P}/{N}");

	      setFooterPrinting(false);
	  }


	  /**
	   * Must follow the constructor, which opened the cursor; the title is printed before any rows
	   * so that it comes before the first mentor heading.
	   */
	  public boolean prirediReport() throws SQLException {

		  String naslov = "Popis studenata koji imaju potvrđene mentore";
		  
		  new IsvuHeader().setIsvuHeader(this, naslov);

		  while(dbc.fetchNext()){
			  outputToReport(oznOsoba, mentor, JMBAG, imeStud, prezStud, datum);
		  }
		  
		  // Called after the last row; the method returns true in every case and reports failure
		  // only by throwing SQLException.
		  finishReport();
		  
		  return true;
	  }
}
