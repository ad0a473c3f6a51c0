/*
 * Wraps a row of limitPotvrdeStud, which holds four identifier fields and an integer dozvBroj. It
 * can attach two parents, studVU and svrhaPotvrdeVU, each through its own named foreign key. The
 * two are checked in that order and independently of each other, so after construction either one,
 * both or neither may be present.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.LimitPotvrdeStudTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>limitPotvrdeStud</b>.
 */
public class LimitPotvrdeStudWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public IntegerField sifPotvrda;
	public IntegerField sifSvrhaPotvrde;
	public IntegerField dozvBroj;
	public StudVUWrapper studVU;
	/**
	 * Like studVU, this stays null when its continueExpand check returns false.
	 */
	public SvrhaPotvrdeVUWrapper svrhaPotvrdeVU;

	public LimitPotvrdeStudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new LimitPotvrdeStudTable());
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkLimitPotvrdeStudStudVU");
		}
		if (continueExpand("svrhaPotvrdeVU", constraint)) {
			svrhaPotvrdeVU = new SvrhaPotvrdeVUWrapper("svrhaPotvrdeVU", this, toolkit, connection, constraint);
			addParentWrapper(svrhaPotvrdeVU, "fkLimitPotvrdeStudSvrhaPotvrdeVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: the table name serves as the alias, there is no child, toolkit or
	 * connection, and the given constraint is passed to both parent checks.
	 */
	public LimitPotvrdeStudWrapper(RowWrapperExpandConstraint constraint) {
		this("limitPotvrdeStud", null, null, null, constraint);
	}
}
