/*
 * Adds nothing of its own to DiplTemaWrapper: it forwards alias, child, toolkit, connection and
 * constraint unchanged to the base constructor.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.DiplTemaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplTemaML</b>.
 */
public class DiplTemaMLWrapper extends DiplTemaWrapper {

	public DiplTemaMLWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
	}
}
