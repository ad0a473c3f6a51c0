/*
 * Wraps one row of studOP plus a computed oznGrupa column whose SQL is not fixed here. The
 * constructor adds oznGrupa as a wrapper field with no expression; a caller supplies the subquery
 * later through setOznGrupaSQL.
 */
package isvu.db.wrapper.kontpracenje;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.kontpracenje.StudOPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studOP</b>.
 */
public class StudOPWrapper extends RowWrapper {

	public CharField imeStud;
	public CharField prezStud;
	public CharField JMBAG;
	public CharField JMBG;
	public CharField OIB;
	public IntegerField sifVU;
	public CharField oznGrupa;

	public StudOPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudOPTable());
		// Added before the QBE manager is created and before setReferences runs.
		oznGrupa = new CharField(this, "oznGrupa", "", "", 5, 0, true, false);
		addWrapperField(oznGrupa);
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Postavlja podupit kojim se čita oznaka nastavne grupe studenta (oznGrupa); --table--
	 * zamjenjuje ime tablice ovog omotača.
	 */
	public void setOznGrupaSQL(String sql) {
		// oznGrupa is assigned in the only constructor, so this call never meets a null field.
		oznGrupa.setSqlExpressionSubquery(sql);
	}
}
