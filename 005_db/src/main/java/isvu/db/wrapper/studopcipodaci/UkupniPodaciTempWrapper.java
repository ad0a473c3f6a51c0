/*
 * Wraps one row of the ukupniPodaciTemp table with two small-integer counts, a DecimalField
 * average and the CharFields ukupnoSati and clearWrapperFields. There are no parent wrappers and
 * no computed fields. As with the other summary temp wrappers here, only the full constructor
 * exists.
 */
package isvu.db.wrapper.studopcipodaci;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DecimalField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import isvu.db.table.studopcipodaci.UkupniPodaciTempTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>ukupniPodaciTemp</b>.
 */
public class UkupniPodaciTempWrapper extends RowWrapper {

	public SmallintField brojPredmeta;
	/**
	 * Declared as a CharField, so its value is handled as text, not as a number.
	 */
	public CharField ukupnoSati;
	public SmallintField brojOcjena;
	public DecimalField prosjekOcjena;
	public CharField clearWrapperFields;

	/**
	 * The QBE manager is created only after setTable, then references and default ordering are
	 * set.
	 */
	public UkupniPodaciTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new UkupniPodaciTempTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
