/*
 * Wraps a row of the ispit table and can attach four parents: two OsobaUstWrapper instances,
 * osobaUstP and osobaUstU, plus rok and studVU, each through its own foreign key. Each parent is
 * built only if continueExpand accepts its alias, with this wrapper as its child and the shared
 * toolkit, connection and constraint.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IspitTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispit</b>.
 */
public class IspitWrapper extends RowWrapper {

	public SmallintField sifOcjenaUsmeni;
	public DateField datumIspit;
	public DateField datumRok;
	public CharField oznDjelUsmeni;
	public IntegerField sifPred;
	public CharField JMBAG;
	public CharField oznVrstaRok;
	public SmallintField sifOcjenaPismeni;
	public SmallintField rbrIzlaz;
	public CharField oznDjelPismeni;
	public CharField ispitVazi;
	public CharField oznReklam;
	public IntegerField sifVU;
	/**
	 * Both fields use the same wrapper class but have distinct aliases and foreign keys,
	 * fkIspitOsobaUstP and fkIspitOsobaUstU. A constraint can therefore allow one and refuse the
	 * other, and each is registered under its own key.
	 */
	public OsobaUstWrapper osobaUstP;
	public OsobaUstWrapper osobaUstU;
	public RokWrapper rok;
	public StudVUWrapper studVU;

	public IspitWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IspitTable());
		// The four checks run independently in this order, and any refused alias leaves its field
		// null.
		if (continueExpand("osobaUstP", constraint)) {
			osobaUstP = new OsobaUstWrapper("osobaUstP", this, toolkit, connection, constraint);
			addParentWrapper(osobaUstP, "fkIspitOsobaUstP");
		}
		if (continueExpand("osobaUstU", constraint)) {
			osobaUstU = new OsobaUstWrapper("osobaUstU", this, toolkit, connection, constraint);
			addParentWrapper(osobaUstU, "fkIspitOsobaUstU");
		}
		if (continueExpand("rok", constraint)) {
			rok = new RokWrapper("rok", this, toolkit, connection, constraint);
			addParentWrapper(rok, "fkIspitRok");
		}
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkIspitStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Both short forms use alias ispit and a null child, toolkit and connection; the no-argument
	 * form also passes a null constraint.
	 */
	public IspitWrapper(RowWrapperExpandConstraint constraint) {
		this("ispit", null, null, null, constraint);
	}

	public IspitWrapper() {
		this("ispit", null, null, null, null);
	}
}
