package hr.fer.zpm.app.standalone.db;

import hr.fer.zpm.app.standalone.AppPropertyManager;
import hr.fer.zpm.common.CustomException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Postavke čvora (računala na kojem aplikacija radi) iz datoteke node.properties u direktoriju
 * aplikacije: veza na bazu (db.driver, db.url, db.user, db.password) i adrese vanjskih usluga.
 * Sistemska postavka istog naziva ima prednost pred datotekom.
 */
public class NodeConfigManager {

	public static final String FILE_NAME = "node.properties";
	private static final Properties properties = new Properties();

	/**
	 * Učitava node.properties; ako datoteke nema ili se ne može pročitati, baca CustomException.
	 */
	public static synchronized void init() throws CustomException {
		File f = new File(AppPropertyManager.getApplicationPath(FILE_NAME));
		if (!f.isFile()) {
			throw new CustomException("Ne postoji datoteka s postavkama čvora: " + f.getAbsolutePath());
		}
		Properties p = new Properties();
		try {
			InputStream in = new FileInputStream(f);
			try {
				p.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			CustomException ce = new CustomException("Datoteka s postavkama čvora se ne može pročitati: " + f.getAbsolutePath());
			ce.setNextException(e);
			throw ce;
		}
		properties.clear();
		properties.putAll(p);
	}

	/**
	 * Vrijednost postavke (sistemska postavka istog naziva ima prednost), null ako nije zadana.
	 */
	public static synchronized String getProperty(String key) {
		String s = System.getProperty(key);
		if (s != null) {
			return s;
		}
		String v = properties.getProperty(key);
		return v == null ? null : v.trim();
	}
}
