/*
 * Maps one row of predmetAkGodJezik and can attach a jezik parent and a predAkGod parent; the
 * latter comes from the nasprog wrapper package and is referenced by its full class name. Each
 * parent is created only when continueExpand accepts its alias. It receives this wrapper as child
 * and the shared constraint, and is registered under its foreign-key name before the QBE manager,
 * references and default order are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.PredmetAkGodJezikTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>predmetAkGodJezik</b>.
 */
public class PredmetAkGodJezikWrapper extends RowWrapper {

	public IntegerField sifPred;
	public SmallintField akGod;
	public CharField oznJezik;
	public JezikWrapper jezik;

	/**
	 * Null unless the constructor expanded the alias "predAkGod".
	 */
	public isvu.db.wrapper.nasprog.PredAkGodWrapper predAkGod;
	public PredmetAkGodJezikWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PredmetAkGodJezikTable());
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkPredmetAkGodJezikJezik");
		}
		if (continueExpand("predAkGod", constraint)) {
			predAkGod = new isvu.db.wrapper.nasprog.PredAkGodWrapper("predAkGod", this, toolkit, connection, constraint);
			addParentWrapper(predAkGod, "fkPredmetAkGodJezikPredAkGod");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
