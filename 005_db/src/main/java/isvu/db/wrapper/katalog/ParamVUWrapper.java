/*
 * Extends the basic paramVU wrapper of the same simple name, which is why the superclass is
 * written fully qualified. Its constructor lets the superclass set up the row, then optionally
 * joins the organisational unit and two organisational-unit kinds. It calls setReferences and
 * setDefaultOrderBy after these extra parents are attached.
 */
package isvu.db.wrapper.katalog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.VrOrgJedWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>paramVU</b>.
 */
public class ParamVUWrapper extends isvu.db.wrapper.basic.ParamVUWrapper {

	public OrgJedWrapper orgJed;
	public VrOrgJedWrapper vrOrgJedPred;
	public VrOrgJedWrapper vrOrgJedZavod;

	public ParamVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkParamVUOrgJed");
		}
		// vrOrgJedPred and vrOrgJedZavod wrap the same table; their distinct aliases and
		// foreign-key names keep the two joins apart.
		if (continueExpand("vrOrgJedPred", constraint)) {
			vrOrgJedPred = new VrOrgJedWrapper("vrOrgJedPred", this, toolkit, connection, constraint);
			addParentWrapper(vrOrgJedPred, "fkParamVUVrOrgJedPred");
		}
		if (continueExpand("vrOrgJedZavod", constraint)) {
			vrOrgJedZavod = new VrOrgJedWrapper("vrOrgJedZavod", this, toolkit, connection, constraint);
			addParentWrapper(vrOrgJedZavod, "fkParamVUVrOrgJedZavod");
		}
		setReferences();
		setDefaultOrderBy();
	}

	public ParamVUWrapper(RowWrapperExpandConstraint constraint) {
		this("paramVU", null, null, null, constraint);
	}

	public ParamVUWrapper() {
		this("paramVU", null, null, null, null);
	}
}
