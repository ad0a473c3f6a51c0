/*
 * Dio zamjene za posluzitelj baze podataka Informix (vidi InformixStandInDriver):
 * prevodi SQL u narjecju Informixa, kakav program salje, u SQL koji razumije PostgreSQL.
 */
package stub.informix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Prevoditelj SQL naredbi iz narjecja Informixa u narjecje PostgreSQL-a. Naredba se rastavlja
 * na leksicke jedinice i zagrade (stablo), pa se po stablu zamjenjuju konstrukcije Informixa:
 * EXECUTE PROCEDURE, TODAY, CURRENT, DATETIME/INTERVAL, FIRST/SKIP, UNIQUE, MATCHES, OUTER
 * spojevi, privremene tablice, NVL, DECODE, MDY, DAY/MONTH/YEAR, systables, USER, CURRENT_ROLE i sl.
 * </p>
 * <p>
 * Parametri (?) se u prijevodu mogu pomaknuti (FIRST ? ide na kraj kao LIMIT ?), zato rezultat
 * nosi i raspored parametara: za svaki ? prijevoda redni broj ? iz izvorne naredbe.
 * </p>
 */
final class PrevoditeljSql {

	/** Naredba koja se ne salje posluzitelju (postavke Informixa bez znacenja u PostgreSQL-u). */
	static final String NISTA = "DO $$BEGIN END$$";

	/** Rezultat prijevoda jedne naredbe. */
	static final class Prijevod {
		/** Prevedena naredba. */
		final String sql;
		/** Za svaki ? prevedene naredbe redni broj (od 1) parametra izvorne naredbe. */
		final int[] parametri;
		/** Naredba je bila EXECUTE PROCEDURE (sad SELECT koji vraca redak i kad procedura ne vraca nista). */
		final boolean procedura;
		/** Naredba je LOCK TABLE (PostgreSQL je dopusta samo unutar transakcije). */
		final boolean zakljucavanjeTablice;

		Prijevod(String sql, int[] parametri, boolean procedura, boolean zakljucavanjeTablice) {
			this.sql = sql;
			this.parametri = parametri;
			this.procedura = procedura;
			this.zakljucavanjeTablice = zakljucavanjeTablice;
		}

		/** Da li su parametri ostali istim redom. */
		boolean parametriIstimRedom() {
			for (int i = 0; i < parametri.length; i++) {
				if (parametri[i] != i + 1) return false;
			}
			return true;
		}
	}

	// Vrste cvorova stabla.
	private static final int RIJEC = 1, NIZ = 2, BROJ = 3, OP = 4, ZAREZ = 5, PARAM = 6, ZAGRADA = 7;

	/** Cvor stabla: leksicka jedinica ili zagrada s djecom. */
	private static final class Cvor {
		final int vrsta;
		final String tekst;
		final List<Cvor> djeca;

		Cvor(int vrsta, String tekst) {
			this.vrsta = vrsta;
			this.tekst = tekst;
			this.djeca = null;
		}

		Cvor(List<Cvor> djeca) {
			this.vrsta = ZAGRADA;
			this.tekst = "(";
			this.djeca = djeca;
		}

		boolean je(String rijec) {
			return vrsta == RIJEC && tekst.equalsIgnoreCase(rijec);
		}

		boolean jeOp(String op) {
			return vrsta == OP && tekst.equals(op);
		}

		@Override
		public String toString() {
			return vrsta == ZAGRADA ? "(" + ispisi(djeca) + ")" : tekst;
		}
	}

	private static final Set<String> KVALIFIKATORI = Set.of("YEAR", "MONTH", "DAY", "HOUR", "MINUTE",
			"SECOND", "FRACTION");

	/** Rijeci koje zavrsavaju FROM dio upita. */
	private static final Set<String> KRAJ_FROM = Set.of("WHERE", "GROUP", "HAVING", "ORDER", "INTO",
			"FOR", "UNION", "INTERSECT", "EXCEPT", "LIMIT", "OFFSET");

	/** Rijeci koje zavrsavaju WHERE dio upita. */
	private static final Set<String> KRAJ_WHERE = Set.of("GROUP", "HAVING", "ORDER", "INTO", "FOR",
			"UNION", "INTERSECT", "EXCEPT", "LIMIT", "OFFSET");

	/** JDBC escape oznake u viticastim zagradama (sve ostalo u { } je komentar Informixa). */
	private static final Pattern JDBC_ESCAPE = Pattern.compile("(?is)\\{\\s*(\\?|(call|d|t|ts|fn|oj|escape|limit)\\b).*");

	/** Zamjena za katalog systables: jedan redak s tabid 1 i redak za svaku tablicu i pogled. */
	private static final String SYSTABLES = "(SELECT CAST(1 AS BIGINT) AS tabid, CAST('systables' AS VARCHAR(128)) AS tabname,"
			+ " CAST('informix' AS VARCHAR(32)) AS owner, CAST('T' AS CHAR(1)) AS tabtype UNION ALL"
			+ " SELECT CAST(c.oid AS BIGINT), CAST(c.relname AS VARCHAR(128)), CAST(n.nspname AS VARCHAR(32)),"
			+ " CAST(CASE c.relkind WHEN 'v' THEN 'V' ELSE 'T' END AS CHAR(1)) FROM pg_class c, pg_namespace n"
			+ " WHERE n.oid = c.relnamespace AND c.relkind IN ('r', 'v', 'p', 'f')"
			+ " AND n.nspname NOT IN ('pg_catalog', 'information_schema') AND n.nspname NOT LIKE 'pg\\_%')";

	/** Stupci tablice (malim slovima) po imenu tablice; sluzi za pridruzivanje nekvalificiranih stupaca kod OUTER. */
	private final Function<String, Set<String>> stupciTablice;

	/** Stupci tablice koji nisu znakovnog tipa (za prazan niz u INSERT). */
	private final Function<String, Set<String>> neznakovniStupci;

	private int brojParametara;

	/**
	 * @param stupciTablice vraca imena stupaca (malim slovima) tablice ili pogleda zadanog imena,
	 *            prazan skup ako je ne zna; smije biti null
	 * @param neznakovniStupci vraca imena stupaca (malim slovima) tablice koji nisu znakovnog tipa;
	 *            smije biti null
	 */
	PrevoditeljSql(Function<String, Set<String>> stupciTablice, Function<String, Set<String>> neznakovniStupci) {
		this.stupciTablice = stupciTablice;
		this.neznakovniStupci = neznakovniStupci;
	}

