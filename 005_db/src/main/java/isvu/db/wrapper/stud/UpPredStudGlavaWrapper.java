/*
 * Wraps an upPredStudGlava row holding the single column sifUpPredStudGlava, with no parent
 * expansion. The constructor binds the table, then the query-by-example manager, references and
 * default order.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.UpPredStudGlavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>upPredStudGlava</b>.
 */
public class UpPredStudGlavaWrapper extends RowWrapper {

	public IntegerField sifUpPredStudGlava;

	/**
	 * This is the only constructor, so callers must supply alias, child, toolkit, connection and
	 * constraint. The constraint is not read here.
	 */
	public UpPredStudGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UpPredStudGlavaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
