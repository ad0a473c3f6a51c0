/*
 * Extends the basic UpPredWrapper with two read-only computed columns and brackets both insert and
 * delete with a save, zero and restore of the database's masovniUnos setting. The constructor adds
 * the computed fields on top of what the superclass registers and then sets references and default
 * ordering. delete replaces the inherited delete with the brisanjePonUpPred procedure, keyed by
 * six of the row's fields. insert keeps the inherited insert. Both read the current value through
 * getMasovniUnos, set it to 0, do their work, and put the saved value back in a finally block.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import java.sql.Connection;
import java.sql.SQLException;

public class UpPredWrapper extends isvu.db.wrapper.basic.UpPredWrapper
{
    public IntegerField sifEkvivPred;
    public DecimalField ECTSBod;

    public UpPredWrapper(String pParamName,
                             RowWrapper pChildWrapper,
                             DatabaseToolkit pDbToolkit,
                             Connection pConnection,
                             RowWrapperExpandConstraint pExpandConstraint)
    {
        super(pParamName, pChildWrapper, pDbToolkit, pConnection, pExpandConstraint);
        setChildWrapper(pChildWrapper);

        // Highest sifPredNovi among the ekvivPred rows whose sifPredStari equals this row's
        // sifPred. MAX over no rows gives NULL, so a row with no equivalent has no value.
        sifEkvivPred = new IntegerField(this, "sifEkvivPred", "", "", "#####0", 
                                        6, false, true);
        String sifEkPredSQL = "(SELECT MAX(ekvivPred.sifPredNovi) FROM ekvivPred " +
            "WHERE ekvivPred.sifPredStari = --table--.sifPred)";
        sifEkvivPred.setSqlExpressionSubquery(sifEkPredSQL);
        addWrapperField(sifEkvivPred);

        // Registered under the name ECTSBod1. It is filled only when sifStatUpPred is 4 or 5. For
        // example, status 4 yields the matching pred row's ECTSBOD and status 1 yields NULL.
        ECTSBod = new DecimalField(this, "ECTSBod1","", "", "##0.0", 4, 1, false, true);
            String ECTSBodSql =  "CASE WHEN "+
                " --table--.sifStatUpPred IN(4,5)"+
                " THEN "+
                " (SELECT pred.ECTSBOD "+
                " FROM pred "+
                " WHERE pred.sifPred = --table--.sifPred"+
                ") ELSE NULL END ";
            ECTSBod.setSqlExpressionSubquery(ECTSBodSql);
        addWrapperField(ECTSBod);

        // Called after the two extra fields are added, so references and ordering take them into
        // account.
        setReferences();
        setDefaultOrderBy();
    }

    public UpPredWrapper(String pParamName)
    {
        this(pParamName, null, null, null, null);
    }

    public UpPredWrapper(RowWrapperExpandConstraint pExpandConstraint)
    {
        this("upPred", null, null, null, pExpandConstraint);
    }

    public UpPredWrapper()
    {
        this("upPred", null, null, null, null);
    }

    public UpPredWrapper(DatabaseToolkit pDbToolkit, Connection pConnection)
    {
        this("upPred", null, pDbToolkit, pConnection, null);
    }

    public UpPredWrapper(DatabaseToolkit pDbToolkit, Connection pConnection,
                       RowWrapperExpandConstraint pExpandConstraint)
    {
        this("upPred", null, pDbToolkit, pConnection, pExpandConstraint);
    }

////////////////////////////////////////////////////////////////////////
    /**
      * Otkazivanje predmeta
      */
    @Override
    public int delete() throws SQLException
    {
        // Holds the masovniUnos value read before it is set to 0, so the finally block can put it
        // back.
        SmallintField oldMasovniUnos = new SmallintField();
        DbStatement.executeSelectIntoAndRelease(
            "EXECUTE PROCEDURE getMasovniUnos()", new WrapperField[]{oldMasovniUnos});
        // masovniUnos stays at 0 for the whole procedure call and is restored only in the finally
        // block below.
        DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE setMasovniUnos(0)");
        // The key values are inlined as quoted literals in this order: sifUpGod, sifSmjer,
        // sifPred, rbrIzvedba, rbrKompIzvPred, rbrElUstNastSlusa.
        String prepInsStmt = "EXECUTE PROCEDURE brisanjePonUpPred( " +
            sifUpGod.getQuotedFormatted() + ", " +
            sifSmjer.getQuotedFormatted() + ", " +
            sifPred.getQuotedFormatted() + ", " +
            rbrIzvedba.getQuotedFormatted() + ", " +
            rbrKompIzvPred.getQuotedFormatted() + ", " +
            rbrElUstNastSlusa.getQuotedFormatted() + ");";

        int retVal;
        DbPreparedStatement dbStatement = new DbPreparedStatement();
        dbStatement.prepareStatement(prepInsStmt);
        try
        {
            // Returns the update count from brisanjePonUpPred. The statement is closed and the
            // saved masovniUnos restored whether or not it throws.
            retVal = dbStatement.executeUpdate();
        }
        catch (SQLException e)
        {
            // Rethrown unchanged. The finally block still closes the statement and restores
            // masovniUnos before the exception leaves the method.
            throw e;
        }
        finally
        {
            dbStatement.close();
            DbStatement.executeUpdateAndRelease(
                "EXECUTE PROCEDURE setMasovniUnos(" +
                oldMasovniUnos.getQuotedFormatted() + ")");
        }
        // Reached only when executeUpdate returned normally.
        return retVal;
    }

////////////////////////////////////////////////////////////////////////
    /**
      * Upis predmeta
      */
    @Override
    public void insert () throws SQLException
    {
        // Same sequence as delete: save masovniUnos, run the insert with it at 0, then restore the
        // saved value. The restore runs even if super.insert throws.
        SmallintField oldMasovniUnos = new SmallintField();
        DbStatement.executeSelectIntoAndRelease(
            "EXECUTE PROCEDURE getMasovniUnos()", new WrapperField[]{oldMasovniUnos});
        DbStatement.executeUpdateAndRelease("EXECUTE PROCEDURE setMasovniUnos(0)");
        try
        {
            super.insert();
        }
        finally
        {
            DbStatement.executeUpdateAndRelease(
                "EXECUTE PROCEDURE setMasovniUnos(" +
                oldMasovniUnos.getQuotedFormatted() + ")");
        }
    }

}
