/*
 * Wraps a row of tjedanNastava, a numbered teaching week with a date range for an institution,
 * year and element. It creates no parent wrappers, so the constraint passed in does not change
 * what the constructor builds here.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasplan.TjedanNastavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>tjedanNastava</b>.
 */
public class TjedanNastavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField akGodina;
	public SmallintField rbrTjedan;
	public SmallintField rbrElUstNast;
	public DateField datumOd;
	public DateField datumDo;

	public TjedanNastavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		// With no optional parents, construction goes straight from setting the table to building
		// the QBE manager, references and default ordering.
		setTable(new TjedanNastavaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias tjedanNastava and null child, toolkit and connection.
	 */
	public TjedanNastavaWrapper(RowWrapperExpandConstraint constraint) {
		this("tjedanNastava", null, null, null, constraint);
	}
}
