/*
 * Describes one row of the vrNastVU table and can attach three parents, OrgJedWrapper,
 * VrNastWrapper and LabVrNastVUWrapper, each through its own foreign key and each gated by its own
 * continueExpand check. All parents are added before the QBEManager is built. The two shorter
 * constructors use the table name as alias and null child, toolkit and connection, one taking a
 * constraint and one passing null.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VrNastVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrNastVU</b>.
 */
public class VrNastVUWrapper extends RowWrapper {

	public SmallintField rbrVrNast;
	public IntegerField sifVU;
	public CharField oznLabVrNastVU;
	public CharField oznVrNast;
	public CharField bgColor;
	public CharField fgColor;
	public SmallintField rbrLabVrNastVU;
	/**
	 * Each parent field stays null when its expansion check fails, so callers must test it before
	 * use.
	 */
	public OrgJedWrapper orgJed;
	public VrNastWrapper vrNast;
	public LabVrNastVUWrapper labVrNastVU;

	public VrNastVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrNastVUTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkVrNastVUOrgJed");
		}
		// VrNastWrapper adds no parents of its own, so this branch expands one level only.
		if (continueExpand("vrNast", constraint)) {
			vrNast = new VrNastWrapper("vrNast", this, toolkit, connection, constraint);
			addParentWrapper(vrNast, "fkVrNastVUVrNast");
		}
		if (continueExpand("labVrNastVU", constraint)) {
			labVrNastVU = new LabVrNastVUWrapper("labVrNastVU", this, toolkit, connection, constraint);
			addParentWrapper(labVrNastVU, "fkVrNastVULabVrNastVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public VrNastVUWrapper(RowWrapperExpandConstraint constraint) {
		this("vrNastVU", null, null, null, constraint);
	}

	public VrNastVUWrapper() {
		this("vrNastVU", null, null, null, null);
	}
}
