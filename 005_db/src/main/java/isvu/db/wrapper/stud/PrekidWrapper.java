/*
 * Maps one row of prekid to the fields JMBAG, sifVU, paralelniStudij and akGodina, with no parent
 * wrappers. Construction sets context and table, then the QBEManager, references and default
 * ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.PrekidTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>prekid</b>.
 */
public class PrekidWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public SmallintField akGodina;

	public PrekidWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PrekidTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * No-argument form: every context argument, including the constraint, is null, and the alias
	 * is prekid.
	 */
	public PrekidWrapper() {
		this("prekid", null, null, null, null);
	}
}
