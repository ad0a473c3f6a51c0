/*
 * Represents one row of the studIspitPovStorno table and its optional parents pred, studIspitPov
 * and terminIspitPov. The constructor checks each alias with continueExpand in that order and
 * builds the accepted parents with this as their child. It registers them under their key names
 * before the QBEManager, references and default order are set.
 */
package isvu.db.wrapper.basic;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StudIspitPovStornoTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studIspitPovStorno</b>.
 */
public class StudIspitPovStornoWrapper extends RowWrapper {

	public DateField datumRok;
	public IntegerField sifPred;
	public CharField JMBAG;
	public IntegerField sifTerminIspitPov;
	public DateField datumStorno;
	public CharField razlogStorno;
	public CharField oznVrstaRok;
	public IntegerField sifVU;
	public PredWrapper pred;
	public StudIspitPovWrapper studIspitPov;
	public TerminIspitPovWrapper terminIspitPov;

	public StudIspitPovStornoWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudIspitPovStornoTable());
		if (continueExpand("pred", constraint)) {
			pred = new PredWrapper("pred", this, toolkit, connection, constraint);
			addParentWrapper(pred, "fkStudIspitPovStornoPred");
		}
		// StudIspitPovWrapper can itself expand ispit, so with a constraint that accepts both
		// names this branch builds the chain studIspitPovStorno, then studIspitPov, then ispit.
		if (continueExpand("studIspitPov", constraint)) {
			studIspitPov = new StudIspitPovWrapper("studIspitPov", this, toolkit, connection, constraint);
			addParentWrapper(studIspitPov, "fkStudIspitPovStornoStudIspitPov");
		}
		if (continueExpand("terminIspitPov", constraint)) {
			terminIspitPov = new TerminIspitPovWrapper("terminIspitPov", this, toolkit, connection, constraint);
			addParentWrapper(terminIspitPov, "fkStudIspitPovStornoTerminIspitPov");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Top-level form with alias studIspitPovStorno; there is no no-argument form.
	 */
	public StudIspitPovStornoWrapper(RowWrapperExpandConstraint constraint) {
		this("studIspitPovStorno", null, null, null, constraint);
	}
}
