/*
 * Wraps a row of pocIzvPredAGGlava, a header keyed by institution, teaching-element code, academic
 * year and starting element number. Depending on the constraint, it attaches the organisational
 * unit through fkPocIzvPredAGGlavaOrgJed. The remaining setup follows the same order used by the
 * other wrappers here.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.PocIzvPredAGGlavaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pocIzvPredAGGlava</b>.
 */
public class PocIzvPredAGGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField oznElUstNast;
	public SmallintField akGodina;
	public SmallintField pocRbrElUstNast;
	public OrgJedWrapper orgJed;

	public PocIzvPredAGGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PocIzvPredAGGlavaTable());
		// The OrgJedWrapper receives this wrapper as its child and the same constraint. When
		// expansion stops here, orgJed is left null.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkPocIzvPredAGGlavaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the alias pocIzvPredAGGlava and passes null for the child wrapper, toolkit and
	 * connection.
	 */
	public PocIzvPredAGGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("pocIzvPredAGGlava", null, null, null, constraint);
	}
}
