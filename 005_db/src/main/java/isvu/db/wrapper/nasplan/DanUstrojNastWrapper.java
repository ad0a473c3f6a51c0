/*
 * Wraps a row of danUstrojNast, a date range with a day type for an institution and academic year.
 * It can join the day type through VrDanWrapper and the day head through DanGeneralnoGlavaWrapper.
 * The parents are created inside the constructor before the QBE manager is built. The manager is
 * therefore constructed with whatever parents the constraint allowed.
 */
package isvu.db.wrapper.nasplan;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasplan.DanUstrojNastTable;
import isvu.db.wrapper.basic.VrDanWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>danUstrojNast</b>.
 */
public class DanUstrojNastWrapper extends RowWrapper {

	public DateField datumOd;
	public IntegerField sifVrDan;
	public IntegerField sifVU;
	public SmallintField akGodina;
	public DateField datumDo;
	public VrDanWrapper vrDan;

	public DanGeneralnoGlavaWrapper danGeneralnoGlava;
	public DanUstrojNastWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DanUstrojNastTable());
		// Each parent is built only if the constraint accepts its name; a skipped parent leaves
		// the field null.
		if (continueExpand("vrDan", constraint)) {
			vrDan = new VrDanWrapper("vrDan", this, toolkit, connection, constraint);
			addParentWrapper(vrDan, "fkDanUstrojNastVrDan");
		}
		if (continueExpand("danGeneralnoGlava", constraint)) {
			danGeneralnoGlava = new DanGeneralnoGlavaWrapper("danGeneralnoGlava", this, toolkit, connection, constraint);
			addParentWrapper(danGeneralnoGlava, "fkDanUstrojNastDanGeneralnoGlava");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias danUstrojNast. It passes no child wrapper and null toolkit and
	 * connection, which also reach the parents.
	 */
	public DanUstrojNastWrapper(RowWrapperExpandConstraint constraint) {
		this("danUstrojNast", null, null, null, constraint);
	}
}
