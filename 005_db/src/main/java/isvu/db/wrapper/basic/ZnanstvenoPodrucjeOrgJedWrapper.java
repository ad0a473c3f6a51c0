/*
 * Wraps a row of znanstvenoPodrucjeOrgJed holding sifOrgJed and sifZnanstvenoPodrucje, and can
 * attach the orgJed and znanstvenoPodrucje rows as parent wrappers, each chosen by the expand
 * constraint before QBE, references and ordering are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.ZnanstvenoPodrucjeOrgJedTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>znanstvenoPodrucjeOrgJed</b>.
 */
public class ZnanstvenoPodrucjeOrgJedWrapper extends RowWrapper {

	public IntegerField sifOrgJed;
	public IntegerField sifZnanstvenoPodrucje;
	public OrgJedWrapper orgJed;
	public ZnanstvenoPodrucjeWrapper znanstvenoPodrucje;

	public ZnanstvenoPodrucjeOrgJedWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZnanstvenoPodrucjeOrgJedTable());
		// Each check is independent, so either parent field may remain null.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkZnanstvenoPodrucjeOrgJedOrgJed");
		}
		// ZnanstvenoPodrucjeWrapper expands no parents of its own, so expansion along this branch
		// stops at it.
		if (continueExpand("znanstvenoPodrucje", constraint)) {
			znanstvenoPodrucje = new ZnanstvenoPodrucjeWrapper("znanstvenoPodrucje", this, toolkit, connection, constraint);
			addParentWrapper(znanstvenoPodrucje, "fkZnanstvenoPodrucjeOrgJedZnanstvenoPodrucje");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
