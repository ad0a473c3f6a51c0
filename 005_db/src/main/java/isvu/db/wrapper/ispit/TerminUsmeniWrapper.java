/*
 * Extends the basic terminUsmeni wrapper with an optional dvorana parent. That parent is joined
 * through fkTerminUsmeniDvorana after the base constructor has finished.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.DvoranaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>terminUsmeni</b>.
 */
public class TerminUsmeniWrapper extends isvu.db.wrapper.basic.TerminUsmeniWrapper {

	public DvoranaWrapper dvorana;

	public TerminUsmeniWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
		if (continueExpand("dvorana", constraint)) {
			dvorana = new DvoranaWrapper("dvorana", this, toolkit, connection, constraint);
			addParentWrapper(dvorana, "fkTerminUsmeniDvorana");
		}
		// Called again here, after dvorana is attached, so references and ordering are set with it
		// in place; no new query-by-example manager is created.
		setReferences();
		setDefaultOrderBy();
	}
}
