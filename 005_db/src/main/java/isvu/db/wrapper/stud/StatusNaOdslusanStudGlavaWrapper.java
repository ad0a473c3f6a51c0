/*
 * Maps one row of the statusNaOdslusanStudGlava table and, depending on the expand constraint,
 * attaches OrgJedWrapper and PredWrapper as parent wrappers linked through named foreign keys. The
 * constructor sets toolkit, connection, child and table first, then the parents, then the QBE
 * manager, references and default ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.StatusNaOdslusanStudGlavaTable;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>statusNaOdslusanStudGlava</b>.
 */
public class StatusNaOdslusanStudGlavaWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField akGodina;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public SmallintField rbrElUstNast;
	public OrgJedWrapper orgJed;
	public PredWrapper pred;

	public StatusNaOdslusanStudGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StatusNaOdslusanStudGlavaTable());
		// Each parent is built with this object as its child and with the same constraint, so the
		// constraint decides how deep the chain of nested wrappers grows.
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkStatusNaOdslusanStudGlavaOrgJed");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkStatusNaOdslusanStudGlavaPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
