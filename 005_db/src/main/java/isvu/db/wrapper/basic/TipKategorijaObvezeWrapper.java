/*
 * Wraps one row of tipKategorijaObveze, a name and a code. No parent wrapper is expanded; the
 * constructor sets the table, then the QBEManager, references and default ordering.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.TipKategorijaObvezeTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>tipKategorijaObveze</b>.
 */
public class TipKategorijaObvezeWrapper extends RowWrapper {

	public CharField nazTipKategorijaObveze;
	/**
	 * The code column is a CharField, not a numeric field, so its values are handled as text.
	 */
	public CharField sifTipKategorijaObveze;

	public TipKategorijaObvezeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TipKategorijaObvezeTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
