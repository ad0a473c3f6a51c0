/*
 * Wraps a row of the djelIspitPov table and, when the expand constraint allows, links parent
 * wrappers for the osoba and terminIspitPov rows through named foreign keys. Each parent gets this
 * wrapper as its child plus the same toolkit, connection and constraint, so one constraint decides
 * how far the parent chain grows.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DjelIspitPovTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>djelIspitPov</b>.
 */
public class DjelIspitPovWrapper extends RowWrapper {

	public CharField oznOsoba;
	public SmallintField rbrIspitPov;
	public IntegerField sifTerminIspitPov;
	public CharField oznOsobaOdluka;
	public OsobaWrapper osoba;
	public TerminIspitPovWrapper terminIspitPov;

	public DjelIspitPovWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DjelIspitPovTable());
		// The osoba field stays null when continueExpand refuses this alias, so code that uses it
		// must check for null first.
		if (continueExpand("osoba", constraint)) {
			osoba = new OsobaWrapper("osoba", this, toolkit, connection, constraint);
			addParentWrapper(osoba, "fkDjelIspitPovOsoba");
		}
		if (continueExpand("terminIspitPov", constraint)) {
			terminIspitPov = new TerminIspitPovWrapper("terminIspitPov", this, toolkit, connection, constraint);
			addParentWrapper(terminIspitPov, "fkDjelIspitPovTerminIspitPov");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: alias djelIspitPov, with no child wrapper, no toolkit and no connection.
	 */
	public DjelIspitPovWrapper(RowWrapperExpandConstraint constraint) {
		this("djelIspitPov", null, null, null, constraint);
	}
}
