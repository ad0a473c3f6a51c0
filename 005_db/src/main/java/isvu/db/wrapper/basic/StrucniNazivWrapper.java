/*
 * Represents one row of the strucniNaziv table and, when allowed, the rows it references in
 * razStudij and strSprema; it extends RowWrapperML rather than RowWrapper. The main constructor
 * sets the table first. It then asks continueExpand, once per foreign key, whether to build the
 * parent wrapper, and registers each one with addParentWrapper under its key name. Only after that
 * are the QBEManager, references and default order set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StrucniNazivTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>strucniNaziv</b>.
 */
public class StrucniNazivWrapper extends RowWrapperML {

	public CharField kratStrucniNaziv;
	public CharField nazStrucniNazivM;
	public SmallintField sifRazStudij;
	public SmallintField sifStrSprema;
	public IntegerField sifStrucniNaziv;
	public RazStudijWrapper razStudij;
	public StrSpremaWrapper strSprema;

	public StrucniNazivWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StrucniNazivTable());
		// When continueExpand refuses, razStudij stays null, so callers must null-check it before
		// use.
		if (continueExpand("razStudij", constraint)) {
			razStudij = new RazStudijWrapper("razStudij", this, toolkit, connection, constraint);
			addParentWrapper(razStudij, "fkStrucniNazivRazStudij");
		}
		if (continueExpand("strSprema", constraint)) {
			// The new parent gets this as its childWrapper and receives the same constraint
			// unchanged.
			strSprema = new StrSpremaWrapper("strSprema", this, toolkit, connection, constraint);
			addParentWrapper(strSprema, "fkStrucniNazivStrSprema");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: alias strucniNaziv with no child, toolkit or connection.
	 */
	public StrucniNazivWrapper(RowWrapperExpandConstraint constraint) {
		this("strucniNaziv", null, null, null, constraint);
	}

	/**
	 * Same as the previous constructor but with a null constraint.
	 */
	public StrucniNazivWrapper() {
		this("strucniNaziv", null, null, null, null);
	}
}
