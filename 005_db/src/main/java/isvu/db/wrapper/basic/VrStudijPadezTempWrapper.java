/*
 * Wraps a row of vrStudijPadezTemp and can attach the related padezJezik row as a parent wrapper,
 * deciding that from the expand constraint before the QBE manager, references and default ordering
 * are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.VrStudijPadezTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrStudijPadezTemp</b>.
 */
public class VrStudijPadezTempWrapper extends RowWrapper {

	public CharField oznVrStudij;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazVrStudij;
	public PadezJezikWrapper padezJezik;

	public VrStudijPadezTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrStudijPadezTempTable());
		// If the constraint stops here, padezJezik stays null; otherwise the parent shares
		// toolkit, connection and constraint and is linked by the named foreign key.
		if (continueExpand("padezJezik", constraint)) {
			padezJezik = new PadezJezikWrapper("padezJezik", this, toolkit, connection, constraint);
			addParentWrapper(padezJezik, "fkVrStudijPadezTempPadezJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public VrStudijPadezTempWrapper(RowWrapperExpandConstraint constraint) {
		this("vrStudijPadezTemp", null, null, null, constraint);
	}
}
