/*
 * Wraps one JDBC PreparedStatement at a time on a connection chosen at construction; a null
 * toolkit or connection falls back to the DbManager defaults. prepareStatement must run before any
 * parameter setter or executeUpdate, which otherwise fail through getPreparedStatement. Parameters
 * can be set from typed fields or from text, which is stored in a field of the matching class and
 * written by that field.
 */
package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Pripremljena SQL naredba s parametrima na zadanoj (ili podrazumijevanoj) vezi.
 */
public class DbPreparedStatement {

	private final DatabaseToolkit toolkit;
	private final Connection connection;
	private PreparedStatement preparedStatement;

	public DbPreparedStatement() throws SQLException {
		this(DbManager.getDefaultToolkit(), DbManager.getDefaultConnection());
	}

	public DbPreparedStatement(DatabaseToolkit toolkit, Connection connection) {
		this.toolkit = toolkit != null ? toolkit : DbManager.getDefaultToolkit();
		this.connection = connection != null ? connection : DbManager.getDefaultConnection();
	}

	public DatabaseToolkit getDatabaseToolkit() {
		return toolkit;
	}

	public void prepareStatement(String sql) throws SQLException {
		// Closing first means that preparing again replaces the previous statement instead of
		// leaving it open.
		close();
		if (connection == null) {
			// Reached when no connection was given and the default was also null at construction
			// time.
			throw new SQLException("Nema veze s bazom podataka.", "08003", -1803);
		}
		preparedStatement = connection.prepareStatement(sql);
	}

	public PreparedStatement getPreparedStatement() throws SQLException {
		if (preparedStatement == null) {
			throw new SQLException("Naredba nije pripremljena.");
		}
		return preparedStatement;
	}

	/**
	 * Postavlja parametar (od 1) na vrijednost polja; prazno polje je NULL.
	 */
	public void setValueFromWrapperField(int index, WrapperField field) throws SQLException {
		field.writeValue(getPreparedStatement(), index);
	}

	/**
	 * Postavlja parametar (od 1) iz teksta za zadani SQL tip (java.sql.Types); prazan tekst je
	 * NULL.
	 */
	public void setValueFromString(int index, String value, int sqlType) throws SQLException {
		if (value == null || value.length() == 0) {
			getPreparedStatement().setNull(index, sqlType);
			return;
		}
		WrapperField f;
		// Numeric, date and timestamp types get a temporary field, so the value is bound by that
		// field's writeValue. Every other type, character types included, is bound as a plain
		// string.
		switch (sqlType) {
		case Types.SMALLINT:
			f = new SmallintField();
			break;
		case Types.INTEGER:
			f = new IntegerField();
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
		case Types.DOUBLE:
		case Types.FLOAT:
			f = new DecimalField();
			break;
		case Types.DATE:
			f = new DateField();
			break;
		case Types.TIMESTAMP:
			f = new TimestampField();
			break;
		default:
			getPreparedStatement().setString(index, value);
			return;
		}
		f.setValue(value);
		f.writeValue(getPreparedStatement(), index);
	}

	public int executeUpdate() throws SQLException {
		return getPreparedStatement().executeUpdate();
	}

	public void close() throws SQLException {
		if (preparedStatement != null) {
			preparedStatement.close();
			// Clearing the reference makes a second close do nothing and makes later use fail with
			// the "not prepared" SQLException.
			preparedStatement = null;
		}
	}
}
