/*
 * Builds a notice to the members of a thesis defense committee. A header paragraph names the
 * student, programme, defense date, time and room, and the thesis title, and one line per
 * committee member follows with name and role. Each call to outputToReport stores the given field
 * objects, replacing those from the previous call, and hands the row to procesRow. onEveryRow
 * prints the header from the first row's student and defense fields, so these fields on later rows
 * are not printed; it prints the member on every row. The wording switches between final and
 * graduate thesis on the "Z" flag and picks gendered forms from the student's and the member's sex
 * fields.
 */
package isvu.app.standalone.gui.report.stud;

import hr.fer.zpm.app.standalone.gui.frame.BasicFrame;
import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.db.wrapper.WrapperField;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;
import isvu.app.standalone.gui.report.IsvuHeader;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.DiplStudObranaPovWrapper;
import isvu.db.wrapper.stud.DiplStudWrapper;

import java.awt.Font;
import java.sql.SQLException;

/**
 * Obavijest za clanove komisije za obranu zavrsnog ili diplomskog zadatka.
 */
public class ObavijestKomisijaReport extends IsvuFreeReport
{
    //fontovi i dr. parametri izgleda
    private Font helveticaBold_12 = new Font("Helvetica", Font.BOLD, 12);
    private Font helveticaPlain_12 = new Font("Helvetica", Font.PLAIN,
                                              12);
    private Font helveticaBold_14 = new Font("Helvetica", Font.BOLD, 14);
    private Font helveticaPlain_14 = new Font("Helvetica", Font.PLAIN,
                                              14);
    private Font helveticaPlain_10 = new Font("Helvetica", Font.PLAIN,
                                              10);
    private Font helveticaBold_10 = new Font("Helvetica", Font.BOLD, 10);
    private Font helveticaBold_11 = new Font("Helvetica", Font.BOLD, 11);
    private Font helveticaBold_9 = new Font("Helvetica", Font.BOLD, 9);
    private Font helveticaBold_8 = new Font("Helvetica", Font.BOLD, 8);
    private Font helveticaPlain_11 = new Font("Helvetica", Font.PLAIN,
                                              11);
    private Font courierPlain = new Font("Helvetica", Font.PLAIN, 10);
    private Font courierBold = new Font("Helvetica", Font.BOLD, 10);
    private Font helveticaPlain = new Font("Helvetica", Font.PLAIN, 8);
    private Font helveticaBold = new Font("Helvetica", Font.BOLD, 8);

    private String nazivFakulteta;
    private BasicFrame parentFrame;
    
    DiplStudWrapper diplStud;
    DiplStudObranaPovWrapper diplStudObranaPov;
    
    //fields to shown into report
    protected WrapperField imeStud;
	protected WrapperField prezStud;
	protected WrapperField spolStud;
	protected WrapperField imeMentor;
	protected WrapperField prezMentor;
	protected WrapperField smjer;
	protected WrapperField naslov;
	protected WrapperField datumObrana;
	protected WrapperField satObranaOd;
	protected WrapperField oznDvoranaObrana;
	protected WrapperField opisMjestoObrana;
	protected WrapperField imeOsoba;
	protected WrapperField prezOsoba;
	protected WrapperField spol;
	protected WrapperField funkcijaOsoba;
 	protected WrapperField postojiDiplZavIspit;

    /**
     * Counts rows processed in this run; the value 1 marks the first row, which triggers the
     * header.
     */
    int curRow;

    //parametarski konstruktor
    public ObavijestKomisijaReport(DiplStudWrapper diplStud, DiplStudObranaPovWrapper diplStudObranaPov)
    {
        super("Obavijest za članove komisije");
        
        // Joins the faculty name and place with a space, both read from the global institution
        // record at construction.
        nazivFakulteta = Globals.temUstanova.nazOrgJed.getString() + " " +
                         Globals.temUstanova.mjesto.nazMjesto.getString();
        this.diplStud = diplStud;
        this.diplStudObranaPov = diplStudObranaPov;
    }
    
    /**
     * This constructor sets A4 portrait paper and margins with an empty title; the two-argument
     * constructor sets a title and the faculty name but neither paper nor margin.
     */
    public ObavijestKomisijaReport(){
    	super("");
        setPaper(new CommonStyleSheet.A4PortraitPaper(this));
        setMargin(new Margin(0.7, 0.7, 0.9, 0.1));
    }

