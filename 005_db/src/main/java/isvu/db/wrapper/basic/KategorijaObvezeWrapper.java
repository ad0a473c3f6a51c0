/*
 * Wraps a row of kategorijaObveze and can join its tipKategorijaObveze parent through
 * fkKategorijaObvezeTipKategorijaObveze when the expand constraint permits. All three constructors
 * lead into the five-argument one, and the two shorter ones fill in the table name as alias and
 * null for child, toolkit and connection.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.KategorijaObvezeTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kategorijaObveze</b>.
 */
public class KategorijaObvezeWrapper extends RowWrapper {

	public SmallintField sifKategorijaObveze;
	public CharField sifTipKategorijaObveze;
	public CharField nazKategorijaObveze;
	public CharField opisKategorijaObveze;
	public CharField mjeraKategorijeObveze;
	/**
	 * This stays null when the constructor's continueExpand check declines the join.
	 */
	public TipKategorijaObvezeWrapper tipKategorijaObveze;

	public KategorijaObvezeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new KategorijaObvezeTable());
		if (continueExpand("tipKategorijaObveze", constraint)) {
			tipKategorijaObveze = new TipKategorijaObvezeWrapper("tipKategorijaObveze", this, toolkit, connection, constraint);
			addParentWrapper(tipKategorijaObveze, "fkKategorijaObvezeTipKategorijaObveze");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public KategorijaObvezeWrapper(RowWrapperExpandConstraint constraint) {
		this("kategorijaObveze", null, null, null, constraint);
	}

	/**
	 * Unlike the constraint form, this one passes a null constraint, so continueExpand decides on
	 * that null whether tipKategorijaObveze is built.
	 */
	public KategorijaObvezeWrapper() {
		this("kategorijaObveze", null, null, null, null);
	}
}
