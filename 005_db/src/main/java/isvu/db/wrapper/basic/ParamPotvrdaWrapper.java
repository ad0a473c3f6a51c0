/*
 * Wraps one row of the paramPotvrda table. The constructor may attach a JezikWrapper and an
 * OrgJedWrapper as parents. Because that OrgJedWrapper's child is this wrapper and not another
 * OrgJedWrapper, it keeps the right to expand its gen, mat and nad parents. Query-by-example,
 * references and ordering come after the parents.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.ParamPotvrdaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>paramPotvrda</b>.
 */
public class ParamPotvrdaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField oznJezik;
	public CharField naslovPotpisnika;
	public CharField imePotpisnika;
	public CharField potpisUvijekNaDno;
	public CharField datotekaSaPotpisom;
	public CharField datotekaSaLogom;
	public CharField logoHeight;
	public CharField ispisECTSbodova;
	public CharField ispisNazMjestoUzNazVU;
	public CharField tezinskiProsjekOcjena;
	public CharField prefiksBrojPotvrde;
	public JezikWrapper jezik;
	/**
	 * Null unless "orgJed" was expanded.
	 */
	public OrgJedWrapper orgJed;

	public ParamPotvrdaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ParamPotvrdaTable());
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkParamPotvrdaJezik");
		}
		// Expanding orgJed can pull in OrgJedWrapper's whole parent chain, which makes this the
		// deepest optional branch of this wrapper.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkParamPotvrdaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Passes null for the constraint as well as for child, toolkit and connection.
	 */
	public ParamPotvrdaWrapper() {
		this("paramPotvrda", null, null, null, null);
	}
}
