package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.StudIstekliEIBezUpisaUTekucuAkGodTable;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studIstekliEIBezUpisaUTekucuAkGod</b>.
 */
public class StudIstekliEIBezUpisaUTekucuAkGodWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;

	public StudIstekliEIBezUpisaUTekucuAkGodWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudIstekliEIBezUpisaUTekucuAkGodTable());
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}
}
