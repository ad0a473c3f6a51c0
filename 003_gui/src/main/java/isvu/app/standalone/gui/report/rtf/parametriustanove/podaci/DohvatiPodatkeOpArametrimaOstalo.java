/*
 * Reads the institution's "other parameters" from the database for one institution code and hands
 * them to the RTF table generator. Each public method is independent: it builds a fresh
 * ParametriOstalo, fills it through one or more single-row selects, then passes it to the matching
 * GenerirajRtfTabliceOstalo method. No state is shared between calls, so they can run in any
 * order. Every select writes its columns, in order, into the CharField array it is given.
 */
package isvu.app.standalone.gui.report.rtf.parametriustanove.podaci;

import com.lowagie.text.DocumentException;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.rtf.model.parametriustanove.ParametriOstalo;
import isvu.app.standalone.gui.report.rtf.parametriustanove.GenerirajRtfTabliceOstalo;

import java.io.IOException;
import java.sql.SQLException;

public class DohvatiPodatkeOpArametrimaOstalo {

    /**
     * Gets whether all signatures are needed for year enrolment, and the name of the org-unit type
     * that courses belong to. It reads both from one select that joins paramVU to vrOrgJed on the
     * course org-unit type code.
     */
    public void dodajPodatkeOUpisuGodine(int sifVu) throws SQLException, DocumentException, IOException {
        ParametriOstalo parametriOstalo = new ParametriOstalo();
        //potpisi za upis godine
        CharField potpisiZaUpisGodine = new CharField();
        CharField predmetPripada = new CharField();
        // The WrapperField array is filled by column position, so its order must match the SELECT
        // list: trebaSvePotpise into potpisiZaUpisGodine, then nazVrOrgJed into predmetPripada.
        DbStatement.executeSelectIntoAndRelease(
                  " SELECT trebaSvePotpise " 
                +"     , nazVrOrgJed " 
                +"  FROM paramVU, vrOrgJed " 
                +" WHERE paramVU.sifVrOrgJedPred = vrOrgJed.sifVrOrgJed " 
                +"   AND sifVU = " + sifVu,
                new WrapperField[]{potpisiZaUpisGodine, predmetPripada});
        parametriOstalo.setSviPotpisi(potpisiZaUpisGodine.getString());
        parametriOstalo.setPredmetPripada(predmetPripada.getString());
        GenerirajRtfTabliceOstalo ppo = new GenerirajRtfTabliceOstalo();
        // Both table methods receive the same filled object, with the year-enrolment table written
        // before the course table.
        ppo.dodajPodatkeOUpisuGodine(parametriOstalo);
        ppo.dodajPodatkeOPredmetu(parametriOstalo);
    }

    public void dodajPodatkeOStudomatu(int sifVu) throws SQLException, DocumentException, IOException {
        ParametriOstalo parametriOstalo = new ParametriOstalo();
        CharField koristiStudomat = new CharField();
        // FIRST 1 keeps the result to one row even if the institution has several studomat
        // entries.
        DbStatement.executeSelectIntoAndRelease(
                  " SELECT FIRST 1 idStudomat "
                + "   FROM studomatZaVU "
                + " WHERE sifVU = " + sifVu,
                new WrapperField[]{koristiStudomat});
        // What is stored is the id text of the studomat row, not a yes/no code.
        parametriOstalo.setKoristiLiVUStudomat(koristiStudomat.getString());
        GenerirajRtfTabliceOstalo ppo = new GenerirajRtfTabliceOstalo();
        ppo.dodajPodatkeOStudomatu(parametriOstalo);
    }

    public void dodajPodatkeOZakljucavanjima(int sifVu) throws SQLException, DocumentException, IOException {
        ParametriOstalo parametriOstalo = new ParametriOstalo();
        CharField zakljucNP = new CharField();
        // MAX makes the query return exactly one row, and NVL turns the empty case into 'N'. An
        // institution with no row for the current academic year is therefore reported as unlocked.
        DbStatement.executeSelectIntoAndRelease(
                " SELECT NVL(MAX(zakljucan), 'N')"
                + "     FROM zakljucanNP "
                + " WHERE akGodina = getAktAkGodina(TODAY) "
                + "  AND sifVU = " + sifVu,
                new WrapperField[]{zakljucNP});
        parametriOstalo.setZakljucNP(zakljucNP.getString());

        //zakljucan akademski kalendar
        CharField zakljucAkKal = new CharField();
        // Lock kind 2 is read from zakljucavanje as the raw column, with no NVL/MAX fallback,
        // unlike the queries for kinds 4 and 5. The institution code is matched against sifOrgJed.
        DbStatement.executeSelectIntoAndRelease(
                " SELECT oznZakljucan"
                + "     FROM zakljucavanje "
                + " WHERE sifVrZakljucavanje = 2 "
                + "   AND akGodina = getAktAkGodina(TODAY) "
                + "   AND sifOrgJed = " + sifVu,
                new WrapperField[]{zakljucAkKal});
        parametriOstalo.setZakljucAkKal(zakljucAkKal.getString());

        //zakljucanost definiranja upisa parcijale
        CharField zakljucParc = new CharField();
        // Kinds 4 and 5 come from zakljucavanjeREUN, while kinds 2 and 6 come from zakljucavanje.
        // All four are limited to the academic year that getAktAkGodina gives for today.
        DbStatement.executeSelectIntoAndRelease(
                " SELECT NVL(MAX(oznZakljucan), 'N') "
                + "     FROM zakljucavanjeREUN "
                + " WHERE sifVrZakljucavanje = 4 "
                + "   AND akGodina = getAktAkGodina(TODAY) "
                + "   AND sifOrgJed = " + sifVu,
                new WrapperField[]{zakljucParc});
        parametriOstalo.setZakljucUpisParcijale(zakljucParc.getString());

        //zakljucanost definiranja upisa godine
        CharField zakljucUpisGod = new CharField();
        DbStatement.executeSelectIntoAndRelease(
                " SELECT NVL(MAX(oznZakljucan),'N') "
                + "     FROM zakljucavanjeREUN "
                + " WHERE sifVrZakljucavanje = 5 "
                + "   AND akGodina = getAktAkGodina(TODAY) "
                + "   AND sifOrgJed = " + sifVu,
                new WrapperField[]{zakljucUpisGod});
        parametriOstalo.setZakljucPravilaUpisa(zakljucUpisGod.getString());

        //zakljucanost skolarine
        CharField zakljucSkolarine = new CharField();
        DbStatement.executeSelectIntoAndRelease(
                " SELECT oznZakljucan "
                + "     FROM zakljucavanje "
                + " WHERE sifVrZakljucavanje = 6 "
                + "   AND akGodina = getAktAkGodina(TODAY) "
                + "   AND sifOrgJed = " + sifVu,
                new WrapperField[]{zakljucSkolarine});
        parametriOstalo.setZakljucSkolarine(zakljucSkolarine.getString());

        // All five lock values are set before the generator is called once, so it sees a complete
        // object.
        GenerirajRtfTabliceOstalo ppo = new GenerirajRtfTabliceOstalo();
        ppo.dodajPodatkeOZakljucavanjima(parametriOstalo);
    }
}
