package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.frame.BasicFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.app.standalone.TransactionManager;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.ispit.UcitajIspitReport;
import isvu.db.wrapper.ispit.ZakljucRokGlavaWrapper;
import isvu.db.wrapper.ispit.ZakljucRokListaWrapper;

import java.io.File;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

/**
 * All state is static and shared between load and the Runnable it starts, so only one load may run
 * at a time; a second concurrent load would overwrite rok, ispit, the counters and the report.
 */
public class LoadZavrsniIspitFromXML extends LoadXMLData
{
    // Stringovi
    protected final static String TRANSAKCIJA_POKRENUTA  = "Transakcija pokrenuta.";
    protected final static String TRANSAKCIJA_PONISTENA  = "Transakcija poni\u0161tena.";
    protected final static String TRANSAKCIJA_POTVRDJENA = "Transakcija potvr\u0111ena.";
    
    /**
     * True while no per-record transaction is open; the rollback paths in load and loadXmlIntoDB
     * check it so they roll back only a transaction that was actually begun.
     */
    private static boolean           zavrsenaTransakcija = true;

    /* Runnable objekt koji se dretveno izvrsava */
    private static Runnable                  runLoad = null;
    private static LongJobThread             job;

    /* Objekt koji predstavlja dokument. AŽurira se prilikom učitavanja XML 
     * datoteke u memoriju */
    protected static Document               inDoc = null;
    private static File                     xmlFile = null;
    
    private static int                      counterInsert = 0;
    private static int                      counterUpdate = 0;
    private static int                      counterReport = 0;
    
    private static ZakljucRokListaWrapper   ispit;
    private static ZakljucRokGlavaWrapper   rok;
    
    private static UcitajIspitReport        report;
    /**
     * The Runnable swallows its exceptions, so loadXmlIntoDB stores them here and load rethrows
     * them on the caller's side after the job ends.
     */
    private static CustomException		    cException = null;
    private static SQLException			    sException = null;
       
