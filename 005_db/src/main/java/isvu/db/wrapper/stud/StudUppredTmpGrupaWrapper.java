/*
 * Maps a row of studUppredTmpGrupa, whose columns pair student and subject keys with group, person
 * and status columns, and can link StudVUWrapper and StatUpPredWrapper as parents through named
 * foreign keys. The main constructor sets toolkit, child, table, parents, QBE manager, references
 * and default ordering in that order. The no-argument constructor builds a top-level instance with
 * every other argument null, including the constraint.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.StudUppredTmpGrupaTable;
import isvu.db.wrapper.basic.StatUpPredWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studUppredTmpGrupa</b>.
 */
public class StudUppredTmpGrupaWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public SmallintField akGodina;
	public SmallintField nastGodina;
	public SmallintField sifSmjer;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public CharField nacUpPred;
	public SmallintField rbrElUstNastSlusa;
	public SmallintField sifStatUpPred;
	public CharField oslPolaganja;
	public SmallintField rbrElUstNast;
	public CharField oznVrNast;
	public CharField oznGrupa;
	public CharField oznOsoba;
	public CharField prezImeOsoba;
	public StudVUWrapper studVU;
	public StatUpPredWrapper statUpPred;

	public StudUppredTmpGrupaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudUppredTmpGrupaTable());
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkStudUppredTmpGrupaStudVU");
		}
		// Each parent gets this wrapper as its child and the same constraint, so any deeper
		// expansion of studVU or statUpPred follows the same rules.
		if (continueExpand("statUpPred", constraint)) {
			statUpPred = new StatUpPredWrapper("statUpPred", this, toolkit, connection, constraint);
			addParentWrapper(statUpPred, "fkStudUppredTmpGrupaStatUpPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * This is the only shorter constructor, and it takes no constraint, so the null passed here
	 * governs both parent decisions.
	 */
	public StudUppredTmpGrupaWrapper() {
		this("studUppredTmpGrupa", null, null, null, null);
	}
}
