/*
 * Wraps one row of tipSmjerPadezTemp and can attach a PadezJezikWrapper as its only parent. That
 * parent is built only when continueExpand allows the padezJezik relation. It receives this
 * wrapper as its child and the same constraint, and is registered under
 * fkTipSmjerPadezTempPadezJezik before the QBEManager, references and default ordering are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.TipSmjerPadezTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>tipSmjerPadezTemp</b>.
 */
public class TipSmjerPadezTempWrapper extends RowWrapper {

	public SmallintField sifTipSmjer;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazTipSmjer;
	/**
	 * Null unless the padezJezik relation was expanded.
	 */
	public PadezJezikWrapper padezJezik;

	public TipSmjerPadezTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TipSmjerPadezTempTable());
		// Tested before the QBEManager is created, so a skipped parent is simply absent when the
		// manager is built.
		if (continueExpand("padezJezik", constraint)) {
			padezJezik = new PadezJezikWrapper("padezJezik", this, toolkit, connection, constraint);
			addParentWrapper(padezJezik, "fkTipSmjerPadezTempPadezJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias tipSmjerPadezTemp and no child, toolkit or connection.
	 */
	public TipSmjerPadezTempWrapper(RowWrapperExpandConstraint constraint) {
		this("tipSmjerPadezTemp", null, null, null, constraint);
	}
}
