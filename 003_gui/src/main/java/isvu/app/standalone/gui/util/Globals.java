package isvu.app.standalone.gui.util;

import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbCursor;
import hr.fer.zpm.db.wrapper.DbPreparedStatement;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.DrzavaWrapper;
import isvu.db.wrapper.basic.JezikWrapper;
import isvu.db.wrapper.basic.OrgJedWrapper;
import isvu.db.wrapper.basic.RtOrgJedWrapper;

import java.awt.Color;
import java.sql.SQLException;
import java.sql.Types;
import java.text.Normalizer;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * Title: Globals Description: Globalni podaci sjednice: temeljna ustanova na kojoj korisnik
 * radi, njegov redak u rtOrgJed, zadani jezik, domicilna država i valuta te oznake uloge
 * korisnika. Puni ih TemUstanovaTreeDialog nakon odabira temeljne ustanove.
 * </p>
 */
public class Globals {

	/** Tekst gumba kad je administratorski mod isključen. */
	public static final String ADMINISTRATORSKI_MOD_ISKLJUCEN = "Administratorski mod isključen";

	/** Tekst gumba kad je administratorski mod uključen. */
	public static final String ADMINISTRATORSKI_MOD_UKLJUCEN = "Administratorski mod uključen";

	/** Boja kojom se označavaju polja i gumbi administratorskog moda. */
	public static Color adminColor = Color.RED;

	/** Temeljna ustanova na kojoj korisnik radi (s nadređenom ustanovom genOrgJed). */
	public static OrgJedWrapper temUstanova = new OrgJedWrapper();

	/** Redak rtOrgJed prijavljenog korisnika na temeljnoj ustanovi. */
	public static RtOrgJedWrapper rtOrgJed = new RtOrgJedWrapper();

	/** Zadani jezik (defJezik = 'D'). */
	public static JezikWrapper jezik = new JezikWrapper();

	/** Domicilna država, država temeljne ustanove. */
	public static DrzavaWrapper drzava = new DrzavaWrapper();

	/** Oznaka valute domicilne države (npr. EUR). */
	public static CharField valuta = new CharField();

	/** Radi li se u aplikaciji za poslijediplomske studije (oznaka PDS 'D'). */
	public static boolean isPDS = false;

	/** Je li korisnik djelatnik centra potpore (ima funkciju u cpOsobaFunkcija). */
	public static boolean isDjelatnikCP = false;

	/** Je li korisnik ISVU superkorisnik. */
	public static boolean isSuperUser = false;

	/** Postavke automatskog stvaranja elektroničkog identiteta po "sifVU/sifVrPovezanost". */
	private static Map<String, CharField[]> aaiPovezanost = new HashMap<String, CharField[]>();

	private Globals() {
	}

	/**
	 * Puni globalne podatke za odabranu temeljnu ustanovu prijavljenog korisnika.
	 *
	 * @param sifOrgJed šifra odabrane ustanove
	 */
	public static void postaviTemUstanovu(int sifOrgJed) throws SQLException {
		temUstanova.clearWrapperFields();
		temUstanova.sifOrgJed.setValue(sifOrgJed);
		temUstanova.fetchRest();

		rtOrgJed.clearWrapperFields();
		dohvati("SELECT login_name, sifOrgJed, oznOsoba FROM rtOrgJed WHERE login_name = USER AND sifOrgJed = ?",
				new Object[] { Integer.valueOf(sifOrgJed) },
				new WrapperField[] { rtOrgJed.login_name, rtOrgJed.sifOrgJed, rtOrgJed.oznOsoba });

		jezik.clearWrapperFields();
		dohvati("SELECT oznJezik, nazJezik FROM jezik WHERE defJezik = 'D'", new Object[0],
				new WrapperField[] { jezik.oznJezik, jezik.nazJezik });

		drzava.clearWrapperFields();
		dohvati("SELECT oznDrzava, nazDrzava FROM drzava WHERE oznDrzava = ?",
				new Object[] { temUstanova.oznDrzava.getString() },
				new WrapperField[] { drzava.oznDrzava, drzava.nazDrzava });

		valuta.setValue(oznakaValute(drzava.oznDrzava.getString()));

		IntegerField broj = new IntegerField();
		DbStatement.executeSelectIntoAndRelease(
				"SELECT COUNT(*) FROM cpOsobaFunkcija, rtOrgJed WHERE cpOsobaFunkcija.oznOsoba = rtOrgJed.oznOsoba"
						+ " AND rtOrgJed.login_name = USER", new WrapperField[] { broj });
		isDjelatnikCP = broj.getIntValue() > 0;
		isSuperUser = IsvuFunctions.isIsvuSuperUser();
		aaiPovezanost.clear();
	}

