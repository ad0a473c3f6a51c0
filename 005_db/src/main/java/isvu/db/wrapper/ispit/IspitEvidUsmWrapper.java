/*
 * Maps a row of the ispit table for the oral part of an exam. In place of the written-side parents
 * it uses studRaspUsmeni, ocjenaU and osobaUstU, joined through the matching U foreign keys. The
 * constructor sets the table and adds one computed field. It then attaches each parent that
 * continueExpand allows. Last come the query-by-example manager, references and default ordering.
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
import isvu.db.wrapper.basic.StudRaspUsmeniWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispit</b> za evidenciju usmenog dijela ispita (usmeni blizanac
 * omotača IspitEvidPismWrapper).
 */
public class IspitEvidUsmWrapper extends RowWrapper {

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
	public CharField kratOcjenaUsmeni;
	public StudRaspUsmeniWrapper studRaspUsmeni;
	public StudVUWrapper studVU;
	public OcjenaWrapper ocjenaU;
	public OsobaUstWrapper osobaUstU;
	public PredWrapper pred;
	public EvidPIspitGlavaWrapper evidPIspitGlava;

	public IspitEvidUsmWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IspitTable());
		// kratica ocjene usmenog nije stupac tablice: čita se iz šifrarnika ocjena
		kratOcjenaUsmeni = new CharField(this, "kratOcjenaUsmeni", "", "", 3, 0, true, false);
		// The scalar subquery matches ocjena.sifOcjena against the row's sifOcjenaUsmeni. When
		// sifOcjenaUsmeni is NULL or has no match, the field is NULL. The value is limited to
		// three characters.
		kratOcjenaUsmeni.setSqlExpressionSubquery("(SELECT ocjena.kratOcjena FROM ocjena WHERE ocjena.sifOcjena = --table--.sifOcjenaUsmeni)");
		addWrapperField(kratOcjenaUsmeni);
		// A parent that continueExpand declines is left null, so code reading studRaspUsmeni,
		// studVU, ocjenaU, osobaUstU, pred or evidPIspitGlava has to check for null first.
		if (continueExpand("studRaspUsmeni", constraint)) {
			studRaspUsmeni = new StudRaspUsmeniWrapper("studRaspUsmeni", this, toolkit, connection, constraint);
			addParentWrapper(studRaspUsmeni, "fkIspitStudRaspUsmeni");
		}
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkIspitStudVU");
		}
		if (continueExpand("ocjenaU", constraint)) {
			ocjenaU = new OcjenaWrapper("ocjenaU", this, toolkit, connection, constraint);
			addParentWrapper(ocjenaU, "fkIspitOcjenaU");
		}
		if (continueExpand("osobaUstU", constraint)) {
			osobaUstU = new OsobaUstWrapper("osobaUstU", this, toolkit, connection, constraint);
			addParentWrapper(osobaUstU, "fkIspitOsobaUstU");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkIspitPred");
		}
		if (continueExpand("evidPIspitGlava", constraint)) {
			evidPIspitGlava = new EvidPIspitGlavaWrapper("evidPIspitGlava", this, toolkit, connection, constraint);
			addParentWrapper(evidPIspitGlava, "fkIspitEvidPIspitGlava");
		}
		// Placed after all fields and parents are registered, so these calls see the full
		// structure of the wrapper.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public IspitEvidUsmWrapper(RowWrapperExpandConstraint constraint) {
		// Uses the alias ispitEvidUsm with no child wrapper, toolkit or connection; only the
		// constraint is passed through.
		this("ispitEvidUsm", null, null, null, constraint);
	}
}
