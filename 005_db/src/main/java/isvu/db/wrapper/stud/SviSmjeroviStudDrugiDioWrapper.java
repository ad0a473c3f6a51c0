/*
 * Maps a sviSmjeroviStudDrugiDio row onto six columns and expands no parents. The constructor
 * binds the toolkit, connection, child and SviSmjeroviStudDrugiDioTable, then installs the
 * query-by-example manager, references and default order, in that sequence.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.SviSmjeroviStudDrugiDioTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>sviSmjeroviStudDrugiDio</b>.
 */
public class SviSmjeroviStudDrugiDioWrapper extends RowWrapper {

	public CharField nazSmjer;
	public CharField nazTipSmjer;
	public SmallintField sifSmjer;
	public SmallintField sifTipSmjer;
	public SmallintField rbrIspisGrupa;
	public SmallintField rbrIspisSmjer;

	public SviSmjeroviStudDrugiDioWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SviSmjeroviStudDrugiDioTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root instance under the alias sviSmjeroviStudDrugiDio. The null constraint is never read,
	 * since this class makes no continueExpand checks.
	 */
	public SviSmjeroviStudDrugiDioWrapper() {
		this("sviSmjeroviStudDrugiDio", null, null, null, null);
	}
}
