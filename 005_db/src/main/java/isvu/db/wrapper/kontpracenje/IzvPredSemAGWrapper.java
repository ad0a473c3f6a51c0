/*
 * Wraps one row of izvPredSemAG with no parent joins; ProvjeraKPWrapper uses it as its
 * izvPredSemAG parent. The full constructor configures the table, then the QBE manager, references
 * and default order.
 */
package isvu.db.wrapper.kontpracenje;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.kontpracenje.IzvPredSemAGTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvPredSemAG</b>.
 */
public class IzvPredSemAGWrapper extends RowWrapper {

	public CharField zakljucanoPracenje;
	public SmallintField akGodina;
	public SmallintField rbrElUstNast;
	public SmallintField rbrIzvedba;
	public IntegerField sifPred;
	public IntegerField sifVU;

	public IzvPredSemAGWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvPredSemAGTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Builds a root wrapper under the alias "izvPredSemAG", with no child, toolkit or connection.
	 */
	public IzvPredSemAGWrapper(RowWrapperExpandConstraint constraint) {
		this("izvPredSemAG", null, null, null, constraint);
	}
}
