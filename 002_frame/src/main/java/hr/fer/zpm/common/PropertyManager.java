package hr.fer.zpm.common;

import java.io.File;

/**
 * Pristup sistemskim postavkama i privremenom direktoriju.
 */
public class PropertyManager {

	/**
	 * Vraća sistemsku postavku (-Dnaziv=vrijednost), odnosno prazan niz ako nije zadana.
	 */
	public static String getSystemProperty(String name) {
		return System.getProperty(name, "");
	}

	/**
	 * Vraća puni put do datoteke zadanog naziva u privremenom direktoriju korisnika.
	 */
	public static String getTempPath(String fileName) {
		String tmp = System.getProperty("java.io.tmpdir");
		return new File(tmp, fileName).getPath();
	}
}
