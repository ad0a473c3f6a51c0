/*
 * Wraps a row of izbGrupaPredOpt, an optional course offered in an elective group for a year, with
 * an enrolment cap and a note. It can join the group-year row through IzbGrupaAkGodinaWrapper.
 * That row can expand further to the group, so one constraint may give two levels of parents.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.IzbGrupaPredOptTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izbGrupaPredOpt</b>.
 */
public class IzbGrupaPredOptWrapper extends RowWrapper {

	public SmallintField rbrIzvedba;
	public IntegerField sifPred;
	public SmallintField akGodina;
	/**
	 * maxBrojStud is a smallint column, so the stored cap cannot exceed the smallint range.
	 */
	public SmallintField maxBrojStud;
	public CharField napomenaUpisStudomat;
	public IntegerField sifIzbGrupa;
	public IzbGrupaAkGodinaWrapper izbGrupaAkGodina;

	public IzbGrupaPredOptWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzbGrupaPredOptTable());
		// The parent alias izbGrupaAkGodina is the name checked against the constraint; if it is
		// rejected, the field stays null.
		if (continueExpand("izbGrupaAkGodina", constraint)) {
			izbGrupaAkGodina = new IzbGrupaAkGodinaWrapper("izbGrupaAkGodina", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupaAkGodina, "fkIzbGrupaPredOptIzbGrupaAkGodina");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
