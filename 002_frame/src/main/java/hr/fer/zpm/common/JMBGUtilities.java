package hr.fer.zpm.common;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Provjere jedinstvenog matičnog broja građana (JMBG, oblik DDMMGGGRRBBBK).
 */
public class JMBGUtilities {

	private static final int[] TEZINE = { 7, 6, 5, 4, 3, 2, 7, 6, 5, 4, 3, 2 };

	private static boolean isFormat(String jmbg) {
		if (jmbg == null || jmbg.trim().length() != 13) {
			return false;
		}
		String s = jmbg.trim();
		for (int i = 0; i < 13; i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * JMBG je prihvatljiv ako ima 13 znamenki i prvih sedam čini ispravan datum.
	 */
	public static boolean isJMBGValid(String jmbg) {
		if (!isFormat(jmbg)) {
			return false;
		}
		try {
			getDateFromJMBG(jmbg);
			return true;
		} catch (CustomException e) {
			return false;
		}
	}

	/**
	 * Provjerava kontrolnu (13.) znamenku JMBG-a (modul 11).
	 */
	public static boolean isKzJMBGValid(String jmbg) {
		if (!isFormat(jmbg)) {
			return false;
		}
		String s = jmbg.trim();
		int suma = 0;
		for (int i = 0; i < 12; i++) {
			suma += (s.charAt(i) - '0') * TEZINE[i];
		}
		int kz = 11 - (suma % 11);
		if (kz > 9) {
			kz = 0;
		}
		return kz == s.charAt(12) - '0';
	}

	/**
	 * Osobe muškog spola imaju redni broj (znamenke 10-12) manji od 500.
	 */
	public static boolean isJMBGMale(String jmbg) {
		if (!isFormat(jmbg)) {
			return false;
		}
		return Integer.parseInt(jmbg.trim().substring(9, 12)) < 500;
	}

	/**
	 * Provjerava slaže li se spol ("M" ili "Ž") s JMBG-om.
	 */
	public static boolean isJMBGSpolValid(String jmbg, String spol) {
		if (!isFormat(jmbg) || spol == null) {
			return false;
		}
		boolean muski = isJMBGMale(jmbg);
		return muski ? spol.trim().equals("M") : spol.trim().equals("\u017D");
	}

	/**
	 * Provjerava slaže li se datum rođenja s JMBG-om.
	 */
	public static boolean isJMBGDatRodjValid(String jmbg, Date datRodj) {
		if (datRodj == null) {
			return false;
		}
		try {
			Calendar c1 = Calendar.getInstance();
			c1.setTime(getDateFromJMBG(jmbg));
			Calendar c2 = Calendar.getInstance();
			c2.setTime(datRodj);
			return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
		} catch (CustomException e) {
			return false;
		}
	}

	/**
	 * Vraća datum rođenja zapisan u JMBG-u (godine 800-999 su 1800-1999, ostale 2000-2799).
	 */
	public static Date getDateFromJMBG(String jmbg) throws CustomException {
		if (jmbg == null || jmbg.trim().length() < 7) {
			throw new CustomException("Neispravan JMBG.");
		}
		String s = jmbg.trim();
		try {
			int dan = Integer.parseInt(s.substring(0, 2));
			int mjesec = Integer.parseInt(s.substring(2, 4));
			int god = Integer.parseInt(s.substring(4, 7));
			god += god >= 800 ? 1000 : 2000;
			GregorianCalendar c = new GregorianCalendar();
			c.setLenient(false);
			c.clear();
			c.set(god, mjesec - 1, dan);
			return c.getTime();
		} catch (RuntimeException e) {
			throw new CustomException("Neispravan datum rođenja u JMBG-u.");
		}
	}
}
