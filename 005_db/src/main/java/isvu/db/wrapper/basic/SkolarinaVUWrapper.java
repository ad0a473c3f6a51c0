/*
 * Wraps a row of the skolarinaVU table as five typed fields with no parent wrappers. It also keeps
 * its own class-wide dbModel string, starting at STUDENTSKA, which is changed and read only
 * through the static setter and getter.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.SkolarinaVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>skolarinaVU</b>.
 */
public class SkolarinaVUWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public SmallintField akGodina;
	public SmallintField sifTemeljFin;
	public DecimalField iznosSkolarina;

	/**
	 * The same three model names are also declared in RokWrapper; the values match, but the fields
	 * are distinct.
	 */
	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/** Model baze (studentska, zavodska, pds) koji je postavila aplikacija; čita se preko getDbModel() i u podklasama. */
	protected static String dbModel = STUDENTSKA;

	public SkolarinaVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SkolarinaVUTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Writes this class's own static dbModel; RokWrapper's field of the same name is untouched, so
	 * each class must be set separately. Any string is accepted unchecked.
	 */
	public static void setDbModel(String model) {
		dbModel = model;
	}

	public static String getDbModel() {
		return dbModel;
	}
}
