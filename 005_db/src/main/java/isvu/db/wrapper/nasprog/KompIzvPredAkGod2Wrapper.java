/*
 * Wraps a row of kompIzvPredAkGod2, which describes a component of a subject execution in an
 * academic year. Depending on the constraint, it attaches parent wrappers for the component
 * (KompIzvPredWrapper) and the subject (PredWrapper). It also adds opterecenje, a field whose
 * value is computed in SQL rather than stored in the row. All of these are registered before the
 * QBE manager and references are set up.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.KompIzvPredAkGod2Table;
import isvu.db.wrapper.basic.KompIzvPredWrapper;
import isvu.db.wrapper.basic.PredWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>kompIzvPredAkGod2</b>.
 */
public class KompIzvPredAkGod2Wrapper extends RowWrapper {

	public SmallintField rbrIzvedba;
	public IntegerField sifPred;
	public SmallintField akGodina;
	public CharField kompIzvPredUNP;
	public CharField opterecenje;
	public SmallintField rbrElUstNast;
	public SmallintField rbrKompIzvPred;
	public KompIzvPredWrapper kompIzvPred;
	public PredWrapper pred;

	public KompIzvPredAkGod2Wrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new KompIzvPredAkGod2Table());
		if (continueExpand("kompIzvPred", constraint)) {
			kompIzvPred = new KompIzvPredWrapper("kompIzvPred", this, toolkit, connection, constraint);
			addParentWrapper(kompIzvPred, "fkKompIzvPredAkGod2KompIzvPred");
		}
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkKompIzvPredAkGod2Pred");
		}
		// opterećenje izvedbe predmeta (vrste nastave) čita se rutinom za visoko učilište predmeta
		opterecenje = new CharField(this, "opterecenje", "", "", 40, 0, true, true);
		// The database routine takes three arguments. The first is a scalar subquery that finds
		// the subject's institution through pred.sifPred, and the other two are the row's own
		// sifPred and rbrIzvedba. If no pred row matches, the subquery yields NULL and that NULL
		// is passed to the routine.
		opterecenje.setSqlExpressionSubquery("optIzvPredString((SELECT pred.sifVU FROM pred WHERE pred.sifPred = --table--.sifPred),"
				+ " --table--.sifPred, --table--.rbrIzvedba)");
		// The computed field is added after its expression has been set and before setReferences
		// runs.
		addWrapperField(opterecenje);
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * The default alias is kompIzvPredAkGod, without the 2 in the class name. Forms and
	 * constraints that refer to this wrapper by name must use that alias.
	 */
	public KompIzvPredAkGod2Wrapper(RowWrapperExpandConstraint constraint) {
		this("kompIzvPredAkGod", null, null, null, constraint);
	}
}
