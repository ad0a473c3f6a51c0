/*
 * Wraps one row of kljRijecRestInfSustav, a sifRIS with a nazKljRijecRIS text. When the constraint
 * allows, it joins its restInfSustav row through fkKljRijecRestInfSustavRIS. The parent alias is
 * fixed as restInfSustav, the same alias the dozvola and preporuka wrappers of this package use.
 */
package isvu.db.wrapper.koordinator;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.koordinator.KljRijecRestInfSustavTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kljRijecRestInfSustav</b> (ključna riječ informacijskog sustava).
 */
public class KljRijecRestInfSustavWrapper extends RowWrapper {

	public IntegerField sifRIS;
	public CharField nazKljRijecRIS;
	/**
	 * Null when continueExpand rejects "restInfSustav".
	 */
	public RestInfSustavWrapper restInfSustav;

	public KljRijecRestInfSustavWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new KljRijecRestInfSustavTable());
		if (continueExpand("restInfSustav", constraint)) {
			restInfSustav = new RestInfSustavWrapper("restInfSustav", this, toolkit, connection, constraint);
			addParentWrapper(restInfSustav, "fkKljRijecRestInfSustavRIS");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
