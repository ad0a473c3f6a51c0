/*
 * Wraps a row of nasProgPredOpt, one component of a subject execution listed in a study programme.
 * Depending on the constraint, it attaches the component and the programme line as parent
 * wrappers. It adds two SQL-computed fields: opterecenje, the component workload produced by a
 * database routine, and trajeElUstNast, the number of components in the execution. Both are
 * registered before the QBE manager and references are set up.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.NasProgPredOptTable;
import isvu.db.wrapper.basic.KompIzvPredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nasProgPredOpt</b>.
 */
public class NasProgPredOptWrapper extends RowWrapper {

	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrKompIzvPred;
	public CharField opterecenje;
	public SmallintField rbrIspis;
	public IntegerField sifNasProgSmjer;
	public DecimalField trajeElUstNast;
	public KompIzvPredWrapper kompIzvPred;
	/**
	 * Java resolves this type to the NasProgSmjerWrapper in this package, the one that adds
	 * akGodina2, not the class in isvu.db.wrapper.basic.
	 */
	public NasProgSmjerWrapper nasProgSmjer;

	public NasProgPredOptWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NasProgPredOptTable());
		if (continueExpand("kompIzvPred", constraint)) {
			kompIzvPred = new KompIzvPredWrapper("kompIzvPred", this, toolkit, connection, constraint);
			addParentWrapper(kompIzvPred, "fkNasProgPredOptKompIzvPred");
		}
		if (continueExpand("nasProgSmjer", constraint)) {
			nasProgSmjer = new NasProgSmjerWrapper("nasProgSmjer", this, toolkit, connection, constraint);
			addParentWrapper(nasProgSmjer, "fkNasProgPredOptNasProgSmjer");
		}
		// opterećenje komponente (rutinom, za visoko učilište nastavnog programa) i trajanje izvedbe (broj komponenti)
		opterecenje = new CharField(this, "opterecenje", "", "", 40, 0, true, true);
		// The institution code comes from the row's nasProgSmjer entry, looked up by
		// sifNasProgSmjer, not from the subject. If no nasProgSmjer row matches, NULL is passed as
		// the first argument.
		opterecenje.setSqlExpressionSubquery("optKompIzvPredStr((SELECT nasProgSmjer.sifVU FROM nasProgSmjer"
				+ " WHERE nasProgSmjer.sifNasProgSmjer = --table--.sifNasProgSmjer), --table--.sifPred, --table--.rbrIzvedba,"
				+ " --table--.rbrKompIzvPred)");
		addWrapperField(opterecenje);
		// The display pattern has fifteen digit positions and no fraction part, which matches the
		// precision of 15 and scale of 0.
		trajeElUstNast = new DecimalField(this, "trajeElUstNast", "", "", "##############0", 15, 0, true, true);
		// This counts every kompIzvPred row of the same subject and execution, not only this row's
		// component. For example, an execution with components 1, 2 and 3 gives 3 on each of its
		// rows, and an execution with no components gives 0.
		trajeElUstNast.setSqlExpressionSubquery("(SELECT COUNT(*) FROM kompIzvPred WHERE kompIzvPred.sifPred = --table--.sifPred"
				+ " AND kompIzvPred.rbrIzvedba = --table--.rbrIzvedba)");
		addWrapperField(trajeElUstNast);
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public NasProgPredOptWrapper(RowWrapperExpandConstraint constraint) {
		// The default alias is nasProgPred, which is shorter than the table name.
		this("nasProgPred", null, null, null, constraint);
	}
}
