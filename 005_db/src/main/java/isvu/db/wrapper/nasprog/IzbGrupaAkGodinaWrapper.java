/*
 * Wraps a row of izbGrupaAkGodina, which links an elective group to an academic year. It can join
 * the group through IzbGrupaWrapper. IzbGrupaPredOptWrapper uses it as a parent, and its short
 * constructor lets it also serve as a top-level wrapper.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.IzbGrupaAkGodinaTable;
import isvu.db.wrapper.basic.IzbGrupaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izbGrupaAkGodina</b>.
 */
public class IzbGrupaAkGodinaWrapper extends RowWrapper {

	public SmallintField akGodina;
	/**
	 * sifIzbGrupa is the code that the izbGrupa parent join relates to; akGodina completes the
	 * row's key with the year.
	 */
	public IntegerField sifIzbGrupa;
	public IzbGrupaWrapper izbGrupa;

	public IzbGrupaAkGodinaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzbGrupaAkGodinaTable());
		// If izbGrupa is rejected, the field stays null and no parent is attached.
		if (continueExpand("izbGrupa", constraint)) {
			izbGrupa = new IzbGrupaWrapper("izbGrupa", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupa, "fkIzbGrupaAkGodinaIzbGrupa");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias izbGrupaAkGodina; the group parent receives the null toolkit and
	 * connection.
	 */
	public IzbGrupaAkGodinaWrapper(RowWrapperExpandConstraint constraint) {
		this("izbGrupaAkGodina", null, null, null, constraint);
	}
}
