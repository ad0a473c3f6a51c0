/*
 * Represents one row of the studAkGod table together with up to fifteen parent wrappers for the
 * rows it references. The constructor attaches the toolkit, connection, child wrapper and
 * StudAkGodTable, then tries each foreign key in a fixed order. For each name that continueExpand
 * accepts, it builds the parent with this as its child and registers it with addParentWrapper
 * under the matching key. Only after all parents are in place are the QBEManager, references and
 * default order set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.StudAkGodTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studAkGod</b>.
 */
public class StudAkGodWrapper extends RowWrapper {

	/**
	 * Column fields come first; the wrapper-typed fields from mjestoPreb on are assigned in the
	 * constructor only when continueExpand allows them.
	 */
	public SmallintField akGodina;
	public CharField JMBAG;
	public CharField oznDrzavaPreb;
	public CharField oznDrzavaStan;
	public IntegerField sifVU;
	public CharField postOznPreb;
	public CharField postOznStan;
	public IntegerField sifOpcinaPreb;
	public IntegerField sifOpcinaStan;
	public IntegerField sifPolUZanMajka;
	public IntegerField sifPolUZanOtac;
	public IntegerField sifPolUZanUzdrz;
	public IntegerField sifStatStan;
	public IntegerField sifStrSpMajka;
	public IntegerField sifStrSpOtac;
	public IntegerField sifUzdrzavatelj;
	public IntegerField sifZanimanjeMajka;
	public IntegerField sifZanimanjeOtac;
	public IntegerField sifZanimanjeUzdrz;
	public IntegerField sifZdravOsig;
	public DateField datPrebOd;
	public CharField oznBrak;
	public CharField telPreb;
	public CharField telStan;
	public CharField ulicaBrPreb;
	public CharField ulicaBrStan;
	public CharField studentPrimaStipendiju;
	public CharField studentStudiraNaDrugomVU;
	public SmallintField sifPostignutoObrazovanjeMajka;
	public SmallintField sifPostignutoObrazovanjeOtac;
	public IntegerField sifPolUZanimanjuMajka;
	public SmallintField sifStrSpremaMajka;
	/**
	 * Two MjestoWrapper fields point at the same table; the distinct aliases and separate foreign
	 * keys keep the two instances apart, and the same holds for the opcina, polUZan, strSprema and
	 * zanimanje pairs and triples.
	 */
	public MjestoWrapper mjestoPreb;
	public MjestoWrapper mjestoStan;
	public OpcinaWrapper opcinaPreb;
	public OpcinaWrapper opcinaStan;
	public PolUZanWrapper polUZanMajka;
	public PolUZanWrapper polUZanOtac;
	public PolUZanWrapper polUZanUzdrz;
	public StatStanWrapper statStan;
	public StrSpremaWrapper strSpremaMajka;
	public StrSpremaWrapper strSpremaOtac;
	public UzdrzavateljWrapper uzdrzavatelj;
	public ZanimanjeWrapper zanimanjeMajka;
	public ZanimanjeWrapper zanimanjeOtac;
	public ZanimanjeWrapper zanimanjeUzdrz;
	public ZdravOsigWrapper zdravOsig;

