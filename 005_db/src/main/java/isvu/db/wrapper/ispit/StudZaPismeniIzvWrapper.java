/*
 * Maps a studZaPismeniIzvTemp row whose fields are all plain columns, with no computed field. The
 * only parent is ispit, joined through fkStudZaPismeniIzvTempIspit when continueExpand allows it.
 * Then the query-by-example manager, references and default ordering are set.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.ispit.StudZaPismeniIzvTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studZaPismeniIzvTemp</b>.
 */
public class StudZaPismeniIzvWrapper extends RowWrapper {

	public IntegerField sifIspitGrupa;
	public CharField JMBAG;
	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznVrOslob;
	public CharField daRasp;
	public SmallintField zadnjaAkGodSlusa;
	public CharField centriVUINacinIzvedbe;
	public CharField smjeroviZadnjaAkGodSlusa;
	public CharField oznVrNast;
	public CharField oznGrupa;
	public CharField oznOsoba;
	public CharField prezImeOsoba;
	public CharField oznVrstaRok;
	/**
	 * The IspitWrapper of this package, left null if not expanded.
	 */
	public IspitWrapper ispit;

	public StudZaPismeniIzvWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudZaPismeniIzvTempTable());
		if (continueExpand("ispit", constraint)) {
			ispit = new IspitWrapper("ispit", this, toolkit, connection, constraint);
			addParentWrapper(ispit, "fkStudZaPismeniIzvTempIspit");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudZaPismeniIzvWrapper() {
		// Passes a null constraint, so expansion of ispit depends on how continueExpand treats
		// null.
		this("studZaPismeniIzv", null, null, null, null);
	}
}
