/*
 * Wraps a row of cPOsobaUstFunkcija: a person, an org unit, a function code and a from/to date
 * pair. When the constraint allows, the constructor attaches wrappers for the referenced function
 * row and the org unit row, each built with this wrapper as its child. After the parents, it
 * creates the query-by-example manager, the references and the default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.CPOsobaUstFunkcijaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>cPOsobaUstFunkcija</b>.
 */
public class CPOsobaUstFunkcijaWrapper extends RowWrapper {

	public CharField oznOsoba;
	public IntegerField sifOrgJed;
	public DateField datumDo;
	public DateField datumOd;
	public IntegerField sifFunkcijaUISVU;
	public CPFunkcijaUISVUWrapper CPFunkcijaUISVU;
	public OrgJedWrapper orgJed;

	public CPOsobaUstFunkcijaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new CPOsobaUstFunkcijaTable());
		// CPFunkcijaUISVUWrapper adds no parents of its own, so expansion along this branch stops
		// after one level.
		if (continueExpand("CPFunkcijaUISVU", constraint)) {
			CPFunkcijaUISVU = new CPFunkcijaUISVUWrapper("CPFunkcijaUISVU", this, toolkit, connection, constraint);
			addParentWrapper(CPFunkcijaUISVU, "fkCPOsobaUstFunkcijaCPFunkcijaUISVU");
		}
		// orgJed is handled independently of CPFunkcijaUISVU; either one, both or neither may be
		// built.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkCPOsobaUstFunkcijaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root form with the alias cPOsobaUstFunkcija and no child, toolkit or connection.
	 */
	public CPOsobaUstFunkcijaWrapper(RowWrapperExpandConstraint constraint) {
		this("cPOsobaUstFunkcija", null, null, null, constraint);
	}
}
