/*
 * Wraps a row of ekvivPred, which pairs an old course with a new one. It can join PredWrapper
 * twice, under the aliases predStari and predNovi, each with its own foreign-key name. Either join
 * can be present without the other.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.nasprog.EkvivPredTable;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ekvivPred</b>.
 */
public class EkvivPredWrapper extends RowWrapper {

	/**
	 * sifPredStari and sifPredNovi are the codes that the two course parents relate to.
	 */
	public IntegerField sifPredStari;
	public IntegerField sifPredNovi;
	public PredWrapper predStari;
	public PredWrapper predNovi;

	public EkvivPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new EkvivPredTable());
		// The old course is attached before the new course; each check is independent and leaves
		// its field null if rejected.
		if (continueExpand("predStari", constraint)) {
			predStari = new PredWrapper("predStari", this, toolkit, connection, constraint);
			addParentWrapper(predStari, "fkEkvivPredPredStari");
		}
		if (continueExpand("predNovi", constraint)) {
			predNovi = new PredWrapper("predNovi", this, toolkit, connection, constraint);
			addParentWrapper(predNovi, "fkEkvivPredPredNovi");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias ekvivPred; both course parents receive the null toolkit and
	 * connection.
	 */
	public EkvivPredWrapper(RowWrapperExpandConstraint constraint) {
		this("ekvivPred", null, null, null, constraint);
	}
}
