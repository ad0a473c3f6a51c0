/*
 * Builds two DOM documents of certificate records from the rows of a DiplStudBezDipWrapper cursor:
 * dokumenti[0] collects complete records under "svjedodzbe", and dokumenti[1] collects records
 * that lack required data under "greske". For each row, createZapisnik positions the cursor, loads
 * the wrapper's nested data, runs a series of lookups and stored procedures, and then picks which
 * document receives that row's content. Each element is created by the same Document it is later
 * appended to, mostly through getDefaultWrapperFieldNode, which wraps a string in a named element.
 * tekstUSvakiRed and dodajOcjeneZaLegendu add repeated children under a given parent, and
 * getOsobaTitula and vratiLokalnuOcjenu return single values from stored procedures.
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

import isvu.db.wrapper.basic.DiplStudBezDipWrapper;

import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DiplomiranjeBezDiplomskogSvjedodzba
{
    /**
     * 
     * Opis: Kreira i puni zapisnik
     * @param diplStudBezDip wrapper diplomiranja
     * @param dbc cursor asociran s wrapperom
     * @param samoJedan true ako se ispisuje samo jedan zapisnik (false ako se ispisuju svi!)
     * @param dokumenti vraca xml dokument sa zapisnicima (korektni zapisnici) i greskama (nekorektni zapisnici)
     * @return 1 ako nema gresaka, inace -1
     * @throws Exception
     * @throws SQLException
     */
    public static int createZapisnik(DiplStudBezDipWrapper diplStudBezDip, DbCursor dbc,
            boolean samoJedan, Document[] dokumenti) throws Exception, SQLException
    {
        Element elementNode;
        int dodaj = 0; // kazuje na koji se xml dokument dodaje zapisnik 0-korektni 1-greske
        boolean postojiGreska = false; //postoji li barem jedan zapisnik s greskom
        // Result code: it starts at 1 and becomes -1 as soon as any processed row is routed to the
        // error document.
        int retValue = 1;

        // postavljanje Dirty read-a
        DbManager.getDefaultToolkit().getDatabaseProvider().setIsolationToDirtyRead(DbManager.getDefaultConnection());

        // stvori korjenski element
        dokumenti[0] = XMLServices.getEmptyDocument();
        // Both result documents are replaced on every call, so anything the caller left in the
        // array is discarded. The caller must pass an array of at least two slots.
        dokumenti[1] = XMLServices.getEmptyDocument();
        // Root of the complete-records document. Each row adds one "svjedodzba" child here.
        Element zapisnici = dokumenti[0].createElement("svjedodzbe");
        dokumenti[0].appendChild(zapisnici);

        // Root of the error document. Each row adds one "greska" child here.
        Element greske = dokumenti[1].createElement("greske");
        dokumenti[1].appendChild(greske);

        // varijable za iteriranje po recordima
        int j, i;
        // With samoJedan the loop runs once, on the row the caller has already positioned the
        // cursor at. Otherwise it walks rows 1 through getRowCount(). For example, a row count of
        // 3 gives k = 1, 2, 3.
        if (samoJedan)
        {
            // This relies on the caller having fetched a row. Both bounds are that row's position,
            // so the loop body runs exactly once.
            i = j = dbc.getCurrentPosition();
        }
        else
        {
            // Cursor positions are 1-based here, matching the fetchAbsolute(k) calls in the loop.
            i = 1;
            j = dbc.getRowCount();

            // postavljanje na prvi fetch
            dbc.fetchFirst();
        }

        // Per-row flow: fetch the row, gather lookups, choose dodaj, then write either the full or
        // the reduced set of elements into dokumenti[dodaj].
        for (int k = i; k <= j; k++)
        {
            // postavljanje na zapisnik
            dbc.fetchAbsolute(k);

            // dobavi podatke unutar diplomiranja
            diplStudBezDip.fetchRest();

            // The org unit name is looked up by the student's sifVU, used as sifOrgJed, once with
            // oznPadez 'lo' and once with 'ge'. Both results feed the required-data check.
            CharField nazOrgJedLok = new CharField();
            DbStatement.executeSelectIntoAndRelease(
                    "SELECT nazOrgJed FROM nazOrgJed " + "WHERE  oznJezik = GetDefaultJezik() "
                            + " AND oznPadez = 'lo' AND sifOrgJed = " + diplStudBezDip.studStudijVU.studVU.sifVU.getFormatted(),
                    new WrapperField[] { nazOrgJedLok });

            CharField nazOrgJedGen = new CharField();
            DbStatement.executeSelectIntoAndRelease(
                    "SELECT nazOrgJed FROM nazOrgJed " + "WHERE  oznJezik = GetDefaultJezik() "
                            + " AND oznPadez = 'ge' AND sifOrgJed = " + diplStudBezDip.studStudijVU.studVU.sifVU.getFormatted(),
                    new WrapperField[] { nazOrgJedGen });

            // Takes the holder of sifduznost 1 whose datumod..datumdo range (open when datumdo is
            // not set) contains today. If no row matches, dekan stays null and the record goes to
            // greske.
            CharField dekan = new CharField();
            DbStatement.executeSelectIntoAndRelease("SELECT getOsobaTitula(oznOsoba, sifVU, 0 ,0) FROM  obavljaduznost "
                    + "WHERE sifVU = " + diplStudBezDip.studStudijVU.studVU.sifVU.getFormatted() + " AND sifduznost = 1 "
                    + " AND TODAY BETWEEN datumod AND NVL(datumdo, TODAY) ", new WrapperField[] { dekan });

            // This uses the same current-date range rule as the dekan query, with sifduznost 19
            // and the row's sifSmjer as extra filters.
            CharField predsjednikPovjerenstva = new CharField();
            DbStatement.executeSelectIntoAndRelease("SELECT getOsobaTitula(oznOsoba, sifVU, 0 ,0) FROM  obavljaduznostsmjer "
                    + "WHERE sifVU = " + diplStudBezDip.studStudijVU.studVU.sifVU.getFormatted() + " AND sifSmjer = "
                    + diplStudBezDip.sifSmjer.getFormatted() + " AND sifduznost = 19 " + " AND TODAY BETWEEN datumod AND NVL(datumdo, TODAY) ",
                    new WrapperField[] { predsjednikPovjerenstva });

            // This query fills the org unit's place name for its postOzn and oznDrzava with
            // oznPadez 'lo', and also selects TODAY into a second field from the same row.
            CharField nazMjestoOrgJedLok = new CharField();
            DateField danasnjiDatum = new DateField();
            DbStatement.executeSelectIntoAndRelease("SELECT nazMjesto, TODAY FROM yNazMjesto " + "WHERE  oznPadez = 'lo' "
                    + "AND oznJezik = getDefaultJezik() "
                    + "AND postOzn = " + diplStudBezDip.studStudijVU.studVU.orgJed.postOzn.getQuotedFormatted() + " AND oznDrzava = "
                    + diplStudBezDip.studStudijVU.studVU.orgJed.oznDrzava.getQuotedFormatted(),
                    new WrapperField[] { nazMjestoOrgJedLok, danasnjiDatum });

            // The smjer name with oznPadez 'ge' is keyed by the wrapper's sifVU and sifSmjer. If
            // it is missing, the row is sent to the error document.
            CharField nazSmjerGen = new CharField();
            DbStatement
                    .executeSelectIntoAndRelease("SELECT nazSmjer FROM nazSmjer "
                            + " WHERE oznJezik = getDefaultJezik() " + " AND oznPadez = 'ge' AND sifVU = "
                            + diplStudBezDip.sifVU.getQuotedFormatted() + " AND sifSmjer = " + diplStudBezDip.sifSmjer.getQuotedFormatted(),
                            new WrapperField[] { nazSmjerGen });

            // The student's birthplace name with oznPadez 'da' is keyed by that place's postOzn
            // and oznDrzava. It is also required.
            CharField nazMjestoRodDat = new CharField();
            DbStatement.executeSelectIntoAndRelease("SELECT nazMjesto  FROM nazMjesto " + "WHERE  oznPadez = 'da' "
                    + "AND oznJezik = getDefaultJezik() " + "AND postOzn = "
                    + diplStudBezDip.studStudijVU.studVU.stud.mjesto.postOzn.getQuotedFormatted() + " AND oznDrzava = "
                    + diplStudBezDip.studStudijVU.studVU.stud.mjesto.oznDrzava.getQuotedFormatted(),
                    new WrapperField[] { nazMjestoRodDat });

            // These twelve fields receive the output of podaciStudijDiplom by position, so their
            // order in the array below must match the procedure's output columns.
            IntegerField sifStudij = new IntegerField();
            SmallintField trajeStudij = new SmallintField();
            CharField postojiDiplZavIspit = new CharField();

            CharField nazStrucniNaziv = new CharField();
            CharField kratStrucniNaziv = new CharField();
            CharField oznVrStudij = new CharField();
            SmallintField sifRazStudij = new SmallintField();
            CharField ispisRazStudij = new CharField();
            SmallintField izgledDokumenta = new SmallintField();
            CharField kratStrSprema = new CharField();
            CharField oznOsobaDjelovodja = new CharField();
            CharField oznOsobaPredPov = new CharField();

            // This must run before the lookups that use sifStudij, oznVrStudij, sifRazStudij and
            // ispisRazStudij. Those fields are empty until the procedure fills them.
            DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE podaciStudijDiplom( "
                    + diplStudBezDip.JMBAG.getQuotedFormatted() + ", " + diplStudBezDip.sifVU.getQuotedFormatted() + ", "
                    + diplStudBezDip.sifSmjer.getQuotedFormatted() + ", NULL " + ", getDefaultJezik())", new WrapperField[] { sifStudij,
                    trajeStudij, postojiDiplZavIspit, nazStrucniNaziv, kratStrucniNaziv, oznVrStudij, sifRazStudij, ispisRazStudij,
                    izgledDokumenta, kratStrSprema, oznOsobaDjelovodja, oznOsobaPredPov });

            // This uses sifStudij from podaciStudijDiplom as the sifSmjer key, so it depends on
            // the procedure call above.
            CharField nazStudijGen = new CharField();
            DbStatement.executeSelectIntoAndRelease("SELECT nazSmjer FROM nazSmjer " + "WHERE  sifVU = "
                    + diplStudBezDip.sifVU.getQuotedFormatted() + " " + "AND sifSmjer = " + sifStudij.getQuotedFormatted() + " "
                    + "AND oznJezik = getDefaultJezik()" + " AND oznPadez = 'ge'", new WrapperField[] { nazStudijGen });

            //dobavljanje naziva vrste studija i razine studija
            CharField nazVrStudij = new CharField();
            // Both names start as null so that the level name stays null whenever its lookup is
            // skipped below.
            CharField nazRazStudij = new CharField();
            nazVrStudij.setNull();
            nazRazStudij.setNull();

            DbStatement.executeSelectIntoAndRelease("SELECT nazVrStudij FROM nazVrStudij  "
                    + " WHERE oznVrStudij = " + oznVrStudij.getQuotedFormatted() + " AND oznJezik = getDefaultJezik()" + " AND oznPadez = 'no'",
                    new WrapperField[] { nazVrStudij });

            // The level name is looked up only when the procedure returned "D" in ispisRazStudij.
            // Otherwise nazRazStudij keeps the null set above.
            if (ispisRazStudij.getString().equals("D"))
            {
                DbStatement.executeSelectIntoAndRelease("SELECT nazRazStudij FROM nazRazStudij  "
                        + " WHERE sifRazStudij = " + sifRazStudij.getQuotedFormatted() + " AND oznJezik = getDefaultJezik()"
                        + " AND oznPadez = 'no'", new WrapperField[] { nazRazStudij });
            }

            // zapisnik kojemu nedostaje neki od obaveznih podataka ide u dokument s greskama
            if (nazOrgJedLok.isNull() || nazOrgJedGen.isNull() || nazMjestoOrgJedLok.isNull()
                    || dekan.isNull() || diplStudBezDip.studStudijVU.studVU.stud.mjesto.nazMjesto.isNull()
                    || diplStudBezDip.studStudijVU.studVU.stud.imeOtac.isNull() || diplStudBezDip.studStudijVU.studVU.stud.imeMajka.isNull()
                    || nazMjestoRodDat.isNull() || nazSmjerGen.isNull())
            {
                // At least one required value is null, so this row's content goes to the error
                // document.
                dodaj = 1;
                if (!postojiGreska)
                    retValue = 0;
                postojiGreska = true;
            }
            else
            {
                // All required values are present, so this row's content goes to the
                // complete-records document.
                dodaj = 0;
            }

            // Once any row has failed, this keeps the result at -1 for the rest of the run. The
            // method therefore returns 1 only when every processed row was complete.
            if (postojiGreska)
                retValue = -1;
            // Both a "svjedodzba" and a "greska" element are appended for every row. Only the one
            // selected by dodaj receives children, and the other stays empty.
            Element zapisnik = dokumenti[0].createElement("svjedodzba");
            zapisnici.appendChild(zapisnik);

            Element greska = dokumenti[1].createElement("greska");
            greske.appendChild(greska);

            // Every element is created through dokumenti[dodaj] because a DOM node can only be
            // appended within the document that created it.
            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], izgledDokumenta.getFormatted(), "izgledDokumenta");

            if (dodaj == 0)
            {
                zapisnik.appendChild(elementNode);
            }
            else
            {
                greska.appendChild(elementNode);
            }

            // odjeljak orgJed
            Element orgJedElement = dokumenti[dodaj].createElement("orgJed");
            if (dodaj == 0)
            {
                zapisnik.appendChild(orgJedElement);
            }
            else
            {
                greska.appendChild(orgJedElement);
            }

            // Complete records also get the org unit and parent unit names taken from the wrapper,
            // plus upper-case copies and the unit's place name. Error records skip these.
            if (dodaj == 0)
            {
                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj],
                        diplStudBezDip.studStudijVU.studVU.orgJed.nazOrgJed.getFormatted(), "nazOrgJed");
                orgJedElement.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj],
                        diplStudBezDip.studStudijVU.studVU.orgJed.nazOrgJed.getFormatted().toUpperCase(), "nazOrgJedVeliko");
                orgJedElement.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj],
                        diplStudBezDip.studStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed.getFormatted(), "nazNadOrgJed");
                orgJedElement.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj],
                        diplStudBezDip.studStudijVU.studVU.orgJed.nadOrgJed.nazOrgJed.getFormatted().toUpperCase(), "nazNadOrgJedVeliko");
                orgJedElement.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj],
                        diplStudBezDip.studStudijVU.studVU.orgJed.mjesto.nazMjesto.getFormatted(), "nazMjestoOrgJed");
                orgJedElement.appendChild(elementNode);
            }

            // Both complete and error records carry the four looked-up values, nazOrgJedLok,
            // nazOrgJedGen, dekan and nazMjestoOrgJedLok, including any that came back empty.
            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], nazOrgJedLok.getFormatted(), "nazOrgJedLok");
            orgJedElement.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], nazOrgJedGen.getFormatted(), "nazOrgJedGen");
            orgJedElement.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], dekan.getFormatted(), "dekan");
            orgJedElement.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], nazMjestoOrgJedLok.getFormatted(), "nazMjestoOrgJedLok");
            orgJedElement.appendChild(elementNode);

            // odjeljak stud
            Element studElement = dokumenti[dodaj].createElement("stud");
            if (dodaj == 0)
            {
                zapisnik.appendChild(studElement);
            }
            else
            {
                greska.appendChild(studElement);
            }

            // pododjeljak osobniPodaci
            Element osobniPodaciElement = dokumenti[dodaj].createElement("osobniPodaci");
            studElement.appendChild(osobniPodaciElement);

            // JMBAG, imeStud and prezStud are written for both kinds of record, so an error entry
            // can still be matched to a student.
            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], diplStudBezDip.JMBAG.getFormatted(), "JMBAG");
            osobniPodaciElement.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], diplStudBezDip.studStudijVU.studVU.stud.imeStud.getFormatted(),
                    "imeStud");
            osobniPodaciElement.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj],
                    diplStudBezDip.studStudijVU.studVU.stud.prezStud.getFormatted(), "prezStud");
            osobniPodaciElement.appendChild(elementNode);

            if (dodaj == 0)
            {
                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], diplStudBezDip.studStudijVU.studVU.stud.spol.getFormatted(), "spol");
                osobniPodaciElement.appendChild(elementNode);

                // The month name (oznPadez 'ge') is looked up by the birth date's month number and
                // used to spell out the birth date.
                CharField nazMjesecRod = new CharField();
                DbStatement
                        .executeSelectIntoAndRelease("SELECT nazMjesec FROM nazMjesec WHERE oznJezik = GetDefaultJezik() "
                                + " AND oznPadez = 'ge' " + " AND rbrMjesec = " + diplStudBezDip.studStudijVU.studVU.stud.datRodj.getMonth(),
                                new WrapperField[] { nazMjesecRod });

                // The date is built as day, ". ", month name, space, year, ". ". For example, day
                // 5, month name N and year Y give "5. N Y. ", with a trailing space.
                String datRod = diplStudBezDip.studStudijVU.studVU.stud.datRodj.getDay() + ". " + nazMjesecRod.getFormatted() + " "
                        + diplStudBezDip.studStudijVU.studVU.stud.datRodj.getYear() + ". ";

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], datRod, "datumRod");
                osobniPodaciElement.appendChild(elementNode);
            }

            // The birthplace, its 'da' form, the country, imeOtac and imeMajka are written for
            // both kinds of record. Several of these are the required fields tested above.
            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], diplStudBezDip.studStudijVU.studVU.stud.mjesto.nazMjesto
                    .getFormatted(), "mjestoRod");
            osobniPodaciElement.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], nazMjestoRodDat.getFormatted(), "nazMjestoRodDativ");
            osobniPodaciElement.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj],
                    diplStudBezDip.studStudijVU.studVU.stud.mjesto.drzava.nazDrzava.getFormatted(), "drzavaRod");
            osobniPodaciElement.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj],
                    diplStudBezDip.studStudijVU.studVU.stud.imeOtac.getFormatted(), "imeOca");
            osobniPodaciElement.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj],
                    diplStudBezDip.studStudijVU.studVU.stud.imeMajka.getFormatted(), "imeMajke");
            osobniPodaciElement.appendChild(elementNode);

            // Only complete records get the list of academic years, the grade transcript and the
            // averages.
            if (dodaj == 0)
            {
                Element akGodineElement = dokumenti[dodaj].createElement("akGodineStudiranja");
                studElement.appendChild(akGodineElement);

                DbCursor dbc2 = new DbCursor();
                SmallintField akGodina = new SmallintField();

                // This selects the row's enrolment years for the same JMBAG, sifVU and
                // paralelniStudij, drops any year that has a matching prekid row, and sorts the
                // result in ascending order.
                String upit = "SELECT akGodina FROM upisGodine WHERE " + "JMBAG = " + diplStudBezDip.JMBAG.getQuotedFormatted() + " AND "
                        + "sifVU = " + diplStudBezDip.sifVU.getQuotedFormatted() + " AND " + "paralelniStudij = "
                        + diplStudBezDip.paralelniStudij.getQuotedFormatted() + " AND NOT EXISTS (SELECT * FROM prekid WHERE "
                        + " prekid.JMBAG = upisGodine.JMBAG " + " AND prekid.sifVU = upisGodine.sifVU "
                        + " AND prekid.paralelniStudij = upisGodine.paralelniStudij " + " AND prekid.akGodina = upisGodine.akGodina)"
                        + " ORDER BY akGodina ASC";

                dbc2.openAndRelease(upit, new WrapperField[] { akGodina });

                // fetchFirst loads the first year before the do-while body runs, so that year is
                // written before fetchNext advances. The loop ends when fetchNext returns false.
                dbc2.fetchFirst();

                do
                {
                    // trim removes any padding from the formatted number before it becomes element
                    // text.
                    elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], akGodina.getFormatted().trim(), "akGod");

                    akGodineElement.appendChild(elementNode);
                }
                while (dbc2.fetchNext());

                // </akGodineStudiranja>

                Element prijepisOcjena = dokumenti[dodaj].createElement("prijepisOcjena");
                studElement.appendChild(prijepisOcjena);

                //      namjesti vanjski upit
                upit = "EXECUTE PROCEDURE prijepisOcjena(" + diplStudBezDip.JMBAG.getQuotedFormatted() + ", "
                        + diplStudBezDip.sifVU.getQuotedFormatted() + ", " + diplStudBezDip.paralelniStudij.getQuotedFormatted() + ")";

                // These ten fields take the prijepisOcjena procedure's output by position. Only
                // some of them are written into each "predmet" element.
                IntegerField sifPred = new IntegerField();
                CharField nazPred = new CharField();
                IntegerField predavanja = new IntegerField();
                IntegerField vjezbe = new IntegerField();
                DecimalField ECTS = new DecimalField();
                // The format is set before the cursor is opened, so every row's ECTS value is
                // formatted with the same pattern.
                ECTS.setFormat("##0.0");
                DateField datumIspit = new DateField();
                CharField ocjena = new CharField();
                CharField nazOcjena = new CharField();
                CharField ulaziUProsjek = new CharField();
                CharField polazeSe = new CharField();

                DbCursor dbc3 = new DbCursor();
                dbc3.openAndRelease(upit, new WrapperField[] { sifPred, nazPred, predavanja, vjezbe, ECTS, datumIspit, ocjena, nazOcjena,
                        ulaziUProsjek, polazeSe });

                // As with the years cursor, fetchFirst supplies the first subject and each
                // fetchNext supplies the next one. Each row becomes one "predmet" element under
                // prijepisOcjena.
                dbc3.fetchFirst();

                do
                {
                    Element predmet = dokumenti[dodaj].createElement("predmet");
                    prijepisOcjena.appendChild(predmet);

                    elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], nazPred.getFormatted(), "nazPred");
                    predmet.appendChild(elementNode);

                    elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], predavanja.getFormatted().trim(), "predavanja");
                    predmet.appendChild(elementNode);

                    elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], vjezbe.getFormatted().trim(), "vjezbe");
                    predmet.appendChild(elementNode);

                    elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], ECTS.getFormatted(), "ECTS");
                    predmet.appendChild(elementNode);

                    elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], ocjena.getFormatted(), "ocjena");
                    predmet.appendChild(elementNode);

                    elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], ulaziUProsjek.getFormatted(), "ulaziUProsjek");
                    predmet.appendChild(elementNode);

                    elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], polazeSe.getFormatted(), "polazeSe");
                    predmet.appendChild(elementNode);
                }
                while (dbc3.fetchNext());

                // prosjek studija
                DecimalField prosjek = new DecimalField();
                DecimalField tezinskiProsjek = new DecimalField();
                DecimalField sumaECTS = new DecimalField();
                DecimalField sumaECTSOcekivano = new DecimalField();
                CharField ocjenaSkala = new CharField();

                // prosjekOcjenaStudij returns five values in the listed order. Four of them are
                // written after the subject list, inside prijepisOcjena.
                DbStatement.executeSelectIntoAndRelease("EXECUTE PROCEDURE prosjekOcjenaStudij ("
                        + diplStudBezDip.JMBAG.getQuotedFormatted() + ", " + diplStudBezDip.sifVU.getQuotedFormatted() + ", "
                        + diplStudBezDip.paralelniStudij.getQuotedFormatted() + ")", new WrapperField[] { prosjek, tezinskiProsjek,
                        sumaECTS, sumaECTSOcekivano, ocjenaSkala });

                // Each format is set just before getFormatted reads the value. Both averages use
                // the same pattern.
                prosjek.setFormat("0.000");
                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], prosjek.getFormatted(), "prosjek");
                prijepisOcjena.appendChild(elementNode);

                tezinskiProsjek.setFormat("0.000");
                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], tezinskiProsjek.getFormatted(), "tezinskiProsjek");
                prijepisOcjena.appendChild(elementNode);

                sumaECTS.setFormat("0.#");
                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], sumaECTS.getFormatted(), "sumaECTS");
                prijepisOcjena.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], ocjenaSkala.getFormatted(), "ocjenaSkala");
                prijepisOcjena.appendChild(elementNode);
            }

            // odjeljak diplZadatak
            Element diplomskiZadatak = dokumenti[dodaj].createElement("diplomskiZadatak");
            studElement.appendChild(diplomskiZadatak);

            // Complete records get an empty title line and an empty mentor. Both kinds of record
            // get the five empty fields that follow.
            if (dodaj == 0)
            {
                Element naslovTemaElement = dokumenti[dodaj].createElement("naslovTema");
                diplomskiZadatak.appendChild(naslovTemaElement);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], "", "redak");
                naslovTemaElement.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], "", "mentor");
                diplomskiZadatak.appendChild(elementNode);
            }

            // These elements carry empty text. No value for them is produced in this method.
            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], "", "brojZapisnika");
            diplomskiZadatak.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], "", "ocjenaRad");
            diplomskiZadatak.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], "", "ukOcjenaDipl");
            diplomskiZadatak.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], "", "ukOcjenaStudij");
            diplomskiZadatak.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], "", "datumObrana");
            diplomskiZadatak.appendChild(elementNode);

            // "smjer" is first appended to studElement and later moved under "smjerovi" at the end
            // of this section.
            Element diplomskiStudij = dokumenti[dodaj].createElement("smjerovi");
            studElement.appendChild(diplomskiStudij);

            Element smjer = dokumenti[dodaj].createElement("smjer");
            studElement.appendChild(smjer);

            // Only complete records get the smjer code, its names with upper-case copies, the
            // fields from podaciStudijDiplom and the duration.
            if (dodaj == 0)
            {
                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], diplStudBezDip.sifSmjer.getFormatted().trim(),
                        "sifSmjer");
                smjer.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], diplStudBezDip.smjer.nazSmjer.getFormatted(),
                            "nazSmjer");          
                smjer.appendChild(elementNode);                      
                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], diplStudBezDip.smjer.nazSmjer.getFormatted().toUpperCase(),
                            "nazSmjerVeliko");
                smjer.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], nazStrucniNaziv.getFormatted(), "nazStrucniNaziv");
                smjer.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], kratStrucniNaziv.getFormatted(), "kratStrucniNaziv");
                smjer.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], nazStrucniNaziv.getFormatted().toUpperCase(),
                        "nazStrucniNazivVeliko");
                smjer.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], kratStrSprema.getFormatted(), "kratStrSprema");
                smjer.appendChild(elementNode);

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], oznVrStudij.getFormatted(), "oznVrStudij");
                smjer.appendChild(elementNode);

                SmallintField trajeSmjer = new SmallintField();
                // The duration comes from the trajeSmjer procedure for the wrapper's sifVU and
                // smjer.sifSmjer, and is written as the plain short value.
                String upitSmjer = "EXECUTE PROCEDURE trajeSmjer (" + diplStudBezDip.sifVU.getQuotedFormatted() + ", "
                        + diplStudBezDip.smjer.sifSmjer.getQuotedFormatted() + " )";
                DbStatement.executeSelectIntoAndRelease(upitSmjer, new WrapperField[] { trajeSmjer });

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], trajeSmjer.getShort().toString(), "trajeSmjer");
                smjer.appendChild(elementNode);

            }

            // The 'ge' smjer name is written in lower case for both kinds of record. It is never
            // null here because a null value would have routed the row to the error document.
            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], nazSmjerGen.getFormatted().toLowerCase(), "nazSmjerGen");
            smjer.appendChild(elementNode);

            // appendChild on a node that is already in the tree moves it. After this line, smjer
            // sits only under smjerovi and no longer directly under studElement.
            diplomskiStudij.appendChild(smjer);

            // The commission section is written with empty "clan" and "predsjednikPovjerenstva"
            // elements for both kinds of record.
            Element komisija = dokumenti[dodaj].createElement("komisija");
            studElement.appendChild(komisija);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], "", "clan");
            komisija.appendChild(elementNode);

            elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], "", "predsjednikPovjerenstva");
            komisija.appendChild(elementNode);

            if (dodaj == 0)
            {
                // Complete records get a "datum" block holding today's date and the completion
                // date, followed by the passing-grade legend.
                DateField danas = new DateField();
                danas.setValue(DateField.getToday());

                Element datum = dokumenti[dodaj].createElement("datum");
                zapisnik.appendChild(datum);

                CharField mjesec = new CharField();

                DbStatement.executeSelectIntoAndRelease("SELECT nazMjesec FROM nazMjesec WHERE oznJezik = GetDefaultJezik() "
                        + " AND oznPadez = 'ge' " + " AND rbrMjesec = " + String.valueOf(danas.getMonth()), new WrapperField[] { mjesec });

                // This gives day, ". ", month name, space, year, ".". For example, day 5, month
                // name N and year Y give "5. N Y.". This string must be built before mjesec is
                // refilled by the next query.
                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], String.valueOf(danas.getDay()) + ". "
                        + mjesec.getFormatted() + " " + String.valueOf(danas.getYear()) + ".", "danasDatum");

                datum.appendChild(elementNode);

                // The same mjesec field is reused for the completion month. Its previous value has
                // already been copied into danasDatum.
                DbStatement.executeSelectIntoAndRelease("SELECT nazMjesec FROM nazMjesec WHERE oznJezik = GetDefaultJezik() "
                        + " AND oznPadez = 'ge' " + " AND rbrMjesec = " + String.valueOf(diplStudBezDip.datumZavrsetak.getMonth()),
                        new WrapperField[] { mjesec });

                elementNode = getDefaultWrapperFieldNode(dokumenti[dodaj], String.valueOf(diplStudBezDip.datumZavrsetak.getDay())
                        + ". " + mjesec.getFormatted() + " " + String.valueOf(diplStudBezDip.datumZavrsetak.getYear()) + ".", "zavrsetakDatum");

                datum.appendChild(elementNode);

                Element legenda = dokumenti[dodaj].createElement("legenda");
                // The legend is filled with passing grades for the wrapper's sifVU, then appended
                // as the last child of the record.
                dodajOcjeneZaLegendu(dokumenti[dodaj], legenda, diplStudBezDip.sifVU.getIntValue());

                zapisnik.appendChild(legenda);
            }
        }

        // 1 when every processed row was complete, -1 when at least one row went to the error
        // document.
        return retValue;
    }

    /**
     * Opis: Stvara element s podatkom (npr.
     * &lt;tag&gt;value&lt;/tag&gt;).
     *  
     */
    public static Element getDefaultWrapperFieldNode(Document document, String value, String tag)
    {
        // The element is created by the given document but not attached to anything. The caller
        // must append it to a node of that same document.
        Element wfieldNode = document.createElement(tag);
        wfieldNode.appendChild(document.createTextNode(value));
        return wfieldNode;
    }

    public static String getOsobaTitula(CharField oznOsoba, IntegerField sifUstanova) throws SQLException
    {
        // Runs getOsobaTitula with the person code, the institution code and two zero arguments,
        // then returns the single formatted result. The inline queries above call the same
        // function with the same trailing zeros.
        CharField osobaTitula = new CharField();

        String upit = "EXECUTE PROCEDURE getOsobaTitula ("
                + oznOsoba.getQuotedFormatted() + ", "
                + sifUstanova.getQuotedFormatted() + ", 0, 0)";

        DbStatement.executeSelectIntoAndRelease(
                upit, new WrapperField[]
                       {osobaTitula});

        return osobaTitula.getFormatted();
    }

    public static String vratiLokalnuOcjenu(String sifOcjena, String sifVU) throws SQLException
    {
        // An empty sifOcjena skips the database and returns the formatted empty string. Otherwise
        // both arguments go into the procedure call exactly as given, so the caller must pass them
        // already in SQL literal form.
        CharField ocjena = new CharField();
        if (!"".equals(sifOcjena))
        {
            String upit = "EXECUTE PROCEDURE vratiLokalnuOcjenu (" + sifOcjena + ", " + sifVU + ")";
            DbStatement.executeSelectIntoAndRelease(
                    upit, new WrapperField[]
                           {ocjena});
        }
        else
        {
            ocjena.setString("");
        }
        return ocjena.getFormatted();
    }

    public static void tekstUSvakiRed(Document document, Element element, StringBuffer tekst)
    {
        // j marks where the current line starts. Each '\n' closes one "redak" element holding the
        // text between j and the newline, and j then moves past the newline.
        int i, j = 0;
        for (i = 0; i < tekst.length(); i++)
        {
            // Only '\n' splits the text, so a '\r' before it stays in the line. Two newlines in a
            // row produce an empty "redak" between them.
            if (tekst.charAt(i) == '\n')
            {
                Element elementNode = getDefaultWrapperFieldNode(document, tekst.substring(j, i), "redak");
                element.appendChild(elementNode);
                j = i + 1;
            }
        }
        // This writes the text after the last newline, if any. For example, "ab\ncd" gives "ab" at
        // i = 2, then j = 3, and this branch adds "cd". "ab\n" leaves j equal to i, so no empty
        // trailing line is added. An empty buffer adds nothing.
        if (j < i)
        {
            Element elementNode = getDefaultWrapperFieldNode(document, tekst.substring(j, i), "redak");
            element.appendChild(elementNode);
        }
    }

    public static void dodajOcjeneZaLegendu(Document document, Element element, int sifVU) throws SQLException
    {
        CharField nazOcjena = new CharField();
        CharField kratOcjena = new CharField();

        DbCursor dbc = new DbCursor();

        // This selects short and full names of grades with oznProlaz 'D' whose oznVrstaOcjena
        // matches the one configured in paramVU for the given sifVU.
        dbc.openAndRelease("SELECT kratOcjena, nazOcjena FROM vOcjena "
                + " WHERE oznVrstaOcjena = " + "(SELECT oznVrstaOcjena FROM paramVU " + " WHERE  sifVU = " + sifVU + ")" + " AND oznProlaz = 'D' ",
                new Object[]
                {kratOcjena, nazOcjena});

        // Each fetchNext that returns true yields one "ocjena" element with "kraticaOcjene" and
        // "nazivOcjene" children, appended in cursor order. The loop stops when fetchNext returns
        // false.
        for (; dbc.fetchNext();)
        {
            Element ocjena = document.createElement("ocjena");
            Element elementNode = getDefaultWrapperFieldNode(document, kratOcjena.getFormatted(), "kraticaOcjene");
            ocjena.appendChild(elementNode);
            elementNode = getDefaultWrapperFieldNode(document, nazOcjena.getFormatted(), "nazivOcjene");
            ocjena.appendChild(elementNode);
            element.appendChild(ocjena);
        }
    }

}
