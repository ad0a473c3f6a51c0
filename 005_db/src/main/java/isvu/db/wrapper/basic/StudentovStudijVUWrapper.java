/*
 * Maps one row of the studentovStudijVU table to typed field objects and can attach the
 * StudVUWrapper row that the row references. The constructor installs the table definition first.
 * It then builds the studVU parent wrapper, but only when continueExpand allows that relation.
 * Once any parent is attached, it creates the QBEManager and sets references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StudentovStudijVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studentovStudijVU</b>.
 */
public class StudentovStudijVUWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public DateField datPravaDo;
	public CharField oznGlavniStudij;
	public SmallintField razlogPrestanakPrava;
	public CharField oznTipIndeks;
	public SmallintField sifPosStat;
	public CharField koristiPosStat;
	public SmallintField akGodinaRazred;
	public SmallintField rbrRokRazred;
	public SmallintField sifSmjerRazred;
	public IntegerField rbrPrijavaRazred;
	/**
	 * Stays null when continueExpand rejects the studVU relation for the given constraint, so
	 * callers have to check before following it.
	 */
	public StudVUWrapper studVU;

	public StudentovStudijVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudentovStudijVUTable());
		// The parent receives this object as its child and the same constraint. Wrappers built
		// this way test the constraint again in their own constructors, so it controls how far the
		// chain of referenced tables grows.
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkStudentovStudijVUStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: the alias is studentovStudijVU, and there is no child wrapper, toolkit or
	 * connection, so setDatabaseToolkitAndConnection receives two nulls.
	 */
	public StudentovStudijVUWrapper(RowWrapperExpandConstraint constraint) {
		this("studentovStudijVU", null, null, null, constraint);
	}
}
