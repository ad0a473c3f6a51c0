/*
 * Wraps a znanstvenoPodrucje row with its code, mark, name, sifVrZnanstvenoPodrucje,
 * sifNadZnanstvenoPodrucje and the vrijediOd and vrijediDo dates, and expands no parent wrappers.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.ZnanstvenoPodrucjeTerminalTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>znanstvenoPodrucje</b>.
 */
public class ZnanstvenoPodrucjeWrapper extends RowWrapper {

	public IntegerField sifZnanstvenoPodrucje;
	public CharField oznZnanstvenoPodrucje;
	public CharField nazZnanstvenoPodrucje;
	public IntegerField sifVrZnanstvenoPodrucje;
	public IntegerField sifNadZnanstvenoPodrucje;
	public DateField vrijediOd;
	public DateField vrijediDo;

	public ZnanstvenoPodrucjeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		// The columns come from ZnanstvenoPodrucjeTerminalTable, so that class, not the wrapper's
		// name, defines what this wrapper reads and writes.
		setTable(new ZnanstvenoPodrucjeTerminalTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
