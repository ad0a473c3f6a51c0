/*
 * Wraps one row of the ukupniPodaciNepolozPredTemp table: a small-integer count, an integer total
 * and the CharField clearWrapperFields. It declares no parent wrappers. It has only the full
 * constructor, so callers always give the alias, child wrapper, toolkit and connection.
 */
package isvu.db.wrapper.studopcipodaci;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.studopcipodaci.UkupniPodaciNepolozPredTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ukupniPodaciNepolozPredTemp</b>.
 */
public class UkupniPodaciNepolozPredTempWrapper extends RowWrapper {

	public SmallintField brojPredmeta;
	public IntegerField nepolozenoSati;
	public CharField clearWrapperFields;

	/**
	 * Fixed construction sequence: toolkit and connection, child link, table, then QBE manager,
	 * references and default order.
	 */
	public UkupniPodaciNepolozPredTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UkupniPodaciNepolozPredTempTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
