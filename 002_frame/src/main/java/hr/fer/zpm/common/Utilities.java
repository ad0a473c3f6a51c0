package hr.fer.zpm.common;

import java.util.Calendar;
import java.util.Date;

/**
 * Razne pomoćne metode.
 */
public class Utilities {

	private static final String[] DANI = { "nedjelja", "ponedjeljak", "utorak", "srijeda", "četvrtak", "petak", "subota" };

	/**
	 * Vraća hrvatski naziv dana u tjednu za zadani datum.
	 *
	 * @param kratko true za skraćeni naziv (prva tri slova)
	 * @param velikoSlovo true ako naziv počinje velikim slovom
	 */
	public static String getDayName(Date datum, boolean kratko, boolean velikoSlovo) {
		if (datum == null) {
			return "";
		}
		Calendar c = Calendar.getInstance();
		c.setTime(datum);
		String naziv = DANI[c.get(Calendar.DAY_OF_WEEK) - 1];
		if (kratko) {
			naziv = naziv.substring(0, 3);
		}
		if (velikoSlovo) {
			naziv = Character.toUpperCase(naziv.charAt(0)) + naziv.substring(1);
		}
		return naziv;
	}

	/**
	 * Provjerava je li zadani niz ispravna IPv4 adresa; ako nije, baca CustomException.
	 */
	public static void isIPAddressValid(String adresa) throws CustomException {
		String poruka = "Neispravna IP adresa: " + adresa;
		if (adresa == null) {
			throw new CustomException(poruka);
		}
		String[] dijelovi = adresa.trim().split("\\.", -1);
		if (dijelovi.length != 4) {
			throw new CustomException(poruka);
		}
		for (String d : dijelovi) {
			if (d.length() == 0 || d.length() > 3) {
				throw new CustomException(poruka);
			}
			for (int i = 0; i < d.length(); i++) {
				if (!Character.isDigit(d.charAt(i))) {
					throw new CustomException(poruka);
				}
			}
			if (Integer.parseInt(d) > 255) {
				throw new CustomException(poruka);
			}
		}
	}
}
