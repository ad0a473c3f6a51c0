/*
 * Wraps a row of diplStudBezDip: a student's study entry with completion date and diploma number.
 * When the constraint allows, it attaches wrappers for the referenced studStudijVU and smjer rows.
 * The constructor adds the parents before the query-by-example manager, the references and the
 * default order. Three constructors differ only in how much they pass through.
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

import isvu.db.table.basic.DiplStudBezDipTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplStudBezDip</b>.
 */
public class DiplStudBezDipWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField paralelniStudij;
	public SmallintField sifSmjer;
	public DateField datumZavrsetak;
	public CharField brDiploma;
	public StudStudijVUWrapper studStudijVU;
	public SmjerWrapper smjer;

	public DiplStudBezDipWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplStudBezDipTable());
		// studStudijVU and smjer are each built only if continueExpand accepts their alias. Each
		// one is handed this wrapper as its child.
		if (continueExpand("studStudijVU", constraint)) {
			studStudijVU = new StudStudijVUWrapper("studStudijVU", this, toolkit, connection, constraint);
			addParentWrapper(studStudijVU, "fkDiplStudBezDipStudStudijVU");
		}
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkDiplStudBezDipSmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root form with a caller-given constraint and no child, toolkit or connection.
	 */
	public DiplStudBezDipWrapper(RowWrapperExpandConstraint constraint) {
		this("diplStudBezDip", null, null, null, constraint);
	}

	/**
	 * Passes a null constraint, so which parents get built depends on how continueExpand treats
	 * null.
	 */
	public DiplStudBezDipWrapper() {
		this("diplStudBezDip", null, null, null, null);
	}
}
