/*
 * Wraps one row of preporukaVUZaRestInfSustav, a sifRIS and sifVU pair with no other columns. When
 * the constraint allows, it joins restInfSustav through fkPreporukaVUZaRestInfSustavRIS. The
 * constructor keeps the same order as the other wrappers here: table, optional parent, QBE
 * manager, references, default order.
 */
package isvu.db.wrapper.koordinator;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.koordinator.PreporukaVUZaRestInfSustavTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>preporukaVUZaRestInfSustav</b> (preporuka ustanove za višeinstitucijski sustav).
 */
public class PreporukaVUZaRestInfSustavWrapper extends RowWrapper {

	public IntegerField sifRIS;
	public IntegerField sifVU;
	/**
	 * Null when continueExpand rejects "restInfSustav".
	 */
	public RestInfSustavWrapper restInfSustav;

	public PreporukaVUZaRestInfSustavWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PreporukaVUZaRestInfSustavTable());
		if (continueExpand("restInfSustav", constraint)) {
			restInfSustav = new RestInfSustavWrapper("restInfSustav", this, toolkit, connection, constraint);
			addParentWrapper(restInfSustav, "fkPreporukaVUZaRestInfSustavRIS");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
