/*
 * Wraps one row of the _polozenoUAkGodTemp table's counterpart _polozenoUNastGodTemp as typed
 * fields. It follows the same shape as the academic-year wrapper, but nastGodina is a
 * SmallintField rather than an IntegerField. There are no parent wrappers, so construction is a
 * fixed sequence: toolkit and connection, child link, table, QBE manager, references, default
 * order.
 */
package isvu.db.wrapper.studopcipodaci;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.studopcipodaci.PolozenoUNastGodTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>_polozenoUNastGodTemp</b>.
 */
public class PolozenoUNastGodTempWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField paralelniStudij;
	public SmallintField nastGodina;
	public IntegerField satiUNastGod;
	public IntegerField predUNastGod;
	public DecimalField ectsUNastGod;
	public CharField zaPraviloPrijenos;

	/**
	 * childWrapper is the wrapper that reaches this one through a parent link; it is null when
	 * this wrapper is the root.
	 */
	public PolozenoUNastGodTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PolozenoUNastGodTempTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "polozenoUNastGodTemp". The child wrapper, toolkit and
	 * connection are all left null.
	 */
	public PolozenoUNastGodTempWrapper(RowWrapperExpandConstraint constraint) {
		this("polozenoUNastGodTemp", null, null, null, constraint);
	}
}
