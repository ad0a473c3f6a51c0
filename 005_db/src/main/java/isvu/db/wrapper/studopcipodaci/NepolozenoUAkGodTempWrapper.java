/*
 * Wraps a _nepolozenoUAkGodTemp row with eight columns and no parent wrappers. The constructor
 * binds NepolozenoUAkGodTempTable, then the query-by-example manager, references and default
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

import isvu.db.table.studopcipodaci.NepolozenoUAkGodTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>_nepolozenoUAkGodTemp</b>.
 */
public class NepolozenoUAkGodTempWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField paralelniStudij;
	public SmallintField akGodina;
	public IntegerField satiUAkGod;
	public IntegerField predUAkGod;
	public DecimalField ectsUAkGod;
	public CharField zaPraviloPrijenos;

	/**
	 * No continueExpand call reads the constraint in this class, and super receives only the
	 * alias, so the constraint value does not change the wrapper built.
	 */
	public NepolozenoUAkGodTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NepolozenoUAkGodTempTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root wrapper aliased nepolozenoUAkGodTemp. The constraint is forwarded but has no effect
	 * here.
	 */
	public NepolozenoUAkGodTempWrapper(RowWrapperExpandConstraint constraint) {
		this("nepolozenoUAkGodTemp", null, null, null, constraint);
	}
}
