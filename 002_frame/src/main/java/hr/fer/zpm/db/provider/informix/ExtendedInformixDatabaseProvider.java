package hr.fer.zpm.db.provider.informix;

import hr.fer.zpm.db.util.DatabaseProvider;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Pružatelj za Informix: vrijednost SERIAL stupca nakon upisa (generirani ključevi, inače
 * DBINFO('sqlca.sqlerrd1')); zaključavanje i brojanje zapisa po primarnom ključu nasljeđuje.
 */
public class ExtendedInformixDatabaseProvider extends DatabaseProvider {

	public int getSerial(Statement statement, Connection connection, String columnName) throws SQLException {
		try {
			return super.getSerial(statement, connection, columnName);
		} catch (SQLException e) {
			Statement st = connection.createStatement();
			try {
				ResultSet rs = st.executeQuery("SELECT DBINFO('sqlca.sqlerrd1') FROM systables WHERE tabid = 1");
				int serial = rs.next() ? rs.getInt(1) : 0;
				rs.close();
				return serial;
			} finally {
				st.close();
			}
		}
	}
}
