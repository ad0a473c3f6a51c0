/*
 * Wraps a row of diplTema and extends RowWrapperML instead of RowWrapper. It adds one field,
 * akGodina2, that has no SQL expression and is set in Java by fillUnboundWrapperFields from
 * akGodina. When the constraint allows, the constructor attaches the referenced osobaUst row, then
 * creates the query-by-example manager, the references and the default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DiplTemaTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>diplTema</b>.
 */
public class DiplTemaWrapper extends RowWrapperML {

	public IntegerField sifVU;
	public SmallintField akGodina;
	public CharField oznOsoba;
	public SmallintField rbrTema;
	public DateField datumOdobrTema;
	public CharField naslovTema;
	public CharField opisTema;
	public CharField vrTema;
	public IntegerField sifUstanovaOsobaUst;
	/**
	 * Holds the year that follows akGodina. No subquery is attached, so only
	 * fillUnboundWrapperFields gives it a value.
	 */
	public SmallintField akGodina2;
	public OsobaUstWrapper osobaUst;

	public DiplTemaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplTemaTable());
		// This is registered before the parent and the query-by-example manager are set up, as is
		// done for computed fields in the other wrappers.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// osobaUst stays null when its alias is rejected by continueExpand.
		if (continueExpand("osobaUst", constraint)) {
			osobaUst = new OsobaUstWrapper("osobaUst", this, toolkit, connection, constraint);
			addParentWrapper(osobaUst, "fkDiplTemaOsobaUst");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public DiplTemaWrapper(RowWrapperExpandConstraint constraint) {
		this("diplTema", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// Both branches write akGodina2, so every call replaces any earlier value. A stored year Y
		// yields Y + 1, and a null akGodina yields null instead of a number.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			// Keeps akGodina2 null whenever akGodina is null, instead of computing from a missing
			// value.
			akGodina2.setNull();
		}
	}
}
