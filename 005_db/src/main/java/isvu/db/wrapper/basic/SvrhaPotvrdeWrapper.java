/*
 * Wraps one row of svrhaPotvrde, holding two char columns and an integer code. The constructor
 * expands no parent wrapper; it only installs the table, then the QBEManager, references and
 * default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.SvrhaPotvrdeTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>svrhaPotvrde</b>.
 */
public class SvrhaPotvrdeWrapper extends RowWrapper {

	public CharField aktivna;
	public CharField nazSvrhaPotvrde;
	public IntegerField sifSvrhaPotvrde;

	/**
	 * The only constructor, so callers always pass an explicit alias; it is also the form
	 * SvrhaPotvrdeVUWrapper uses when it builds this object as a parent.
	 */
	public SvrhaPotvrdeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SvrhaPotvrdeTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
