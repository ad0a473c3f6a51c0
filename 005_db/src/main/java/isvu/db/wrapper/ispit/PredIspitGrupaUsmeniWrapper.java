/*
 * Maps a predIspitGrupaUsmeni row with four column fields. When continueExpand allows it, the
 * parent rok row is joined through fkPredIspitGrupaUsmeniRok. Setup ends with the query-by-example
 * manager, references and default ordering.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.ispit.PredIspitGrupaUsmeniTable;
import isvu.db.wrapper.basic.RokWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>predIspitGrupaUsmeni</b>.
 */
public class PredIspitGrupaUsmeniWrapper extends RowWrapper {

	public IntegerField sifPred;
	public DateField datumRok;
	public IntegerField sifIspitGrupa;
	public CharField oznVrstaRok;
	public RokWrapper rok;

	public PredIspitGrupaUsmeniWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PredIspitGrupaUsmeniTable());
		// If rok is not expanded, the rok field stays null.
		if (continueExpand("rok", constraint)) {
			rok = new RokWrapper("rok", this, toolkit, connection, constraint);
			addParentWrapper(rok, "fkPredIspitGrupaUsmeniRok");
		}
		// Runs only after rok is attached, so the following calls see it.
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public PredIspitGrupaUsmeniWrapper(RowWrapperExpandConstraint constraint) {
		// Default alias predIspitGrupaUsmeni, with no child wrapper, toolkit or connection.
		this("predIspitGrupaUsmeni", null, null, null, constraint);
	}
}
