/*
 * Wraps a row of predGrupaIzbGrupaGlava, a header keyed by academic year, starting element number
 * and institution. It attaches no parent wrappers, and its only constructor sets the table, QBE
 * manager, references and ordering.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.PredGrupaIzbGrupaGlavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>predGrupaIzbGrupaGlava</b>.
 */
public class PredGrupaIzbGrupaGlavaWrapper extends RowWrapper {

	public SmallintField akGodina;
	public SmallintField pocRbrElUstNast;
	public IntegerField sifVU;

	/**
	 * This class has no short form, so callers must pass all five arguments. The constraint is
	 * accepted but not checked, because nothing here is expanded.
	 */
	public PredGrupaIzbGrupaGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PredGrupaIzbGrupaGlavaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
