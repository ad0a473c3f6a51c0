/*
 * Describes one studentVUPDS row for the wrapper framework. The constructor binds a
 * StudentVUPDSTable, then builds up to four parent wrappers, each only if the expand constraint
 * allows it and each linked through its named foreign key. The query-by-example manager,
 * references and default ordering are installed after that. Each parent gets this wrapper as its
 * child plus the same toolkit, connection and constraint, so expansion further up is checked
 * against that same constraint.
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

import isvu.db.table.stud.StudentVUPDSTable;
import isvu.db.wrapper.basic.MjestoWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.RazlprestpravaWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studentVUPDS</b>.
 */
public class StudentVUPDSWrapper extends RowWrapper {

	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField AAIkorisnickaOznaka;
	public CharField AAIuid;
	public DateField datIspis;
	public CharField nacinStudiranja;
	public CharField emailNaVU;
	public CharField virtualIDstatus;
	public SmallintField brKopIndex;
	public DateField datPodDok;
	public DateField datUpis;
	public CharField eMailStud;
	public CharField emailAktivan;
	public CharField komentar;
	public CharField mbrStudStari;
	public CharField oznDijaspora;
	public CharField oznDrzava;
	public CharField postOzn;
	public CharField potpunoUISVU;
	public SmallintField rbrMatKnj;
	public IntegerField sifRazlPrestPrava;
	public CharField subvencioniranNaDrugomVU;
	public CharField ulicaBr;
	/**
	 * StudWrapper is not imported here, so it resolves to the class of that name in this package.
	 * The field stays null unless continueExpand accepted "stud".
	 */
	public StudWrapper stud;
	public OrgJedWrapper orgJed;
	public RazlprestpravaWrapper razlprestprava;
	public MjestoWrapper mjesto;

	/**
	 * The table is set before any parent is created, and the QBE manager, references and default
	 * order come last, so each is set up on a wrapper whose table and accepted parents are already
	 * attached. A parent the constraint rejects stays null and its foreign key name is never
	 * registered.
	 */
	public StudentVUPDSWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudentVUPDSTable());
		if (continueExpand("stud", constraint)) {
			stud = new StudWrapper("stud", this, toolkit, connection, constraint);
			addParentWrapper(stud, "fkStudentVUPDSStud");
		}
		if (continueExpand("orgJed", constraint)) {
			orgJed = new OrgJedWrapper("orgJed", this, toolkit, connection, constraint);
			addParentWrapper(orgJed, "fkStudentVUPDSOrgJed");
		}
		if (continueExpand("razlprestprava", constraint)) {
			razlprestprava = new RazlprestpravaWrapper("razlprestprava", this, toolkit, connection, constraint);
			addParentWrapper(razlprestprava, "fkStudentVUPDSRazlprestprava");
		}
		if (continueExpand("mjesto", constraint)) {
			mjesto = new MjestoWrapper("mjesto", this, toolkit, connection, constraint);
			addParentWrapper(mjesto, "fkStudentVUPDSMjesto");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Builds a root wrapper under the alias studentVUPDS with no child, toolkit or connection, and
	 * every parent it expands is created with the same nulls.
	 */
	public StudentVUPDSWrapper(RowWrapperExpandConstraint constraint) {
		this("studentVUPDS", null, null, null, constraint);
	}
}
