/*
 * Holds a date-time as a java.sql.Timestamp whose precision is set by a start and an end
 * qualifier, each an index into the two part tables. The qualifiers come from the constructor or
 * from the DbField given to setDbField. They drive the display format built by displayFormat, the
 * pattern used for SQL literals, and whether writeValue sends a TIME or a TIMESTAMP. Text is
 * parsed strictly against the field format and then a fixed list of fallback patterns. Database
 * values that arrive as Date, LocalDateTime or LocalTime are turned into Timestamp.
 */
package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.util.DatabaseToolkit;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Polje datuma i vremena (DATETIME start TO end). Kvalifikatori: 0 godina, 1 mjesec, 2 dan, 3 sat,
 * 4 minuta, 5 sekunda, 6 dio sekunde. Vrijednost je java.sql.Timestamp.
 */
public class TimestampField extends WrapperField {

	/**
	 * Each part carries its leading separator, so parts taken in qualifier order concatenate
	 * straight into a SQL-style pattern.
	 */
	private static final String[] SQL_DIJELOVI = { "yyyy", "-MM", "-dd", " HH", ":mm", ":ss", ".SSS" };
	private static final String[] PRIKAZ_DIJELOVI = { "yyyy", "MM", "dd", "HH", "mm", "ss", "SSS" };

	/**
	 * The defaults 0 to 4 cover year through minute, which gives the display format dd.MM.yyyy
	 * HH:mm.
	 */
	protected int startQualifier = 0;
	protected int endQualifier = 4;

	public TimestampField() {
		super(Types.TIMESTAMP);
		format = displayFormat(startQualifier, endQualifier);
	}

	public TimestampField(DatabaseToolkit toolkit) {
		this();
		databaseToolkit = toolkit;
	}

	public TimestampField(int startQualifier, int endQualifier) {
		super(Types.TIMESTAMP);
		this.startQualifier = startQualifier;
		this.endQualifier = endQualifier;
		format = displayFormat(startQualifier, endQualifier);
	}

	public void setDbField(DbField dbField) {
		super.setDbField(dbField);
		if (dbField != null) {
			startQualifier = dbField.getStartQualifier();
			endQualifier = dbField.getEndQualifier();
			// A non-empty format from the column, already applied by super.setDbField, is kept;
			// only without one is the format rebuilt from the new qualifiers.
			if (dbField.getFormat() == null || dbField.getFormat().length() == 0) {
				format = displayFormat(startQualifier, endQualifier);
			}
		}
	}

	/**
	 * Prikazni format za zadane kvalifikatore (npr. 0-4: dd.MM.yyyy HH:mm, 3-4: HH:mm).
	 */
	static String displayFormat(int start, int end) {
		StringBuilder datum = new StringBuilder();
		// Date parts run from day back to year, so the date shows day first. For qualifiers 0-4
		// this gives dd.MM.yyyy plus HH:mm. For 3-4 the date loop never runs, because it starts at
		// 2, which is below 3. Fractions (6) are never shown.
		for (int i = Math.min(2, end); i >= start && i >= 0; i--) {
			if (datum.length() > 0) {
				datum.append('.');
			}
			datum.append(PRIKAZ_DIJELOVI[i]);
		}
		StringBuilder vrijeme = new StringBuilder();
		for (int i = Math.max(3, start); i <= end && i <= 5; i++) {
			if (vrijeme.length() > 0) {
				vrijeme.append(':');
			}
			vrijeme.append(PRIKAZ_DIJELOVI[i]);
		}
		if (datum.length() > 0 && vrijeme.length() > 0) {
			return datum + " " + vrijeme;
		}
		return datum.length() > 0 ? datum.toString() : vrijeme.toString();
	}

	/**
	 * Pretvara datum (ili tekst u formatu dd.MM.yyyy HH:mm) u Timestamp.
	 */
	public static Date getTimestamp(Object o) {
		if (o == null) {
			return null;
		}
		if (o instanceof WrapperField) {
			o = ((WrapperField) o).getValue();
			if (o == null) {
				return null;
			}
		}
		if (o instanceof Date) {
			return new Timestamp(((Date) o).getTime());
		}
		Date d = parseText(o.toString(), "dd.MM.yyyy HH:mm");
		if (d == null) {
			throw new ConversionException("Neispravan datum i vrijeme: " + o);
		}
		return new Timestamp(d.getTime());
	}

	/**
	 * Trenutno vrijeme kao tekst u formatu dd.MM.yyyy HH:mm.
	 */
	public static String getCurrent() {
		return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
	}

	private static Date parseText(String s, String f) {
		String[] formati = { f, "dd.MM.yyyy HH:mm:ss", "dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
				"dd.MM.yyyy", "yyyy-MM-dd", "HH:mm" };
		for (String fmt : formati) {
			SimpleDateFormat sdf = new SimpleDateFormat(fmt);
			// Strict parsing rejects out-of-range parts instead of rolling them over.
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = sdf.parse(s.trim(), pos);
			// The whole trimmed text must be consumed, so a partial match on a shorter pattern is
			// rejected and the next pattern gets its turn.
			if (d != null && pos.getIndex() == s.trim().length()) {
				return d;
			}
		}
		return null;
	}

	protected Object convert(Object o) {
		if (o instanceof Date) {
			return new Timestamp(((Date) o).getTime());
		}
		// A value that is not a Date is parsed from its toString, so it must match one of the
		// accepted patterns.
		return parse(o.toString());
	}

	protected Object parse(String s) {
		Date d = parseText(s, format != null ? format : "dd.MM.yyyy HH:mm");
		if (d == null) {
			throw new ConversionException("Neispravan datum i vrijeme: " + s);
		}
		return new Timestamp(d.getTime());
	}

	protected String format(Object v) {
		return new SimpleDateFormat(format).format((Date) v);
	}

	protected String plain(Object v) {
		return format(v);
	}

	protected String literal(Object v) {
		StringBuilder f = new StringBuilder();
		// For qualifiers 3-4 the parts are " HH" and ":mm". Trimming the first part and removing
		// its leading separator gives HH:mm. For 0-5 the result is yyyy-MM-dd HH:mm:ss.
		for (int i = startQualifier; i <= endQualifier && i < SQL_DIJELOVI.length; i++) {
			f.append(f.length() == 0 ? SQL_DIJELOVI[i].trim().replaceFirst("^[-:.]", "") : SQL_DIJELOVI[i]);
		}
		return "'" + new SimpleDateFormat(f.toString()).format((Date) v) + "'";
	}

	public Object readValue(ResultSet rs, int index) throws SQLException {
		Object o = rs.getObject(index);
		if (o == null) {
			return null;
		}
		if (o instanceof Date) {
			return new Timestamp(((Date) o).getTime());
		}
		if (o instanceof java.time.LocalDateTime) {
			return Timestamp.valueOf((java.time.LocalDateTime) o);
		}
		if (o instanceof java.time.LocalTime) {
			// A LocalTime has no date, so the Timestamp takes the date part of the Unix epoch.
			return new Timestamp(java.sql.Time.valueOf((java.time.LocalTime) o).getTime());
		}
		return convert(o);
	}

	public void writeValue(PreparedStatement ps, int index) throws SQLException {
		if (value == null) {
			ps.setNull(index, Types.TIMESTAMP);
		} else if (startQualifier >= 3) {
			ps.setTime(index, new java.sql.Time(((Date) value).getTime()));
		} else {
			ps.setTimestamp(index, new Timestamp(((Date) value).getTime()));
		}
	}
}
