/*
 * Describes one row of the vrNagradaVU table on top of RowWrapperML, with an optional
 * OrgJedWrapper parent reached through a foreign key. The constructor orders its work as database
 * access, child link, table, parent, then QBEManager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VrNagradaVUTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrNagradaVU</b>.
 */
public class VrNagradaVUWrapper extends RowWrapperML {

	public SmallintField sifVrNagrada;
	public IntegerField sifVU;
	public CharField opisVrNagrada;
	public OrgJedWrapper orgJed;

	public VrNagradaVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrNagradaVUTable());
		// The parent receives this wrapper as its child and the same constraint, which is then
		// consulted again for that parent's own expansion.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkVrNagradaVUOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public VrNagradaVUWrapper() {
		this("vrNagradaVU", null, null, null, null);
	}
}
