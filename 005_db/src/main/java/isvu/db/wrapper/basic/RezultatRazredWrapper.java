/*
 * Maps one row of rezultatRazred, a wide record of 48 column fields, and can attach up to fourteen
 * parent wrappers, each gated by continueExpand for its own alias. akGodina2 is the only field
 * built explicitly in the constructor, and it gets its value from fillUnboundWrapperFields, which
 * derives it from akGodina. The constructor follows the package's usual order: toolkit and
 * connection, child link, table, the extra field, the optional parents, then the QBE manager,
 * references and default order.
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

import isvu.db.table.basic.RezultatRazredTable;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>rezultatRazred</b>.
 */
public class RezultatRazredWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField akGodina;
	public SmallintField sifSmjer;
	public CharField oznCentarVU;
	public CharField oznDrzavaRodj;
	public CharField oznDrzavlj;
	public CharField postOznRodj;
	public IntegerField rbrPrijava;
	public SmallintField rbrRok;
	public SmallintField sifNarod;
	public SmallintField sifPosStat;
	public SmallintField sifRazDirUpis;
	public IntegerField sifSkola;
	public SmallintField sifSmjerUpis;
	public SmallintField sifSmjerUpis2;
	public SmallintField sifStrukaZavSkola;
	public SmallintField sifTemeljFin;
	public SmallintField sifTemeljFinUpis;
	public SmallintField sifVrLista;
	public CharField JMBG;
	public DecimalField bodDod;
	public DecimalField bodSreSk;
	public DecimalField bodTestUk;
	public DecimalField bodUkup;
	public DecimalField bodUlUkup;
	public DateField datRodj;
	public SmallintField godZavSkola;
	public CharField imeKandidat;
	public CharField imeMajka;
	public CharField imeOtac;
	public CharField koristiPosStat;
	public SmallintField plasRazred;
	public CharField prezKandidat;
	public SmallintField rbrUlisti;
	public CharField spol;
	public CharField telKandidat;
	public CharField OIB;
	public CharField izvorPodataka;
	public CharField eMailKandidat;
	public DecimalField iznSkolarina;
	public IntegerField sifProgIzobrazbe;
	public IntegerField sifVUSmjerUpis;
	public IntegerField sifVUSmjerUpis2;
	public IntegerField sifVUUpis;
	public IntegerField sifVUUpis2;
	public SmallintField sifTemeljFinTemeljFin;
	public SmallintField sifTemeljFinTemeljFinUpis;
	/**
	 * Assigned in the constructor, unlike the fields above it, and given a value only by
	 * fillUnboundWrapperFields.
	 */
	public SmallintField akGodina2;
	public CentarVUWrapper centarVU;
	public MjestoWrapper mjesto;
	/**
	 * Three SmjerWrapper fields, each with its own alias and its own foreign key, so one result
	 * row can link to up to three separate smjer rows.
	 */
	public SmjerWrapper smjer;
	public SmjerWrapper smjerUpis;
	public SmjerWrapper smjerUpis2;
	public VrListaWrapper vrLista;
	public DrzavaWrapper drzava;
	public NarodWrapper narod;
	public PosStatWrapper posStat;
	public RazDirUpisWrapper razDirUpis;
	public SkolaWrapper skola;
	public StrukaWrapper struka;
	/**
	 * Two TemeljFinStudijWrapper fields, told apart by the aliases temeljFin and temeljFinUpis and
	 * their separate foreign keys.
	 */
	public TemeljFinStudijWrapper temeljFin;
	public TemeljFinStudijWrapper temeljFinUpis;

	public RezultatRazredWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RezultatRazredTable());
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		// Added before any parent is built, so akGodina2 is already part of this wrapper's fields
		// when the QBE manager is created below.
		addWrapperField(akGodina2);
		// Each block below repeats one pattern. If continueExpand accepts the alias under the
		// constraint, a parent is built with this wrapper as child and the same constraint, then
		// registered under its foreign-key name. Otherwise the matching field stays null.
		if (continueExpand("centarVU", constraint)) {
			centarVU = new CentarVUWrapper("centarVU", this, toolkit, connection, constraint);
			addParentWrapper(centarVU, "fkRezultatRazredCentarVU");
		}
		if (continueExpand("mjesto", constraint)) {
			mjesto = new MjestoWrapper("mjesto", this, toolkit, connection, constraint);
			addParentWrapper(mjesto, "fkRezultatRazredMjesto");
		}
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkRezultatRazredSmjer");
		}
		if (continueExpand("smjerUpis", constraint)) {
			smjerUpis = new SmjerWrapper("smjerUpis", this, toolkit, connection, constraint);
			addParentWrapper(smjerUpis, "fkRezultatRazredSmjerUpis");
		}
		if (continueExpand("smjerUpis2", constraint)) {
			smjerUpis2 = new SmjerWrapper("smjerUpis2", this, toolkit, connection, constraint);
			addParentWrapper(smjerUpis2, "fkRezultatRazredSmjerUpis2");
		}
		if (continueExpand("vrLista", constraint)) {
			vrLista = new VrListaWrapper("vrLista", this, toolkit, connection, constraint);
			addParentWrapper(vrLista, "fkRezultatRazredVrLista");
		}
		if (continueExpand("drzava", constraint)) {
			drzava = new DrzavaWrapper("drzava", this, toolkit, connection, constraint);
			addParentWrapper(drzava, "fkRezultatRazredDrzava");
		}
		if (continueExpand("narod", constraint)) {
			narod = new NarodWrapper("narod", this, toolkit, connection, constraint);
			addParentWrapper(narod, "fkRezultatRazredNarod");
		}
		if (continueExpand("posStat", constraint)) {
			posStat = new PosStatWrapper("posStat", this, toolkit, connection, constraint);
			addParentWrapper(posStat, "fkRezultatRazredPosStat");
		}
		if (continueExpand("razDirUpis", constraint)) {
			razDirUpis = new RazDirUpisWrapper("razDirUpis", this, toolkit, connection, constraint);
			addParentWrapper(razDirUpis, "fkRezultatRazredRazDirUpis");
		}
		if (continueExpand("skola", constraint)) {
			skola = new SkolaWrapper("skola", this, toolkit, connection, constraint);
			addParentWrapper(skola, "fkRezultatRazredSkola");
		}
		if (continueExpand("struka", constraint)) {
			struka = new StrukaWrapper("struka", this, toolkit, connection, constraint);
			addParentWrapper(struka, "fkRezultatRazredStruka");
		}
		if (continueExpand("temeljFin", constraint)) {
			temeljFin = new TemeljFinStudijWrapper("temeljFin", this, toolkit, connection, constraint);
			addParentWrapper(temeljFin, "fkRezultatRazredTemeljFin");
		}
		if (continueExpand("temeljFinUpis", constraint)) {
			temeljFinUpis = new TemeljFinStudijWrapper("temeljFinUpis", this, toolkit, connection, constraint);
			addParentWrapper(temeljFinUpis, "fkRezultatRazredTemeljFinUpis");
		}
		// The QBE manager, references and default order come last, after all fourteen optional
		// parents have had their chance to attach.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias "rezultatRazred" and a caller-supplied constraint; toolkit and
	 * connection are null.
	 */
	public RezultatRazredWrapper(RowWrapperExpandConstraint constraint) {
		this("rezultatRazred", null, null, null, constraint);
	}

	/**
	 * Passes a null constraint as well, so which of the fourteen parents get built depends on how
	 * continueExpand handles null.
	 */
	public RezultatRazredWrapper() {
		this("rezultatRazred", null, null, null, null);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// Example: akGodina 1999 gives akGodina2 2000. The sum is taken as an int from getIntValue
		// and passed straight to setValue.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			// A null akGodina makes akGodina2 null too, instead of leaving whatever value
			// akGodina2 held before this call.
			akGodina2.setNull();
		}
	}
}