	/** Prevodi jednu naredbu. */
	synchronized Prijevod prevedi(String sql) {
		brojParametara = 0;
		String posebna = posebnaNaredba(sql);
		if (posebna != null) {
			return new Prijevod(posebna, new int[0], false, false);
		}
		if (sql.trim().startsWith("{") && JDBC_ESCAPE.matcher(sql.trim()).matches()) {
			// {call p(?)} / {? = call f(?)}: JDBC escape prevodi PostgreSQL-ov upravljacki program.
			int[] parametri = new int[(int) rastavi(sql).stream().filter(c -> c.vrsta == PARAM).count()];
			for (int i = 0; i < parametri.length; i++) parametri[i] = i + 1;
			return new Prijevod(sql, parametri, false, false);
		}
		List<Cvor> sve = stablo(rastavi(sql), new int[] { 0 });
		List<Cvor> lista = new ArrayList<>();
		boolean procedura = false, lock = false;
		// Vise naredbi odvojenih s ; prevodi se svaka za sebe.
		for (int od = 0; od < sve.size();) {
			int d = od;
			while (d < sve.size() && !sve.get(d).jeOp(";")) d++;
			List<Cvor> dio = new ArrayList<>(sve.subList(od, d));
			if (!dio.isEmpty()) {
				boolean ddl = dio.get(0).je("CREATE") || dio.get(0).je("ALTER");
				procedura |= dio.get(0).je("EXECUTE");
				lock |= dio.size() > 1 && dio.get(0).je("LOCK") && dio.get(1).je("TABLE");
				if (neznakovniStupci != null) prazanNizUNull(dio);
				lista.addAll(prevediNaredbu(prevediListu(dio, ddl)));
			}
			if (d < sve.size()) lista.add(sve.get(d));
			od = d + 1;
		}
		List<Integer> redoslijed = new ArrayList<>();
		String tekst = ispisi(lista, redoslijed);
		int[] parametri = new int[redoslijed.size()];
		for (int i = 0; i < parametri.length; i++) parametri[i] = redoslijed.get(i);
		return new Prijevod(tekst, parametri, procedura, lock);
	}

	// ------------------------------------------------------------------ posebne naredbe

	private static final Pattern P_LOCK_MODE = Pattern.compile("(?i)\\s*SET\\s+LOCK\\s+MODE\\s+TO\\s+(NOT\\s+WAIT|WAIT(\\s+(\\d+))?)\\s*;?\\s*");
	private static final Pattern P_ISOLATION = Pattern.compile("(?i)\\s*SET\\s+ISOLATION\\s+(TO\\s+)?(DIRTY\\s+READ|COMMITTED\\s+READ|CURSOR\\s+STABILITY|REPEATABLE\\s+READ)\\b.*", Pattern.DOTALL);
	private static final Pattern P_BEZ_UCINKA = Pattern.compile("(?is)\\s*(SET\\s+(EXPLAIN|PDQPRIORITY|OPTIMIZATION|DEFERRED_PREPARE|ENVIRONMENT|LOG|BUFFERED\\s+LOG|DATASKIP|ROLE|STATEMENT\\s+CACHE)\\b|UPDATE\\s+STATISTICS\\b|DATABASE\\b|CLOSE\\s+DATABASE\\b|UNLOCK\\s+TABLE\\b).*");
	private static final Pattern P_BEGIN = Pattern.compile("(?i)\\s*BEGIN(\\s+WORK)?(\\s+WITHOUT\\s+REPLICATION)?\\s*;?\\s*");

	/**
	 * Postavke sjednice i transakcije Informixa: nacin cekanja na zakljucane retke, razina izolacije i
	 * naredbe bez znacenja u PostgreSQL-u. Vraca null za sve ostale naredbe.
	 */
	static String posebnaNaredba(String sql) {
		Matcher m = P_LOCK_MODE.matcher(sql);
		if (m.matches()) {
			return "SET lock_timeout = '" + cekanje(m.group(1).toUpperCase(Locale.ROOT).startsWith("NOT") ? 0
					: m.group(3) == null ? -1 : Integer.parseInt(m.group(3))) + "'";
		}
		m = P_ISOLATION.matcher(sql);
		if (m.matches()) {
			// PostgreSQL nema prljavog citanja; ostale razine Informixa odgovaraju READ COMMITTED,
			// osim REPEATABLE READ.
			boolean ponovljivo = m.group(2).toUpperCase(Locale.ROOT).startsWith("REPEATABLE");
			return "SET SESSION CHARACTERISTICS AS TRANSACTION ISOLATION LEVEL "
					+ (ponovljivo ? "REPEATABLE READ" : "READ COMMITTED");
		}
		if (P_BEZ_UCINKA.matcher(sql).matches()) return NISTA;
		if (P_BEGIN.matcher(sql).matches()) return "BEGIN";
		return null;
	}

	/**
	 * Vrijednost lock_timeout za cekanje Informixa: -1 ceka bez ogranicenja, 0 ne ceka (NOT WAIT,
	 * sto je i pocetno stanje Informixa: pokusaj pada odmah), n ceka n sekundi.
	 */
	static String cekanje(int sekundi) {
		return sekundi < 0 ? "0" : sekundi == 0 ? "100ms" : sekundi + "s";
	}

	// ------------------------------------------------------------------ rastavljanje

