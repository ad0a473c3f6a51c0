/*
 * Maps one row of prelazVU and can attach an orgJed parent and a studVU parent through
 * fkPrelazVUOrgJed and fkPrelazVUStudVU. Each parent is built only when continueExpand accepts its
 * alias. It gets this wrapper as child plus the same constraint, so the constraint also limits
 * expansion inside the parent. The QBE manager, references and default order follow once both
 * optional parents are attached.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PrelazVUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>prelazVU</b>.
 */
public class PrelazVUWrapper extends RowWrapper {

	public IntegerField sifVU;
	public IntegerField sifVUPrel;
	public CharField JMBAG;
	public DateField datUpisVUPrel;
	public DateField datumRjesenje;
	public IntegerField genBrojRjesenje;
	public CharField iskoristioNaVUPrel;
	public CharField oznElUstNast;
	public CharField trajeStudij;
	public IntegerField sifUpGod;
	public IntegerField sifVrDodPodPrelazVU;
	public OrgJedWrapper orgJed;

	public StudVUWrapper studVU;
	public PrelazVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PrelazVUTable());
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkPrelazVUOrgJed");
		}
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkPrelazVUStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias "prelazVU", no child wrapper, and no toolkit or connection; only
	 * the expand constraint is supplied.
	 */
	public PrelazVUWrapper(RowWrapperExpandConstraint constraint) {
		this("prelazVU", null, null, null, constraint);
	}
}
