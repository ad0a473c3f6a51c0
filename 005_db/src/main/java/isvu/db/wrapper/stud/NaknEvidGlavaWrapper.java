/*
 * Maps one row of naknEvidGlava. It has no parent wrappers and offers only the full constructor,
 * which NaknEvid1Wrapper and NaknEvid2Wrapper call when they expand to it as a parent.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.NaknEvidGlavaTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>naknEvidGlava</b>.
 */
public class NaknEvidGlavaWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public CharField mbrStudStari;
	public DateField datIspis;
	public CharField eMailStud;
	public CharField emailAktivan;
	public CharField imeStud;
	public CharField prezStud;

	/**
	 * Every argument comes from the expanding wrapper: the alias it chooses, itself as child, and
	 * its own toolkit, connection and constraint.
	 */
	public NaknEvidGlavaWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new NaknEvidGlavaTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
