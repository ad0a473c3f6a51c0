/*
 * Wraps one row of the pdsTemaZnanstvenoPodrucje table, which links a doctoral topic (JMBAG,
 * sifPDSTema, sifVU) to a scientific-field code. Two optional parents can be expanded: the
 * scientific field through fkPdsTemaZnanstvenoPodrucjeZnanstvenoPodrucje, and the topic through
 * fkPdsTemaZnanstvenoPodrucjePdsTema. Each is gated independently by continueExpand, so a
 * constraint can bring in one without the other. Both receive this wrapper as their child and the
 * same constraint.
 */
package isvu.db.wrapper.zavrsetakstudijpds;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.zavrsetakstudijpds.PdsTemaZnanstvenoPodrucjeTable;
import isvu.db.wrapper.basic.ZnanstvenoPodrucjeWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>pdsTemaZnanstvenoPodrucje</b>.
 */
public class PdsTemaZnanstvenoPodrucjeWrapper extends RowWrapper {

	public CharField JMBAG;
	public SmallintField sifPDSTema;
	public IntegerField sifVU;
	public IntegerField sifZnanstvenoPodrucje;
	/**
	 * Null unless the constraint allows "znanstvenoPodrucje".
	 */
	public ZnanstvenoPodrucjeWrapper znanstvenoPodrucje;

	/**
	 * Null unless the constraint allows "pdsTema". When present, it may itself hold an expanded
	 * studStudijVUPDS.
	 */
	public PdsTemaWrapper pdsTema;
	public PdsTemaZnanstvenoPodrucjeWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PdsTemaZnanstvenoPodrucjeTable());
		// The scientific field is added before the topic; the order of the two addParentWrapper
		// calls is the order in which the parents are registered.
		if (continueExpand("znanstvenoPodrucje", constraint)) {
			znanstvenoPodrucje = new ZnanstvenoPodrucjeWrapper("znanstvenoPodrucje", this, toolkit, connection, constraint);
			addParentWrapper(znanstvenoPodrucje, "fkPdsTemaZnanstvenoPodrucjeZnanstvenoPodrucje");
		}
		if (continueExpand("pdsTema", constraint)) {
			pdsTema = new PdsTemaWrapper("pdsTema", this, toolkit, connection, constraint);
			addParentWrapper(pdsTema, "fkPdsTemaZnanstvenoPodrucjePdsTema");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Root constructor with the alias "pdsTemaZnanstvenoPodrucje".
	 */
	public PdsTemaZnanstvenoPodrucjeWrapper(RowWrapperExpandConstraint constraint) {
		this("pdsTemaZnanstvenoPodrucje", null, null, null, constraint);
	}
}
