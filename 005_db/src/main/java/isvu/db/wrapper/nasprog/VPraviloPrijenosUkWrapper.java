/*
 * Wraps the VPraviloPrijenosUk view and writes its changes directly to the praviloPrijenosUk
 * table, keyed by sifVU, akGodina, nastGodina and sifSmjer. update() counts the matching rows,
 * then issues either an UPDATE of sifVrPravilo and kolPrijenos or a full INSERT, so it also covers
 * inserting. delete() removes the row only when no praviloPrijenosNG or praviloPrijenosElUst rows
 * share the same key. Parent wrappers for vrPraviloPrijenos and smjer are attached when the expand
 * constraint allows.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.table.nasprog.VPraviloPrijenosUkTable;
import isvu.db.wrapper.basic.SmjerWrapper;
import isvu.db.wrapper.basic.VrPraviloPrijenosWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Wrapper for the Table or View <b>VPraviloPrijenosUk</b>. Ovo je
 * wrapper za view, a ne za tablicu: stoga je logika za update, insert, delete
 * unutar metoda u klasi!
 */
public class VPraviloPrijenosUkWrapper extends RowWrapper {

	/** * SIFVU */
	public IntegerField sifVU;
	/** * AKGODINA */
	public SmallintField akGodina;
	/** * NASTGODINA */
	public SmallintField nastGodina;
	/** * SIFSMJER */
	public SmallintField sifSmjer;
	/** * SIFVRPRAVILO */
	public SmallintField sifVrPravilo;
	/** * KOLPRIJENOS */
	public DecimalField kolPrijenos;
	/** * OZNPOLOZIO */
	public CharField oznPolozio;
	/**
	 * Each parent stays null when continueExpand rejects its path in the constructor.
	 */
	public VrPraviloPrijenosWrapper vrPraviloPrijenos;
	public SmjerWrapper smjer;

	public VPraviloPrijenosUkWrapper(String alias, RowWrapper parentWrapper,
			DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		//
		// check for parent
		//
		setChildWrapper(parentWrapper);
		//
		// initialize table
		//
		setTable(new VPraviloPrijenosUkTable());
		if (continueExpand("vrPraviloPrijenos", constraint)) {
			vrPraviloPrijenos = new VrPraviloPrijenosWrapper(
					"vrPraviloPrijenos", this, toolkit, connection, constraint);
			addParentWrapper(vrPraviloPrijenos,
					"fkVPraviloPrijenosUkVrPraviloPrijenos");
		}
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection,
					constraint);
			addParentWrapper(smjer, "fkVPraviloPrijenosUkSmjer");
		}
		// The QBE manager, the reference setup and the default ordering run after both optional
		// parents are attached.
		setQBEManager(new QBEManager(this));
		//
		// determine reference wrapper field and apply propertyManager
		//
		this.setReferences();
		this.setDefaultOrderBy();
	}

	/**
	 * Returns the row count that executeUpdate reports for whichever statement runs. All values
	 * come from the current field values through getFormatted and are concatenated into the SQL
	 * text.
	 */
	public int update() throws SQLException {
		int rez = 0;
		IntegerField count = new IntegerField();
		String s;
		DbStatement dbStatement = new DbStatement(getDatabaseToolkit(),
				getConnection());
		/* Ako nepostoji redak u tablici, t.d. je ovo insert, radi insert */
		s = "SELECT COUNT(*) FROM " + "praviloPrijenosUk" + " WHERE "
				+ "sifVu=" + sifVU.getFormatted() + " AND "
				+ "akGodina=" + akGodina.getFormatted() + " AND "
				+ "nastGodina=" + nastGodina.getFormatted()
				+ " AND " + "sifSmjer=" + sifSmjer.getFormatted();
		System.out.print(s);
		try {
			DbStatement.executeSelectIntoAndRelease(s,
					new WrapperField[] { count });
			// A count above 0 means the key row exists, so only sifVrPravilo and kolPrijenos are
			// rewritten; a count of 0 leads to the INSERT.
			if (count.getIntValue() != 0) {
				s = "UPDATE " + "praviloPrijenosUk" + " SET "
						+ "sifVrPravilo="
						+ sifVrPravilo.getFormatted() + ", "
						+ "kolPrijenos=" + kolPrijenos.getFormatted() +
						" WHERE " + "sifVu=" + sifVU.getFormatted()
						+ " AND " + "akGodina="
						+ akGodina.getFormatted() + " AND " + "nastGodina"
						+ "=" + nastGodina.getFormatted() + " AND "
						+ "sifSmjer=" + sifSmjer.getFormatted();
			} else {
				// The INSERT has no column list, so it relies on the table's columns being in the
				// order sifVU, akGodina, nastGodina, sifSmjer, sifVrPravilo, kolPrijenos.
				s = "INSERT INTO " + "praviloPrijenosUk" + " VALUES ("
						+ sifVU.getFormatted() + "," + akGodina.getFormatted()
						+ "," + nastGodina.getFormatted()
						+ "," + sifSmjer.getFormatted()
						+ "," + sifVrPravilo.getFormatted()
						+ "," + kolPrijenos.getFormatted()
						+ ");";
			}
 			 rez = dbStatement.executeUpdate(s);
		} finally {
			// Closed even when the count query or the write throws.
			dbStatement.close();
		}
		return rez;
	}
