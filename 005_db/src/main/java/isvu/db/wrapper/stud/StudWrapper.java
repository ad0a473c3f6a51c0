/*
 * Re-exposes the basic student wrapper in the stud package by forwarding every constructor
 * argument unchanged, adding no fields, parents or behaviour of its own.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>stud</b>.
 */
public class StudWrapper extends isvu.db.wrapper.basic.StudWrapper {

	public StudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
	}
}
