/*
 * Wraps one row of the pdsTemaNaslov table: the key columns JMBAG, sifPDSTema and sifVU, a
 * language code, a title, and a long text held in a LongvarcharField. The only possible parent is
 * the topic row, reached through fkPdsTemaNaslovPdsTema. It is expanded when the constraint allows
 * "pdsTema". That topic wrapper may in turn expand studStudijVUPDS with the same constraint.
 */
package isvu.db.wrapper.zavrsetakstudijpds;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.zavrsetakstudijpds.PdsTemaNaslovTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pdsTemaNaslov</b>.
 */
public class PdsTemaNaslovWrapper extends RowWrapper {

	public CharField JMBAG;
	public SmallintField sifPDSTema;
	public IntegerField sifVU;
	public CharField oznJezik;
	public CharField naslovTema;
	public LongvarcharField sazetakTema;

	/**
	 * Left null when the constraint stops expansion at "pdsTema"; callers must check it before
	 * following the link.
	 */
	public PdsTemaWrapper pdsTema;
	public PdsTemaNaslovWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PdsTemaNaslovTable());
		// The parent is created before the QBE manager and references, so it is already registered
		// when they are built.
		if (continueExpand("pdsTema", constraint)) {
			pdsTema = new PdsTemaWrapper("pdsTema", this, toolkit, connection, constraint);
			addParentWrapper(pdsTema, "fkPdsTemaNaslovPdsTema");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "pdsTemaNaslov".
	 */
	public PdsTemaNaslovWrapper(RowWrapperExpandConstraint constraint) {
		this("pdsTemaNaslov", null, null, null, constraint);
	}
}
