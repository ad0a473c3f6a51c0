package hr.fer.zpm.db.util;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Pretvara SQLException u poruku razumljivu korisniku. Ova osnovna inačica vraća tekst iznimke;
 * inačice za pojedini sustav baze tumače kodove pogrešaka.
 */
public class SQLExceptionInterpreter {

	private DatabaseToolkit databaseToolkit;

	public void setDatabaseToolkit(DatabaseToolkit databaseToolkit) {
		this.databaseToolkit = databaseToolkit;
	}

	public DatabaseToolkit getDatabaseToolkit() {
		return databaseToolkit;
	}

	/**
	 * Vraća poruku za korisnika.
	 *
	 * @param e iznimka
	 * @param connection veza na kojoj se pogreška dogodila (može biti null)
	 * @param context objekt na koji se pogreška odnosi (npr. wrapper), može biti null
	 */
	public String interpret(SQLException e, Connection connection, Object context) {
		if (e == null) {
			return "";
		}
		return makeUnpredictableError(e.getErrorCode() + ": " + e.getMessage());
	}

	/**
	 * Poruka za pogrešku koju aplikacija nije predvidjela.
	 */
	public String makeUnpredictableError(String opis) {
		return "Dogodila se nepredviđena pogreška.\n" + "Molimo javite je administratoru sustava.\n\n" + "Opis pogreške: "
				+ opis;
	}
}
