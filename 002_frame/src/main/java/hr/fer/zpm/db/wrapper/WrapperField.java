package hr.fer.zpm.db.wrapper;

import hr.fer.zpm.db.table.DbField;
import hr.fer.zpm.db.util.DatabaseToolkit;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Polje wrappera: jedna vrijednost stupca (ili izraza) tablice. Vrijednost se čuva u izvornom
 * tipu (String, Integer, Short, BigDecimal, Date); prazna vrijednost je NULL. Polje zna svoj
 * prikazni oblik (getFormatted), oblik SQL literala (getQuotedFormatted) i uvjet upita po
 * primjeru (qbeString).
 */
public class WrapperField implements Cloneable {

	/** Wrapper kojem polje pripada (null za samostalno polje). */
	protected RowWrapper wrapper;
	protected String name = "";
	protected String longName = "";
	protected String description = "";
	/** Opis stupca tablice, ako je polje stupac tablice wrappera. */
	protected DbField dbField;
	protected int sqlType;
	protected boolean nullable = true;
	/** true: polje je stupac tablice wrappera. */
	protected boolean bound;
	protected Object value;
	protected String qbeString;
	protected String mfQbeString;
	protected String format;
	protected String sqlExpressionSubquery;
	protected String sqlExpressionProcedure;
	protected DatabaseToolkit databaseToolkit;
	protected boolean valueModDuringModRecording;
	/** true: polje se ne dohvaća iz baze (u upitu je NULL). */
	protected boolean fetchSuppressed;

	protected WrapperField(int sqlType) {
		this.sqlType = sqlType;
	}

	protected WrapperField(int sqlType, DatabaseToolkit toolkit) {
		this.sqlType = sqlType;
		this.databaseToolkit = toolkit;
	}

	protected WrapperField(int sqlType, RowWrapper wrapper, String name, String longName, String description,
			boolean nullable) {
		this.sqlType = sqlType;
		this.wrapper = wrapper;
		this.name = name;
		this.longName = longName == null ? "" : longName;
		this.description = description == null ? "" : description;
		this.nullable = nullable;
	}

	// ------------------------------------------------------------------ pretvorbe (po tipu)

	/**
	 * Pretvara vrijednost bilo kojeg tipa u izvorni tip polja.
	 */
	protected Object convert(Object o) {
		return o;
	}

	/**
	 * Čita vrijednost iz teksta koji je unio korisnik (u formatu polja).
	 */
	protected Object parse(String s) {
		return s;
	}

	/**
	 * Prikazni oblik vrijednosti (nije null).
	 */
	protected String format(Object v) {
		return v.toString();
	}

	/**
	 * Jednostavni tekstualni oblik vrijednosti (nije null).
	 */
	protected String plain(Object v) {
		return v.toString();
	}

	/**
	 * SQL literal za vrijednost (nije null).
	 */
	protected String literal(Object v) {
		return plain(v);
	}

	/**
	 * Čita vrijednost stupca iz rezultata upita.
	 */
	public Object readValue(ResultSet rs, int index) throws SQLException {
		return rs.getObject(index);
	}

	/**
	 * Postavlja vrijednost polja kao parametar pripremljene naredbe.
	 */
	public void writeValue(PreparedStatement ps, int index) throws SQLException {
		if (value == null) {
			ps.setNull(index, sqlType);
		} else {
			ps.setObject(index, value);
		}
	}

	// ------------------------------------------------------------------ vrijednost

	/**
	 * Postavlja vrijednost (pretvorenu u tip polja) i bilježi promjenu ako wrapper bilježi izmjene.
	 */
	protected void assign(Object v) {
		if (v instanceof String && ((String) v).length() == 0) {
			v = null;
		}
		Object old = value;
		value = v;
		zabiljeziPromjenu(old);
	}

	/**
	 * Dok wrapper bilježi izmjene, promjena vrijednosti (u odnosu na staru) označava polje
	 * izmijenjenim.
	 */
	void zabiljeziPromjenu(Object stara) {
		if (wrapper != null && wrapper.isModRecording() && (stara == null ? value != null : !stara.equals(value))) {
			valueModDuringModRecording = true;
		}
	}

	/**
	 * Postavlja vrijednost pročitanu iz baze (ne bilježi izmjenu).
	 */
	public void setDbValue(Object v) {
		value = v == null ? null : convert(v);
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object v) {
		if (v instanceof WrapperField) {
			v = ((WrapperField) v).getValue();
		}
		if (v instanceof String) {
			setValue((String) v);
			return;
		}
		assign(v == null ? null : convert(v));
	}

	/**
	 * Postavlja vrijednost iz teksta; prazan tekst je NULL.
	 */
	public void setValue(String v) {
		if (v == null || v.length() == 0) {
			assign(null);
		} else {
			assign(parse(v));
		}
	}

	public void setValue(int v) {
		assign(convert(Integer.valueOf(v)));
	}

	public void setValue(double v) {
		assign(convert(Double.valueOf(v)));
	}

	public void setValue(Date v) {
		assign(v == null ? null : convert(v));
	}

	/**
	 * Postavlja vrijednost iz teksta u prikaznom formatu polja (unos korisnika).
	 */
	public void setString(String s) {
		setValue(s);
	}

	public void setNull() {
		assign(null);
	}

	public boolean isNull() {
		return value == null;
	}

	public String getString() {
		return value == null ? "" : plain(value);
	}

	public String getFormatted() {
		return value == null ? "" : format(value);
	}

	/**
	 * SQL literal vrijednosti: tekst i datumi pod navodnicima, brojevi bez njih, NULL za praznu
	 * vrijednost.
	 */
	public String getQuotedFormatted() {
		return value == null ? "NULL" : literal(value);
	}

