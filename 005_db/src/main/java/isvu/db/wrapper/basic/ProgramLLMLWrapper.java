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

	public ProgramLLMLWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProgramLLMLTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public ProgramLLMLWrapper(RowWrapperExpandConstraint constraint) {
		this("programLLML", null, null, null, constraint);
	}
}
