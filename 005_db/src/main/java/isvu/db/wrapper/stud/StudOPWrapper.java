/*
 * Maps a row of studOP with student name, identifier and institution columns and attaches no
 * parent wrappers, so the constraint argument is accepted but not consulted. Its table class comes
 * from the kontpracenje package, and StudGrupaZaNast2Wrapper uses it as a parent.
 */
package isvu.db.wrapper.stud;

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

	public StudOPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudOPTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
