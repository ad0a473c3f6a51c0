/*
 * Wraps one enrolment result row for a candidate. It holds personal, family, residence, school and
 * enrolment-choice columns, plus a computed akGodina2. The constructor registers akGodina2 first.
 * It then considers thirteen optional parent wrappers, each built only if continueExpand allows
 * its alias and each registered under its own foreign key name. The QBE manager, references and
 * default ordering come last. fillUnboundWrapperFields derives akGodina2 from akGodina, adding one
 * or copying a null.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.RezultatDMTable;
import isvu.db.wrapper.basic.CentarVUWrapper;
import isvu.db.wrapper.basic.DrzavaWrapper;
import isvu.db.wrapper.basic.MjestoWrapper;
import isvu.db.wrapper.basic.NarodWrapper;
import isvu.db.wrapper.basic.PosStatWrapper;
import isvu.db.wrapper.basic.ProgIzobrazbeWrapper;
import isvu.db.wrapper.basic.RazDirUpisWrapper;
import isvu.db.wrapper.basic.SkolaWrapper;
import isvu.db.wrapper.basic.SmjerWrapper;
import isvu.db.wrapper.basic.StrukaWrapper;
import isvu.db.wrapper.basic.TemeljFinStudijWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>rezultatDM</b>.
 */
public class RezultatDMWrapper extends RowWrapper {

	/**
	 * This class assigns only akGodina2 and the parent wrappers, not these column fields.
	 */
	public CharField JMBG;
	public CharField OIB;
	public SmallintField akGodina;
	public DateField datRodj;
	public CharField spol;
	public SmallintField sifSmjerUpis;
	public SmallintField sifTemeljFinUpis;
	public SmallintField sifSmjer;
	public CharField koristiPosStat;
	public CharField oznCentarVU;
	public SmallintField rbrRok;
	public SmallintField sifTemeljFin;
	public IntegerField sifVU;
	public DateField datUpisVU;
	public CharField emailKandidat;
	public SmallintField godZavSkola;
	public CharField imeKandidat;
	public CharField imeMajka;
	public CharField imeOtac;
	public DecimalField iznSkolarina;
	public CharField izvorPodataka;
	public CharField nazIzvodjac;
	public CharField oznDrzavaPreb;
	public CharField oznDrzavaRodj;
	public CharField oznDrzavlj;
	public CharField postOznPreb;
	public CharField postOznRodj;
	public CharField prezKandidat;
	public CharField prezMajka;
	public CharField prezOtac;
	public DecimalField prosjekZavSkola;
	public IntegerField rbrPrijava;
	public SmallintField sifNarod;
	public SmallintField sifPosStat;
	public IntegerField sifProgIzobrazbe;
	public SmallintField sifRazDirUpis;
	public IntegerField sifSkola;
	public SmallintField sifSmjerUpis2;
	public SmallintField sifStrukaZavSkola;
	public IntegerField sifVUSmjerUpis;
	public IntegerField sifVUSmjerUpis2;
	public CharField telKandidat;
	public CharField ulicaBrPreb;
	public IntegerField sifVUUpis;
	public IntegerField sifVUUpis2;
	public CharField oznDrzava;
	public CharField postOzn;
	public SmallintField sifTemeljFinTemeljFinUpis;
	/**
	 * A derived year field: unlike the columns above, it is created in the constructor and set
	 * only by fillUnboundWrapperFields.
	 */
	public SmallintField akGodina2;
	/**
	 * Three parents share the SmjerWrapper type. Only their alias and foreign key name tell them
	 * apart, so readers must pick the field that matches the relation they want.
	 */
	public SmjerWrapper smjerUpis;
	public SmjerWrapper smjerUpis2;
	public SkolaWrapper skola;
	public SmjerWrapper smjer;
	public CentarVUWrapper centarVU;
	public DrzavaWrapper drzava;
	public MjestoWrapper mjesto;
	public NarodWrapper narod;
	public PosStatWrapper posStat;
	public ProgIzobrazbeWrapper progIzobrazbe;
	public RazDirUpisWrapper razDirUpis;
	public StrukaWrapper struka;
	public TemeljFinStudijWrapper temeljFinUpis;

