/*
 * Shared conversion for numeric fields: convert and parse reduce any input to a BigDecimal and
 * pass it to the subclass's fromNumber, which produces the stored type and applies its range
 * rules. Display uses the field's DecimalFormat pattern when one is set, otherwise plain text
 * without exponent.
 */
package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.util.DatabaseToolkit;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;

/**
 * Zajednička pravila brojčanih polja: prikaz po uzorku (npr. "#####0", "##0.00", decimalna
 * točka), čitanje uz decimalnu točku ili zarez.
 */
abstract class NumberField extends WrapperField {

	protected int length;

	protected NumberField(int sqlType) {
		super(sqlType);
	}

	protected NumberField(int sqlType, DatabaseToolkit toolkit) {
		super(sqlType, toolkit);
	}

	protected NumberField(int sqlType, RowWrapper wrapper, String name, String longName, String description,
			String format, int length, boolean nullable) {
		super(sqlType, wrapper, name, longName, description, nullable);
		this.format = format;
		this.length = length;
	}

	/** Pretvara broj u izvorni tip polja. */
	protected abstract Object fromNumber(BigDecimal n);

	protected Object convert(Object o) {
		if (o instanceof BigDecimal) {
			return fromNumber((BigDecimal) o);
		}
		if (o instanceof Number) {
			Number n = (Number) o;
			if (o instanceof Double || o instanceof Float) {
				// BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 stays 0.1
				// instead of its binary expansion.
				return fromNumber(BigDecimal.valueOf(n.doubleValue()));
			}
			// Other Number types go through longValue, so any fraction they carry is dropped.
			return fromNumber(BigDecimal.valueOf(n.longValue()));
		}
		if (o instanceof Boolean) {
			// true becomes 1 and false becomes 0.
			return fromNumber(((Boolean) o).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO);
		}
		if (o instanceof Date) {
			throw new ConversionException("Datum se ne može spremiti u brojčano polje " + name + ".");
		}
		return parse(o.toString());
	}

	protected Object parse(String s) {
		// All spaces are removed, so "1 234" reads as 1234.
		String t = s.trim().replace(" ", "");
		if (t.length() == 0) {
			return null;
		}
		// A comma is a decimal separator only when no dot is present: "12,5" becomes 12.5, while
		// "1.234,5" is left as it is and fails to parse.
		if (t.indexOf(',') >= 0 && t.indexOf('.') < 0) {
			t = t.replace(',', '.');
		}
		try {
			return fromNumber(new BigDecimal(t));
		} catch (NumberFormatException e) {
			throw new ConversionException("Vrijednost '" + s + "' nije ispravan broj" + (name.length() > 0 ? " (polje " + getLongName() + ")." : "."));
		}
	}

	protected String format(Object v) {
		if (format == null || format.length() == 0) {
			return plain(v);
		}
		DecimalFormatSymbols sym = new DecimalFormatSymbols();
		sym.setDecimalSeparator('.');
		sym.setGroupingSeparator('.');
		DecimalFormat df = new DecimalFormat(format, sym);
		// With grouping off, the pattern controls only digits and decimals: "##0.00" shows 3.5 as
		// "3.50".
		df.setGroupingUsed(false);
		return df.format(v);
	}

	protected String plain(Object v) {
		if (v instanceof BigDecimal) {
			// toPlainString avoids exponent notation, so 1E+3 prints as "1000".
			return ((BigDecimal) v).toPlainString();
		}
		return v.toString();
	}

	public int getLength() {
		return length;
	}
}
