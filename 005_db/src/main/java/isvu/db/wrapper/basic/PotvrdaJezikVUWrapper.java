/*
 * Wraps one row of the potvrdaJezikVU table, including two long text columns. The constructor may
 * attach a PotvrdaVUWrapper parent, which can go on to expand OrgJedWrapper and PotvrdaWrapper,
 * and a JezikWrapper parent. All of these are checked against the same constraint.
 * Query-by-example, references and ordering are set last.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PotvrdaJezikVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>potvrdaJezikVU</b>.
 */
public class PotvrdaJezikVUWrapper extends RowWrapper {

	public IntegerField sifPotvrda;
	public CharField oznJezik;
	public IntegerField sifVU;
	public LongvarcharField template;
	public LongvarcharField XSL;
	/**
	 * Null unless "potvrdaVU" was expanded.
	 */
	public PotvrdaVUWrapper potvrdaVU;
	public JezikWrapper jezik;

	public PotvrdaJezikVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PotvrdaJezikVUTable());
		// The order here fixes the order in which addParentWrapper receives the parents: potvrdaVU
		// first, then jezik.
		if (continueExpand("potvrdaVU", constraint)) {
			potvrdaVU = new PotvrdaVUWrapper("potvrdaVU", this, toolkit, connection, constraint);
			addParentWrapper(potvrdaVU, "fkPotvrdaJezikVUPotvrdaVU");
		}
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkPotvrdaJezikVUJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
