/*
 * Wraps one row of the AAIParamVUVrPovezanost table and can attach four parent wrappers, each
 * behind its own continueExpand check and foreign key: an AAIVrstaPovezanostWrapper, two
 * AAIAlgoritamWrapper instances and an OrgJedWrapper. The two algorithm parents share a class but
 * get distinct aliases and foreign-key names, matching the names of the sifAAIAlgoritamMail and
 * sifAAIAlgoritamUID fields, so the tree keeps them apart. Every parent is created with this
 * wrapper as child and the same constraint, after which the query manager, references and ordering
 * are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.AAIParamVUVrPovezanostTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>AAIParamVUVrPovezanost</b>.
 */
public class AAIParamVUVrPovezanostWrapper extends RowWrapper {

	public IntegerField sifVrPovezanost;
	public IntegerField sifVU;
	public CharField autoKreiranjeEI;
	public CharField autoBrisanjeEI;
	public SmallintField autoBrisanjeNakonBrDana;
	public CharField poddomenaMail;
	public IntegerField sifAAIAlgoritamMail;
	public IntegerField sifAAIAlgoritamUID;
	public AAIVrstaPovezanostWrapper AAIVrstaPovezanost;
	public AAIAlgoritamWrapper AAIAlgoritamMail;
	public AAIAlgoritamWrapper AAIAlgoritamUID;
	public OrgJedWrapper orgJed;

	public AAIParamVUVrPovezanostWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AAIParamVUVrPovezanostTable());
		if (continueExpand("AAIVrstaPovezanost", constraint)) {
			AAIVrstaPovezanost = new AAIVrstaPovezanostWrapper("AAIVrstaPovezanost", this, toolkit, connection, constraint);
			addParentWrapper(AAIVrstaPovezanost, "fkAAIParamVUVrPovezanostAAIVrstaPovezanost");
		}
		// continueExpand is asked with the alias rather than the class, so the two algorithm
		// parents are checked separately.
		if (continueExpand("AAIAlgoritamMail", constraint)) {
			AAIAlgoritamMail = new AAIAlgoritamWrapper("AAIAlgoritamMail", this, toolkit, connection, constraint);
			addParentWrapper(AAIAlgoritamMail, "fkAAIParamVUVrPovezanostAAIAlgoritamMail");
		}
		if (continueExpand("AAIAlgoritamUID", constraint)) {
			AAIAlgoritamUID = new AAIAlgoritamWrapper("AAIAlgoritamUID", this, toolkit, connection, constraint);
			addParentWrapper(AAIAlgoritamUID, "fkAAIParamVUVrPovezanostAAIAlgoritamUID");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkAAIParamVUVrPovezanostOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the table name as alias with null child, toolkit and connection.
	 */
	public AAIParamVUVrPovezanostWrapper(RowWrapperExpandConstraint constraint) {
		this("AAIParamVUVrPovezanost", null, null, null, constraint);
	}
}
