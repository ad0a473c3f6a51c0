package hr.fer.zpm.service.user;

import hr.fer.zpm.common.CustomException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Klijent usluge upravljanja korisnicima (postavljanje početne lozinke korisnika u imeniku).
 * Web usluga nije dostupna, pa klijent zahtjeve predaje lokalno: adresa usluge oblika
 * <code>file:</code> imenuje datoteku u koju se zahtjev dopisuje (red zahtjeva koje obrađuje
 * administrator imenika); za drugu adresu zahtjev se odbija iznimkom.
 */
public class UserManagementClient {
	private static Logger logger = Logger.getLogger(UserManagementClient.class);

	/**
	 * Traži postavljanje početne lozinke korisnika <code>login</code>.
	 *
	 * @param serviceURL adresa usluge
	 * @param adminLogin korisničko ime administratora usluge
	 * @param adminPassword lozinka administratora usluge
	 * @param login korisnik čija se lozinka postavlja
	 * @throws CustomException ako zahtjev nije predan
	 */
	public void resetPasswordToDefaultValue(String serviceURL, String adminLogin, String adminPassword, String login)
			throws CustomException {
		if (login == null || login.trim().length() == 0) {
			throw new CustomException("Korisnik nema korisničko ime, lozinka nije postavljena.");
		}
		if (adminLogin == null || adminLogin.trim().length() == 0) {
			throw new CustomException("Za ustanovu nisu zadani podaci administratora usluge upravljanja korisnicima.");
		}
		if (serviceURL == null || !serviceURL.trim().startsWith("file:")) {
			throw new CustomException("Usluga upravljanja korisnicima nije dostupna (" + serviceURL
					+ "). Lozinku korisnika " + login.trim() + " u imeniku postavlja administrator.");
		}
		try {
			File red = new File(URI.create(serviceURL.trim()));
			FileWriter w = new FileWriter(red, true);
			try {
				w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\treset\t" + login.trim()
						+ "\t" + adminLogin.trim() + System.lineSeparator());
			} finally {
				w.close();
			}
			logger.info("Zahtjev za početnu lozinku korisnika " + login.trim() + " predan u " + red);
		} catch (IOException | IllegalArgumentException e) {
			throw new CustomException("Zahtjev za početnu lozinku nije predan: " + e.getMessage());
		}
	}
}
