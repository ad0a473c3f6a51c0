/*
 * Wraps one row of tipDvorana, a smallint code with a name. The constructor attaches no parent
 * wrapper; it installs the table, then the QBEManager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.TipDvoranaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>tipDvorana</b>.
 */
public class TipDvoranaWrapper extends RowWrapper {

	public SmallintField sifTipDvorana;
	public CharField nazTipDvorana;

	/**
	 * The only constructor; the constraint is accepted for a uniform signature but nothing here
	 * expands.
	 */
	public TipDvoranaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TipDvoranaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
