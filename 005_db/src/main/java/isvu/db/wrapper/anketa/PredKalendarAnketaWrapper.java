/*
 * Wraps one row of the predKalendarAnketa table and adds three computed integer columns filled by
 * SQL subqueries that count students for the row's survey and course execution. Three public
 * static flags, shared by every instance, decide whether each column gets its subquery or the
 * literal NULL; handleCustomWrapperFields applies them, and the constructor calls it once before
 * the query manager is built. A flag change therefore reaches wrappers created afterwards, or an
 * existing one only after handleCustomWrapperFields is called again.
 */
package isvu.db.wrapper.anketa;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.anketa.PredKalendarAnketaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>predKalendarAnketa</b>.
 */
public class PredKalendarAnketaWrapper extends RowWrapper {

	public IntegerField sifPred;
	public IntegerField sifAnketa;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public SmallintField akGodina;
	public SmallintField rbrELUstNast;
	public IntegerField sifVU;
	public CharField oznElUstNast;
	public IntegerField ukupnoUpisaloKIPZaAnketa;
	public IntegerField brStudMozePristupitiAnketa;
	public IntegerField brStudPristupioAnketa;

	/**
	 * Off by default, like the other two flags, so a new wrapper reads all three computed columns
	 * as NULL unless a flag is set first.
	 */
	public static boolean PRIKAZI_UKUPNOUPISALOKIPZAANKETA = false;
	/**
	 * Counts distinct JMBAG values in upisGodine joined to upPred on sifUpGod, for the outer row's
	 * sifVU, akGodina, sifPred, rbrIzvedba and rbrKompIzvPred; DISTINCT means a student with two
	 * matching upPred rows is counted once. Each --table-- token marks a column of the outer row.
	 */
	private static final String SQL_UKUPNO_UPISALO_K_I_P_ZA_ANKETA = "(SELECT COUNT(DISTINCT upisGodine.JMBAG) FROM upPred, upisGodine WHERE upPred.sifUpGod = " +
			"upisGodine.sifUpGod AND upisGodine.sifVU = --table--.sifVU AND upisGodine.akGodina = " +
			"--table--.akGodina AND upPred.sifPred = --table--.sifPred AND upPred.rbrIzvedba = " +
			"--table--.rbrIzvedba AND upPred.rbrKompIzvPred = --table--.rbrKompIzvPred)";
	public static boolean PRIKAZI_BRSTUDMOZEPRISTUPITIANKETA = false;
	/**
	 * Same count as the previous subquery plus an EXISTS filter on studZaAnketa for the row's
	 * survey and calendar element, so it can never exceed it: with two enrolled students of whom
	 * one is listed in studZaAnketa, the first gives 2 and this gives 1.
	 */
	private static final String SQL_BR_STUD_MOZE_PRISTUPITI_ANKETA = "(SELECT COUNT(DISTINCT upisGodine.JMBAG) FROM upPred, upisGodine WHERE upPred.sifUpGod = " +
			"upisGodine.sifUpGod AND upisGodine.sifVU = --table--.sifVU AND upisGodine.akGodina = " +
			"--table--.akGodina AND upPred.sifPred = --table--.sifPred AND upPred.rbrIzvedba = " +
			"--table--.rbrIzvedba AND upPred.rbrKompIzvPred = --table--.rbrKompIzvPred AND EXISTS " +
			"(SELECT * FROM studZaAnketa WHERE studZaAnketa.JMBAG = upisGodine.JMBAG AND " +
			"studZaAnketa.sifAnketa = --table--.sifAnketa AND studZaAnketa.akGodina = " +
			"--table--.akGodina AND studZaAnketa.oznElUstNast = --table--.oznElUstNast AND " +
			"studZaAnketa.rbrElUstNast = --table--.rbrElUstNast))";
	public static boolean PRIKAZI_BRSTUDPRISTUPIOANKETA = false;
	/**
	 * Counts all matching pristupnikPredAnAnketa rows with COUNT(*), not distinct students,
	 * matched on eight columns of the outer row.
	 */
	private static final String SQL_BR_STUD_PRISTUPIO_ANKETA = "(SELECT COUNT(*) FROM pristupnikPredAnAnketa WHERE pristupnikPredAnAnketa.sifAnketa = " +
			"--table--.sifAnketa AND pristupnikPredAnAnketa.sifVU = --table--.sifVU AND " +
			"pristupnikPredAnAnketa.akGodina = --table--.akGodina AND " +
			"pristupnikPredAnAnketa.oznElUstNast = --table--.oznElUstNast AND " +
			"pristupnikPredAnAnketa.rbrElUstNast = --table--.rbrElUstNast AND " +
			"pristupnikPredAnAnketa.sifPred = --table--.sifPred AND pristupnikPredAnAnketa.rbrIzvedba = " +
			"--table--.rbrIzvedba AND pristupnikPredAnAnketa.rbrKompIzvPred = --table--.rbrKompIzvPred)";

	public PredKalendarAnketaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PredKalendarAnketaTable());
		// Each computed field is created and registered with addWrapperField before
		// handleCustomWrapperFields runs, because that method calls a setter on all three fields.
		ukupnoUpisaloKIPZaAnketa = new IntegerField(this, "ukupnoUpisaloKIPZaAnketa", "", "", "#####0", 6, false, true);
		addWrapperField(ukupnoUpisaloKIPZaAnketa);
		brStudMozePristupitiAnketa = new IntegerField(this, "brStudMozePristupitiAnketa", "", "", "#####0", 6, false, true);
		addWrapperField(brStudMozePristupitiAnketa);
		brStudPristupioAnketa = new IntegerField(this, "brStudPristupioAnketa", "", "", "#####0", 6, false, true);
		addWrapperField(brStudPristupioAnketa);
		handleCustomWrapperFields();
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uključuje izračun dodatnih stupaca prema zastavicama PRIKAZI_*; isključen stupac se čita
	 * kao NULL, pa se njegov podupit ne izvodi.
	 */
	public void handleCustomWrapperFields() {
		ukupnoUpisaloKIPZaAnketa.setSqlExpressionSubquery(PRIKAZI_UKUPNOUPISALOKIPZAANKETA ? SQL_UKUPNO_UPISALO_K_I_P_ZA_ANKETA : "NULL");
		brStudMozePristupitiAnketa.setSqlExpressionSubquery(PRIKAZI_BRSTUDMOZEPRISTUPITIANKETA ? SQL_BR_STUD_MOZE_PRISTUPITI_ANKETA : "NULL");
		brStudPristupioAnketa.setSqlExpressionSubquery(PRIKAZI_BRSTUDPRISTUPIOANKETA ? SQL_BR_STUD_PRISTUPIO_ANKETA : "NULL");
	}
}
