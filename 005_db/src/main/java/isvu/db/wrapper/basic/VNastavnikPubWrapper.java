/*
 * Describes one row of the vNastavnikPub table, which carries three text columns and no parent
 * wrappers. The constructor sets database access, child link and table, then the QBEManager,
 * references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.VNastavnikPubTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vNastavnikPub</b>.
 */
public class VNastavnikPubWrapper extends RowWrapper {

	public CharField oznOsoba;
	public CharField imeOsoba;
	public CharField prezOsoba;

	/**
	 * VNastavnikUstPubWrapper builds this class as a parent, passing itself as the child wrapper.
	 */
	public VNastavnikPubWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VNastavnikPubTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
