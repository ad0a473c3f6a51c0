/*
 * Maps a sviSmjeroviStud row onto six columns, matching the PrviDio and DrugiDio wrappers but
 * bound to SviSmjeroviStudTable. The constructor attaches no parents and finishes with the
 * query-by-example manager, references and default order.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.SviSmjeroviStudTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>sviSmjeroviStud</b>.
 */
public class SviSmjeroviStudWrapper extends RowWrapper {

	public CharField nazSmjer;
	public CharField nazTipSmjer;
	public SmallintField sifSmjer;
	public SmallintField sifTipSmjer;
	public SmallintField rbrIspisGrupa;
	public SmallintField rbrIspisSmjer;

	public SviSmjeroviStudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SviSmjeroviStudTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public SviSmjeroviStudWrapper() {
		// No-argument root wrapper aliased sviSmjeroviStud, and the null constraint is never
		// consulted.
		this("sviSmjeroviStud", null, null, null, null);
	}
}
