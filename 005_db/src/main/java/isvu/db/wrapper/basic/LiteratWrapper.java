/*
 * Describes a literature row tied to a subject and academic year as a RowWrapper, with one
 * optional parent, predAkGod, joined through fkLiteratPredAkGod. Every short constructor delegates
 * to the five-argument one, using the label "literat" and nulls for omitted arguments. The
 * class-wide dbModel is read once per construction and decides whether the table keeps its own
 * statement names or is redirected to the literatZaZav names. The constructor order is toolkit and
 * connection, child link, table, renames, parent, and then the QBE manager, references and default
 * order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.LiteratTable;
import isvu.db.wrapper.nasprog.PredAkGodWrapper;

import java.sql.Connection;

public class LiteratWrapper extends RowWrapper {

    public IntegerField sifPred;
    public SmallintField akGodina;
    public SmallintField rbrLiterat;
    public LongvarcharField opisLiterat;
    public CharField obavezno;

    public PredAkGodWrapper predAkGod;

    public static final String STUDENTSKA = "studentska";
    public static final String ZAVODSKA = "zavodska";
    public static final String PDS = "pds";


    public LiteratWrapper(String aLabel, RowWrapper aParentWrapper, DatabaseToolkit aDatabaseToolkit, Connection aConnection, RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
        super(aLabel);

        setDatabaseToolkitAndConnection(aDatabaseToolkit, aConnection);
        setChildWrapper(aParentWrapper);
        setTable(new LiteratTable());

        //  LITERAT_ZA_ZAV
        if (dbModel.equals(LiteratWrapper.ZAVODSKA)) {
            // Only ZAVODSKA renames anything: reads come from literatZaZav, while insert, update
            // and delete all go through uLiteratZaZav. STUDENTSKA, PDS or any other string keeps
            // LiteratTable's own names, and a null dbModel throws NullPointerException at the
            // equals call.
            table.setSelectName("literatZaZav");
            table.setInsertName("uLiteratZaZav");
            table.setUpdateName("uLiteratZaZav");
            table.setDeleteName("uLiteratZaZav");
        }

        // The same expand constraint is handed to the new parent, so it is consulted again inside
        // PredAkGodWrapper for that wrapper's own relations.
        if (continueExpand("predAkGod", aRowWrapperExpandConstraint)) {
            predAkGod = new PredAkGodWrapper("predAkGod", this, aDatabaseToolkit, aConnection, aRowWrapperExpandConstraint);
            addParentWrapper(predAkGod, "fkLiteratPredAkGod");
        }

        setQBEManager(new QBEManager(this));
        setReferences();

        setDefaultOrderBy();
    }


    public LiteratWrapper(String aLabel) {
        this(aLabel, null, null, null, null);
    }

    public LiteratWrapper(RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
        this("literat", null, null, null, aRowWrapperExpandConstraint);
    }

    public LiteratWrapper() {
        this("literat", null, null, null, null);
    }

    public LiteratWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection) {
        this("literat", null, aDatabaseToolkit, aConnection, null);
    }

    public LiteratWrapper(DatabaseToolkit aDatabaseToolkit, Connection aConnection, RowWrapperExpandConstraint aRowWrapperExpandConstraint) {
        this("literat", null, aDatabaseToolkit, aConnection, aRowWrapperExpandConstraint);
    }


    /**
     * Shared by every LiteratWrapper and read only in the constructor, so setDbModel must run
     * before construction; existing instances keep the names they were built with.
     */
    protected static String dbModel = STUDENTSKA;

    public static void setDbModel(String aDbModel) {
        dbModel = aDbModel;
    }

    public static String getDbModel() {
        return dbModel;
    }




}
