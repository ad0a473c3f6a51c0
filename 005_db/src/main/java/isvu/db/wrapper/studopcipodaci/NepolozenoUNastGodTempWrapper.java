/*
 * Wraps a _nepolozenoUNastGodTemp row with eight columns and no parents. Its layout parallels
 * NepolozenoUAkGodTempWrapper, with nastGodina and the UNastGod counters in place of akGodina and
 * the UAkGod ones.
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

import isvu.db.table.studopcipodaci.NepolozenoUNastGodTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>_nepolozenoUNastGodTemp</b>.
 */
public class NepolozenoUNastGodTempWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField paralelniStudij;
	public SmallintField nastGodina;
	public IntegerField satiUNastGod;
	public IntegerField predUNastGod;
	public DecimalField ectsUNastGod;
	public CharField zaPraviloPrijenos;

	/**
	 * The constraint is accepted but never read, because this wrapper makes no continueExpand
	 * checks and super receives only the alias.
	 */
	public NepolozenoUNastGodTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NepolozenoUNastGodTempTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root wrapper aliased nepolozenoUNastGodTemp with null child, toolkit and connection.
	 */
	public NepolozenoUNastGodTempWrapper(RowWrapperExpandConstraint constraint) {
		this("nepolozenoUNastGodTemp", null, null, null, constraint);
	}
}
