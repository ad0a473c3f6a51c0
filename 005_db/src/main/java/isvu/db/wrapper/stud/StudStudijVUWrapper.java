/*
 * Extends the basic studStudijVU wrapper with six derived fields, each backed by an SQL subquery
 * tied to the current row's JMBAG and sifVU, and for four of them also paralelniStudij. Three read
 * upisGodine for the latest year, the study year within it and the direction name, one sums a
 * database function over all enrolments, and two average passing grades from studOdslPred. Each
 * field is built, given its subquery and registered before setReferences and setDefaultOrderBy run
 * again.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studStudijVU</b>.
 */
public class StudStudijVUWrapper extends isvu.db.wrapper.basic.StudStudijVUWrapper {

	public SmallintField zadnjaAkGodina;
	public SmallintField zadnjaNastGodina;
	public CharField nazSmjer;
	public DecimalField saldoUkStudStudij;
	public DecimalField prosjekOcjenaZaStudij;
	public DecimalField tezinskiProsjekOcjenaZaStudij;

	public StudStudijVUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
		zadnjaAkGodina = new SmallintField(this, "zadnjaAkGodina", "", "", "###0", 4, false, true);
		// Each --table-- marker ties the subquery to the current row's columns; MAX returns the
		// newest enrolled year, or NULL when there is no enrolment for that study.
		zadnjaAkGodina.setSqlExpressionSubquery("(SELECT MAX(upisGodine.akGodina) FROM upisGodine WHERE upisGodine.JMBAG = --table--.JMBAG " +
				"AND upisGodine.sifVU = --table--.sifVU AND upisGodine.paralelniStudij = " +
				"--table--.paralelniStudij)");
		addWrapperField(zadnjaAkGodina);
		zadnjaNastGodina = new SmallintField(this, "zadnjaNastGodina", "", "", "###0", 4, false, true);
		// The inner MAX finds the latest academic year and the outer MAX takes the highest
		// nastGodina within that year only: enrolments 2022 year 1, 2023 year 1 and 2023 year 2
		// give 2.
		zadnjaNastGodina.setSqlExpressionSubquery("(SELECT MAX(upisGodine.nastGodina) FROM upisGodine WHERE upisGodine.JMBAG = " +
				"--table--.JMBAG AND upisGodine.sifVU = --table--.sifVU AND upisGodine.paralelniStudij = " +
				"--table--.paralelniStudij AND upisGodine.akGodina = (SELECT MAX(u.akGodina) FROM " +
				"upisGodine u WHERE u.JMBAG = --table--.JMBAG AND u.sifVU = --table--.sifVU AND " +
				"u.paralelniStudij = --table--.paralelniStudij))");
		addWrapperField(zadnjaNastGodina);
		nazSmjer = new CharField(this, "nazSmjer", "", "", 100, 0, true, false);
		// Joins the latest year's enrolments to upGodSmjer and smjer; MAX keeps the result to one
		// value when that year links several directions, taking the greatest name in the
		// database's ordering.
		nazSmjer.setSqlExpressionSubquery("(SELECT MAX(smjer.nazSmjer) FROM upisGodine, upGodSmjer, smjer WHERE upisGodine.JMBAG = " +
				"--table--.JMBAG AND upisGodine.sifVU = --table--.sifVU AND upisGodine.paralelniStudij = " +
				"--table--.paralelniStudij AND upisGodine.akGodina = (SELECT MAX(u.akGodina) FROM " +
				"upisGodine u WHERE u.JMBAG = --table--.JMBAG AND u.sifVU = --table--.sifVU AND " +
				"u.paralelniStudij = --table--.paralelniStudij) AND upGodSmjer.sifUpGod = " +
				"upisGodine.sifUpGod AND smjer.sifSmjer = upGodSmjer.sifSmjer)");
		addWrapperField(nazSmjer);
		saldoUkStudStudij = new DecimalField(this, "saldoUkStudStudij", "", "", "####0.00", 8, 2, true, true);
		// saldoStudenta is a database function evaluated once per enrolment row and summed over
		// every year of this study; with no enrolment rows SUM gives NULL, not 0.
		saldoUkStudStudij.setSqlExpressionSubquery("(SELECT SUM(saldoStudenta(upisGodine.sifVU, upisGodine.JMBAG, upisGodine.akGodina, " +
				"upisGodine.nastGodina, upisGodine.paralelniStudij)) FROM upisGodine WHERE upisGodine.JMBAG " +
				"= --table--.JMBAG AND upisGodine.sifVU = --table--.sifVU AND upisGodine.paralelniStudij = " +
				"--table--.paralelniStudij)");
		addWrapperField(saldoUkStudStudij);
		prosjekOcjenaZaStudij = new DecimalField(this, "prosjekOcjenaZaStudij", "", "", "####0.00", 8, 2, true, true);
		// Only grades whose ocjena row has oznProlaz = 'D' count, and the average is taken over
		// the sifOcjenaUsmeni values themselves; unlike the fields above, paralelniStudij is not
		// matched.
		prosjekOcjenaZaStudij.setSqlExpressionSubquery("(SELECT AVG(studOdslPred.sifOcjenaUsmeni) FROM studOdslPred, ocjena WHERE " +
				"studOdslPred.JMBAG = --table--.JMBAG AND studOdslPred.sifVU = --table--.sifVU AND " +
				"ocjena.sifOcjena = studOdslPred.sifOcjenaUsmeni AND ocjena.oznProlaz = 'D')");
		addWrapperField(prosjekOcjenaZaStudij);
		tezinskiProsjekOcjenaZaStudij = new DecimalField(this, "tezinskiProsjekOcjenaZaStudij", "", "", "####0.00", 8, 2, true, true);
		// Each passing grade is weighted by the subject's ECTSBod: grade 5 at 6 ECTS and grade 3
		// at 4 ECTS give (30 + 12) / 10 = 4.2, and NULLIF turns a zero ECTS total into a NULL
		// result instead of a division by zero.
		tezinskiProsjekOcjenaZaStudij.setSqlExpressionSubquery("(SELECT SUM(studOdslPred.sifOcjenaUsmeni * pred.ECTSBod) / NULLIF(SUM(pred.ECTSBod), 0) " +
				"FROM studOdslPred, ocjena, pred WHERE studOdslPred.JMBAG = --table--.JMBAG AND " +
				"studOdslPred.sifVU = --table--.sifVU AND pred.sifPred = studOdslPred.sifPred AND " +
				"ocjena.sifOcjena = studOdslPred.sifOcjenaUsmeni AND ocjena.oznProlaz = 'D')");
		addWrapperField(tezinskiProsjekOcjenaZaStudij);
		setReferences();
		setDefaultOrderBy();
	}

	public StudStudijVUWrapper(RowWrapperExpandConstraint constraint) {
		this("studStudijVU", null, null, null, constraint);
	}

	public StudStudijVUWrapper() {
		this("studStudijVU", null, null, null, null);
	}
}
