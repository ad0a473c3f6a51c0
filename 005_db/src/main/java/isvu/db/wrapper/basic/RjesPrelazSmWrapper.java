/*
 * Wraps a row of the rjesPrelazSm table as seven typed fields and attaches no parent wrappers. The
 * constructor sets the toolkit, connection, child link and table, then the QBE manager, references
 * and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.RjesPrelazSmTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesPrelazSm</b>.
 */
public class RjesPrelazSmWrapper extends RowWrapper {

	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public IntegerField sifUpGodStari;
	public IntegerField genBrojRjesenje;
	public SmallintField razlogPrelaza;
	public IntegerField sifUpGod;
	public IntegerField sifUpGodNovi;

	public RjesPrelazSmWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesPrelazSmTable());
		// No parent is expanded, so the constraint plays no part in the full constructor.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses "rjesPrelazSm" as alias with null child, toolkit and connection, and passes the
	 * constraint through.
	 */
	public RjesPrelazSmWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesPrelazSm", null, null, null, constraint);
	}
}
