/*
 * Represents one row of the studDrzav table with an optional DrzavaWrapper parent, reached through
 * fkStudDrzavDrzava. The constructor sets the table and expands drzava when continueExpand allows
 * it. It then builds the QBEManager, references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StudDrzavTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studDrzav</b>.
 */
public class StudDrzavWrapper extends RowWrapper {

	public CharField oznDrzavlj;
	public CharField JMBAG;
	public DateField datDrzavljDo;
	public DateField datDrzavljOd;
	public CharField oznDrzava;
	public DrzavaWrapper drzava;

	public StudDrzavWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudDrzavTable());
		// If expansion is refused, drzava remains null.
		if (continueExpand("drzava", constraint)) {
			drzava = new DrzavaWrapper("drzava", this, toolkit, connection, constraint);
			addParentWrapper(drzava, "fkStudDrzavDrzava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Both shorter forms use alias studDrzav with null child, toolkit and connection; the
	 * no-argument form also passes a null constraint.
	 */
	public StudDrzavWrapper(RowWrapperExpandConstraint constraint) {
		this("studDrzav", null, null, null, constraint);
	}

	public StudDrzavWrapper() {
		this("studDrzav", null, null, null, null);
	}
}
