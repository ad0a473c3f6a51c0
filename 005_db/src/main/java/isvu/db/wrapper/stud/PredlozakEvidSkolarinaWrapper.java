/*
 * Maps one row of predlozakEvidSkolarina, with the integer brojRata alongside sifVU and akGodina,
 * and no parent wrappers.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.PredlozakEvidSkolarinaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>predlozakEvidSkolarina</b>.
 */
public class PredlozakEvidSkolarinaWrapper extends RowWrapper {

	public IntegerField brojRata;
	public IntegerField sifVU;
	public SmallintField akGodina;

	/**
	 * This is the only constructor, so callers supply alias, child wrapper, toolkit, connection
	 * and constraint. The constraint is accepted but not consulted, because there are no parents.
	 */
	public PredlozakEvidSkolarinaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit,
			Connection connection, RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PredlozakEvidSkolarinaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
