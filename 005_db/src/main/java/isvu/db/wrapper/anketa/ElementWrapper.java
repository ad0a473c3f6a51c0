/*
 * Exposes the basic ElementWrapper under the anketa package with the same simple name; the
 * constructor only forwards all five arguments to it and adds nothing.
 */
package isvu.db.wrapper.anketa;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>element</b>.
 */
public class ElementWrapper extends isvu.db.wrapper.basic.ElementWrapper {

	public ElementWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
	}
}
