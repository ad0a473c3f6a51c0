/*
 * Wraps one row of ispisTituleParam, keyed with sifVU and svrha, and optionally joins the
 * organisational unit through fkIspisTituleParamOrgJed. Most columns come in parallel groups named
 * after zvanje, akStup and strucniNaziv, with the prefixes poz, zarez, jeKrat and neIspis. The
 * constructor follows the usual order: table, optional parent, QBE manager, references, default
 * order.
 */
package isvu.db.wrapper.koordinator;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.koordinator.IspisTituleParamTable;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispisTituleParam</b>.
 */
public class IspisTituleParamWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField svrha;
	public CharField inicijali;
	public SmallintField pozZvanje;
	public SmallintField pozAkStup;
	public SmallintField pozStrucniNaziv;
	public CharField zarezZvanje;
	public CharField zarezAkStup;
	public CharField zarezStrucniNaziv;
	public CharField zarezImePrez;
	public CharField pocVelikoSlovo;
	public CharField jeKratZvanje;
	public CharField jeKratAkStup;
	public CharField jeKratStrucniNaziv;
	public CharField razmak;
	public SmallintField neIspisZvanje;
	public SmallintField neIspisAkStup;
	public SmallintField neIspisStrucniNaziv;
	public SmallintField pozZvanjeOstalo;
	/**
	 * Null unless continueExpand accepts "orgJed"; when built, it gets this object as its child
	 * and shares the toolkit, connection and constraint.
	 */
	public OrgJedWrapper orgJed;

	public IspisTituleParamWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IspisTituleParamTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkIspisTituleParamOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