	/** Rastavlja tekst na leksicke jedinice; zagrade ostaju kao OP "(" i ")". */
	private List<Cvor> rastavi(String s) {
		List<Cvor> r = new ArrayList<>();
		int n = s.length();
		int i = 0;
		while (i < n) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '-' && i + 1 < n && s.charAt(i + 1) == '-') {
				while (i < n && s.charAt(i) != '\n') i++;
			} else if (c == '/' && i + 1 < n && s.charAt(i + 1) == '*') {
				int k = s.indexOf("*/", i + 2);
				i = k < 0 ? n : k + 2;
			} else if (c == '{' && !JDBC_ESCAPE.matcher(s.substring(i)).matches()) {
				int k = s.indexOf('}', i);
				i = k < 0 ? n : k + 1;
			} else if (c == '\'' || c == '"') {
				// Informix bez DELIMIDENT: i "..." je niz znakova.
				StringBuilder b = new StringBuilder("'");
				int j = i + 1;
				while (j < n) {
					char d = s.charAt(j);
					if (d == c) {
						if (j + 1 < n && s.charAt(j + 1) == c) {
							b.append(c == '\'' ? "''" : "\"");
							j += 2;
							continue;
						}
						break;
					}
					b.append(d == '\'' ? "''" : String.valueOf(d));
					j++;
				}
				r.add(new Cvor(NIZ, b.append('\'').toString()));
				i = j + 1;
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(s.charAt(i + 1)))) {
				int j = i;
				while (j < n && (Character.isDigit(s.charAt(j)) || s.charAt(j) == '.')) j++;
				if (j < n && (s.charAt(j) == 'e' || s.charAt(j) == 'E') && j + 1 < n
						&& (Character.isDigit(s.charAt(j + 1)) || ((s.charAt(j + 1) == '+' || s.charAt(j + 1) == '-')
								&& j + 2 < n && Character.isDigit(s.charAt(j + 2))))) {
					j += 2;
					while (j < n && Character.isDigit(s.charAt(j))) j++;
				}
				r.add(new Cvor(BROJ, s.substring(i, j)));
				i = j;
			} else if (Character.isLetter(c) || c == '_') {
				int j = i;
				while (j < n && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '_' || s.charAt(j) == '$')) j++;
				String rijec = s.substring(i, j);
				r.add(new Cvor(RIJEC, rijec));
				i = j;
				// Literal DATETIME (...) / INTERVAL (...) cuva tekst u zagradi kakav jest.
				if (rijec.equalsIgnoreCase("DATETIME") || rijec.equalsIgnoreCase("INTERVAL")) {
					int k = i;
					while (k < n && Character.isWhitespace(s.charAt(k))) k++;
					int z = s.indexOf(')', k);
					if (k < n && s.charAt(k) == '(' && z > 0) {
						r.add(new Cvor(NIZ, "'" + s.substring(k + 1, z).trim().replace("'", "''") + "'"));
						i = z + 1;
					}
				}
			} else if (c == '?') {
				int j = i + 1;
				while (j < n && Character.isDigit(s.charAt(j))) j++;
				int broj = j > i + 1 ? Integer.parseInt(s.substring(i + 1, j)) : ++brojParametara;
				r.add(new Cvor(PARAM, "?" + broj));
				i = j;
			} else if (c == ',') {
				r.add(new Cvor(ZAREZ, ","));
				i++;
			} else {
				String op = i + 1 < n ? s.substring(i, i + 2) : "";
				if (op.equals("::") || op.equals("||") || op.equals("<=") || op.equals(">=") || op.equals("<>")
						|| op.equals("!=") || op.equals("==")) {
					r.add(new Cvor(OP, op.equals("==") ? "=" : op));
					i += 2;
				} else {
					r.add(new Cvor(OP, String.valueOf(c)));
					i++;
				}
			}
		}
		return r;
	}

	/** Slaze leksicke jedinice u stablo zagrada. */
	private static List<Cvor> stablo(List<Cvor> jedinice, int[] poz) {
		List<Cvor> r = new ArrayList<>();
		while (poz[0] < jedinice.size()) {
			Cvor c = jedinice.get(poz[0]++);
			if (c.jeOp("(")) {
				r.add(new Cvor(stablo(jedinice, poz)));
			} else if (c.jeOp(")")) {
				return r;
			} else {
				r.add(c);
			}
		}
		return r;
	}

	private List<Cvor> parsiraj(String s) {
		return stablo(rastavi(s), new int[] { 0 });
	}

	// ------------------------------------------------------------------ ispis

	private static String ispisi(List<Cvor> lista) {
		return ispisi(lista, null);
	}

	/** Ispisuje cvorove; ako je redoslijed zadan, parametri se ispisuju kao ? i biljeze se. */
	private static String ispisi(List<Cvor> lista, List<Integer> redoslijed) {
		StringBuilder b = new StringBuilder();
		Cvor prethodni = null;
		for (Cvor c : lista) {
			boolean bezRazmaka = prethodni == null || c.vrsta == ZAREZ || c.jeOp(".") || prethodni.jeOp(".")
					|| c.jeOp("::") || prethodni.jeOp("::") || (c.vrsta == ZAGRADA && prethodni.vrsta == RIJEC
							&& !KLJUCNE.contains(prethodni.tekst.toUpperCase(Locale.ROOT)));
			if (!bezRazmaka) b.append(' ');
			if (c.vrsta == ZAGRADA) {
				b.append('(').append(ispisi(c.djeca, redoslijed)).append(')');
			} else if (c.vrsta == PARAM && redoslijed != null) {
				redoslijed.add(Integer.parseInt(c.tekst.substring(1)));
				b.append('?');
			} else {
				b.append(c.tekst);
			}
			prethodni = c;
		}
		return b.toString();
	}

	/** Kljucne rijeci iza kojih zagrada nije poziv funkcije. */
	private static final Set<String> KLJUCNE = Set.of("SELECT", "FROM", "WHERE", "AND", "OR", "NOT", "IN",
			"EXISTS", "ON", "AS", "VALUES", "JOIN", "THEN", "ELSE", "WHEN", "CASE", "IS", "BY", "SET", "INTO",
			"UNION", "ALL", "DISTINCT", "OUTER", "TABLE", "TO", "HAVING", "LIKE", "BETWEEN", "USING", "RETURNING");

	// ------------------------------------------------------------------ prijevod izraza

	/** Prevodi jednu listu cvorova (i rekurzivno zagrade u njoj). */
	private List<Cvor> prevediListu(List<Cvor> ulaz, boolean ddl) {
		List<Cvor> l = new ArrayList<>();
		for (Cvor c : ulaz) {
			l.add(c.vrsta == ZAGRADA ? new Cvor(prevediListu(c.djeca, ddl)) : c);
		}
		ukloniUdaljeneBaze(l);
		for (int i = 0; i < l.size(); i++) {
			Cvor c = l.get(i);
			if (c.vrsta != RIJEC) continue;
			if (i > 0 && l.get(i - 1).jeOp(".")) continue;
			String r = c.tekst.toUpperCase(Locale.ROOT);
			Cvor sljedeci = i + 1 < l.size() ? l.get(i + 1) : null;
			boolean poziv = sljedeci != null && sljedeci.vrsta == ZAGRADA;
			if (sljedeci != null && sljedeci.jeOp(".")) {
				if (r.equals("INFORMIX") && i + 2 < l.size() && l.get(i + 2).je("SYSTABLES")) {
					l.remove(i);
					l.remove(i);
					i--;
				}
				continue;
			}
			switch (r) {
			case "TODAY":
				l.set(i, rijec("CURRENT_DATE"));
				break;
			case "CURRENT": {
				if (sljedeci != null && sljedeci.je("OF")) break;
				int[] kraj = new int[1];
				String[] q = kvalifikator(l, i + 1, kraj);
				zamijeni(l, i, kraj[0], trenutno(q));
				break;
			}
			case "DATETIME": {
				int[] kraj = new int[1];
				if (sljedeci != null && sljedeci.vrsta == NIZ) {
					String[] q = kvalifikator(l, i + 2, kraj);
					zamijeni(l, i, kraj[0], literalDatuma(sljedeci.tekst, q));
				} else {
					String[] q = kvalifikator(l, i + 1, kraj);
					if (q != null) zamijeni(l, i, kraj[0], tipDatuma(q));
				}
				break;
			}
			case "INTERVAL": {
				int[] kraj = new int[1];
				boolean literal = sljedeci != null && sljedeci.vrsta == NIZ;
				String[] q = kvalifikator(l, i + (literal ? 2 : 1), kraj);
				if (q != null) {
					String k1 = q[0].equals("FRACTION") ? "SECOND" : q[0];
					String k2 = q[1].equals("FRACTION") ? "SECOND" : q[1];
					zamijeni(l, i, kraj[0], "INTERVAL " + (literal ? sljedeci.tekst + " " : "") + k1
							+ (k1.equals(k2) ? "" : " TO " + k2));
				}
				break;
			}
			case "UNITS":
				if (i > 0 && sljedeci != null && KVALIFIKATORI.contains(sljedeci.tekst.toUpperCase(Locale.ROOT))) {
					String k = sljedeci.tekst.toUpperCase(Locale.ROOT);
					String izraz = "(" + l.get(i - 1) + ") * INTERVAL '1 " + (k.equals("FRACTION") ? "SECOND" : k) + "'";
					zamijeni(l, i - 1, i + 2, izraz);
					i--;
				}
				break;
			case "USER":
				if (!poziv) zamijeni(l, i, i + 1, "isvu_user()");
				break;
			case "CURRENT_ROLE":
				// rola koju je sjednici postavio setAuthorizationAndRole (SET ROLE), inace NULL
				if (!poziv) zamijeni(l, i, i + 1, "isvu_role()");
				break;
			case "NCHAR":
				l.set(i, rijec("CHAR"));
				break;
			case "NVARCHAR":
				l.set(i, rijec("VARCHAR"));
				break;
			case "LVARCHAR":
				l.set(i, rijec(poziv ? "VARCHAR" : "TEXT"));
				break;
			case "SYSTABLES": {
				String alias = sljedeci != null && sljedeci.vrsta == RIJEC
						&& !KRAJ_FROM.contains(sljedeci.tekst.toUpperCase(Locale.ROOT)) ? "" : " systables";
				zamijeni(l, i, i + 1, SYSTABLES + alias);
				if (!alias.isEmpty()) i++;
				break;
			}
			case "UNIQUE":
				if (!ddl) l.set(i, rijec("DISTINCT"));
				break;
			case "WITH":
				if (i + 2 < l.size() && l.get(i + 1).je("NO") && l.get(i + 2).je("LOG")) {
					zamijeni(l, i, i + 3, "");
					i--;
				}
				break;
			case "MATCHES":
				i = matches(l, i);
				break;
			default:
				if (ddl) tipTablice(l, i, r, poziv);
				if (i + 1 < l.size() && l.get(i + 1).vrsta == ZAGRADA) {
					funkcija(l, i, r);
					if (!ddl && l.get(i).vrsta == RIJEC && i + 1 < l.size() && l.get(i + 1).vrsta == ZAGRADA
							&& !UGRADENE.contains(l.get(i).tekst.toUpperCase(Locale.ROOT))
							&& (!KLJUCNE.contains(l.get(i).tekst.toUpperCase(Locale.ROOT)) || l.get(i).je("VALUES"))) {
						// Rutina baze (i VALUES): cijeli brojevi idu bez tipa, kao sto ih Informix pretvara u tip
						// parametra ili stupca.
						bezTipa(l.get(i + 1).djeca, false);
					}
				}
			}
		}
		if (!ddl) bezTipa(l, true);
		blokoviUpita(l);
		return l;
	}

	/** Ugradene funkcije i tipovi iza kojih zagrada nije poziv rutine baze. */
	private static final Set<String> UGRADENE = Set.of("COALESCE", "NULLIF", "MOD", "ROUND", "TRUNC", "ABS",
			"SUBSTR", "SUBSTRING", "TRIM", "LTRIM", "RTRIM", "UPPER", "LOWER", "INITCAP", "LENGTH", "CHAR_LENGTH",
			"MAX", "MIN", "SUM", "AVG", "COUNT", "CAST", "EXTRACT", "MAKE_DATE", "DATE_TRUNC", "REGEXP_REPLACE",
			"LPAD", "RPAD", "REPLACE", "TO_CHAR", "TO_DATE", "CONCAT", "GREATEST", "LEAST", "POSITION", "POWER",
			"SQRT", "CEIL", "FLOOR", "SIGN", "CHAR", "CHARACTER", "VARCHAR", "NUMERIC", "DECIMAL", "DEC", "FLOAT",
			"TIMESTAMP", "TIME", "LOCALTIMESTAMP", "LOCALTIME", "INTERVAL", "FRACTION", "YEAR", "MONTH", "DAY",
			"HOUR", "MINUTE", "SECOND", "VARYING", "LASTVAL", "CURRENT_DATABASE", "PG_BACKEND_PID", "NOW");

	private static final Set<String> USPOREDBE = Set.of("=", "<>", "!=", "<", ">", "<=", ">=");

	/**
	 * Informix cijeli broj usporeduje i sa stupcem CHAR (i obratno), PostgreSQL ne. Zato cijeli broj
	 * postaje literal bez tipa ('5'), koji PostgreSQL pretvara u tip druge strane: u usporedbi
	 * (x = 5, x IN (1, 2)) kad je usporedba zadana, inace (argumenti rutine) svaki samostalni broj.
	 */
	private static void bezTipa(List<Cvor> l, boolean usporedba) {
		if (!usporedba) {
			for (int k = 0; k < l.size(); k++) {
				boolean pocetak = k == 0 || l.get(k - 1).vrsta == ZAREZ;
				boolean minus = pocetak && l.get(k).jeOp("-") && k + 1 < l.size() && cijeli(l.get(k + 1));
				int kraj = minus ? k + 2 : k + 1;
				if (pocetak && (minus || cijeli(l.get(k))) && (kraj == l.size() || l.get(kraj).vrsta == ZAREZ)) {
					l.set(k, new Cvor(NIZ, "'" + (minus ? "-" + l.remove(k + 1).tekst : l.get(k).tekst) + "'"));
				}
			}
			return;
		}
		for (int k = 1; k < l.size(); k++) {
			Cvor c = l.get(k), p = l.get(k - 1);
			Cvor n = k + 1 < l.size() ? l.get(k + 1) : null;
			boolean slobodan = n == null || !(n.vrsta == OP && "+-*/|.%".contains(n.tekst.substring(0, 1)));
			if (cijeli(c) && p.vrsta == OP && USPOREDBE.contains(p.tekst) && slobodan) {
				l.set(k, new Cvor(NIZ, "'" + c.tekst + "'"));
			} else if (c.vrsta == ZAGRADA && p.je("IN") && !c.djeca.isEmpty()) {
				boolean popis = true;
				for (int j = 0; j < c.djeca.size(); j++) {
					popis &= j % 2 == 0 ? cijeli(c.djeca.get(j)) : c.djeca.get(j).vrsta == ZAREZ;
				}
				if (popis) bezTipa(c.djeca, false);
			}
		}
	}

	private static boolean cijeli(Cvor c) {
		return c.vrsta == BROJ && c.tekst.chars().allMatch(Character::isDigit);
	}

	private static Cvor rijec(String s) {
		return new Cvor(RIJEC, s);
	}

	/** Zamjenjuje cvorove [od, do> cvorovima zadanog SQL teksta. */
	private void zamijeni(List<Cvor> l, int od, int doIskljucivo, String sql) {
		List<Cvor> novi = parsiraj(sql);
		for (int k = od; k < doIskljucivo; k++) l.remove(od);
		l.addAll(od, novi);
	}

	/** Uklanja oznaku udaljene baze (baza@posluzitelj:objekt, baza:objekt): sve se nalazi u lokalnoj bazi. */
	private static void ukloniUdaljeneBaze(List<Cvor> l) {
		for (int i = 1; i + 1 < l.size(); i++) {
			if (l.get(i).jeOp(":") && l.get(i - 1).vrsta == RIJEC && l.get(i + 1).vrsta == RIJEC) {
				int od = i - 1;
				if (od >= 2 && l.get(od - 1).jeOp("@") && l.get(od - 2).vrsta == RIJEC) od -= 2;
				for (int k = od; k <= i; k++) l.remove(od);
				i = od;
			}
		}
	}

	/**
	 * Cita kvalifikator "YEAR TO DAY", "HOUR TO MINUTE", "YEAR TO FRACTION(3)" od polozaja i.
	 * Vraca {prvi, zadnji, preciznost ili null} i u kraj[0] polozaj iza njega; null ako ga nema.
	 */
	private static String[] kvalifikator(List<Cvor> l, int i, int[] kraj) {
		kraj[0] = i;
		if (i >= l.size() || l.get(i).vrsta != RIJEC || !KVALIFIKATORI.contains(l.get(i).tekst.toUpperCase(Locale.ROOT))) {
			return null;
		}
		String prvi = l.get(i).tekst.toUpperCase(Locale.ROOT);
		int j = i + 1;
		if (j < l.size() && l.get(j).vrsta == ZAGRADA) j++;
		String zadnji = prvi;
		String preciznost = null;
		if (j + 1 < l.size() && l.get(j).je("TO") && KVALIFIKATORI.contains(l.get(j + 1).tekst.toUpperCase(Locale.ROOT))) {
			zadnji = l.get(j + 1).tekst.toUpperCase(Locale.ROOT);
			j += 2;
			if (j < l.size() && l.get(j).vrsta == ZAGRADA) {
				preciznost = ispisi(l.get(j).djeca);
				j++;
			}
		}
		kraj[0] = j;
		return new String[] { prvi, zadnji, preciznost };
	}

	/** CURRENT [q1 TO q2] kao izraz PostgreSQL-a. */
	private static String trenutno(String[] q) {
		if (q == null) return "LOCALTIMESTAMP";
		switch (q[1]) {
		case "FRACTION":
			return "LOCALTIMESTAMP(" + (q[2] == null ? "3" : q[2]) + ")";
		case "SECOND":
			return q[0].equals("YEAR") ? "LOCALTIMESTAMP(0)" : "LOCALTIME(0)";
		case "DAY":
			if (q[0].equals("YEAR")) return "CURRENT_DATE";
			// fallthrough
		default:
			String izraz = "date_trunc('" + q[1].toLowerCase(Locale.ROOT) + "', LOCALTIMESTAMP)";
			return q[0].equals("HOUR") || q[0].equals("MINUTE") ? "CAST(" + izraz + " AS TIME)" : izraz;
		}
	}

	/** Tip DATETIME q1 TO q2 kao tip PostgreSQL-a. */
	private static String tipDatuma(String[] q) {
		if (q[0].equals("YEAR") || q[0].equals("MONTH") || q[0].equals("DAY")) {
			switch (q[1]) {
			case "YEAR":
			case "MONTH":
			case "DAY":
				return "DATE";
			case "FRACTION":
				return "TIMESTAMP(" + (q[2] == null ? "3" : q[2]) + ")";
			default:
				return "TIMESTAMP(0)";
			}
		}
		return q[1].equals("FRACTION") ? "TIME(" + (q[2] == null ? "3" : q[2]) + ")" : "TIME(0)";
	}

	/** Literal DATETIME (tekst) q1 TO q2. */
	private static String literalDatuma(String niz, String[] q) {
		String t = niz.substring(1, niz.length() - 1);
		if (q == null) return niz;
		if (q[0].equals("YEAR")) {
			switch (q[1]) {
			case "YEAR":
				return "DATE '" + t + "-01-01'";
			case "MONTH":
				return "DATE '" + t + "-01'";
			case "DAY":
				return "DATE '" + t + "'";
			case "HOUR":
				return "TIMESTAMP '" + t + ":00'";
			default:
				return "TIMESTAMP '" + t + "'";
			}
		}
		if (q[0].equals("HOUR")) return "TIME '" + t + (q[1].equals("HOUR") ? ":00'" : "'");
		if (q[0].equals("MINUTE")) return "TIME '00:" + t + "'";
		return niz;
	}

	/** Tipovi Informixa u CREATE/ALTER naredbama. */
	private void tipTablice(List<Cvor> l, int i, String r, boolean poziv) {
		switch (r) {
		case "MONEY":
			l.set(i, rijec("NUMERIC"));
			if (!poziv) l.add(i + 1, new Cvor(parsiraj("16, 2")));
			break;
		case "BYTE":
			l.set(i, rijec("BYTEA"));
			break;
		case "SMALLFLOAT":
			l.set(i, rijec("REAL"));
			break;
		case "INT8":
			l.set(i, rijec("BIGINT"));
			break;
		case "SERIAL8":
			l.set(i, rijec("BIGSERIAL"));
			break;
		case "DECIMAL":
		case "DEC":
			// DECIMAL(p) bez broja decimala je u Informixu broj s pomicnim zarezom.
			if (!poziv) {
				l.set(i, rijec("NUMERIC"));
			} else if (l.get(i + 1).djeca.size() == 1) {
				l.set(i, rijec("NUMERIC"));
				l.remove(i + 1);
			}
			break;
		default:
		}
	}

	private static List<List<Cvor>> argumenti(Cvor zagrada) {
		List<List<Cvor>> r = new ArrayList<>();
		List<Cvor> tekuci = new ArrayList<>();
		for (Cvor c : zagrada.djeca) {
			if (c.vrsta == ZAREZ) {
				r.add(tekuci);
				tekuci = new ArrayList<>();
			} else {
				tekuci.add(c);
			}
		}
		if (!tekuci.isEmpty() || !r.isEmpty()) r.add(tekuci);
		return r;
	}

	/** Funkcije Informixa: NVL, DECODE, MDY, DAY/MONTH/YEAR/WEEKDAY, DATE, EXTEND, DBINFO. */
	private void funkcija(List<Cvor> l, int i, String ime) {
		List<List<Cvor>> a = argumenti(l.get(i + 1));
		String s = null;
		switch (ime) {
		case "NVL":
			// Informix NVL(znak, 0) miri tipove; cijeli broj bez tipa poprima tip drugog argumenta.
			l.set(i, rijec("COALESCE"));
			bezTipa(l.get(i + 1).djeca, false);
			return;
		case "DECODE":
			if (a.size() >= 3) {
				bezTipa(l.get(i + 1).djeca, false);
				a = argumenti(l.get(i + 1));
				StringBuilder b = new StringBuilder("(CASE ").append(ispisi(a.get(0)));
				int k = 1;
				for (; k + 1 < a.size(); k += 2) {
					b.append(" WHEN ").append(ispisi(a.get(k))).append(" THEN ").append(ispisi(a.get(k + 1)));
				}
				if (k < a.size()) b.append(" ELSE ").append(ispisi(a.get(k)));
				s = b.append(" END)").toString();
			}
			break;
		case "MDY":
			if (a.size() == 3) {
				s = "make_date(CAST(" + ispisi(a.get(2)) + " AS INTEGER), CAST(" + ispisi(a.get(0))
						+ " AS INTEGER), CAST(" + ispisi(a.get(1)) + " AS INTEGER))";
			}
			break;
		case "DAY":
		case "MONTH":
		case "YEAR":
		case "WEEKDAY":
			if (a.size() == 1) {
				s = "CAST(EXTRACT(" + (ime.equals("WEEKDAY") ? "DOW" : ime) + " FROM CAST(" + ispisi(a.get(0))
						+ " AS DATE)) AS INTEGER)";
			}
			break;
		case "DATE":
			if (a.size() == 1) s = "CAST(" + ispisi(a.get(0)) + " AS DATE)";
			break;
		case "EXTEND":
			if (a.size() == 1) {
				s = "CAST(" + ispisi(a.get(0)) + " AS TIMESTAMP)";
			} else if (a.size() == 2) {
				int[] kraj = new int[1];
				String[] q = kvalifikator(a.get(1), 0, kraj);
				if (q != null) s = "CAST(" + ispisi(a.get(0)) + " AS " + tipDatuma(q) + ")";
			}
			break;
		case "DBINFO":
			if (a.size() == 1 && a.get(0).size() == 1 && a.get(0).get(0).vrsta == NIZ) {
				switch (a.get(0).get(0).tekst.toLowerCase(Locale.ROOT)) {
				case "'sqlca.sqlerrd1'":
					s = "lastval()";
					break;
				case "'dbname'":
					s = "current_database()";
					break;
				case "'sessionid'":
					s = "pg_backend_pid()";
					break;
				case "'utc_current'":
					s = "CAST(EXTRACT(EPOCH FROM now()) AS BIGINT)";
					break;
				default:
				}
			}
			break;
		default:
		}
		if (s != null) zamijeni(l, i, i + 2, s);
	}

	/** Pocetak lijevog operanda koji zavrsava na polozaju k. */
	private static int pocetakOperanda(List<Cvor> l, int k) {
		Cvor c = l.get(k);
		if (c.vrsta == ZAGRADA && k > 0 && l.get(k - 1).vrsta == RIJEC
				&& !KLJUCNE.contains(l.get(k - 1).tekst.toUpperCase(Locale.ROOT))) {
			return k - 1;
		}
		while (c.vrsta == RIJEC && k >= 2 && l.get(k - 1).jeOp(".") && l.get(k - 2).vrsta == RIJEC) {
			k -= 2;
		}
		return k;
	}

	/** Kraj (iskljucivo) desnog operanda koji pocinje na polozaju k. */
	private static int krajOperanda(List<Cvor> l, int k) {
		if (l.get(k).vrsta == RIJEC) {
			while (k + 2 < l.size() && l.get(k + 1).jeOp(".") && l.get(k + 2).vrsta == RIJEC) k += 2;
			if (k + 1 < l.size() && l.get(k + 1).vrsta == ZAGRADA) k++;
		}
		return k + 1;
	}

	/**
	 * x [NOT] MATCHES uzorak [ESCAPE c]: uzorak Informixa (* ? [..] \) postaje LIKE ili SIMILAR TO
	 * kad je literal, a regularni izraz (~) izracunat iz uzorka kad je uzorak stupac ili parametar.
	 * Vraca polozaj zadnjeg obradenog cvora.
	 */
	private int matches(List<Cvor> l, int i) {
		boolean ne = i > 0 && l.get(i - 1).je("NOT");
		int krajLijevo = ne ? i - 2 : i - 1;
		if (krajLijevo < 0 || i + 1 >= l.size()) return i;
		int od = pocetakOperanda(l, krajLijevo);
		int krajDesno = krajOperanda(l, i + 1);
		String lijevo = ispisi(l.subList(od, krajLijevo + 1));
		Cvor uzorak = l.get(i + 1);
		char bijeg = '\\';
		int kraj = krajDesno;
		if (kraj + 1 < l.size() && l.get(kraj).je("ESCAPE") && l.get(kraj + 1).vrsta == NIZ) {
			String e = l.get(kraj + 1).tekst;
			if (e.length() > 2) bijeg = e.charAt(1);
			kraj += 2;
		}
		String s;
		if (uzorak.vrsta == NIZ && krajDesno == i + 2) {
			String t = uzorak.tekst.substring(1, uzorak.tekst.length() - 1).replace("''", "'");
			boolean slicno = t.indexOf('[') >= 0;
			StringBuilder b = new StringBuilder();
			String posebni = slicno ? "%_|*+?{}()\\" : "%_\\";
			for (int k = 0; k < t.length(); k++) {
				char c = t.charAt(k);
				if (c == bijeg && k + 1 < t.length()) {
					char d = t.charAt(++k);
					if (posebni.indexOf(d) >= 0 || d == '[' || d == ']') b.append('\\');
					b.append(d);
				} else if (c == '*') {
					b.append('%');
				} else if (c == '?') {
					b.append('_');
				} else if (c == '[' && slicno) {
					int z = t.indexOf(']', k + 1);
					if (z < 0) z = t.length() - 1;
					b.append(t, k, z + 1);
					k = z;
				} else {
					if (posebni.indexOf(c) >= 0) b.append('\\');
					b.append(c);
				}
			}
			s = "(CAST(" + lijevo + " AS TEXT)" + (ne ? " NOT" : "") + (slicno ? " SIMILAR TO '" : " LIKE '")
					+ b.toString().replace("'", "''") + "')";
		} else {
			String desno = ispisi(l.subList(i + 1, krajDesno));
			s = "(" + (ne ? "NOT " : "") + "CAST(" + lijevo + " AS TEXT) ~ ('^' || regexp_replace(regexp_replace("
					+ "regexp_replace(CAST(" + desno + " AS TEXT), '([.+(){}|^$])', '\\\\\\1', 'g'), '\\*', '.*', 'g'),"
					+ " '\\?', '.', 'g') || '$'))";
		}
		zamijeni(l, od, kraj, s);
		return od;
	}

	// ------------------------------------------------------------------ upiti

	/** Obraduje svaki SELECT blok ove razine: FIRST/SKIP, FOR UPDATE OF, FOR READ ONLY, OUTER. */
	private void blokoviUpita(List<Cvor> l) {
		for (int i = 0; i < l.size(); i++) {
			if (!l.get(i).je("SELECT")) continue;
			int kraj = i + 1;
			while (kraj < l.size() && !l.get(kraj).je("UNION") && !l.get(kraj).je("INTERSECT")
					&& !l.get(kraj).je("EXCEPT") && !l.get(kraj).jeOp(";") && !l.get(kraj).je("SELECT")) {
				kraj++;
			}
			// SELECT [SKIP n] [FIRST n | LIMIT n]
			String prvih = null, preskoci = null;
			int j = i + 1;
			while (j + 1 < l.size()) {
				Cvor c = l.get(j), n = l.get(j + 1);
				boolean broj = n.vrsta == BROJ || n.vrsta == PARAM;
				if (broj && c.je("SKIP")) {
					preskoci = n.toString();
				} else if (broj && (c.je("FIRST") || c.je("LIMIT"))) {
					prvih = n.toString();
				} else {
					break;
				}
				l.remove(j);
				l.remove(j);
				kraj -= 2;
			}
			for (int k = i + 1; k + 1 < kraj; k++) {
				if (l.get(k).je("FOR") && l.get(k + 1).je("READ")) {
					// FOR READ ONLY
					int d = Math.min(kraj, k + 3);
					for (int x = k; x < d; x++) l.remove(k);
					kraj -= d - k;
				} else if (l.get(k).je("FOR") && l.get(k + 1).je("UPDATE") && k + 2 < kraj && l.get(k + 2).je("OF")) {
					// Informix navodi stupce, PostgreSQL tablice: zakljucava se redak.
					for (int x = k + 2; x < kraj; x++) l.remove(k + 2);
					kraj = k + 2;
				}
			}
			if (prvih != null || preskoci != null) {
				int gdje = kraj;
				for (int k = i + 1; k + 1 < kraj; k++) {
					if ((l.get(k).je("INTO") && (l.get(k + 1).je("TEMP") || l.get(k + 1).je("SCRATCH")))
							|| (l.get(k).je("FOR") && l.get(k + 1).je("UPDATE"))) {
						gdje = k;
						break;
					}
				}
				String dodatak = (prvih != null ? "LIMIT " + prvih : "") + (preskoci != null ? " OFFSET " + preskoci : "");
				List<Cvor> novi = parsiraj(dodatak);
				l.addAll(gdje, novi);
				kraj += novi.size();
			}
			kraj = outer(l, i, kraj);
			i = kraj - 1;
		}
	}

	/** Dio FROM liste: tablica (ili podupit) s nadimkom, ili OUTER skupina. */
	private static final class Skupina {
		final List<List<Cvor>> tablice = new ArrayList<>();
		/** Nadimak (ili ime) -> ime tablice, malim slovima. */
		final Map<String, String> imena = new LinkedHashMap<>();
		final List<Skupina> djeca = new ArrayList<>();
		final List<String> uvjeti = new ArrayList<>();

		Set<String> sve() {
			Set<String> r = new HashSet<>(imena.keySet());
			for (Skupina d : djeca) r.addAll(d.sve());
			return r;
		}

		void svaImena(Map<String, String> r) {
			r.putAll(imena);
			for (Skupina d : djeca) d.svaImena(r);
		}
	}

	/** Rastavlja listu po zarezima (na ovoj razini) u skupinu. */
	private static Skupina skupina(List<Cvor> l) {
		Skupina g = new Skupina();
		List<List<Cvor>> dijelovi = new ArrayList<>();
		List<Cvor> tekuci = new ArrayList<>();
		for (Cvor c : l) {
			if (c.vrsta == ZAREZ) {
				dijelovi.add(tekuci);
				tekuci = new ArrayList<>();
			} else {
				tekuci.add(c);
			}
		}
		dijelovi.add(tekuci);
		for (List<Cvor> d : dijelovi) {
			if (d.isEmpty()) continue;
			if (d.get(0).je("OUTER") && d.size() > 1) {
				List<Cvor> ostatak = d.subList(1, d.size());
				if (ostatak.size() == 1 && ostatak.get(0).vrsta == ZAGRADA && !ostatak.get(0).djeca.isEmpty()
						&& !ostatak.get(0).djeca.get(0).je("SELECT")) {
					g.djeca.add(skupina(ostatak.get(0).djeca));
				} else {
					Skupina jedna = new Skupina();
					dodajTablicu(jedna, new ArrayList<>(ostatak));
					g.djeca.add(jedna);
				}
			} else {
				dodajTablicu(g, d);
			}
		}
		return g;
	}

	private static void dodajTablicu(Skupina g, List<Cvor> d) {
		g.tablice.add(d);
		Cvor zadnji = d.get(d.size() - 1);
		String ime = d.get(0).vrsta == RIJEC ? d.get(0).tekst : "";
		int k = 1;
		while (k + 1 < d.size() && d.get(k).jeOp(".")) {
			ime = d.get(k + 1).tekst;
			k += 2;
		}
		String nadimak = d.size() > k && zadnji.vrsta == RIJEC ? zadnji.tekst : ime;
		g.imena.put(nadimak.toLowerCase(Locale.ROOT), ime.toLowerCase(Locale.ROOT));
	}

	/**
	 * Informixov spoj FROM a, OUTER b, OUTER (c, OUTER d) WHERE ... postaje
	 * a LEFT JOIN b ON ... LEFT JOIN (c LEFT JOIN d ON ...) ON ... . Kao u Informixu, svaki uvjet
	 * iz WHERE koji dodiruje podredenu tablicu je uvjet spoja (ne filtrira glavne retke); ide u ON
	 * najdublje skupine koja sadrzi sve tablice koje dodiruje. Vraca novi kraj bloka.
	 */
	private int outer(List<Cvor> l, int pocetak, int kraj) {
		int from = -1;
		for (int k = pocetak + 1; k < kraj; k++) {
			if (l.get(k).je("FROM")) {
				from = k;
				break;
			}
		}
		if (from < 0) return kraj;
		int krajFrom = from + 1;
		while (krajFrom < kraj && !l.get(krajFrom).jeOp(";") && !(l.get(krajFrom).vrsta == RIJEC
				&& KRAJ_FROM.contains(l.get(krajFrom).tekst.toUpperCase(Locale.ROOT)))) {
			krajFrom++;
		}
		boolean imaOuter = false;
		for (int k = from + 1; k < krajFrom; k++) {
			if (l.get(k).je("OUTER") && (k == from + 1 || l.get(k - 1).vrsta == ZAREZ)) imaOuter = true;
		}
		if (!imaOuter) return kraj;
		Skupina korijen = skupina(l.subList(from + 1, krajFrom));
		int krajWhere = krajFrom;
		List<List<Cvor>> uvjeti = new ArrayList<>();
		if (krajFrom < kraj && l.get(krajFrom).je("WHERE")) {
			krajWhere = krajFrom + 1;
			while (krajWhere < kraj && !l.get(krajWhere).jeOp(";") && !(l.get(krajWhere).vrsta == RIJEC
					&& KRAJ_WHERE.contains(l.get(krajWhere).tekst.toUpperCase(Locale.ROOT)))) {
				krajWhere++;
			}
			uvjeti = konjunkcije(l.subList(krajFrom + 1, krajWhere));
		}
		Map<String, String> imena = new HashMap<>();
		korijen.svaImena(imena);
		Map<String, Set<String>> stupci = new HashMap<>();
		for (List<Cvor> u : uvjeti) {
			Set<String> dodiruje = new HashSet<>();
			dodirnuteTablice(u, imena, stupci, dodiruje);
			dodijeli(korijen, dodiruje, "(" + ispisi(u) + ")", Collections.emptySet());
		}
		StringBuilder b = new StringBuilder("FROM ").append(tijelo(korijen));
		if (!korijen.uvjeti.isEmpty()) b.append(" WHERE ").append(String.join(" AND ", korijen.uvjeti));
		List<Cvor> novi = parsiraj(b.toString());
		for (int k = from; k < krajWhere; k++) l.remove(from);
		l.addAll(from, novi);
		return kraj - (krajWhere - from) + novi.size();
	}

	/**
	 * INSERT INTO t (stupci) VALUES (...): prazan niz ('') Informix u stupac koji nije znakovni
	 * (broj, datum) upisuje kao NULL, a PostgreSQL ga odbija; zamjenjuje se s NULL.
	 */
	private void prazanNizUNull(List<Cvor> l) {
		if (l.size() < 6 || !l.get(0).je("INSERT") || !l.get(1).je("INTO") || l.get(2).vrsta != RIJEC
				|| l.get(3).vrsta != ZAGRADA || !l.get(4).je("VALUES") || l.get(5).vrsta != ZAGRADA) return;
		List<List<Cvor>> s = argumenti(l.get(3)), v = argumenti(l.get(5));
		if (s.size() != v.size()) return;
		Set<String> neznakovni = null;
		for (int i = 0; i < s.size(); i++) {
			if (s.get(i).size() != 1 || v.get(i).size() != 1 || v.get(i).get(0).vrsta != NIZ
					|| !v.get(i).get(0).tekst.equals("''")) continue;
			if (neznakovni == null) neznakovni = neznakovniStupci.apply(l.get(2).tekst);
			if (neznakovni.contains(s.get(i).get(0).tekst.toLowerCase(Locale.ROOT))) {
				List<Cvor> d = l.get(5).djeca;
				d.set(d.indexOf(v.get(i).get(0)), new Cvor(RIJEC, "NULL"));
			}
		}
	}

	/**
	 * UPDATE t SET (a, b, c) = (x, f(...)): u Informixu rutina koja vraca vise vrijednosti puni vise
	 * stupaca. Kad je vrijednosti manje nego stupaca, svaki poziv rutine postaje izvor redaka:
	 * SET (a, b, c) = (SELECT x, r1.* FROM f(...) r1).
	 */
	private void visestruko(List<Cvor> l, int stupci, int vrijednosti) {
		List<List<Cvor>> s = argumenti(l.get(stupci));
		List<List<Cvor>> v = argumenti(l.get(vrijednosti));
		if (v.size() >= s.size() || (v.size() == 1 && !v.get(0).isEmpty() && v.get(0).get(0).je("SELECT"))) return;
		StringBuilder odabir = new StringBuilder(), izvori = new StringBuilder();
		for (List<Cvor> e : v) {
			boolean rutina = e.size() == 2 && e.get(0).vrsta == RIJEC && e.get(1).vrsta == ZAGRADA
					&& !UGRADENE.contains(e.get(0).tekst.toUpperCase(Locale.ROOT));
			if (odabir.length() > 0) odabir.append(", ");
			if (rutina) {
				String r = "ixr" + (izvori.length() == 0 ? 1 : izvori.toString().split(",").length + 1);
				odabir.append(r).append(".*");
				izvori.append(izvori.length() > 0 ? ", " : "").append(ispisi(e)).append(' ').append(r);
			} else {
				odabir.append(ispisi(e));
			}
		}
		if (izvori.length() == 0) return;
		l.set(vrijednosti, new Cvor(parsiraj("SELECT " + odabir + " FROM " + izvori)));
	}

	/** Rastavlja WHERE uvjet na dijelove spojene s AND (BETWEEN x AND y ostaje cijeli; uz OR na vrhu je jedan dio). */
	private static List<List<Cvor>> konjunkcije(List<Cvor> l) {
		List<List<Cvor>> r = new ArrayList<>();
		for (Cvor c : l) {
			if (c.je("OR")) {
				r.add(new ArrayList<>(l));
				return r;
			}
		}
		List<Cvor> tekuci = new ArrayList<>();
		boolean between = false;
		for (Cvor c : l) {
			if (c.je("BETWEEN")) between = true;
			if (c.je("AND") && !between) {
				r.add(tekuci);
				tekuci = new ArrayList<>();
				continue;
			}
			if (c.je("AND")) between = false;
			tekuci.add(c);
		}
		r.add(tekuci);
		r.removeIf(List::isEmpty);
		return r;
	}

	/** Skuplja nadimke tablica iz FROM koje uvjet dodiruje (kvalificirano ili po imenu stupca). */
	private void dodirnuteTablice(List<Cvor> u, Map<String, String> imena, Map<String, Set<String>> stupci,
			Set<String> r) {
		for (int k = 0; k < u.size(); k++) {
			Cvor c = u.get(k);
			if (c.vrsta == ZAGRADA) {
				boolean podupit = !c.djeca.isEmpty() && c.djeca.get(0).je("SELECT");
				if (podupit) {
					kvalificirane(c.djeca, imena, r);
				} else {
					dodirnuteTablice(c.djeca, imena, stupci, r);
				}
			} else if (c.vrsta == RIJEC) {
				boolean iza = k > 0 && u.get(k - 1).jeOp(".");
				boolean ispred = k + 1 < u.size() && u.get(k + 1).jeOp(".");
				String ime = c.tekst.toLowerCase(Locale.ROOT);
				if (ispred) {
					if (imena.containsKey(ime)) r.add(ime);
				} else if (!iza && !(k + 1 < u.size() && u.get(k + 1).vrsta == ZAGRADA) && stupciTablice != null) {
					String vlasnik = null;
					int koliko = 0;
					for (Map.Entry<String, String> e : imena.entrySet()) {
						Set<String> s = stupci.computeIfAbsent(e.getValue(), t -> {
							Set<String> x = stupciTablice.apply(t);
							return x == null ? Set.of() : x;
						});
						if (s.contains(ime)) {
							vlasnik = e.getKey();
							koliko++;
						}
					}
					if (koliko == 1) r.add(vlasnik);
				}
			}
		}
	}

	/** Kvalificirana imena (nadimak.stupac) u podupitu koja se odnose na vanjske tablice. */
	private static void kvalificirane(List<Cvor> u, Map<String, String> imena, Set<String> r) {
		for (int k = 0; k < u.size(); k++) {
			Cvor c = u.get(k);
			if (c.vrsta == ZAGRADA) {
				kvalificirane(c.djeca, imena, r);
			} else if (c.vrsta == RIJEC && k + 1 < u.size() && u.get(k + 1).jeOp(".")
					&& imena.containsKey(c.tekst.toLowerCase(Locale.ROOT))) {
				r.add(c.tekst.toLowerCase(Locale.ROOT));
			}
		}
	}

	private static void dodijeli(Skupina g, Set<String> dodiruje, String uvjet, Set<String> vani) {
		if (!Collections.disjoint(dodiruje, vani)) {
			g.uvjeti.add(uvjet);
			return;
		}
		Skupina zadnja = null;
		for (Skupina d : g.djeca) {
			if (!Collections.disjoint(dodiruje, d.sve())) zadnja = d;
		}
		if (zadnja == null) {
			g.uvjeti.add(uvjet);
			return;
		}
		Set<String> ostale = g.sve();
		ostale.removeAll(zadnja.sve());
		dodijeli(zadnja, dodiruje, uvjet, ostale);
	}

	private static String tijelo(Skupina g) {
		StringBuilder b = new StringBuilder();
		for (List<Cvor> t : g.tablice) {
			if (b.length() > 0) b.append(" CROSS JOIN ");
			b.append(ispisi(t));
		}
		for (Skupina d : g.djeca) {
			b.append(" LEFT JOIN ");
			if (d.djeca.isEmpty() && d.tablice.size() == 1) {
				b.append(ispisi(d.tablice.get(0)));
			} else {
				b.append('(').append(tijelo(d)).append(')');
			}
			b.append(" ON ").append(d.uvjeti.isEmpty() ? "TRUE" : String.join(" AND ", d.uvjeti));
		}
		return b.toString();
	}

	// ------------------------------------------------------------------ cijela naredba

	/** EXECUTE PROCEDURE, SELECT ... INTO TEMP, DELETE bez FROM. */
	private List<Cvor> prevediNaredbu(List<Cvor> l) {
		if (l.size() >= 3 && l.get(0).je("EXECUTE")
				&& (l.get(1).je("PROCEDURE") || l.get(1).je("FUNCTION") || l.get(1).je("ROUTINE"))) {
			int k = 2;
			while (k + 2 < l.size() && l.get(k + 1).jeOp(".")) k += 2;
			StringBuilder b = new StringBuilder("SELECT * FROM ").append(ispisi(l.subList(2, k + 1)));
			if (k + 1 < l.size() && l.get(k + 1).vrsta == ZAGRADA) {
				b.append(l.get(k + 1));
				k++;
			} else {
				b.append("()");
			}
			List<Cvor> r = parsiraj(b.toString());
			r.addAll(l.subList(k + 1, l.size()));
			return r;
		}
		if (!l.isEmpty() && l.get(0).je("UPDATE")) {
			for (int k = 1; k + 3 < l.size(); k++) {
				if (l.get(k).je("SET") && l.get(k + 1).vrsta == ZAGRADA && l.get(k + 2).jeOp("=")
						&& l.get(k + 3).vrsta == ZAGRADA) {
					visestruko(l, k + 1, k + 3);
					break;
				}
			}
			return l;
		}
		if (l.size() >= 2 && l.get(0).je("DELETE") && l.get(1).vrsta == RIJEC && !l.get(1).je("FROM")) {
			l.add(1, rijec("FROM"));
			return l;
		}
		if (!l.isEmpty() && l.get(0).je("SELECT")) {
			for (int k = 1; k + 2 < l.size(); k++) {
				if (l.get(k).je("INTO") && (l.get(k + 1).je("TEMP") || l.get(k + 1).je("SCRATCH"))) {
					String ime = l.get(k + 2).tekst;
					int d = k + 3;
					if (d + 2 < l.size() && l.get(d).je("WITH") && l.get(d + 1).je("NO") && l.get(d + 2).je("LOG")) d += 3;
					for (int x = k; x < d; x++) l.remove(k);
					List<Cvor> r = parsiraj("CREATE TEMP TABLE " + ime + " AS");
					r.addAll(l);
					return r;
				}
			}
		}
		return l;
	}
}
