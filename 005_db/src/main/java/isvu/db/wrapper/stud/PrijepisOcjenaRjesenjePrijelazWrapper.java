/*
 * Maps one row of prijepisOcjenaRjesenjePrijelaz, with nazPred, sifPred, datumIspit, ectsBod, the
 * kratOcjena and nazOcjena grade fields, and the CharFields polazeSe and ulaziProsjek. It has no
 * parents, so construction is only table setup followed by query-by-example, references and
 * default ordering.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.PrijepisOcjenaRjesenjePrijelazTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>prijepisOcjenaRjesenjePrijelaz</b>.
 */
public class PrijepisOcjenaRjesenjePrijelazWrapper extends RowWrapper {

	public CharField nazPred;
	public IntegerField sifPred;
	public DateField datumIspit;
	public DecimalField ectsBod;
	public CharField kratOcjena;
	public CharField nazOcjena;
	public CharField polazeSe;
	/**
	 * satiUkupno1 and satiUkupno2 are typed as CharField rather than numeric fields, so they hold
	 * text values.
	 */
	public CharField satiUkupno1;
	public CharField satiUkupno2;
	public CharField ulaziProsjek;

	public PrijepisOcjenaRjesenjePrijelazWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PrijepisOcjenaRjesenjePrijelazTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * No-argument form with a null constraint; the alias is the table name.
	 */
	public PrijepisOcjenaRjesenjePrijelazWrapper() {
		this("prijepisOcjenaRjesenjePrijelaz", null, null, null, null);
	}
}
