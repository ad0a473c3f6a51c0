/*
 * Wraps a row of kategorijaObvezePred, which pairs a subject code with an obligation-category
 * code. Depending on the constraint, it attaches a KategorijaObvezeWrapper through
 * fkKategorijaObvezePredKategorijaObveze. Setup runs in the fixed order shared by this package:
 * toolkit, child, table, parent, QBE manager, references and ordering.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.KategorijaObvezePredTable;
import isvu.db.wrapper.basic.KategorijaObvezeWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kategorijaObvezePred</b>.
 */
public class KategorijaObvezePredWrapper extends RowWrapper {

	/**
	 * sifPred is only a column here. Unlike the category, no parent wrapper for the subject is
	 * attached.
	 */
	public IntegerField sifPred;
	public SmallintField sifKategorijaObveze;
	public KategorijaObvezeWrapper kategorijaObveze;

	public KategorijaObvezePredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new KategorijaObvezePredTable());
		// The parent is registered under the same name that the constraint is checked against.
		if (continueExpand("kategorijaObveze", constraint)) {
			kategorijaObveze = new KategorijaObvezeWrapper("kategorijaObveze", this, toolkit, connection, constraint);
			addParentWrapper(kategorijaObveze, "fkKategorijaObvezePredKategorijaObveze");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Builds the wrapper under the alias kategorijaObvezePred with no child wrapper, toolkit or
	 * connection.
	 */
	public KategorijaObvezePredWrapper(RowWrapperExpandConstraint constraint) {
		this("kategorijaObvezePred", null, null, null, constraint);
	}
}
