/*
 * Subclass of the basic TerminPismeniWrapper that adds nothing and forwards every constructor
 * argument to it.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>terminPismeni</b>.
 */
public class TerminPismeniWrapper extends isvu.db.wrapper.basic.TerminPismeniWrapper {

	/**
	 * This full constructor is the only one; there is no default-alias form.
	 */
	public TerminPismeniWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
	}
}
