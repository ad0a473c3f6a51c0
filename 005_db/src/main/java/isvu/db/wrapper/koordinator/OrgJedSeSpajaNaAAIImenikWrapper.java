/*
 * Wraps one row of orgJedSeSpajaNaAAIImenik, which links sifOrgJed to sifAAIImenik. When the
 * constraint allows, it joins the AAIImenik row through fkOrgJedSeSpajaImenik. The organisational
 * unit itself is not joined here; only the directory side gets a parent wrapper.
 */
package isvu.db.wrapper.koordinator;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.koordinator.OrgJedSeSpajaNaAAIImenikTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>orgJedSeSpajaNaAAIImenik</b> (ustanova koja se spaja na imenik AAI@EduHr).
 */
public class OrgJedSeSpajaNaAAIImenikWrapper extends RowWrapper {

	public IntegerField sifAAIImenik;
	public IntegerField sifOrgJed;
	/**
	 * The field and its alias are both spelled AAIImenik, with a capital first letter; the field
	 * is null when continueExpand rejects that alias.
	 */
	public AAIImenikWrapper AAIImenik;

	public OrgJedSeSpajaNaAAIImenikWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OrgJedSeSpajaNaAAIImenikTable());
		if (continueExpand("AAIImenik", constraint)) {
			AAIImenik = new AAIImenikWrapper("AAIImenik", this, toolkit, connection, constraint);
			addParentWrapper(AAIImenik, "fkOrgJedSeSpajaImenik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
