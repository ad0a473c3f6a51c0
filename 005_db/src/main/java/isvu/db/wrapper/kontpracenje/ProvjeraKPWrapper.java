/*
 * Wraps one row of provjeraKP and, when the constraint allows, joins its izvPredSemAG row through
 * the fkProvjeraKPIzvPredSemAG key. TerminProvjeraKPWrapper in turn uses this class as its
 * provjeraKP parent, so the constraint passed down decides how far that chain reaches.
 */
package isvu.db.wrapper.kontpracenje;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.kontpracenje.ProvjeraKPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>provjeraKP</b>.
 */
public class ProvjeraKPWrapper extends RowWrapper {

	public SmallintField akGodina;
	public CharField explPrijava;
	public CharField nastavnikZaRasp;
	public CharField nazProvjera;
	public SmallintField rbrElUstNast;
	public SmallintField rbrIzvedba;
	public SmallintField rbrOdrzProvjera;
	public SmallintField rbrVrProvjera;
	public IntegerField sifPred;
	public SmallintField sifVrProvjera;
	public IntegerField sifProvjeraKP;

	/**
	 * Null unless continueExpand accepts "izvPredSemAG". When built, the parent receives this
	 * object as its child wrapper along with the same toolkit, connection and constraint.
	 */
	public IzvPredSemAGWrapper izvPredSemAG;
	public ProvjeraKPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new ProvjeraKPTable());
		if (continueExpand("izvPredSemAG", constraint)) {
			izvPredSemAG = new IzvPredSemAGWrapper("izvPredSemAG", this, toolkit, connection, constraint);
			addParentWrapper(izvPredSemAG, "fkProvjeraKPIzvPredSemAG");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
