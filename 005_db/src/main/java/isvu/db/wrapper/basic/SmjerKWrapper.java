/*
 * Wraps a row of the smjerK table as typed fields and up to two parent wrappers: SmjerWrapper
 * through fkSmjerKSmjer and SmjerPWrapper through fkSmjerKSmjerP. Each is built only if
 * continueExpand accepts its alias, and receives this wrapper as child along with the shared
 * toolkit, connection and constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.SmjerKTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>smjerK</b>.
 */
public class SmjerKWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public IntegerField sifSmjerP;
	public SmjerWrapper smjer;
	/**
	 * smjer and smjerP are each null when their alias is not expanded.
	 */
	public SmjerPWrapper smjerP;

	public SmjerKWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SmjerKTable());
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkSmjerKSmjer");
		}
		if (continueExpand("smjerP", constraint)) {
			smjerP = new SmjerPWrapper("smjerP", this, toolkit, connection, constraint);
			addParentWrapper(smjerP, "fkSmjerKSmjerP");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses "smjerK" as alias with null child, toolkit and connection.
	 */
	public SmjerKWrapper(RowWrapperExpandConstraint constraint) {
		this("smjerK", null, null, null, constraint);
	}
}
