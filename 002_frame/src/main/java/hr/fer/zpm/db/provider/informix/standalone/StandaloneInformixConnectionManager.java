/*
 * Opens a JDBC connection from the node settings, reading them again on every call so changed
 * settings apply to the next connect.
 */
package hr.fer.zpm.db.provider.informix.standalone;

import hr.fer.zpm.app.standalone.db.NodeConfigManager;
import hr.fer.zpm.db.app.standalone.ConnectionManager;
import hr.fer.zpm.db.util.DatabaseToolkit;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Otvara veze na Informix bazu prema postavkama čvora (node.properties): db.driver (razred JDBC
 * upravljača), db.url, db.user, db.password.
 */
public class StandaloneInformixConnectionManager extends ConnectionManager {

	private final DatabaseToolkit toolkit;

	public StandaloneInformixConnectionManager(DatabaseToolkit toolkit) {
		this.toolkit = toolkit;
	}

	public DatabaseToolkit getDatabaseToolkit() {
		return toolkit;
	}

	/**
	 * Otvara novu vezu (u načinu automatske potvrde; transakcije otvara TransactionManager).
	 */
	public Connection connect() throws SQLException {
		String driver = NodeConfigManager.getProperty("db.driver");
		String url = NodeConfigManager.getProperty("db.url");
		if (url == null || url.trim().length() == 0) {
			// A missing or blank URL fails early with a code that isConnectionLost treats as a
			// lost connection.
			throw new SQLException("U postavkama čvora nije zadana adresa baze (db.url).", "08001", -908);
		}
		// The driver class is loaded only when it is named; otherwise DriverManager must already
		// find a matching driver.
		if (driver != null && driver.trim().length() > 0) {
			try {
				Class.forName(driver.trim());
			} catch (ClassNotFoundException e) {
				throw new SQLException("JDBC upravljač " + driver + " nije dostupan.", "08001", -908, e);
			}
		}
		String user = NodeConfigManager.getProperty("db.user");
		String password = NodeConfigManager.getProperty("db.password");
		// Without db.user the URL-only overload is used; with a user, a missing password becomes
		// an empty string.
		Connection c = user == null ? DriverManager.getConnection(url.trim())
				: DriverManager.getConnection(url.trim(), user, password == null ? "" : password);
		c.setAutoCommit(true);
		return c;
	}
}
