/*
 * Wraps one row of the orgJed table on top of RowWrapperML rather than RowWrapper. The constructor
 * may attach a type wrapper, a place wrapper and three OrgJedWrapper parents (gen, mat, nad) that
 * refer back to the same table. A guard stops that self-reference from recursing without end.
 * Query-by-example, references and ordering follow all the parents.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.OrgJedTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>orgJed</b>.
 */
public class OrgJedWrapper extends RowWrapperML {

	public IntegerField sifOrgJed;
	public CharField kratOrgJed;
	public SmallintField sifVrOrgJed;
	public IntegerField sifNadOrgJed;
	public IntegerField sifGenOrgJed;
	public IntegerField sifMatOrgJed;
	public CharField telOrgJed;
	public CharField faksOrgJed;
	public CharField emailOrgJed;
	public CharField urlOrgJed;
	public CharField oznDrzava;
	public CharField postOzn;
	public CharField ulicaBr;
	public CharField AAIdc;
	public CharField AAIDNSDomena;
	public CharField nazOrgJed;
	public VrOrgJedWrapper vrOrgJed;
	/**
	 * Like matOrgJed and nadOrgJed, this is a separate OrgJedWrapper instance with its own alias
	 * and foreign key, even though all three wrap the same table.
	 */
	public OrgJedWrapper genOrgJed;
	public MjestoWrapper mjesto;
	public OrgJedWrapper matOrgJed;
	public OrgJedWrapper nadOrgJed;

	public OrgJedWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OrgJedTable());
		if (continueExpand("vrOrgJed", constraint)) {
			vrOrgJed = new VrOrgJedWrapper("vrOrgJed", this, toolkit, connection, constraint);
			addParentWrapper(vrOrgJed, "fkOrgJedVrOrgJed");
		}
		// An OrgJedWrapper created here gets this wrapper as its child, so inside it the
		// instanceof check is true and it builds no gen, mat or nad parent of its own. Example: a
		// root with null child expands genOrgJed, and that genOrgJed stops, which limits
		// self-expansion to one level. vrOrgJed and mjesto are still expanded at that level if the
		// constraint allows.
		if (continueExpand("genOrgJed", constraint) && !(childWrapper instanceof OrgJedWrapper)) {
			genOrgJed = new OrgJedWrapper("genOrgJed", this, toolkit, connection, constraint);
			addParentWrapper(genOrgJed, "fkOrgJedGenOrgJed");
		}
		if (continueExpand("mjesto", constraint)) {
			mjesto = new MjestoWrapper("mjesto", this, toolkit, connection, constraint);
			addParentWrapper(mjesto, "fkOrgJedMjesto");
		}
		// The same one-level guard applies here. When the child is a different wrapper type, such
		// as ParamPotvrdaWrapper or PotvrdaVUWrapper, the check is false and this parent can still
		// be expanded.
		if (continueExpand("matOrgJed", constraint) && !(childWrapper instanceof OrgJedWrapper)) {
			matOrgJed = new OrgJedWrapper("matOrgJed", this, toolkit, connection, constraint);
			addParentWrapper(matOrgJed, "fkOrgJedMatOrgJed");
		}
		if (continueExpand("nadOrgJed", constraint) && !(childWrapper instanceof OrgJedWrapper)) {
			nadOrgJed = new OrgJedWrapper("nadOrgJed", this, toolkit, connection, constraint);
			addParentWrapper(nadOrgJed, "fkOrgJedNadOrgJed");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public OrgJedWrapper(RowWrapperExpandConstraint constraint) {
		this("orgJed", null, null, null, constraint);
	}

	/**
	 * Passes a null constraint; how continueExpand treats null decides which parents this form
	 * builds.
	 */
	public OrgJedWrapper() {
		this("orgJed", null, null, null, null);
	}
}
