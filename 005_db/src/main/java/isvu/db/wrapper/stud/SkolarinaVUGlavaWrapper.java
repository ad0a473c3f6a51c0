/*
 * Wraps one tuition header row per institution, direction and year, with a lock flag column. It
 * has a computed akGodina2 and two optional parents: the study direction and the organisational
 * unit. Construction registers akGodina2, then the permitted parents, then the QBE manager,
 * references and default order. fillUnboundWrapperFields keeps akGodina2 equal to akGodina plus
 * one, or null.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.SkolarinaVUGlavaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.SmjerWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>skolarinaVUGlava</b>.
 */
public class SkolarinaVUGlavaWrapper extends RowWrapper {

	public SmallintField akGodina;
	public CharField oznZakljucan;
	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public SmallintField akGodina2;
	public SmjerWrapper smjer;
	public OrgJedWrapper orgJed;

	public SkolarinaVUGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SkolarinaVUGlavaTable());
		// Added before the parents, so the computed field exists regardless of what the constraint
		// allows.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// smjer and orgJed are each checked separately with continueExpand. Skipped ones remain
		// null.
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkSkolarinaVUGlavaSmjer");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkSkolarinaVUGlavaOrgJed");
		}
		// Comes after the optional parents so the QBE manager is built with those that were added.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public SkolarinaVUGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("skolarinaVUGlava", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// For example, akGodina 2020 gives 2021. A null akGodina sets akGodina2 to null through
		// the else branch.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
