/*
 * Wraps a row of optPredIKomp, which holds a component of a subject execution and its ECTS credits
 * under the key sifOptPredIKomp. It attaches no parent wrappers. Its constructor only sets the
 * toolkit, child wrapper and table, and then the QBE manager, references and default ordering.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.OptPredIKompTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>optPredIKomp</b>.
 */
public class OptPredIKompWrapper extends RowWrapper {

	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public IntegerField sifPred;
	public DecimalField ECTSBod;
	public IntegerField sifOptPredIKomp;

	public OptPredIKompWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OptPredIKompTable());
		// Because there are no parent wrappers, the constraint argument of the full constructor is
		// never checked in this class.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * This is the only short form. It uses the alias optPredIKomp and passes null for every other
	 * argument, including the constraint.
	 */
	public OptPredIKompWrapper() {
		this("optPredIKomp", null, null, null, null);
	}
}
