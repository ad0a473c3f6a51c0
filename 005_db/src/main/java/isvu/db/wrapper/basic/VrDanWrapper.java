package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.VrDanTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vrDan</b>.
 */
public class VrDanWrapper extends RowWrapper {

	public IntegerField sifVrDan;
	public CharField nazVrDan;
	/** Tip dana: O opći dan, N neovisan o rednom broju semestra, S ovisan o rednom broju semestra. */
	public CharField oznTipDan;

	public VrDanWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VrDanTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
