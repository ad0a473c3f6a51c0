/*
 * Wraps a row of ogranIstovNastPred, tying a constraint code to a subject, delivery, component,
 * teaching type, academic year and ordinal. The constructor binds toolkit, connection, child and
 * table, then tries to nest pred, vrNast and ogranIstovNast in that order. Each is built only if
 * continueExpand accepts its name, and each is registered under a distinct foreign-key name. The
 * QBEManager, references and default order are set last.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.OgranIstovNastPredTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ogranIstovNastPred</b>.
 */
public class OgranIstovNastPredWrapper extends RowWrapper {

	public IntegerField sifOgran;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public CharField oznVrNast;
	public SmallintField akGodina;
	public SmallintField rbrElUstNast;
	public PredWrapper pred;
	public VrNastWrapper vrNast;

	/**
	 * Fully qualified because this wrapper type comes from the raspored package rather than this
	 * one. Like pred and vrNast, it stays null when its expansion is refused.
	 */
	public isvu.db.wrapper.raspored.OgranIstovNastWrapper ogranIstovNast;
	public OgranIstovNastPredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new OgranIstovNastPredTable());
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkOgranIstovNastPredPred");
		}
		if (continueExpand("vrNast", constraint)) {
			vrNast = new VrNastWrapper("vrNast", this, toolkit, connection, constraint);
			addParentWrapper(vrNast, "fkOgranIstovNastPredVrNast");
		}
		if (continueExpand("ogranIstovNast", constraint)) {
			ogranIstovNast = new isvu.db.wrapper.raspored.OgranIstovNastWrapper("ogranIstovNast", this, toolkit, connection, constraint);
			addParentWrapper(ogranIstovNast, "fkOgranIstovNastPredOgranIstovNast");
		}
		// Runs after every permitted parent wrapper has been added, so the manager is handed a
		// wrapper whose table and parents are already in place.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
