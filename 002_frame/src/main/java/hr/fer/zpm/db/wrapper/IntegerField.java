/*
 * Holds INTEGER values as Integer. NumberField turns input into a BigDecimal, and fromNumber
 * narrows it to int. The protected constructors let narrower types such as SmallintField reuse
 * this logic with another SQL type.
 */
package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.util.DatabaseToolkit;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cjelobrojno polje (INTEGER, SERIAL). Vrijednost je Integer.
 */
public class IntegerField extends NumberField {

	public IntegerField() {
		super(Types.INTEGER);
	}

	public IntegerField(DatabaseToolkit toolkit) {
		super(Types.INTEGER, toolkit);
	}

	public IntegerField(RowWrapper wrapper, String name, String longName, String description, String format,
			int length, boolean nullable, boolean x) {
		super(Types.INTEGER, wrapper, name, longName, description, format, length, nullable);
	}

	/** Za uža cjelobrojna polja (SmallintField). */
	protected IntegerField(int sqlType) {
		super(sqlType);
	}

	protected IntegerField(int sqlType, DatabaseToolkit toolkit) {
		super(sqlType, toolkit);
	}

	protected IntegerField(int sqlType, RowWrapper wrapper, String name, String longName, String description,
			String format, int length, boolean nullable) {
		super(sqlType, wrapper, name, longName, description, format, length, nullable);
	}

	protected Object fromNumber(BigDecimal n) {
		try {
			// Rounds half away from zero, so 2.5 gives 3 and -2.5 gives -3. intValueExact throws
			// for anything outside the int range, such as 3000000000, and that is rethrown as
			// ConversionException.
			return Integer.valueOf(n.setScale(0, java.math.RoundingMode.HALF_UP).intValueExact());
		} catch (ArithmeticException e) {
			throw new ConversionException("Broj " + n + " je izvan dopuštenog raspona (polje " + getLongName() + ").");
		}
	}

	public Object readValue(ResultSet rs, int index) throws SQLException {
		int v = rs.getInt(index);
		// getInt returns 0 for SQL NULL, so wasNull is needed to tell NULL from a real zero.
		return rs.wasNull() ? null : Integer.valueOf(v);
	}

	public void writeValue(PreparedStatement ps, int index) throws SQLException {
		if (value == null) {
			ps.setNull(index, Types.INTEGER);
		} else {
			ps.setInt(index, ((Integer) value).intValue());
		}
	}
}
