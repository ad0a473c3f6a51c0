/*
 * Subclass with the same simple name as its basic-package parent, adding only a no-argument
 * constructor. The full constructor passes every argument straight to the parent.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>rezultatRazred</b>.
 */
public class RezultatRazredWrapper extends isvu.db.wrapper.basic.RezultatRazredWrapper {

	public RezultatRazredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
	}

	public RezultatRazredWrapper() {
		this("rezultatRazred", null, null, null, null);
	}
}
