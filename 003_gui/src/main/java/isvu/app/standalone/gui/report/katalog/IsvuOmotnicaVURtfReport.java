/*
 * Builds and saves an RTF letter that delivers ISVU passwords to a faculty's staff, with a blank
 * confidentiality statement form on a second page. The constructor does all the work. It creates
 * an A4 iText Document, gets a target file from odaberiDatoteku (which uses choosePath), binds an
 * RtfWriter2 to a FileOutputStream, fills the document in generateReport and then asks the
 * operating system to open the saved file. The WrapperField arguments supply most of the variable
 * text, and generateReport reads them only through getFormatted, getString and isNull. If the user
 * cancels the directory dialog or the file cannot be created, the constructor returns before any
 * content is written.
 */
package isvu.app.standalone.gui.report.katalog;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.DirFileChooser;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.rtf.RtfFooter;
import isvu.app.standalone.gui.report.rtf.RtfHeader;
import isvu.app.standalone.gui.report.rtf.RtfReport;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

/**
 * Report object whose construction produces the file as a side effect; callers only need to create
 * an instance and never call further methods on it.
 */
public class IsvuOmotnicaVURtfReport extends RtfReport {


    protected WrapperField sifMatUstanova;

    /**
     * Organisation, address, official and reference values printed in the letter; the *Srce fields
     * feed the sender's Klasa/Ur. broj/date lines, while klasa, urBroj and datum quote the
     * recipient's own earlier letter.
     */
    protected WrapperField nazMatOrgJedGen;
    protected WrapperField nazGenOrgJed;
    protected WrapperField nazMatOrgJed;
    protected WrapperField ulicaBr;
    protected WrapperField klasa;
    protected WrapperField postOzn;
    protected WrapperField nazMjesto;
    protected WrapperField urBroj;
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
     * Number of staff listed in djelatnici; it only chooses between the plural and singular
     * wording of the last attachment line.
     */
    protected int brDjelatnika;

    protected CharField nazivGenitiv;


    /**
     * Single document instance created in the constructor and written by generateReport;
     * RtfWriter2 must be bound to it before generateReport opens it.
     */
    private Document rtfDokument;
    private static Logger logger = Logger.getLogger(IsvuOmotnicaVURtfReport.class);


    // indentacije od lijevog ruba u cm

    private float indentPrimatelj = 8.0f;

    /**
     * Three left indents stagger the three lines of the signature block, each converted with
     * cmToPoints where it is used; for example, 7.5 cm for the first line and 9.5 cm for the last.
     */
    private float indentPotpis0 = 7.5f;
    private float indentPotpis1 = 9.2f;
    private float indentPotpis2 = 9.5f;

    /**
     * Passed straight to setLeading of the two statement paragraphs, without going through
     * cmToPoints like the indent fields.
     */
    private float leading1 = 3.0f;


    /**
     * Owning form, used for error messages and for building the user property key that remembers
     * the last save directory.
     */
    private FormFrame frame;


    /**
     * Konstruktor stvara report objekt koji korisniku sugerira spremanje datoteke,
     * a potom otvara spremljenu datoteku.
     */


    public IsvuOmotnicaVURtfReport(FormFrame frame, String fileName,
                                   WrapperField sifMatUstanova,
                                   WrapperField nazMatOrgJedGen,
                                   WrapperField nazGenOrgJed,
                                   WrapperField nazMatOrgJed,
                                   WrapperField ulicaBr,
                                   WrapperField nazMjesto,
                                   WrapperField postOzn,
                                   WrapperField dekan,
                                   WrapperField dekanPrezime,
                                   WrapperField urBroj,
                                   WrapperField klasa,
                                   WrapperField datum,
                                   WrapperField titula,
                                   WrapperField titulaGen,
                                   WrapperField titulaVok,
                                   WrapperField spol,
                                   WrapperField vrOrgJedGen,
                                   WrapperField urBrojSrce,
                                   WrapperField klasaSrce,
                                   WrapperField datumSrce,
                                   WrapperField djelatnici,

                                   int brDjelatnika)


