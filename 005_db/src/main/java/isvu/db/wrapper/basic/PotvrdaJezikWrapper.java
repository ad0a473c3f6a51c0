/*
 * Wraps one row of the potvrdaJezik table with two long text columns. The constructor may attach a
 * PotvrdaWrapper parent and a JezikWrapper parent, each checked separately against the constraint.
 * It then sets up query-by-example, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PotvrdaJezikTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>potvrdaJezik</b>.
 */
public class PotvrdaJezikWrapper extends RowWrapper {

	public IntegerField sifPotvrda;
	public CharField oznJezik;
	public LongvarcharField template;
	public LongvarcharField XSL;
	/**
	 * Null unless "potvrda" was expanded; jezik follows the same rule.
	 */
	public PotvrdaWrapper potvrda;
	public JezikWrapper jezik;

	public PotvrdaJezikWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PotvrdaJezikTable());
		// The parent gets this wrapper as its child and shares the toolkit and connection passed
		// in here.
		if (continueExpand("potvrda", constraint)) {
			potvrda = new PotvrdaWrapper("potvrda", this, toolkit, connection, constraint);
			addParentWrapper(potvrda, "fkPotvrdaJezikPotvrda");
		}
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkPotvrdaJezikJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
