/*
 * Wraps a row of the rjesPocElUstNast table as typed fields and, when the constraint allows, one
 * parent StudVUWrapper joined through fkRjesPocElUstNastStudVU. The parent receives this wrapper
 * as its child along with the shared toolkit, connection and constraint. The QBE manager,
 * references and default order are set only after that.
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

import isvu.db.table.basic.RjesPocElUstNastTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rjesPocElUstNast</b>.
 */
public class RjesPocElUstNastWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField paralelniStudij;
	public SmallintField rbrElUstNast;
	public CharField brojRjesenje;
	public DateField datumRjesenje;
	/**
	 * Stays null if continueExpand refuses the "studVU" alias.
	 */
	public StudVUWrapper studVU;

	public RjesPocElUstNastWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesPocElUstNastTable());
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkRjesPocElUstNastStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Fills in "rjesPocElUstNast" as the alias with null child, toolkit and connection.
	 */
	public RjesPocElUstNastWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesPocElUstNast", null, null, null, constraint);
	}
}
