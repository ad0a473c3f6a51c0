/*
 * Narrows IntegerField to SMALLINT. Numbers read from the database pass through fromNumber, which
 * rounds them to a whole number and keeps only values in the Java short range. writeValue then
 * sends the stored Short back as a SMALLINT parameter.
 */
package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.util.DatabaseToolkit;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Malo cjelobrojno polje (SMALLINT), uža vrsta cjelobrojnog polja. Vrijednost je Short.
 */
public class SmallintField extends IntegerField {

	public SmallintField() {
		super(Types.SMALLINT);
	}

	public SmallintField(DatabaseToolkit toolkit) {
		super(Types.SMALLINT, toolkit);
	}

	public SmallintField(RowWrapper wrapper, String name, String longName, String description, String format,
			int length, boolean nullable, boolean x) {
		super(Types.SMALLINT, wrapper, name, longName, description, format, length, nullable);
	}

	protected Object fromNumber(BigDecimal n) {
		try {
			// Rounds half-up before the exact conversion, so 12.5 becomes 13. A value such as
			// 40000 does not fit in a short, so it is reported as a ConversionException that names
			// the field.
			return Short.valueOf(n.setScale(0, java.math.RoundingMode.HALF_UP).shortValueExact());
		} catch (ArithmeticException e) {
			throw new ConversionException("Broj " + n + " je izvan dopuštenog raspona (polje " + getLongName() + ").");
		}
	}

	public Object readValue(ResultSet rs, int index) throws SQLException {
		// getInt returns 0 for a SQL NULL, so wasNull must be checked before converting or NULL
		// would be read as zero.
		int v = rs.getInt(index);
		if (rs.wasNull()) {
			return null;
		}
		return fromNumber(BigDecimal.valueOf(v));
	}

	public void writeValue(PreparedStatement ps, int index) throws SQLException {
		if (value == null) {
			ps.setNull(index, Types.SMALLINT);
		} else {
			ps.setShort(index, ((Short) value).shortValue());
		}
	}
}
