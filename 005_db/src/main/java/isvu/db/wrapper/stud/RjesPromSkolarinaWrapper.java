/*
 * Wraps one row of a tuition change decision. It has a computed akGodina2 and two optional
 * parents: the student-institution record and the decision type. The computed field is registered
 * first and the parents second. The QBE manager, references and default ordering are set last.
 * fillUnboundWrapperFields derives akGodina2 from akGodina.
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

import isvu.db.table.stud.RjesPromSkolarinaTable;
import isvu.db.wrapper.basic.StudVUWrapper;
import isvu.db.wrapper.basic.VrRjesPromSkolarinaWrapper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Omotač retka tablice <b>rjesPromSkolarina</b>.
 */
public class RjesPromSkolarinaWrapper extends RowWrapper {

	public SmallintField akGodina;
	public IntegerField genBrojRjesenje;
	public IntegerField sifVU;
	public CharField JMBAG;
	public CharField brojRjesenje;
	public DateField datumRjesenje;
	public DecimalField iznosPromjena;
	public SmallintField nastGodina;
	public CharField opisRjesenje;
	public CharField paralelniStudij;
	public IntegerField sifRazlogPromSkola;
	public CharField vrTran;
	public CharField opisRazlogPromSkola;
	public SmallintField akGodina2;
	public StudVUWrapper studVU;
	public VrRjesPromSkolarinaWrapper vrRjesPromSkolarina;

	public RjesPromSkolarinaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RjesPromSkolarinaTable());
		// Registered before any parent, so it is present even when the constraint stops every
		// expansion.
		akGodina2 = new SmallintField(this, "akGodina2", "", "", "###0", 1, false, true);
		addWrapperField(akGodina2);
		// Each parent is built only when continueExpand accepts its alias, and is linked through
		// its own foreign key name. A rejected parent leaves its field null.
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkRjesPromSkolarinaStudVU");
		}
		// Independent of studVU: the decision-type parent may exist while the student record does
		// not, or the reverse.
		if (continueExpand("vrRjesPromSkolarina", constraint)) {
			vrRjesPromSkolarina = new VrRjesPromSkolarinaWrapper("vrRjesPromSkolarina", this, toolkit, connection, constraint);
			addParentWrapper(vrRjesPromSkolarina, "fkRjesPromSkolarinaVrRjesPromSkolarina");
		}
		// Runs after both optional parents so setup covers whichever were registered.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public RjesPromSkolarinaWrapper(RowWrapperExpandConstraint constraint) {
		this("rjesPromSkolarina", null, null, null, constraint);
	}

	/** Drugi dio akademske godine (npr. 2024 za 2023/2024): izvorna godina + 1. */
	public void fillUnboundWrapperFields() throws SQLException {
		// For example, akGodina 2022 gives akGodina2 2023. With a null akGodina, akGodina2 is
		// cleared rather than keeping a previous value.
		if (!akGodina.isNull()) {
			akGodina2.setValue(akGodina.getIntValue() + 1);
		} else {
			akGodina2.setNull();
		}
	}
}
