/*
 * Wraps a row of azvoOsobaUst and, when the constraint allows, the org unit and zvanje rows it
 * points to. Setup runs in a fixed order: toolkit and connection, child, table, then the optional
 * parents, then the query-by-example manager, the references and the default order. A one-argument
 * constructor gives a root wrapper named after the table.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.AzvoOsobaUstTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>azvoOsobaUst</b>.
 */
public class AzvoOsobaUstWrapper extends RowWrapper {

	public CharField oznOsoba;
	public IntegerField sifOrgJed;
	public IntegerField sifUstanova;
	public SmallintField sifZvanje;
	public CharField statOsobaUst;
	public OrgJedWrapper orgJed;
	public ZvanjeWrapper zvanje;

	public AzvoOsobaUstWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AzvoOsobaUstTable());
		// orgJed and zvanje stay null unless continueExpand accepts their alias. Each one gets
		// this wrapper as its child and the same constraint.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkAzvoOsobaUstOrgJed");
		}
		if (continueExpand("zvanje", constraint)) {
			zvanje = new ZvanjeWrapper("zvanje", this, toolkit, connection, constraint);
			addParentWrapper(zvanje, "fkAzvoOsobaUstZvanje");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root form with no child, toolkit or connection; only the constraint is passed through.
	 */
	public AzvoOsobaUstWrapper(RowWrapperExpandConstraint constraint) {
		this("azvoOsobaUst", null, null, null, constraint);
	}
}
