/*
 * Wraps a row of pocIzvPredAkGodOpt, a subject execution that starts in a given academic year and
 * element. Depending on the constraint, it attaches the execution (IzvPredWrapper) and the
 * subject-year (PredAkGodWrapper). It adds five SQL-computed fields through the izraz helper:
 * whether the subject is compulsory, its workload, and three student counts built from the shared
 * UPISALO query. All fields are registered before the QBE manager and references are set up.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.table.nasprog.PocIzvPredAkGodOptTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pocIzvPredAkGodOpt</b>.
 */
public class PocIzvPredAkGodOptWrapper extends RowWrapper {

	public SmallintField akGodina;
	public SmallintField rbrIzvedba;
	public IntegerField sifPred;
	public SmallintField maxBrojStud;
	public SmallintField pocRbrElUstNast;
	public CharField predajeSE;
	public CharField predJeObvezan;
	public SmallintField brojStudPohadjaNastavu;
	public CharField opterecenje;
	public CharField upisaloStudenataIzb;
	public CharField upisaloStudenataObv;
	public IzvPredWrapper izvPred;
	public PredAkGodWrapper predAkGod;

	public static boolean PRIKAZI_JE_OBVEZAN = false;
	public static boolean PRIKAZI_UPISALO_OBV = false;
	public static boolean PRIKAZI_UPISALO_IZB = false;
	public static boolean PRIKAZI_POHADA_NASTAVU = false;

	public PocIzvPredAkGodOptWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PocIzvPredAkGodOptTable());
		// Both parent wrappers are checked on their own. Either one can be null if the constraint
		// stops expansion at that point.
		if (continueExpand("izvPred", constraint)) {
			izvPred = new IzvPredWrapper("izvPred", this, toolkit, connection, constraint);
			addParentWrapper(izvPred, "fkPocIzvPredAkGodOptIzvPred");
		}
		if (continueExpand("predAkGod", constraint)) {
			predAkGod = new PredAkGodWrapper("predAkGod", this, toolkit, connection, constraint);
			addParentWrapper(predAkGod, "fkPocIzvPredAkGodOptPredAkGod");
		}
		// Izvedeni podaci izvedbe u semestru: obveznost u nastavnom programu, opterećenje (vrste
		// nastave) i broj studenata koji su predmet upisali kao obvezni, kao izborni, te radi slušanja.
		predJeObvezan = izraz(new CharField(this, "predJeObvezan", "", "", 1, 0, true, true),
				"predJeobvezan(--table--.akGodina, --table--.sifPred, --table--.rbrIzvedba, --table--.pocRbrElUstNast)");
		opterecenje = izraz(new CharField(this, "opterecenje", "", "", 40, 0, true, true),
				"optIzvPredString((SELECT pred.sifVU FROM pred WHERE pred.sifPred = --table--.sifPred), --table--.sifPred,"
				+ " --table--.rbrIzvedba)");
		// UPISALO ends inside its WHERE clause, so the AND condition added here narrows the same
		// count, and the outer parentheses turn the whole string into a scalar subquery.
		// COUNT(DISTINCT JMBAG) counts each student once. A student with two upPred rows for the
		// execution, one with a null sifIzbGrupa and one without, is counted both here and in
		// upisaloStudenataIzb. No matching rows gives 0.
		upisaloStudenataObv = izraz(new CharField(this, "upisaloStudenataObv", "", "", 40, 0, true, true),
				"(" + UPISALO + " AND upPred.sifIzbGrupa IS NULL)");
		upisaloStudenataIzb = izraz(new CharField(this, "upisaloStudenataIzb", "", "", 40, 0, true, true),
				"(" + UPISALO + " AND upPred.sifIzbGrupa IS NOT NULL)");
		// The same count is limited to enrolments with nacUpPred equal to U. Because UPISALO is
		// static, it is initialised before the constructor runs, even though it is declared
		// further down.
		brojStudPohadjaNastavu = izraz(new SmallintField(this, "brojStudPohadjaNastavu", "", "", "###0", 4, true, true),
				"(" + UPISALO + " AND upPred.nacUpPred = 'U')");
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public PocIzvPredAkGodOptWrapper(RowWrapperExpandConstraint constraint) {
		this("pocIzvPredAkGod", null, null, null, constraint);
	}

	/** Studenti koji su izvedbu predmeta upisali u akademskoj godini retka. */
	private static final String UPISALO = "SELECT COUNT(DISTINCT upisGodine.JMBAG) FROM upPred, upisGodine"
			+ " WHERE upisGodine.sifUpGod = upPred.sifUpGod AND upisGodine.akGodina = --table--.akGodina"
			+ " AND upPred.sifPred = --table--.sifPred AND upPred.rbrIzvedba = --table--.rbrIzvedba";

	/**
	 * Sets the expression, registers the field and returns the same object, so each computed field
	 * is created, wired up and assigned in a single statement.
	 */
	private <T extends WrapperField> T izraz(T polje, String sql) {
		polje.setSqlExpressionSubquery(sql);
		addWrapperField(polje);
		return polje;
	}
}
