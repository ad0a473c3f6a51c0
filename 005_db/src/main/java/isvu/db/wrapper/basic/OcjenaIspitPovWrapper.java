/*
 * Wraps a row of ocjenaIspitPov, recording a grade code for a student, subject, exam date and
 * term. The full constructor binds toolkit, connection, child and table, then sets the QBEManager,
 * references and default order. It expands no parent wrapper.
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

import isvu.db.table.basic.OcjenaIspitPovTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ocjenaIspitPov</b>.
 */
public class OcjenaIspitPovWrapper extends RowWrapper {

	public SmallintField sifOcjena;
	public CharField JMBAG;
	public DateField datumRok;
	public IntegerField sifPred;
	public IntegerField sifTerminIspitPov;

	public OcjenaIspitPovWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OcjenaIspitPovTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Delegates with alias "ocjenaIspitPov" and null child, toolkit and connection, forwarding
	 * only the expansion constraint.
	 */
	public OcjenaIspitPovWrapper(RowWrapperExpandConstraint constraint) {
		this("ocjenaIspitPov", null, null, null, constraint);
	}
}
