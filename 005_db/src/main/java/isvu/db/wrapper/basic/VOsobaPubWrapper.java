/*
 * Describes one row of the vOsobaPub table, a flat set of person columns with no parent wrappers.
 * The constructor sets database access, child link and table, then creates the QBEManager and
 * applies references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.VOsobaPubTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vOsobaPub</b>.
 */
public class VOsobaPubWrapper extends RowWrapper {

	public CharField oznOsoba;
	public CharField JMBAG;
	public CharField imeOsoba;
	public CharField prezOsoba;
	public CharField spol;
	public CharField jmbg;
	public CharField oib;
	public SmallintField sifAkStup;
	public SmallintField sifStrSprema;
	public IntegerField sifStrucniNaziv;
	public IntegerField sifMatUstanova;
	public IntegerField sifIzmjenaUstanova;
	public CharField login_name;

	public VOsobaPubWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VOsobaPubTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the table name as alias and passes null for child wrapper, toolkit, connection and
	 * constraint, for use without an enclosing wrapper.
	 */
	public VOsobaPubWrapper() {
		this("vOsobaPub", null, null, null, null);
	}
}