	public String getQuotedFormattedForInsert() {
		return getQuotedFormatted();
	}

	public int getIntValue() {
		Number n = toNumber();
		return n == null ? 0 : n.intValue();
	}

	public Integer getInteger() {
		Number n = toNumber();
		return n == null ? null : Integer.valueOf(n.intValue());
	}

	public short getShortValue() {
		Number n = toNumber();
		return n == null ? 0 : n.shortValue();
	}

	public Short getShort() {
		Number n = toNumber();
		return n == null ? null : Short.valueOf(n.shortValue());
	}

	public double getDoubleValue() {
		Number n = toNumber();
		return n == null ? 0 : n.doubleValue();
	}

	public Double getDouble() throws SQLException {
		Number n = toNumber();
		return n == null ? null : Double.valueOf(n.doubleValue());
	}

	public Date getDate() {
		return value instanceof Date ? (Date) value : null;
	}

	private Number toNumber() {
		if (value == null) {
			return null;
		}
		if (value instanceof Number) {
			return (Number) value;
		}
		try {
			return new BigDecimal(value.toString().trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			throw new ConversionException("Vrijednost '" + value + "' polja " + name + " nije broj.");
		}
	}

	// ------------------------------------------------------------------ upit po primjeru

	public void setQbeString(String qbeString) {
		this.qbeString = qbeString;
	}

	public String getQbeString() {
		return qbeString == null ? "" : qbeString;
	}

	public void setMFQbeString(String mfQbeString) {
		this.mfQbeString = mfQbeString;
	}

	public String getMFQbeString() {
		return mfQbeString == null ? "" : mfQbeString;
	}

	// ------------------------------------------------------------------ svojstva

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLongName() {
		return longName == null || longName.length() == 0 ? name : longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public int getSqlType() {
		return sqlType;
	}

	public RowWrapper getWrapper() {
		return wrapper;
	}

	public void setWrapper(RowWrapper wrapper) {
		this.wrapper = wrapper;
	}

	public DbField getDbField() {
		return dbField;
	}

	/**
	 * Preuzima svojstva stupca tablice (tip, format, dopuštenost NULL-a).
	 */
	public void setDbField(DbField dbField) {
		this.dbField = dbField;
		this.bound = dbField != null;
		if (dbField != null) {
			this.nullable = dbField.isNullable();
			if (dbField.getFormat() != null && dbField.getFormat().length() > 0) {
				this.format = dbField.getFormat();
			}
		}
	}

	/**
	 * true ako je polje stupac tablice (a ne izraz ili polje koje puni aplikacija).
	 */
	public boolean isBound() {
		return bound && sqlExpressionSubquery == null && sqlExpressionProcedure == null;
	}

	/**
	 * true ako se vrijednost polja dohvaća upitom (stupac ili izraz).
	 */
	public boolean isSelectable() {
		return !fetchSuppressed && (isBound() || sqlExpressionSubquery != null || sqlExpressionProcedure != null);
	}

	/**
	 * Isključuje (true) dohvat polja iz baze, npr. za skupe izraze koje forma ne prikazuje.
	 */
	public void setFetchSuppressed(boolean suppressed) {
		this.fetchSuppressed = suppressed;
	}

	public boolean isFetchSuppressed() {
		return fetchSuppressed;
	}

	public DatabaseToolkit getDatabaseToolkit() {
		return databaseToolkit;
	}

	public void setDatabaseToolkit(DatabaseToolkit databaseToolkit) {
		this.databaseToolkit = databaseToolkit;
	}

	/**
	 * SQL izraz (podupit) čija je vrijednost vrijednost polja; "--table--" označava tablicu
	 * wrappera.
	 */
	public void setSqlExpressionSubquery(String sql) {
		this.sqlExpressionSubquery = sql;
	}

	public String getSqlExpressionSubquery() {
		return sqlExpressionSubquery;
	}

	/**
	 * Poziv funkcije baze čija je vrijednost vrijednost polja; "--table--" označava tablicu
	 * wrappera.
	 */
	public void setSqlExpressionProcedure(String sql) {
		this.sqlExpressionProcedure = sql;
	}

	public String getSqlExpressionProcedure() {
		return sqlExpressionProcedure;
	}

	/**
	 * SQL izraz polja u upitu u kojem tablica wrappera ima zadani alias.
	 */
	public String getSqlExpression(String alias) {
		String expr = sqlExpressionSubquery != null ? sqlExpressionSubquery : sqlExpressionProcedure;
		if (expr != null) {
			expr = expr.trim();
			expr = alias == null ? expr.replace("--table--.", "") : expr.replace("--table--", alias);
			if (sqlExpressionSubquery != null && !expr.startsWith("(")) {
				expr = "(" + expr + ")";
			}
			return expr;
		}
		return alias == null ? name : alias + "." + name;
	}

	public boolean isValueModDuringModRecording() {
		return valueModDuringModRecording;
	}

	public void setValueModDuringModRecording(boolean mod) {
		this.valueModDuringModRecording = mod;
	}

	/**
	 * Vraća kopiju polja (s istom vrijednošću i istim svojstvima).
	 */
	public WrapperField copy() {
		try {
			return (WrapperField) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Stvara prazno polje istog tipa kao ovo (za vrijednosti uvjeta upita).
	 */
	protected WrapperField createTemp() {
		WrapperField f = copy();
		f.wrapper = null;
		f.value = null;
		return f;
	}

	public String toString() {
		return name + "=" + (value == null ? "NULL" : getFormatted());
	}
}
