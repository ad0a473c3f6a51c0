/*
 * Wraps a row of mjestoRada with an integer code, a name and sifOrgJed, and it can attach an
 * OrgJedWrapper parent through fkMjestoRadaOrgJed. The OrgJedWrapper type is the same one that
 * other wrappers here attach under the alias orgJed.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.MjestoRadaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>mjestoRada</b>.
 */
public class MjestoRadaWrapper extends RowWrapper {

	public IntegerField sifMjestoRada;
	public CharField nazMjestoRada;
	public IntegerField sifOrgJed;
	/**
	 * This is null when the orgJed expansion is declined, and sifOrgJed stays a plain field of
	 * this row either way.
	 */
	public OrgJedWrapper orgJed;

	public MjestoRadaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new MjestoRadaTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkMjestoRadaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with the table name as alias and the given constraint deciding whether orgJed
	 * is built.
	 */
	public MjestoRadaWrapper(RowWrapperExpandConstraint constraint) {
		this("mjestoRada", null, null, null, constraint);
	}
}
