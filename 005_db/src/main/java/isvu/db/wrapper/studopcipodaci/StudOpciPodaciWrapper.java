/*
 * Wraps one row of vStudOpciPodaci and adds two fields the table does not define. naziviSmjerova
 * is computed by SQL. akGodina2 is filled in Java by fillUnboundWrapperFields from the academic
 * year of the optionally expanded upisGodine parent. Both extra fields are registered with
 * addWrapperField before the parent is expanded and before the QBE manager and references are
 * built. As a result, fillUnboundWrapperFields works only when the upisGodine expansion was
 * allowed by the constraint.
 */
package isvu.db.wrapper.studopcipodaci;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.studopcipodaci.StudOpciPodaciTable;
import isvu.db.wrapper.basic.UpisGodineWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>vStudOpciPodaci</b>.
 */
public class StudOpciPodaciWrapper extends RowWrapper {

	public IntegerField sifUpGod;
	public SmallintField akGodina2;
	public UpisGodineWrapper upisGodine;
	public CharField naziviSmjerova;

	public StudOpciPodaciWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudOpciPodaciTable());
		// akGodina2 is created with this wrapper as owner and has no SQL expression; it gets its
		// value only from fillUnboundWrapperFields.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		naziviSmjerova = new CharField(this, "naziviSmjerova", "", "", 100, 0, true, false);
		// Correlated subquery: for the row's sifUpGod, it joins upGodSmjer to smjer and takes
		// MAX(nazSmjer). With two linked rows, the single name that sorts highest is returned;
		// with none, MAX gives NULL.
		naziviSmjerova.setSqlExpressionSubquery("(SELECT MAX(smjer.nazSmjer) FROM upGodSmjer, smjer WHERE upGodSmjer.sifUpGod = " +
				"--table--.sifUpGod AND smjer.sifSmjer = upGodSmjer.sifSmjer)");
		addWrapperField(naziviSmjerova);
		// The parent is built only if the constraint allows "upisGodine"; otherwise the field
		// stays null. The child link passed in is this wrapper, and the same constraint is handed
		// down so that it also governs deeper expansion.
		if (continueExpand("upisGodine", constraint)) {
			upisGodine = new UpisGodineWrapper("upisGodine", this, toolkit, connection, constraint);
			addParentWrapper(upisGodine, "fkStudOpciPodaciUpGod");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor using the alias "studOpciPodaci".
	 */
	public StudOpciPodaciWrapper(RowWrapperExpandConstraint constraint) {
		this("studOpciPodaci", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// Reads upisGodine directly, so a wrapper built without that expansion throws
		// NullPointerException here. A null academic year yields a null akGodina2 rather than 1.
		if (!upisGodine.akGodina.isNull()) {
			akGodina2.setValue(upisGodine.akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
