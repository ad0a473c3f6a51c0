/*
 * Maps one row of izvjestajPPUGlava, optionally joined to an OrgJedWrapper parent linked by
 * fkIzvjestajPPUGlavaOrgJed. Construction sets connection, child and table, adds the parent if the
 * expand constraint permits, and then builds query-by-example support, references and default
 * ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.IzvjestajPPUGlavaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvjestajPPUGlava</b>.
 */
public class IzvjestajPPUGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField akGodina;
	/**
	 * Null when the constraint stops expansion at orgJed.
	 */
	public OrgJedWrapper orgJed;

	public IzvjestajPPUGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvjestajPPUGlavaTable());
		// The parent receives this wrapper as its child and the same constraint, so any deeper
		// expansion from orgJed is decided by that constraint too.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkIzvjestajPPUGlavaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public IzvjestajPPUGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("izvjestajPPUGlava", null, null, null, constraint);
	}
}
