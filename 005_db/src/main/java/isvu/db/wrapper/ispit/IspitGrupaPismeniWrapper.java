/*
 * Reuses the basic ispitGrupa row wrapper unchanged under a separate class name, forwarding every
 * constructor argument to it.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.IspitGrupaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispitGrupa</b>.
 */
public class IspitGrupaPismeniWrapper extends IspitGrupaWrapper {

	public IspitGrupaPismeniWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
	}

	public IspitGrupaPismeniWrapper(RowWrapperExpandConstraint constraint) {
		// The default alias is ispitGrupa, the table name, rather than a name taken from this
		// class.
		this("ispitGrupa", null, null, null, constraint);
	}
}
