/*
 * Wraps a row of the rjesFin table as typed fields. If continueExpand accepts the alias
 * temeljFinStudij under the given constraint, it also attaches one parent TemeljFinStudijWrapper
 * through fkRjesFinTemeljFinStudij. That parent receives this wrapper as its child and the same
 * toolkit, connection and constraint, so the constraint is handed on to its own expansion.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.RjesFinTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesFin</b>.
 */
public class RjesFinWrapper extends RowWrapper {

	public IntegerField genBrojRjesenje;
	public IntegerField sifTemeljFinNovo;
	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public CharField oznVrstaRjesFin;
	public IntegerField sifUpGodStari;
	/**
	 * Remains null when the constraint stops expansion, so check it before use.
	 */
	public TemeljFinStudijWrapper temeljFinStudij;

	public RjesFinWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesFinTable());
		if (continueExpand("temeljFinStudij", constraint)) {
			temeljFinStudij = new TemeljFinStudijWrapper("temeljFinStudij", this, toolkit, connection, constraint);
			addParentWrapper(temeljFinStudij, "fkRjesFinTemeljFinStudij");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RjesFinWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesFin", null, null, null, constraint);
	}
}
