/*
 * Wraps one row of the paramPotvrdaVU table, made up only of character columns and no parent
 * wrappers. The constructor binds the table and sets up query-by-example, references and default
 * ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.ParamPotvrdaVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>paramPotvrdaVU</b>.
 */
public class ParamPotvrdaVUWrapper extends RowWrapper {

	public CharField tezinskiProsjekOcjena;
	public CharField datotekaSaLogom;
	public CharField datotekaSaPotpisom;
	public CharField imePotpisnika;
	public CharField ispisECTSbodova;
	public CharField ispisNazMjestoUzNazVU;
	public CharField logoHeight;
	public CharField naslovPotpisnika;
	public CharField potpisUvijekNaDno;
	public CharField prefiksBrojPotvrde;

	/**
	 * Because nothing is expanded here, the constraint passed in affects no field of this wrapper.
	 */
	public ParamPotvrdaVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ParamPotvrdaVUTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * No-argument form: alias "paramPotvrdaVU" with null child, toolkit, connection and
	 * constraint.
	 */
	public ParamPotvrdaVUWrapper() {
		this("paramPotvrdaVU", null, null, null, null);
	}
}