    /**
     * Obrada jednog zapisa. 
     * 
     * Postavlja podatke u bean ispit i pokušava, ovisno o potrebi, prijaviti
     * ispit ili ažurirati stanje prijave ispita u bazi. Također ispunjava report.
     * 
     * @param zavrsniIspitElement parent dokument jednog zapisa (element <ispit>)
     * @param counter brojač obrađenih zapisa
     * @throws CustomException
     * @throws SQLException
     */
    private static void obradiZapis (Element zavrsniIspitElement, int counter) 
    throws CustomException, SQLException
    {
        // The same six fields are overwritten from rok further down, so whatever the XML gives for
        // them is replaced.
        List<Modifier> modifiers = new ArrayList<Modifier>();
        modifiers.add(new Modifier(ispit.sifVU, Modifier.PRESKOCI)); 
        modifiers.add(new Modifier(ispit.sifPred, Modifier.PRESKOCI)); 
        modifiers.add(new Modifier(ispit.datumRok, Modifier.PRESKOCI));
        modifiers.add(new Modifier(ispit.oznVrstaRok, Modifier.PRESKOCI));
        modifiers.add(new Modifier(ispit.rbrIzlaz, Modifier.PRESKOCI));
        modifiers.add(new Modifier(ispit.ispitVazi, Modifier.PRESKOCI));
        
        // ispit is reused for every record, so it is cleared first; otherwise a field missing from
        // this element would keep the previous student's value.
        ispit.clearWrapperFields();
        ispit.setModRecording(true);
        
        setFromElements(ispit, zavrsniIspitElement, modifiers);
        
        // These run after setFromElements so the record always belongs to the selected rok,
        // whatever the element itself contains.
        ispit.sifVU.setValue (rok.pred.sifVU.getValue());
        
        ispit.sifPred.setValue (rok.sifPred.getValue());
        ispit.datumRok.setValue (rok.datumRok.getValue());
        ispit.oznVrstaRok.setValue (rok.oznVrstaRok.getValue());
        ispit.oznReklam.setNull();
        ispit.ispitVazi.setValue("D");
        
        displayLineText ((counter+1) + ". " +
            "----------------------------------------------------------------------");
        displayLineText ("   JMBAG: " + ispit.JMBAG.getString());
        /* PISMENI */
        displayLineText ("   Pismeni- djelatnik: " + ispit.oznDjelPismeni.getString() + 
            "  ocjena: " + ispit.kratOcjenaPismeni.getString());
        // A grade given in the XML that has no ECTS mapping for this VU stops the whole load. No
        // transaction is open yet, so records already committed stay in the database.
        // Bez ocjene u XML-u polje ostaje prazno (getECTSOcjena bi za praznu ocjenu dala 0).
        if (!ispit.kratOcjenaPismeni.isNull())
            ispit.sifOcjenaPismeni.setValue(IsvuFunctions.getECTSOcjena(ispit.kratOcjenaPismeni, ispit.sifVU));
        if (!ispit.kratOcjenaPismeni.isNull() && ispit.sifOcjenaPismeni.isNull())
            throw new SQLException ("Ocjena "+ispit.kratOcjenaPismeni.getFormatted()+
                " ne postoji na visokom u\u010dili\u0161tu " + rok.pred.sifVU.getFormatted());
        /* USMENI */
        displayLineText ("   Usmeni - djelatnik: " + ispit.oznDjelUsmeni.getString() + 
            "  ocjena: " + ispit.kratOcjenaUsmeni.getString() +
            "  datum: " + ispit.datumIspit.getFormatted());
        // Bez ocjene u XML-u polje ostaje prazno (getECTSOcjena bi za praznu ocjenu dala 0).
        if (!ispit.kratOcjenaUsmeni.isNull())
            ispit.sifOcjenaUsmeni.setValue(IsvuFunctions.getECTSOcjena(ispit.kratOcjenaUsmeni, ispit.sifVU));
        if (!ispit.kratOcjenaUsmeni.isNull() && ispit.sifOcjenaUsmeni.isNull())
            throw new SQLException ("Ocjena "+ispit.kratOcjenaUsmeni.getFormatted()+
                " ne postoji na visokom u\u010dili\u0161tu " + rok.pred.sifVU.getFormatted());
        
        /* Poziv procedure koja vraca zastavicu trebaUpdate koja govori je li
         * potrebno azurirati podatke o ispitu u bazi (1) ili ne, zajedno s
         * rednim brojem izlaska i starim podacima o ispitu. */
        boolean prijavljen = false;
        // The element order in the array below must match the procedure's output columns:
        // trebaUpdate, samoPrijava, rbrIzlaz, then the old values.
        SmallintField trebaUpdate = new SmallintField();
        /* Zastavica iz procedure; ako je 0, izmjena se biljezi u report. */
        SmallintField samoPrijava = new SmallintField();
        
        /* Objekti koji cuvaju stare podatke o ocjenama i datumu ispita */
        CharField oldOznDjelPismeni = new CharField();
        SmallintField oldSifOcjenaPismeni = new SmallintField ();
        CharField oldKratOcjenaPismeni = new CharField();
        SmallintField oldSifOcjenaUsmeni = new SmallintField ();
        CharField oldKratOcjenaUsmeni = new CharField();
        DateField oldDatumIspit = new DateField();
        CharField oldOznDjelUsmeni = new CharField();
        
        // Null fields are sent as a literal NULL, because the quoted form is used only for fields
        // that have a value.
        DbStatement.executeSelectIntoAndRelease(
            "EXECUTE PROCEDURE ispitTrebaUpdate ("+
                ispit.JMBAG.getQuotedFormatted()+", "+ 
                ispit.sifPred.getQuotedFormatted()+", "+ 
                ispit.datumRok.getQuotedFormatted()+", "+ 
                (ispit.oznDjelPismeni.isNull() ? "NULL" : ispit.oznDjelPismeni.getQuotedFormatted())+", "+ 
                (ispit.sifOcjenaPismeni.isNull() ? "NULL" : ispit.sifOcjenaPismeni.getQuotedFormatted())+", "+
                (ispit.sifOcjenaUsmeni.isNull() ? "NULL" : ispit.sifOcjenaUsmeni.getQuotedFormatted())+", "+
                (ispit.datumIspit.isNull() ? "NULL" : ispit.datumIspit.getQuotedFormatted())+", "+
                (ispit.oznDjelUsmeni.isNull() ? "NULL" : ispit.oznDjelUsmeni.getQuotedFormatted())+")",
            new WrapperField[] {trebaUpdate, samoPrijava, ispit.rbrIzlaz,
                                oldOznDjelPismeni, 
                                oldSifOcjenaPismeni, oldSifOcjenaUsmeni, 
                                oldDatumIspit, oldOznDjelUsmeni});
        
        /* Ako student nije prijavljen (rbr_izlaz nije odredjen), onda pozovi 
         * proceduru za odredjivanje rednog broja izlaska i njime napuni rbr_izlaz. */
        if (ispit.rbrIzlaz.isNull()) {
            // Reached only when the student has no existing izlaz for this rok. The number found
            // here is used by the insert below.
            DbStatement.executeSelectIntoAndRelease(
                "EXECUTE PROCEDURE odrediRbrIzlaz ("+
                ispit.JMBAG.getQuotedFormatted()+", "+
                ispit.sifPred.getQuotedFormatted()+", "+
                ispit.datumRok.getQuotedFormatted()+") ",
                new WrapperField[]{ispit.rbrIzlaz});
        } else {
            /* Ako je procedura vratila rbr. izlaska, student je vec prijavljen. */
            prijavljen = true;
        }
        displayLineText ("   Rbr. izlaska na ispit: " + ispit.rbrIzlaz.getString());
        
        /**** ROLLBACK_POINT ****/
        TransactionManager.getInstance().beginWork(DbManager.getDefaultConnection(), "LOAD_ZAVISPIT_XML");
        // Cleared right after beginWork so any exception from here to the commit is rolled back by
        // the catch blocks or by the stop check in load.
        zavrsenaTransakcija = false;
        
        /* Ako student nije prijavljen, onda ispit ne postoji i upisuje se novi. */
        if (!prijavljen) {
            /* Insert podataka u bazu. */
            ispit.insert();
        }
        /* U protivnom ispit postoji i, ako je potrebno, azurira se. */
        else if (trebaUpdate.getIntValue() == 1)
        {   
            /* Azuriraju se oni podaci koji su mozda izmijenjeni. */
            ispit.sifOcjenaPismeni.setValueModDuringModRecording(true);
            // These flags are set only on the update branch. ispitVazi gets false, unlike the
            // other five fields.
            ispit.oznDjelPismeni.setValueModDuringModRecording(true);
            ispit.sifOcjenaUsmeni.setValueModDuringModRecording(true);
            ispit.oznDjelUsmeni.setValueModDuringModRecording(true);
            ispit.datumIspit.setValueModDuringModRecording(true);
            ispit.ispitVazi.setValueModDuringModRecording(false);
            
            /* Update podataka u bazi. */
            ispit.update();
            
            /* Stari i novi podaci o ispitu upisuju se u report. */
            if (samoPrijava.getIntValue() == 0)
            {
                // The old local grades are derived only from old codes that are not null, so a
                // missing old grade is reported as empty.
                oldKratOcjenaPismeni.setNull();
                oldKratOcjenaUsmeni.setNull();
                
                if (!oldSifOcjenaPismeni.isNull())
                    oldKratOcjenaPismeni.setValue (IsvuFunctions.getLokalnaOcjena(oldSifOcjenaPismeni, ispit.sifVU));
                if (!oldSifOcjenaUsmeni.isNull())
                    oldKratOcjenaUsmeni.setValue (IsvuFunctions.getLokalnaOcjena(oldSifOcjenaUsmeni, ispit.sifVU));
                
                report.outputToReport(ispit.sifPred, ispit.datumRok, ispit.JMBAG, 
                    ispit.oznDjelPismeni, ispit.kratOcjenaPismeni, ispit.kratOcjenaUsmeni, 
                    ispit.datumIspit, ispit.oznDjelUsmeni, oldOznDjelPismeni, 
                    oldKratOcjenaPismeni, oldKratOcjenaUsmeni, oldDatumIspit, oldOznDjelUsmeni);
                
                // Counts report rows; zavrsiReport opens a preview only when this is above zero.
                ++counterReport;
            }
        }
        zavrsenaTransakcija = true;
        
        /**** ROLLBACK_POINT ****/
        TransactionManager.getInstance().commitWork(DbManager.getDefaultConnection());
        
        // Counters are raised only after the commit, so they count committed records only.
        if (prijavljen)
            if (trebaUpdate.getIntValue() == 1) {
                displayLineText ("   Student je prijavljen za ispitni rok !!! Zapis o ispitu studenta izmijenjen.");
                ++counterUpdate;
            }
            else
                displayLineText ("   Student je prijavljen za ispitni rok !!! Nije potrebna izmjena podataka o ispitu studenta.");
        else {
            displayLineText ("   Zapis o ispitu studenta upisan.");
            ++counterInsert;
        }
    }
    
