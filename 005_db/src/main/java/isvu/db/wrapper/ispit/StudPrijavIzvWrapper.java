/*
 * Maps a studPrijavIzvTemp row and adds the computed field centriVUInacinIzvedbe. It optionally
 * adds the parent ispit through fkStudPrijavIzvTempIspit. It then sets the query-by-example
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
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.ispit.StudPrijavIzvTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studPrijavIzvTemp</b>.
 */
public class StudPrijavIzvWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznVrOslob;
	public CharField kratOcjenaOslob;
	public CharField ispitPredPovj;
	public SmallintField zadnjaAkGodSlusa;
	public CharField smjeroviZadnjaAkGodSlusa;
	public CharField oznVrNast;
	public CharField oznGrupa;
	public CharField oznOsoba;
	public CharField prezImeOsoba;
	public CharField oznVrstaRok;
	public IspitWrapper ispit;
	public CharField centriVUInacinIzvedbe;

	public StudPrijavIzvWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudPrijavIzvTempTable());
		centriVUInacinIzvedbe = new CharField(this, "centriVUInacinIzvedbe", "", "", 200, 0, true, false);
		// The second argument is the sifVU of the pred row whose sifPred equals this row's; if no
		// such pred row exists, the scalar subquery yields NULL. The third argument is always
		// NULL, and the field holds up to 200 characters.
		centriVUInacinIzvedbe.setSqlExpressionSubquery("centriVUINacinIzvedbeUpPred(--table--.JMBAG, (SELECT pred.sifVU FROM pred WHERE " +
				"pred.sifPred = --table--.sifPred), NULL, --table--.sifPred, 2)");
		addWrapperField(centriVUInacinIzvedbe);
		// The parent is the IspitWrapper of this package and stays null when continueExpand
		// declines it.
		if (continueExpand("ispit", constraint)) {
			ispit = new IspitWrapper("ispit", this, toolkit, connection, constraint);
			addParentWrapper(ispit, "fkStudPrijavIzvTempIspit");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudPrijavIzvWrapper() {
		// Passes a null constraint, so whether ispit is built depends on how continueExpand
		// handles null.
		this("studPrijavIzv", null, null, null, null);
	}
}
