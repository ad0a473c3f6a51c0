/*
 * Maps one row of programLLPadez and can attach a single padezJezik parent through
 * fkProgramLLPadezPadezJezik. The parent is created only when continueExpand accepts "padezJezik".
 * It receives this wrapper as child and the same constraint, and is registered before the QBE
 * manager, references and default order are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ProgramLLPadezTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>programLLPadez</b>.
 */
public class ProgramLLPadezWrapper extends RowWrapper {

	public SmallintField sifProgramLL;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazProgramLL;
	public PadezJezikWrapper padezJezik;

	public ProgramLLPadezWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProgramLLPadezTable());
		if (continueExpand("padezJezik", constraint)) {
			padezJezik = new PadezJezikWrapper("padezJezik", this, toolkit, connection, constraint);
			addParentWrapper(padezJezik, "fkProgramLLPadezPadezJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias "programLLPadez"; the null toolkit and connection are handed
	 * unchanged to setDatabaseToolkitAndConnection.
	 */
	public ProgramLLPadezWrapper(RowWrapperExpandConstraint constraint) {
		this("programLLPadez", null, null, null, constraint);
	}
}
