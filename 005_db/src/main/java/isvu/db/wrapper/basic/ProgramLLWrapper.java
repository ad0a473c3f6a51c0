/*
 * Maps one row of programLL on top of RowWrapperML rather than plain RowWrapper, and can attach a
 * vrProgramLL parent through fkProgramLLVrProgramLL. ProgramLLMLWrapper builds this type for its
 * programLL alias. The vrProgramLL parent is made only when continueExpand accepts its alias, and
 * it is given this wrapper as child and the same constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ProgramLLTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>programLL</b>.
 */
public class ProgramLLWrapper extends RowWrapperML {

	public SmallintField sifProgramLL;
	public SmallintField sifVrProgramLL;
	public CharField nazProgramLL;
	public VrProgramLLWrapper vrProgramLL;

	public ProgramLLWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProgramLLTable());
		if (continueExpand("vrProgramLL", constraint)) {
			vrProgramLL = new VrProgramLLWrapper("vrProgramLL", this, toolkit, connection, constraint);
			addParentWrapper(vrProgramLL, "fkProgramLLVrProgramLL");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Passes a null constraint, so whether vrProgramLL is built rests on how continueExpand
	 * handles null.
	 */
	public ProgramLLWrapper() {
		this("programLL", null, null, null, null);
	}
}
