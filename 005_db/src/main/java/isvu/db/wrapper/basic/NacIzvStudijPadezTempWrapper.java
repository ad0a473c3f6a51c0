/*
 * Wraps a row of nacIzvStudijPadezTemp, four character fields in all, and can attach a
 * PadezJezikWrapper parent through fkNacIzvStudijPadezTempPadezJezik. The constructor tries that
 * one parent before it sets up the QBE manager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NacIzvStudijPadezTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nacIzvStudijPadezTemp</b>.
 */
public class NacIzvStudijPadezTempWrapper extends RowWrapper {

	public CharField oznNacIzvStudij;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazNacIzvStudij;
	/**
	 * This is null unless continueExpand allowed padezJezik during construction.
	 */
	public PadezJezikWrapper padezJezik;

	public NacIzvStudijPadezTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NacIzvStudijPadezTempTable());
		if (continueExpand("padezJezik", constraint)) {
			padezJezik = new PadezJezikWrapper("padezJezik", this, toolkit, connection, constraint);
			addParentWrapper(padezJezik, "fkNacIzvStudijPadezTempPadezJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with the table name as alias and null child, toolkit and connection, and the
	 * constraint decides whether padezJezik is built.
	 */
	public NacIzvStudijPadezTempWrapper(RowWrapperExpandConstraint constraint) {
		this("nacIzvStudijPadezTemp", null, null, null, constraint);
	}
}
