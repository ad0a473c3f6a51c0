/*
 * Builds a two-page printed letter: page one is a cover letter delivering ISVU passwords to a
 * named organisational unit, and page two is a confidentiality declaration form for its employees
 * to fill in. The constructor fixes A4 paper, margins and a shared footer. outputToReport copies
 * the caller's field values into instance fields and then calls the inherited procesRow.
 * onEveryRow reads those fields without null guards on most of them, so it relies on
 * outputToReport having stored them first.
 */
package isvu.app.standalone.gui.report.katalog;

import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.report.CommonStyleSheet;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.WrapperField;

import inetsoft.report.Margin;

import isvu.app.standalone.gui.report.IsvuFreeReport;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;

import javax.imageio.ImageIO;

/**
 * Report whose whole content is written imperatively in onEveryRow from the WrapperField values
 * stored by outputToReport, rather than from a query result set.
 */
public class IsvuOmotnicaVUReport extends IsvuFreeReport{
    
    /**
     * Fonts are created once per report instance with the family name "Sanserif". Each section
     * switches between them with setFont before printing.
     */
    private Font helveticaBold_12 = new Font("Sanserif", Font.BOLD, 12);
    private Font helveticaPlain_12 = new Font("Sanserif", Font.PLAIN, 12);
    private Font helveticaBold_16 = new Font("Sanserif", Font.BOLD, 16);
    private Font helveticaPlain_11 = new Font("Sanserif", Font. PLAIN, 11);
    private Font helveticaBold_11 = new Font("Sanserif", Font.BOLD, 11);
    private Font helveticaPlain_10 = new Font("Sanserif", Font. PLAIN, 10);
    private Font helveticaBold_10 = new Font("Sanserif", Font.BOLD, 10);
    private Font helveticaPlain_9 = new Font("Sanserif", Font. PLAIN, 9);
    private Font helveticaBold_9 = new Font("Sanserif", Font.BOLD, 9);
    
    /**
     * Values stored by outputToReport for onEveryRow to print. Each one is overwritten whenever
     * outputToReport is called again.
     */
    protected WrapperField sifMatUstanova;
    protected WrapperField nazMatOrgJedGen;
    protected WrapperField nazGenOrgJed;
    protected WrapperField nazMatOrgJed;
    protected WrapperField ulicaBr;
    protected WrapperField postOzn;
    protected WrapperField nazMjesto;
    protected WrapperField urBroj;
    protected WrapperField klasa;
    protected WrapperField dekan;
    protected WrapperField dekanPrezime;
    protected WrapperField datum;
    protected WrapperField titula;
    protected WrapperField titulaGen;
    protected WrapperField titulaVok;
    protected WrapperField spol;
    protected WrapperField vrOrgJedGen;
    protected WrapperField urBrojSrce;
    protected WrapperField klasaSrce;
    protected WrapperField datumSrce;
    protected WrapperField djelatnici;
    /**
     * Chooses plural or singular wording in the attachments list at the end of page one.
     */
    protected int brDjelatnika;
    protected CharField nazivGenitiv;
    
    private FormFrame frameComponent;
    
    /**
     * Left indent used for the body text, in the same units as the other indent and width values
     * in this report.
     */
    private float documentIndent = 0.65f;
    /**
     * Wrap width for body paragraphs, reduced by however much the indent exceeds 0.5. With the
     * default indent of 0.65 this gives 6.2 - 0.15 = 6.05.
     */
    private float paragraphEndWidth = 6.2f - (documentIndent - 0.5f);
    
    /**
     * Sets up page geometry and the footer once, before any content is written.
     */
    public IsvuOmotnicaVUReport(FormFrame frameComponent){
        super("");
           
        this.frameComponent = frameComponent;
        
        setPaper(new CommonStyleSheet.A4PortraitPaper(this));
        setMargin(new Margin(0.7,0.7,0.7,0.7));
        definirajFooter();
        
        // definirajFooter leaves its own alignment and gray foreground as the current settings, so
        // both are set again here for the body. Without this, the letter text would come out gray.
        setCurrentAlignment(1);
                
        setCurrentForeground(Color.BLACK);        
    }
    
