/*
 * Reads card-owner rows from the vlasnik table by JMBG or OIB, gets a new JMBAG from a database
 * procedure and checks that it parses as a number, and fetches a student's data from a remote
 * database through a stored procedure. Each lookup clears its output wrappers, builds an SQL
 * string with the key from getQuotedFormatted, and hands the wrappers to
 * DbStatement.executeSelectIntoAndRelease, which fills them by position. The class keeps no state;
 * callers create the output fields and read them after the call.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.common.CustomException;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.SQLException;

public class PrehranaUtilities {
    /**
     * Private constructor keeps this static-only class from being instantiated.
     */
    private PrehranaUtilities(){
    }

    //Select atributa u tablici vlasnik u kojima se nalaze podaci učenika-vlasnika kartice ako znamo njegov JMBG
    public static boolean selectVlasnik ( CharField in_JMBG, CharField out_JMBAG, CharField out_prezStud, CharField out_imeStud, CharField out_spol, DateField out_datRodj, SmallintField out_sifNivoaPrava, CharField out_oznDrzavlj, IntegerField out_sifVU, DateField out_datPravaOd, DateField out_datPravaDo)
        throws SQLException {
        // Array order must match the SELECT column order, since the wrappers are filled by
        // position; clearing them first means any field the query does not fill stays null instead
        // of keeping an earlier value.
        WrapperField [] wprehrana = {out_JMBAG, out_prezStud, out_imeStud, out_spol, out_datRodj, out_sifNivoaPrava, out_oznDrzavlj, out_sifVU, out_datPravaOd, out_datPravaDo};
        for (int i = 0; i < wprehrana.length; i++){
            wprehrana[i].setNull();
        }
        String sel = "SELECT JMBAG, INITCAP(prezStud), INITCAP(imeStud), spol, datRodj, sifNivoaPrava, oznDrzavlj, sifVU, datPravaOd, datPravaDo " +
            "FROM vlasnik " +
            "WHERE JMBG = " + in_JMBG.getQuotedFormatted();
        return DbStatement.executeSelectIntoAndRelease( sel, wprehrana );
    }

    //Select atributa u tablici vlasnik u kojima se nalaze podaci učenika-vlasnika kartice ako znamo njegov JMBG, kao i atribut OIB
    public static boolean selectVlasnikByJMBG ( CharField in_JMBG, CharField out_OIB, CharField out_JMBAG, CharField out_prezStud, CharField out_imeStud, CharField out_spol, DateField out_datRodj, SmallintField out_sifNivoaPrava, CharField out_oznDrzavlj, IntegerField out_sifVU, DateField out_datPravaOd, DateField out_datPravaDo)
        throws SQLException {
        // out_OIB is the second parameter but goes last here because OIB is the eleventh selected
        // column; moving only one of the two would put the OIB value into the wrong wrapper.
        WrapperField [] wprehrana = {out_JMBAG, out_prezStud, out_imeStud, out_spol, out_datRodj, out_sifNivoaPrava, out_oznDrzavlj, out_sifVU, out_datPravaOd, out_datPravaDo, out_OIB};
        for (int i = 0; i < wprehrana.length; i++){
            wprehrana[i].setNull();
        }
        String sel = "SELECT JMBAG, INITCAP(prezStud), INITCAP(imeStud), spol, datRodj, sifNivoaPrava, oznDrzavlj, sifVU, datPravaOd, datPravaDo, OIB " +
            "FROM vlasnik " +
            "WHERE JMBG = " + in_JMBG.getQuotedFormatted();
        return DbStatement.executeSelectIntoAndRelease( sel, wprehrana );
    }

    //Select atributa u tablici vlasnik u kojima se nalaze podaci učenika-vlasnika kartice ako znamo njegov OIB, kao i atribut JMBG
    public static boolean selectVlasnikByOIB ( CharField in_OIB, CharField out_JMBG, CharField out_JMBAG, CharField out_prezStud, CharField out_imeStud, CharField out_spol, DateField out_datRodj, SmallintField out_sifNivoaPrava, CharField out_oznDrzavlj, IntegerField out_sifVU, DateField out_datPravaOd, DateField out_datPravaDo)
        throws SQLException {
        // Same positional rule: out_JMBG is appended last to match the trailing JMBG column.
        WrapperField [] wprehrana = {out_JMBAG, out_prezStud, out_imeStud, out_spol, out_datRodj, out_sifNivoaPrava, out_oznDrzavlj, out_sifVU, out_datPravaOd, out_datPravaDo, out_JMBG};
        for (int i = 0; i < wprehrana.length; i++){
            wprehrana[i].setNull();
        }
        String sel = "SELECT JMBAG, INITCAP(prezStud), INITCAP(imeStud), spol, datRodj, sifNivoaPrava, oznDrzavlj, sifVU, datPravaOd, datPravaDo, JMBG " +
            "FROM vlasnik " +
            "WHERE OIB = " + in_OIB.getQuotedFormatted();
        return DbStatement.executeSelectIntoAndRelease( sel, wprehrana );
    }

    //Select sifre VU koja je nadležna za sve kartice u kojima je učenik vlasnik
    public static boolean selectNadlezVU ( CharField in_JMBG, IntegerField out_sifVU) throws SQLException {
        out_sifVU.setNull();
        String sel = "SELECT sifVU " +
            "FROM vlasnik " +
            "WHERE JMBG = " + in_JMBG.getQuotedFormatted();

        return DbStatement.executeSelectIntoAndRelease( sel, new WrapperField[]{out_sifVU} );
    }

    //Generiranje novog JMBAG-a za zadano VU pomoću procedure u bazi
    public static String generateJMBAG( int sifVU ) throws SQLException, CustomException {
        CharField newJMBAG = new CharField();
        // The procedure result is read like a one-column select into newJMBAG; its boolean result
        // is not checked here, so the digit check below is what rejects a bad value.
        String ex = "EXECUTE PROCEDURE generateJMBAG( "+sifVU+")";
        DbStatement.executeSelectIntoAndRelease( ex, new WrapperField[]{newJMBAG} );
        return checkJMBAG( newJMBAG.getString() );
    }
    //provjera da generirani JMBAG sadrži samo znamenke
    private static String checkJMBAG( String JMBAG ) throws CustomException {
        try {
            // Long.valueOf is called only for its parse; a null, empty or non-numeric string
            // throws NumberFormatException, which becomes a CustomException carrying the value. A
            // value too long for a long also fails, e.g. a twenty-digit string.
            Long.valueOf( JMBAG ).longValue();
        } catch ( NumberFormatException e ) {
            throw new CustomException("Neispravno generiran JMBAG -> sadrži znakove koji nisu znamenke, JMBAG="+ JMBAG);
        }
        return JMBAG;
    }

    /**
     * Returns false without touching the out fields when replication is "0" or the server is
     * marked "N". If the remote call fails with one of the listed codes, it returns false after
     * the out fields have been cleared. It returns true when the call succeeds, and any other SQL
     * error propagates.
     */
    public static boolean getStudFromCenDb( CharField in_JMBG, CharField in_OIB, CharField out_JMBAG, IntegerField out_sifStud, CharField out_prezStud, CharField out_imeStud,
                                            CharField out_spol, DateField out_datRodj, CharField out_oznDrzavRodj, CharField out_postOznRodj, IntegerField out_sifVU ) throws SQLException {
        String useRepl = DbManager.getDatabaseProperty( "database.useReplication" );
        if ( useRepl.equals( "0" ) ) return false;  //nemamo replikaciju
        boolean out = false;
        CharField serverAliasCen = new CharField();
        CharField dbNameCen = new CharField();
        CharField connected = new CharField();
        // Reads the alias, database name and connected flag of the server whose database has dbNum
        // 0; these name the remote target below.
        String upit = "SELECT _server.serverAlias, _serverDbs.dbName, _server.connected " +
            " FROM _serverDbs, _server WHERE _serverDbs.serverName = _server.serverName  " +
            " AND dbNum = 0";
        WrapperField[] wCen = {serverAliasCen, dbNameCen, connected};
        DbStatement.executeSelectIntoAndRelease( upit, wCen );
        if ( connected.getFormatted().equals("N")) {
            System.out.println( "DbPing je rekao da se ne mogu spojiti na cen!!" );
            return false;
        }

        WrapperField [] wStudCen = { out_JMBAG, out_sifStud, out_prezStud, out_imeStud, out_spol, out_datRodj, out_oznDrzavRodj, out_postOznRodj, out_sifVU };
        for (int i = 0; i < wStudCen.length; i++){
            wStudCen[i].setNull();
        }

        // Builds the remote call as dbName@serverAlias:dohvatiStud(JMBG, OIB); e.g. database db1
        // on alias srv1 gives db1@srv1:dohvatiStud(...).
        String upit2 = "EXECUTE PROCEDURE " + dbNameCen.getString() + "@" + (serverAliasCen.getString()) + ":"
            + "dohvatiStud" + "(" + in_JMBG.getQuotedFormatted() + ", " + in_OIB.getQuotedFormatted() + ");";
        try {
            DbStatement.executeSelectIntoAndRelease( upit2, wStudCen );
            out = true;
        } catch (SQLException e) {
            // The listed codes make the method print a message and return false; default rethrows
            // the original exception.
            int errCode = e.getErrorCode();
            switch (errCode) {
                //greške veze s centralnom bazom
                case -27002:
                case -934:
                case -936:
                case -79716:
                case -908:
                    out = false;
                    System.out.println( "Ne mogu se spojiti na centralnu bazu!!");
                    break;
                default:
                    throw e;
            }
        }
        return out;
    }
}
