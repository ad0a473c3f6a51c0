/*
 * Wraps one row of the paramDokument table as a leaf with no parents. The constructor binds the
 * table and sets up query-by-example, references and default ordering. The constraint argument is
 * never passed on, since there is no parent to expand.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.ParamDokumentTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>paramDokument</b>.
 */
public class ParamDokumentWrapper extends RowWrapper {

	public CharField nazVrParam;
	public CharField opisVrParam;

	public ParamDokumentWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ParamDokumentTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
