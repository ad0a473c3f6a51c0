/*
 * Maps one row of razStudijPadezTemp, holding sifRazStudij, the codes oznJezik and oznPadez, and
 * nazRazStudij, and can attach a padezJezik parent through fkRazStudijPadezTempPadezJezik. The
 * parent is built only when continueExpand accepts "padezJezik". It receives this wrapper as child
 * and the same constraint, and is registered before the QBE manager, references and default order
 * are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.RazStudijPadezTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>razStudijPadezTemp</b>.
 */
public class RazStudijPadezTempWrapper extends RowWrapper {

	public SmallintField sifRazStudij;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazRazStudij;
	public PadezJezikWrapper padezJezik;

	public RazStudijPadezTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new RazStudijPadezTempTable());
		if (continueExpand("padezJezik", constraint)) {
			padezJezik = new PadezJezikWrapper("padezJezik", this, toolkit, connection, constraint);
			addParentWrapper(padezJezik, "fkRazStudijPadezTempPadezJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias "razStudijPadezTemp" and a null toolkit, connection and child
	 * wrapper.
	 */
	public RazStudijPadezTempWrapper(RowWrapperExpandConstraint constraint) {
		this("razStudijPadezTemp", null, null, null, constraint);
	}
}
