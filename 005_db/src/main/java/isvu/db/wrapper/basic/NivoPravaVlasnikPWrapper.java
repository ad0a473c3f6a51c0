/*
 * Wraps a row of nivoPravaVlasnikP, which pairs a rights-level code with its name. The only
 * constructor binds toolkit, connection, child and table, then sets the QBEManager, references and
 * default order, and nests no parent wrappers.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NivoPravaVlasnikPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nivoPravaVlasnikP</b>.
 */
public class NivoPravaVlasnikPWrapper extends RowWrapper {

	public CharField nazNivoaPrava;
	public SmallintField sifNivoaPrava;

	public NivoPravaVlasnikPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NivoPravaVlasnikPTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
