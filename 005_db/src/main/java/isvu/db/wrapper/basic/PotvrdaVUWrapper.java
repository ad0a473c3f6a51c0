/*
 * Wraps one row of the potvrdaVU table. The constructor may attach an OrgJedWrapper and a
 * PotvrdaWrapper as parents. That OrgJedWrapper sees a non-OrgJed child, so it may expand its own
 * gen, mat and nad parents. Query-by-example, references and ordering follow. The no-argument form
 * passes null for everything but the alias.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PotvrdaVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>potvrdaVU</b>.
 */
public class PotvrdaVUWrapper extends RowWrapper {

	public IntegerField sifPotvrda;
	public IntegerField sifVU;
	public CharField koristiSvrhu;
	/**
	 * Null unless "orgJed" was expanded.
	 */
	public OrgJedWrapper orgJed;
	public PotvrdaWrapper potvrda;

	public PotvrdaVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PotvrdaVUTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkPotvrdaVUOrgJed");
		}
		// Checked independently of orgJed, so a constraint can admit either parent on its own.
		if (continueExpand("potvrda", constraint)) {
			potvrda = new PotvrdaWrapper("potvrda", this, toolkit, connection, constraint);
			addParentWrapper(potvrda, "fkPotvrdaVUPotvrda");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public PotvrdaVUWrapper() {
		this("potvrdaVU", null, null, null, null);
	}
}
