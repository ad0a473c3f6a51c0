package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>otkljucRokIspit</b>.
 */
public class OtkljucRokIspitWrapper extends isvu.db.wrapper.basic.OtkljucRokIspitWrapper {

	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/** Model baze (studentska, zavodska, pds) koji je postavila aplikacija; čita se preko getDbModel() i u podklasama. */
	protected static String dbModel = STUDENTSKA;

	public OtkljucRokIspitWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
	}

	public static void setDbModel(String model) {
		dbModel = model;
	}

	public static String getDbModel() {
		return dbModel;
	}
}
