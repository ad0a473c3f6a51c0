/*
 * Maps the PredAkGod table as a row wrapper. It can be expanded with a parent PredWrapper joined
 * through fkPredAkGodPred, and it adds an unbound akGodina2 field that fillUnboundWrapperFields
 * derives from akGodina. A class-wide dbModel switch, read in the main constructor, sends select,
 * insert, update and delete to the predAkGodZaZav objects when it is ZAVODSKA. The other
 * constructors delegate to the main one with the alias predAkGod or a given alias, and pass null
 * for anything they omit.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.PredAkGodTable;

import java.sql.Connection;
import java.sql.SQLException;

/** 
  * Wrapper for the Table or View <b>PredAkGod</b>.
  */
public class PredAkGodWrapper extends RowWrapper {

        /** * SIFPRED */
        public IntegerField sifPred;
        /** * AKGODINA */
        public SmallintField akGodina;
        /** * AKGODINA2 */
        public SmallintField akGodina2;
        /** * DEAKTIVACIJAOSLOB */
        public CharField deaktivacijaOslob;

        /** * PREDMET */
        public isvu.db.wrapper.basic.PredWrapper pred;


	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/**
	 * Shared by every instance. setDbModel has to be called before a wrapper is constructed, since
	 * in this class only the constructor reads the value.
	 */
	protected static String dbModel = STUDENTSKA;

    public PredAkGodWrapper(String alias, RowWrapper parentWrapper, DatabaseToolkit toolkit, Connection connection, 
            RowWrapperExpandConstraint constraint) {
        super(alias);
        setDatabaseToolkitAndConnection(toolkit, connection);
		//
		// check for parent
		//
        setChildWrapper(parentWrapper);
		//
		// initialize table
        //
        setTable(new PredAkGodTable());
        //
        // variant ZAVODSKA
        //
        if (dbModel.equals(ZAVODSKA)) {
            // Select goes to predAkGodZaZav, while insert, update and delete all go to
            // uPredAkGodZaZav; any other model keeps the names that PredAkGodTable provides.
            table.setSelectName("predAkGodZaZav");
            table.setInsertName("uPredAkGodZaZav");
            table.setUpdateName("uPredAkGodZaZav");
            table.setDeleteName("uPredAkGodZaZav");
        }
		//
        // define wrapper fields
		//
        akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
            // The parent PredWrapper is built only when the expand constraint allows the pred
            // path; otherwise pred stays null.
            if (continueExpand("pred", constraint))
            {
                pred = new isvu.db.wrapper.basic.PredWrapper("pred", this, toolkit, connection, constraint);
				addParentWrapper(pred, "fkPredAkGodPred");
            }
        // The QBE manager, the reference setup and the default ordering run last, once the table,
        // the field and any parent wrapper are in place.
        setQBEManager(new QBEManager(this));
		//
		// determine reference wrapper field and apply propertyManager
		//
        this.setReferences();
        this.setDefaultOrderBy();
    }

    public void fillUnboundWrapperFields() throws SQLException {
        // A null akGodina leaves akGodina2 as it is; otherwise an akGodina of 10 yields an
        // akGodina2 of 11.
        if (!akGodina.isNull()) {
            akGodina2.setValue(akGodina.getIntValue() + 1);
        }
    }

    public PredAkGodWrapper(String alias) {
        this(alias, null, null, null, null);
    }

    public PredAkGodWrapper(RowWrapperExpandConstraint constraint) {
        this("predAkGod", null, null, null, constraint);
    }

    public PredAkGodWrapper() {
        this("predAkGod", null, null, null, null);
    }

    public PredAkGodWrapper(DatabaseToolkit toolkit, Connection connection) {
        this("predAkGod", null, toolkit, connection, null);
    }

    public PredAkGodWrapper(DatabaseToolkit toolkit, Connection connection, 
            RowWrapperExpandConstraint constraint)
     {
        this("predAkGod", null, toolkit, connection, constraint);
    }

	public static void setDbModel(String dbModell) {dbModel = dbModell;}
	
	public static String getDbModel() {return dbModel;}
}
