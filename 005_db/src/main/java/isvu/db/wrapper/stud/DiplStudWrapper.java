/*
 * Extends isvu.db.wrapper.basic.DiplStudWrapper with three more optional parents: two
 * OsobaUstWrapper instances and one JezikWrapper. The base constructor runs first with the same
 * alias, child, toolkit, connection and constraint. The extra parents are then attached, and
 * setReferences and setDefaultOrderBy are called again at the end, after they are in place.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.JezikWrapper;
import isvu.db.wrapper.basic.OsobaUstWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplStud</b>.
 */
public class DiplStudWrapper extends isvu.db.wrapper.basic.DiplStudWrapper {

	public OsobaUstWrapper osobaUst;
	public OsobaUstWrapper osobaUst2;
	public JezikWrapper jezik;

	public DiplStudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
		if (continueExpand("osobaUst", constraint)) {
			osobaUst = new OsobaUstWrapper("osobaUst", this, toolkit, connection, constraint);
			addParentWrapper(osobaUst, "fkDiplStudOsobaUst");
		}
		// Both person parents share the OsobaUstWrapper type and differ only by alias and
		// foreign-key name. They are expanded and attached independently, so either one can be
		// null.
		if (continueExpand("osobaUst2", constraint)) {
			osobaUst2 = new OsobaUstWrapper("osobaUst2", this, toolkit, connection, constraint);
			addParentWrapper(osobaUst2, "fkDiplStudOsobaUst2");
		}
		if (continueExpand("jezik", constraint)) {
			jezik = new JezikWrapper("jezik", this, toolkit, connection, constraint);
			addParentWrapper(jezik, "fkDiplStudJezik");
		}
		// These calls follow the base constructor's own setup and run after the three extra
		// parents are attached.
		setReferences();
		setDefaultOrderBy();
	}

	public DiplStudWrapper(RowWrapperExpandConstraint constraint) {
		this("diplStud", null, null, null, constraint);
	}

	public DiplStudWrapper() {
		this("diplStud", null, null, null, null);
	}
}
