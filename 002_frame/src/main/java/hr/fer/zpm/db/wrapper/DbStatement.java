package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * SQL naredba na zadanoj (ili podrazumijevanoj) vezi: izmjena podataka ili čitanje jednog retka u
 * zadana polja. Statičke metode "...AndRelease" otvaraju i odmah zatvaraju naredbu.
 */
public class DbStatement {

	private final DatabaseToolkit toolkit;
	private final Connection connection;
	private Statement statement;

	public DbStatement() {
		this(DbManager.getDefaultToolkit(), DbManager.getDefaultConnection());
	}

	public DbStatement(DatabaseToolkit toolkit, Object connection) {
		this.toolkit = toolkit != null ? toolkit : DbManager.getDefaultToolkit();
		this.connection = connection != null ? (Connection) connection : DbManager.getDefaultConnection();
	}

	public DatabaseToolkit getDatabaseToolkit() {
		return toolkit;
	}

	private Statement statement() throws SQLException {
		if (connection == null) {
			throw new SQLException("Nema veze s bazom podataka.", "08003", -1803);
		}
		if (statement == null) {
			statement = connection.createStatement();
		}
		return statement;
	}

	/**
	 * Izvodi naredbu koja ne vraća retke; vraća broj obuhvaćenih redaka.
	 */
	public int executeUpdate(String sql) throws SQLException {
		return statement().executeUpdate(sql);
	}

	/**
	 * Čita prvi redak rezultata upita u zadana polja (redom stupaca). Ako redak ne postoji, polja
	 * postaju prazna i vraća se false.
	 */
	public boolean executeSelectInto(String sql, WrapperField[] fields) throws SQLException {
		ResultSet rs = statement().executeQuery(sql);
		try {
			if (rs.next()) {
				readRow(rs, fields);
				return true;
			}
			for (WrapperField f : fields) {
				if (f != null) {
					Object stara = f.getValue();
					f.setDbValue(null);
					f.zabiljeziPromjenu(stara);
				}
			}
			return false;
		} finally {
			rs.close();
		}
	}

	/**
	 * Upisuje tekući redak rezultata u polja (redom stupaca). Pročitana vrijednost koja se
	 * razlikuje od dotadašnje je izmjena polja wrappera koji bilježi izmjene (npr. šifra
	 * dohvaćena za upisanu oznaku pri izmjeni zapisa).
	 */
	static void readRow(ResultSet rs, WrapperField[] fields) throws SQLException {
		int n = Math.min(fields.length, rs.getMetaData().getColumnCount());
		for (int i = 0; i < n; i++) {
			if (fields[i] != null) {
				Object stara = fields[i].getValue();
				fields[i].setDbValue(fields[i].readValue(rs, i + 1));
				fields[i].zabiljeziPromjenu(stara);
			}
		}
	}

	public void close() throws SQLException {
		if (statement != null) {
			statement.close();
			statement = null;
		}
	}

	public static boolean executeSelectIntoAndRelease(String sql, WrapperField[] fields) throws SQLException {
		return executeSelectIntoAndRelease(sql, fields, DbManager.getDefaultToolkit(), DbManager.getDefaultConnection());
	}

	public static boolean executeSelectIntoAndRelease(String sql, WrapperField[] fields, DatabaseToolkit toolkit,
			Connection connection) throws SQLException {
		DbStatement st = new DbStatement(toolkit, connection);
		try {
			return st.executeSelectInto(sql, fields);
		} finally {
			st.close();
		}
	}

	public static int executeUpdateAndRelease(String sql) throws SQLException {
		return executeUpdateAndRelease(sql, DbManager.getDefaultToolkit(), DbManager.getDefaultConnection());
	}

	public static int executeUpdateAndRelease(String sql, DatabaseToolkit toolkit, Connection connection)
			throws SQLException {
		DbStatement st = new DbStatement(toolkit, connection);
		try {
			return st.executeUpdate(sql);
		} finally {
			st.close();
		}
	}
}
