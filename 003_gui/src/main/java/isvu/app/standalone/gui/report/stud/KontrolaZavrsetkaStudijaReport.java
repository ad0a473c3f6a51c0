/*
 * Prints a list of students with unfinished obligations. Each student gets a bold heading with
 * JMBAG, name and programme, followed by one line per problem that has non-blank text, showing
 * code, semester, text and status. A caller first passes a student's identity to
 * outputOpciPodaciToReport, which registers a group block and processes a row. It then passes each
 * problem through outputDataToReport or outputNoticeToReport. Each of these methods stores its
 * arguments in static fields and calls procesRow. The group block's beforeGroup and onEveryRow
 * read those shared fields, and a counter reset in beforeFirstRow limits the column header to the
 * first student block.
 */
package isvu.app.standalone.gui.report.stud;

import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.report.ReportGroupBlock;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;

import java.awt.Font;
import java.sql.SQLException;

public class KontrolaZavrsetkaStudijaReport extends IsvuFreeReport {

    //fontovi i dr. parametri izgleda
	private Font helveticaBold_12 = new Font("Helvetica", Font.BOLD, 12);
    private Font helveticaBold_14 = new Font("Helvetica", Font.BOLD, 14);
    private Font helveticaPlain_12 = new Font("Helvetica", Font.PLAIN, 12);
    private Font helveticaPlain_11 = new Font("Sanserif", Font.PLAIN, 11);
    private Font helveticaItalic_11 = new Font("Sanserif", Font.ITALIC, 11);
    
    //fields to shown into report
    private static CharField JMBAG = new CharField();
    /**
     * These fields are static, so values assigned through any instance are shared by every
     * instance of this report; the output methods replace these references with the caller's field
     * objects rather than copying values.
     */
    private static CharField imeStud = new CharField();
    private static CharField prezStud = new CharField();
    private static SmallintField sifSmjer = new SmallintField();
    private static CharField nazSmjer = new CharField();
    private static IntegerField sifra = new IntegerField();
    private static SmallintField rbrElUstNastUpis = new SmallintField();
    private static CharField problemTekst = new CharField();
    private static CharField problemStatus = new CharField();

    /**
     * Counts student groups printed so far, not detail rows; beforeGroup uses it to print the
     * column header only for the first group.
     */
    int curRow;

    public KontrolaZavrsetkaStudijaReport() {
        super("Kontrola završetaka studija");

        setPaper(new CommonStyleSheet.A4PortraitPaper(this));

        setMargin(new Margin(0.7, 0.1, 0.9, 0.1));

        setFont(helveticaPlain_11);

        // The footer text is registered once here, in the constructor, before any rows are
        // processed.
        pageFooter();
    }

    /**
     * Ispis opcih podataka o kontroli
     *
     */
    public void outputOpciPodaciToReport(CharField JMBAG, CharField imeStud, 
    		CharField prezStud, SmallintField sifSmjer, 
    		CharField nazSmjer) throws SQLException {
        this.imeStud = imeStud;
        this.prezStud = prezStud;
        this.JMBAG = JMBAG;
        this.sifSmjer = sifSmjer;
        this.nazSmjer = nazSmjer;
        // A new group block is added on every call, and its beforeGroup prints the student heading
        // from the fields assigned just above, so they must be set before this line.
        addGroup(new KontrolaZavrsetkaStudijaBlock());
                
        super.procesRow();
    }
    
    /**
     * Ispis ostalih podataka o kontroli
     *
     */
    public void outputDataToReport(IntegerField sifra, SmallintField pRbrElUstNastUpis, CharField problemTekst, CharField problemStatus) 
    throws SQLException {
        this.sifra = sifra;
        rbrElUstNastUpis = pRbrElUstNastUpis;
        this.problemTekst = problemTekst;
        this.problemStatus = problemStatus;
        super.procesRow();
    }

