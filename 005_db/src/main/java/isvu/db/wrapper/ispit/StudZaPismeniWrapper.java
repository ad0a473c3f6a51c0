/*
 * Maps a studZaPismeni row with six column fields and no computed field. It optionally joins ispit
 * through the foreign key named fkIspit. It then sets the query-by-example manager, references and
 * default ordering.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.ispit.StudZaPismeniTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studZaPismeni</b>.
 */
public class StudZaPismeniWrapper extends RowWrapper {

	public IntegerField sifIspitGrupa;
	public CharField JMBAG;
	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznVrOslob;
	public CharField daRasp;
	public IspitWrapper ispit;

	public StudZaPismeniWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudZaPismeniTable());
		// The only parent; the ispit field stays null when continueExpand declines it.
		if (continueExpand("ispit", constraint)) {
			ispit = new IspitWrapper("ispit", this, toolkit, connection, constraint);
			addParentWrapper(ispit, "fkIspit");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudZaPismeniWrapper() {
		// Alias studZaPismeni with a null constraint and no child wrapper, toolkit or connection.
		this("studZaPismeni", null, null, null, null);
	}
}
