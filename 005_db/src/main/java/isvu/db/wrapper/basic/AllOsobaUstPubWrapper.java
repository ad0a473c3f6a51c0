/*
 * Describes one row of allOsobaUstPub through typed field members and, when the expand constraint
 * allows, attaches wrappers for up to four referenced rows. The full constructor sets the toolkit,
 * connection, child and table first. It then adds each parent wrapper that continueExpand accepts,
 * and only after that creates the query-by-example manager, the references and the default order.
 * The one-argument constructor builds a root wrapper with no child, toolkit or connection.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.AllOsobaUstPubTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>allOsobaUstPub</b>.
 */
public class AllOsobaUstPubWrapper extends RowWrapper {

	public CharField oznOsoba;
	public IntegerField sifUstanova;
	public IntegerField sifOrgJed;
	public CharField statOsobaUst;
	public CharField aktivna;
	public DateField datVrijediDo;
	public SmallintField sifZvanje;
	public CharField telOsobaUst;
	public CharField emailOsobaUst;
	public CharField emailOsoba;
	public CharField urlOsobaUst;
	/**
	 * Each of these parent wrappers stays null unless continueExpand accepted its alias in the
	 * constructor, so callers must check for null before using one.
	 */
	public AllOsobaPubWrapper allOsobaPub;
	public ZvanjeWrapper zvanje;
	public OrgJedWrapper orgJed;
	public OrgJedWrapper ustanova;

	public AllOsobaUstPubWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AllOsobaUstPubTable());
		// Each parent receives this wrapper as its child and the same toolkit, connection and
		// constraint, so the constraint also decides how far the parent expands its own
		// references.
		if (continueExpand("allOsobaPub", constraint)) {
			allOsobaPub = new AllOsobaPubWrapper("allOsobaPub", this, toolkit, connection, constraint);
			addParentWrapper(allOsobaPub, "fkAllOsobaUstOsoba");
		}
		if (continueExpand("zvanje", constraint)) {
			zvanje = new ZvanjeWrapper("zvanje", this, toolkit, connection, constraint);
			addParentWrapper(zvanje, "fkAllOsobaZvanje");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkAllOsobaUstOrgJed2");
		}
		// This is a second OrgJedWrapper, next to orgJed, under its own alias and key name.
		// continueExpand is asked about each alias separately, so either one can be built without
		// the other.
		if (continueExpand("ustanova", constraint)) {
			ustanova = new OrgJedWrapper("ustanova", this, toolkit, connection, constraint);
			addParentWrapper(ustanova, "fkAllOsobaUstOrgJed1");
		}
		// This runs after every parent has been added, so a parent added below this point would
		// come after the manager, the references and the order have been set up.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public AllOsobaUstPubWrapper(RowWrapperExpandConstraint constraint) {
		this("allOsobaUstPub", null, null, null, constraint);
	}
}
