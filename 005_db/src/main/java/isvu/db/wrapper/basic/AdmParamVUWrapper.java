/*
 * Wraps one row of the admParamVU table and, when continueExpand allows orgJed, attaches an
 * OrgJedWrapper parent. Unlike the other orgJed links in these wrappers, whose foreign-key names
 * end in OrgJed, this one is registered as fkAdmParamVUVU.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.TimestampField;

import isvu.db.table.basic.AdmParamVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>admParamVU</b>.
 */
public class AdmParamVUWrapper extends RowWrapper {

	public IntegerField sifVU;
	public DateField datISVU;
	public CharField prefixJMBAG;
	public TimestampField datStudUISVU;
	public TimestampField datPDSStudUISVU;
	public CharField AAIenabled;
	public CharField aktivanVU;
	public DateField datUgovorISVU;
	public CharField urBrojUgovorISVU;
	public CharField AAIAuthEnabled;
	public OrgJedWrapper orgJed;

	public AdmParamVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AdmParamVUTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkAdmParamVUVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Takes the table name as alias, null child, toolkit and connection, and the given constraint.
	 */
	public AdmParamVUWrapper(RowWrapperExpandConstraint constraint) {
		this("admParamVU", null, null, null, constraint);
	}
}
