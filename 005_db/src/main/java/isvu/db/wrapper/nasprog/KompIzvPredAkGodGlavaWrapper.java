/*
 * Wraps a row of kompIzvPredAkGodGlava, a header identified by institution, teaching-element code,
 * academic year and element number. Depending on the constraint, it attaches the organisational
 * unit as an OrgJedWrapper through fkKompIzvPredAkGodGlavaOrgJed. Setup then continues in the
 * usual order with the QBE manager, references and default ordering.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.KompIzvPredAkGodGlavaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kompIzvPredAkGodGlava</b>.
 */
public class KompIzvPredAkGodGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField oznElUstNast;
	public SmallintField akGodina;
	public SmallintField rbrElUstNast;
	public OrgJedWrapper orgJed;

	public KompIzvPredAkGodGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new KompIzvPredAkGodGlavaTable());
		// When the constraint stops expansion here, orgJed stays null and no parent link is
		// registered.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkKompIzvPredAkGodGlavaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the alias kompIzvPredAkGodGlava and null for the child wrapper, toolkit and connection.
	 */
	public KompIzvPredAkGodGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("kompIzvPredAkGodGlava", null, null, null, constraint);
	}
}
