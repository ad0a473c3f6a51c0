package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.ispit.IspitEvidUsmTable;
import isvu.db.wrapper.basic.OsobaUstWrapper;
import isvu.db.wrapper.basic.PredWrapper;
import isvu.db.wrapper.basic.StudRaspUsmeniWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispitEvidUsm</b>.
 */
public class IspitEvidUsmWrapper extends RowWrapper {

	public CharField OcjenaUtils;
	public CharField IspitEvidUsmWrapper;
	public DateField datumRok;
	public IntegerField sifVU;
	public IntegerField sifPred;
	public CharField JMBAG;
	public SmallintField rbrIzlaz;
	public DateField datumIspit;
	public CharField oznDjelUsmeni;
	public SmallintField sifOcjenaUsmeni;
	public CharField kratOcjenaUsmeni;
	public CharField checkRefInt;
	public CharField oznOsobaOsobaUstU;
	public IntegerField sifUstanovaOsobaUstU;
	public CharField oznVrstaRok;
	public PredWrapper pred;
	public StudVUWrapper studVU;
	public OsobaUstWrapper osobaUstU;
	public StudRaspUsmeniWrapper studRaspUsmeni;

	public IspitEvidUsmWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IspitEvidUsmTable());
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkIspitEvidUsmPred");
		}
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkIspitEvidUsmStudVU");
		}
		if (continueExpand("osobaUstU", constraint)) {
			osobaUstU = new OsobaUstWrapper("osobaUstU", this, toolkit, connection, constraint);
			addParentWrapper(osobaUstU, "fkIspitEvidUsmOsobaUstU");
		}
		if (continueExpand("studRaspUsmeni", constraint)) {
			studRaspUsmeni = new StudRaspUsmeniWrapper("studRaspUsmeni", this, toolkit, connection, constraint);
			addParentWrapper(studRaspUsmeni, "fkIspitEvidUsmStudRaspUsmeni");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public IspitEvidUsmWrapper(RowWrapperExpandConstraint constraint) {
		this("ispitEvidUsm", null, null, null, constraint);
	}
}
