/*
 * Describes one row of the vrDodPodPrelazVU table on top of RowWrapperML, and can attach an
 * OrgJedWrapper parent through a foreign key. The constructor sets database access, child link and
 * table, adds the parent if the constraint allows, then builds the QBEManager, references and
 * default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VrDodPodPrelazVUTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrDodPodPrelazVU</b>.
 */
public class VrDodPodPrelazVUWrapper extends RowWrapperML {

	public IntegerField sifVU;
	public SmallintField sifVrDodPodPrelazVU;
	public CharField nazVrDodPodPrelazVU;
	/**
	 * Null unless continueExpand allows orgJed during construction.
	 */
	public OrgJedWrapper orgJed;

	public VrDodPodPrelazVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrDodPodPrelazVUTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkVrDodPodPrelazVUOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the table name as alias and null for all other arguments, constraint included.
	 */
	public VrDodPodPrelazVUWrapper() {
		this("vrDodPodPrelazVU", null, null, null, null);
	}
}
