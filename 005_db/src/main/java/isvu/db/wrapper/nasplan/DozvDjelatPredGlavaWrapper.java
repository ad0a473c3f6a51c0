/*
 * Wraps a row of dozvDjelatPredGlava, keyed by institution and person code, acting as the head
 * over that person's permissions. It can join the person's public record through
 * AllOsobaUstPubWrapper and the organisational unit through OrgJedWrapper. The steps follow the
 * same order as the other wrappers: table, optional parents, QBE manager, references and default
 * ordering.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.nasplan.DozvDjelatPredGlavaTable;
import isvu.db.wrapper.basic.AllOsobaUstPubWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>dozvDjelatPredGlava</b> (djelatnik visokog učilišta kao glava njegovih
 * dozvola).
 */
public class DozvDjelatPredGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	/**
	 * oznOsoba is a character code, not a numeric key like sifVU.
	 */
	public CharField oznOsoba;
	public AllOsobaUstPubWrapper allOsobaUstPub;
	public OrgJedWrapper orgJed;

	public DozvDjelatPredGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DozvDjelatPredGlavaTable());
		// The person parent is built before the unit parent; each is independent and leaves its
		// field null if skipped.
		if (continueExpand("allOsobaUstPub", constraint)) {
			allOsobaUstPub = new AllOsobaUstPubWrapper("allOsobaUstPub", this, toolkit, connection, constraint);
			addParentWrapper(allOsobaUstPub, "fkDozvDjelatPredGlavaAllOsobaUstPub");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkDozvDjelatPredGlavaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias dozvDjelatPredGlava; the parents receive the same null toolkit and
	 * connection.
	 */
	public DozvDjelatPredGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("dozvDjelatPredGlava", null, null, null, constraint);
	}
}
