/*
 * Keeps date values as java.util.Date cut to midnight in the default time zone, whatever the input
 * was. Text goes through parse, which first tries the field's own format strictly and then the
 * fixed list of input patterns in parseDate. truncate is applied on every path that produces a
 * value. Display uses the field format, SQL literals always use SQL_FORMAT, and JDBC reads and
 * writes go through java.sql.Date. Static helpers give today's date, formatting, the year and day
 * arithmetic to callers outside the field.
 */
package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.util.DatabaseToolkit;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Datumsko polje (DATE). Vrijednost je java.util.Date bez vremena; prikaz i unos u formatu polja
 * (podrazumijevano dd.MM.yyyy), SQL literal u obliku 'dd.MM.yyyy'.
 */
public class DateField extends WrapperField implements Comparable<Object> {

	/** Format datuma u SQL naredbama (DBDATE DMY4.). */
	public static final String SQL_FORMAT = "dd.MM.yyyy";
	/**
	 * parseDate tries these in this order; the first pattern that yields a date with a four-digit
	 * year wins.
	 */
	private static final String[] ULAZNI_FORMATI = { "dd.MM.yyyy", "d.M.yyyy", "yyyy-MM-dd", "ddMMyyyy" };

	public DateField() {
		super(Types.DATE);
		format = SQL_FORMAT;
	}

	public DateField(DatabaseToolkit toolkit) {
		super(Types.DATE, toolkit);
		format = SQL_FORMAT;
	}

	public DateField(RowWrapper wrapper, String name, String longName, String description, String format,
			boolean nullable) {
		super(Types.DATE, wrapper, name, longName, description, nullable);
		this.format = format == null || format.length() == 0 ? SQL_FORMAT : format;
	}

	// ------------------------------------------------------------------ statičke pomoćne metode

	/**
	 * Današnji datum (bez vremena).
	 */
	public static Date getToday() {
		return truncate(new Date());
	}

	public static String formatDateTime(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	public static int getYear(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.YEAR);
	}

	public static Date addDay(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar carries the overflow into the month and year, so the last day of January plus
		// one day gives the first of February.
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/**
	 * Čita datum iz teksta (dd.MM.yyyy, d.M.yyyy, yyyy-MM-dd).
	 *
	 * @param lenient true dopušta nepostojeće datume (npr. 31.02. postaje 02.03.)
	 */
	public static Date dateParse(String s, boolean lenient) throws WrapperFieldParserException, SQLException {
		Date d = parseDate(s, lenient);
		if (d == null) {
			throw new WrapperFieldParserException(-1, "Neispravan datum: " + s);
		}
		return d;
	}

	static Date parseDate(String s, boolean lenient) {
		if (s == null) {
			return null;
		}
		String t = s.trim();
		// A trailing dot after the year is dropped before matching.
		if (t.endsWith(".")) {
			t = t.substring(0, t.length() - 1);
		}
		for (String f : ULAZNI_FORMATI) {
			SimpleDateFormat sdf = new SimpleDateFormat(f);
			sdf.setLenient(lenient);
			ParsePosition pos = new ParsePosition(0);
			Date d = sdf.parse(t, pos);
			// iza datuma smije doći samo vrijeme (npr. "17.12.2026 10:30")
			if (d != null && (pos.getIndex() == t.length() || t.charAt(pos.getIndex()) == ' ')) {
				int god = getYear(d);
				// Rejects years that a four-letter year pattern reads literally, such as year 26
				// from "1.1.26" under d.M.yyyy.
				if (god >= 1000 && god <= 9999) {
					return d;
				}
			}
		}
		return null;
	}

	static Date truncate(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	// ------------------------------------------------------------------ pretvorbe

	protected Object convert(Object o) {
		if (o instanceof Date) {
			return truncate((Date) o);
		}
		return parse(o.toString());
	}

	protected Object parse(String s) {
		// Blank text is an empty value, not an error.
		if (s.trim().length() == 0) {
			return null;
		}
		Date d = null;
		if (format != null) {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			d = sdf.parse(s.trim(), pos);
			// The field format must consume the whole trimmed text; a partial match falls through
			// to the generic patterns.
			if (d != null && pos.getIndex() != s.trim().length()) {
				d = null;
			}
		}
		if (d == null) {
			// The fallback is not lenient either, so impossible dates such as 31.02. are rejected
			// and end in ConversionException.
			d = parseDate(s, false);
		}
		if (d == null) {
			throw new ConversionException("Neispravan datum: " + s);
		}
		return truncate(d);
	}

	protected String format(Object v) {
		return new SimpleDateFormat(format != null ? format : SQL_FORMAT).format((Date) v);
	}

	protected String plain(Object v) {
		return format(v);
	}

	protected String literal(Object v) {
		// Uses SQL_FORMAT even when the field displays another format, so the statement text
		// always has day.month.year.
		return "'" + new SimpleDateFormat(SQL_FORMAT).format((Date) v) + "'";
	}

	public Object readValue(ResultSet rs, int index) throws SQLException {
		java.sql.Date d = rs.getDate(index);
		// Rewrapped as a plain java.util.Date built from the same millisecond value.
		return d == null ? null : new Date(d.getTime());
	}

	public void writeValue(PreparedStatement ps, int index) throws SQLException {
		if (value == null) {
			ps.setNull(index, Types.DATE);
		} else {
			ps.setDate(index, new java.sql.Date(((Date) value).getTime()));
		}
	}

	// ------------------------------------------------------------------ dijelovi datuma

	private int get(int part) {
		if (value == null) {
			return 0;
		}
		Calendar c = Calendar.getInstance();
		c.setTime((Date) value);
		return c.get(part);
	}

	public int getYear() throws SQLException {
		return get(Calendar.YEAR);
	}

	/** Mjesec (1-12). */
	public int getMonth() {
		// Calendar months start at 0, hence the +1. The null check keeps an empty field at 0
		// instead of 1.
		return value == null ? 0 : get(Calendar.MONTH) + 1;
	}

	/** Dan u mjesecu. */
	public int getDay() {
		return get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Uspoređuje s drugim datumom (DateField ili Date); prazna vrijednost je manja od svake druge.
	 */
	public int compareTo(Object o) {
		// Only the other date is truncated, so a Date with a time of day equals the same calendar
		// day held here. Anything that is not a date counts as empty.
		Object druga = o instanceof WrapperField ? ((WrapperField) o).getValue() : o;
		Date d2 = druga instanceof Date ? (Date) druga : null;
		if (value == null) {
			return d2 == null ? 0 : -1;
		}
		if (d2 == null) {
			return 1;
		}
		return ((Date) value).compareTo(truncate(d2));
	}
}
