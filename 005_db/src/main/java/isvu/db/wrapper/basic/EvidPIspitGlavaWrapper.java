/*
 * Wraps a row of the evidPIspitGlava table, holding sifVU and datumRok. It can attach an
 * OrgJedWrapper parent through fkEvidPIspitGlavaOrgJed, passing this wrapper as its child with the
 * shared toolkit, connection and constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.EvidPIspitGlavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>evidPIspitGlava</b>.
 */
public class EvidPIspitGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public DateField datumRok;
	public OrgJedWrapper orgJed;

	public EvidPIspitGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new EvidPIspitGlavaTable());
		// orgJed stays null unless continueExpand accepts the orgJed alias. There is no short
		// constructor, so callers always give all five arguments.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkEvidPIspitGlavaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
