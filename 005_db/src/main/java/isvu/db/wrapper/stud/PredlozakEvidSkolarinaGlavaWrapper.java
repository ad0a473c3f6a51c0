/*
 * Maps one row of predlozakEvidSkolarinaGlava, optionally joined to an OrgJedWrapper parent by
 * fkPredlozakEvidSkolarinaGlavaOrgJed. It also adds akGodina2, a field that is not part of the
 * table description. The constructor registers akGodina2 right after setTable, and
 * fillUnboundWrapperFields later derives its value from akGodina.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.PredlozakEvidSkolarinaGlavaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>predlozakEvidSkolarinaGlava</b>.
 */
public class PredlozakEvidSkolarinaGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField akGodina;
	public SmallintField akGodina2;
	public OrgJedWrapper orgJed;

	public PredlozakEvidSkolarinaGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit,
			Connection connection, RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PredlozakEvidSkolarinaGlavaTable());
		// This field has no column of its own here; addWrapperField registers it, and
		// fillUnboundWrapperFields sets its value.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkPredlozakEvidSkolarinaGlavaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Standalone form: the alias is the table name and the context is null.
	 */
	public PredlozakEvidSkolarinaGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("predlozakEvidSkolarinaGlava", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// A null akGodina yields a null akGodina2 rather than 1; for 2019 the result is 2020.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
