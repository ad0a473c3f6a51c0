/*
 * Wraps a row of mjesecPadezTemp and can attach a PadezJezikWrapper parent through
 * fkMjesecPadezTempPadezJezik. MjestoPadezTempWrapper and NacIzvStudijPadezTempWrapper use the
 * same parent type and alias, each with its own foreign key name.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.MjesecPadezTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>mjesecPadezTemp</b>.
 */
public class MjesecPadezTempWrapper extends RowWrapper {

	public IntegerField rbrMjesec;
	public CharField oznJezik;
	public CharField oznPadez;
	public CharField nazMjesec;
	/**
	 * This is null unless the constraint allowed padezJezik, while oznJezik and oznPadez stay
	 * fields of this wrapper whether or not the parent is expanded.
	 */
	public PadezJezikWrapper padezJezik;

	public MjesecPadezTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new MjesecPadezTempTable());
		if (continueExpand("padezJezik", constraint)) {
			padezJezik = new PadezJezikWrapper("padezJezik", this, toolkit, connection, constraint);
			addParentWrapper(padezJezik, "fkMjesecPadezTempPadezJezik");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public MjesecPadezTempWrapper(RowWrapperExpandConstraint constraint) {
		this("mjesecPadezTemp", null, null, null, constraint);
	}
}