	public StudAkGodWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudAkGodTable());
		// Each block follows one pattern: the name given to continueExpand equals both the alias
		// and the field name, and the key name is fkStudAkGod plus the capitalised alias, for
		// example mjestoPreb gives fkStudAkGodMjestoPreb.
		if (continueExpand("mjestoPreb", constraint)) {
			// The constraint is handed on unchanged, so any expansion inside MjestoWrapper is
			// decided against the same object.
			mjestoPreb = new MjestoWrapper("mjestoPreb", this, toolkit, connection, constraint);
			addParentWrapper(mjestoPreb, "fkStudAkGodMjestoPreb");
		}
		if (continueExpand("mjestoStan", constraint)) {
			mjestoStan = new MjestoWrapper("mjestoStan", this, toolkit, connection, constraint);
			addParentWrapper(mjestoStan, "fkStudAkGodMjestoStan");
		}
		if (continueExpand("opcinaPreb", constraint)) {
			opcinaPreb = new OpcinaWrapper("opcinaPreb", this, toolkit, connection, constraint);
			addParentWrapper(opcinaPreb, "fkStudAkGodOpcinaPreb");
		}
		if (continueExpand("opcinaStan", constraint)) {
			opcinaStan = new OpcinaWrapper("opcinaStan", this, toolkit, connection, constraint);
			addParentWrapper(opcinaStan, "fkStudAkGodOpcinaStan");
		}
		// Three PolUZanWrapper parents follow, one per foreign key, each under its own alias.
		if (continueExpand("polUZanMajka", constraint)) {
			polUZanMajka = new PolUZanWrapper("polUZanMajka", this, toolkit, connection, constraint);
			addParentWrapper(polUZanMajka, "fkStudAkGodPolUZanMajka");
		}
		if (continueExpand("polUZanOtac", constraint)) {
			polUZanOtac = new PolUZanWrapper("polUZanOtac", this, toolkit, connection, constraint);
			addParentWrapper(polUZanOtac, "fkStudAkGodPolUZanOtac");
		}
		if (continueExpand("polUZanUzdrz", constraint)) {
			polUZanUzdrz = new PolUZanWrapper("polUZanUzdrz", this, toolkit, connection, constraint);
			addParentWrapper(polUZanUzdrz, "fkStudAkGodPolUZanUzdrz");
		}
		// StatStanWrapper expands no parents of its own, so this branch adds exactly one wrapper.
		if (continueExpand("statStan", constraint)) {
			statStan = new StatStanWrapper("statStan", this, toolkit, connection, constraint);
			addParentWrapper(statStan, "fkStudAkGodStatStan");
		}
		// StrSpremaWrapper also expands nothing further, so these two branches add one wrapper
		// each and stop there.
		if (continueExpand("strSpremaMajka", constraint)) {
			strSpremaMajka = new StrSpremaWrapper("strSpremaMajka", this, toolkit, connection, constraint);
			addParentWrapper(strSpremaMajka, "fkStudAkGodStrSpremaMajka");
		}
		if (continueExpand("strSpremaOtac", constraint)) {
			strSpremaOtac = new StrSpremaWrapper("strSpremaOtac", this, toolkit, connection, constraint);
			addParentWrapper(strSpremaOtac, "fkStudAkGodStrSpremaOtac");
		}
		if (continueExpand("uzdrzavatelj", constraint)) {
			uzdrzavatelj = new UzdrzavateljWrapper("uzdrzavatelj", this, toolkit, connection, constraint);
			addParentWrapper(uzdrzavatelj, "fkStudAkGodUzdrzavatelj");
		}
		// Three ZanimanjeWrapper parents follow, kept apart by alias and key in the same way as
		// the mjesto and polUZan ones.
		if (continueExpand("zanimanjeMajka", constraint)) {
			zanimanjeMajka = new ZanimanjeWrapper("zanimanjeMajka", this, toolkit, connection, constraint);
			addParentWrapper(zanimanjeMajka, "fkStudAkGodZanimanjeMajka");
		}
		if (continueExpand("zanimanjeOtac", constraint)) {
			zanimanjeOtac = new ZanimanjeWrapper("zanimanjeOtac", this, toolkit, connection, constraint);
			addParentWrapper(zanimanjeOtac, "fkStudAkGodZanimanjeOtac");
		}
		if (continueExpand("zanimanjeUzdrz", constraint)) {
			zanimanjeUzdrz = new ZanimanjeWrapper("zanimanjeUzdrz", this, toolkit, connection, constraint);
			addParentWrapper(zanimanjeUzdrz, "fkStudAkGodZanimanjeUzdrz");
		}
		if (continueExpand("zdravOsig", constraint)) {
			zdravOsig = new ZdravOsigWrapper("zdravOsig", this, toolkit, connection, constraint);
			addParentWrapper(zdravOsig, "fkStudAkGodZdravOsig");
		}
		// This runs after every parent block, so the QBEManager is created over the wrapper with
		// its full set of parents; any new foreign-key block belongs above this line.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias studAkGod and no child, toolkit or connection. There is no
	 * no-argument constructor here, so a constraint argument must always be given.
	 */
	public StudAkGodWrapper(RowWrapperExpandConstraint constraint) {
		this("studAkGod", null, null, null, constraint);
	}
}
