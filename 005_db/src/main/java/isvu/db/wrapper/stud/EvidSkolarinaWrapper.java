/*
 * Extends isvu.db.wrapper.basic.EvidSkolarinaWrapper with one optional VrPlacanjeWrapper parent,
 * linked through fkEvidSkolarinaVrPlacanje. The base constructor runs first with the same
 * arguments, and the extra parent is attached after it.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.VrPlacanjeWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>evidSkolarina</b>.
 */
public class EvidSkolarinaWrapper extends isvu.db.wrapper.basic.EvidSkolarinaWrapper {

	public VrPlacanjeWrapper vrPlacanje;

	public EvidSkolarinaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
		if (continueExpand("vrPlacanje", constraint)) {
			vrPlacanje = new VrPlacanjeWrapper("vrPlacanje", this, toolkit, connection, constraint);
			addParentWrapper(vrPlacanje, "fkEvidSkolarinaVrPlacanje");
		}
		// Called again after the base constructor's own setup, once vrPlacanje has been attached.
		setReferences();
		setDefaultOrderBy();
	}

	public EvidSkolarinaWrapper(RowWrapperExpandConstraint constraint) {
		this("evidSkolarina", null, null, null, constraint);
	}
}
