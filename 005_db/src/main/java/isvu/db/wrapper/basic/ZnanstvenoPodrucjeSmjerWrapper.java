/*
 * Wraps a row of znanstvenoPodrucjeSmjer (akGodinaOd, sifSmjer, sifVU, sifZnanstvenoPodrucje,
 * smjer) and can attach the referenced znanstvenoPodrucje row as its only parent wrapper, decided
 * by the expand constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ZnanstvenoPodrucjeSmjerTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>znanstvenoPodrucjeSmjer</b>.
 */
public class ZnanstvenoPodrucjeSmjerWrapper extends RowWrapper {

	public SmallintField akGodinaOd;
	public SmallintField sifSmjer;
	public IntegerField sifVU;
	public IntegerField sifZnanstvenoPodrucje;
	public CharField smjer;
	public ZnanstvenoPodrucjeWrapper znanstvenoPodrucje;

	public ZnanstvenoPodrucjeSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZnanstvenoPodrucjeSmjerTable());
		// When the constraint stops here the field stays null; otherwise the parent shares
		// toolkit, connection and constraint and ends the chain, as it expands nothing further.
		if (continueExpand("znanstvenoPodrucje", constraint)) {
			znanstvenoPodrucje = new ZnanstvenoPodrucjeWrapper("znanstvenoPodrucje", this, toolkit, connection, constraint);
			addParentWrapper(znanstvenoPodrucje, "fkZnanstvenoPodrucjeSmjerZnanstvenoPodrucje");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root wrapper under alias znanstvenoPodrucjeSmjer with no toolkit, connection or child
	 * wrapper.
	 */
	public ZnanstvenoPodrucjeSmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("znanstvenoPodrucjeSmjer", null, null, null, constraint);
	}
}
