/*
 * Maps one row of izvjestajPPUBrucosi to typed fields. There are no parent wrappers, so the
 * constructor only sets toolkit, connection, child and table before it creates the QBEManager,
 * references and default ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.IzvjestajPPUBrucosiTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvjestajPPUBrucosi</b>.
 */
public class IzvjestajPPUBrucosiWrapper extends RowWrapper {

	public CharField prezStud;
	public CharField imeStud;
	public IntegerField sifVU;
	public SmallintField akGodina;
	public CharField JMBAG;
	public CharField OIB;
	public IntegerField sifSmjerUpisnik;

	public IzvjestajPPUBrucosiWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvjestajPPUBrucosiTable());
		// Created after setTable, so the manager is given a wrapper whose table description is
		// already installed.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level entry point: the alias is the table name, and child, toolkit and connection are
	 * all null.
	 */
	public IzvjestajPPUBrucosiWrapper(RowWrapperExpandConstraint constraint) {
		this("izvjestajPPUBrucosi", null, null, null, constraint);
	}
}
