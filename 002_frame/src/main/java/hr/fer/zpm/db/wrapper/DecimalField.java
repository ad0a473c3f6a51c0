/*
 * Stores DECIMAL values as BigDecimal. NumberField's conversion hands every number to fromNumber,
 * which rounds to the field's decimals and rejects too many integer digits. Precision and scale
 * come from the constructor or from the column description in setDbField.
 */
package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.table.DbField;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Decimalno polje (DECIMAL(digits, decimals)). Vrijednost je BigDecimal zaokružen na broj
 * decimala polja.
 */
public class DecimalField extends NumberField {

	protected int digits = 16;
	/**
	 * A negative value means no rounding to a fixed scale; digits of 0 or less turn off the digit
	 * check.
	 */
	protected int decimals = -1;

	public DecimalField() {
		super(Types.DECIMAL);
	}

	public DecimalField(RowWrapper wrapper, String name, String longName, String description, String format,
			int digits, int decimals, boolean nullable, boolean x) {
		super(Types.DECIMAL, wrapper, name, longName, description, format, digits, nullable);
		this.digits = digits;
		this.decimals = decimals;
	}

	public void setDbField(DbField dbField) {
		super.setDbField(dbField);
		if (dbField != null) {
			// A zero length keeps the current digits, while decimals are always taken from the
			// column.
			if (dbField.getLength() > 0) {
				digits = dbField.getLength();
			}
			decimals = dbField.getDecimals();
		}
	}

	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}

	public void setDigits(int digits) {
		this.digits = digits;
	}

	public int getDecimals() {
		return decimals;
	}

	public int getDigits() {
		return digits;
	}

	protected Object fromNumber(BigDecimal n) {
		if (decimals >= 0) {
			n = n.setScale(decimals, RoundingMode.HALF_UP);
		}
		// Allowed integer digits are digits minus decimals. With 5 and 2, 123.456 becomes 123.46
		// and passes, while 1234.5 becomes 1234.50 with four integer digits and throws.
		if (digits > 0 && n.precision() - n.scale() > digits - Math.max(decimals, 0)) {
			throw new ConversionException("Broj " + n.toPlainString() + " ima previše znamenki (polje " + getLongName() + ").");
		}
		return n;
	}

	public BigDecimal getBigDecimal() throws SQLException {
		return (BigDecimal) value;
	}

	public Object readValue(ResultSet rs, int index) throws SQLException {
		return rs.getBigDecimal(index);
	}

	public void setDbValue(Object v) {
		// BigDecimal values, which readValue returns, are stored as they are, without rounding or
		// the digit check. Other types go through convert.
		value = v == null ? null : (v instanceof BigDecimal ? (BigDecimal) v : convert(v));
	}

	public void writeValue(PreparedStatement ps, int index) throws SQLException {
		if (value == null) {
			ps.setNull(index, Types.DECIMAL);
		} else {
			ps.setBigDecimal(index, (BigDecimal) value);
		}
	}
}
