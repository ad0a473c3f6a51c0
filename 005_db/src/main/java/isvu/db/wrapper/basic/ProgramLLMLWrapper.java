/*
 * Maps one row of programLLML and can attach up to three parents, jezik, padez and programLL,
 * registered under fkProgramLLMLJezik, fkProgramLLMLPadez and fkProgramLLMLPRLL. Each is built
 * only if continueExpand accepts its alias, with this wrapper as child and the same constraint
 * passed on. The programLL parent is a ProgramLLWrapper, which may itself expand vrProgramLL under
 * that constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.ProgramLLMLTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>programLLML</b>.
 */
public class ProgramLLMLWrapper extends RowWrapper {

	public SmallintField sifProgramLL;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazProgramLL;
	public JezikWrapper jezik;
	public PadezWrapper padez;
	public ProgramLLWrapper programLL;

	public ProgramLLMLWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProgramLLMLTable());
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkProgramLLMLJezik");
		}
		if (continueExpand("padez", constraint)) {
			padez = new PadezWrapper("padez", this, toolkit, connection, constraint);
			addParentWrapper(padez, "fkProgramLLMLPadez");
		}
		// The key name used here is fkProgramLLMLPRLL, which is shorter than the alias-based names
		// of the two parents above.
		if (continueExpand("programLL", constraint)) {
			programLL = new ProgramLLWrapper("programLL", this, toolkit, connection, constraint);
			addParentWrapper(programLL, "fkProgramLLMLPRLL");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias "programLLML", no child wrapper, and null toolkit and connection.
	 */
	public ProgramLLMLWrapper(RowWrapperExpandConstraint constraint) {
		this("programLLML", null, null, null, constraint);
	}
}
