package isvu.db.wrapper.stud;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.wrapper.RowWrapper;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;

import java.sql.Connection;

/**
 * Omotač retka tablice <b>upGodSmjer</b>.
 */
public class UpGodSmjerWrapper extends isvu.db.wrapper.basic.UpGodSmjerWrapper {

	public static final String STUDENTSKA = "studentska";
	public static final String ZAVODSKA = "zavodska";
	public static final String PDS = "pds";
	/** Model baze (studentska, zavodska, pds) koji je postavila aplikacija; čita se preko getDbModel() i u podklasama. */
	protected static String dbModel = STUDENTSKA;

	public UpGodSmjerWrapper(String alias, RowWrapper childWrapper, DatabaseToolkit toolkit, Connection connection,
			RowWrapperExpandConstraint constraint) {
		super(alias, childWrapper, toolkit, connection, constraint);
	}

	public UpGodSmjerWrapper(RowWrapperExpandConstraint constraint) {
		this("upGodSmjer", null, null, null, constraint);
	}

	/** Šifra smjera prije izmjene retka; forma je pamti prije spremanja. */
	private SmallintField oldSifSmjer = new SmallintField();

	public SmallintField getOldSifSmjer() {
		return oldSifSmjer;
	}

	public void setOldSifSmjerValue(short sifSmjer) {
		oldSifSmjer.setValue(sifSmjer);
	}

	public static void setDbModel(String model) {
		dbModel = model;
	}

	public static String getDbModel() {
		return dbModel;
	}
}
