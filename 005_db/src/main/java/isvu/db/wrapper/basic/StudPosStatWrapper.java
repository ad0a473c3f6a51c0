/*
 * Represents one row of the studPosStat table with an optional PosStatWrapper parent under
 * fkStudPosStatPosStat. Table setup comes first, then the parent is added if continueExpand
 * accepts posStat. The QBEManager, references and default order are set last.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StudPosStatTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studPosStat</b>.
 */
public class StudPosStatWrapper extends RowWrapper {

	public SmallintField sifPosStat;
	public CharField JMBAG;
	public DateField datPocPosStat;
	public IntegerField sifVU;
	public PosStatWrapper posStat;

	public StudPosStatWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudPosStatTable());
		// When expansion is refused, posStat stays null and no parent is registered.
		if (continueExpand("posStat", constraint)) {
			posStat = new PosStatWrapper("posStat", this, toolkit, connection, constraint);
			addParentWrapper(posStat, "fkStudPosStatPosStat");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * The shorter forms use alias studPosStat with null child, toolkit and connection; the
	 * no-argument form also passes a null constraint.
	 */
	public StudPosStatWrapper(RowWrapperExpandConstraint constraint) {
		this("studPosStat", null, null, null, constraint);
	}

	public StudPosStatWrapper() {
		this("studPosStat", null, null, null, null);
	}
}
