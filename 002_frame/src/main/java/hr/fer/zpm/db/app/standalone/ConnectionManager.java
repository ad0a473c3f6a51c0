package hr.fer.zpm.db.app.standalone;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Upravitelj veza: zna otvoriti novu vezu na bazu. Statički registar pamti koji je upravitelj
 * otvorio koju vezu, da bi se prekinuta veza mogla zamijeniti novom.
 */
public abstract class ConnectionManager {

	private static final Map<Connection, ConnectionManager> managers = new IdentityHashMap<Connection, ConnectionManager>();

	/**
	 * Otvara novu vezu.
	 */
	public abstract Connection connect() throws SQLException;

	public static synchronized void addConnectionManager(Connection connection, ConnectionManager manager) {
		managers.put(connection, manager);
	}

	public static synchronized ConnectionManager getConnectionManager(Connection connection) {
		return managers.get(connection);
	}

	public static synchronized void removeConnectionManager(Connection connection) {
		managers.remove(connection);
	}
}
