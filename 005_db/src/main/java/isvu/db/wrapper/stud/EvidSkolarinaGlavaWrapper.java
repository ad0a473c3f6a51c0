/*
 * Wraps an evidSkolarinaGlava row with an optional StudVUWrapper parent linked through
 * fkEvidSkolarinaGlavaStudVU, plus an unbound akGodina2 field. fillUnboundWrapperFields sets
 * akGodina2 to the year after akGodina. The field is created and registered right after setTable,
 * before the parent is expanded and before the QBEManager, references and default ordering are set
 * up.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.EvidSkolarinaGlavaTable;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>evidSkolarinaGlava</b>.
 */
public class EvidSkolarinaGlavaWrapper extends RowWrapper {

	public CharField JMBAG;
	public SmallintField akGodina;
	public IntegerField sifVU;
	public SmallintField nastGodina;
	public CharField paralelniStudij;
	public CharField dugovanjeGodStudij;
	public CharField potrazivanjeGodStudij;
	public DecimalField saldo;
	public DecimalField saldoNaDan;
	public DecimalField iznosSkolarinaVU;
	public CharField promjenaSkolarinaRjesGodStudij;
	public IntegerField sifUpGod;
	public SmallintField akGodina2;
	public StudVUWrapper studVU;

	public EvidSkolarinaGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new EvidSkolarinaGlavaTable());
		// akGodina2 has no table column behind it, so its value exists only after
		// fillUnboundWrapperFields runs. It is registered before setReferences so that it is
		// already part of the wrapper when references are set up.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// studVU stays null when continueExpand rejects its alias, so callers must check it before
		// reading the parent.
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkEvidSkolarinaGlavaStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public EvidSkolarinaGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("evidSkolarinaGlava", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// Both branches write akGodina2, so after each call it matches the current akGodina: 2020
		// gives 2021, and a null year gives null.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
