/*
 * Wraps one row of upisGodine and can attach up to five parents: StudVUWrapper, IndUpisWrapper,
 * StudStudijVUWrapper, TemeljFinStudijWrapper and CentarVUWrapper. Each is built only when
 * continueExpand allows its relation. The constructor also creates akGodina2, a field not backed
 * by a table column, and registers it before any parent. fillUnboundWrapperFields later fills it
 * from akGodina. A static dbModel string, shared by all instances and subclasses, records which of
 * three models is in use.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.UpisGodineTable;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>upisGodine</b>.
 */
public class UpisGodineWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField paralelniStudij;
	public SmallintField akGodina;
	public IntegerField sifUpGod;
	public SmallintField nastGodina;
	public SmallintField sifTemeljFin;
	public CharField oznCentarVU;
	public DateField datUpis;
	public CharField obavioSve;
	public IntegerField sifIndUpis;
	public CharField nacinUpisa;
	public IntegerField sifPrethUpGod;
	public CharField studentGost;
	/**
	 * The only field created by this constructor rather than declared by UpisGodineTable;
	 * fillUnboundWrapperFields fills it.
	 */
	public SmallintField akGodina2;
	/**
	 * Null unless the studVU relation was expanded; the other four parent fields follow the same
	 * rule for their own relation names.
	 */
	public StudVUWrapper studVU;
	public IndUpisWrapper indUpis;
	public StudStudijVUWrapper studStudijVU;
	public TemeljFinStudijWrapper temeljFinStudij;
	public CentarVUWrapper centarVU;

	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/** Model baze (studentska, zavodska, pds) koji je postavila aplikacija; čita se preko getDbModel() i u podklasama. */
	protected static String dbModel = STUDENTSKA;

	public UpisGodineWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UpisGodineTable());
		// Created after setTable and before any parent or the QBEManager, so it is already part of
		// the wrapper when the manager is built.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		// Registering the field is what makes the wrapper carry a value that no table column
		// supplies.
		addWrapperField(akGodina2);
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkUpisGodineStudVU");
		}
		if (continueExpand("indUpis", constraint)) {
			indUpis = new IndUpisWrapper("indUpis", this, toolkit, connection, constraint);
			addParentWrapper(indUpis, "fkUpisGodineIndUpis");
		}
		if (continueExpand("studStudijVU", constraint)) {
			studStudijVU = new StudStudijVUWrapper("studStudijVU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVU, "fkUpisGodineStudStudijVU");
		}
		if (continueExpand("temeljFinStudij", constraint)) {
			temeljFinStudij = new TemeljFinStudijWrapper("temeljFinStudij", this, toolkit, connection, constraint);
			addParentWrapper(temeljFinStudij, "fkUpisGodineTemeljFinStudij");
		}
		if (continueExpand("centarVU", constraint)) {
			centarVU = new CentarVUWrapper("centarVU", this, toolkit, connection, constraint);
			addParentWrapper(centarVU, "fkUpisGodineCentarVU");
		}
		// Runs after all five continueExpand checks, so the QBEManager is created with the final
		// set of parents.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias upisGodine and no child, toolkit or connection.
	 */
	public UpisGodineWrapper(RowWrapperExpandConstraint constraint) {
		this("upisGodine", null, null, null, constraint);
	}

	/**
	 * Top-level form whose constraint is null too; that null is then passed to each of the five
	 * continueExpand calls.
	 */
	public UpisGodineWrapper() {
		this("upisGodine", null, null, null, null);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// Tests isNull before reading, so a missing academic year gives a missing second year
		// rather than a computed number.
		if (!akGodina.isNull()) {
			// Example: akGodina 2019 gives akGodina2 2020. The sum is an int formed from
			// getIntValue before it is handed to setValue.
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			// Clears any value a reused wrapper still holds, so akGodina2 cannot keep a year that
			// belongs to an earlier row.
			akGodina2.setNull();
		}
	}

	/**
	 * Changes the model for every UpisGodineWrapper and subclass at once. Any string is stored
	 * without checking it. The dbModel in UpGodSmjerWrapper is a separate static and stays as it
	 * was.
	 */
	public static void setDbModel(String model) {
		dbModel = model;
	}

	/**
	 * Returns STUDENTSKA until setDbModel has been called on this class.
	 */
	public static String getDbModel() {
		return dbModel;
	}
}
