/*
 * Maps one row of predGrupaIzbGrupa onto seven columns, an integer sifPred and six smallint
 * columns, with no parent wrappers. The constructor binds toolkit, connection, child wrapper and
 * table before it creates the QBE manager. That manager is handed this wrapper with its table
 * already set, and references and default order follow.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.PredGrupaIzbGrupaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>predGrupaIzbGrupa</b>.
 */
public class PredGrupaIzbGrupaWrapper extends RowWrapper {

	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField akGodina;
	public SmallintField pocRbrElUstNast;
	public SmallintField rbr;
	public SmallintField maxBrojStud;
	public SmallintField upisanBrojStud;

	public PredGrupaIzbGrupaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PredGrupaIzbGrupaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
