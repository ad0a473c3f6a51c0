/*
 * Wraps a row of the ispitGrupa table and can attach an OrgJedWrapper parent via
 * fkIspitGrupaOrgJed. That parent receives this wrapper as its child together with the shared
 * toolkit, connection and constraint; query-by-example, references and default ordering come
 * afterwards.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.IspitGrupaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispitGrupa</b>.
 */
public class IspitGrupaWrapper extends RowWrapper {

	public IntegerField sifIspitGrupa;
	public CharField vrstaIspita;
	public DateField datumRok;
	public CharField objavRaspPismeni;
	public IntegerField sifVU;
	public OrgJedWrapper orgJed;

	public IspitGrupaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IspitGrupaTable());
		// orgJed is null whenever the constraint refuses the orgJed alias.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkIspitGrupaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias ispitGrupa and no child, toolkit or connection.
	 */
	public IspitGrupaWrapper(RowWrapperExpandConstraint constraint) {
		this("ispitGrupa", null, null, null, constraint);
	}
}
