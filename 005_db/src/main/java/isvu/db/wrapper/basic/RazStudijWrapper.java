/*
 * Maps one row of razStudij on top of RowWrapperML and can attach vrDokum, studijProgram and
 * vrStudij parents. Unlike the other fields, nazRazStudij is built explicitly in the constructor
 * as a field computed by a subquery on the nazRazStudij table. It is added to the wrapper before
 * any parent is created. Four constructors cover a full argument list, an alias only, a constraint
 * only, and neither, and the shorter ones all delegate to the full one.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.RazStudijTable;
import isvu.db.wrapper.common.RowWrapperML;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>razStudij</b>.
 */
public class RazStudijWrapper extends RowWrapperML {

	public DecimalField ispisECTS;
	public CharField ispisRazStudij;
	public CharField oznPds;
	public SmallintField sifRazStudij;
	public CharField nazRazStudij;
	public CharField oznVrStudij;
	public CharField oznZavrsetakStudij;
	public IntegerField sifStudijProgram;
	public SmallintField sifVrDokum;
	public IntegerField sifStudij;
	public VrDokumWrapper vrDokum;
	public StudijProgramWrapper studijProgram;
	public VrStudijWrapper vrStudij;

	public RazStudijWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RazStudijTable());
		// naziv razine (hrvatski, nominativ) iz tablice nazRazStudij
		nazRazStudij = new CharField(this, "nazRazStudij", "", "", 240, 0, true, true);
		// The subquery compares nazRazStudij.sifRazStudij with --table--.sifRazStudij and fixes
		// oznJezik to 'hr' and oznPadez to 'no', so only names in that one language and case can
		// match.
		nazRazStudij.setSqlExpressionSubquery("(SELECT nazRazStudij.nazRazStudij FROM nazRazStudij WHERE nazRazStudij.sifRazStudij = "
				+ "--table--.sifRazStudij AND nazRazStudij.oznJezik = 'hr' AND nazRazStudij.oznPadez = 'no')");
		// Registered before the parents and before the QBE manager, so it is already among this
		// wrapper's fields when the QBE manager is created.
		addWrapperField(nazRazStudij);
		if (continueExpand("vrDokum", constraint)) {
			vrDokum = new VrDokumWrapper("vrDokum", this, toolkit, connection, constraint);
			addParentWrapper(vrDokum, "fkRazStudijVrDokum");
		}
		if (continueExpand("studijProgram", constraint)) {
			studijProgram = new StudijProgramWrapper("studijProgram", this, toolkit, connection, constraint);
			addParentWrapper(studijProgram, "fkRazStudijStudijProgram");
		}
		if (continueExpand("vrStudij", constraint)) {
			vrStudij = new VrStudijWrapper("vrStudij", this, toolkit, connection, constraint);
			addParentWrapper(vrStudij, "fkRazStudijVrStudij");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Lets the caller choose the alias; toolkit, connection, child wrapper and constraint are all
	 * null.
	 */
	public RazStudijWrapper(String alias) {
		this(alias, null, null, null, null);
	}

	public RazStudijWrapper(RowWrapperExpandConstraint constraint) {
		this("razStudij", null, null, null, constraint);
	}

	public RazStudijWrapper() {
		this("razStudij", null, null, null, null);
	}
}
