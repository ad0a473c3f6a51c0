/*
 * Serves one survey form to the survey code through the AnketaDao interface, reading the survey's
 * header and structure from the database and returning fixed values for semester, course, study
 * and teaching staff. getSastavAnketeDohvatiElemente caches the element list in elementiAnkete,
 * and getSastavAnketeDohvatiTematike reads that cache, so the elements must be loaded first. The
 * insert and access-check methods do nothing, and the user lookup returns null. Database failures
 * reach callers as AnketaException.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.isvu.anketa.dao.AnketaDao;
import hr.isvu.anketa.data.Anketa;
import hr.isvu.anketa.data.AnketaSemestar;
import hr.isvu.anketa.data.Element;
import hr.isvu.anketa.data.IntervalOdgovor;
import hr.isvu.anketa.data.Ispitanik;
import hr.isvu.anketa.data.OdgovorPitanjeAnketaData;
import hr.isvu.anketa.data.Pitanje;
import hr.isvu.anketa.data.PodaciVrNastPitanjeAnketaData;
import hr.isvu.anketa.data.PoredakOdgovorData;
import hr.isvu.anketa.data.PozicijaOdgovorData;
import hr.isvu.anketa.data.PozicijaSlobodanTekstData;
import hr.isvu.anketa.data.PozicijaTekstOdgovorData;
import hr.isvu.anketa.data.Predmet;
import hr.isvu.anketa.data.StandardniOdgovor;
import hr.isvu.anketa.data.Status;
import hr.isvu.anketa.data.StudijSmjer;
import hr.isvu.anketa.data.TipElementData;
import hr.isvu.anketa.data.TipOdgovorData;
import hr.isvu.anketa.data.VrstaNastaveIzvodjacPredmetData;
import hr.isvu.anketa.data.VrstaObjektProcjeneData;
import hr.isvu.anketa.exception.AnketaException;

import isvu.db.wrapper.basic.AnketaWrapper;
import isvu.db.wrapper.basic.ElementWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AnketniObrazacDao implements AnketaDao{

    /**
     * Survey code given to the constructor; getAnketeUTijeku uses it as the key instead of its own
     * arguments.
     */
    private int sifAnketa;
    private int sifVrIspitanik;
    private String naziv;
    
    /**
     * Filled by getSastavAnketeDohvatiElemente and read by getSastavAnketeDohvatiTematike; it is
     * null until the first load.
     */
    List<Element> elementiAnkete;
    
    /**
     * Ignores the year and semester arguments and always returns a one-item list for sifAnketa.
     * Name, descriptions and evaluation-object type come from the element row with that code.
     * Semester and status are fixed values.
     */
    public List<Anketa> getAnketeUTijeku(String akGodina, String oznakaSemestra, Integer sifSemestar) throws AnketaException {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Both the value and the query-by-example string are set to the survey code, so the fetch
        // is limited to that key.
        rwec.setAttachPattern("/element");
        ElementWrapper ew = new ElementWrapper(rwec);
        ew.sifElement.setValue(sifAnketa);
        ew.sifElement.setQbeString(((Integer)sifAnketa).toString());
        
        RowWrapperExpandConstraint rwec2 = new RowWrapperExpandConstraint();
        rwec2.setAttachPattern("/anketa");
        AnketaWrapper aw = new AnketaWrapper(rwec2);
        aw.sifAnketa.setValue(sifAnketa);
        aw.sifAnketa.setQbeString(((Integer)sifAnketa).toString());
        
        // Only the SQL message is carried into AnketaException; the original exception is not
        // chained.
        try {
            ew.fetchRest();
            aw.fetchRest();
        } catch (SQLException e) {
            throw new AnketaException(e.getMessage());
        }

        Anketa anketa =  new Anketa(sifAnketa,
                ew.nazElement.getString(),
                ew.opisElementPrije.getString(),
                ew.opisElementPoslije.getString(),
                new VrstaObjektProcjeneData(ew.sifObjektProcjena.getIntValue()),
                1,
                "");
        
        // Fixed semester and status, used whatever year or semester the caller asked for.
        anketa.setAnketaSemestar(new AnketaSemestar(new Short("2012"), "S", new Short("1"), "semestar"));
        anketa.setStatus(new Status(1, "'Dozvoljen pristup procjeni.'"));
        
        ArrayList<Anketa> ankete = new ArrayList<Anketa>(1);
        ankete.add(anketa);
        return ankete;

    }

    /**
     * Always one course with code 100, the same code that getSastavAnketeDohvatiTematike gives its
     * teaching data.
     */
    public List<Predmet> getAnketeUTijekuDrugiNivoPredmet(Anketa anketa) throws AnketaException {
        
        Predmet pred = new Predmet(new Integer(100), "Predmet za prikaz anketnog obrasca", new Short("1"), new Short("1"));
        
        ArrayList<Predmet> predmeti = new ArrayList<Predmet>(1);
        predmeti.add(pred);
        return predmeti;
    }

    /**
     * Always one fixed study entry, whatever survey is passed.
     */
    public List<StudijSmjer> getAnketeUTijekuDrugiNivoStudijSmjer(Anketa anketa)
        throws AnketaException {
        StudijSmjer ss = new StudijSmjer(new Short("1"), "Smjer za prikaz anketnog obrasca");
        ArrayList<StudijSmjer> ass = new ArrayList<StudijSmjer>(1);
        ass.add(ss);
        return ass;
    }

    /**
     * Returns null for every examinee.
     */
    public Integer getImaKorisnikAnketeUTijeku(Ispitanik ispitanik)
        throws AnketaException {
        return null;
    }

    /**
     * Runs the getSastavAnketa procedure and builds one Element per returned row. The numeric code
     * is joined into the SQL text, and since it is an int only digits can appear. The field
     * objects are bound to the columns in the order listed, and each fetchNext overwrites them, so
     * every value is copied into the new Element before the next row.
     */
    public List<Element> getSastavAnketeDohvatiElemente(int sifraAnkete)
        throws AnketaException {
        
        IntegerField sifNadElement = new IntegerField();
        IntegerField sifPodElement = new IntegerField();
        SmallintField rbrElement = new SmallintField();
        CharField opisElementPrije = new CharField();
        CharField prefiks = new CharField();
        CharField nazElement = new CharField();
        CharField opisElementPoslije = new CharField();
        SmallintField tipElement = new SmallintField();
        SmallintField sifObjektProcjena = new SmallintField();
        
        DbCursor dc = new DbCursor();
        ArrayList<Element> elementi;
        try {
            dc.openAndRelease("EXECUTE PROCEDURE getSastavAnketa( " + sifraAnkete + ")",
                    new WrapperField[] {
                        sifNadElement, sifPodElement, rbrElement,
                        opisElementPrije, prefiks, nazElement,
                        opisElementPoslije, tipElement, sifObjektProcjena});
            // The list is presized to the cursor's row count.
            elementi = new ArrayList<Element>(dc.getRowCount());
            while(dc.fetchNext()){
                Element e = new Element();
                e.setTipElementData(new TipElementData(tipElement.getIntValue()));
                // The parent and child are shell Elements that carry only their code. Each row
                // adds exactly one child to the element's child list.
                Element nadElement = new Element();
                nadElement.setSifElement(sifNadElement.getIntValue());
                e.setNadElement(nadElement);
                Element podElement = new Element();
                podElement.setSifElement(sifPodElement.getIntValue());
                
                e.getPodElementLista().add(podElement);
                e.setNaziv(nazElement.getString());
                // Before/after descriptions and the prefix are set only when the column is not
                // NULL; otherwise the Element keeps its own default.
                if(!opisElementPrije.isNull()){
                    e.setOpisPrije(opisElementPrije.getString());
                }
                if(!opisElementPoslije.isNull()){
                    e.setOpisPoslije(opisElementPoslije.getString());
                }
                e.setVrstaObjektProcjeneData(new VrstaObjektProcjeneData(sifObjektProcjena.getIntValue()));
                e.setRbrElement(rbrElement.getIntValue());
                if(!prefiks.isNull()){
                    e.setPrefiks(prefiks.getString());
                }
                elementi.add(e);
            }
        } catch (SQLException e) {
            throw new AnketaException(e.toString());
        }
        // Cached so that getSastavAnketeDohvatiTematike can pick questions from this list later.
        this.elementiAnkete = elementi;
        return elementi;
    }

    /**
     * Runs getOdgovorPitanjeAnketa and turns each row into one OdgovorPitanjeAnketaData. The
     * question, the standard answer and the interval answer are all filled from the same row,
     * whatever the answer type. Flag columns are read as formatted strings.
     */
    public List<OdgovorPitanjeAnketaData> getSastavAnketeDohvatiPitanja(
            int sifraAnkete) throws AnketaException {
        
        IntegerField sifPitanje = new IntegerField();
        SmallintField sifTipOdgovor = new SmallintField();
        CharField odgovorObavezan = new CharField();
        SmallintField pozicijaOdgovor = new SmallintField();
        SmallintField poredakOdgovor = new SmallintField();
        SmallintField pozicijaTekstOdgovor = new SmallintField();
        SmallintField dozvBrOdgovor = new SmallintField();
        CharField vidljivo = new CharField();
        
        SmallintField rbrOdgovor = new SmallintField();
        CharField tekstPonudjeniOdgovor = new CharField();
        SmallintField pozicijaSlobodanTekst = new SmallintField();
        CharField slobodanTekstObavezan = new CharField();
        DecimalField sirinaSlobodanTekst = new DecimalField();
        DecimalField visinaSlobodanTekst = new DecimalField();
        SmallintField rbrUListi = new SmallintField();

        IntegerField minVrijednost = new IntegerField();
        IntegerField maksVrijednost = new IntegerField();
        SmallintField brojDecimala = new SmallintField();
        CharField izracunatiOdgovor = new CharField();
        
        DbCursor dc = new DbCursor();
        try {
            dc.openAndRelease("EXECUTE PROCEDURE getOdgovorPitanjeAnketa ( " + sifraAnkete + ")",
                    new WrapperField[] {
                        sifPitanje, sifTipOdgovor, odgovorObavezan, pozicijaOdgovor,
                        poredakOdgovor, pozicijaTekstOdgovor, dozvBrOdgovor,
                        vidljivo, rbrOdgovor, tekstPonudjeniOdgovor,
                        pozicijaSlobodanTekst, slobodanTekstObavezan, sirinaSlobodanTekst,
                        visinaSlobodanTekst, rbrUListi, minVrijednost,
                        maksVrijednost, brojDecimala, izracunatiOdgovor});
            List<OdgovorPitanjeAnketaData> odgovori = new ArrayList<OdgovorPitanjeAnketaData>(dc.getRowCount());
            while(dc.fetchNext()){
                Pitanje pitanje = new Pitanje();
                pitanje.setSifElement(sifPitanje.getIntValue());
                pitanje.setTipOdgovorData(new TipOdgovorData(sifTipOdgovor.getIntValue()));
                pitanje.setOdgovorObavezanString(odgovorObavezan.getFormatted());
                pitanje.setPozicijaOdgovorData(new PozicijaOdgovorData(pozicijaOdgovor.getIntValue()));
                pitanje.setPoredakOdgovorData(new PoredakOdgovorData(poredakOdgovor.getIntValue()));
                pitanje.setPozicijaTekstOdgovorData(new PozicijaTekstOdgovorData(pozicijaTekstOdgovor.getIntValue()));
                pitanje.setDozvBrOdgov(dozvBrOdgovor.getIntValue());
                pitanje.setVidljivoString(vidljivo.getFormatted());

                OdgovorPitanjeAnketaData odgovor = new OdgovorPitanjeAnketaData();
                odgovor.setPitanje(pitanje);
                
                // The mandatory free-text flag becomes true only for the exact string "D". The
                // same raw string is also stored on the next line, so both forms stay available.
                StandardniOdgovor so = new StandardniOdgovor(
                        rbrOdgovor.getIntValue(),
                        tekstPonudjeniOdgovor.getFormatted(),
                        new PozicijaSlobodanTekstData(pozicijaSlobodanTekst.getIntValue()),
                        (slobodanTekstObavezan.getFormatted().equals("D")),
                        sirinaSlobodanTekst.getDoubleValue(),
                        visinaSlobodanTekst.getDoubleValue(),
                        rbrUListi.getIntValue());
                so.setSlobodanTekstObavezanString(slobodanTekstObavezan.getFormatted());
                odgovor.setStandardniOdgovor(so);
                
                // Min and max come in as integers and the number of decimals as a short, taken
                // straight from the row.
                IntervalOdgovor io = new IntervalOdgovor(minVrijednost.getIntValue(), maksVrijednost.getIntValue(), brojDecimala.getShortValue());
                odgovor.setIntervalOdgovor(io);
                
                odgovori.add(odgovor);
            }
            return odgovori;
        } catch (SQLException e) {
            throw new AnketaException(e.toString());
        }
    }

    /**
     * Goes through the elements cached by getSastavAnketeDohvatiElemente, not anketa's own
     * children. It keeps those with element type code 3 and evaluation-object code 4 and attaches
     * the same fixed teaching record to each. The predmet argument is not read. Calling this
     * before the elements are loaded leaves elementiAnkete null.
     */
    public List<PodaciVrNastPitanjeAnketaData> getSastavAnketeDohvatiTematike(
            Anketa anketa, Predmet predmet) throws AnketaException {
        // anketa's child count is used only as the initial capacity; the result can be larger or
        // smaller.
        ArrayList<PodaciVrNastPitanjeAnketaData> podaciVrNast = new ArrayList<PodaciVrNastPitanjeAnketaData>(anketa.getPodElementLista().size());
        for(Element pitanje : this.elementiAnkete){
            if(pitanje.getTipElementData().getSifTipElementData() == 3 && pitanje.getVrstaObjektProcjeneData().getSifVrObjektProcjenaData() == 4){
                PodaciVrNastPitanjeAnketaData pvnpad = new PodaciVrNastPitanjeAnketaData();
                // Takes the first child, which is the one child added per row when the elements
                // were loaded.
                pvnpad.setSifPitanje(pitanje.getPodElementLista().get(0).getSifElement());
                // Fixed teaching type and teacher data, tied to course code 100 from
                // getAnketeUTijekuDrugiNivoPredmet.
                VrstaNastaveIzvodjacPredmetData vnipd = new VrstaNastaveIzvodjacPredmetData(new Integer(100), new Short("1"), new Short("1"), "P", "Predavanja", "A", "JB007", "prof. dr. sc. Pero Peri\u0107");
                pvnpad.setVrstaNastaveIzvodjacPredmetData(vnipd);
                podaciVrNast.add(pvnpad);
            }
        }
        
        return podaciVrNast;
    }

    /**
     * Does nothing, so submitted answers are not stored.
     */
    public void insertOdgovorPitanjeAnketa(Integer sifOdgovor, Integer sifPitanje, Integer sifAnketaOdgovor, Short tipOdgovor, String oznakaOdgovora, Short pozicijaOdgovor, Short poredakOdgovor, Integer sifPozicijaTekst, Short rbrOdgovor, Short dozvBrOdgovor, String vidljivo, String odgovorObavezan, String slobodanTekstObavezan, Integer minVrijednost, Integer maksVrijednost, String izracunatiOdgovor) throws AnketaException {
        
    }

    /**
     * Returns null without touching the database.
     */
    public Integer insertPristupnikAnketaDoOdgovora(String oznaka1, String oznaka2, Integer sifIspitanik, Integer sifVrIspitanik, Short sifStudij, String tipNastave, Short godina, Short semestar, Integer sifPredmet, Short tipSemestra, Short redniBroj) throws AnketaException {
        return null;
    }

    /**
     * Throws nothing, so every access check passes.
     */
    public void provjeriMozePristupitiAnketi(String oznaka1, String oznaka2, Integer sifIspitanik, Integer sifVrIspitanik, Short sifStudij, String tipNastave, Short godina, Short semestar, Integer sifPredmet, Short tipSemestra, Short redniBroj) throws AnketaException {
        
    }

    // konstruktor
    public AnketniObrazacDao(int sifAnketa, int sifVrIspitanik, String naziv){
        // Only sifAnketa is read by the methods shown; the other two values are just stored.
        this.sifAnketa = sifAnketa;
        this.sifVrIspitanik = sifVrIspitanik;
        this.naziv = naziv;
    }
}
