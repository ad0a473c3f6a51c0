/*
 * Wraps one row of the _razinaPravoNaPrehranuTemp table with four CharFields. One of them,
 * opisVrstaPrava, is not its own column. The constructor fills it by looking up the wrapper field
 * named "opisVrsta" once the table is set. There are no parent wrappers.
 */
package isvu.db.wrapper.studopcipodaci;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.studopcipodaci.RazinaPravoNaPrehranuTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>_razinaPravoNaPrehranuTemp</b>.
 */
public class RazinaPravoNaPrehranuTempWrapper extends RowWrapper {

	public CharField JMBAG;
	public CharField opisVrsta;
	public CharField zadovoljavaPravo;
	public CharField opisVrstaPrava;

	public RazinaPravoNaPrehranuTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		// The steps that follow must keep this sequence: the field lookup at the next assignment
		// comes after setTable and before the QBE manager and references are built.
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RazinaPravoNaPrehranuTempTable());
		// Binds opisVrstaPrava to whatever getWrapperField returns for the name "opisVrsta". The
		// cast throws ClassCastException if that object is not a CharField.
		opisVrstaPrava = (CharField) getWrapperField("opisVrsta");
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "razinaPravoNaPrehranuTemp" and null child, toolkit and
	 * connection.
	 */
	public RazinaPravoNaPrehranuTempWrapper(RowWrapperExpandConstraint constraint) {
		this("razinaPravoNaPrehranuTemp", null, null, null, constraint);
	}
}
