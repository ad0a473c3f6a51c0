/*
 * Wraps one row of the radnoTijelo table, which defines a working body for an institution with a
 * type, optional study-direction code, validity dates and description. It can expand the
 * working-body type through fkRadnoTijeloVrRadnoTijelo and the direction through
 * fkRadnoTijelosmjer, each only if continueExpand allows the alias. ClanRadnoTijeloWrapper reaches
 * this class as a parent. There are three constructors: full, constraint-only and no-argument.
 */
package isvu.db.wrapper.zavrsetakstudijpds;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.zavrsetakstudijpds.RadnoTijeloTable;
import isvu.db.wrapper.basic.SmjerWrapper;
import isvu.db.wrapper.basic.VrRadnoTijeloVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>radnoTijelo</b>.
 */
public class RadnoTijeloWrapper extends RowWrapper {

	public IntegerField sifRadnoTijelo;
	public IntegerField sifVU;
	public SmallintField sifVrRadnoTijelo;
	public DateField datumOd;
	public SmallintField sifSmjer;
	public CharField opisRadnoTijelo;
	public DateField datumDo;
	/**
	 * Null unless "vrRadnoTijeloVU" expansion is allowed.
	 */
	public VrRadnoTijeloVUWrapper vrRadnoTijeloVU;
	/**
	 * Null unless "smjer" expansion is allowed.
	 */
	public SmjerWrapper smjer;

	public RadnoTijeloWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RadnoTijeloTable());
		// Both parents receive this wrapper as their child and the same constraint, so nested
		// expansion follows the same rules.
		if (continueExpand("vrRadnoTijeloVU", constraint)) {
			vrRadnoTijeloVU = new VrRadnoTijeloVUWrapper("vrRadnoTijeloVU", this, toolkit, connection, constraint);
			addParentWrapper(vrRadnoTijeloVU, "fkRadnoTijeloVrRadnoTijelo");
		}
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkRadnoTijelosmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "radnoTijelo".
	 */
	public RadnoTijeloWrapper(RowWrapperExpandConstraint constraint) {
		this("radnoTijelo", null, null, null, constraint);
	}

	/**
	 * Passes a null constraint, so whether vrRadnoTijeloVU and smjer are built depends on how
	 * continueExpand treats null.
	 */
	public RadnoTijeloWrapper() {
		this("radnoTijelo", null, null, null, null);
	}
}
