/*
 * Wraps a row of the smjerPadezTemp table as typed fields and, when allowed, one parent
 * PadezJezikWrapper joined through fkSmjerPadezTempPadezJezik. The parent is built before the QBE
 * manager, references and default order are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.SmjerPadezTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>smjerPadezTemp</b>.
 */
public class SmjerPadezTempWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazSmjer;
	/**
	 * Null when continueExpand declines "padezJezik" for the constraint.
	 */
	public PadezJezikWrapper padezJezik;

	public SmjerPadezTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SmjerPadezTempTable());
		if (continueExpand("padezJezik", constraint)) {
			padezJezik = new PadezJezikWrapper("padezJezik", this, toolkit, connection, constraint);
			addParentWrapper(padezJezik, "fkSmjerPadezTempPadezJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Supplies "smjerPadezTemp" as alias and nulls for child, toolkit and connection.
	 */
	public SmjerPadezTempWrapper(RowWrapperExpandConstraint constraint) {
		this("smjerPadezTemp", null, null, null, constraint);
	}
}