                                    {

        // All fields are stored before the file dialog, so generateReport only needs instance
        // state and takes no arguments.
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


        this.frame = frame;

        // kreira se dokument
        rtfDokument = new Document(PageSize.A4, cmToPoints(3.3f),
                cmToPoints(2.2f), cmToPoints(2.5f), cmToPoints(2.15f));


        // Returns null when the directory dialog is cancelled; the document then stays unopened
        // and nothing is written.
        File datoteka = odaberiDatoteku(fileName);
        // korisnik je odustao od odabira direktorija
        if (datoteka == null) {
            return;
        }


        // Declared outside the try so that the DocumentException handler below can close the same
        // stream.
        FileOutputStream izlaz;
        try {
            izlaz = new FileOutputStream(datoteka);
            // The writer must be attached before generateReport calls open(), otherwise the
            // content would have no output target.
            RtfWriter2.getInstance(rtfDokument, izlaz);
        } catch (FileNotFoundException ex) {
            frame.setMessage(frame, "Nisam uspio pronaći datoteku: " + fileName);
            return;
        }


        try {
            // Adds all content and closes the document; any DocumentException from an add call
            // lands in the handler below.
            generateReport();
        } catch (DocumentException e) {
            // On a DocumentException the output stream is closed, and the partly written file is
            // not opened.
            try {
                izlaz.close();
            } catch (IOException ex) {
                // nista
            }
            // The library's message is shown to the user as an error dialog, and the method
            // returns before the file is opened.
            MessageDialog.error(frame, e.getMessage());
            return;
        }
        // The debug check avoids building the document's string form when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug("Eto dokumenta : " + rtfDokument.toString());
        }

