/*
 * Maps one row of nazNagradaStudVU and can attach a JezikWrapper parent by fkNazNagradaStudVUJezik
 * and a NagradaStudVUWrapper parent from isvu.db.wrapper.basic by fkNazNagradaStudVUNagradaStudVU.
 * Each parent is created only when continueExpand allows its alias. Both parents are attached
 * before the QBEManager, references and default ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.NazNagradaStudVUTable;
import isvu.db.wrapper.basic.JezikWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazNagradaStudVU</b>.
 */
public class NazNagradaStudVUWrapper extends RowWrapper {

	public CharField JMBAG;
	public SmallintField sifVrNagrada;
	public IntegerField sifVU;
	public SmallintField akGodinaNagrada;
	public CharField oznJezik;
	public CharField naslovRad;
	public JezikWrapper jezik;

	/**
	 * Typed by its full name from isvu.db.wrapper.basic; it stays null unless the constraint
	 * permits the nagradaStudVU branch.
	 */
	public isvu.db.wrapper.basic.NagradaStudVUWrapper nagradaStudVU;
	public NazNagradaStudVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazNagradaStudVUTable());
		// The jezik branch is checked first and the nagradaStudVU branch second; each is decided
		// on its own, so either, both or neither may be built.
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkNazNagradaStudVUJezik");
		}
		if (continueExpand("nagradaStudVU", constraint)) {
			nagradaStudVU = new isvu.db.wrapper.basic.NagradaStudVUWrapper("nagradaStudVU", this, toolkit, connection, constraint);
			addParentWrapper(nagradaStudVU, "fkNazNagradaStudVUNagradaStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * The alias is the table name; toolkit, connection and child are null.
	 */
	public NazNagradaStudVUWrapper(RowWrapperExpandConstraint constraint) {
		this("nazNagradaStudVU", null, null, null, constraint);
	}
}
