/*
 * Wraps one row of the orgJedPadezTemp table. The constructor may attach a PadezJezikWrapper
 * parent, and that wrapper may in turn attach JezikWrapper and PadezWrapper parents, all checked
 * against the one constraint. Query-by-example, references and ordering are set last.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.OrgJedPadezTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>orgJedPadezTemp</b>.
 */
public class OrgJedPadezTempWrapper extends RowWrapper {

	public IntegerField sifOrgJed;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazOrgJed;
	/**
	 * Null unless "padezJezik" was expanded.
	 */
	public PadezJezikWrapper padezJezik;

	public OrgJedPadezTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OrgJedPadezTempTable());
		if (continueExpand("padezJezik", constraint)) {
			padezJezik = new PadezJezikWrapper("padezJezik", this, toolkit, connection, constraint);
			addParentWrapper(padezJezik, "fkOrgJedPadezTempPadezJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias "orgJedPadezTemp" and no toolkit, connection or child.
	 */
	public OrgJedPadezTempWrapper(RowWrapperExpandConstraint constraint) {
		this("orgJedPadezTemp", null, null, null, constraint);
	}
}
