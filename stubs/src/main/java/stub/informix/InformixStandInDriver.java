/*
 * ZAMJENA (stand-in) za posluzitelj baze podataka Informix. Posluzitelja Informix nema; umjesto
 * njega radi PostgreSQL 15, a ovaj JDBC upravljacki program prima URL-ove Informixa
 * (jdbc:informix-sqli://HOST:PORT/BAZA:INFORMIXSERVER=IME[;kljuc=vrijednost...]), otvara
 * jdbc:postgresql://HOST:PORT/BAZA, prevodi SQL Informixa u SQL PostgreSQL-a (PrevoditeljSql)
 * i pogreske PostgreSQL-a u kodove pogresaka Informixa (PrevoditeljGresaka).
 * Ovo je jedino mjesto u programu koje zna za PostgreSQL.
 */
package stub.informix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.postgresql.core.BaseConnection;
import org.postgresql.core.TransactionState;

/**
 * <p>
 * JDBC upravljacki program koji zamjenjuje Informixov: veza, naredbe i metapodaci su omotaci
 * (java.lang.reflect.Proxy) oko veze na PostgreSQL koji svaku SQL naredbu prevode prije slanja,
 * a svaku SQLException pretvaraju u pogresku Informixa.
 * </p>
 * <p>
 * Veza se otvara s autosave=always (kao u Informixu, pogreska jedne naredbe ne ponistava
 * transakciju), stringtype=unspecified (nizovi se pretvaraju u tip stupca kao u Informixu),
 * DateStyle ISO, DMY (datumi u SQL tekstu su dd.MM.yyyy) i nacinom zakljucavanja Informixa
 * NOT WAIT (pokusaj na zakljucanom retku pada), osim ako URL kljucem IFX_LOCK_MODE_WAIT kaze
 * drukcije.
 * </p>
 */
public class InformixStandInDriver implements Driver {

	private static final String PREFIKS = "jdbc:informix-sqli:";
	private static final Pattern URL = Pattern.compile("(?i)jdbc:informix-sqli://([^:/;]+)(?::(\\d+))?(?:/([^:;]*))?(?::(.*))?");

