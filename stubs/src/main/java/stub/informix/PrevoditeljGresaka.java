/*
 * Dio zamjene za posluzitelj baze podataka Informix (vidi InformixStandInDriver):
 * pretvara pogreske PostgreSQL-a (SQLState) u kodove i poruke pogresaka Informixa.
 */
package stub.informix;

import java.sql.SQLException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.postgresql.util.PSQLException;
import org.postgresql.util.ServerErrorMessage;

/**
 * Pretvara SQLException PostgreSQL-a u SQLException kakav baca Informix: getErrorCode() je kod
 * pogreske Informixa, getMessage() tekst Informixa (za -746 tekst iz RAISE EXCEPTION rutine),
 * getSQLState() ostaje kakav je, a izvorna iznimka je uzrok.
 */
final class PrevoditeljGresaka {

	private static final Pattern NAVODNICI = Pattern.compile("\"([^\"]+)\"");
	private static final Pattern STUPAC = Pattern.compile("column (\\S+) does not exist");
	private static final Pattern FUNKCIJA = Pattern.compile("function (\\S+?)\\(");

	private PrevoditeljGresaka() {
	}

	/**
	 * @param e pogreska PostgreSQL-a
	 * @param sql naredba (prevedena) koja je pala; null ako nije poznata
	 */
	static SQLException prevedi(SQLException e, String sql) {
		if (e.getErrorCode() != 0 && !(e instanceof PSQLException)) return e;
		String stanje = e.getSQLState() == null ? "" : e.getSQLState();
		ServerErrorMessage p = e instanceof PSQLException ? ((PSQLException) e).getServerErrorMessage() : null;
		String poruka = p != null && p.getMessage() != null ? p.getMessage() : String.valueOf(e.getMessage());
		String ogranicenje = p != null && p.getConstraint() != null ? p.getConstraint() : prvoUNavodnicima(poruka);
		String naredba = sql == null ? "" : sql.trim().toUpperCase(Locale.ROOT);
		int kod;
		String tekst;
		switch (stanje) {
		case "P0001":
			kod = -746;
			tekst = poruka;
			break;
		case "P0002":
		case "02000":
			kod = 100;
			tekst = "No matching records found.";
			break;
		case "23505":
			if (ogranicenje.endsWith("_pkey") || ogranicenje.endsWith("_key")) {
				kod = -268;
				tekst = "Unique constraint (" + ogranicenje + ") violated.";
			} else {
				kod = -239;
				tekst = "Could not insert new row - duplicate value in a UNIQUE INDEX column (Unique Index:"
						+ ogranicenje + ").";
			}
			break;
		case "23503":
			if (p != null && p.getDetail() != null && p.getDetail().contains("is still referenced")) {
				kod = -692;
				tekst = "Key value for constraint (" + ogranicenje + ") is still being referenced.";
			} else {
				kod = -691;
				tekst = "Missing key in referenced table for referential constraint (" + ogranicenje + ").";
			}
			break;
		case "23502":
			kod = -391;
			tekst = "Cannot insert a null into column (" + (p != null && p.getTable() != null ? p.getTable() + "." : "")
					+ (p != null && p.getColumn() != null ? p.getColumn() : prvoUNavodnicima(poruka)) + ").";
			break;
		case "23514":
			kod = -530;
			tekst = "Check constraint (" + ogranicenje + ") failed.";
			break;
		case "42P01":
			kod = -206;
			tekst = "The specified table (" + prvoUNavodnicima(poruka) + ") is not in the database.";
			break;
		case "42703": {
			Matcher m = STUPAC.matcher(poruka);
			kod = -217;
			tekst = "Column (" + (m.find() ? m.group(1).replace("\"", "") : prvoUNavodnicima(poruka))
					+ ") not found in any table in the query (or SLV is undefined).";
			break;
		}
		case "42804":
			kod = -1260;
			tekst = "It is not possible to convert between the specified types.";
			break;
		case "42883": {
			if (poruka.startsWith("operator")) {
				kod = -1260;
				tekst = "It is not possible to convert between the specified types.";
				break;
			}
			Matcher m = FUNKCIJA.matcher(poruka);
			kod = -674;
			tekst = "Routine (" + (m.find() ? m.group(1) : prvoUNavodnicima(poruka)) + ") can not be resolved.";
			break;
		}
		case "42702":
			kod = -324;
			tekst = "Ambiguous column (" + prvoUNavodnicima(poruka) + ").";
			break;
		case "42803":
			kod = -294;
			tekst = "The column (" + prvoUNavodnicima(poruka) + ") must be in the GROUP BY list.";
			break;
		case "42P07":
			kod = -310;
			tekst = "Table (" + prvoUNavodnicima(poruka) + ") already exists in database.";
			break;
		case "42601":
			kod = -201;
			tekst = "A syntax error has occurred.";
			break;
		case "42501":
			kod = naredba.startsWith("INSERT") ? -275 : naredba.startsWith("UPDATE") ? -273
					: naredba.startsWith("DELETE") ? -274 : -272;
			tekst = "No " + (kod == -275 ? "INSERT" : kod == -273 ? "UPDATE" : kod == -274 ? "DELETE" : "SELECT")
					+ " permission.";
			break;
		case "55P03":
		case "40P01":
			// Zakljucan redak (Informix: ISAM -107, odnosno -143 za potpuni zastoj).
			kod = naredba.startsWith("INSERT") ? -271 : naredba.startsWith("UPDATE") ? -346
					: naredba.startsWith("DELETE") ? -240 : -244;
			tekst = (kod == -271 ? "Could not insert new row into the table."
					: kod == -346 ? "Could not update a row in the table."
					: kod == -240 ? "Could not delete a row." : "Could not do a physical-order read to fetch next row.")
					+ (stanje.equals("40P01") ? " ISAM error: deadlock detected." : " ISAM error: record is locked.");
			break;
		case "21000":
		case "P0003":
			kod = -284;
			tekst = "A subquery has returned not exactly one row.";
			break;
		case "22012":
			kod = -1202;
			tekst = "An attempt was made to divide by zero.";
			break;
		case "22001":
			kod = -1279;
			tekst = "Value exceeds string column length.";
			break;
		case "22003":
			kod = -1226;
			tekst = "Decimal or money value exceeds maximum precision.";
			break;
		case "22P02":
			kod = -1213;
			tekst = "A character to numeric conversion process failed.";
			break;
		case "22007":
		case "22008":
			kod = -1218;
			tekst = "String to date conversion error.";
			break;
		case "25P01":
			kod = -255;
			tekst = "Not in transaction.";
			break;
		case "25001":
			kod = -535;
			tekst = "Already in transaction.";
			break;
		case "57014":
			kod = -213;
			tekst = "Statement interrupted by user.";
			break;
		case "28000":
		case "28P01":
			kod = -951;
			tekst = "Incorrect password or user is not known on the database server.";
			break;
		case "3D000":
			kod = -329;
			tekst = "Database not found or no system permission.";
			break;
		default:
			if (stanje.startsWith("08")) {
				// Veza s posluziteljem ne postoji ili je prekinuta.
				kod = stanje.equals("08001") || stanje.equals("08004") ? -908 : -79716;
				tekst = kod == -908 ? "Attempt to connect to database server failed." : "System or internal error.";
			} else {
				kod = 0;
				tekst = poruka;
			}
		}
		// Any SQLState not mapped above returns the PostgreSQL exception unchanged, so
		// getErrorCode() keeps whatever the PostgreSQL driver set (usually 0) rather than an
		// Informix error number, unlike Informix, which reports its own negative code for every
		// failed statement.
		if (kod == 0) return e;
		SQLException r = new SQLException(tekst, e.getSQLState(), kod, e);
		// Kao Informix: uz pogresku SQL-a dolazi pogreska ISAM razine (zakljucan zapis, dvostruki kljuc).
		int isam = stanje.equals("55P03") ? -107 : stanje.equals("40P01") ? -143 : kod == -239 ? -100 : 0;
		if (isam != 0) {
			r.setNextException(new SQLException(isam == -107 ? "ISAM error: record is locked."
					: isam == -143 ? "ISAM error: deadlock detected." : "ISAM error: duplicate value for a record with unique key.",
					e.getSQLState(), isam));
		}
		if (e.getNextException() != null) r.setNextException(e.getNextException());
		return r;
	}

	private static String prvoUNavodnicima(String s) {
		Matcher m = NAVODNICI.matcher(s == null ? "" : s);
		return m.find() ? m.group(1) : "";
	}
}