//
// Insert se obavlja u funkciji update
//
	public void insert() throws SQLException {}

	/**
	 * Returns 0 without deleting when dependent rows exist; otherwise returns the number of rows
	 * the DELETE removed.
	 */
	public int delete() throws SQLException {
		int rez = 0;
		DbStatement dbStatement = new DbStatement(getDatabaseToolkit(),
				getConnection());
		IntegerField count1 = new IntegerField();
		IntegerField count2 = new IntegerField();
		// This one key condition, ending in a semicolon, is reused by both count queries and the
		// DELETE.
		String wh = "sifVu=" + sifVU.getFormatted() + " AND "
				+ "akGodina=" + akGodina.getFormatted() + " AND "
				+ "nastGodina=" + nastGodina.getFormatted()
				+ " AND " + "sifSmjer="
				+ sifSmjer.getFormatted() + ";";
		//
		// Ako postoje zapisi u praviloPrijenosNG ili praviloPrijenosElUst, ne smije se brisati
		//
		String s;
		try {
 			s = "SELECT COUNT(*) FROM " + "praviloPrijenosNG" + " WHERE " + wh;
			DbStatement.executeSelectIntoAndRelease(s,
					new WrapperField[] { count1 });
 			s = "SELECT COUNT(*) FROM " + "praviloPrijenosElUst" + " WHERE " + wh;
 			DbStatement.executeSelectIntoAndRelease(s,
					new WrapperField[] { count2 });
			// For example, a count1 of 0 with a count2 of 3 blocks the delete; only two zero
			// counts let the DELETE run.
			if (count1.getIntValue() != 0 || count2.getIntValue() != 0) {
				// This early return still passes through the finally block, so the statement is
				// closed.
				return 0;
			}
			s = "DELETE FROM " + "praviloPrijenosUk" + " WHERE " + wh;
			rez = dbStatement.executeUpdate(s);
		} finally {
			dbStatement.close();
		}
		return rez;
	}

	/**
	 * The convenience constructors delegate with the alias vPraviloPrijenosUk or the given one,
	 * passing null for anything omitted.
	 */
	public VPraviloPrijenosUkWrapper(String alias) {
		this(alias, null, null, null, null);
	}

	public VPraviloPrijenosUkWrapper(RowWrapperExpandConstraint constraint) {
		this("vPraviloPrijenosUk", null, null, null, constraint);
	}

	public VPraviloPrijenosUkWrapper() {
		this("vPraviloPrijenosUk", null, null, null, null);
	}

	public VPraviloPrijenosUkWrapper(DatabaseToolkit toolkit,
			Connection connection) {
		this("vPraviloPrijenosUk", null, toolkit, connection, null);
	}

	public VPraviloPrijenosUkWrapper(DatabaseToolkit toolkit,
			Connection connection, RowWrapperExpandConstraint constraint) {
		this("vPraviloPrijenosUk", null, toolkit, connection, constraint);
	}
}
