/*
 * Maps one row of izbPredStud to typed field objects and, when the expand constraint allows,
 * attaches an IzvPredWrapper parent joined by fkUpGodSmjerIP2. The full constructor first sets
 * toolkit, connection, child wrapper and table description, then the optional parent, and only
 * after that the QBEManager, references and default ordering. The one-argument constructor uses
 * the table name as alias and passes null for child, toolkit and connection.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.IzbPredStudTable;
import isvu.db.wrapper.nasprog.IzvPredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izbPredStud</b>: izborni predmet studenta u izbornoj grupi.
 */
public class IzbPredStudWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField akGodina;
	public SmallintField sifSmjer;
	public SmallintField rbrElUstNastUpis;
	public IntegerField sifIzbGrupa;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public CharField JMBAG;
	/**
	 * Stays null when continueExpand declines the izvPred branch.
	 */
	public IzvPredWrapper izvPred;

	public IzbPredStudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzbPredStudTable());
		if (continueExpand("izvPred", constraint)) {
			izvPred = new IzvPredWrapper("izvPred", this, toolkit, connection, constraint);
			addParentWrapper(izvPred, "fkUpGodSmjerIP2");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public IzbPredStudWrapper(RowWrapperExpandConstraint constraint) {
		this("izbPredStud", null, null, null, constraint);
	}
}
