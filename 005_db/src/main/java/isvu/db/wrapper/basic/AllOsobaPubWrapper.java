/*
 * Wraps one row of the allOsobaPub table and, if continueExpand permits akStup, links an
 * AkStupWrapper parent over the fkAllOsobaAkStup foreign key, alongside the sifAkStup field.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.AllOsobaPubTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>allOsobaPub</b>.
 */
public class AllOsobaPubWrapper extends RowWrapper {

	public CharField oznOsoba;
	public CharField imeOsoba;
	public CharField prezOsoba;
	public SmallintField sifAkStup;
	public IntegerField sifStrucniNaziv;
	public AkStupWrapper akStup;

	public AllOsobaPubWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new AllOsobaPubTable());
		// The parent is built with this wrapper as its child and the same constraint, then
		// registered before setQBEManager, references and default ordering run.
		if (continueExpand("akStup", constraint)) {
			akStup = new AkStupWrapper("akStup", this, toolkit, connection, constraint);
			addParentWrapper(akStup, "fkAllOsobaAkStup");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
