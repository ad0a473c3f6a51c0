/*
 * Maps one row of izvjestajPPUPrvaGodinaStariji to typed fields. There are no parent wrappers, so
 * the constraint handed to the constructors is accepted but no continueExpand check is made here.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.IzvjestajPPUPrvaGodinaStarijiTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>izvjestajPPUPrvaGodinaStariji</b>.
 */
public class IzvjestajPPUPrvaGodinaStarijiWrapper extends RowWrapper {

	public CharField prezStud;
	public CharField imeStud;
	public IntegerField sifVU;
	public SmallintField akGodina;
	public CharField JMBAG;
	public CharField OIB;
	public IntegerField sifSmjerUpisnik;

	public IzvjestajPPUPrvaGodinaStarijiWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzvjestajPPUPrvaGodinaStarijiTable());
		// Built only after setTable, with this already configured wrapper as its argument.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Convenience form for a standalone query: the alias equals the table name and the toolkit,
	 * connection and child wrapper are left null.
	 */
	public IzvjestajPPUPrvaGodinaStarijiWrapper(RowWrapperExpandConstraint constraint) {
		this("izvjestajPPUPrvaGodinaStariji", null, null, null, constraint);
	}
}
