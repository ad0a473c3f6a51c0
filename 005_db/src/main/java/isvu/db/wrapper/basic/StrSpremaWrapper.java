/*
 * Represents one row of the strSprema table with a smallint code, a short name and a full name. It
 * has no foreign keys of its own, so construction only attaches the toolkit, connection, child
 * wrapper and StrSpremaTable before building the QBEManager, references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StrSpremaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>strSprema</b>.
 */
public class StrSpremaWrapper extends RowWrapper {

	public SmallintField sifStrSprema;
	public CharField kratStrSprema;
	public CharField nazStrSprema;

	/**
	 * StrucniNazivWrapper and StudAkGodWrapper create this as a parent; StudAkGodWrapper does so
	 * twice, under the aliases strSpremaMajka and strSpremaOtac.
	 */
	public StrSpremaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StrSpremaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
