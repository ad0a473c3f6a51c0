/*
 * Wraps one row of dozvolaVUZaRestInfSustav, pairing sifRIS and sifVU with datumDozvola. When the
 * constraint allows, it joins the matching restInfSustav row through
 * fkDozvolaVUZaRestInfSustavRIS. KljRijecRestInfSustavWrapper and
 * PreporukaVUZaRestInfSustavWrapper build the same parent under the same alias.
 */
package isvu.db.wrapper.koordinator;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.koordinator.DozvolaVUZaRestInfSustavTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>dozvolaVUZaRestInfSustav</b> (dozvola ustanove višeinstitucijskom sustavu).
 */
public class DozvolaVUZaRestInfSustavWrapper extends RowWrapper {

	public IntegerField sifRIS;
	public IntegerField sifVU;
	public DateField datumDozvola;
	/**
	 * Null when continueExpand rejects "restInfSustav" for the given constraint.
	 */
	public RestInfSustavWrapper restInfSustav;

	public DozvolaVUZaRestInfSustavWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DozvolaVUZaRestInfSustavTable());
		if (continueExpand("restInfSustav", constraint)) {
			restInfSustav = new RestInfSustavWrapper("restInfSustav", this, toolkit, connection, constraint);
			addParentWrapper(restInfSustav, "fkDozvolaVUZaRestInfSustavRIS");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
