/*
 * Turns an SQLException into a Croatian message for the user according to its error code. A
 * message about a record gains the table's long name when the context is a RowWrapper, and a
 * constraint error also gains the constraint name taken from the driver text. Statement-failure
 * codes look at the chained exception to tell a lock apart from other causes. Any code not listed
 * becomes an unexpected-error message unless its SQLState marks a lost connection. The static
 * isConnectionLost uses the same connection code list and is what TransactionManager checks before
 * it offers a reconnect.
 */
package hr.fer.zpm.db.provider.informix;

import hr.fer.zpm.db.util.SQLExceptionInterpreter;
import hr.fer.zpm.db.wrapper.RowWrapper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tumač Informix pogrešaka: kodove pogrešaka pretvara u poruke na hrvatskom. Poruka koju je
 * procedura baze podigla s RAISE EXCEPTION (kod -746) prikazuje se kakva jest.
 */
public class ExtendedInformixExceptionInterpreter extends SQLExceptionInterpreter {

	/**
	 * Captures the text inside one pair of parentheses that holds no other parentheses.
	 */
	private static final Pattern OGRANICENJE = Pattern.compile("\\(([^()]*)\\)");

	public ExtendedInformixExceptionInterpreter() {
	}

	public String interpret(SQLException e, Connection connection, Object context) {
		if (e == null) {
			return "";
		}
		int kod = e.getErrorCode();
		// A null message is treated as empty, so the trim and the later pattern match cannot fail.
		String poruka = e.getMessage() == null ? "" : e.getMessage().trim();
		String objekt = context instanceof RowWrapper ? " (" + ((RowWrapper) context).getLongName() + ")" : "";
		switch (kod) {
		case -746:
			return poruka;
		case 100:
			// The driver's own text wins, and only an empty one falls back to the generic
			// not-found message.
			return poruka.length() > 0 ? poruka : "Traženi zapis ne postoji" + objekt + ".";
		case -239:
		case -268:
		case -100:
			return "Zapis s istim ključem već postoji" + objekt + "." + ogranicenje(poruka);
		case -691:
			return "Ne postoji zapis na koji se upisana vrijednost odnosi (referencijalni integritet)" + objekt + "."
					+ ogranicenje(poruka);
		case -692:
			return "Zapis se ne može obrisati ili promijeniti jer na njega upućuju drugi zapisi" + objekt + "."
					+ ogranicenje(poruka);
		case -391:
			return "Obavezni podatak nije upisan (vrijednost ne smije biti prazna)" + objekt + "." + ogranicenje(poruka);
		case -530:
			return "Podaci ne zadovoljavaju uvjet provjere" + objekt + "." + ogranicenje(poruka);
		case -243:
		case -244:
		case -245:
		case -107:
		case -113:
		case -143:
		case -154:
		case -78:
			return "Zapis je zaključan jer ga upravo mijenja drugi korisnik. Pokušajte ponovno kasnije.";
		case -346:
		case -240:
		case -271:
			// naredba nije uspjela; razlog (npr. -107 zapis zaključan) daje ISAM pogreška iza nje
			if (isLockError(e.getNextException())) {
				return "Zapis je zaključan jer ga upravo mijenja drugi korisnik. Pokušajte ponovno kasnije.";
			}
			return makeUnpredictableError("(" + kod + ") " + poruka
					+ (e.getNextException() != null ? " (" + e.getNextException().getErrorCode() + ")" : ""));
		case -535:
			return "Transakcija je već započeta.";
		case -255:
			return "Transakcija nije započeta.";
		case -206:
			return makeUnpredictableError("tablica ili pogled ne postoji u bazi (" + poruka + ")");
		case -217:
			return makeUnpredictableError("stupac ne postoji u bazi (" + poruka + ")");
		case -201:
			return makeUnpredictableError("sintaksna pogreška u SQL naredbi (" + poruka + ")");
		case -273:
		case -274:
		case -275:
		case -387:
		case -389:
			return "Nemate ovlasti za ovu radnju nad podacima.";
		case -1204:
		case -1205:
		case -1206:
		case -1218:
		case -1263:
		case -1264:
			return "Neispravan datum ili vrijeme.";
		case -1213:
		case -1214:
		case -1215:
		case -1226:
			return "Neispravna ili prevelika brojčana vrijednost.";
		case -1279:
			return "Tekst je predug za polje.";
		case -908:
		case -930:
		case -934:
		case -936:
		case -1803:
		case -25580:
		case -27002:
		case -79716:
			return "Veza s bazom podataka je prekinuta.";
		default:
			// SQLState class 08 is the standard connection-exception class, so an unknown code
			// with it still reads as a lost connection.
			if (e.getSQLState() != null && e.getSQLState().startsWith("08")) {
				return "Veza s bazom podataka je prekinuta.";
			}
			return makeUnpredictableError("(" + kod + ") " + poruka);
		}
	}

	/**
	 * Keeps the last parenthesised group: "violates (a.b) on (x.pk_osoba)" gives a new line
	 * followed by "(x.pk_osoba)", while no group or "()" gives an empty string.
	 */
	private static String ogranicenje(String poruka) {
		Matcher m = OGRANICENJE.matcher(poruka);
		String naziv = null;
		while (m.find()) {
			naziv = m.group(1);
		}
		return naziv == null || naziv.length() == 0 ? "" : "\n(" + naziv + ")";
	}

	/**
	 * A null next exception counts as no lock; the codes match the lock group in interpret except
	 * -243, -244 and -245.
	 */
	private static boolean isLockError(SQLException isam) {
		if (isam == null) {
			return false;
		}
		switch (isam.getErrorCode()) {
		case -107:
		case -113:
		case -143:
		case -154:
		case -78:
			return true;
		default:
			return false;
		}
	}

	/**
	 * true ako kod pogreške znači da je veza s bazom prekinuta.
	 */
	public static boolean isConnectionLost(SQLException e) {
		// e must not be null; this list is kept equal to the connection case in interpret so both
		// agree.
		switch (e.getErrorCode()) {
		case -908:
		case -930:
		case -934:
		case -936:
		case -1803:
		case -25580:
		case -27002:
		case -79716:
			return true;
		default:
			return e.getSQLState() != null && e.getSQLState().startsWith("08");
		}
	}
}