    /**
     * The parameter order differs from the field declaration order (nazMjesto comes before
     * postOzn), so callers must follow this signature, not the field list.
     */
    public void outputToReport(WrapperField sifMatUstanova, WrapperField nazMatOrgJedGen, WrapperField nazGenOrgJed,
                               WrapperField nazMatOrgJed, WrapperField ulicaBr, WrapperField nazMjesto, WrapperField postOzn, 
                               WrapperField dekan, WrapperField dekanPrezime, WrapperField urBroj, WrapperField klasa, WrapperField datum,
                               WrapperField titula, WrapperField titulaGen, WrapperField titulaVok, WrapperField spol, WrapperField vrOrgJedGen,
                               WrapperField urBrojSrce, WrapperField klasaSrce, WrapperField datumSrce, WrapperField djelatnici,
                               int brDjelatnika)
            throws SQLException {
        
        this.sifMatUstanova = sifMatUstanova;
        this.nazMatOrgJedGen = nazMatOrgJedGen;
        this.nazGenOrgJed = nazGenOrgJed;
        this.nazMatOrgJed = nazMatOrgJed;
        this.ulicaBr = ulicaBr;
        this.postOzn = postOzn;
        this.nazMjesto = nazMjesto;
        this.dekan = dekan;
        this.datumSrce = datumSrce;
        this.urBrojSrce = urBrojSrce;
        this.klasaSrce = klasaSrce;
        this.dekanPrezime = dekanPrezime;
        this.urBroj = urBroj;
        this.klasa = klasa;
        this.datum = datum;
        this.titula = titula;
        this.titulaGen = titulaGen;
        this.titulaVok = titulaVok;
        this.spol = spol;
        this.vrOrgJedGen = vrOrgJedGen;
        
        this.djelatnici = djelatnici;
        this.brDjelatnika = brDjelatnika;
        // Called only after every field above has been assigned, so that processing sees the
        // complete set of values.
        super.procesRow();
    }
    
