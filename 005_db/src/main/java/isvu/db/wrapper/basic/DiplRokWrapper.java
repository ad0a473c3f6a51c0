/*
 * Wraps a row of diplRok, keyed by date, smjer and VU code. When the constraint allows, it
 * attaches the referenced smjer row. Only the full constructor exists, so a caller supplies the
 * alias and connection details.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.basic.DiplRokTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>diplRok</b>.
 */
public class DiplRokWrapper extends RowWrapper {

	public DateField datumDiplRok;
	public SmallintField sifSmjer;
	public IntegerField sifVU;
	public SmjerWrapper smjer;

	public DiplRokWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new DiplRokTable());
		// The SmjerWrapper receives this wrapper as its child and the same constraint. It stays
		// null when the smjer alias is rejected.
		if (continueExpand("smjer", constraint)) {
			smjer = new SmjerWrapper("smjer", this, toolkit, connection, constraint);
			addParentWrapper(smjer, "fkDiplRokSmjer");
		}
		// This is created after the optional parent, so it covers smjer whenever smjer was built.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
