/*
 * Wraps one row of studRaspProvjeraKP and, when allowed, joins the termProvjeraKP row through
 * fkStudRaspProvjeraKPTerminProvjeraKP. That parent can expand provjeraKP, which can expand
 * izvPredSemAG, so one constraint controls a chain up to three wrappers deep above this one.
 */
package isvu.db.wrapper.kontpracenje;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.kontpracenje.StudRaspProvjeraKPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studRaspProvjeraKP</b>.
 */
public class StudRaspProvjeraKPWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifTerminProvjeraKP;

	/**
	 * Null when continueExpand rejects "terminProvjeraKP", so check it before reading parent
	 * columns.
	 */
	public TerminProvjeraKPWrapper terminProvjeraKP;
	public StudRaspProvjeraKPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudRaspProvjeraKPTable());
		if (continueExpand("terminProvjeraKP", constraint)) {
			terminProvjeraKP = new TerminProvjeraKPWrapper("terminProvjeraKP", this, toolkit, connection, constraint);
			addParentWrapper(terminProvjeraKP, "fkStudRaspProvjeraKPTerminProvjeraKP");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
