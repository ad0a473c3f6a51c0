/*
 * Maps one row of predIspitGrupa and can join up to three parent rows, pred, rok and ispitGrupa,
 * each through its own named foreign key. A parent is built only if continueExpand allows its
 * alias under the given constraint. It is passed this wrapper as child and the same constraint, so
 * that constraint also governs how far each parent expands in turn. The QBE manager, references
 * and default order are set after all parents are attached.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.PredIspitGrupaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>predIspitGrupa</b>.
 */
public class PredIspitGrupaWrapper extends RowWrapper {

	public IntegerField sifIspitGrupa;
	public DateField datumRok;
	public CharField oznVrstaRok;
	public IntegerField sifPred;
	public PredWrapper pred;
	public RokWrapper rok;

	public IspitGrupaWrapper ispitGrupa;
	public PredIspitGrupaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PredIspitGrupaTable());
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkPredIspitGrupaPred");
		}
		if (continueExpand("rok", constraint)) {
			rok = new RokWrapper("rok", this, toolkit, connection, constraint);
			addParentWrapper(rok, "fkPredIspitGrupaRok");
		}
		if (continueExpand("ispitGrupa", constraint)) {
			ispitGrupa = new IspitGrupaWrapper("ispitGrupa", this, toolkit, connection, constraint);
			addParentWrapper(ispitGrupa, "fkPredIspitGrupaIspitGrupa");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias "predIspitGrupa", no child wrapper, and null toolkit and
	 * connection; only the constraint comes from the caller.
	 */
	public PredIspitGrupaWrapper(RowWrapperExpandConstraint constraint) {
		this("predIspitGrupa", null, null, null, constraint);
	}
}
