/*
 * Wraps a row of azvoPred: subject code and name, institution, ECTS value and a link code. When
 * the constraint allows, it attaches a PredWrapper for the referenced subject. The constructor
 * follows the common order: toolkit, child, table, the optional parent, then the query-by-example
 * manager, the references and the default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.AzvoPredTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>azvoPred</b>.
 */
public class AzvoPredWrapper extends RowWrapper {

	public IntegerField sifPred;
	public CharField nazPred;
	public IntegerField sifUstanova;
	public DecimalField ECTSBod;
	public IntegerField sifPredISVU;
	public PredWrapper predISVU;

	public AzvoPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AzvoPredTable());
		// predISVU stays null when continueExpand rejects its alias. When it is built, it gets
		// this wrapper as its child and the same constraint.
		if (continueExpand("predISVU", constraint)) {
			predISVU = new PredWrapper("predISVU", this, toolkit, connection, constraint);
			addParentWrapper(predISVU, "fkAzvoPredPredISVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root form with no child, toolkit or connection.
	 */
	public AzvoPredWrapper(RowWrapperExpandConstraint constraint) {
		this("azvoPred", null, null, null, constraint);
	}
}
