/*
 * Presents rows of the ispit table under the alias naknEvid1. It adds a computed kratOcjenaUsmeni
 * column and the optional parents naknEvidGlava, osobaUstU and pred. The computed field is
 * registered right after setTable and before any parent. All parents are attached before the
 * QBEManager, references and default ordering are set up.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.IspitTable;
import isvu.db.wrapper.basic.OsobaUstWrapper;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispit</b>.
 */
public class NaknEvid1Wrapper extends RowWrapper {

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
	public NaknEvidGlavaWrapper naknEvidGlava;
	public OsobaUstWrapper osobaUstU;
	public PredWrapper pred;
	public CharField kratOcjenaUsmeni;

	public NaknEvid1Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IspitTable());
		// Not a column of ispit: its value comes from the subquery below, which looks up
		// ocjena.kratOcjena for this row's sifOcjenaUsmeni through the --table-- marker. A null or
		// unmatched grade gives a null result, as a scalar subquery with no row yields NULL.
		kratOcjenaUsmeni = new CharField(this, "kratOcjenaUsmeni", "", "", 3, 0, true, false);
		kratOcjenaUsmeni.setSqlExpressionSubquery("(SELECT ocjena.kratOcjena FROM ocjena WHERE ocjena.sifOcjena = --table--.sifOcjenaUsmeni)");
		addWrapperField(kratOcjenaUsmeni);
		// NaknEvidGlavaWrapper has no one-argument constructor, so here it exists only as a
		// parent, built with this wrapper as its child.
		if (continueExpand("naknEvidGlava", constraint)) {
			naknEvidGlava = new NaknEvidGlavaWrapper("naknEvidGlava", this, toolkit, connection, constraint);
			addParentWrapper(naknEvidGlava, "fkIspitNaknEvidGlava");
		}
		if (continueExpand("osobaUstU", constraint)) {
			osobaUstU = new OsobaUstWrapper("osobaUstU", this, toolkit, connection, constraint);
			addParentWrapper(osobaUstU, "fkIspitOsobaUstU");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkIspitPred");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Standalone form: the alias is naknEvid1 even though the table is ispit.
	 */
	public NaknEvid1Wrapper(RowWrapperExpandConstraint constraint) {
		this("naknEvid1", null, null, null, constraint);
	}
}
