/*
 * Wraps one row of svrhaPotvrdeVU, which links a PotvrdaVUWrapper row and a SvrhaPotvrdeWrapper
 * row through its four integer columns. Either parent wrapper is built only when continueExpand
 * allows it. Each is registered under the foreign key named in its addParentWrapper call, before
 * the QBEManager, references and default ordering are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.SvrhaPotvrdeVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>svrhaPotvrdeVU</b>.
 */
public class SvrhaPotvrdeVUWrapper extends RowWrapper {

	public IntegerField dozvBroj;
	public IntegerField sifPotvrda;
	public IntegerField sifSvrhaPotvrde;
	public IntegerField sifVU;
	/**
	 * Null unless the potvrdaVU relation was expanded.
	 */
	public PotvrdaVUWrapper potvrdaVU;
	/**
	 * Null unless the svrhaPotvrde relation was expanded.
	 */
	public SvrhaPotvrdeWrapper svrhaPotvrde;

	public SvrhaPotvrdeVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SvrhaPotvrdeVUTable());
		if (continueExpand("potvrdaVU", constraint)) {
			potvrdaVU = new PotvrdaVUWrapper("potvrdaVU", this, toolkit, connection, constraint);
			addParentWrapper(potvrdaVU, "fkSvrhaPotvrdeVUPotvrdaVU");
		}
		// This check does not depend on the potvrdaVU one above, so a constraint may expand just
		// one of the two parents.
		if (continueExpand("svrhaPotvrde", constraint)) {
			svrhaPotvrde = new SvrhaPotvrdeWrapper("svrhaPotvrde", this, toolkit, connection, constraint);
			addParentWrapper(svrhaPotvrde, "fkSvrhaPotvrdeVUSvrhaPotvrde");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias svrhaPotvrdeVU and no toolkit or connection.
	 */
	public SvrhaPotvrdeVUWrapper(RowWrapperExpandConstraint constraint) {
		this("svrhaPotvrdeVU", null, null, null, constraint);
	}
}
