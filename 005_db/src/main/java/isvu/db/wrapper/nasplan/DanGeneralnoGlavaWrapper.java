/*
 * Wraps a row of danGeneralnoGlava, a head keyed by organisational unit and academic year, and can
 * join that unit through OrgJedWrapper. The DanGeneralno2, DanRbrUstrojNast and DanUstrojNast
 * wrappers create it as a parent, each linking it through its own foreign-key name. It has no
 * short constructor, so it is always built with an explicit alias, child, toolkit and connection.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DanGeneralnoGlavaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>danGeneralnoGlava</b>.
 */
public class DanGeneralnoGlavaWrapper extends RowWrapper {

	public IntegerField sifOrgJed;
	public SmallintField akGodina;
	public OrgJedWrapper orgJed;

	public DanGeneralnoGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DanGeneralnoGlavaTable());
		// If expansion stops here, orgJed stays null and the chain of parents ends at this level.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkDanGeneralnoGlavaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