    private static void initWrappers () {
        ispit = new ZakljucRokListaWrapper();
    }
    
    /**
     * Ucitava rezultate ispita za zadani rok iz XML datoteke u bazu.
     * @param frame
     * @param zakljucRok
     * @throws CustomException 
     */
    public static void load (BasicFrame frame, ZakljucRokGlavaWrapper zakljucRok) 
    throws CustomException, SQLException
    {
        // Stored statically because obradiZapis and loadXmlIntoDB read rok from the worker.
        rok = zakljucRok;
        
        xmlFile = getXmlFilePath();
        if (xmlFile == null) return;
        
        initWrappers();
        
        /* Ponistavanje stanja prethodnog ucitavanja */
        report = null;
        cException = null;
        sException = null;
        
        /* Ucitavanje XML dokumenta */
        int totalCount;
        // totalCount is zero here and stays zero if the structure check below fails.
        try {
            inDoc = loadDocument(xmlFile);
            totalCount = 0;
        }
        catch (CustomException e) {
            String errorText = getCustomExceptionText(e);
            MessageDialog.error(errorText);
            throw e;
        }
        
        // A missing ispitiNaRoku element makes the list lookup throw NullPointerException. A
        // message is shown and the load is not started.
        try {
            /* Dohvacanje ukupnog broja ispita iz XML dokumenta za statusnu liniju */
            Element documentElement = inDoc.getDocumentElement();
            Element ispitElement = getChildElementByTagName(documentElement, "ispitiNaRoku");
            List<Element> zavrsniIspitList = getChildElementsByTagName(ispitElement, "ispit");
            totalCount = zavrsniIspitList.size();
        }
        catch (NullPointerException e)
        {
            String errorText = "Neispravna struktura XML datoteke!";
            MessageDialog.error(errorText);
            throw new CustomException(errorText);
        }
        
        // Exceptions are caught and dropped here on purpose; loadXmlIntoDB has already stored them
        // in cException or sException.
        runLoad = new Runnable() {
                    
                    public void run() {
                        try { loadXmlIntoDB(); }
                        catch (SQLException e) { } 
                        catch (CustomException e) { }
                    }
                };
        
        /* inicijalizacija statusne linije */
        job = initLongJobThread (frame, totalCount, runLoad);
        
        startLongJobThread(frame, totalCount, runLoad);
        
        /* Ako je thread stopiran (odustalo se od postupka ucitavanja) */
        if (!zavrsenaTransakcija && job.isStopped()) {
            zavrsenaTransakcija = true;
            TransactionManager.getInstance().rollbackWork(DbManager.getDefaultConnection());
        }

        // Runs even after an error, so the changes made before the failure still end up in the
        // report.
        zavrsiReport();
        
        /* Ako je greska ili exception prilikom ucitavanja, ona se baca prema frame-u. */
        if (cException != null)
            throw cException;
        // A CustomException takes precedence; only one of the two is ever thrown.
        if (sException != null)
            throw sException;
    }
    
