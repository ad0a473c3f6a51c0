/*
 * Maps one row of praviloIspitPov and can link it to its smjer row through the
 * fkPraviloIspitPovSmjer foreign key. The constructor first binds the table. Then, if the expand
 * constraint permits, it builds a SmjerWrapper that gets this wrapper as its child and the same
 * constraint. Only after that does it create the QBE manager and set references and default order.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.PraviloIspitPovTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>praviloIspitPov</b>.
 */
public class PraviloIspitPovWrapper extends RowWrapper {

	public IntegerField sifPraviloIspitPov;
	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public SmallintField akGodinaOd;
	public SmallintField akGodinaDo;
	public CharField zaSve;
	public SmallintField zaUpisaneOdAkGodina;
	public CharField genRjesBrojIspit;
	/**
	 * Stays null when continueExpand rejects the alias "smjer", so callers have to check it before
	 * use.
	 */
	public SmjerWrapper smjer;

	public PraviloIspitPovWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PraviloIspitPovTable());
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkPraviloIspitPovSmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public PraviloIspitPovWrapper(RowWrapperExpandConstraint constraint) {
		this("praviloIspitPov", null, null, null, constraint);
	}
}
