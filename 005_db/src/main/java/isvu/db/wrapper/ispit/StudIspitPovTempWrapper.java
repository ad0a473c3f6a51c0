/*
 * Maps studIspitPov rows under the alias studIspitPovTemp. It can join two parents, the termin row
 * and the exam row, each only when continueExpand allows it. Afterwards it sets the
 * query-by-example manager, references and default ordering.
 */
package isvu.db.wrapper.ispit;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DateField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.basic.StudIspitPovTable;
import isvu.db.wrapper.basic.TerminIspitPovWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studIspitPov</b> (studenti raspoređeni na termin povjerenstva ili žalbe)
 * pod oznakom <i>studIspitPovTemp</i> koju koriste okviri rasporeda ispita pred povjerenstvom.
 */
public class StudIspitPovTempWrapper extends RowWrapper {

	public IntegerField sifTerminIspitPov;
	public CharField JMBAG;
	public IntegerField sifPred;
	public DateField datumRok;
	public CharField oznVrstaRok;
	public IntegerField sifVU;
	public CharField oznRazlog;
	public CharField brojRjesenje;
	public IntegerField genBrojRjesenje;
	public IntegerField sifElemPraviloIspitPov;
	/**
	 * The type here is the basic TerminIspitPovWrapper from the import, because a single-type
	 * import shadows the class of the same name in this package.
	 */
	public TerminIspitPovWrapper terminIspitPov;
	/**
	 * With no import, IspitWrapper resolves to the class in this package, which extends the basic
	 * one and adds the static dbModel setting.
	 */
	public IspitWrapper ispit;

	public StudIspitPovTempWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudIspitPovTable());
		if (continueExpand("terminIspitPov", constraint)) {
			terminIspitPov = new TerminIspitPovWrapper("terminIspitPov", this, toolkit, connection, constraint);
			addParentWrapper(terminIspitPov, "fkStudIspitPovTerminIspitPov");
		}
		if (continueExpand("ispit", constraint)) {
			ispit = new IspitWrapper("ispit", this, toolkit, connection, constraint);
			addParentWrapper(ispit, "fkStudIspitPovIspit");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudIspitPovTempWrapper(RowWrapperExpandConstraint constraint) {
		// The alias is studIspitPovTemp, while the table set in the main constructor is
		// StudIspitPovTable.
		this("studIspitPovTemp", null, null, null, constraint);
	}
}
