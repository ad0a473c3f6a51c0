/*
 * Wraps a row of ocjena, a grade with its pass mark, codes and short and full names. The only
 * constructor binds toolkit, connection, child and table, then sets the QBEManager, references and
 * default order, without nesting any parent wrapper.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.OcjenaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ocjena</b>.
 */
public class OcjenaWrapper extends RowWrapper {

	public CharField oznProlaz;
	public SmallintField sifOcjena;
	public SmallintField sifOcjenaDiplRad;
	public CharField kratOcjena;
	public CharField nazOcjena;

	public OcjenaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OcjenaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
