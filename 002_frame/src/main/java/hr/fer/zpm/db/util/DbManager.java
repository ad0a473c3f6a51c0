package hr.fer.zpm.db.util;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Podrazumijevana veza na bazu i podrazumijevani alat (pružatelj i tumač pogrešaka) aplikacije.
 * Objekti kojima veza nije izričito zadana koriste ove.
 */
public class DbManager {

	private static DatabaseToolkit defaultToolkit;
	private static Connection defaultConnection;

	public static DatabaseToolkit getDefaultToolkit() {
		return defaultToolkit;
	}

	public static void setDefaultToolkit(DatabaseToolkit toolkit) {
		defaultToolkit = toolkit;
	}

	public static Connection getDefaultConnection() {
		return defaultConnection;
	}

	public static void setDefaultConnection(Connection connection) {
		defaultConnection = connection;
	}

	/**
	 * Vraća poruku za korisnika o pogrešci nastaloj na podrazumijevanoj vezi.
	 */
	public static String interpret(SQLException e) {
		if (defaultToolkit == null || defaultToolkit.getSQLExceptionInterpreter() == null) {
			return e.getMessage();
		}
		return defaultToolkit.getSQLExceptionInterpreter().interpret(e, defaultConnection, null);
	}

	/**
	 * Vraća svojstvo baze (iz tablice svojstava) preko podrazumijevane veze.
	 */
	public static String getDatabaseProperty(String name) throws SQLException {
		DatabaseProvider provider = defaultToolkit != null ? defaultToolkit.getDatabaseProvider() : new DatabaseProvider();
		return provider.getDatabaseProperty(defaultConnection, name);
	}
}
