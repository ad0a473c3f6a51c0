/*
 * Wraps one row of the ponudaIzbGrupaML table, holding two integer keys, a language code and a
 * description, with no parent wrappers. The constructor binds the table and sets up
 * query-by-example, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PonudaIzbGrupaMLTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ponudaIzbGrupaML</b>.
 */
public class PonudaIzbGrupaMLWrapper extends RowWrapper {

	public IntegerField sifNasProgSmjer;
	public IntegerField sifIzbGrupa;
	public CharField oznJezik;
	public CharField opisPravilo;

	public PonudaIzbGrupaMLWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PonudaIzbGrupaMLTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: alias "ponudaIzbGrupaML" with null child, toolkit and connection.
	 */
	public PonudaIzbGrupaMLWrapper(RowWrapperExpandConstraint constraint) {
		this("ponudaIzbGrupaML", null, null, null, constraint);
	}
}
