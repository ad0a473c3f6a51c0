/*
 * Wraps a row of the dodECTSStudStudijVU table. If the constraint allows, it attaches a
 * StudStudijVUWrapper parent through the fkDodECTSStudStudijVUStudStudijVU foreign key and hands
 * that parent this wrapper as its child, with the shared toolkit, connection and constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.DodECTSStudStudijVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>dodECTSStudStudijVU</b>.
 */
public class DodECTSStudStudijVUWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public DecimalField dodECTSBod;
	public CharField opisDodECTS;

	public StudStudijVUWrapper studStudijVU;
	public DodECTSStudStudijVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DodECTSStudStudijVUTable());
		// studStudijVU stays null when expansion of this alias is refused. No short constructor
		// exists here, so callers supply the alias, child, toolkit and connection themselves.
		if (continueExpand("studStudijVU", constraint)) {
			studStudijVU = new StudStudijVUWrapper("studStudijVU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVU, "fkDodECTSStudStudijVUStudStudijVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
