/*
 * Wraps one row of the padezJezik table. The constructor can attach a JezikWrapper and a
 * PadezWrapper parent, each with its own check against the constraint. It then sets up
 * query-by-example, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PadezJezikTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>padezJezik</b>.
 */
public class PadezJezikWrapper extends RowWrapper {

	public CharField oznJezik;
	public CharField oznPadez;
	/**
	 * Null unless "jezik" was expanded; padez below follows the same rule for "padez".
	 */
	public JezikWrapper jezik;
	public PadezWrapper padez;

	public PadezJezikWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PadezJezikTable());
		// Both parents get this wrapper as their child; PadezWrapper itself expands nothing
		// further.
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkPadezJezikJezik");
		}
		if (continueExpand("padez", constraint)) {
			padez = new PadezWrapper("padez", this, toolkit, connection, constraint);
			addParentWrapper(padez, "fkPadezJezikPadez");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
