/*
 * Builds two XML documents for finishing-study certificates issued without a diploma thesis: one
 * holding the finished certificates and one listing rows that lack required data. createZapisnik
 * walks one row or every row of a caller-supplied cursor and fills a ZavrsetakStudijStudWrapper
 * for each row. For each row it runs a series of lookups against the default database connection
 * and decides whether the row is complete. It then writes the row's data as child elements of
 * either the certificates document or the errors document. getDefaultWrapperFieldNode is the
 * single helper that turns every value into a text-only element. tekstUSvakiRed and getOsobaTitula
 * are standalone helpers that createZapisnik does not call.
 */
package isvu.util.xml.stud;

import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;
import hr.fer.zpm.xml.XMLServices;

import isvu.db.wrapper.stud.ZavrsetakStudijStudWrapper;

import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Klasa za generiranje XML dokumenata potrebnih za
 * ispis potvrda o završetku studija za studente koji bi se trebali
 * diplomirati bez diplomskoga rada.
 */

public class DiplomiranjeBezDiplomskogPotvrdaZav
{
    /**
     * Metoda za kreiranje dokumenata potvrda (dokumenti[0]) i gresaka (dokumenti[1])
     * za jedan ili sve retke kursora.
     * @param zavrsetakStudijStud ZavrsetakStudijStudWrapper
     * @param dbc DbCursor
     * @param samoJedan boolean
     * @param dokumenti Document[]
     * @param klasa String
     * @param urBroj String
     * @param sTipPotvrde String
     * @return int
     * @throws Exception
     * @throws SQLException
     */
    public static int createZapisnik(ZavrsetakStudijStudWrapper zavrsetakStudijStud,
            DbCursor dbc, boolean samoJedan,
            Document[] dokumenti, String klasa, String urBroj,
            String sTipPotvrde)
            throws Exception, SQLException
    {
        // Chooses the target document for each row and is reset on every iteration; 0 means
        // certificates and 1 means errors.
        int postojiGreska = 0;
        // Starts at 1 and is never set back once a row fails, so a single incomplete row makes the
        // whole call return -1.
        int retValue = 1;

        // Declared before the loop, so one field object is shared by every row; it is filled from
        // zavrsetakStudijStud's row and feeds both the strucniNaziv query and the trajeSmjer
        // procedure.
        SmallintField tSifSmjer = new SmallintField();

        // Switches the default connection to dirty-read isolation before any lookup; nothing in
        // this method restores the previous level.
        DbManager.getDefaultToolkit().getDatabaseProvider().setIsolationToDirtyRead(DbManager.getDefaultConnection());

        // The caller provides a two-slot array and gets both documents back through it; any
        // earlier content in those slots is replaced.
        dokumenti[0] = XMLServices.getEmptyDocument();
        dokumenti[1] = XMLServices.getEmptyDocument();

        Element potvrde = dokumenti[0].createElement("potvrde");
        dokumenti[0].appendChild(potvrde);
        Element greske = dokumenti[1].createElement("greske");
        dokumenti[1].appendChild(greske);

        int i, j;
        // Records the caller's cursor row so that it can be restored after a pass over all rows.
        int currPos = dbc.getCurrentPosition();

        if (samoJedan)
        {
            // In single-row mode the loop bounds are the same value, so it runs exactly once on
            // the row the cursor already points to.
            i = j = dbc.getCurrentPosition();
        }
        else
        {
            i = 1;
            j = dbc.getRowCount();
            // Each iteration still positions with fetchAbsolute, so the loop does not depend on
            // this call for its position.
            dbc.fetchFirst();
        }

        for (int k = i; k <= j; k++)
        {

            // fetchRest follows the positioning so that every zavrsetakStudijStud field read below
            // belongs to row k.
            dbc.fetchAbsolute(k);
            zavrsetakStudijStud.fetchRest();

            DbCursor dbcSmjer = new DbCursor();
            String upitDiplStud = "SELECT zavrsetakStudijStudSmjer.sifSmjer"
                    + " FROM zavrsetakStudijStudSmjer"
                    + " WHERE zavrsetakStudijStudSmjer.JMBAG = "
                    + zavrsetakStudijStud.JMBAG.getQuotedFormatted()
                    + " AND zavrsetakStudijStudSmjer.sifVU = "
                    + zavrsetakStudijStud.sifVU.getQuotedFormatted()
                    + " AND zavrsetakStudijStudSmjer.paralelniStudij = "
                    + zavrsetakStudijStud.paralelniStudij.getQuotedFormatted();
            // Only the first returned row is read, so when several values match, only the first
            // fills tSifSmjer.
            dbcSmjer.openAndRelease(upitDiplStud, new WrapperField[]
                                                                   { tSifSmjer });
            dbcSmjer.fetchFirst();
            CharField nazOrgJedLok = new CharField();
            // Reads the 'lo' form of the name for the unit sifVU; a null result later marks the
            // row as an error.
            DbStatement
                    .executeSelectIntoAndRelease(
                            "SELECT nazOrgJed FROM nazOrgJed WHERE "
                                    + " oznJezik = GetDefaultJezik() "
                                    + " AND oznPadez = 'lo' AND sifOrgJed = "
                                    + zavrsetakStudijStud.studStudijVU.studVU.sifVU
                                            .getFormatted(),
                            new WrapperField[]
                                             { nazOrgJedLok });
            // Same lookup as above, but keyed by the parent unit code sifNadOrgJed.
            CharField nazNadOrgJedLok = new CharField();
            DbStatement
                    .executeSelectIntoAndRelease(
                            "SELECT nazOrgJed FROM nazOrgJed WHERE "
                                    + " oznJezik = GetDefaultJezik() "
                                    + " AND oznPadez = 'lo' AND sifOrgJed = "
                                    + zavrsetakStudijStud.studStudijVU.studVU.orgJed.sifNadOrgJed
                                            .getFormatted(),
                            new WrapperField[]
                                             { nazNadOrgJedLok });

            // The 'ge' form of the same unit's name; it is also one of the required values.
            CharField nazOrgJedGen = new CharField();
            DbStatement
                    .executeSelectIntoAndRelease(
                            "SELECT nazOrgJed FROM nazOrgJed WHERE "
                                    + " oznJezik = GetDefaultJezik() "
                                    + " AND oznPadez = 'ge' AND sifOrgJed = "
                                    + zavrsetakStudijStud.studStudijVU.studVU.sifVU
                                            .getFormatted(),
                            new WrapperField[]
                                             { nazOrgJedGen });

            CharField dekan = new CharField();
            CharField nazDuznost = new CharField();
            SmallintField sifDuznost = new SmallintField();
            CharField temeljVrDokum = new CharField();
            CharField predBrojVrDokum = new CharField();
            // The procedure takes the unit, the fixed argument 18 and TODAY, and returns three
            // values in order; temeljVrDokum is printed on the certificate and sifDuznost chooses
            // the signer lookup below.
            DbStatement
                    .executeSelectIntoAndRelease(
                            "EXECUTE PROCEDURE vrDokumNaDan("
                                    + zavrsetakStudijStud.studStudijVU.studVU.sifVU
                                            .getFormatted()
                                    + "," + "18, TODAY" + " )", new WrapperField[]
                                            { predBrojVrDokum, temeljVrDokum, sifDuznost });

            // If the procedure gives no duty code, the lookup is skipped and dekan stays null, so
            // the row ends up in the error document.
            if (!sifDuznost.isNull())
            {
                // Picks the 'Ž' or other gendered short title of the duty and the holder's title;
                // a duty with no end date counts as current because NVL turns a null datumdo into
                // TODAY.
                DbStatement
                        .executeSelectIntoAndRelease(
                                "SELECT "
                                        + "CASE vOsobaPub.spol WHEN 'Ž' THEN "
                                        + "kratNazDuznostZ ELSE kratNazDuznostM END , getOsobaTitula(obavljaDuznost.oznOsoba, "
                                        + "sifVU, 0 ,0)"
                                        + " FROM obavljaDuznost, vDuznost, vOsobaPub"
                                        + " WHERE obavljaDuznost.sifDuznost = vDuznost.sifDuznost"
                                        + " AND obavljaDuznost.oznOsoba = vOsobaPub.oznOsoba"
                                        + " AND obavljaDuznost.sifVU = "
                                        + zavrsetakStudijStud.studStudijVU.studVU.sifVU
                                                .getFormatted()
                                        + " AND obavljaDuznost.sifDuznost = "
                                        + sifDuznost.getFormatted()
                                        + " AND TODAY BETWEEN datumod AND NVL(datumdo, TODAY) ",

                                new WrapperField[]
                {    nazDuznost, dekan });
            }

            CharField nazMjestoOrgJedLok = new CharField();
            DateField danasnjiDatum = new DateField();
            // Looks up the 'lo' place name from the unit's postal code and country; this value is
            // required.
            DbStatement
                    .executeSelectIntoAndRelease(
                           "SELECT nazMjesto, TODAY"
                           + " FROM yNazMjesto"
                           + " WHERE oznPadez = 'lo' " 
                           + " AND postOzn = "
                           + zavrsetakStudijStud.studStudijVU.studVU.orgJed.postOzn
                                   .getQuotedFormatted()
                           + " AND oznDrzava = "
                           + zavrsetakStudijStud.studStudijVU.studVU.orgJed.oznDrzava
                                   .getQuotedFormatted()
                           + " AND oznJezik = getDefaultJezik()",
                            new WrapperField[]
                                             { nazMjestoOrgJedLok, danasnjiDatum });

            
            CharField nazMjestoRodLok = new CharField();
            // The student's birthplace in the 'lo' form, keyed by country and postal code of
            // birth; this value is required.
            DbStatement
                    .executeSelectIntoAndRelease(
                           "SELECT nazMjesto"
                           + " FROM yNazMjesto "
                           + " WHERE oznJezik = getDefaultJezik() "
                           + " AND oznPadez = 'lo' AND oznDrzava = "
                           + zavrsetakStudijStud.studStudijVU.studVU.stud.oznDrzavaRodj
                                   .getQuotedFormatted()
                           + " AND postOzn = "
                           + zavrsetakStudijStud.studStudijVU.studVU.stud.postOznRodj
                                   .getQuotedFormatted(),
                          new WrapperField[]
                          { nazMjestoRodLok });
            

            // Lociranje strukovnog naslova i sifre razine studija
            CharField nazStrucniNaziv = new CharField();
            // The five fields below are filled in the order of the SELECT columns.
            SmallintField sifStrSprema = new SmallintField();
            CharField nazRazinaStudij = new CharField();
            CharField nazVrstaStudij = new CharField();
            CharField oznakaVrstaStudij = new CharField();

            String selStrucniNaziv = "SELECT ";
            
            // Only the exact string "M" picks the M column; any other value of spol, including an
            // empty one, picks the Z column.
            if (zavrsetakStudijStud.studStudijVU.studVU.stud.spol.getFormatted()
                    .equals("M"))
                selStrucniNaziv = selStrucniNaziv
                        + "nazStrucniNaziv.nazStrucniNazivM";
            else
                selStrucniNaziv = selStrucniNaziv
                        + "nazStrucniNaziv.nazStrucniNazivZ";

            // The study row is matched through getStudijZaSmjer applied to tSifSmjer, and the
            // result is limited to the student's sifVU and the default language.
            selStrucniNaziv = selStrucniNaziv
                    + " , sifStrSprema, vRazStudij.nazRazStudij, vVrStudij.nazVrStudij,"
                    + " vVrStudij.oznVrStudij "
                    + " FROM smjer, nazStrucniNaziv, strucniNaziv, vVrStudij, vRazStudij"
                    + " WHERE smjer.sifStrucniNaziv = nazStrucniNaziv.sifStrucniNaziv"
                    + " AND strucniNaziv.sifStrucniNaziv = nazStrucniNaziv.sifStrucniNaziv"
                    + " AND smjer.sifRazStudij = vRazStudij.sifRazStudij"
                    + " AND vRazStudij.oznVrStudij = vVrStudij.oznVrStudij "
                    + " AND smjer.sifSmjer = "
                    + "getStudijZaSmjer (smjer.sifVU, "
                    + tSifSmjer.getQuotedFormatted()
                    + ")"
                    + " AND smjer.sifVU = " + zavrsetakStudijStud.sifVU.getQuotedFormatted()
                    + " AND nazStrucniNaziv.oznJezik = getDefaultJezik()";
            // If no row matches, nazStrucniNaziv stays null and the row fails the completeness
            // check.
            DbStatement.executeSelectIntoAndRelease(selStrucniNaziv,
                    new WrapperField[]
                                      { nazStrucniNaziv, sifStrSprema, nazRazinaStudij,
                                      nazVrstaStudij, oznakaVrstaStudij });

            // END : Lociranje strukovnog naslova i sifre razine studija

            // postojiGreska je ujedno indeks dokumenta: 0 = potvrde, 1 = greske
            if (zavrsetakStudijStud.studStudijVU.studVU.stud.mjesto.nazMjesto
                    .isNull()
                    || nazOrgJedLok.isNull()
                    || nazOrgJedGen.isNull() || nazMjestoOrgJedLok.isNull()
                    || dekan.isNull() || zavrsetakStudijStud.datZavrsetakStudij.isNull()
                    || nazNadOrgJedLok.isNull() || nazMjestoRodLok.isNull()
                    || nazStrucniNaziv.isNull())
            {
                // Reached when any one of nine values is null: birthplace name, the three unit
                // names, the unit's place name, the signer, the completion date, the birthplace in
                // the 'lo' form or the professional title.
                postojiGreska = 1;
                retValue = -1;
            }
            else
            {
                postojiGreska = 0;

            }

            /* punjenje */

            Element potvrda = dokumenti[0].createElement("potvrda");
            // A potvrda and a greska are appended for every row, so the two documents always hold
            // the same number of entries; the one that is not chosen stays an empty element.
            potvrde.appendChild(potvrda);

            Element greska = dokumenti[1].createElement("greska");
            greske.appendChild(greska);

            // Each node is created by the document it will join, because DOM rejects appending a
            // node that belongs to another document.
            Element orgJedElement = dokumenti[postojiGreska]
                    .createElement("orgJed");

            // Only complete rows get the caller's type, class and registry numbers, the legal
            // basis and the nominative or uppercase unit names.
            if (postojiGreska == 0)
            {

                // tip potvrde, klasa i urudzbeni broj
                Element elementNode2 = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska], sTipPotvrde, "tipPotvrde");
                potvrda.appendChild(elementNode2);

                elementNode2 = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska], klasa, "klasa");
                potvrda.appendChild(elementNode2);

                elementNode2 = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska], urBroj, "urBroj");
                potvrda.appendChild(elementNode2);


                elementNode2 = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska],
                        temeljVrDokum.getFormatted(), "temeljVrDokum");
                potvrda.appendChild(elementNode2);
                // orgJed is attached before its children; DOM accepts children appended
                // afterwards, so this order has no effect on the result.
                potvrda.appendChild(orgJedElement);
                elementNode2 = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska],
                        zavrsetakStudijStud.studStudijVU.studVU.orgJed.nazOrgJed
                                .getFormatted(), "nazOrgJed");
                orgJedElement.appendChild(elementNode2);
                elementNode2 = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska],
                        zavrsetakStudijStud.studStudijVU.studVU.orgJed.nazOrgJed
                                .getFormatted().toUpperCase(), "nazOrgJedVeliko");
                // The uppercase forms come from the same value with toUpperCase, so they always
                // match the mixed-case elements.
                orgJedElement.appendChild(elementNode2);
                elementNode2 = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska],
                        zavrsetakStudijStud.studStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed
                                .getFormatted(), "nazNadOrgJed");
                orgJedElement.appendChild(elementNode2);
                elementNode2 = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska],
                        zavrsetakStudijStud.studStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed
                                .getFormatted().toUpperCase(),
                        "nazNadOrgJedVeliko");
                orgJedElement.appendChild(elementNode2);
                elementNode2 = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska],
                        zavrsetakStudijStud.studStudijVU.studVU.orgJed.mjesto.nazMjesto
                                .getFormatted(), "nazMjestoOrgJedNom");
                orgJedElement.appendChild(elementNode2);

            }
            else
            {

                // In the error document orgJed sits directly under greska and only receives the
                // shared fields below.
                greska.appendChild(orgJedElement);

            }
            // These lookup results are written for both kinds of rows; in an error entry a missing
            // one shows up as the formatted null value, which points to the gap.
            Element elementNode = getDefaultWrapperFieldNode(
                    dokumenti[postojiGreska], nazOrgJedLok.getFormatted(),
                    "nazOrgJedLok");
            orgJedElement.appendChild(elementNode);
            elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                    nazNadOrgJedLok.getFormatted(), "nazNadOrgJedLok");
            orgJedElement.appendChild(elementNode);
            elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                    nazOrgJedGen.getFormatted(), "nazOrgJedGen");
            orgJedElement.appendChild(elementNode);
            elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                    dekan.getFormatted(), "potpisnikImePrezime");
            orgJedElement.appendChild(elementNode);
            // potpisnik: naziv duznosti s velikim pocetnim slovom
            if (postojiGreska == 0)
            {
                // Capitalises only the first character, so "abc" becomes "Abc"; the title must not
                // be empty, because charAt(0) needs at least one character.
                String s =
                    nazDuznost.getFormatted();
                StringBuilder result = new StringBuilder(s.length());
                result.append(Character.toUpperCase(s.charAt(0)))
                      .append(s.substring(1));  ;
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        result.toString(), "potpisnik");
                orgJedElement.appendChild(elementNode);
            }
            else
            {
                // In place of the title, an error entry names the signer role that has to be
                // configured.
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        "potpisnik dokumenta 'Potvrda o zavrsetku studija'",
                        "potpisnik");
                orgJedElement.appendChild(elementNode);
            }
            elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                    nazMjestoOrgJedLok.getFormatted(), "nazMjestoOrgJedLok");
            orgJedElement.appendChild(elementNode);
            // The stud subtree goes under potvrda or greska to match the document it was created
            // in.
            Element studElement = dokumenti[postojiGreska]
                    .createElement("stud");
            if (postojiGreska == 0)
                potvrda.appendChild(studElement);
            else
                greska.appendChild(studElement);
            Element osobniPodaciElement = dokumenti[postojiGreska]
                    .createElement("osobniPodaci");
            studElement.appendChild(osobniPodaciElement);

            // Identity fields are written for both kinds of rows so that an error entry can be
            // traced back to the student.
            elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                    zavrsetakStudijStud.JMBAG.getFormatted(), "JMBAG");
            osobniPodaciElement.appendChild(elementNode);
            elementNode = getDefaultWrapperFieldNode(
                    dokumenti[postojiGreska],
                    zavrsetakStudijStud.studStudijVU.studVU.stud.imeStud
                            .getFormatted(), "imeStud");
            osobniPodaciElement.appendChild(elementNode);
            elementNode = getDefaultWrapperFieldNode(
                    dokumenti[postojiGreska],
                    zavrsetakStudijStud.studStudijVU.studVU.stud.prezStud
                            .getFormatted(), "prezStud");
            osobniPodaciElement.appendChild(elementNode);
            elementNode = getDefaultWrapperFieldNode(
                    dokumenti[postojiGreska],
                    zavrsetakStudijStud.studStudijVU.studVU.stud.imeStud
                            .getFormatted().toUpperCase(), "imeStudVeliko");
            osobniPodaciElement.appendChild(elementNode);
            elementNode = getDefaultWrapperFieldNode(
                    dokumenti[postojiGreska],
                    zavrsetakStudijStud.studStudijVU.studVU.stud.prezStud
                            .getFormatted().toUpperCase(), "prezStudVeliko");
            osobniPodaciElement.appendChild(elementNode);
            // Sex and formatted birth date appear only on complete certificates.
            if (postojiGreska == 0)
            {
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        zavrsetakStudijStud.studStudijVU.studVU.stud.spol
                                .getFormatted(), "spol");
                osobniPodaciElement.appendChild(elementNode);

                // Looks up the 'ge' month name whose number equals the birth month.
                String upitDatumRod = "SELECT nazMjesec "
                        + "FROM nazMjesec WHERE oznJezik = GetDefaultJezik() "
                        + " AND oznPadez = 'ge' "
                        + " AND rbrMjesec = "
                        + zavrsetakStudijStud.studStudijVU.studVU.stud.datRodj
                                .getMonth();
                CharField nazMjesec = new CharField();
                DbStatement.executeSelectIntoAndRelease(upitDatumRod,
                        new WrapperField[]
                                          { nazMjesec });
                // Assembled as day, ". ", month name, a space, year and a closing dot; day 7 and
                // year Y give "7. <name> Y.".
                elementNode = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska],
                        ((String.valueOf(zavrsetakStudijStud.studStudijVU.studVU.stud.datRodj
                                .getDay()) + ". "
                                + nazMjesec.getFormatted() + " " + String
                                .valueOf(zavrsetakStudijStud.studStudijVU.studVU.stud.datRodj
                                        .getYear()))
                                + "."), "datumRod");
                osobniPodaciElement.appendChild(elementNode);
            }
            // Written even when it is null, since a null birthplace name is one of the error
            // causes.
            elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                    zavrsetakStudijStud.studStudijVU.studVU.stud.mjesto.nazMjesto
                            .getFormatted(), "mjestoRod");
            osobniPodaciElement.appendChild(elementNode);
            elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                    nazMjestoRodLok.getFormatted(), "nazMjestoRodLok");
            osobniPodaciElement.appendChild(elementNode);
            elementNode = getDefaultWrapperFieldNode(
                    dokumenti[postojiGreska],
                    zavrsetakStudijStud.studStudijVU.studVU.stud.mjesto.drzava.nazDrzava
                            .getFormatted(), "drzavaRod");
            osobniPodaciElement.appendChild(elementNode);

            // ***************************diplomskiZadatak
            Element diplomskiZadatak = dokumenti[postojiGreska]
                    .createElement("diplomskiZadatak");
            // The completion date is kept under diplomskiZadatak for both kinds of rows.
            studElement.appendChild(diplomskiZadatak);

            // Uses the same day-month-year pattern as the birth date, built from
            // datZavrsetakStudij.
            String upitDatumZav = "SELECT nazMjesec "
                    + "FROM nazMjesec WHERE oznJezik = getDefaultJezik() "
                    + " AND oznPadez = 'ge' " + " AND rbrMjesec = "
                    + zavrsetakStudijStud.datZavrsetakStudij.getMonth();
            CharField nazMjesec = new CharField();
            DbStatement.executeSelectIntoAndRelease(upitDatumZav,
                    new WrapperField[]
                                      { nazMjesec });
            elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                    ((String.valueOf(zavrsetakStudijStud.datZavrsetakStudij
                            .getDay())
                            + ". " + nazMjesec.getFormatted() + " " + String
                            .valueOf(zavrsetakStudijStud.datZavrsetakStudij.getYear())) + "."),
                    "datZavrsetakStudij");
            diplomskiZadatak.appendChild(elementNode);

            // ****************************smjerovi
            Element smjerovi = dokumenti[postojiGreska]
                    .createElement("smjerovi");
            studElement.appendChild(smjerovi);

            CharField nazTipSmjer = new CharField();
            CharField nazSmjer = new CharField();
            SmallintField sifTipSmjer = new SmallintField();
            SmallintField sifSmjer = new SmallintField();
            SmallintField rbrIspis1 = new SmallintField();
            SmallintField rbrIspis2 = new SmallintField();

            // A separate cursor keeps the study rows apart from the caller's cursor dbc, whose
            // position the outer loop relies on.
            DbCursor dbc2 = new DbCursor();

            String upit2 = "EXECUTE PROCEDURE getSviSmjeroviStud( "
                    + zavrsetakStudijStud.JMBAG.getQuotedFormatted() + ", "
                    + zavrsetakStudijStud.sifVU.getQuotedFormatted() + ", "
                    + zavrsetakStudijStud.paralelniStudij.getQuotedFormatted() + ")";

            // The six fields are bound in the procedure's column order, and each fetch overwrites
            // them.
            dbc2.openAndRelease(upit2,
                    new WrapperField[]
                                      { sifSmjer, nazSmjer, sifTipSmjer, nazTipSmjer,
                                      rbrIspis1, rbrIspis2 });
            SmallintField trajeSmjer = new SmallintField();
            
            dbc2.fetchFirst();

            // Because the loop is a do-while after fetchFirst, at least one smjer element is
            // appended even when the procedure returns no rows.
            do
            {

                Element smjer = dokumenti[postojiGreska]
                        .createElement("smjer");
                // Error entries get an empty smjer element for each row, which shows only how many
                // rows were found.
                if (postojiGreska == 0)
                {
                    elementNode = getDefaultWrapperFieldNode(
                            dokumenti[postojiGreska], rbrIspis1
                                    .getFormatted().trim(), "rbrIspis1");
                    smjer.appendChild(elementNode);

                    elementNode = getDefaultWrapperFieldNode(
                            dokumenti[postojiGreska], rbrIspis2
                                    .getFormatted().trim(), "rbrIspis2");
                    smjer.appendChild(elementNode);

                    elementNode = getDefaultWrapperFieldNode(
                            dokumenti[postojiGreska], nazSmjer
                                    .getFormatted(), "nazSmjer");
                    smjer.appendChild(elementNode);

                    elementNode = getDefaultWrapperFieldNode(
                            dokumenti[postojiGreska], nazTipSmjer
                                    .getFormatted(), "nazTipSmjerNominativ");
                    smjer.appendChild(elementNode);
                }
                smjerovi.appendChild(smjer);
            }
            while (dbc2.fetchNext());

            // The professional title is written for both kinds of rows, so a missing title is
            // visible in the error entry.
            elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                    nazStrucniNaziv.getFormatted(), "strucniNaziv");
            smjerovi.appendChild(elementNode);
            if (postojiGreska == 0)
            {
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        nazStrucniNaziv.getFormatted().toUpperCase(),
                        "strucniNazivVeliko");
                smjerovi.appendChild(elementNode);
                // Uses the same tSifSmjer that was read at the top of this iteration.
                String upitSmjer = "EXECUTE PROCEDURE trajeSmjer ("
                        + zavrsetakStudijStud.sifVU.getQuotedFormatted() + ", "
                        + tSifSmjer.getQuotedFormatted() + " )";

                DbStatement.executeSelectIntoAndRelease(upitSmjer,
                        new WrapperField[]
                                          { trajeSmjer });
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        trajeSmjer.getShort().toString(), "trajeSmjer");
                smjerovi.appendChild(elementNode);

                // The value 8 of sifStrSprema gives "VISOKOJ" and 7 gives "VIŠOJ" as the
                // vrstaStudija text.
                if (sifStrSprema.getIntValue() == 8)
                    elementNode = getDefaultWrapperFieldNode(
                            dokumenti[postojiGreska], "VISOKOJ",
                            "vrstaStudija");
                else if (sifStrSprema.getIntValue() == 7)
                    elementNode = getDefaultWrapperFieldNode(
                            dokumenti[postojiGreska], "VIŠOJ", "vrstaStudija");
                else
                {
                    System.out.println("Cudno!!");
                    System.out.println(sifStrSprema.getFormatted());
                }
                smjerovi.appendChild(elementNode);
                // The level and type names come from the vRazStudij and vVrStudij columns of the
                // same lookup as the professional title.
                elementNode = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska],
                        nazRazinaStudij.getFormatted(), "nazivRazineStudija");
                smjerovi.appendChild(elementNode);
                elementNode = getDefaultWrapperFieldNode(
                        dokumenti[postojiGreska], nazVrstaStudij.getFormatted(),
                        "nazivVrsteStudija");
                smjerovi.appendChild(elementNode);
                smjerovi.appendChild(elementNode);
                smjerovi.appendChild(elementNode);
            }
            // ************************************zavrsetakStudija
            if (postojiGreska == 0)
            {
                // Averages, ECTS total and grade scale appear only on complete certificates.
                Element zavrsetakStudija = dokumenti[postojiGreska]
                        .createElement("zavrsetakStudija");
                studElement.appendChild(zavrsetakStudija);
                DecimalField prosjek = new DecimalField();
                DecimalField tezinskiProsjek = new DecimalField();
                DecimalField sumaECTS = new DecimalField();
                DecimalField sumaECTSOcekivano = new DecimalField();
                CharField ocjenaSkala = new CharField();

                // The procedure returns five values in this order: the plain average, the weighted
                // average, the ECTS total, the expected ECTS total and the grade scale.
                DbStatement
                        .executeSelectIntoAndRelease(
                                "EXECUTE PROCEDURE prosjekOcjenaStudij ("
                                        + zavrsetakStudijStud.JMBAG.getQuotedFormatted() + ", "
                                        + zavrsetakStudijStud.sifVU.getQuotedFormatted() + ", "
                                        + zavrsetakStudijStud.paralelniStudij
                                                .getQuotedFormatted() + ")",
                                new WrapperField[]
                                                  { prosjek, tezinskiProsjek, sumaECTS,
                                                  sumaECTSOcekivano, ocjenaSkala });

                // The pattern gives three fixed decimals, so an average of 4.5 prints as "4.500".
                prosjek.setFormat("0.000");
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        prosjek.getFormatted(), "prosjek");
                zavrsetakStudija.appendChild(elementNode);
                tezinskiProsjek.setFormat("0.000");
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        tezinskiProsjek.getFormatted(), "tezinskiProsjek");
                zavrsetakStudija.appendChild(elementNode);
                // The pattern keeps at most one optional decimal, so 180 prints as "180" and 180.5
                // as "180.5".
                sumaECTS.setFormat("0.#");
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        sumaECTS.getFormatted(), "sumaECTS");
                zavrsetakStudija.appendChild(elementNode);
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        ocjenaSkala.getFormatted(), "ocjenaSkala");
                zavrsetakStudija.appendChild(elementNode);
                zavrsetakStudija.appendChild(elementNode);

                // The issue date is taken from the client clock through DateField.getToday, not
                // from the database's TODAY.
                DateField danas = new DateField();
                danas.setValue(DateField.getToday());
                // datum hangs directly under potvrda, next to stud.
                Element datum = dokumenti[postojiGreska].createElement("datum");
                potvrda.appendChild(datum);
                CharField mjesec = new CharField();
                String upitMjesec = "SELECT nazMjesec FROM nazMjesec "
                        + "WHERE oznJezik = GetDefaultJezik() "
                        + " AND oznPadez = 'ge' " + " AND rbrMjesec = "
                        + String.valueOf(danas.getMonth());
                DbStatement.executeSelectIntoAndRelease(upitMjesec,
                        new WrapperField[]
                                          { mjesec });
                // Same day-month-year pattern as the other dates, filled with today's parts.
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        ((String.valueOf(danas.getDay()) + ". " + mjesec
                                .getFormatted() + " " + String
                                .valueOf(danas.getYear())) + "."), "danasDatum");
                datum.appendChild(elementNode);
            }
            // oznVrStudij "S" selects the akademski pair of labels, and every other value,
            // including null, selects the other pair.
            Element vrstaPotvrde = dokumenti[postojiGreska]
                    .createElement("vrstaPotvrde");
            if (oznakaVrstaStudij.getFormatted().equals("S"))
            {
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        "akademski", "nazivVrstePotvrde");
                vrstaPotvrde.appendChild(elementNode);
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        "AKADEMSKOM", "nazivVrstePotvrdeLokativVeliko");
                vrstaPotvrde.appendChild(elementNode);
            }
            else
            {
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        "stru\u010Dni", "nazivVrstePotvrde");
                vrstaPotvrde.appendChild(elementNode);
                elementNode = getDefaultWrapperFieldNode(dokumenti[postojiGreska],
                        "STRU\u010CNOM", "nazivVrstePotvrdeLokativVeliko");
                vrstaPotvrde.appendChild(elementNode);
            }
            // The element is built for both kinds of rows but attached only to a certificate, so
            // error entries never contain it.
            if (postojiGreska == 0)
                potvrda.appendChild(vrstaPotvrde);
            
        }

        // After a full pass the cursor and the wrapper go back to the caller's row; in single-row
        // mode the cursor never left it.
        if (!samoJedan)
        {
            dbc.fetchAbsolute(currPos);
            zavrsetakStudijStud.fetchRest();
        }

        // 1 when every processed row was complete, -1 when at least one went to the error
        // document.
        return retValue;
    }

    /**
     * Metoda koja stvara element zadanog imena s tekstualnim sadrzajem.
     * @param document Document
     * @param value String
     * @param tag String
     * @return Element
     */

    public static Element getDefaultWrapperFieldNode(Document document,
            String value, String tag)
    {
        // The value becomes a DOM text node, so markup characters in it are escaped on
        // serialisation rather than read as XML.
        Element wfieldNode = document.createElement(tag);
        wfieldNode.appendChild(document.createTextNode(value));
        return wfieldNode;
    }

    /**
     * Pomocna metoda za dobivanje titule osobe.
     * @param oznOsoba CharField
     * @param sifUstanova IntegerField
     * @throws SQLException
     * @return String
     */

    public static String getOsobaTitula(CharField oznOsoba,
            IntegerField sifUstanova) throws SQLException
    {
        // Filled by the stored procedure of the same name, called with the person, the institution
        // and two zero arguments.
        CharField osobaTitula = new CharField();

        String upit = "EXECUTE PROCEDURE getOsobaTitula ("
                + oznOsoba.getQuotedFormatted() + ", "
                + sifUstanova.getQuotedFormatted() + ", " + "0, 0)";
        DbStatement.executeSelectIntoAndRelease(upit, new WrapperField[]
                                                                       { osobaTitula });
        return osobaTitula.getFormatted();
    }

    /**
     * Metoda koja tekst dijeli po znakovima novog reda i svaki red
     * dodaje elementu kao zaseban element 'redak'.
     * @param document Document
     * @param element Element
     * @param tekst StringBuffer
     */

    public static void tekstUSvakiRed(Document document, Element element,
            StringBuffer tekst)
    {
        int i, j;
        // j marks where the current line starts; each '\n' closes the line before it and moves j
        // past the newline.
        for (i = 0, j = 0; i < tekst.length(); i++)
        {
            if (tekst.charAt(i) == '\n')
            {
                Element elementNode = getDefaultWrapperFieldNode(document,
                        tekst.substring(j, i), "redak");
                element.appendChild(elementNode);
                j = i + 1;
            }
        }
        // Writes the text after the last newline; "ab\ncd" gives "ab" and "cd", while "ab\n" gives
        // only "ab" because j equals the length, and empty text gives no element.
        if (j < i)
        {
            Element elementNode = getDefaultWrapperFieldNode(document, tekst
                    .substring(j, i), "redak");
            element.appendChild(elementNode);
        }
    }

}
