/*
 * Wraps one row of zakljucRokGlava. Depending on the expand constraint, it joins up to two parent
 * rows: the course through pred and the term kind through vrstaRok. The constructor fixes the
 * table and builds each allowed parent wrapper with this object as its child. Only then does it
 * create the QBE manager and finish with setReferences and setDefaultOrderBy.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.TimestampField;

import isvu.db.table.ispit.ZakljucRokGlavaTable;
import isvu.db.wrapper.basic.PredWrapper;
import isvu.db.wrapper.basic.VrstaRokWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>zakljucRokGlava</b>.
 */
public class ZakljucRokGlavaWrapper extends RowWrapper {

	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznVrstaRok;
	public CharField oznPismeni;
	public TimestampField vrijemePrijavaDo;
	public TimestampField vrijemeOdjavaDo;
	public CharField oznZakljuc;
	public CharField objavRezultatPismeni;
	public CharField opisRok;
	/**
	 * Stays null when continueExpand rejects the alias "pred" for the given constraint, so code
	 * reading it must check first. The same holds for vrstaRok.
	 */
	public PredWrapper pred;
	public VrstaRokWrapper vrstaRok;

	public ZakljucRokGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZakljucRokGlavaTable());
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkRokPred");
		}
		if (continueExpand("vrstaRok", constraint)) {
			vrstaRok = new VrstaRokWrapper("vrstaRok", this, toolkit, connection, constraint);
			addParentWrapper(vrstaRok, "fkRokVrstaRok");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