   	public void outputToReport(WrapperField imeStud, WrapperField prezStud, WrapperField spolStud,
				WrapperField smjer, WrapperField naslov, WrapperField datumObrana, WrapperField satObranaOd,
				WrapperField oznDvoranaObrana, WrapperField opisMjestoObrana, 
				WrapperField imeOsoba, WrapperField prezOsoba, WrapperField spol, 
				WrapperField funkcijaOsoba,	WrapperField postojiDiplZavIspit)
			throws SQLException {
   		this.imeStud = imeStud;
   		this.prezStud = prezStud;
   		this.spolStud = spolStud;
   		this.smjer = smjer;
   		this.naslov = naslov;
   		this.datumObrana = datumObrana;
   		this.satObranaOd = satObranaOd;
   		this.oznDvoranaObrana = oznDvoranaObrana;
   		this.opisMjestoObrana = opisMjestoObrana;
   		
   		this.imeOsoba = imeOsoba;
   		this.prezOsoba = prezOsoba;			
   		this.spol = spol;
   		this.funkcijaOsoba = funkcijaOsoba;
   		this.postojiDiplZavIspit = postojiDiplZavIspit;
   		// Only references are stored; the header and the member line read these fields when
   		// onEveryRow runs, so every one must be assigned before procesRow.
   		super.procesRow();	
	}    

    public void beforeFirstRow()
    {
        curRow = 0;
    }

    public void ispisiHeader(){
        setFont(helveticaPlain_12);
        String zavrsetak;
        // Any value other than exactly "Z" selects the graduate-thesis wording, including "Z" with
        // trailing spaces.
        if (postojiDiplZavIspit.getString().equals("Z")){
        	zavrsetak = "završnog";
        } else {
        	zavrsetak = "diplomskog";
        }
        new IsvuHeader().setIsvuHeader(this, "Obavijest o obrani " + 
        		zavrsetak + " zadatka");

        print(2, -32001);
        // The schedule text starts with the formatted date and a period; time, room and place are
        // appended only when at least one is present, and a second period then closes it. For
        // example, with time 10, room A1 and no place description, the date is followed by ". u 10
        // sati (dvorana A1)."
        String termin = datumObrana.getFormatted() + ".";
        if (!satObranaOd.isNull() || !oznDvoranaObrana.isNull() || !opisMjestoObrana.isNull()){
        	if (!satObranaOd.isNull())
        		termin += " u " + satObranaOd.getFormatted() + " sati"; 
        	if (!oznDvoranaObrana.isNull() || !opisMjestoObrana.isNull()){
        		termin += " (";
        		if (!oznDvoranaObrana.isNull())
        			termin += "dvorana " + oznDvoranaObrana.getValue();
        		if (!opisMjestoObrana.isNull())
        			termin += (oznDvoranaObrana.isNull() ? "" : ", ") + opisMjestoObrana.getValue();
        		termin += ")";                 			
        	}
        	termin += ".";
        }
        // getStudSpol returns an empty string for a null or unrecognised sex, which leaves two
        // spaces between "za" and the student's name.
        printWrapped("Obrana " + zavrsetak + " zadatka za " + getStudSpol() + " " +
        		imeStud.getString() + " " +
        		prezStud.getString() + ", " + smjer.getString() + ", " +
        		"održat će se " + termin, 0.0, 7.0);
        println();
        
        printWrapped("Naslov teme " + zavrsetak + " zadatka: " + naslov.getString(), 0.0, 7.0);

        println();

        println();

        print("Članovi povjerenstva za obranu " + zavrsetak + " zadatka:");

        println();

        println();        
       
    }

    public void onEveryRow() throws SQLException
    {
        setFont(helveticaPlain_12);

        curRow++;

        // The header uses only the first row's fields; later rows add only their committee member.
        if (curRow == 1)
        {
            //ispis header-a
            ispisiHeader();
        }
        
        // A row with a null member surname produces only the blank line below, so every row
        // advances at least one line.
        if (!prezOsoba.isNull()){
        	println(imeOsoba.getString() + " " + prezOsoba.getString() + ", " + getFunkcijaOsobe());

        }
        
        println();
    }
    
    private String getFunkcijaOsobe(){
    	String funkcijaOsobeText = "";    	
    	if (!funkcijaOsoba.isNull()){    		    		
	        // Only the first character of the role code is inspected; an unknown code yields an
	        // empty role, so the line ends in ", ".
	        switch (funkcijaOsoba.getString().charAt(0)){
	            case 'Z' : funkcijaOsobeText = "zamjenik";
	            		   break;
	            // The female form is chosen only when the member's sex is exactly "Ž"; any other
	            // value gives the male form.
	            case 'P' : funkcijaOsobeText = (spol.getString().equals("Ž") ? "predsjednica" : "predsjednik");
	            		   break;
	            case 'D' : funkcijaOsobeText = "djelovođa";
	            		   break;
	            case 'Č' : funkcijaOsobeText = "član";
				           break;
	        }
    	}
        return funkcijaOsobeText;    	
    }

    private String getStudSpol(){
    	String studSpolText = "";    	
    	if (!spolStud.isNull()){    		    		
	        // Maps a first character of M or Ž to the student noun used after "za" in the header
	        // sentence; other values give an empty string.
	        switch (spolStud.getString().charAt(0)){
	            case 'M' : studSpolText = "studenta";
	            		   break;
	            case 'Ž' : studSpolText = "studenticu";
	            		   break;
	        }
    	}
        return studSpolText;    	
    }
    
    /**
     * Returns false unconditionally; the base report decides what this flag affects.
     */
    public boolean isScalable()
    {
        return false;
    }
}