    /**
     * Provjerava zaglavlje XML dokumenta prema roku, zatim dohvaca sve <ispit>
     * elemente iz <ispitiNaRoku> elementa i za svaki od njih upisuje podatke u bazu.
     * Na kraju ispisuje broj obradjenih zapisa.
     * @throws CustomException
     * @throws SQLException
     */
    private static void loadXmlIntoDB()
    throws CustomException, SQLException
    {
    	int counter = 0;
    	int ukupnoZapisa = 0;
    	String errorText = null;
    	
        try {
            displayLineText();
            displayLineText("Xml dokument pro\u010ditan iz datoteke: " + xmlFile.getAbsolutePath());
            displayLineText();

            /* Dohvacanje URL-a za DTD iz svojstava */
            String dtdUrlFromDatabase = DbManager.getDatabaseProperty("loadZavrsniIspitXML.dtdURL");
            /* Dohvacanje URL-a za DTD iz XML datoteke */
            DocumentType dtFromXml = inDoc.getDoctype();
            String systemIDFromXML = dtFromXml == null ? null : dtFromXml.getSystemId();
            /* Provjera uskladjenosti URL-ova za DTD */
            if (systemIDFromXML == null || !systemIDFromXML.trim().equals(dtdUrlFromDatabase)) {
                throw new CustomException ("URL koji je naveden za DTD u XML dokumentu ne "+
                    "odgovara zahtijevanom: " + dtdUrlFromDatabase);
            }
            
            Element documentElement = inDoc.getDocumentElement();
            Element sifVUElement    = getChildElementByTagName(documentElement, "sifVU");
            Element sifPredElement    = getChildElementByTagName(documentElement, "sifPred");
            Element datumRokElement = getChildElementByTagName(documentElement, "datumRok");
            Element oznVrstaRokElement = getChildElementByTagName(documentElement, "oznVrstaRok");

            Element ispitElement = getChildElementByTagName(documentElement, "ispitiNaRoku");
            List<Element> zavrsniIspitList = getChildElementsByTagName(ispitElement, "ispit");
            
            displayLineText("U\u010ditavanje podataka za visoko u\u010dili\u0161te " + rok.pred.orgJed.nazOrgJed.getFormatted());
            displayLineText("Predmet   : " + rok.sifPred.getValue() + " " + rok.pred.nazPred.getValue());
            displayLineText("Datum roka: " + rok.datumRok.getFormatted() + " (" + rok.vrstaRok.opisVrstaRok.getValue() + ")");
            
            
        /*************************** Parent element ***************************/
            /* Provjera egzistencije i uskladjenosti Šifre visokog uciliŠta */
            if (sifVUElement.getFirstChild() == null || sifVUElement.getFirstChild().getNodeValue() == null) {
                throw new SQLException ("Visoko u\u010dili\u0161te nije navedeno!");
            }
            else if (!sifVUElement.getFirstChild().getNodeValue().trim().equals(
                        String.valueOf(rok.pred.sifVU.getIntValue())))
            {
                throw new SQLException ("Visoko u\u010dili\u0161te [" + sifVUElement.getFirstChild().getNodeValue() + "] "+
                    "ne odgovara visokom u\u010dili\u0161tu roka za kojeg se podaci u\u010ditavaju [" + rok.pred.sifVU.getValue() + "]!");
            }
            
            /* Provjera egzistencije i uskladjenosti Šifre predmeta */
            if (sifPredElement.getFirstChild() == null || sifPredElement.getFirstChild().getNodeValue() == null) {
                throw new SQLException ("Predmet nije naveden!");
            }
            else if (!sifPredElement.getFirstChild().getNodeValue().trim().equals(
                        String.valueOf(rok.sifPred.getIntValue())))
            {
                throw new SQLException ("Predmet [" + sifPredElement.getFirstChild().getNodeValue() + "] "+
                    "ne odgovara predmetu za kojeg se podaci u\u010ditavaju [" + rok.sifPred.getValue() + "]!");
            }
            
            /* Provjera egzistencije i uskladjenosti datuma roka */
            if (datumRokElement.getFirstChild() == null || datumRokElement.getFirstChild().getNodeValue() == null) {
                throw new SQLException ("Datum roka nije naveden!");
            }
            else
            {
            	Date d = null;
                // The date is read in day.month.year form with dots, two digits for day and month.
                SimpleDateFormat sdfInput = new SimpleDateFormat("dd.MM.yyyy");  

                try {
					d =	sdfInput.parse(datumRokElement.getFirstChild().getNodeValue());
				} catch (ParseException e) {
					e.printStackTrace();
					throw new SQLException ("Datum roka [" + datumRokElement.getFirstChild().getNodeValue() + "] "+
                            "ne odgovara datumu roka za kojeg se podaci u\u010ditavaju [" + rok.datumRok.getFormatted() + "]!");
				}
                
                // The load is refused only when the rok's date is later than the XML date. An
                // equal or later XML date is accepted.
                int rv = rok.datumRok.getDate().compareTo(d); // Zakljucen > Izvjestaj 
                if (rv == 1)
                    throw new SQLException ("Datum roka [" + datumRokElement.getFirstChild().getNodeValue() + "] "+
                            "ne odgovara datumu roka za kojeg se podaci u\u010ditavaju [" + rok.datumRok.getFormatted() + "]!");
            }
            
            /* Provjera egzistencije i uskladjenosti oznake vrste roka */
            if (oznVrstaRokElement.getFirstChild() == null || oznVrstaRokElement.getFirstChild().getNodeValue() == null) {
                throw new SQLException ("Vrsta roka nije navedena!");
            }
            else if (!oznVrstaRokElement.getFirstChild().getNodeValue().trim().equals(
                        rok.oznVrstaRok.getString()))
            {
                throw new SQLException ("Vrsta roka [" + oznVrstaRokElement.getFirstChild().getNodeValue() + "] "+
                    "ne odgovara vrsti roka za kojeg se podaci u\u010ditavaju [" + rok.oznVrstaRok.getString() + "]!");
            }
            
            // Counters and the report are reset only after every header check has passed.
            ukupnoZapisa = zavrsniIspitList.size(); 
            
            /* Inicijaliziraju se brojaci */
            counterInsert = 0;
            counterUpdate = 0;
            counterReport = 0;
            
            // Created only here, so a failure in the header checks leaves report null and
            // zavrsiReport skips it.
            report = new UcitajIspitReport();
            
            for (int i=0 ; i<zavrsniIspitList.size() ; i++)
            {
                /* Provjera da li je stopiran thread za punjenje */
                if (job.isStopped()) return;
                
                Element zavrsniIspitElement = zavrsniIspitList.get(i);
                
                obradiZapis (zavrsniIspitElement, counter);
                ++counter;
                
                updateProgress();
            }

            displayLineText("-------------------------------------------------------------------------");
            displayLineText("Broj obra\u0111enih zapisa o rezultatima ispita: " + counter + 
                " ( upisano: " + counterInsert + "; izmijenjeno: " + counterUpdate + "; nepromijenjeno: " + (counter - counterUpdate - counterInsert));
            
        }
        catch (SQLException e)
        {
        	sException = e;
            
            // A foreign-key message is preferred; otherwise the generic database interpretation is
            // used.
            String fkerr = interpretFkError(e);
            if (fkerr != null)
            	errorText = fkerr;
            else
            	errorText = DbManager.interpret(e);

            /* Poništavanje transakcije ako postoji */
            if (!zavrsenaTransakcija) {
                TransactionManager.getInstance().rollbackWork(DbManager.getDefaultConnection());
                zavrsenaTransakcija = true;

                displayLineText ("   " + TRANSAKCIJA_PONISTENA + " Zbog pogre\u0161ke.");
            }
        }
        catch (CustomException e)
        {
            /* Poništavanje transakcije ako postoji */
            if (!zavrsenaTransakcija) {
                TransactionManager.getInstance().rollbackWork(DbManager.getDefaultConnection());
                zavrsenaTransakcija = true;

            }
            
            /* Spremanje lokalne greške za slanje framewrku */
        	cException = e;

        	errorText = getCustomExceptionText(e);
        }

        if (errorText != null)
        {
            displayLineText();
            displayLineText("********** Pogre\u0161ka **********");
            displayLineText(errorText);
            displayLineText("******************************");
            displayLineText();
            // With "4 od 10", four records were done and the fifth failed.
            displayLineText("Broj obra\u0111enih zapisa o rezultatima ispita: " + counter +" od "+ukupnoZapisa+
                " ( upisano: " + counterInsert + "; izmijenjeno: " + counterUpdate + "; nepromijenjeno: " + (counter - counterUpdate - counterInsert));
        }
    }
    
    private static void zavrsiReport() throws SQLException {
        /* Report ne postoji ako je ucitavanje prekinuto prije obrade zapisa */
        if (report == null) return;
        /* Zatvaramo report i prikazujemo ako ima sloga */
        report.finishReport();
        // The report is always finished, but it is shown only when at least one existing exam
        // changed.
        if (counterReport > 0) report.preview();
    }
}
