/*
 * Maps one row of rbrElUstNast onto two character columns and a smallint rbr, with no parent
 * wrappers. The constructor binds toolkit, connection, child link and table, then creates the QBE
 * manager over this wrapper and sets references and default order. Because it never calls
 * continueExpand, the passed constraint does not alter what is built.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.RbrElUstNastTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rbrElUstNast</b>.
 */
public class RbrElUstNastWrapper extends RowWrapper {

	public CharField nazRbrElUstNast;
	public CharField oznElUstNast;
	public SmallintField rbr;

	public RbrElUstNastWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RbrElUstNastTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
