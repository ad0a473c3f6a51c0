/*
 * Wraps one row of izvPredSemAGCiljKP, which has two key columns and no parent joins. The
 * constructor only sets the toolkit, connection, child and table, then creates the QBE manager,
 * references and default order. Only this full constructor exists, so callers must supply the
 * alias and the child wrapper themselves.
 */
package isvu.db.wrapper.kontpracenje;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.kontpracenje.IzvPredSemAGCiljKPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvPredSemAGCiljKP</b>.
 */
public class IzvPredSemAGCiljKPWrapper extends RowWrapper {

	public IntegerField sifIzvPredSemAG;
	public SmallintField rbrCiljKP;

	public IzvPredSemAGCiljKPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvPredSemAGCiljKPTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
