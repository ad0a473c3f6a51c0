package hr.fer.zpm.app.standalone;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Postavke korisnika (npr. zadnji direktorij, izbori u okvirima), trajno spremljene u datoteci
 * ~/.isvu/&lt;naziv aplikacije&gt;.properties.
 */
public class UserPropertyManager {

	private static final Logger logger = Logger.getLogger(UserPropertyManager.class);
	private static final Properties properties = new Properties();
	private static File file;

	/**
	 * Učitava postavke korisnika za aplikaciju (naziv aplikacije mora biti postavljen).
	 */
	public static synchronized void init() {
		String app = ApplicationContext.getApplicationName();
		File dir = new File(System.getProperty("user.home"), ".isvu");
		file = new File(dir, (app == null || app.length() == 0 ? "isvu" : app) + ".properties");
		properties.clear();
		if (file.isFile()) {
			try {
				InputStream in = new FileInputStream(file);
				try {
					properties.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				logger.warn("Postavke korisnika se ne mogu pročitati: " + file, e);
			}
		}
	}

	/**
	 * Vrijednost postavke, odnosno prazan niz ako nije zadana.
	 */
	public static synchronized String getUserProperty(String key) {
		return properties.getProperty(key, "");
	}

	/**
	 * Postavlja i odmah sprema postavku (null je briše).
	 */
	public static synchronized void setUserProperty(String key, String value) {
		if (value == null) {
			properties.remove(key);
		} else {
			properties.setProperty(key, value);
		}
		if (file == null) {
			return;
		}
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				properties.store(out, "Postavke korisnika");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			logger.warn("Postavke korisnika se ne mogu spremiti: " + file, e);
		}
	}
}
