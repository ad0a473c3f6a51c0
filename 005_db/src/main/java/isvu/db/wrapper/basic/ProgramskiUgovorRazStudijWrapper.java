/*
 * Maps one row of programskiUgovorRazStudij and can attach two parents: razStudij, a
 * RazStudijWrapper, and programskiUgovor, a ProgramskiUgovorWrapper. Each is built only when
 * continueExpand accepts its alias, gets this wrapper as child and the same constraint, and is
 * registered under its foreign-key name. RazStudijWrapper expands its own three parents under that
 * constraint, so one call here can build a chain of wrappers several levels deep.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ProgramskiUgovorRazStudijTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>programskiUgovorRazStudij</b>.
 */
public class ProgramskiUgovorRazStudijWrapper extends RowWrapper {

	public IntegerField sifProgramskiUgovor;
	public SmallintField sifRazStudij;
	public SmallintField brSemProduljenje;
	public RazStudijWrapper razStudij;

	/**
	 * Null unless "programskiUgovor" was expanded; once built it adds no parents of its own,
	 * because ProgramskiUgovorWrapper expands none.
	 */
	public ProgramskiUgovorWrapper programskiUgovor;
	public ProgramskiUgovorRazStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProgramskiUgovorRazStudijTable());
		if (continueExpand("razStudij", constraint)) {
			razStudij = new RazStudijWrapper("razStudij", this, toolkit, connection, constraint);
			addParentWrapper(razStudij, "fkProgramskiUgovorRazStudijRazStudij");
		}
		if (continueExpand("programskiUgovor", constraint)) {
			programskiUgovor = new ProgramskiUgovorWrapper("programskiUgovor", this, toolkit, connection, constraint);
			addParentWrapper(programskiUgovor, "fkProgramskiUgovorRazStudijProgramskiUgovor");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
