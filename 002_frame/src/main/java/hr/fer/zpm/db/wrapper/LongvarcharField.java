/*
 * Holds long text values as strings without the trailing-space trimming or case rules of
 * CharField. SQL literals double single quotes, and null is bound with the VARCHAR type code.
 */
package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.util.DatabaseToolkit;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Dugo tekstualno polje (TEXT / LVARCHAR).
 */
public class LongvarcharField extends WrapperField {

	public LongvarcharField() {
		super(Types.LONGVARCHAR);
	}

	public LongvarcharField(DatabaseToolkit toolkit) {
		super(Types.LONGVARCHAR, toolkit);
	}

	protected Object convert(Object o) {
		return o.toString();
	}

	protected String literal(Object v) {
		return "'" + v.toString().replace("'", "''") + "'";
	}

	public Object readValue(ResultSet rs, int index) throws SQLException {
		// Returned as read, trailing spaces included.
		return rs.getString(index);
	}

	public void writeValue(PreparedStatement ps, int index) throws SQLException {
		if (value == null) {
			ps.setNull(index, Types.VARCHAR);
		} else {
			ps.setString(index, value.toString());
		}
	}
}
