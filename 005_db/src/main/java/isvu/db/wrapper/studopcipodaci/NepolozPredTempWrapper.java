/*
 * Wraps a _nepolozPredTemp row and, where the expand constraint agrees, up to six parent rows:
 * pred, smjer, ispit, izbGrupa, statUpPred and upPred. Each is linked through a foreign key named
 * fk_nepolozPredTemp plus the parent name, and each receives this wrapper as its child and the
 * same toolkit, connection and constraint. All parents are created before the query-by-example
 * manager, references and default order are set up.
 */
package isvu.db.wrapper.studopcipodaci;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.studopcipodaci.NepolozPredTempTable;
import isvu.db.wrapper.basic.IspitWrapper;
import isvu.db.wrapper.basic.IzbGrupaWrapper;
import isvu.db.wrapper.basic.PredWrapper;
import isvu.db.wrapper.basic.SmjerWrapper;
import isvu.db.wrapper.basic.StatUpPredWrapper;
import isvu.db.wrapper.basic.UpPredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>_nepolozPredTemp</b>.
 */
public class NepolozPredTempWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField paralelniStudij;
	public SmallintField sifSmjer;
	public IntegerField sifPred;
	public SmallintField sifStatUpPred;
	public SmallintField zadovoljenPreduvjet;
	public IntegerField nepolozenoSati;
	public IntegerField sifIzbGrupa;
	public CharField zaPraviloPrijenos;
	public DateField datumRok;
	public CharField oznVrstaRok;
	public IntegerField sifUpGod;
	public SmallintField rbrKompIzvPred;
	public SmallintField rbrElUstNastSlusa;
	/**
	 * Each of these six parent fields stays null when continueExpand rejects its name,
	 * independently of the others.
	 */
	public PredWrapper pred;
	public SmjerWrapper smjer;
	public IspitWrapper ispit;
	public IzbGrupaWrapper izbGrupa;
	public StatUpPredWrapper statUpPred;
	public UpPredWrapper upPred;

	/**
	 * The string passed to continueExpand equals both the field name and the alias given to the
	 * new parent, so one token names the relation for the constraint and for the parent wrapper.
	 */
	public NepolozPredTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NepolozPredTempTable());
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fk_nepolozPredTempPred");
		}
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fk_nepolozPredTempSmjer");
		}
		if (continueExpand("ispit", constraint)) {
			ispit = new IspitWrapper("ispit", this, toolkit, connection, constraint);
			addParentWrapper(ispit, "fk_nepolozPredTempIspit");
		}
		if (continueExpand("izbGrupa", constraint)) {
			izbGrupa = new IzbGrupaWrapper("izbGrupa", this, toolkit, connection, constraint);
			addParentWrapper(izbGrupa, "fk_nepolozPredTempIzbGrupa");
		}
		// statUpPred is expanded here but has no counterpart in PolozPredTempWrapper, which
		// otherwise checks the same parents in the same order.
		if (continueExpand("statUpPred", constraint)) {
			statUpPred = new StatUpPredWrapper("statUpPred", this, toolkit, connection, constraint);
			addParentWrapper(statUpPred, "fk_nepolozPredTempStatUpPred");
		}
		if (continueExpand("upPred", constraint)) {
			upPred = new UpPredWrapper("upPred", this, toolkit, connection, constraint);
			addParentWrapper(upPred, "fk_nepolozPredTempUpPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root wrapper aliased nepolozPredTemp, created with null child, toolkit and connection.
	 */
	public NepolozPredTempWrapper(RowWrapperExpandConstraint constraint) {
		this("nepolozPredTemp", null, null, null, constraint);
	}
}
