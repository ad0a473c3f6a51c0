/*
 * Wraps a row of the rjesParalelStudij table as four typed fields with no parent wrappers. The
 * constructor sets the toolkit, connection, child link and table, then the QBE manager, references
 * and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.RjesParalelStudijTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesParalelStudij</b>.
 */
public class RjesParalelStudijWrapper extends RowWrapper {

	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public IntegerField genBrojRjesenje;
	public IntegerField sifUpGod;

	public RjesParalelStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesParalelStudijTable());
		// No foreign keys are expanded here, so setup goes straight from the table to the QBE
		// manager, references and default order.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RjesParalelStudijWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesParalelStudij", null, null, null, constraint);
	}
}
