/*
 * Wraps a praviloRasp row with an optional OrgJedWrapper parent linked through fkPraviloRaspOrgJed
 * and two computed fields. akGodina2 holds the following year and is filled in Java by
 * fillUnboundWrapperFields. opisRbrSemestar is read from the rbrElUstNast table by an SQL
 * subquery. Both fields are registered before the parent, the QBEManager, the references and the
 * default ordering are set up.
 */
package isvu.db.wrapper.raspored;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.raspored.PraviloRaspTable;
import isvu.db.wrapper.basic.OrgJedWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>praviloRasp</b>.
 */
public class PraviloRaspWrapper extends RowWrapper {

	public SmallintField akGodina;
	public IntegerField sifPravilo;
	public IntegerField sifVU;
	public CharField oznElUstNast;
	public SmallintField rbrElUstNast;
	public CharField opisRbrSemestar;
	public SmallintField akGodina2;
	public OrgJedWrapper orgJed;

	public PraviloRaspWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PraviloRaspTable());
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// naziv semestra nije stupac tablice: čita se iz šifrarnika rbrElUstNast
		opisRbrSemestar = new CharField(this, "opisRbrSemestar", "", "", 30, 0, true, false);
		// Matches on both codes of this row, with --table-- marking this wrapper's table. For
		// example, oznElUstNast X with rbrElUstNast 3 reads nazRbrElUstNast from the rbrElUstNast
		// row with oznElUstNast X and rbr 3.
		opisRbrSemestar.setSqlExpressionSubquery("(SELECT nazRbrElUstNast FROM rbrElUstNast WHERE rbrElUstNast.oznElUstNast = "
				+ "--table--.oznElUstNast AND rbrElUstNast.rbr = --table--.rbrElUstNast)");
		addWrapperField(opisRbrSemestar);
		// orgJed stays null when continueExpand rejects its alias, so code reading the parent must
		// check it first.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkPraviloRaspOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public PraviloRaspWrapper(RowWrapperExpandConstraint constraint) {
		this("praviloRasp", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// Both branches write akGodina2: 2015 gives 2016, and a null akGodina gives a null
		// akGodina2.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
