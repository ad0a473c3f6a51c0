/*
 * Wraps a row of the izbGrupa table and, when the constraint permits, attaches an OrgJedWrapper
 * parent through fkIzbGrupaOrgJed. That parent gets this wrapper as its child and the shared
 * toolkit, connection and constraint; query-by-example, references and default order follow.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IzbGrupaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izbGrupa</b>.
 */
public class IzbGrupaWrapper extends RowWrapper {

	public SmallintField akGodinaOd;
	public CharField mozeZadNaDrugomESS;
	public CharField nazIzbGrupa;
	public CharField opisIzbGrupa;
	public IntegerField sifIzbGrupa;
	public IntegerField sifVU;
	public CharField vrPravila;
	public OrgJedWrapper orgJed;

	public IzbGrupaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzbGrupaTable());
		// This is the only parent considered, and a refused orgJed alias leaves the orgJed field
		// null.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkIzbGrupaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: alias izbGrupa, with no child wrapper, toolkit or connection.
	 */
	public IzbGrupaWrapper(RowWrapperExpandConstraint constraint) {
		this("izbGrupa", null, null, null, constraint);
	}
}
