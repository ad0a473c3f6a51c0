/*
 * Wraps an upPredIspunjenPredUvjet row together with up to three parent rows, kompIzvPred,
 * izbGrupa and statUpPred, each admitted by continueExpand and attached under its own foreign key
 * name. Parents are built in that order, each given this wrapper as child and the shared toolkit,
 * connection and constraint. The query-by-example manager, references and default order are set
 * only after all three checks.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.UpPredIspunjenPredUvjetTable;
import isvu.db.wrapper.basic.IzbGrupaWrapper;
import isvu.db.wrapper.basic.KompIzvPredWrapper;
import isvu.db.wrapper.basic.StatUpPredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>upPredIspunjenPredUvjet</b>.
 */
public class UpPredIspunjenPredUvjetWrapper extends RowWrapper {

	public SmallintField rbrElUstNastSlusa;
	public CharField nacUpPred;
	public SmallintField rbrKompIzvPred;
	public IntegerField sifIzbGrupa;
	public IntegerField sifPred;
	public SmallintField sifSmjer;
	public IntegerField sifUpGod;
	public IntegerField sifVU;
	public CharField oslPolaganja;
	public SmallintField rbrIzvedba;
	public SmallintField sifStatUpPred;
	public CharField nacinUnosa;
	public CharField upGodSmjer;
	public CharField zaPraviloPrijenos;
	/**
	 * kompIzvPred, izbGrupa and statUpPred stay null for any relation the constraint declined. A
	 * non-null field means the matching foreign key was registered with addParentWrapper.
	 */
	public KompIzvPredWrapper kompIzvPred;
	public IzbGrupaWrapper izbGrupa;
	public StatUpPredWrapper statUpPred;

	/**
	 * The same constraint goes to every parent, so one constraint object limits expansion for this
	 * wrapper and those above it. Each foreign key name is fkUpPredIspunjenPredUvjet followed by
	 * the parent's name.
	 */
	public UpPredIspunjenPredUvjetWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UpPredIspunjenPredUvjetTable());
		if (continueExpand("kompIzvPred", constraint)) {
			kompIzvPred = new KompIzvPredWrapper("kompIzvPred", this, toolkit, connection, constraint);
			addParentWrapper(kompIzvPred, "fkUpPredIspunjenPredUvjetKompIzvPred");
		}
		if (continueExpand("izbGrupa", constraint)) {
			izbGrupa = new IzbGrupaWrapper("izbGrupa", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupa, "fkUpPredIspunjenPredUvjetIzbGrupa");
		}
		if (continueExpand("statUpPred", constraint)) {
			statUpPred = new StatUpPredWrapper("statUpPred", this, toolkit, connection, constraint);
			addParentWrapper(statUpPred, "fkUpPredIspunjenPredUvjetStatUpPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Entry point for a standalone wrapper aliased upPredIspunjenPredUvjet, with child, toolkit
	 * and connection all null.
	 */
	public UpPredIspunjenPredUvjetWrapper(RowWrapperExpandConstraint constraint) {
		this("upPredIspunjenPredUvjet", null, null, null, constraint);
	}
}
