package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.ProgramLLWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>programLLML2</b>.
 */
public class ProgramLLML2Wrapper extends ProgramLLWrapper {


	public ProgramLLML2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
	}

	public ProgramLLML2Wrapper() {
		this("programLLML2", null, null, null, null);
	}
}