        try {
            // Hands the written file to the operating system's default RTF application; if that
            // fails, the error is silently ignored because the file is already saved.
            OSCall.openFile(datoteka.getAbsoluteFile());
        } catch (IOException e) {
            // nista
        }

    }


    /**
     * Writes the whole report in document order: reference lines, recipient block, subject,
     * gendered greeting, body text, signature and attachment list, then a forced page break and
     * the confidentiality statement form, and finally close(). Each section is separated by runs
     * of NEWLINE chunks instead of paragraph spacing.
     */
    private void generateReport()
            throws DocumentException {


        RtfHeader header =  new RtfHeader();
        // Header and footer helpers are applied to the document before open(), as the document's
        // setup has to be complete before the first page is started.
        header.dodajSrceHeader(rtfDokument);

        RtfFooter footer =  new RtfFooter();
        footer.dodajSrceFooter(rtfDokument);


        // Adding content to an iText Document before open() throws a DocumentException, so
        // everything below depends on this call.
        rtfDokument.open();


        // 2.1 Datum, urBroj
        // --------------------------------------------

        rtfDokument.add(new Phrase("Klasa: " + klasaSrce.getFormatted(), arialPlain_10));
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(new Phrase("Ur. broj: " + urBrojSrce.getFormatted(), arialPlain_10));
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(new Phrase("Zagreb, " + datumSrce.getFormatted(), arialPlain_10));


        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(Chunk.NEWLINE);

        // 2.2 Primatelj
        // ----------------------------
        Paragraph primatelj = new Paragraph();
        // The recipient block is indented 8 cm from the left margin so that it lines up with the
        // address window of the envelope layout.
        primatelj.setIndentationLeft(cmToPoints(indentPrimatelj));

        // The two organisation name lines are optional: a null field drops both its text and its
        // line break, so the block moves up rather than leaving a blank line.
        if (!nazGenOrgJed.isNull()) {
            primatelj.add(new Phrase(nazGenOrgJed.getFormatted(), arialBold_11));
            primatelj.add(Chunk.NEWLINE);
        }

        if (!nazMatOrgJed.isNull()) {
            primatelj.add(new Phrase(nazMatOrgJed.getFormatted(), arialBold_11));
            primatelj.add(Chunk.NEWLINE);
        }


        // The official's name and title line and the address lines are always printed, unlike the
        // two organisation lines above.
        primatelj.add(new Phrase(0f, dekan.getFormatted() + ", " + titula.getFormatted(), arialPlain_11));
        primatelj.add(new Phrase(0f, Chunk.NEWLINE));

        primatelj.add(new Phrase(0f, ulicaBr.getFormatted(), arialPlain_11));
        primatelj.add(new Phrase(0f, Chunk.NEWLINE));

        primatelj.add(new Phrase(0f, postOzn.getFormatted() + " " + nazMjesto.getFormatted(), arialPlain_11));

        rtfDokument.add(primatelj);


        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));
        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));
        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));


        rtfDokument.add(new Phrase(0f, "Predmet:   Dostava lozinki korisnicima ISVU", arialBold_11));


        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));
        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));


        // Exactly "Ž" in spol selects the feminine salutation; any other value, including
        // lowercase or empty, gets the masculine form.
        if (spol.getString().equals("Ž")) {

            rtfDokument.add(new Phrase(0f, "Poštovana profesorice " + dekanPrezime.getString() + ",", arialPlain_11));

        } else {
            rtfDokument.add(new Phrase(0f, "Poštovani profesore " + dekanPrezime.getString() + ",", arialPlain_11));
        }

        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));
        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));



        // datum and vrOrgJedGen are read with getString while klasa and urBroj use getFormatted,
        // so only the latter two go through the field's display formatting.
        Paragraph par1 = new Paragraph(new Phrase(0f, "Temeljem Vašeg dopisa od " + datum.getString() +
                " godine, klase: " + klasa.getFormatted() + ", ur. broj: " + urBroj.getFormatted() +
                " o imenovanju zaposlenika Vašeg " + vrOrgJedGen.getString() + " korisnicima " +
                "Informacijskog sustava visokih učilišta, dostavljamo Vam njihove lozinke u zatvorenim omotnicama.", arialPlain_11));

        // Justification is set on par1, so the three body paragraphs added to it share the same
        // alignment.
        par1.setAlignment(Paragraph.ALIGN_JUSTIFIED);

        par1.add(new Phrase(0f, Chunk.NEWLINE));
        par1.add(new Phrase(0f, Chunk.NEWLINE));
        par1.add(new Phrase(0f, "Molimo Vas da priložene zatvorene omotnice osobno uručite imenovanim zaposlenicima," +
                " te da oni svojim potpisom potvrde njihov primitak. Navedeni dokument treba čuvati zajedno s Izjavama " +
                "o čuvanju tajnosti podataka koje su potpisali imenovani zaposlenici u svrhu zaštite " +
                nazMatOrgJedGen.getFormatted() + " od neovlaštenog raspolaganja tajnim podacima.", arialPlain_11));
        par1.add(new Phrase(0f, Chunk.NEWLINE));
        par1.add(new Phrase(0f, Chunk.NEWLINE));
        par1.add(new Phrase(0f, "Ukoliko nekom od imenovanih zaposlenika prestane radni odnos na Vašem fakultetu ili " +
                "dođe do bilo kakve promjene koja bi utjecala na definirane dozvole pristupa podacima, molimo da nas " +
                "o tome promptno izvijestite.", arialPlain_11));

        par1.add(new Phrase(0f, Chunk.NEWLINE));
        rtfDokument.add(par1);

        rtfDokument.add(new Phrase(0f, "U privitku Vam dostavljamo rezervni obrazac Izjave o čuvanju tajnosti podataka.", arialPlain_11));

        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));
        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));


        rtfDokument.add(new Phrase(0f, "Unaprijed Vam zahvaljujemo na suradnji.", arialPlain_11));

        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));
        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));

        rtfDokument.add(new Phrase(0f, "S poštovanjem,", arialPlain_11));

        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));

        // Signature block: each of its three lines is a separate Paragraph with its own indent
        // (7.5, 9.2 and 9.5 cm), so the lines step to the right.
        Paragraph voditelj0 = new Paragraph();
        voditelj0.add(new Phrase(0f, Chunk.NEWLINE));
        voditelj0.setIndentationLeft(cmToPoints(indentPotpis0));
        voditelj0.add(new Phrase(0f,"Predstojnik Sektora za informacijske sustave i", arialPlain_11));

        rtfDokument.add(voditelj0);

        Paragraph voditelj1 = new Paragraph();
        voditelj1.setIndentationLeft(cmToPoints(indentPotpis1));
        voditelj1.add(new Phrase(0f,"voditelj Centra potpore ISVU", arialPlain_11));
        voditelj1.add(new Phrase(0f,Chunk.NEWLINE));

        rtfDokument.add(voditelj1);

        Paragraph voditelj2 = new Paragraph();
        voditelj2.setIndentationLeft(cmToPoints(indentPotpis2));
        voditelj2.add(new Phrase(0f,"Marko Perić, dipl.inž.", arialPlain_11));
        voditelj2.add(new Phrase(0f,Chunk.NEWLINE));
        rtfDokument.add(voditelj2);

        Table footerTable = new Table(1);
        footerTable.setWidth(1.0f);


        rtfDokument.add(new Phrase(0f, "Prilozi:", arialPlain_11));
        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));
        rtfDokument.add(new Phrase(0f, "Obrazac Izjave o čuvanju tajnosti podataka", arialPlain_11));
        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));
        rtfDokument.add(new Phrase(0f, "Obrazac Izjave o primitku lozinke za rad s ISVU", arialPlain_11));
        rtfDokument.add(new Phrase(0f, Chunk.NEWLINE));

        // Wording is chosen by brDjelatnika, not by the content of djelatnici: 2 or more gives
        // "Lozinke ... djelatnike", while 1, 0 or a negative count gives the singular form.
        if (brDjelatnika > 1) {
        rtfDokument.add(new Phrase(0f, "Lozinke za rad s ISVU za djelatnike : " + djelatnici.getFormatted(), arialPlain_11));
        } else {

        rtfDokument.add(new Phrase(0f, "Lozinka za rad s ISVU za djelatnika : " + djelatnici.getFormatted(), arialPlain_11));
        }


        // An empty chunk flagged with setNewPage forces the statement form onto a fresh page,
        // whatever space is left on the letter's page.
        Chunk c = new Chunk("");
        c.setNewPage();
        rtfDokument.add(c);


        // Four blank underscore lines, each with a bracketed label, for the signer to write their
        // name, OIB, street and postal code.
        rtfDokument.add(new Phrase("____________________", arialBold_11));
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(new Phrase("( Ime i prezime )", arialBold_11));
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(new Phrase("____________________", arialBold_11));
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(new Phrase("( OIB )", arialBold_11));
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(new Phrase("____________________", arialBold_11));
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(new Phrase("( Ulica i kućni broj )", arialBold_11));
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(new Phrase("____________________", arialBold_11));
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(new Phrase("( Poštanski broj i mjesto )", arialBold_11));

        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(Chunk.NEWLINE);


        // Same recipient layout as the letter, but here the address is bold and appears only when
        // both ulicaBr and nazMjesto are non-null; postOzn itself is not checked.
        Paragraph primatelj1 = new Paragraph();
        primatelj1.setIndentationLeft(cmToPoints(indentPrimatelj));

        if (!nazGenOrgJed.isNull()) {
            primatelj1.add(new Phrase(nazGenOrgJed.getFormatted(), arialBold_11));
            primatelj1.add(Chunk.NEWLINE);
        }

        if (!nazMatOrgJed.isNull()) {
            primatelj1.add(new Phrase(nazMatOrgJed.getFormatted(), arialBold_11));
            primatelj1.add(Chunk.NEWLINE);
        }

        if (!ulicaBr.isNull() && !nazMjesto.isNull()) {

            primatelj1.add(new Phrase(ulicaBr.getFormatted(), arialBold_11));
            primatelj1.add(Chunk.NEWLINE);
            primatelj1.add(new Phrase(postOzn.getFormatted() + " " + nazMjesto.getFormatted(), arialBold_11));


        }



        rtfDokument.add(primatelj1);



        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(Chunk.NEWLINE);

        Paragraph para3 = new Paragraph();
        para3.setAlignment(Paragraph.ALIGN_JUSTIFIED);
        // Uses leading1 as the fixed line spacing for this introductory sentence, which ends with
        // "sljedeću" and leads into the centred title below.
        para3.setLeading(leading1);
        para3.add(new Phrase("      U svojstvu zaposlenika " + nazMatOrgJedGen.getFormatted() + " ovlaštenog za" +
                " unos podataka za potrebe projekta “Informacijski sustav visokih učilišta” dajem sljedeću", arialPlain_11));


        rtfDokument.add(para3);
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(Chunk.NEWLINE);

        Paragraph naslov = new Paragraph (new Phrase("IZJAVU O ČUVANJU TAJNOSTI PODATAKA", arialBold_12));
        naslov.setAlignment(Paragraph.ALIGN_CENTER);

        rtfDokument.add(naslov);

        rtfDokument.add(Chunk.NEWLINE);



        Paragraph para2 = new Paragraph();
        para2.setAlignment(Paragraph.ALIGN_JUSTIFIED);
        para2.setLeading(leading1);
        // The statement quotes the recipient's decision number and date (urBroj, datum) with
        // getFormatted, while the letter body used getString for datum.
        para2.add(new Phrase("Poznato mi je da su podaci koje sam Odlukom broj " +
                urBroj.getFormatted() + " od " +
                datum.getFormatted() + " ovlaštena/ovlašten unositi i ažurirati u bazu podataka za potrebe" +
                " “Informacijski sustav visokih učilišta” tajni.", arialPlain_11));
        para2.add(Chunk.NEWLINE);
        para2.add(Chunk.NEWLINE);
        para2.add(new Phrase("Ovom izjavom izričito izjavljujem da tajne podatke koji su mi bili dostupni, kao i one koji će " +
                "mi tijekom rada na projektu biti dostupni, neću iznositi, niti na bilo koji drugi način učiniti dostupnim " +
                "trećim osobama, osim osobama koje ovlasti " +  nazMatOrgJed.getFormatted() + ", kao " +
                 "i da ću poduzeti sve mjere osiguranja za zaštitu tajnosti podataka.", arialPlain_11));
        para2.add(Chunk.NEWLINE);
        para2.add(Chunk.NEWLINE);
        para2.add(new Phrase("Obvezujem se da ću u radu na projektu postupati s povećanom pažnjom, prema " +
                "pravilima struke i običajima (pažnja dobrog stručnjaka).", arialPlain_11));
        para2.add(Chunk.NEWLINE);
        para2.add(Chunk.NEWLINE);
        para2.add(new Phrase("Ukoliko na bilo koji način dođe do otkrivanja gore navedenih podataka mojom krivnjom " +
                "(namjerno ili nepažnjom), obvezujem se da ću nadoknaditi nastalu štetu.", arialPlain_11));
        para2.add(Chunk.NEWLINE);
        para2.add(Chunk.NEWLINE);
        para2.add(new Phrase("Ovu izjavu dajem pod punom moralnom, radnopravnom,  materijalnom i kaznenom odgovornošću.", arialPlain_11));
        para2.add(Chunk.NEWLINE);
        para2.add(Chunk.NEWLINE);
        para2.add(new Phrase("Ovu Izjavu sam u potpunosti pročitao/pročitala, ona predstavlja moju pravu volju i neopoziva " +
                "je, te ju u znak suglasnosti potpisujem.", arialPlain_11));
        para2.add(Chunk.NEWLINE);
        para2.add(Chunk.NEWLINE);
        para2.add(new Phrase("Ova Izjava se daje isključivo u svrhu zaštite " + nazMatOrgJedGen.getFormatted() +
                " od neovlaštenog raspolaganja tajnim podacima te se u druge svrhe ne može koristiti.", arialPlain_11));

        rtfDokument.add(para2);
        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(Chunk.NEWLINE);


        // Place and year line: the day and month stay blank for handwriting, and the year comes
        // from today's date, so the printed year matches the year the file is generated.
        rtfDokument.add(new Phrase("      "  + nazMjesto.getString() + ",  __________________ " +
                DateField.getYear(DateField.getToday()) + ".", arialPlain_11));


        rtfDokument.add(Chunk.NEWLINE);
        rtfDokument.add(Chunk.NEWLINE);

        // Signature label indented like the middle signature line of the letter (9.2 cm), with two
        // empty lines left for the handwritten signature above "Ime i prezime".
        Paragraph potpis = new Paragraph(new Phrase("Potpis:", arialPlain_11));
        potpis.setAlignment(Paragraph.ALIGN_LEFT);
        potpis.setIndentationLeft(cmToPoints(indentPotpis1));

        potpis.add(Chunk.NEWLINE);
        potpis.add(Chunk.NEWLINE);
        potpis.add(new Phrase("Ime i prezime", arialPlain_11));

        rtfDokument.add(potpis);

        // bug fix
        Phrase bugFix = new Phrase(".", new Font(Font.COURIER, 0.01f, Font.BOLD, new Color(255,0,0)));
        rtfDokument.add(bugFix);

        // cleaning up
        rtfDokument.close();
    }


    /**
     * Returns the output file inside the directory the user picks, or null when the dialog is
     * cancelled. On success the chosen directory is saved under the form's lastSaveRtfReportPath
     * property, so the next dialog starts there.
     */
    private File odaberiDatoteku(String fileName) {


        // The last saved directory is read back as the dialog's starting location; the property
        // key is built through the frame, so each form keeps its own value.
        String path = choosePath(UserPropertyManager.
                        getUserProperty(frame.getPropertyName("lastSaveRtfReportPath")));

        // An empty string is choosePath's signal for cancellation, so it has to be checked before
        // the path is saved or used.
        if (path.equals("")) {
            return null;
        }


        // The property is updated only after a successful choice, so a cancelled dialog keeps the
        // previous directory.
        UserPropertyManager.setUserProperty(frame.getPropertyName("lastSaveRtfReportPath"), path);
        // Joins the chosen directory and fileName with the platform separator taken from the
        // system properties.
        return new File(path + System.getProperty("file.separator") + fileName  + System.getProperty("file.separator"));
    }


    /**
     * Shows a directory chooser starting at initPath and returns the chosen absolute path, or an
     * empty string if the user does not approve.
     */
    private String choosePath(String initPath) {


        // DirFileChooser is built on the starting directory; the result is read through the plain
        // JFileChooser API below.
        JFileChooser fc =
                new DirFileChooser(new File(initPath));

        // Only the "Prihvati" (approve) button yields a path; closing the dialog or cancelling
        // falls through to the empty result.
        if (fc.showDialog(null, "Prihvati") == JFileChooser.APPROVE_OPTION) {
            return fc.getSelectedFile().getAbsolutePath();
        }

        // A new empty string is returned instead of null, so that the caller's equals("") check
        // decides about cancellation.
        return new String("");
    }

}
