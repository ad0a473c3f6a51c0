/*
 * Wraps a row of nazStrucniNaziv, which holds a professional title per language in male, female
 * and short forms. The full constructor binds toolkit, connection, child and table, then sets the
 * QBEManager, references and default order. No parent wrappers are nested.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.NazStrucniNazivTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nazStrucniNaziv</b>.
 */
public class NazStrucniNazivWrapper extends RowWrapper {

	public IntegerField sifStrucniNaziv;
	public CharField oznJezik;
	public CharField nazStrucniNazivM;
	public CharField kratStrucniNaziv;
	public CharField nazStrucniNazivZ;

	public NazStrucniNazivWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NazStrucniNazivTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Delegates with alias "nazStrucniNaziv" and null child, toolkit and connection, forwarding
	 * only the constraint.
	 */
	public NazStrucniNazivWrapper(RowWrapperExpandConstraint constraint) {
		this("nazStrucniNaziv", null, null, null, constraint);
	}
}
