/*
 * Describes one row of the vrProgramLLML table and can attach two parents, a JezikWrapper and a
 * VrProgramLLWrapper, each through its own foreign key and each gated by continueExpand. Both are
 * added before the QBEManager is built, and each gets this wrapper as its child and the same
 * toolkit, connection and constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VrProgramLLMLTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrProgramLLML</b>.
 */
public class VrProgramLLMLWrapper extends RowWrapper {

	public SmallintField sifVrProgramLL;
	public CharField oznJezik;
	public CharField nazVrProgramLL;
	public JezikWrapper jezik;
	public VrProgramLLWrapper vrProgramLL;

	public VrProgramLLMLWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrProgramLLMLTable());
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkVrProgramLLMLJezik");
		}
		// VrProgramLLWrapper adds no parents itself, so expansion on this branch stops there.
		if (continueExpand("vrProgramLL", constraint)) {
			vrProgramLL = new VrProgramLLWrapper("vrProgramLL", this, toolkit, connection, constraint);
			addParentWrapper(vrProgramLL, "fkVrProgramLLMLVrProgramLL");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
