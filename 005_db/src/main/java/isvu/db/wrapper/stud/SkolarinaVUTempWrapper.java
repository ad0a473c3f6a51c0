/*
 * Wraps one row of the temporary tuition table, holding an institution, year, direction, financing
 * code and amount. Its single optional parent is the financing basis. That parent is built only
 * when continueExpand permits the alias temeljFinStudij and is registered under its foreign key
 * name. The QBE manager, references and default ordering are set after it.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.stud.SkolarinaVUTempTable;
import isvu.db.wrapper.basic.TemeljFinStudijWrapper;

import java.sql.Connection;

/**
 * Omotač retka privremene tablice <b>_skolarinaVUTemp</b>.
 */
public class SkolarinaVUTempWrapper extends RowWrapper {

	public IntegerField sifVU;
	public SmallintField akGodina;
	public SmallintField sifSmjer;
	public SmallintField sifTemeljFin;
	public DecimalField iznosSkolarina;
	public TemeljFinStudijWrapper temeljFinStudij;

	public SkolarinaVUTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new SkolarinaVUTempTable());
		// When continueExpand refuses the alias, temeljFinStudij remains null.
		if (continueExpand("temeljFinStudij", constraint)) {
			temeljFinStudij = new TemeljFinStudijWrapper("temeljFinStudij", this, toolkit, connection, constraint);
			addParentWrapper(temeljFinStudij, "fkSkolarinaVUTempTemeljFinStudij");
		}
		// Follows the optional parent so the QBE manager covers it when it was added.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public SkolarinaVUTempWrapper(RowWrapperExpandConstraint constraint) {
		// The default alias keeps the leading underscore of the temporary table's name.
		this("_skolarinaVUTemp", null, null, null, constraint);
	}
}
