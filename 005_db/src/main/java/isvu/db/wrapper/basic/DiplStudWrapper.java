/*
 * Wraps a row of diplStud, a student's thesis record with date, topic, subject, grade and mentor
 * fields. The constructor adds six computed fields, each filled by a correlated SQL subquery in
 * which --table-- marks where this wrapper's own table is referenced. Four of them read
 * zavrsetakStudijStud, one reads studStudijVU and one reads ocjena. It then attaches the diplRok,
 * topic proposal, studStudijVU and subject rows when the constraint allows. Only after that does
 * it create the query-by-example manager, the references and the default order. Three extra
 * constructors give root forms with or without a constraint, toolkit and connection.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DiplStudTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplStud</b>.
 */
public class DiplStudWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public DateField datumDiplRok;
	public CharField JMBAG;
	public CharField paralelniStudij;
	public CharField oznOsoba;
	public SmallintField rbrTema;
	public IntegerField sifPred;
	public CharField rbrDiplZadatak;
	public DateField datumDiplZadatak;
	public DateField datumDodjelaTema;
	public DateField datumPredajaRad;
	public SmallintField sifOcjenaDiplRad;
	public CharField napomenaDiplRad;
	public CharField oznOsoba2;
	public CharField ulogaOsoba2;
	public CharField oznJezikRad;
	public DiplRokWrapper diplRok;
	public DiplTemaPrijedlogSmjerWrapper diplTemaPrijedlogSmjer;
	public StudStudijVUWrapper studStudijVU;
	public PredZaDiplStudWrapper predZaDiplStud;
	/**
	 * These six fields are computed and are not columns of the table set by setTable; each one is
	 * created, given a subquery and registered in the constructor.
	 */
	public CharField kratOcjenaDiplRadZaVU;
	public DecimalField prosjekOcjenaZaStudij;
	public DateField datZavrsetakStudij;
	public DateField datPravaDo;
	public DecimalField ukOcjenaStudij;
	public SmallintField sifVrDokum;
	public CharField brDokum;

	public DiplStudWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplStudTable());
		// Looks up the short grade text by matching ocjena.sifOcjena to this row's
		// sifOcjenaDiplRad. If no ocjena row matches, the value is NULL.
		kratOcjenaDiplRadZaVU = new CharField(this, "kratOcjenaDiplRadZaVU", "", "", 3, 0, true, false);
		kratOcjenaDiplRadZaVU.setSqlExpressionSubquery("(SELECT ocjena.kratOcjena FROM ocjena WHERE ocjena.sifOcjena = --table--.sifOcjenaDiplRad)");
		addWrapperField(kratOcjenaDiplRadZaVU);
		prosjekOcjenaZaStudij = new DecimalField(this, "prosjekOcjenaZaStudij", "", "", "####0.00", 8, 2, true, true);
		// This is the same average as prosjek in DiplStudIzborGlavaWrapper. It averages passing
		// sifOcjenaUsmeni codes for the row's JMBAG and sifVU; for example, passing codes 3, 4 and
		// 5 give 4.00. paralelniStudij is not part of the match.
		prosjekOcjenaZaStudij.setSqlExpressionSubquery("(SELECT AVG(studOdslPred.sifOcjenaUsmeni) FROM studOdslPred, ocjena WHERE " +
				"studOdslPred.JMBAG = --table--.JMBAG AND studOdslPred.sifVU = --table--.sifVU AND " +
				"ocjena.sifOcjena = studOdslPred.sifOcjenaUsmeni AND ocjena.oznProlaz = 'D')");
		addWrapperField(prosjekOcjenaZaStudij);
		datZavrsetakStudij = new DateField(this, "datZavrsetakStudij", "", "", "dd.MM.yyyy", true);
		// The zavrsetakStudijStud subqueries match on all three of JMBAG, sifVU and
		// paralelniStudij. As scalar subqueries they yield NULL when no row matches, and the
		// database raises an error if more than one row matches.
		datZavrsetakStudij.setSqlExpressionSubquery("(SELECT zavrsetakStudijStud.datZavrsetakStudij FROM zavrsetakStudijStud WHERE " +
				"zavrsetakStudijStud.JMBAG = --table--.JMBAG AND zavrsetakStudijStud.sifVU = " +
				"--table--.sifVU AND zavrsetakStudijStud.paralelniStudij = --table--.paralelniStudij)");
		addWrapperField(datZavrsetakStudij);
		datPravaDo = new DateField(this, "datPravaDo", "", "", "dd.MM.yyyy", true);
		// datPravaDo comes from studStudijVU, not zavrsetakStudijStud, and uses the same
		// three-column match. It is shown in day.month.year form.
		datPravaDo.setSqlExpressionSubquery("(SELECT studStudijVU.datPravaDo FROM studStudijVU WHERE studStudijVU.JMBAG = " +
				"--table--.JMBAG AND studStudijVU.sifVU = --table--.sifVU AND studStudijVU.paralelniStudij " +
				"= --table--.paralelniStudij)");
		addWrapperField(datPravaDo);
		ukOcjenaStudij = new DecimalField(this, "ukOcjenaStudij", "", "", "####0.00", 8, 2, true, true);
		// This uses the same key triple as datZavrsetakStudij, so ukOcjenaStudij, sifVrDokum and
		// brDokum all come from the same zavrsetakStudijStud row.
		ukOcjenaStudij.setSqlExpressionSubquery("(SELECT zavrsetakStudijStud.ukOcjenaStudij FROM zavrsetakStudijStud WHERE " +
				"zavrsetakStudijStud.JMBAG = --table--.JMBAG AND zavrsetakStudijStud.sifVU = " +
				"--table--.sifVU AND zavrsetakStudijStud.paralelniStudij = --table--.paralelniStudij)");
		addWrapperField(ukOcjenaStudij);
		sifVrDokum = new SmallintField(this, "sifVrDokum", "", "", "###0", 4, false, true);
		sifVrDokum.setSqlExpressionSubquery("(SELECT zavrsetakStudijStud.sifVrDokum FROM zavrsetakStudijStud WHERE " +
				"zavrsetakStudijStud.JMBAG = --table--.JMBAG AND zavrsetakStudijStud.sifVU = " +
				"--table--.sifVU AND zavrsetakStudijStud.paralelniStudij = --table--.paralelniStudij)");
		addWrapperField(sifVrDokum);
		brDokum = new CharField(this, "brDokum", "", "", 50, 0, true, false);
		brDokum.setSqlExpressionSubquery("(SELECT zavrsetakStudijStud.brDokum FROM zavrsetakStudijStud WHERE " +
				"zavrsetakStudijStud.JMBAG = --table--.JMBAG AND zavrsetakStudijStud.sifVU = " +
				"--table--.sifVU AND zavrsetakStudijStud.paralelniStudij = --table--.paralelniStudij)");
		addWrapperField(brDokum);
		// Each parent is built only if its alias passes continueExpand. It receives this wrapper
		// as its child and the same constraint, so DiplRokWrapper can in turn expand its own
		// smjer.
		if (continueExpand("diplRok", constraint)) {
			diplRok = new DiplRokWrapper("diplRok", this, toolkit, connection, constraint);
			addParentWrapper(diplRok, "fkDiplStudDiplRok");
		}
		if (continueExpand("diplTemaPrijedlogSmjer", constraint)) {
			diplTemaPrijedlogSmjer = new DiplTemaPrijedlogSmjerWrapper("diplTemaPrijedlogSmjer", this, toolkit, connection, constraint);
			addParentWrapper(diplTemaPrijedlogSmjer, "fkDiplStudDiplTemaPrijedlogSmjer");
		}
		if (continueExpand("studStudijVU", constraint)) {
			studStudijVU = new StudStudijVUWrapper("studStudijVU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVU, "fkDiplStudStudStudijVU");
		}
		// The alias predZaDiplStud is registered under the key name fkDiplStudPred, so the alias
		// and the key name do not match here.
		if (continueExpand("predZaDiplStud", constraint)) {
			predZaDiplStud = new PredZaDiplStudWrapper("predZaDiplStud", this, toolkit, connection, constraint);
			addParentWrapper(predZaDiplStud, "fkDiplStudPred");
		}
		// Created after both the computed fields and the parents have been registered.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public DiplStudWrapper(RowWrapperExpandConstraint constraint) {
		this("diplStud", null, null, null, constraint);
	}

	/**
	 * Passes a null constraint, so which parents are built depends on how continueExpand treats
	 * null.
	 */
	public DiplStudWrapper() {
		this("diplStud", null, null, null, null);
	}

	/**
	 * Root form that does set a toolkit and connection; the alias is fixed to diplStud.
	 */
	public DiplStudWrapper(DatabaseToolkit toolkit, Connection connection, RowWrapperExpandConstraint constraint) {
		this("diplStud", null, toolkit, connection, constraint);
	}
}
