/*
 * Wraps a row of mjestoPadezTemp holding oznDrzava, postOzn, oznJezik, oznPadez and nazMjesto, and
 * can attach a PadezJezikWrapper parent through fkMjestoPadezTempPadezJezik under the same
 * constraint-driven rule as the other wrappers.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.MjestoPadezTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>mjestoPadezTemp</b>.
 */
public class MjestoPadezTempWrapper extends RowWrapper {

	public CharField oznDrzava;
	public CharField postOzn;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazMjesto;
	/**
	 * This field is null unless continueExpand allowed padezJezik, so the name fields on this row
	 * are the only ones present when the join is skipped.
	 */
	public PadezJezikWrapper padezJezik;

	public MjestoPadezTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new MjestoPadezTempTable());
		if (continueExpand("padezJezik", constraint)) {
			padezJezik = new PadezJezikWrapper("padezJezik", this, toolkit, connection, constraint);
			addParentWrapper(padezJezik, "fkMjestoPadezTempPadezJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * The table name is the alias here, and child, toolkit and connection are null.
	 */
	public MjestoPadezTempWrapper(RowWrapperExpandConstraint constraint) {
		this("mjestoPadezTemp", null, null, null, constraint);
	}
}
