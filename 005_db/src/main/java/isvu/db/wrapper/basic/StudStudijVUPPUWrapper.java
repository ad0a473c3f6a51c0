/*
 * Represents one row of the studStudijVUPPU table with optional razStudij and studVU parents. The
 * constructor sets the table, then tries razStudij before studVU, building each accepted parent
 * with this as its child and registering it under its key. It finishes with the QBEManager,
 * references and default order.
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

import isvu.db.table.basic.StudStudijVUPPUTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studStudijVUPPU</b>.
 */
public class StudStudijVUPPUWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public SmallintField sifRazStudij;
	public SmallintField rbrStudijPPU;
	public DateField datUpisStudijPPU;
	public SmallintField akGodinaUpisStudijPPU;
	public SmallintField brSubvSemPrije;
	public RazStudijWrapper razStudij;
	public StudVUWrapper studVU;

	public StudStudijVUPPUWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudStudijVUPPUTable());
		if (continueExpand("razStudij", constraint)) {
			razStudij = new RazStudijWrapper("razStudij", this, toolkit, connection, constraint);
			addParentWrapper(razStudij, "fkStudStudijVUPPURazStudij");
		}
		// StudVUWrapper can in turn expand stud, orgJed, razlprestprava and mjesto, and
		// StudWrapper expands further, so this one branch may build a deep tree. At each level,
		// continueExpand with the shared constraint decides what gets built.
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkStudStudijVUPPUStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
