/*
 * Wraps a row of the ispit table and adds three columns computed by SQL expressions:
 * razlogStudIspitPov for the row's student, subject and term, the days since the newest matching
 * exam registration, and centriVUINacinIzvedbeUpPred. The last two are computed only if their
 * static PRIKAZI_* switch is on when handleCustomWrapperFields runs. The computed fields are added
 * before the optional studVU parent and before the QBE manager, references and ordering.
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
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ispit</b>.
 */
public class Ispit2Wrapper extends RowWrapper {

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
	public StudVUWrapper studVU;
	public CharField ispitPredPovj;
	public SmallintField brDanaOdZadnjePrijave;
	public CharField centriVUInacinIzvedbe;

	/**
	 * Read only inside handleCustomWrapperFields, so flipping it affects wrappers built afterwards
	 * or ones on which that method is called again; being static, it applies to every
	 * Ispit2Wrapper.
	 */
	public static boolean PRIKAZI_BROJ_DANA_OD_PRIJAVE = false;
	/**
	 * Subtracts the newest vrijemePrijava in prijavaIspit for the same JMBAG, sifPred, datumRok
	 * and oznVrstaRok, cast to DATE, from TODAY; a newest registration three days ago gives 3, and
	 * with no matching registration the subquery is NULL, so the result is NULL.
	 */
	private static final String SQL_BR_DANA_OD_ZADNJE_PRIJAVE = "TODAY - (SELECT MAX(prijavaIspit.vrijemePrijava) FROM prijavaIspit WHERE " +
			"prijavaIspit.JMBAG = --table--.JMBAG AND prijavaIspit.sifPred = --table--.sifPred AND " +
			"prijavaIspit.datumRok = --table--.datumRok AND prijavaIspit.oznVrstaRok = " +
			"--table--.oznVrstaRok)::DATE";
	public static boolean PRIKAZI_CENTAR_VU_UP_LIST = false;
	/**
	 * Calls the database function with the row's JMBAG, sifVU and sifPred, a NULL third argument
	 * and the constant 2.
	 */
	private static final String SQL_CENTRI_V_U_INACIN_IZVEDBE = "centriVUINacinIzvedbeUpPred(--table--.JMBAG, --table--.sifVU, NULL, --table--.sifPred, 2)";

	public Ispit2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new IspitTable());
		// Its subquery is fixed here, so unlike the two fields below it is computed regardless of
		// the switches.
		ispitPredPovj = new CharField(this, "ispitPredPovj", "", "", 1, 0, true, false);
		ispitPredPovj.setSqlExpressionSubquery("razlogStudIspitPov(--table--.JMBAG, --table--.sifPred, --table--.datumRok)");
		addWrapperField(ispitPredPovj);
		brDanaOdZadnjePrijave = new SmallintField(this, "brDanaOdZadnjePrijave", "", "", "###0", 4, false, true);
		addWrapperField(brDanaOdZadnjePrijave);
		centriVUInacinIzvedbe = new CharField(this, "centriVUInacinIzvedbe", "", "", 200, 0, true, false);
		addWrapperField(centriVUInacinIzvedbe);
		// Must run after both switchable fields are created, since it sets their expressions;
		// calling it again later replaces them.
		handleCustomWrapperFields();
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkIspitStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root wrapper over the ispit table under alias ispit2, with no toolkit, connection or child
	 * wrapper.
	 */
	public Ispit2Wrapper(RowWrapperExpandConstraint constraint) {
		this("ispit2", null, null, null, constraint);
	}

	/**
	 * Uključuje izračun dodatnih stupaca prema zastavicama PRIKAZI_*; isključen stupac se čita
	 * kao NULL, pa se njegov podupit ne izvodi.
	 */
	public void handleCustomWrapperFields() {
		brDanaOdZadnjePrijave.setSqlExpressionSubquery(PRIKAZI_BROJ_DANA_OD_PRIJAVE ? SQL_BR_DANA_OD_ZADNJE_PRIJAVE : "NULL");
		centriVUInacinIzvedbe.setSqlExpressionSubquery(PRIKAZI_CENTAR_VU_UP_LIST ? SQL_CENTRI_V_U_INACIN_IZVEDBE : "NULL");
	}
}
