/*
 * Wraps one row of the AAIPovezanost table and may attach three parents: an OrgJedWrapper, an
 * AAIVrstaPovezanostWrapper and an AAIPovezanostGlavaWrapper. The last one expands its own orgJed
 * and AAIVrstaPovezanost parents with the same constraint, so a fully expanded tree holds each of
 * those twice, once directly under this wrapper and once under AAIPovezanostGlava.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.AAIPovezanostTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>AAIPovezanost</b>.
 */
public class AAIPovezanostWrapper extends RowWrapper {

	public IntegerField sifVrPovezanost;
	public CharField AAIkorisnickaOznaka;
	public IntegerField sifVU;
	public CharField temeljnaPovezanost;
	public DateField datIstekaTemPov;
	public OrgJedWrapper orgJed;
	public AAIVrstaPovezanostWrapper AAIVrstaPovezanost;

	/**
	 * Set only when continueExpand allows AAIPovezanostGlava; otherwise it stays null.
	 */
	public AAIPovezanostGlavaWrapper AAIPovezanostGlava;
	public AAIPovezanostWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AAIPovezanostTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkAAIPovezanostOrgJed");
		}
		if (continueExpand("AAIVrstaPovezanost", constraint)) {
			AAIVrstaPovezanost = new AAIVrstaPovezanostWrapper("AAIVrstaPovezanost", this, toolkit, connection, constraint);
			addParentWrapper(AAIVrstaPovezanost, "fkAAIPovezanostAAIVrstaPovezanost");
		}
		// Added last, after the direct parents, with its own foreign-key name.
		if (continueExpand("AAIPovezanostGlava", constraint)) {
			AAIPovezanostGlava = new AAIPovezanostGlavaWrapper("AAIPovezanostGlava", this, toolkit, connection, constraint);
			addParentWrapper(AAIPovezanostGlava, "fkAAIPovezanostAAIPovezanostGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