	public RezultatDMWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RezultatDMTable());
		// Created and registered before any parent, so it is part of the wrapper even when no
		// parent is expanded.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// Every parent below follows the same pattern: build it if continueExpand allows the
		// alias, then register it with its foreign key name. A skipped parent leaves its field
		// null.
		if (continueExpand("smjerUpis", constraint)) {
			smjerUpis = new SmjerWrapper("smjerUpis", this, toolkit, connection, constraint);
			addParentWrapper(smjerUpis, "fkRezultatDMSmjerUpis");
		}
		if (continueExpand("smjerUpis2", constraint)) {
			// Same wrapper type as smjerUpis but kept apart by its own alias and foreign key name.
			smjerUpis2 = new SmjerWrapper("smjerUpis2", this, toolkit, connection, constraint);
			addParentWrapper(smjerUpis2, "fkRezultatDMSmjerUpis2");
		}
		if (continueExpand("skola", constraint)) {
			skola = new SkolaWrapper("skola", this, toolkit, connection, constraint);
			addParentWrapper(skola, "fkRezultatDMSkola");
		}
		if (continueExpand("smjer", constraint)) {
			// A third study-direction parent under the alias smjer, separate from both enrolment
			// choices above.
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkRezultatDMSmjer");
		}
		if (continueExpand("centarVU", constraint)) {
			centarVU = new CentarVUWrapper("centarVU", this, toolkit, connection, constraint);
			addParentWrapper(centarVU, "fkRezultatDMCentarVU");
		}
		if (continueExpand("drzava", constraint)) {
			drzava = new DrzavaWrapper("drzava", this, toolkit, connection, constraint);
			addParentWrapper(drzava, "fkRezultatDMDrzava");
		}
		if (continueExpand("mjesto", constraint)) {
			mjesto = new MjestoWrapper("mjesto", this, toolkit, connection, constraint);
			addParentWrapper(mjesto, "fkRezultatDMMjesto");
		}
		if (continueExpand("narod", constraint)) {
			narod = new NarodWrapper("narod", this, toolkit, connection, constraint);
			addParentWrapper(narod, "fkRezultatDMNarod");
		}
		if (continueExpand("posStat", constraint)) {
			posStat = new PosStatWrapper("posStat", this, toolkit, connection, constraint);
			addParentWrapper(posStat, "fkRezultatDMPosStat");
		}
		if (continueExpand("progIzobrazbe", constraint)) {
			progIzobrazbe = new ProgIzobrazbeWrapper("progIzobrazbe", this, toolkit, connection, constraint);
			addParentWrapper(progIzobrazbe, "fkRezultatDMProgIzobrazbe");
		}
		if (continueExpand("razDirUpis", constraint)) {
			razDirUpis = new RazDirUpisWrapper("razDirUpis", this, toolkit, connection, constraint);
			addParentWrapper(razDirUpis, "fkRezultatDMRazDirUpis");
		}
		if (continueExpand("struka", constraint)) {
			struka = new StrukaWrapper("struka", this, toolkit, connection, constraint);
			addParentWrapper(struka, "fkRezultatDMStruka");
		}
		// The alias checked here is temeljFinUpis, not the type name TemeljFinStudijWrapper, so
		// constraints must use this alias to control it.
		if (continueExpand("temeljFinUpis", constraint)) {
			temeljFinUpis = new TemeljFinStudijWrapper("temeljFinUpis", this, toolkit, connection, constraint);
			addParentWrapper(temeljFinUpis, "fkRezultatDMTemeljFinUpis");
		}
		// Runs after every optional parent has been considered, so it sees all of the up to
		// thirteen parents that were added.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RezultatDMWrapper(RowWrapperExpandConstraint constraint) {
		// The constraint is the only argument given; the alias is fixed to the table name.
		this("rezultatDM", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// For example, akGodina 2021 yields 2022. A null year clears akGodina2 with setNull.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
