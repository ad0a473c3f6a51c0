/*
 * Wraps a row of paramSmjerAkGod, which sets per-study parameters for an academic year such as the
 * number of places and a note. Depending on the constraint, it attaches the study element as a
 * SmjerWrapper through fkParamSmjerAkGodSmjer. Setup then finishes with the QBE manager,
 * references and ordering.
 */
package isvu.db.wrapper.nasprog;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.nasprog.ParamSmjerAkGodTable;
import isvu.db.wrapper.basic.SmjerWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>paramSmjerAkGod</b>.
 */
public class ParamSmjerAkGodWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField sifSmjer;
	public SmallintField akGodina;
	public SmallintField brojMjesta;
	public CharField napomena;
	public SmjerWrapper smjer;

	public ParamSmjerAkGodWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ParamSmjerAkGodTable());
		// The parent uses the alias smjer, which is also the name the constraint is checked under.
		// When the check fails, smjer stays null.
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkParamSmjerAkGodSmjer");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Uses the alias paramSmjerAkGod with no child wrapper, toolkit or connection.
	 */
	public ParamSmjerAkGodWrapper(RowWrapperExpandConstraint constraint) {
		this("paramSmjerAkGod", null, null, null, constraint);
	}
}
