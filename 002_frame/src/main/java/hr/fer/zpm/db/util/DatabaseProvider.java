package hr.fer.zpm.db.util;

import hr.fer.zpm.db.wrapper.RowWrapper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Opisuje posebnosti jednog sustava baze podataka: dohvat svojstava baze, razinu izolacije,
 * zaključavanje zapisa i oblik upita za prvih n redaka. Podrazumijevane metode koriste samo JDBC.
 */
public class DatabaseProvider {

	/**
	 * Vraća vrijednost svojstva baze zadanog naziva (procedura baze _getproperty), odnosno prazan
	 * niz ako svojstvo nije zadano.
	 */
	public String getDatabaseProperty(Connection connection, String name) throws SQLException {
		PreparedStatement ps = connection.prepareStatement("EXECUTE PROCEDURE _getproperty(?)");
		try {
			ps.setString(1, name);
			ResultSet rs = ps.executeQuery();
			String value = "";
			if (rs.next()) {
				value = rs.getString(1);
				value = value == null ? "" : value.trim();
			}
			rs.close();
			return value;
		} finally {
			ps.close();
		}
	}

	/**
	 * Postavlja čitanje bez čekanja na zaključane zapise (dirty read).
	 */
	public void setIsolationToDirtyRead(Connection connection) throws SQLException {
		connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
	}

	/**
	 * Vraća naredbu koja zaključava tekući zapis wrappera (po primarnom ključu). Naredba ne
	 * mijenja podatke; broj obuhvaćenih redaka govori postoji li zapis.
	 */
	public String getLockStatement(RowWrapper wrapper) throws SQLException {
		StringBuilder sb = new StringBuilder("UPDATE ").append(wrapper.getTable().getUpdateName()).append(" SET ");
		String[] kljuc = wrapper.getTable().getPrimKeyNames();
		for (int i = 0; i < kljuc.length; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(kljuc[i]).append(" = ").append(kljuc[i]);
		}
		sb.append(" WHERE ").append(wrapper.getPrimKeyCondition(null));
		return sb.toString();
	}

	/**
	 * Vraća upit koji broji zapise s primarnim ključem tekućeg zapisa wrappera.
	 */
	public String getLockSelectStatement(RowWrapper wrapper) throws SQLException {
		return "SELECT COUNT(*) FROM " + wrapper.getTable().getUpdateName() + " WHERE "
				+ wrapper.getPrimKeyCondition(null);
	}

	/**
	 * Vraća vrijednost SERIAL stupca koju je baza dodijelila pri upravo izvedenom upisu.
	 */
	public int getSerial(Statement statement, Connection connection, String columnName) throws SQLException {
		ResultSet rs = statement.getGeneratedKeys();
		try {
			if (rs.next()) {
				try {
					return rs.getInt(columnName);
				} catch (SQLException e) {
					return rs.getInt(1);
				}
			}
		} finally {
			rs.close();
		}
		throw new SQLException("Baza nije vratila dodijeljenu vrijednost stupca " + columnName + ".");
	}

	/**
	 * Izvodi naredbu koja ne vraća rezultat i vraća broj obuhvaćenih redaka.
	 */
	public int execute(Connection connection, String sql) throws SQLException {
		Statement st = connection.createStatement();
		try {
			return st.executeUpdate(sql);
		} finally {
			st.close();
		}
	}
}