    /**
     * Writes the cover letter, forces a page break, and then writes the declaration form. All
     * values come from the stored fields, plus the current date for the signature line.
     */
    @Override
    public void onEveryRow() throws SQLException{
        // The declaration paragraphs below print the genitive name of the institution, as the RTF
        // version of this report does.
        WrapperField nazivGenitiv = nazMatOrgJedGen;
        
        setCurrentIndent(-0.25f);
        setFont(helveticaPlain_10);
        
        // The logo is loaded from the classpath through the system class loader each time a row is
        // processed. If reading fails with an IOException, an error dialog is shown and nothing is
        // printed for this row.
        URL url = ClassLoader.getSystemResource("hr/fer/zpm/app/standalone/gui/resource/srcelogo_old.jpg");
        java.awt.Image img;
        
        try {
            img = ImageIO.read(url);
        } catch (IOException eIO){
            MessageDialog.error(frameComponent, eIO.toString());
            return;
        }
        
        setCurrentWrapping(1);
        println();
        addImage(img, 1.8, 0.524);
        setCurrentIndent(documentIndent);
        println();
        println("Sveučilište u Zagrebu");
        println("Sveučilišni računski centar");
        println();
        println("Klasa: " + klasaSrce.getString());
        println("Ur. broj: " + urBrojSrce.getString());
        println("Datum: " + datumSrce.getString());
        
        // The recipient address block sits at a fixed indent of 4.0 and wraps at 2.7, so it forms
        // a narrow right-hand column.
        setCurrentIndent(4.0f);
        setFont(helveticaBold_11);
        println();
        
        // The null checks let a missing unit name be skipped. The genitive name is also trimmed
        // before wrapping.
        if(!nazGenOrgJed.isNull())
            printWrapped(nazGenOrgJed.getFormatted().trim().toString(), 0, 2.7);
        if(!nazMatOrgJed.isNull())
            printWrapped(nazMatOrgJed.getFormatted(), 0, 2.7);
        
        setFont(helveticaPlain_11);
        // Unlike the names above, the head's name, title and address fields are printed without
        // null checks.
        printWrapped(dekan.getFormatted()+ ", " + titula.getFormatted(), 0, 2.7);
        println(ulicaBr.getFormatted());
        println(postOzn.getFormatted() + " " + nazMjesto.getFormatted());
        
        setCurrentIndent(documentIndent);
        println();
        println("Predmet: Dostava lozinki korisnicima ISVU");
        println();
        println();
        
        setCurrentIndent(documentIndent);
        
        // Only the exact value "Ž" selects the feminine salutation. Any other value, including an
        // empty string, gives the masculine form.
        if(spol.getString().equals("Ž"))
            println("Poštovana profesorice " + dekanPrezime.getString() + ",");
        else
            println("Poštovani profesore " + dekanPrezime.getString() + ",");
        println();
        
        setFont(helveticaPlain_11);
        setCurrentIndent(documentIndent);
        println();
        // The reference paragraph combines the caller's letter date, class and registration number
        // with the unit type in the genitive. Its width is paragraphEndWidth, so it wraps inside
        // the body margin.
        printWrapped("Temeljem Vašeg dopisa od "
                    + datum.getString()
                    + " godine, klase: "
                    + klasa.getFormatted()
                    + ", ur. broj: "
                    + urBroj.getFormatted()
                    + " o imenovanju zaposlenika Vašeg "
                    + vrOrgJedGen.getString()
                    + " korisnicima Informacijskog sustava visokih učilišta,"
                    + " dostavljamo Vam njihove lozinke u zatvorenim omotnicama.", 0, paragraphEndWidth);
        println();
        printWrapped("Molimo Vas da priložene zatvorene omotnice osobno uručite imenovanim zaposlenicima, te da oni svojim potpisom potvrde njihov primitak. Navedeni dokument treba čuvati zajedno s Izjavama o čuvanju tajnosti podataka koje su potpisali imenovani zaposlenici u svrhu zaštite " + nazMatOrgJedGen.getFormatted() + " od neovlaštenog raspolaganja tajnim podacima.", 0, paragraphEndWidth);
        println();
        printWrapped("Ukoliko nekom od imenovanih zaposlenika prestane radni odnos na Vašem fakultetu ili dođe do bilo kakve promjene koja bi utjecala na definirane dozvole pristupa podacima, molimo da nas o tome promptno izvijestite.", 0, paragraphEndWidth);
        println();
        println("U privitku Vam dostavljamo rezervni obrazac Izjave o čuvanju tajnosti podataka.");
        println();
        setCurrentIndent(documentIndent);
        println();
        println("Unaprijed Vam zahvaljujemo na suradnji.");
        println();
        println("S poštovanjem,");
        setCurrentIndent(4.0f);
        println();
        println("Voditelj Centra potpore");
        println();
        println("Ivan Horvat, dipl.inž.");
        setCurrentIndent(documentIndent);
        
        setCurrentIndent(documentIndent);
        println();
        println("Prilozi:");
        println("Obrazac Izjave o čuvanju tajnosti podataka");
        println("Obrazac Izjave o primitku lozinke za rad s ISVU");
        
        // A count above 1 gives the plural wording. For example, 3 yields "Lozinke … djelatnike",
        // while 1, 0 or a negative count all yield the singular "Lozinka … djelatnika".
        if(this.brDjelatnika > 1)
            printWrapped("Lozinke za rad s ISVU za djelatnike : " + djelatnici.getFormatted(), 0, paragraphEndWidth);        
        else
            printWrapped("Lozinka za rad s ISVU za djelatnika : " + djelatnici.getFormatted(), 0, paragraphEndWidth);
        
        // Separates the cover letter from the declaration form, so each starts on its own page.
        addPageBreak();
        
        // Blank lines with captions for the signing employee to fill in by hand.
        setFont(helveticaBold_11);
        println("____________________");
        println("( Ime i prezime )");
        println("____________________");
        println("( OIB )");
        println("____________________");
        println("( Ulica i kućni broj )");
        println("____________________");
        println("( Poštanski broj i mjesto )");
        
        setCurrentIndent(4.0);
        println();    
        if(!nazGenOrgJed.isNull())
            printWrapped(nazGenOrgJed.getFormatted().trim().toString(), 0, 2.7);
        if(!nazMatOrgJed.isNull())
            printWrapped(nazMatOrgJed.getFormatted(), 0, 2.7);
        // On this page, the address is printed only when both the street and the place are
        // present, and the postal code is left out.
        if((!ulicaBr.isNull()) && (!nazMjesto.isNull()))
            println(ulicaBr.getFormatted()+ ", " + nazMjesto.getFormatted());
        println();
        
        setCurrentIndent(documentIndent);
        setFont(helveticaPlain_11);
        println();
        // Uses the local nazivGenitiv, which points to the same field as nazMatOrgJedGen.
        printWrapped("      U svojstvu zaposlenika " + nazivGenitiv.getFormatted() + " ovlaštenog za" +
                " unos podataka za potrebe projekta “Informacijski sustav visokih učilišta”" +
                " dajem sljedeću", 0, paragraphEndWidth);
        
        setCurrentIndent(1.5);
        setFont(helveticaBold_11);
        println();
        println();
        // The width passed is the maximum line width minus the 1.5 indent set just above, so the
        // heading is placed relative to that narrower area.
        printpos(0, "IZJAVU O ČUVANJU TAJNOSTI PODATAKA", getMaxCurrentLineWidthInches() - 1.5, 2);
        println();
        
        setCurrentIndent(documentIndent);
        setFont(helveticaPlain_11);
        println();
        // The decision reference reuses the same registration number and date as the head's letter
        // on page one.
        printWrapped("Poznato mi je da su podaci koje sam Odlukom broj "
                    + urBroj.getFormatted()
                    + " od "
                    + datum.getFormatted()
                    + " ovlaštena/ovlašten unositi i ažurirati u bazu podataka za potrebe" +
                    " “Informacijski sustav visokih učilišta” tajni.", 0, paragraphEndWidth);
        println();
        printWrapped("Ovom izjavom izričito izjavljujem da tajne podatke koji su mi bili dostupni, kao i one koji će mi tijekom rada na projektu biti dostupni, neću iznositi, niti na bilo koji drugi način učiniti dostupnim trećim osobama, osim osobama koje ovlasti " + nazMatOrgJed.getFormatted() + ", kao i da ću poduzeti sve mjere osiguranja za zaštitu tajnosti podataka.", 0, paragraphEndWidth);
        println();
        printWrapped("Obvezujem se da ću u radu na projektu postupati s povećanom pažnjom, prema pravilima struke i običajima (pažnja dobrog stručnjaka).", 0, paragraphEndWidth);
        println();
        printWrapped("Ukoliko na bilo koji način dođe do otkrivanja gore navedenih podataka mojom krivnjom (namjerno ili nepažnjom), obvezujem se da ću nadoknaditi nastalu štetu.", 0, paragraphEndWidth);
        println();
        printWrapped("Ovu izjavu dajem pod punom moralnom, radnopravnom,  materijalnom i kaznenom odgovornošću.", 0, paragraphEndWidth);
        println();
        printWrapped("Ovu Izjavu sam u potpunosti pročitao/pročitala, ona predstavlja moju pravu volju i neopoziva je, te ju u znak suglasnosti potpisujem.", 0, paragraphEndWidth);
        println();
        printWrapped("Ova Izjava se daje isključivo u svrhu zaštite " + nazivGenitiv.getFormatted() + " od neovlaštenog raspolaganja" + " tajnim podacima te se u druge svrhe ne može koristiti.", 0, paragraphEndWidth);
        println();
        println();
        
        // The day and month are left as a blank line to fill in, while the year comes from today's
        // date when the report is built.
        println("      " + nazMjesto.getString() + ",  __________________ " + DateField.getYear(DateField.getToday()) + ".");
        println();
        println("      Potpis:");
        println("Ime i prezime");
        
    }
    
    
    /**
     * Font, alignment and colour changes made between the two setFooterPrinting calls shape the
     * footer separator and text. Turning footer printing off at the end sends later output back to
     * the body, and the constructor then restores the body colour and alignment.
     */
    private void definirajFooter(){
        setFooterPrinting(true);
        setFont(helveticaPlain_10);
        setCurrentAlignment(4);
        setCurrentForeground(Color.RED);
        addFooterSeparator(4097);
        setCurrentForeground(Color.GRAY);
        setFont(helveticaPlain_9);
        setCurrentAlignment(2);
        addFooterText("Primjerna ulica 1, 10000 Grad,  tel: (01) 000 00 00,  faks: (01) 000 00 01,  e-mail: ured@ustanova.example");
        setFooterPrinting(false);
    }
}
