/*
 * Wraps one row of the paramVU table and adds two computed fields that no column backs. The
 * constructor creates and registers those fields after setTable but before the query-by-example
 * manager. fillUnboundWrapperFields then fills them from the loaded year columns. It must run
 * after the column fields hold the row's values, because it reads them at the moment it is called.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.TimestampField;

import isvu.db.table.basic.ParamVUTable;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>paramVU</b>.
 */
public class ParamVUWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField nacPrikOpterec;
	public SmallintField akGodinaNPOd;
	public CharField predImaIstiECTSBod;
	public SmallintField brDanaZaPrijavu;
	public SmallintField brDanaZaOdjavu;
	public TimestampField vrijemePrijavaDo;
	public TimestampField vrijemeOdjavaDo;
	public TimestampField vrijemePrijavaPraznikDo;
	public TimestampField vrijemeOdjavaPraznikDo;
	public CharField oznVrstaOcjena;
	public CharField oznPismeniRok;
	public SmallintField sifVrOrgJedPred;
	public SmallintField sifVrOrgJedReportZavod;
	public CharField trebaSvePotpise;
	public CharField skolarinaKrozISVU;
	public SmallintField skolarinaOd;
	public CharField zabranaStudentNijePlatio;
	public CharField oznTipIndeks;
	public CharField defaultVirtualID;
	public CharField iskljUpisStudomatVU;
	public SmallintField brDanaStudPrava;
	/**
	 * Unlike the column fields, this field and skolarinaOd2 are created in the constructor and
	 * registered through addWrapperField.
	 */
	public SmallintField akGodinaNPOd2;
	public SmallintField skolarinaOd2;

	public ParamVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ParamVUTable());
		// Created after setTable and before the QBEManager, references and ordering, so those
		// later steps run with both extra fields already registered.
		akGodinaNPOd2 = new SmallintField(this, "akGodinaNPOd2", "", "", "###0", 1, false, true);
		addWrapperField(akGodinaNPOd2);
		skolarinaOd2 = new SmallintField(this, "skolarinaOd2", "", "", "###0", 1, false, true);
		addWrapperField(skolarinaOd2);
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public ParamVUWrapper(RowWrapperExpandConstraint constraint) {
		this("paramVU", null, null, null, constraint);
	}

	public ParamVUWrapper() {
		this("paramVU", null, null, null, null);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		if (!akGodinaNPOd.isNull()) {
			akGodinaNPOd2.setValue(akGodinaNPOd.getIntValue() + 1);
		} else {
			akGodinaNPOd2.setNull();
		}
		if (!skolarinaOd.isNull()) {
			skolarinaOd2.setValue(skolarinaOd.getIntValue() + 1);
		} else {
			skolarinaOd2.setNull();
		}
	}
}