    /**
     * Ispis obavijesti u kontroli
     *
     */
    public void outputNoticeToReport(CharField problemTekst, CharField problemStatus) throws SQLException {
        // Notice rows have no code or semester, so setNull is called on the field objects
        // currently held, which may be ones a caller passed in an earlier call; onEveryRow then
        // prints blanks in those two columns.
        this.sifra.setNull();
        rbrElUstNastUpis.setNull();
        this.problemTekst = problemTekst;
        this.problemStatus = problemStatus;

        super.procesRow();
    }

    public void beforeFirstRow() throws SQLException {
        // Resets the group counter so that the next first group prints the column header again.
        curRow = 0;
    }
   
    public void ispisiHeader() throws SQLException {

        //header
        setHeaderPrinting(true);
        
        setFont(helveticaPlain_12);
        
        String naslov = "Lista studenata koji nisu podmirili sve obaveze";
        new IsvuHeader().setIsvuHeader(this, naslov);

        println();

        println();

        setFont(helveticaBold_12);
        // Column starts here (1, 5, 10, 20, 57) match those in onEveryRow, so the headings sit
        // over their values; the code heading has width 5 while the code value uses 10.
        printcol(1, " ", 4, 1);
        printcol(5, "Šifra",5, 1);
        printcol(10, "Semestar",10,2);
        printcol(20, "Naziv",37, 1);
        printcol(57, "Status", 20, 1);
   
        setHeaderPrinting(false);

        println();  
    }
    
    private class KontrolaZavrsetkaStudijaBlock extends ReportGroupBlock {

        //inicijalizira potrebne podatke <b>unutar grupe</b>
        public void initGroupBlock() {
        }

        //ispis atributa iz kojih moze doci do preloma
        public void beforeGroup() throws SQLException {
            curRow++;
            
            // curRow equals 1 only for the first group, so the title and column header appear
            // once, before the first student heading.
            if (curRow == 1) {
                //ispis header-a           
                ispisiHeader();
            }
            
            needLines(5);
            
            println(); 

            setFont(helveticaBold_14);
            print(JMBAG);  print (", ");
            print(imeStud); print(" ");
            println(prezStud);
            setFont(helveticaItalic_11);
            
            print(nazSmjer); print(" (");
            // The programme code is trimmed so padding in the field does not appear inside the
            // parentheses.
            print(sifSmjer.getString().trim()); 
            println(")");

        }

        //Ispisuje sve dodatno potrebno nakon detalja
        public void afterGroup() throws SQLException {
        }
    }
    
    //ispise detalje o retku
    public void onEveryRow() throws SQLException {

    	setFont(helveticaPlain_12);
    	// Rows with null or whitespace-only problem text print nothing; because the null check
    	// comes first, getFormatted is never called on a null field.
    	if (!problemTekst.isNull() && problemTekst.getFormatted().trim().length() > 0){
            printcol(1, " ", 4, 1);
            // A null code or semester becomes a blank cell of the same start and width, keeping
            // the text and status columns in place.
            if (sifra.isNull())
                printcol(5, " ", 10,1);
            else
                printcol(5, sifra.getFormatted().trim(), 10,1);
            if (rbrElUstNastUpis.isNull())
            	printcol(10, " ", 10, 2); 
            else
            	printcol(10,rbrElUstNastUpis.getFormatted().trim(), 10, 2);
            
            printcol(20, problemTekst.getFormatted().trim(), 37, 1);
            if (problemStatus.isNull())
                printcol(57, " ", 20, 1);
            else
                printcol(57, problemStatus.getFormatted().trim(), 20, 1);
    	    println();
    	}
    }
    
    /**
     * Footer printing is switched on only while the footer text is added, then switched off before
     * any body content is printed.
     */
    private void pageFooter()
    {
        setFooterPrinting(true);
        setFont(helveticaPlain_11);
        setCurrentAlignment(4);

        addFooterText("Stranica {P}/{N}");

        setFooterPrinting(false);
    }

}
