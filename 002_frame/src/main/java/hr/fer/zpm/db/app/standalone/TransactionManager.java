package hr.fer.zpm.db.app.standalone;

import hr.fer.zpm.db.provider.informix.ExtendedInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DbManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Transakcije nad vezama (BEGIN WORK / COMMIT WORK / ROLLBACK WORK preko JDBC-a). Pamti koja je
 * transakcija otvorena na kojoj vezi. Ako je uključeno ponovno spajanje, a veza se pri početku
 * transakcije pokaže prekinutom, rukovatelj transakcija (GUI) nudi ponovno spajanje i transakcija
 * počinje na novoj podrazumijevanoj vezi.
 */
public class TransactionManager {

	private static final Logger logger = Logger.getLogger(TransactionManager.class);
	private static final TransactionManager instance = new TransactionManager();

	private final Map<Connection, String> transakcije = new IdentityHashMap<Connection, String>();
	private TransactionHandler transactionHandler;
	private boolean reconnecting;

	public static TransactionManager getInstance() {
		return instance;
	}

	public void setTransactionHandler(TransactionHandler handler) {
		this.transactionHandler = handler;
	}

	public void setReconnecting(boolean reconnecting) {
		this.reconnecting = reconnecting;
	}

	public boolean isReconnecting() {
		return reconnecting;
	}

	/**
	 * Naziv transakcije otvorene na vezi (null ako je nema).
	 */
	public synchronized String getTransactionName(Connection connection) {
		return transakcije.get(connection);
	}

	/**
	 * Započinje transakciju zadanog naziva.
	 */
	public synchronized void beginWork(Connection connection, String name) throws SQLException {
		if (connection == null) {
			throw new SQLException("Nema veze s bazom podataka.", "08003", -1803);
		}
		String otvorena = transakcije.get(connection);
		if (otvorena != null) {
			throw new SQLException("Transakcija " + otvorena + " je već započeta.", "25001", -535);
		}
		try {
			connection.setAutoCommit(false);
		} catch (SQLException e) {
			Connection nova = reconnect(connection, e);
			if (nova == null) {
				throw e;
			}
			connection = nova;
			connection.setAutoCommit(false);
		}
		transakcije.put(connection, name);
		logger.debug("BEGIN WORK " + name);
	}

	public synchronized void commitWork(Connection connection) throws SQLException {
		String naziv = transakcije.get(connection);
		if (naziv == null) {
			throw new SQLException("Transakcija nije započeta.", "25000", -255);
		}
		try {
			connection.commit();
		} finally {
			zavrsi(connection);
		}
		logger.debug("COMMIT WORK " + naziv);
	}

	/**
	 * Poništava otvorenu transakciju; bez otvorene transakcije ne radi ništa.
	 */
	public synchronized void rollbackWork(Connection connection) throws SQLException {
		String naziv = transakcije.get(connection);
		if (naziv == null) {
			return;
		}
		try {
			connection.rollback();
		} finally {
			zavrsi(connection);
		}
		logger.debug("ROLLBACK WORK " + naziv);
	}

	private void zavrsi(Connection connection) {
		transakcije.remove(connection);
		try {
			if (!connection.isClosed()) {
				connection.setAutoCommit(true);
			}
		} catch (SQLException e) {
			logger.warn("Povratak u način automatske potvrde", e);
		}
	}

	/**
	 * Nakon prekida veze nudi ponovno spajanje; vraća novu podrazumijevanu vezu ili null.
	 */
	private Connection reconnect(Connection broken, SQLException e) {
		if (!reconnecting || transactionHandler == null || !ExtendedInformixExceptionInterpreter.isConnectionLost(e)) {
			return null;
		}
		transakcije.remove(broken);
		if (transactionHandler.reconnect(broken, e)) {
			Connection nova = DbManager.getDefaultConnection();
			return nova != broken ? nova : null;
		}
		return null;
	}
}