	static {
		try {
			DriverManager.registerDriver(new InformixStandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.regionMatches(true, 0, PREFIKS, 0, PREFIKS.length());
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) return null;
		Matcher m = URL.matcher(url.trim());
		if (!m.matches() || m.group(3) == null || m.group(3).isEmpty()) {
			throw new SQLException("Invalid database URL syntax: " + url, "08001", -908);
		}
		Properties pg = new Properties();
		int cekanje = 0;
		if (m.group(4) != null) {
			for (String par : m.group(4).split(";")) {
				int j = par.indexOf('=');
				if (j <= 0) continue;
				String kljuc = par.substring(0, j).trim().toLowerCase(Locale.ROOT);
				String vrijednost = par.substring(j + 1).trim();
				if (kljuc.equals("user") || kljuc.equals("password")) {
					pg.setProperty(kljuc, vrijednost);
				} else if (kljuc.equals("ifx_lock_mode_wait")) {
					cekanje = Integer.parseInt(vrijednost);
				}
			}
		}
		if (info != null) {
			for (String kljuc : new String[] { "user", "password" }) {
				if (info.getProperty(kljuc) != null) pg.setProperty(kljuc, info.getProperty(kljuc));
			}
		}
		pg.setProperty("autosave", "always");
		pg.setProperty("stringtype", "unspecified");
		pg.setProperty("ApplicationName", "informix-stand-in");
		String pgUrl = "jdbc:postgresql://" + m.group(1) + ":" + (m.group(2) == null ? "5432" : m.group(2)) + "/" + m.group(3);
		Connection veza;
		try {
			veza = new org.postgresql.Driver().connect(pgUrl, pg);
			try (Statement s = veza.createStatement()) {
				s.execute("SET DateStyle TO 'ISO, DMY'; SET lock_timeout = '" + PrevoditeljSql.cekanje(cekanje) + "'");
			}
		} catch (SQLException e) {
			throw PrevoditeljGresaka.prevedi(e, null);
		}
		return (Connection) omotaj(Connection.class, new VezaOmotac(veza));
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	private static Object omotaj(Class<?> sucelje, InvocationHandler h) {
		return Proxy.newProxyInstance(InformixStandInDriver.class.getClassLoader(), new Class<?>[] { sucelje }, h);
	}

	/** Zajednicko omotacima: poziv metode omotanog objekta uz pretvorbu pogreske. */
	private abstract static class Omotac implements InvocationHandler {
		final Object cilj;
		Object omot;

		Omotac(Object cilj) {
			this.cilj = cilj;
		}

		Object pozovi(Method m, Object[] a, String sql) throws Throwable {
			try {
				return m.invoke(cilj, a);
			} catch (InvocationTargetException e) {
				Throwable t = e.getCause();
				throw t instanceof SQLException ? PrevoditeljGresaka.prevedi((SQLException) t, sql) : t;
			}
		}

		/** unwrap/isWrapperFor: omot je sam sebi omotac, inace se pita omotani objekt. */
		Object omotac(Method m, Object[] a) throws Throwable {
			Class<?> c = (Class<?>) a[0];
			if (c.isInstance(omot)) return m.getName().equals("unwrap") ? omot : Boolean.TRUE;
			return pozovi(m, a, null);
		}
	}

	/** Omotac veze. */
	private static final class VezaOmotac extends Omotac {
		final PrevoditeljSql prevoditelj;

		VezaOmotac(Connection veza) {
			super(veza);
			prevoditelj = new PrevoditeljSql(this::stupci, this::neznakovniStupci);
		}

		@Override
		public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
			omot = proxy;
			switch (m.getName()) {
			case "createStatement":
				return omotaj(Statement.class, new NaredbaOmotac(pozovi(m, a, null), this, null));
			case "prepareStatement":
			case "prepareCall": {
				PrevoditeljSql.Prijevod p = prevoditelj.prevedi((String) a[0]);
				a[0] = p.sql;
				Class<?> vrsta = m.getName().equals("prepareCall") ? CallableStatement.class : PreparedStatement.class;
				return omotaj(vrsta, new NaredbaOmotac(pozovi(m, a, p.sql), this, p));
			}
			case "nativeSQL":
				return prevoditelj.prevedi((String) a[0]).sql;
			case "getMetaData":
				return omotaj(DatabaseMetaData.class, new MetapodaciOmotac(pozovi(m, a, null), proxy));
			case "unwrap":
			case "isWrapperFor":
				return omotac(m, a);
			case "equals":
				return proxy == a[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			case "toString":
				return "Informix stand-in " + cilj;
			default:
				return pozovi(m, a, null);
			}
		}

		/** Stupci tablice ili pogleda (i privremene tablice) zadanog imena, malim slovima. */
		Set<String> stupci(String tablica) {
			Set<String> r = new HashSet<>();
			if (tablica.isEmpty()) return r;
			try (PreparedStatement s = ((Connection) cilj).prepareStatement(
					"SELECT attname FROM pg_attribute WHERE attrelid = to_regclass(?) AND attnum > 0 AND NOT attisdropped")) {
				s.setString(1, tablica);
				try (ResultSet rs = s.executeQuery()) {
					while (rs.next()) r.add(rs.getString(1).toLowerCase(Locale.ROOT));
				}
			} catch (SQLException e) {
				// Nepoznata tablica: uvjet ostaje bez pridruzenog stupca.
			}
			return r;
		}

		/** Stupci tablice koji nisu znakovnog tipa (brojevi, datumi), malim slovima. */
		Set<String> neznakovniStupci(String tablica) {
			Set<String> r = new HashSet<>();
			try (PreparedStatement s = ((Connection) cilj).prepareStatement("SELECT a.attname FROM pg_attribute a, pg_type t"
					+ " WHERE a.attrelid = to_regclass(?) AND a.attnum > 0 AND NOT a.attisdropped AND t.oid = a.atttypid"
					+ " AND t.typcategory <> 'S'")) {
				s.setString(1, tablica);
				try (ResultSet rs = s.executeQuery()) {
					while (rs.next()) r.add(rs.getString(1).toLowerCase(Locale.ROOT));
				}
			} catch (SQLException e) {
				// Nepoznata tablica: prazan niz ostaje.
			}
			return r;
		}

		/** Da li je u tijeku transakcija (LOCK TABLE izvan nje u PostgreSQL-u nije dopusten). */
		boolean uTransakciji() throws SQLException {
			return ((Connection) cilj).unwrap(BaseConnection.class).getTransactionState() != TransactionState.IDLE;
		}
	}

	/** Omotac naredbe (Statement, PreparedStatement, CallableStatement). */
	private static final class NaredbaOmotac extends Omotac {
		/** Postavljanje parametra brojem. */
		private static final Set<String> BROJEVI = Set.of("setByte", "setShort", "setInt", "setLong", "setFloat",
				"setDouble", "setBigDecimal");

		final VezaOmotac veza;
		/** Prijevod pripremljene naredbe; null za Statement. */
		final PrevoditeljSql.Prijevod prijevod;

		NaredbaOmotac(Object naredba, VezaOmotac veza, PrevoditeljSql.Prijevod prijevod) {
			super(naredba);
			this.veza = veza;
			this.prijevod = prijevod;
		}

		@Override
		public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
			omot = proxy;
			String ime = m.getName();
			Class<?>[] tipovi = m.getParameterTypes();
			if (tipovi.length > 0 && tipovi[0] == String.class && (ime.startsWith("execute") || ime.equals("addBatch"))) {
				// Statement: SQL se prevodi kod izvodenja.
				PrevoditeljSql.Prijevod p = veza.prevoditelj.prevedi((String) a[0]);
				a[0] = p.sql;
				if (p.zakljucavanjeTablice && !veza.uTransakciji()) return prazno(m);
				if (p.procedura && (ime.equals("executeUpdate") || ime.equals("executeLargeUpdate"))) {
					// Procedura i bez povratne vrijednosti ovdje vraca redak, a executeUpdate ga ne prima.
					try {
						((Statement) cilj).execute(p.sql);
					} catch (SQLException e) {
						throw PrevoditeljGresaka.prevedi(e, p.sql);
					}
					return prazno(m);
				}
				return rezultat(pozovi(m, a, p.sql), proxy, p.sql);
			}
			String sql = prijevod == null ? null : prijevod.sql;
			if (tipovi.length == 0 && prijevod != null && prijevod.procedura
					&& (ime.equals("executeUpdate") || ime.equals("executeLargeUpdate"))) {
				try {
					((PreparedStatement) cilj).execute();
				} catch (SQLException e) {
					throw PrevoditeljGresaka.prevedi(e, sql);
				}
				return prazno(m);
			}
			if (prijevod != null && tipovi.length == 2 && tipovi[0] == int.class
					&& (BROJEVI.contains(ime) || (ime.equals("setObject") && a[1] instanceof Number))) {
				// Informix sam pretvara broj u tip stupca (i u CHAR); zato broj ide kao netipizirani tekst.
				Object v = a[1];
				a = new Object[] { a[0], v instanceof java.math.BigDecimal ? ((java.math.BigDecimal) v).toPlainString()
						: String.valueOf(v) };
				m = PreparedStatement.class.getMethod("setString", int.class, String.class);
				tipovi = m.getParameterTypes();
				ime = m.getName();
			}
			if (tipovi.length >= 2 && tipovi[0] == int.class && ime.startsWith("set") && prijevod != null
					&& !prijevod.parametriIstimRedom()) {
				// Parametar izvorne naredbe i se postavlja na svako mjesto na koje je dospio u prijevodu.
				int izvorni = (Integer) a[0];
				for (int k = 0; k < prijevod.parametri.length; k++) {
					if (prijevod.parametri[k] == izvorni) {
						a[0] = k + 1;
						pozovi(m, a, sql);
					}
				}
				return null;
			}
			switch (ime) {
			case "getConnection":
				return veza.omot;
			case "unwrap":
			case "isWrapperFor":
				return omotac(m, a);
			case "equals":
				return proxy == a[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return rezultat(pozovi(m, a, sql), proxy, sql);
			}
		}

		/** Skup rezultata naredbe vraca se omotan (pogreske Informixa, getStatement daje omot naredbe). */
		private static Object rezultat(Object o, Object naredba, String sql) {
			return o instanceof ResultSet ? omotaj(ResultSet.class, new RezultatOmotac(o, naredba, sql)) : o;
		}

		private static Object prazno(Method m) {
			Class<?> t = m.getReturnType();
			if (t == boolean.class) return Boolean.FALSE;
			if (t == long.class) return Long.valueOf(0);
			return Integer.valueOf(0);
		}
	}

	/** Omotac skupa rezultata. */
	private static final class RezultatOmotac extends Omotac {
		final Object naredba;
		final String sql;

		RezultatOmotac(Object rezultat, Object naredba, String sql) {
			super(rezultat);
			this.naredba = naredba;
			this.sql = sql;
		}

		@Override
		public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
			omot = proxy;
			switch (m.getName()) {
			case "getStatement":
				return naredba;
			case "unwrap":
			case "isWrapperFor":
				return omotac(m, a);
			default:
				return pozovi(m, a, sql);
			}
		}
	}

	/** Omotac metapodataka: predstavlja se kao Informix i vraca omotanu vezu. */
	private static final class MetapodaciOmotac extends Omotac {
		final Object veza;

		MetapodaciOmotac(Object metapodaci, Object veza) {
			super(metapodaci);
			this.veza = veza;
		}

		@Override
		public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
			omot = proxy;
			switch (m.getName()) {
			case "getConnection":
				return veza;
			case "getDatabaseProductName":
				return "Informix Dynamic Server";
			case "getDriverName":
				return "Informix stand-in (PostgreSQL)";
			case "unwrap":
			case "isWrapperFor":
				return omotac(m, a);
			default:
				return pozovi(m, a, null);
			}
		}
	}
}
