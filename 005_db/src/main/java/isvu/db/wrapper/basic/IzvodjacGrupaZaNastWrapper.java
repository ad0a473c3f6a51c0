/*
 * Wraps a row of izvodjacGrupaZaNast as eleven typed fields, with the decimal postoObavNast as the
 * only non-identifier-style value, and expands no parent wrapper. The constructor binds the
 * toolkit, connection, child link and table and then sets up the QBE manager, references and
 * default ordering in that order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IzvodjacGrupaZaNastTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvodjacGrupaZaNast</b>.
 */
public class IzvodjacGrupaZaNastWrapper extends RowWrapper {

	public CharField oznOsoba;
	public IntegerField sifVU;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public SmallintField akGodinaPoc;
	public SmallintField rbrElUstNast;
	public SmallintField akGodinaIzvKom;
	public CharField oznVrNast;
	public CharField oznGrupa;
	public DecimalField postoObavNast;

	/**
	 * This is the only constructor, so callers must give an alias themselves, unlike the wrappers
	 * here whose shorter forms use the table name as alias.
	 */
	public IzvodjacGrupaZaNastWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvodjacGrupaZaNastTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
