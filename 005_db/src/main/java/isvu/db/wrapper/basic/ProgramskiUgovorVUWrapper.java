/*
 * Maps one row of programskiUgovorVU onto its integer key and can attach a programskiUgovor parent
 * through fkProgramskiUgovorVUProgramskiUgovor. The parent is created only when continueExpand
 * accepts that alias, and it receives this wrapper as child and the same constraint. Expansion
 * stops there, since ProgramskiUgovorWrapper builds no parents. The QBE manager, references and
 * default order are set afterwards.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.ProgramskiUgovorVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>programskiUgovorVU</b>.
 */
public class ProgramskiUgovorVUWrapper extends RowWrapper {

	public IntegerField sifProgramskiUgovorVU;
	public ProgramskiUgovorWrapper programskiUgovor;

	public ProgramskiUgovorVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProgramskiUgovorVUTable());
		if (continueExpand("programskiUgovor", constraint)) {
			programskiUgovor = new ProgramskiUgovorWrapper("programskiUgovor", this, toolkit, connection, constraint);
			addParentWrapper(programskiUgovor, "fkProgramskiUgovorVUProgramskiUgovor");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
