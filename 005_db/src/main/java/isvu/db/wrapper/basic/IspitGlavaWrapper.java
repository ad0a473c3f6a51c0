/*
 * Wraps a row of the ispitGlava table and can attach up to three parents, rok, orgJed and pred,
 * each through its own foreign key name. Each parent is built only if continueExpand accepts its
 * alias, and it receives this wrapper as its child along with the shared toolkit, connection and
 * constraint, so the constraint also limits expansion beyond those parents.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.IspitGlavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispitGlava</b>.
 */
public class IspitGlavaWrapper extends RowWrapper {

	public DateField datumRok;
	public IntegerField sifPred;
	public CharField oznVrstaRok;
	public IntegerField sifVU;
	public RokWrapper rok;
	public OrgJedWrapper orgJed;
	public PredWrapper pred;

	public IspitGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IspitGlavaTable());
		// The three checks are independent: any refused alias leaves its field null while the
		// others may still be built.
		if (continueExpand("rok", constraint)) {
			rok = new RokWrapper("rok", this, toolkit, connection, constraint);
			addParentWrapper(rok, "fkIspitGlavaRok");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkIspitGlavaOrgJed");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkIspitGlavaPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form: alias ispitGlava, with no child, toolkit or connection.
	 */
	public IspitGlavaWrapper(RowWrapperExpandConstraint constraint) {
		this("ispitGlava", null, null, null, constraint);
	}
}
