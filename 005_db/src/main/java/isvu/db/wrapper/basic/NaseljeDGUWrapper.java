/*
 * Wraps a row of naseljeDGU. The single constructor binds connection, child and table. When the
 * constraint lets "gradOpcinaDGU" expand, it nests a GradOpcinaDGUWrapper linked by the key name
 * fkNaseljeDGUGradOpcinaDGU. It then sets the QBEManager, references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NaseljeDGUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>naseljeDGU</b>.
 */
public class NaseljeDGUWrapper extends RowWrapper {

	public IntegerField sifNaseljeDGU;
	public CharField nazNaseljeDGU;
	public IntegerField sifGradOpcinaDGU;
	/**
	 * Null unless expansion of "gradOpcinaDGU" was allowed. The nested wrapper shares this
	 * wrapper's toolkit, connection and constraint, and treats this wrapper as its child.
	 */
	public GradOpcinaDGUWrapper gradOpcinaDGU;

	public NaseljeDGUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NaseljeDGUTable());
		if (continueExpand("gradOpcinaDGU", constraint)) {
			gradOpcinaDGU = new GradOpcinaDGUWrapper("gradOpcinaDGU", this, toolkit, connection, constraint);
			addParentWrapper(gradOpcinaDGU, "fkNaseljeDGUGradOpcinaDGU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
