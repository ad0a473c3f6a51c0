/*
 * Wraps one row of the ogranPred table. The constructor binds the table, then in a fixed order may
 * attach PredWrapper, VrNastWrapper and PraviloRaspWrapper parents, each only if continueExpand
 * allows its alias. Query-by-example setup, references and default ordering follow the parents.
 * Only the full constructor exists, so every caller supplies alias, child, toolkit and connection.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.OgranPredTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ogranPred</b>.
 */
public class OgranPredWrapper extends RowWrapper {

	public IntegerField sifPravilo;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public CharField oznVrNast;
	public SmallintField akGodina;
	public SmallintField rbrElUstNast;
	public CharField oznElUstNast;
	public PredWrapper pred;
	public VrNastWrapper vrNast;

	/**
	 * Null unless the constraint admitted "praviloRasp".
	 */
	public isvu.db.wrapper.raspored.PraviloRaspWrapper praviloRasp;
	public OgranPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OgranPredTable());
		// Each parent gets this wrapper as its child and the same toolkit, connection and
		// constraint, so one constraint governs expansion at every level of the tree built from
		// here.
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkOgranPredPred");
		}
		if (continueExpand("vrNast", constraint)) {
			vrNast = new VrNastWrapper("vrNast", this, toolkit, connection, constraint);
			addParentWrapper(vrNast, "fkOgranPredVrNast");
		}
		if (continueExpand("praviloRasp", constraint)) {
			praviloRasp = new isvu.db.wrapper.raspored.PraviloRaspWrapper("praviloRasp", this, toolkit, connection, constraint);
			addParentWrapper(praviloRasp, "fkOgranPredPraviloRasp");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
