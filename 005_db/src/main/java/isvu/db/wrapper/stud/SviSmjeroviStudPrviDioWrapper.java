/*
 * Maps a sviSmjeroviStudPrviDio row onto the same six columns as the DrugiDio wrapper, with no
 * parent expansion. The constructor binds SviSmjeroviStudPrviDioTable, then sets up the
 * query-by-example manager, references and default order.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.SviSmjeroviStudPrviDioTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>sviSmjeroviStudPrviDio</b>.
 */
public class SviSmjeroviStudPrviDioWrapper extends RowWrapper {

	public CharField nazSmjer;
	public CharField nazTipSmjer;
	public SmallintField sifSmjer;
	public SmallintField sifTipSmjer;
	public SmallintField rbrIspisGrupa;
	public SmallintField rbrIspisSmjer;

	public SviSmjeroviStudPrviDioWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SviSmjeroviStudPrviDioTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root instance aliased sviSmjeroviStudPrviDio with all other arguments null. The constraint
	 * has no effect because no parent is expanded here.
	 */
	public SviSmjeroviStudPrviDioWrapper() {
		this("sviSmjeroviStudPrviDio", null, null, null, null);
	}
}
