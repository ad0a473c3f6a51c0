/*
 * Wraps one row of upGodSmjer and can attach a SmjerWrapper and an UpisGodineWrapper as parents.
 * Each is built only when continueExpand allows it and shares the same constraint, so expanding
 * upisGodine can in turn expand that wrapper's own parents. The class also keeps a static dbModel
 * string, shared by every instance and subclass, and read and written through static accessors.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.UpGodSmjerTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>upGodSmjer</b>.
 */
public class UpGodSmjerWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public IntegerField sifUpGod;
	public DecimalField upisaoECTSBod1;
	public DecimalField upisaoECTSBod2;
	/**
	 * Null unless the smjer relation was expanded.
	 */
	public SmjerWrapper smjer;
	/**
	 * Null unless the upisGodine relation was expanded; when set, it may carry its own chain of up
	 * to five further parents.
	 */
	public UpisGodineWrapper upisGodine;

	/**
	 * The three values accepted by convention for dbModel; STUDENTSKA is the starting value.
	 */
	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/** Model baze (studentska, zavodska, pds) koji je postavila aplikacija; čita se preko getDbModel() i u podklasama. */
	protected static String dbModel = STUDENTSKA;

	public UpGodSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UpGodSmjerTable());
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkUpGodSmjerSmjer");
		}
		if (continueExpand("upisGodine", constraint)) {
			upisGodine = new UpisGodineWrapper("upisGodine", this, toolkit, connection, constraint);
			addParentWrapper(upisGodine, "fkUpGodSmjerUpisGodine");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public UpGodSmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("upGodSmjer", null, null, null, constraint);
	}

	/**
	 * Changes the model for every instance and subclass at once, not for one object. Any string is
	 * stored without comparison to the three constants. The field of the same name in
	 * UpisGodineWrapper is a separate static and is not changed by this call.
	 */
	public static void setDbModel(String model) {
		dbModel = model;
	}

	/**
	 * Returns STUDENTSKA until setDbModel has been called.
	 */
	public static String getDbModel() {
		return dbModel;
	}
}
