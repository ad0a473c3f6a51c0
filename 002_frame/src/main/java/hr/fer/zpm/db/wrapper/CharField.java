/*
 * Holds character column values as strings with trailing spaces cut off. convert turns dates,
 * floating numbers and other objects into text, and parse applies the trim and case rules to typed
 * input. readValue cuts trailing spaces from what the result set returns. setDbField copies
 * length, case mode and trim flag from the column description, and it switches the SQL type from
 * CHAR to the column's own type for VARCHAR, NCHAR and NVARCHAR columns.
 */
package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.util.DatabaseToolkit;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Znakovno polje (CHAR, VARCHAR). Prateći razmaci se ne čuvaju; vrijednost se može pretvarati u
 * velika (caseMode 1) ili mala slova (caseMode -1).
 */
public class CharField extends WrapperField {

	protected int length;
	protected int caseMode;
	protected boolean trim;

	public CharField() {
		super(Types.CHAR);
	}

	public CharField(DatabaseToolkit toolkit) {
		super(Types.CHAR, toolkit);
	}

	public CharField(RowWrapper wrapper, String name, String longName, String description, int length, int caseMode,
			boolean nullable, boolean trim) {
		super(Types.CHAR, wrapper, name, longName, description, nullable);
		this.length = length;
		this.caseMode = caseMode;
		this.trim = trim;
	}

	/**
	 * Stvara samostalno znakovno polje sa zadanom vrijednošću.
	 */
	public static CharField createCharField(String value) {
		CharField f = new CharField();
		f.setValue(value);
		return f;
	}

	public void setDbField(DbField dbField) {
		super.setDbField(dbField);
		if (dbField != null) {
			length = dbField.getLength();
			caseMode = dbField.getCaseMode();
			trim = dbField.isTrim();
			// Any other column type leaves sqlType as the constructor set it, Types.CHAR.
			if (dbField.getType() == Types.VARCHAR || dbField.getType() == Types.NCHAR
					|| dbField.getType() == Types.NVARCHAR) {
				sqlType = dbField.getType();
			}
		}
	}

	public int getLength() {
		return length;
	}

	public int getCaseMode() {
		return caseMode;
	}

	protected Object convert(Object o) {
		String s;
		if (o instanceof Date) {
			// Dates use the field's format if one is set, otherwise day.month.year.
			s = new SimpleDateFormat(format != null ? format : "dd.MM.yyyy").format((Date) o);
		} else if (o instanceof Double || o instanceof Float) {
			double d = ((Number) o).doubleValue();
			// Whole floating values lose the fractional part in text: 3.0 gives "3", while 2.5
			// stays "2.5".
			s = d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
		} else {
			s = o.toString();
		}
		return rtrim(s);
	}

	protected Object parse(String s) {
		// Example with trim on and caseMode 1: "  ab  " becomes "  ab", then "ab", then "AB". Text
		// that ends up empty is stored as null.
		String v = rtrim(s);
		if (trim) {
			v = v.trim();
		}
		if (caseMode > 0) {
			v = v.toUpperCase();
		} else if (caseMode < 0) {
			v = v.toLowerCase();
		}
		return v.length() == 0 ? null : v;
	}

	protected String literal(Object v) {
		// Single quotes are doubled, so O'Brien becomes 'O''Brien'.
		return "'" + v.toString().replace("'", "''") + "'";
	}

	public Object readValue(ResultSet rs, int index) throws SQLException {
		String s = rs.getString(index);
		return s == null ? null : rtrim(s);
	}

	static String rtrim(String s) {
		int n = s.length();
		// Only the space character is removed; tabs and other whitespace at the end stay.
		while (n > 0 && s.charAt(n - 1) == ' ') {
			n--;
		}
		return s.substring(0, n);
	}
}
