/*
 * Maps one row of potvrDipl to typed fields such as datDiplomiranja, the kratOcjena and nazOcjena
 * columns, and the decimal fields ukupProsjek and ukupTezinskiProsjek. It defines no parent
 * wrappers.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.PotvrDiplTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>potvrDipl</b>.
 */
public class PotvrDiplWrapper extends RowWrapper {

	public DateField datDiplomiranja;
	public CharField kratOcjenaPism;
	public CharField kratOcjenaUkup;
	public CharField kratOcjenaUsm;
	public CharField nazOcjenaPism;
	public CharField nazOcjenaUkup;
	public CharField nazOcjenaUsm;
	public CharField nazZavrsIspit;
	public CharField ocjenaSkala;
	public CharField stecenNaslov;
	public CharField tipZavrsStudij;
	public DecimalField ukupProsjek;
	public DecimalField ukupTezinskiProsjek;

	public PotvrDiplWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new PotvrDiplTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	/**
	 * Takes no constraint and passes null for it as well as for toolkit, connection and child
	 * wrapper. Since this class makes no continueExpand call, the null constraint is never
	 * consulted.
	 */
	public PotvrDiplWrapper() {
		this("potvrDipl", null, null, null, null);
	}
}
