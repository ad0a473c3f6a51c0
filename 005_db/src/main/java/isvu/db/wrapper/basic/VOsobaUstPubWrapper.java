/*
 * Describes one row of the vOsobaUstPub table and adds two computed columns, first and last name,
 * fetched from vOsobaPub by matching oznOsoba. The constructor sets database access, child link
 * and table, then creates and registers the two subquery fields, and only then builds the
 * QBEManager, references and default ordering, so those later steps run with both fields already
 * registered.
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

import isvu.db.table.basic.VOsobaUstPubTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>vOsobaUstPub</b>.
 */
public class VOsobaUstPubWrapper extends RowWrapper {

	public CharField oznOsoba;
	public IntegerField sifUstanova;
	public IntegerField sifOrgJed;
	public CharField statOsobaUst;
	public CharField aktivna;
	public DateField datVrijediDo;
	public SmallintField sifZvanje;
	public CharField telOsobaUst;
	public CharField emailOsobaUst;
	public CharField emailOsoba;
	public CharField urlOsobaUst;
	public CharField sviPredmeti;
	public CharField sviMentori;
	public CharField sviPredmetiPDS;
	public CharField AAIkorisnickaOznaka;
	public CharField AAIuid;
	public CharField oznDrzava;
	public CharField postOzn;
	public CharField ulicaBr;
	public CharField imeOsoba;
	public CharField prezOsoba;

	public VOsobaUstPubWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new VOsobaUstPubTable());
		// Each name field gets a correlated subquery as its SQL expression; the --table-- token
		// marks the outer row's table in the match on oznOsoba. As a scalar subquery it must
		// return at most one row per oznOsoba.
		imeOsoba = new CharField(this, "imeOsoba", "", "", 40, 0, true, false);
		imeOsoba.setSqlExpressionSubquery("(SELECT vOsobaPub.imeOsoba FROM vOsobaPub WHERE vOsobaPub.oznOsoba = --table--.oznOsoba)");
		addWrapperField(imeOsoba);
		prezOsoba = new CharField(this, "prezOsoba", "", "", 40, 0, true, false);
		prezOsoba.setSqlExpressionSubquery("(SELECT vOsobaPub.prezOsoba FROM vOsobaPub WHERE vOsobaPub.oznOsoba = --table--.oznOsoba)");
		addWrapperField(prezOsoba);
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
