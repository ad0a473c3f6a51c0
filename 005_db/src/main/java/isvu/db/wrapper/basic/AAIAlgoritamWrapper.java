/*
 * Wraps one row of the AAIAlgoritam table with no parents of its own.
 * AAIParamVUVrPovezanostWrapper builds two instances of it, under the aliases AAIAlgoritamMail and
 * AAIAlgoritamUID, so the same table appears twice in that tree.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.AAIAlgoritamTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>AAIAlgoritam</b>.
 */
public class AAIAlgoritamWrapper extends RowWrapper {

	public CharField opis;
	public IntegerField sifAAIAlgoritam;
	public SmallintField vrAlgoritam;

	public AAIAlgoritamWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AAIAlgoritamTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
