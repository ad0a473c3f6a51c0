/*
 * Wraps a row of the izdanaPotvrdaTMP table and adds one derived field, akGodina2, computed from
 * akGodina. The constructor creates and registers akGodina2 before anything else, then may attach
 * five parents, studVU, jezik, orgJed, potvrda and svrhaPotvrde, each through its own foreign key.
 * It finishes with query-by-example, references and default ordering. In this class akGodina2 gets
 * a value only from fillUnboundWrapperFields.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.LongvarcharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IzdanaPotvrdaTMPTable;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>izdanaPotvrdaTMP</b>.
 */
public class IzdanaPotvrdaTMPWrapper extends RowWrapper {

	public IntegerField sifIzdanaPotvrda;
	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public SmallintField akGodina;
	public SmallintField nastGodina;
	public CharField nacinIzvedbe;
	public IntegerField sifPotvrda;
	public IntegerField sifSvrhaPotvrde;
	public CharField oznJezik;
	public CharField ispisNepolozPredmeta;
	public LongvarcharField dopunskiTekst;
	public SmallintField cntPotrosio;
	public SmallintField cntUkupno;
	public SmallintField akGodina2;
	public StudVUWrapper studVU;
	public JezikWrapper jezik;
	public OrgJedWrapper orgJed;
	public PotvrdaWrapper potvrda;
	public SvrhaPotvrdeWrapper svrhaPotvrde;

	public IzdanaPotvrdaTMPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IzdanaPotvrdaTMPTable());
		// akGodina2 is constructed with this wrapper as its owner and registered through
		// addWrapperField. It is therefore already part of the wrapper before the parents and the
		// query-by-example manager are set up.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// Each of the five parents is checked independently, and a refused alias leaves its field
		// null.
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkIzdanaPotvrdaTMPStudVU");
		}
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkIzdanaPotvrdaTMPJezik");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkIzdanaPotvrdaTMPOrgJed");
		}
		if (continueExpand("potvrda", constraint)) {
			potvrda = new PotvrdaWrapper("potvrda", this, toolkit, connection, constraint);
			addParentWrapper(potvrda, "fkIzdanaPotvrdaTMPPotvrda");
		}
		if (continueExpand("svrhaPotvrde", constraint)) {
			svrhaPotvrde = new SvrhaPotvrdeWrapper("svrhaPotvrde", this, toolkit, connection, constraint);
			addParentWrapper(svrhaPotvrde, "fkIzdanaPotvrdaTMPSvrhaPotvrde");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public IzdanaPotvrdaTMPWrapper(RowWrapperExpandConstraint constraint) {
		this("izdanaPotvrdaTMP", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// A null akGodina produces a null akGodina2, so the derived field never keeps a value left
		// over from an earlier call.
		if (!akGodina.isNull()) {
			// For akGodina 2019 this stores 2020. The value is computed at call time, so the
			// method must be called again after akGodina changes.
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
