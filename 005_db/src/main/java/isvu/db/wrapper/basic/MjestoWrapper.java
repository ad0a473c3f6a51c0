/*
 * Wraps a row of mjesto and can attach two parents, drzava and zupanija, each checked on its own
 * against the constraint and joined through its own foreign key. Only the five-argument
 * constructor exists, so callers always give the alias and the rest of the context themselves.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.MjestoTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>mjesto</b>.
 */
public class MjestoWrapper extends RowWrapper {

	public CharField oznDrzava;
	public CharField postOzn;
	public CharField nazMjesto;
	public IntegerField sifZupanija;
	/**
	 * Either parent field may be null after construction, because the two continueExpand checks
	 * are made independently.
	 */
	public DrzavaWrapper drzava;
	public ZupanijaWrapper zupanija;

	public MjestoWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new MjestoTable());
		if (continueExpand("drzava", constraint)) {
			drzava = new DrzavaWrapper("drzava", this, toolkit, connection, constraint);
			addParentWrapper(drzava, "fkMjestoDrzava");
		}
		if (continueExpand("zupanija", constraint)) {
			zupanija = new ZupanijaWrapper("zupanija", this, toolkit, connection, constraint);
			addParentWrapper(zupanija, "fkMjestoZupanija");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
