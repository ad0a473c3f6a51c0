/*
 * Wraps a row of ekvivIzbGrupa, which pairs an old elective group with a new one. The same
 * IzbGrupaWrapper class is joined twice, once for each side. The two joins are kept apart by their
 * aliases, izbGrupaStari and izbGrupaNovi, and by their foreign-key names.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.nasprog.EkvivIzbGrupaTable;
import isvu.db.wrapper.basic.IzbGrupaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ekvivIzbGrupa</b>.
 */
public class EkvivIzbGrupaWrapper extends RowWrapper {

	/**
	 * The two integer columns hold the old and new group codes that the two parent joins relate
	 * to.
	 */
	public IntegerField sifIzbGrupaStari;
	public IntegerField sifIzbGrupaNovi;
	public IzbGrupaWrapper izbGrupaStari;
	public IzbGrupaWrapper izbGrupaNovi;

	public EkvivIzbGrupaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new EkvivIzbGrupaTable());
		// The constraint is checked once for each alias, so one side can be expanded while the
		// other is not.
		if (continueExpand("izbGrupaStari", constraint)) {
			izbGrupaStari = new IzbGrupaWrapper("izbGrupaStari", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupaStari, "fkEkvivIzbGrupaStari");
		}
		// A second instance of the same wrapper class needs its own alias; reusing izbGrupaStari
		// here would give two parents the same name.
		if (continueExpand("izbGrupaNovi", constraint)) {
			izbGrupaNovi = new IzbGrupaWrapper("izbGrupaNovi", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupaNovi, "fkEkvivIzbGrupaNovi");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias ekvivIzbGrupa and null child, toolkit and connection.
	 */
	public EkvivIzbGrupaWrapper(RowWrapperExpandConstraint constraint) {
		this("ekvivIzbGrupa", null, null, null, constraint);
	}
}
