package hr.fer.zpm.db.table;

/**
 * Opis jednog stupca tablice: tip (java.sql.Types ili SERIAL), naziv, dopuštenost NULL-a,
 * duljina, format prikaza i posebna svojstva po vrsti stupca.
 */
public class DbField {

	/** Kod tipa SERIAL (cijeli broj koji dodjeljuje baza pri upisu). */
	public static final int SERIAL = 542734;

	private final int type;
	private final String name;
	private final boolean nullable;
	private int length;
	private String format;
	/** Za znakovne stupce: 1 velika slova, -1 mala slova, 0 bez pretvorbe. */
	private int caseMode;
	/** Za znakovne stupce: vodeći i prateći razmaci se uklanjaju pri unosu. */
	private boolean trim;
	private int decimals = -1;
	/** Za stupce datuma i vremena: početni i završni dio (0 godina ... 5 sekunda), podrazumijevano 0-4. */
	private int startQualifier = 0;
	private int endQualifier = 4;

	/** Stupac bez duljine (npr. DATE). */
	public DbField(int type, String name, boolean nullable) {
		this.type = type;
		this.name = name;
		this.nullable = nullable;
	}

	/** Stupac zadane duljine (npr. dugi tekst). */
	public DbField(int type, String name, boolean nullable, int length) {
		this(type, name, nullable);
		this.length = length;
	}

	/** Brojčani stupac s formatom prikaza. */
	public DbField(int type, String name, boolean nullable, int length, String format, boolean trim) {
		this(type, name, nullable, length);
		this.format = format;
		this.trim = trim;
	}

	/** Znakovni stupac. */
	public DbField(int type, String name, boolean nullable, int length, int caseMode, boolean trim) {
		this(type, name, nullable, length);
		this.caseMode = caseMode;
		this.trim = trim;
	}

	/** Decimalni stupac (digits ukupno znamenki, decimals iza decimalne točke). */
	public DbField(int type, String name, boolean nullable, int digits, int decimals, String format, boolean trim) {
		this(type, name, nullable, digits);
		this.decimals = decimals;
		this.format = format;
		this.trim = trim;
	}

	/** Stupac datuma i vremena (DATETIME startQualifier TO endQualifier). */
	public DbField(int type, String name, boolean nullable, String format, int startQualifier, int endQualifier) {
		this(type, name, nullable);
		this.format = format;
		this.startQualifier = startQualifier;
		this.endQualifier = endQualifier;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public boolean isNullable() {
		return nullable;
	}

	public int getLength() {
		return length;
	}

	public String getFormat() {
		return format;
	}

	public int getCaseMode() {
		return caseMode;
	}

	public boolean isTrim() {
		return trim;
	}

	public int getDecimals() {
		return decimals;
	}

	public int getStartQualifier() {
		return startQualifier;
	}

	public int getEndQualifier() {
		return endQualifier;
	}

	public boolean isSerial() {
		return type == SERIAL;
	}
}
