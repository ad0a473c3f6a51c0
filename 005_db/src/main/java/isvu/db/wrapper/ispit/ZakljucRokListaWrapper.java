/*
 * Wraps one row of zakljucRokLista and adds two computed grade-abbreviation columns read by
 * correlated subqueries. When the constraint allows, it joins up to four parents: the studVU row,
 * the written and the oral grade, and the ZakljucRokGlavaWrapper header, which may in turn expand
 * its own parents. The written and oral grades are two aliases over the same grade wrapper, each
 * bound to its own foreign key. The two shorter constructors make this a root wrapper with no
 * child, toolkit or connection.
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

import isvu.db.table.ispit.ZakljucRokListaTable;
import isvu.db.wrapper.basic.OcjenaWrapper;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>zakljucRokLista</b>.
 */
public class ZakljucRokListaWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznVrstaRok;
	public IntegerField sifVU;
	public CharField oznDjelPismeni;
	public SmallintField sifOcjenaPismeni;
	public CharField oznReklam;
	public SmallintField sifOcjenaUsmeni;
	public DateField datumIspit;
	public CharField oznDjelUsmeni;
	public CharField ispitVazi;
	public SmallintField rbrIzlaz;
	public StudVUWrapper studVU;
	public OcjenaWrapper ocjenaP;
	public OcjenaWrapper ocjenaU;
	/**
	 * These are computed columns, not table columns: they are built in the constructor and read
	 * from the ocjena table even when ocjenaP and ocjenaU are not expanded.
	 */
	public CharField kratOcjenaPismeni;
	public CharField kratOcjenaUsmeni;

	public ZakljucRokGlavaWrapper zakljucRokGlava;
	public ZakljucRokListaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ZakljucRokListaTable());
		// Each subquery matches ocjena.sifOcjena against this row's grade code through the
		// --table-- marker. A row whose sifOcjenaPismeni has no match in ocjena therefore yields
		// SQL NULL for kratOcjenaPismeni; the oral pair works the same way.
		kratOcjenaPismeni = new CharField(this, "kratOcjenaPismeni", "", "", 3, 0, true, false);
		kratOcjenaPismeni.setSqlExpressionSubquery("(SELECT ocjena.kratOcjena FROM ocjena WHERE ocjena.sifOcjena = --table--.sifOcjenaPismeni)");
		addWrapperField(kratOcjenaPismeni);
		kratOcjenaUsmeni = new CharField(this, "kratOcjenaUsmeni", "", "", 3, 0, true, false);
		kratOcjenaUsmeni.setSqlExpressionSubquery("(SELECT ocjena.kratOcjena FROM ocjena WHERE ocjena.sifOcjena = --table--.sifOcjenaUsmeni)");
		addWrapperField(kratOcjenaUsmeni);
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkIspitStudVU");
		}
		// ocjenaP and ocjenaU wrap the same table, so their distinct aliases and foreign-key names
		// are what keep the two joins apart.
		if (continueExpand("ocjenaP", constraint)) {
			ocjenaP = new OcjenaWrapper("ocjenaP", this, toolkit, connection, constraint);
			addParentWrapper(ocjenaP, "fkIspitOcjenaPismeni");
		}
		if (continueExpand("ocjenaU", constraint)) {
			ocjenaU = new OcjenaWrapper("ocjenaU", this, toolkit, connection, constraint);
			addParentWrapper(ocjenaU, "fkIspitOcjenaUsmeni");
		}
		// Expanding the header here can cascade further, because ZakljucRokGlavaWrapper receives
		// the same constraint and may build pred and vrstaRok.
		if (continueExpand("zakljucRokGlava", constraint)) {
			zakljucRokGlava = new ZakljucRokGlavaWrapper("zakljucRokGlava", this, toolkit, connection, constraint);
			addParentWrapper(zakljucRokGlava, "fkIspitRok");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the fixed alias "zakljucRokLista" and nulls for child, toolkit and connection, giving a
	 * root wrapper.
	 */
	public ZakljucRokListaWrapper(RowWrapperExpandConstraint constraint) {
		this("zakljucRokLista", null, null, null, constraint);
	}

	public ZakljucRokListaWrapper() {
		this("zakljucRokLista", null, null, null, null);
	}
}
