/*
 * Represents one row of the studStudijVUPDS table with an optional StudStudijVUWrapper parent,
 * reached through fkStudStudijVUPDSStudStudijVU. The constructor sets the table and adds that
 * parent when continueExpand accepts studStudijVU. It then sets the QBEManager, references and
 * default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StudStudijVUPDSTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studStudijVUPDS</b>.
 */
public class StudStudijVUPDSWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public CharField izvanStudija;
	public StudStudijVUWrapper studStudijVU;

	/**
	 * Only this full constructor exists, so callers always name the alias and supply the
	 * constraint argument.
	 */
	public StudStudijVUPDSWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudStudijVUPDSTable());
		if (continueExpand("studStudijVU", constraint)) {
			studStudijVU = new StudStudijVUWrapper("studStudijVU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVU, "fkStudStudijVUPDSStudStudijVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
