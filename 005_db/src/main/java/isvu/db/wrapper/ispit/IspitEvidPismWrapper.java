/*
 * Maps one row of the ispit table for recording the written part of an exam. The constructor sets
 * the table and adds three computed columns that SQL functions fill per row. It then joins each
 * parent row that continueExpand allows through a named foreign key. It finishes by attaching the
 * query-by-example manager, references and default ordering. A parent field that is not expanded
 * stays null. The plain column fields are declared here but never assigned by this class.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IspitTable;
import isvu.db.wrapper.basic.EvidPIspitGlavaWrapper;
import isvu.db.wrapper.basic.OcjenaWrapper;
import isvu.db.wrapper.basic.OsobaUstWrapper;
import isvu.db.wrapper.basic.PredWrapper;
import isvu.db.wrapper.basic.StudRaspPismeniWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispit</b>.
 */
public class IspitEvidPismWrapper extends RowWrapper {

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
	public StudRaspPismeniWrapper studRaspPismeni;
	public StudVUWrapper studVU;
	public OcjenaWrapper ocjenaP;
	public OsobaUstWrapper osobaUstP;
	public PredWrapper pred;
	public EvidPIspitGlavaWrapper evidPIspitGlava;
	public CharField ispitPredPovj;
	public CharField imaOslob;
	public CharField kratOcjenaZaVU;

	public IspitEvidPismWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IspitTable());
		// One-character computed field whose value comes from razlogStudIspitPov, called with the
		// student, course and exam-period date of the current ispit row.
		ispitPredPovj = new CharField(this, "ispitPredPovj", "", "", 1, 0, true, false);
		ispitPredPovj.setSqlExpressionSubquery("razlogStudIspitPov(--table--.JMBAG, --table--.sifPred, --table--.datumRok)");
		addWrapperField(ispitPredPovj);
		imaOslob = new CharField(this, "imaOslob", "", "", 1, 0, true, false);
		// Gives 'D' when getOslobDioIspit returns a non-empty string and 'N' otherwise. Under SQL
		// comparison rules a NULL result also falls through to 'N', so this field always holds D
		// or N.
		imaOslob.setSqlExpressionSubquery("CASE WHEN getOslobDioIspit(--table--.sifPred, --table--.JMBAG, --table--.datumRok) <> '' " +
				"THEN 'D' ELSE 'N' END");
		addWrapperField(imaOslob);
		kratOcjenaZaVU = new CharField(this, "kratOcjenaZaVU", "", "", 5, 0, true, false);
		// Passes the written-grade code and sifVU of the row to vratiLokalnuOcjenu; the field
		// allows up to five characters.
		kratOcjenaZaVU.setSqlExpressionSubquery("vratiLokalnuOcjenu(--table--.sifOcjenaPismeni, --table--.sifVU)");
		addWrapperField(kratOcjenaZaVU);
		// Each parent gets this wrapper as its child and the same toolkit, connection and
		// constraint, so one constraint governs expansion at every level of the tree.
		if (continueExpand("studRaspPismeni", constraint)) {
			studRaspPismeni = new StudRaspPismeniWrapper("studRaspPismeni", this, toolkit, connection, constraint);
			addParentWrapper(studRaspPismeni, "fkIspitStudRaspPismeni");
		}
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkIspitStudVU");
		}
		if (continueExpand("ocjenaP", constraint)) {
			ocjenaP = new OcjenaWrapper("ocjenaP", this, toolkit, connection, constraint);
			addParentWrapper(ocjenaP, "fkIspitOcjenaP");
		}
		if (continueExpand("osobaUstP", constraint)) {
			osobaUstP = new OsobaUstWrapper("osobaUstP", this, toolkit, connection, constraint);
			addParentWrapper(osobaUstP, "fkIspitOsobaUstP");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkIspitPred");
		}
		if (continueExpand("evidPIspitGlava", constraint)) {
			evidPIspitGlava = new EvidPIspitGlavaWrapper("evidPIspitGlava", this, toolkit, connection, constraint);
			addParentWrapper(evidPIspitGlava, "fkIspitEvidPIspitGlava");
		}
		// These three calls come after every computed field and parent wrapper is added, so they
		// run with the complete set in place.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public IspitEvidPismWrapper(RowWrapperExpandConstraint constraint) {
		this("ispitEvidPism", null, null, null, constraint);
	}
}
