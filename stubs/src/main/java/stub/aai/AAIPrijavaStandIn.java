/*
 * Zamjena (stand-in) za prijavu sustavom AAI@EduHr: provjera korisničkog imena i lozinke
 * prema lokalnom popisu umjesto prema poslužitelju AAI@EduHr, bez mreže.
 */
package stub.aai;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Prijava AAI@EduHr na ovom računalu. Popis korisnika je datoteka svojstava s retcima
 * <code>korisnickoIme=lozinka</code>; imenuje je ključ <code>aai.korisnici</code> (sistemsko
 * svojstvo ili ključ u node.properties mape aplikacije). Relativni put razrješava se prema mapi
 * aplikacije (sistemsko svojstvo <code>isvu.app.path</code>, inače radna mapa).
 */
public class AAIPrijavaStandIn {

	/**
	 * Provjerava korisničko ime i lozinku.
	 *
	 * @return true ako je korisnik na popisu i lozinka odgovara
	 */
	public static boolean prijava(String korisnickoIme, String lozinka) throws IOException {
		if (korisnickoIme == null || lozinka == null) {
			return false;
		}
		Properties korisnici = ucitaj(datotekaKorisnika());
		String ocekivana = korisnici.getProperty(korisnickoIme.trim());
		return ocekivana != null && ocekivana.equals(lozinka);
	}

	private static File mapaAplikacije() {
		String p = System.getProperty("isvu.app.path");
		return new File(p != null && p.length() > 0 ? p : System.getProperty("user.dir"));
	}

	private static File datotekaKorisnika() throws IOException {
		String naziv = System.getProperty("aai.korisnici");
		if (naziv == null || naziv.trim().length() == 0) {
			naziv = ucitaj(new File(mapaAplikacije(), "node.properties")).getProperty("aai.korisnici");
		}
		if (naziv == null || naziv.trim().length() == 0) {
			throw new IOException("Popis korisnika AAI prijave nije zadan (ključ aai.korisnici).");
		}
		File f = new File(naziv.trim());
		return f.isAbsolute() ? f : new File(mapaAplikacije(), naziv.trim());
	}

	private static Properties ucitaj(File f) throws IOException {
		Properties p = new Properties();
		if (!f.isFile()) {
			throw new IOException("Nema datoteke " + f.getAbsolutePath());
		}
		InputStream in = new FileInputStream(f);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}
}
