package hr.fer.zpm.common;

/**
 * Provjere osobnog identifikacijskog broja (OIB).
 */
public class OIBUtilities {

	/**
	 * OIB je prihvatljiv ako ima točno 11 znamenki.
	 */
	public static boolean isOIBValid(String oib) {
		if (oib == null) {
			return false;
		}
		String s = oib.trim();
		if (s.length() != 11) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Provjerava kontrolnu znamenku OIB-a (ISO 7064, MOD 11,10).
	 */
	public static boolean isKzOIBValid(String oib) {
		if (!isOIBValid(oib)) {
			return false;
		}
		String s = oib.trim();
		int a = 10;
		for (int i = 0; i < 10; i++) {
			a = (a + (s.charAt(i) - '0')) % 10;
			if (a == 0) {
				a = 10;
			}
			a = (a * 2) % 11;
		}
		int kz = 11 - a;
		if (kz == 10) {
			kz = 0;
		}
		return kz == s.charAt(10) - '0';
	}
}
