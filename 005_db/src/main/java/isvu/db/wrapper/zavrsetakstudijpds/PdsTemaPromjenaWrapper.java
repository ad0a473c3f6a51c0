/*
 * Wraps one row of the pdsTemaPromjena table, which records requests and decisions against a
 * doctoral topic. It carries the topic key (JMBAG, sifPDSTema, sifVU), request and decision dates,
 * and reference fields. One optional parent, the topic row, is expanded through
 * fkPdsTemaPromjenaPdsTema when the constraint allows "pdsTema". That parent is built with this
 * wrapper as its child.
 */
package isvu.db.wrapper.zavrsetakstudijpds;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.zavrsetakstudijpds.PdsTemaPromjenaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pdsTemaPromjena</b>.
 */
public class PdsTemaPromjenaWrapper extends RowWrapper {

	public CharField JMBAG;
	public SmallintField sifPDSTema;
	public IntegerField sifVU;
	public DateField datumZahtjeva;
	public CharField brojZahtjeva;
	public CharField naslovOdluke;
	public DateField datumOdluke;

	/**
	 * Stays null unless "pdsTema" expansion is permitted.
	 */
	public PdsTemaWrapper pdsTema;
	public PdsTemaPromjenaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PdsTemaPromjenaTable());
		// The same constraint is handed to PdsTemaWrapper, which also checks it before expanding
		// studStudijVUPDS.
		if (continueExpand("pdsTema", constraint)) {
			pdsTema = new PdsTemaWrapper("pdsTema", this, toolkit, connection, constraint);
			addParentWrapper(pdsTema, "fkPdsTemaPromjenaPdsTema");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "pdsTemaPromjena".
	 */
	public PdsTemaPromjenaWrapper(RowWrapperExpandConstraint constraint) {
		this("pdsTemaPromjena", null, null, null, constraint);
	}
}
