/*
 * Wraps one row of the nasProgSmjer table for the RowWrapper framework. The five-argument
 * constructor binds the toolkit, connection and child wrapper and sets the table. If
 * continueExpand accepts "smjer", it nests a SmjerWrapper joined under the key name
 * fkNasProgSmjerSmjer. Only after that does it set the QBEManager, references and default order.
 * The two short constructors delegate with alias "nasProgSmjer" and no child.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.NasProgSmjerTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>nasProgSmjer</b>.
 */
public class NasProgSmjerWrapper extends RowWrapper {

	public SmallintField sifSmjer;
	public SmallintField akGodina;
	public IntegerField sifVU;
	public SmallintField rbrElUstNastUpis;
	public IntegerField sifNasProgSmjer;
	public CharField zakljucan;
	/**
	 * Remains null when expansion of "smjer" is refused. When set, the nested wrapper gets this
	 * object as its child, plus the same toolkit, connection and constraint.
	 */
	public SmjerWrapper smjer;

	public NasProgSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NasProgSmjerTable());
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkNasProgSmjerSmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public NasProgSmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("nasProgSmjer", null, null, null, constraint);
	}

	public NasProgSmjerWrapper(DatabaseToolkit toolkit, Connection connection) {
		this("nasProgSmjer", null, toolkit, connection, null);
	}
}
