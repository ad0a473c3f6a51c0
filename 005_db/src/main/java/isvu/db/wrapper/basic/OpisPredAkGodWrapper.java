/*
 * Wraps one row of the opisPredAkGod table. The constructor binds the table and may attach a
 * JezikWrapper and a PredAkGodWrapper from the nasprog package as parents, each checked separately
 * against the constraint. After that it sets up query-by-example, references and default ordering.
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

import isvu.db.table.basic.OpisPredAkGodTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>opisPredAkGod</b>.
 */
public class OpisPredAkGodWrapper extends RowWrapper {

	public IntegerField sifPred;
	public SmallintField akGodina;
	public CharField oznJezik;
	public LongvarcharField opisPred;
	public JezikWrapper jezik;

	/**
	 * Null unless continueExpand accepted "predAkGod"; the class is written with its full name.
	 */
	public isvu.db.wrapper.nasprog.PredAkGodWrapper predAkGod;
	public OpisPredAkGodWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OpisPredAkGodTable());
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkOpisPredAkJezik");
		}
		// The two checks are independent, so a constraint can admit predAkGod while refusing
		// jezik, and the reverse.
		if (continueExpand("predAkGod", constraint)) {
			predAkGod = new isvu.db.wrapper.nasprog.PredAkGodWrapper("predAkGod", this, toolkit, connection, constraint);
			addParentWrapper(predAkGod, "fkOpisPredAkGodPAG");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
