/*
 * Wraps one row of the _polozenoUAkGodTemp table as typed field objects. The wrapper has no parent
 * wrappers. Its constructor therefore only stores the toolkit, connection and child link, sets the
 * table, and then creates the query-by-example manager, references and default ordering, in that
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

import isvu.db.table.studopcipodaci.PolozenoUAkGodTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>_polozenoUAkGodTemp</b>.
 */
public class PolozenoUAkGodTempWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField paralelniStudij;
	public IntegerField akGodina;
	public IntegerField satiUAkGod;
	public IntegerField predUAkGod;
	public DecimalField ectsUAkGod;
	public CharField zaPraviloPrijenos;

	/**
	 * Full constructor. The QBEManager is created only after setTable, so it is built around a
	 * wrapper whose table is already known.
	 */
	public PolozenoUAkGodTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PolozenoUAkGodTempTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level constructor: it uses the alias "polozenoUAkGodTemp" and passes null for the child
	 * wrapper, the toolkit and the connection.
	 */
	public PolozenoUAkGodTempWrapper(RowWrapperExpandConstraint constraint) {
		this("polozenoUAkGodTemp", null, null, null, constraint);
	}
}