	/**
	 * Valuta države prema ISO oznaci države; prazan niz ako je nema.
	 */
	private static String oznakaValute(String oznDrzava) {
		try {
			Currency c = Currency.getInstance(new Locale("", oznDrzava.trim()));
			return c == null ? "" : c.getCurrencyCode();
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	/**
	 * Postavlja oznaku rada u aplikaciji za poslijediplomske studije za ovu sjednicu baze.
	 * Procedura odbija oznaku ako korisnik nema dozvolu za rad s takvom aplikacijom.
	 *
	 * @param oznPds 'D' za PDS, 'N' inače
	 */
	public static void setOznPds(String oznPds) throws SQLException {
		izvrsi("EXECUTE PROCEDURE setOznPds(?)", new Object[] { oznPds });
		isPDS = "D".equals(oznPds);
	}

	/**
	 * Je li na visokom učilištu omogućen rad s elektroničkim identitetima (admParamVU.AAIenabled).
	 */
	public static boolean isAAIEnabled(String sifVU) {
		return isOznakaVU("AAIenabled", sifVU);
	}

	/**
	 * Je li na visokom učilištu omogućena AAI autentikacija (admParamVU.AAIAuthEnabled).
	 */
	public static boolean isAAIAuthEnabled(String sifVU) {
		return isOznakaVU("AAIAuthEnabled", sifVU);
	}

	private static boolean isOznakaVU(String stupac, String sifVU) {
		if (sifVU == null || sifVU.trim().length() == 0) return false;
		CharField ozn = new CharField();
		try {
			if (!dohvati("SELECT " + stupac + " FROM admParamVU WHERE sifVU = ?",
					new Object[] { Integer.valueOf(sifVU.trim()) }, new WrapperField[] { ozn })) return false;
		} catch (SQLException e) {
			return false;
		}
		return "D".equals(ozn.getString());
	}

	/**
	 * Parametri povezanosti (autoKreiranjeEI, sifAAIAlgoritamUID, sifAAIAlgoritamMail,
	 * poddomenaMail) za visoko učilište i vrstu povezanosti; pamte se do reseta.
	 */
	private static CharField[] getParametriPovezanosti(String sifVU, int sifVrPovezanost) throws SQLException {
		String kljuc = sifVU.trim() + "/" + sifVrPovezanost;
		CharField[] p = aaiPovezanost.get(kljuc);
		if (p == null) {
			p = new CharField[] { new CharField(), new CharField(), new CharField(), new CharField() };
			dohvati("SELECT autoKreiranjeEI, sifAAIAlgoritamUID, sifAAIAlgoritamMail, poddomenaMail"
					+ " FROM aAIParamVUVrPovezanost WHERE sifVU = ? AND sifVrPovezanost = ?",
					new Object[] { Integer.valueOf(sifVU.trim()), Integer.valueOf(sifVrPovezanost) }, p);
			aaiPovezanost.put(kljuc, p);
		}
		return p;
	}

	/**
	 * Stvara li se elektronički identitet automatski za vrstu povezanosti
	 * (1 djelatnik, 2 student, ...).
	 */
	public static boolean isAutomaticAAIForAffiliation(String sifVU, int sifVrPovezanost) {
		if (sifVU == null || sifVU.trim().length() == 0) return false;
		try {
			return "D".equals(getParametriPovezanosti(sifVU, sifVrPovezanost)[0].getString());
		} catch (SQLException e) {
			return false;
		}
	}

	/**
	 * Zaboravlja zapamćene parametre povezanosti (nakon njihove izmjene).
	 */
	public static void resetAutomaticAAIForAffiliation(String sifVU, int sifVrPovezanost) {
		aaiPovezanost.remove(sifVU.trim() + "/" + sifVrPovezanost);
	}

	/**
	 * Određuje korisničko ime (uid) i korisničku oznaku (uid@domena) novog elektroničkog
	 * identiteta. Algoritam 1 daje ime.prezime, ostali početno slovo imena i prezime; zauzetoj
	 * oznaci na učilištu dodaje se redni broj.
	 */
	public static void getUIDForAffiliation(String ime, String prezime, String sifVU, String JMBAG,
			String oznOsoba, String sifVrPovezanost, CharField aaiUID, CharField korisnickaOznaka)
			throws SQLException {
		CharField[] p = getParametriPovezanosti(sifVU, Integer.parseInt(sifVrPovezanost.trim()));
		String i = normaliziraj(ime);
		String pr = normaliziraj(prezime);
		String osnova = "1".equals(p[1].getString().trim())
				? i + "." + pr
				: (i.length() > 0 ? i.substring(0, 1) : "") + pr;
		String domena = getDomena(sifVU);
		String uid = osnova;
		for (int n = 1; isOznakaZauzeta(uid + "@" + domena, sifVU); n++) {
			uid = osnova + n;
		}
		aaiUID.setValue(uid);
		korisnickaOznaka.setValue(uid + "@" + domena);
	}

	/**
	 * Određuje adresu e-pošte elektroničkog identiteta: uid@[poddomena.]domena.
	 */
	public static void getEMailForAffiliation(String ime, String prezime, String sifVU, String JMBAG,
			String oznOsoba, String sifVrPovezanost, String aaiUID, CharField eMail) throws SQLException {
		CharField[] p = getParametriPovezanosti(sifVU, Integer.parseInt(sifVrPovezanost.trim()));
		String domena = getDomena(sifVU);
		String poddomena = p[3].getString().trim();
		eMail.setValue(aaiUID + "@" + (poddomena.length() > 0 ? poddomena + "." : "") + domena);
	}

	private static String getDomena(String sifVU) throws SQLException {
		CharField domena = new CharField();
		dohvati("SELECT AAIDNSDomena FROM orgJed WHERE sifOrgJed = ?", new Object[] { Integer.valueOf(sifVU.trim()) },
				new WrapperField[] { domena });
		return domena.getString().trim();
	}

	private static boolean isOznakaZauzeta(String oznaka, String sifVU) throws SQLException {
		SmallintField broj = new SmallintField();
		Integer vu = Integer.valueOf(sifVU.trim());
		dohvati("SELECT (SELECT COUNT(*) FROM studVU WHERE AAIkorisnickaOznaka = ? AND sifVU = ?)"
				+ " + (SELECT COUNT(*) FROM osobaUst WHERE AAIkorisnickaOznaka = ? AND sifUstanova = ?)"
				+ " FROM systables WHERE tabid = 1", new Object[] { oznaka, vu, oznaka, vu },
				new WrapperField[] { broj });
		return broj.getIntValue() > 0;
	}

	/**
	 * Izvodi upit s parametrima (Integer, Date ili String) i prvi redak rezultata stavlja u polja.
	 *
	 * @return true ako je redak pronađen
	 */
	public static boolean dohvati(String upit, Object[] parametri, WrapperField[] polja) throws SQLException {
		DbPreparedStatement ps = new DbPreparedStatement();
		DbCursor dbc = new DbCursor();
		try {
			ps.prepareStatement(upit);
			postaviParametre(ps, parametri);
			dbc.open(ps, polja);
		} finally {
			ps.close();
		}
		if (dbc.getRowCount() == 0) return false;
		dbc.fetchFirst();
		return true;
	}

	/**
	 * Izvodi naredbu (ili proceduru bez rezultata) s parametrima (Integer, Date ili String).
	 */
	public static void izvrsi(String naredba, Object[] parametri) throws SQLException {
		DbPreparedStatement ps = new DbPreparedStatement();
		try {
			ps.prepareStatement(naredba);
			postaviParametre(ps, parametri);
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	private static void postaviParametre(DbPreparedStatement ps, Object[] parametri) throws SQLException {
		for (int i = 0; i < parametri.length; i++) {
			if (parametri[i] instanceof java.util.Date) {
				ps.setValueFromString(i + 1, new java.text.SimpleDateFormat("dd.MM.yyyy").format((java.util.Date) parametri[i]),
						Types.DATE);
			} else {
				ps.setValueFromString(i + 1, String.valueOf(parametri[i]),
						parametri[i] instanceof Integer ? Types.INTEGER : Types.CHAR);
			}
		}
	}

	/**
	 * Mala slova bez dijakritičkih znakova i bez znakova koji nisu slova ili znamenke.
	 */
	private static String normaliziraj(String s) {
		String n = Normalizer.normalize(s == null ? "" : s.trim().toLowerCase(), Normalizer.Form.NFD)
				.replace("đ", "d").replaceAll("\\p{M}", "");
		return n.replaceAll("[^a-z0-9]", "");
	}
}
