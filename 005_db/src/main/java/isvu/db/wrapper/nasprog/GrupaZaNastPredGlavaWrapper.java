/*
 * Wraps a row of grupaZaNastPredGlava, the head over teaching groups for one course delivery in an
 * academic year. It can join the course delivery by year and the organisational unit. It also adds
 * akGodina2, a field with no table column. fillUnboundWrapperFields computes that field from
 * akGodina, so it holds a meaningful value only after that method has run on a row with akGodina
 * loaded.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.GrupaZaNastPredGlavaTable;
import isvu.db.wrapper.basic.KompIzvPredAkGodWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>grupaZaNastPredGlava</b>.
 */
public class GrupaZaNastPredGlavaWrapper extends RowWrapper {

	public SmallintField rbrElUstNast;
	public SmallintField akGodina;
	public SmallintField rbrIzvedba;
	public IntegerField sifPred;
	public SmallintField rbrKompIzvPred;
	public IntegerField sifVU;
	public CharField opisRbrSemestar;
	/**
	 * Not a table column; its value is set only in fillUnboundWrapperFields.
	 */
	public SmallintField akGodina2;
	public KompIzvPredAkGodWrapper kompIzvPredAkGod;
	public OrgJedWrapper orgJed;

	public GrupaZaNastPredGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new GrupaZaNastPredGlavaTable());
		// The computed field is registered through addWrapperField before the parents and QBE
		// manager are built, so it already exists when they are created.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// The delivery parent is attached before the unit parent; each one is optional and leaves
		// its field null when skipped.
		if (continueExpand("kompIzvPredAkGod", constraint)) {
			kompIzvPredAkGod = new KompIzvPredAkGodWrapper("kompIzvPredAkGod", this, toolkit, connection, constraint);
			addParentWrapper(kompIzvPredAkGod, "fkGrupaZaNastPredGlavaKompIzvPredAkGod");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkGrupaZaNastPredGlavaOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias grupaZaNastPredGlava and null child, toolkit and connection.
	 */
	public GrupaZaNastPredGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("grupaZaNastPredGlava", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// The null check comes first, so a row without a year gets a null akGodina2 instead of a
		// failed read.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			// Clearing the field keeps a value from an earlier row from staying in akGodina2 when
			// this row has no year.
			akGodina2.setNull();
		}
	}
}
