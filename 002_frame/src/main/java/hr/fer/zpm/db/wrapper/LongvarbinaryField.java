/*
 * Holds binary column values as byte arrays, which move only through JDBC parameters and result
 * sets. Input that is not a byte array, parsed text included, is stored as its UTF-8 encoding.
 */
package hr.fer.zpm.db.wrapper;

import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Binarno polje (BYTE / BLOB). Vrijednost je niz okteta.
 */
public class LongvarbinaryField extends WrapperField {

	public LongvarbinaryField() {
		super(Types.LONGVARBINARY);
	}

	protected Object convert(Object o) {
		if (o instanceof byte[]) {
			return o;
		}
		return o.toString().getBytes(StandardCharsets.UTF_8);
	}

	protected Object parse(String s) {
		return convert(s);
	}

	protected String plain(Object v) {
		// Shows only the size, for example "12 B", never the contents.
		return ((byte[]) v).length + " B";
	}

	protected String literal(Object v) {
		// Always throws, so binary values reach the database only as statement parameters.
		throw new ConversionException("Binarno polje " + name + " ne može biti dio SQL naredbe.");
	}

	public Object readValue(ResultSet rs, int index) throws SQLException {
		return rs.getBytes(index);
	}

	public void writeValue(PreparedStatement ps, int index) throws SQLException {
		if (value == null) {
			ps.setNull(index, Types.LONGVARBINARY);
		} else {
			ps.setBytes(index, (byte[]) value);
		}
	}

	public byte[] getBytes() {
		return (byte[]) value;
	}
}
