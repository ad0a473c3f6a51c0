/*
 * Maps a row of studentPDS, a wide record of a student's identifiers, birth data, parents' names,
 * school and date columns, and can link up to eight parent wrappers for its coded columns. Each
 * parent is created only when continueExpand accepts its alias, and it is tied in by a foreign key
 * named after studentPDS. The main constructor sets toolkit and connection, child, table, parents,
 * QBE manager, references and default ordering in that order, and the one-argument constructor
 * builds a top-level instance aliased studentPDS.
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

import isvu.db.table.stud.StudentPDSTable;
import isvu.db.wrapper.basic.MjestoWrapper;
import isvu.db.wrapper.basic.NarodWrapper;
import isvu.db.wrapper.basic.NivoPravaVlasnikPWrapper;
import isvu.db.wrapper.basic.OpcinaWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.ProgIzobrazbeWrapper;
import isvu.db.wrapper.basic.SkolaWrapper;
import isvu.db.wrapper.basic.StrukaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studentPDS</b>.
 */
public class StudentPDSWrapper extends RowWrapper {

	public CharField JMBAG;
	public CharField JMBG;
	public CharField OIB;
	public IntegerField sifVU;
	public CharField spol;
	public DateField datRodj;
	public CharField opisKvalifikacije;
	public IntegerField sifStudProgUpisnikZavrsio;
	public CharField imeStud;
	public CharField prezStud;
	public CharField MBZ;
	public DateField datPravaDo;
	public DateField datPravaOd;
	public SmallintField sifNivoaPrava;
	public CharField oznDrzavaRodj;
	public CharField postOznRodj;
	public DateField datPravaDoUmjetni;
	public DateField datPravaOdUmjetni;
	public DateField datumAzuriranja;
	public CharField djevPrezime;
	public SmallintField godZavSkola;
	public CharField imeMajka;
	public CharField imeOtac;
	public CharField potpis;
	public SmallintField sifNarod;
	public IntegerField sifOpcinaRodj;
	public IntegerField sifProgIzobrazbe;
	public IntegerField sifSkola;
	public SmallintField sifStrukaZavSkola;
	public IntegerField sifStud;
	public CharField slika;
	public CharField slobodanStud;
	public OrgJedWrapper orgJed;
	public ProgIzobrazbeWrapper progIzobrazbe;
	public MjestoWrapper mjesto;
	public NarodWrapper narod;
	public NivoPravaVlasnikPWrapper nivoPravaVlasnikP;
	public OpcinaWrapper opcina;
	public SkolaWrapper skola;
	public StrukaWrapper struka;

	public StudentPDSWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudentPDSTable());
		// continueExpand is asked about orgJedNad, and the wrapper is aliased orgJedNad, yet it is
		// stored in the orgJed field; a constraint must therefore name orgJedNad, not orgJed, to
		// control this parent.
		if (continueExpand("orgJedNad", constraint)) {
			orgJed = new OrgJedWrapper("orgJedNad", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkStudentPDSOrgJed");
		}
		if (continueExpand("progIzobrazbe", constraint)) {
			progIzobrazbe = new ProgIzobrazbeWrapper("progIzobrazbe", this, toolkit, connection, constraint);
			addParentWrapper(progIzobrazbe, "fkStudentPDSProgIzobrazbe");
		}
		if (continueExpand("mjesto", constraint)) {
			mjesto = new MjestoWrapper("mjesto", this, toolkit, connection, constraint);
			addParentWrapper(mjesto, "fkStudentPDSMjesto");
		}
		if (continueExpand("narod", constraint)) {
			narod = new NarodWrapper("narod", this, toolkit, connection, constraint);
			addParentWrapper(narod, "fkStudentPDSNarod");
		}
		if (continueExpand("nivoPravaVlasnikP", constraint)) {
			nivoPravaVlasnikP = new NivoPravaVlasnikPWrapper("nivoPravaVlasnikP", this, toolkit, connection, constraint);
			addParentWrapper(nivoPravaVlasnikP, "fkStudentPDSNivoPravaVlasnikP");
		}
		if (continueExpand("opcina", constraint)) {
			opcina = new OpcinaWrapper("opcina", this, toolkit, connection, constraint);
			addParentWrapper(opcina, "fkStudentPDSOpcina");
		}
		if (continueExpand("skola", constraint)) {
			skola = new SkolaWrapper("skola", this, toolkit, connection, constraint);
			addParentWrapper(skola, "fkStudentPDSSkola");
		}
		if (continueExpand("struka", constraint)) {
			struka = new StrukaWrapper("struka", this, toolkit, connection, constraint);
			addParentWrapper(struka, "fkStudentPDSStruka");
		}
		// These three calls run only after every optional parent above has had its chance to be
		// added, whichever subset the constraint allowed.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * This form leaves child wrapper, toolkit and connection null and keeps only the constraint
	 * for the parent decisions.
	 */
	public StudentPDSWrapper(RowWrapperExpandConstraint constraint) {
		this("studentPDS", null, null, null, constraint);
	}
}
