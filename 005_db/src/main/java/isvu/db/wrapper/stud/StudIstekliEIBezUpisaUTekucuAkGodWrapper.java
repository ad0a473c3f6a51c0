/*
 * Maps a row of studIstekliEIBezUpisaUTekucuAkGod, whose declared columns are JMBAG and sifVU, and
 * can link the matching StudVUWrapper parent through fkStudIstekliEIBezUpisaUTekucuAkGodStudVU.
 * The full constructor sets toolkit, child, table, parent, QBE manager, references and default
 * ordering in that order. The one-argument constructor makes a top-level wrapper aliased by the
 * table name, with null toolkit, connection and child.
 */
package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.QBEManager;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.table.stud.StudIstekliEIBezUpisaUTekucuAkGodTable;
import isvu.db.wrapper.basic.StudVUWrapper;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>studIstekliEIBezUpisaUTekucuAkGod</b>.
 */
public class StudIstekliEIBezUpisaUTekucuAkGodWrapper extends RowWrapper {

	public CharField JMBAG;
	public IntegerField sifVU;
	public StudVUWrapper studVU;

	public StudIstekliEIBezUpisaUTekucuAkGodWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias);
		setDatabaseToolkitAndConnection(toolkit, connection);
		setChildWrapper(childWrapper);
		setTable(new StudIstekliEIBezUpisaUTekucuAkGodTable());
		if (continueExpand("studVU", constraint)) {
			studVU = new StudVUWrapper("studVU", this, toolkit, connection, constraint);
			addParentWrapper(studVU, "fkStudIstekliEIBezUpisaUTekucuAkGodStudVU");
		}
		setQBEManager(new QBEManager(this));
		setReferences();
		setDefaultOrderBy();
	}

	public StudIstekliEIBezUpisaUTekucuAkGodWrapper(RowWrapperExpandConstraint constraint) {
		this("studIstekliEIBezUpisaUTekucuAkGod", null, null, null, constraint);
	}
}
