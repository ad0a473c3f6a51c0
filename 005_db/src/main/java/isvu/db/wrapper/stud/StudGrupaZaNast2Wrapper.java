/*
 * Maps a row of studGrupaZaNast2 and can attach two parents for the same student from different
 * tables: StudOPWrapper from this package and StudVUOPWrapper from the basic package. The main
 * constructor sets toolkit, connection, child, table, the optional parents, the QBE manager,
 * references and default ordering in that order. Two shorter constructors build a top-level
 * wrapper aliased by the table name.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.StudGrupaZaNast2Table;
import isvu.db.wrapper.basic.StudVUOPWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studGrupaZaNast2</b>.
 */
public class StudGrupaZaNast2Wrapper extends RowWrapper {

	public CharField oznGrupa;
	public SmallintField akGodina;
	public CharField izvodjaci;
	public CharField oslPolaganja;
	public CharField oznVrNast;
	public SmallintField rbrElUstNast;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public IntegerField sifPred;
	public CharField JMBAG;
	public CharField nacUpPred;
	public CharField opisStatUpPred;
	public CharField oznCentarVU;
	public SmallintField sifStatUpPred;
	public IntegerField sifVU;
	public CharField smjerovi;
	public StudOPWrapper studOP;
	public StudVUOPWrapper studVUOP;

	public StudGrupaZaNast2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudGrupaZaNast2Table());
		// studOP is the package-local StudOPWrapper, which adds no parents of its own, so
		// expanding it ends the chain on that branch.
		if (continueExpand("studOP", constraint)) {
			studOP = new StudOPWrapper("studOP", this, toolkit, connection, constraint);
			addParentWrapper(studOP, "fkStudGrupaZaNast2StudOP");
		}
		if (continueExpand("studVUOP", constraint)) {
			studVUOP = new StudVUOPWrapper("studVUOP", this, toolkit, connection, constraint);
			addParentWrapper(studVUOP, "fkStudGrupaZaNast2StudVUOP");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudGrupaZaNast2Wrapper(RowWrapperExpandConstraint constraint) {
		this("studGrupaZaNast2", null, null, null, constraint);
	}

	/**
	 * Passes a null constraint to the main constructor, so whether either parent is built depends
	 * on how continueExpand treats null.
	 */
	public StudGrupaZaNast2Wrapper() {
		this("studGrupaZaNast2", null, null, null, null);
	}
}
