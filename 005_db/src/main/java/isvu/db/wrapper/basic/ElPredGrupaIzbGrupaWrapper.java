/*
 * Wraps a row of the elPredGrupaIzbGrupa table and can attach two parents: the izbGrupa row
 * through fkElPredGrupaIzbGrupaIzbGrupa and the predGrupaIzbGrupa row through
 * fkElPredGrupaIzbGrupaPredGrupaIzbGrupa. Each parent is built only if continueExpand accepts its
 * alias, and it receives this wrapper as its child along with the shared toolkit, connection and
 * constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ElPredGrupaIzbGrupaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>elPredGrupaIzbGrupa</b>.
 */
public class ElPredGrupaIzbGrupaWrapper extends RowWrapper {

	public SmallintField akGodina;
	public SmallintField pocRbrElUstNast;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbr;
	public IntegerField sifIzbGrupa;
	public IzbGrupaWrapper izbGrupa;

	public PredGrupaIzbGrupaWrapper predGrupaIzbGrupa;
	public ElPredGrupaIzbGrupaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ElPredGrupaIzbGrupaTable());
		// The two expansions are independent: a constraint may allow izbGrupa, predGrupaIzbGrupa,
		// both or neither. A refused parent leaves its field null.
		if (continueExpand("izbGrupa", constraint)) {
			izbGrupa = new IzbGrupaWrapper("izbGrupa", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupa, "fkElPredGrupaIzbGrupaIzbGrupa");
		}
		if (continueExpand("predGrupaIzbGrupa", constraint)) {
			predGrupaIzbGrupa = new PredGrupaIzbGrupaWrapper("predGrupaIzbGrupa", this, toolkit, connection, constraint);
			addParentWrapper(predGrupaIzbGrupa, "fkElPredGrupaIzbGrupaPredGrupaIzbGrupa");
		}
		// The query-by-example manager is created only after every accepted parent has been
		// registered.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
