/*
 * Describes one row of the vrNast table, using the table class from the nasprog package, with six
 * text columns and no parent wrappers. The constructor sets database access, child link and table,
 * then the QBEManager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.nasprog.VrNastTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrNast</b>.
 */
public class VrNastWrapper extends RowWrapper {

	public CharField norNasGrupa;
	public CharField normaSat;
	public CharField oznVrNast;
	public CharField komentar;
	public CharField kratVrNast;
	public CharField nazVrNast;

	/**
	 * VrNastVUWrapper builds this as a parent, passing itself as the child.
	 */
	public VrNastWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrNastTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
