/*
 * Wraps one row of terminProvjeraKP and, when the constraint allows, joins its provjeraKP row
 * through fkTerminProvjeraKPProvjeraKP. It sits in the middle of a chain:
 * StudRaspProvjeraKPWrapper expands it, and it expands ProvjeraKPWrapper, which may expand
 * IzvPredSemAGWrapper. Besides its own key, it carries columns also declared in ProvjeraKPWrapper,
 * such as sifPred, akGodina and the rbr sequence fields.
 */
package isvu.db.wrapper.kontpracenje;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.kontpracenje.TerminProvjeraKPTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>terminProvjeraKP</b>.
 */
public class TerminProvjeraKPWrapper extends RowWrapper {

	public DateField datumProvjera;
	public CharField oznOsobaProvjera;
	public CharField satDo;
	public CharField satOd;
	public IntegerField sifDvorana;
	public IntegerField sifTerminProvjeraKP;
	public IntegerField sifPred;
	public SmallintField rbrIzvedba;
	public SmallintField rbrElUstNast;
	public SmallintField akGodina;
	public SmallintField sifVrProvjera;
	public SmallintField rbrVrProvjera;
	public SmallintField rbrOdrzProvjera;
	public CharField objavaRaspProvjera;

	/**
	 * Null unless continueExpand accepts "provjeraKP"; when built, it gets this object as its
	 * child.
	 */
	public ProvjeraKPWrapper provjeraKP;
	public TerminProvjeraKPWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new TerminProvjeraKPTable());
		if (continueExpand("provjeraKP", constraint)) {
			provjeraKP = new ProvjeraKPWrapper("provjeraKP", this, toolkit, connection, constraint);
			addParentWrapper(provjeraKP, "fkTerminProvjeraKPProvjeraKP");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
