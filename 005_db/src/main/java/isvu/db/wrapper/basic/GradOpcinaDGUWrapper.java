/*
 * Wraps a row of the gradOpcinaDGU table, which carries sifZupanijaDGU. It can attach a
 * ZupanijaDGUWrapper parent through fkGradOpcinaDGUZupanijaDGU, giving that parent this wrapper as
 * its child with the shared toolkit, connection and constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.GradOpcinaDGUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>gradOpcinaDGU</b>.
 */
public class GradOpcinaDGUWrapper extends RowWrapper {

	public IntegerField sifGradOpcinaDGU;
	public CharField nazGradOpcinaDGU;
	public IntegerField sifZupanijaDGU;
	public ZupanijaDGUWrapper zupanijaDGU;

	public GradOpcinaDGUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new GradOpcinaDGUTable());
		// When continueExpand refuses the zupanijaDGU alias, the parent field stays null and only
		// this row's own fields are available.
		if (continueExpand("zupanijaDGU", constraint)) {
			zupanijaDGU = new ZupanijaDGUWrapper("zupanijaDGU", this, toolkit, connection, constraint);
			addParentWrapper(zupanijaDGU, "fkGradOpcinaDGUZupanijaDGU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
