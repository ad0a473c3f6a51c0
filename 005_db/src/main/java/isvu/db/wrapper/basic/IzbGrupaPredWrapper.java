/*
 * Wraps a row of the izbGrupaPred table and can attach two parents from the nasprog package: an
 * IzvPredWrapper through fkIzbGrupaPredIzvPred and an IzbGrupaAkGodinaWrapper through
 * fkIzbGrupaPredIzbGrupaAkGodina. Each is built only when continueExpand accepts its alias, and it
 * receives this wrapper as its child with the shared toolkit, connection and constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IzbGrupaPredTable;
import isvu.db.wrapper.nasprog.IzbGrupaAkGodinaWrapper;
import isvu.db.wrapper.nasprog.IzvPredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izbGrupaPred</b>.
 */
public class IzbGrupaPredWrapper extends RowWrapper {

	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField akGodina;
	public CharField napomenaUpisStudomat;
	public IntegerField sifIzbGrupa;
	public SmallintField maxBrojStud;
	public IzvPredWrapper izvPred;
	public IzbGrupaAkGodinaWrapper izbGrupaAkGodina;

	public IzbGrupaPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzbGrupaPredTable());
		// The two expansions are independent, and a refused alias leaves its field null.
		if (continueExpand("izvPred", constraint)) {
			izvPred = new IzvPredWrapper("izvPred", this, toolkit, connection, constraint);
			addParentWrapper(izvPred, "fkIzbGrupaPredIzvPred");
		}
		if (continueExpand("izbGrupaAkGodina", constraint)) {
			izbGrupaAkGodina = new IzbGrupaAkGodinaWrapper("izbGrupaAkGodina", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupaAkGodina, "fkIzbGrupaPredIzbGrupaAkGodina");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Alias izbGrupaPred with every other argument null, including the constraint.
	 */
	public IzbGrupaPredWrapper() {
		this("izbGrupaPred", null, null, null, null);
	}

	/**
	 * Uses the same alias and null constraint, but passes the toolkit and connection through. They
	 * are handed on to any parent that gets built.
	 */
	public IzbGrupaPredWrapper(DatabaseToolkit toolkit, Connection connection) {
		this("izbGrupaPred", null, toolkit, connection, null);
	}
}
