/*
 * Wraps a row of izvjestajPrijavniListoviGlava as two typed fields, akGodina and sifVU, and
 * expands no parent wrappers. The constructor therefore only binds the toolkit, connection, child
 * link and table before it installs the QBE manager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IzvjestajPrijavniListoviGlavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvjestajPrijavniListoviGlava</b>.
 */
public class IzvjestajPrijavniListoviGlavaWrapper extends RowWrapper {

	public SmallintField akGodina;
	public IntegerField sifVU;

	public IzvjestajPrijavniListoviGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvjestajPrijavniListoviGlavaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
