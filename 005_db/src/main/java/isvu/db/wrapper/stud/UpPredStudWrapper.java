/*
 * Describes one row of UpPredStudTable to the wrapper framework. The constructor binds the
 * toolkit, connection and child wrapper, registers one field computed by a SQL procedure call, and
 * attaches StudVUWrapper and UpPredStudGlavaWrapper as parents through named foreign keys when the
 * expand constraint allows it. Every shorter constructor delegates to the five-argument one,
 * passing null for what it does not take and "upPredStud" as the default parameter name. The QBE
 * manager, references and default ordering are set up last, once every field and parent is
 * registered.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.UpPredStudTable;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;
import java.sql.SQLException;

public class UpPredStudWrapper extends RowWrapper
{
    public CharField centriVUInacinIzvedbe;

    public UpPredStudWrapper(String pParamName, RowWrapper pChildWrapper,
                             DatabaseToolkit pDbToolkit, Connection pConnection,
                             RowWrapperExpandConstraint pExpandConstraint)
    {
        super(pParamName);
        setDatabaseToolkitAndConnection(pDbToolkit, pConnection);
        setChildWrapper(pChildWrapper);
        setTable(new UpPredStudTable());

        {
            // Computed rather than stored: its value comes from the centriVUINacinIzvedbeUpPred
            // procedure, called with this row's JMBAG, sifVU, akGodina and sifPred plus the
            // constant 2.
            centriVUInacinIzvedbe = new CharField(
              this, "centriVUINacinIzvedbeUpPred", "", "", 200, 0, true, false);
              centriVUInacinIzvedbe.setSqlExpressionProcedure(
                "centriVUINacinIzvedbeUpPred (--table--.JMBAG,--table--.sifVU," +
                  "--table--.akGodina,--table--.sifPred, 2)");
            addWrapperField(centriVUInacinIzvedbe);
        }

        setLongName("Upisani predmeti");
        setDescription("Upisani predmeti");

        // A parent wrapper is built only when continueExpand allows the named link; otherwise
        // studVU or upPredStudGlava stays null, so callers must check before use.
        if (continueExpand("studVU", pExpandConstraint))
        {
            studVU = new StudVUWrapper(
                "studVU", this, pDbToolkit, pConnection, pExpandConstraint);
            addParentWrapper(studVU, "fkUpPredStudStudVU");
        }
        if (continueExpand("upPredStudGlava", pExpandConstraint))
        {
            upPredStudGlava = new UpPredStudGlavaWrapper(
                "upPredStudGlava", this, pDbToolkit, pConnection, pExpandConstraint);
            addParentWrapper(upPredStudGlava, "fkUpPredStudGlava");
        }
        // Comes after every field and parent wrapper is registered, so the QBE manager, references
        // and ordering are built over the complete wrapper.
        setQBEManager(new QBEManager(this));
        setReferences();
        setDefaultOrderBy();
    }

    /**
      * Dohvat ekskluzivnog pristupa zapisu u bazi
      */
    @Override
    public boolean lock() throws SQLException
    {
        // Reports success without taking any database lock.
        return true;
    }

    public IntegerField   sifVU;
    public IntegerField   sifPred;
    public SmallintField  rbrIzvedba;
    public SmallintField  rbrKompIzvPred;
    public SmallintField  akGodina;
    public CharField      JMBAG;
    public SmallintField  rbrElUstNast;
    /**
     * Null unless the expand constraint allowed the "studVU" link in the constructor; the same
     * holds for upPredStudGlava and "upPredStudGlava".
     */
    public StudVUWrapper studVU;
    public UpPredStudGlavaWrapper upPredStudGlava;

    public UpPredStudWrapper(String pParamName)
    {
        this(pParamName, null, null, null, null);
    }

    public UpPredStudWrapper(RowWrapperExpandConstraint pExpandConstraint)
    {
        this("upPredStud", null, null, null, pExpandConstraint);
    }

    public UpPredStudWrapper()
    {
        this("upPredStud", null, null, null, null);
    }

    public UpPredStudWrapper(DatabaseToolkit pDbToolkit, Connection pConnection)
    {
        this("upPredStud", null, pDbToolkit, pConnection, null);
    }

    public UpPredStudWrapper(DatabaseToolkit pDbToolkit, Connection pConnection,
                       RowWrapperExpandConstraint pExpandConstraint)
    {
        this("upPredStud", null, pDbToolkit, pConnection, pExpandConstraint);
    }

}
