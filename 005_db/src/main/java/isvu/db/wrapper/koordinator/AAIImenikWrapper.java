/*
 * Wraps one row of AAIImenik, holding a key, a name and one further code, and joins no parents;
 * OrgJedSeSpajaNaAAIImenikWrapper uses it as its AAIImenik parent. The constructor sets the
 * toolkit, connection, child and table before the QBE manager, references and default order.
 */
package isvu.db.wrapper.koordinator;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.koordinator.AAIImenikTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>AAIImenik</b> (imenik AAI@EduHr).
 */
public class AAIImenikWrapper extends RowWrapper {

	public IntegerField sifAAIImenik;
	public CharField nazAAIImenik;
	public IntegerField sifMATOrgJedAAI;

	public AAIImenikWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AAIImenikTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
