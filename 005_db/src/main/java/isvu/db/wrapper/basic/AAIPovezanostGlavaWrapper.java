/*
 * Wraps one row of the AAIPovezanostGlava table with optional OrgJedWrapper and
 * AAIVrstaPovezanostWrapper parents, each added through its foreign key only when continueExpand
 * permits. AAIPovezanostWrapper uses this class as a parent, so when expanded from there these two
 * parents appear again one level deeper.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.AAIPovezanostGlavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>AAIPovezanostGlava</b>.
 */
public class AAIPovezanostGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public IntegerField sifVrPovezanost;
	public OrgJedWrapper orgJed;
	public AAIVrstaPovezanostWrapper AAIVrstaPovezanost;

	public AAIPovezanostGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AAIPovezanostGlavaTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkAAIPovezanostGlavaOrgJed");
		}
		// Parents are added orgJed first, then AAIVrstaPovezanost, and both are attached before
		// setQBEManager runs.
		if (continueExpand("AAIVrstaPovezanost", constraint)) {
			AAIVrstaPovezanost = new AAIVrstaPovezanostWrapper("AAIVrstaPovezanost", this, toolkit, connection, constraint);
			addParentWrapper(AAIVrstaPovezanost, "fkAAIPovezanostGlavaAAIVrstaPovezanost");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
