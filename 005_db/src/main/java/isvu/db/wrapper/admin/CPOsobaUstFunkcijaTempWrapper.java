/*
 * Wraps one row of the cPOsobaUstFunkcijaTemp table and, when the expansion constraint allows,
 * links an OsobaWrapper parent through the fkCPOsobaUstFunkcijaTempOsoba foreign key. The
 * constructor keeps a fixed order: alias, toolkit and connection, child link, table, optional
 * parent, then query-by-example manager, references and default ordering.
 */
package isvu.db.wrapper.admin;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.admin.CPOsobaUstFunkcijaTempTable;
import isvu.db.wrapper.basic.OsobaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>cPOsobaUstFunkcijaTemp</b>.
 */
public class CPOsobaUstFunkcijaTempWrapper extends RowWrapper {

	public DateField datumOd;
	public DateField datumDo;
	public CharField imaDozvolu;
	public CharField oznOsoba;
	public IntegerField sifFunkcijaUISVU;
	public IntegerField sifOrgJed;
	public OsobaWrapper osoba;

	public CPOsobaUstFunkcijaTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new CPOsobaUstFunkcijaTempTable());
		// The parent receives this wrapper as its child and the same constraint, so continueExpand
		// decides again at each level how deep the chain of parents goes.
		if (continueExpand("osoba", constraint)) {
			osoba = new OsobaWrapper("osoba", this, toolkit, connection, constraint);
			addParentWrapper(osoba, "fkCPOsobaUstFunkcijaTempOsoba");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the table name as alias and passes null child, toolkit and connection.
	 */
	public CPOsobaUstFunkcijaTempWrapper(RowWrapperExpandConstraint constraint) {
		this("cPOsobaUstFunkcijaTemp", null, null, null, constraint);
	}
}
