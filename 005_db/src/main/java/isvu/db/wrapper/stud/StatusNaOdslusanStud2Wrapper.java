/*
 * Wraps one row of a student's attended-course status, keyed by student, institution, year,
 * course, delivery, component and teaching element, with a status change date. It can join two
 * parents: the student-institution record and the status header. Each is created only if
 * continueExpand allows its alias, then registered with its foreign key name before the QBE
 * manager, references and default ordering.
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

import isvu.db.table.stud.StatusNaOdslusanStud2Table;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>statusNaOdslusanStud2</b>.
 */
public class StatusNaOdslusanStud2Wrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public SmallintField akGodina;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public SmallintField rbrElUstNast;
	public DateField datPromStat;
	public StudVUWrapper studVU;

	/**
	 * Set only when the constraint allows the header alias, otherwise it stays null.
	 */
	public StatusNaOdslusanStudGlavaWrapper statusNaOdslusanStudGlava;
	public StatusNaOdslusanStud2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StatusNaOdslusanStud2Table());
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			// Registered under the foreign key name fkStatusNOS_StudVU, which ties this parent to
			// its join.
			addParentWrapper(studVU, "fkStatusNOS_StudVU");
		}
		// The header parent is decided separately from studVU and gets the same constraint object.
		if (continueExpand("statusNaOdslusanStudGlava", constraint)) {
			statusNaOdslusanStudGlava = new StatusNaOdslusanStudGlavaWrapper("statusNaOdslusanStudGlava", this, toolkit, connection, constraint);
			addParentWrapper(statusNaOdslusanStudGlava, "fkSNOSGlavaStavke");
		}
		// Runs after both optional parents so setup sees whichever ones were added.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StatusNaOdslusanStud2Wrapper(RowWrapperExpandConstraint constraint) {
		// The alias is fixed to the table name. There is no no-argument form here, so a constraint
		// must always be passed.
		this("statusNaOdslusanStud2", null, null, null, constraint);
	}
}
