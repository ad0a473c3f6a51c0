/*
 * Extends the basic studAkGod row wrapper with the computed field akGodina2 and with four parent
 * wrappers: stud, orgJed, and two PostignutoObrazovanjeWrapper instances for mother and father.
 * The superclass constructor runs first, and setReferences and setDefaultOrderBy are called again
 * after the additions here. akGodina2 holds a value only once a caller invokes
 * fillUnboundWrapperFields after akGodina is filled.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.PostignutoObrazovanjeWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>studAkGod</b>.
 */
public class StudAkGodWrapper extends isvu.db.wrapper.basic.StudAkGodWrapper {

	public SmallintField akGodina2;
	public StudWrapper stud;
	public OrgJedWrapper orgJed;
	public PostignutoObrazovanjeWrapper postignutoObrazovanjeMajka;
	public PostignutoObrazovanjeWrapper postignutoObrazovanjeOtac;

	public StudAkGodWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
		// Only fillUnboundWrapperFields in this class writes akGodina2, and addWrapperField
		// registers it next to the inherited fields.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		if (continueExpand("stud", constraint)) {
			stud = new StudWrapper("stud", this, toolkit, connection, constraint);
			addParentWrapper(stud, "fkStudAkGodStud");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkStudAkGodOrgJed");
		}
		if (continueExpand("postignutoObrazovanjeMajka", constraint)) {
			// Both education parents share one wrapper type, so only their distinct aliases and
			// foreign key names keep the mother and father joins apart.
			postignutoObrazovanjeMajka = new PostignutoObrazovanjeWrapper("postignutoObrazovanjeMajka", this, toolkit, connection, constraint);
			addParentWrapper(postignutoObrazovanjeMajka, "fkStudAkGodPostignutoObrazovanjeMajka");
		}
		if (continueExpand("postignutoObrazovanjeOtac", constraint)) {
			postignutoObrazovanjeOtac = new PostignutoObrazovanjeWrapper("postignutoObrazovanjeOtac", this, toolkit, connection, constraint);
			addParentWrapper(postignutoObrazovanjeOtac, "fkStudAkGodPostignutoObrazovanjeOtac");
		}
		setReferences();
		setDefaultOrderBy();
	}

	public StudAkGodWrapper(RowWrapperExpandConstraint constraint) {
		this("studAkGod", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// akGodina is inherited from the superclass, and a null year yields a null akGodina2, so
		// the +1 is applied only to a present value.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
