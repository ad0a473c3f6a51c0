/*
 * Wraps a row of CPFunkcijaUISVU, which holds a description and an integer code and has no
 * referenced rows. Only the full constructor exists.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.CPFunkcijaUISVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>CPFunkcijaUISVU</b>.
 */
public class CPFunkcijaUISVUWrapper extends RowWrapper {

	public CharField opisFunkcijaUISVU;
	public IntegerField sifFunkcijaUISVU;

	/**
	 * A caller must pass the alias, child wrapper, toolkit and connection itself. No parent
	 * wrappers are added here, so expansion ends at this wrapper.
	 */
	public CPFunkcijaUISVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new CPFunkcijaUISVUTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
