/*
 * Wraps one student-to-group assignment row and can join two parents: the student-institution
 * record and the group header. Each parent is built only when continueExpand allows its alias. It
 * is then registered under its foreign key name. The QBE manager, references and default ordering
 * are set afterwards.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.RasporedStudGrupa2Table;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rasporedStudGrupa2</b>.
 */
public class RasporedStudGrupa2Wrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public SmallintField akGodina;
	public SmallintField rbrElUstNast;
	public CharField oznVrNast;
	public CharField oznGrupa;
	public StudVUWrapper studVU;
	public RasporedStudGrupaGlavaWrapper rasporedStudGrupaGlava;

	public RasporedStudGrupa2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RasporedStudGrupa2Table());
		// When continueExpand returns false, studVU stays null, so code that reads it has to check
		// for null.
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkstudgrupazanaststudvu");
		}
		if (continueExpand("rasporedStudGrupaGlava", constraint)) {
			// The header wrapper gets the same constraint object, and its own constructor passes
			// it on to its three parents, so the caller's limits reach that level too.
			rasporedStudGrupaGlava = new RasporedStudGrupaGlavaWrapper("rasporedStudGrupaGlava", this, toolkit, connection, constraint);
			addParentWrapper(rasporedStudGrupaGlava, "fkRasporedStudGrupaGlava");
		}
		// Runs only after both optional parents have been considered, so it sees whichever of them
		// were added.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RasporedStudGrupa2Wrapper(RowWrapperExpandConstraint constraint) {
		// This is the only constructor without a toolkit or connection. It still takes a
		// constraint, so callers decide which parents get built.
		this("rasporedStudGrupa2", null, null, null, constraint);
	}
}
