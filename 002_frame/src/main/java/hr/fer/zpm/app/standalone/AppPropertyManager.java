package hr.fer.zpm.app.standalone;

import java.io.File;

/**
 * Putovi unutar direktorija aplikacije: sistemska postavka isvu.app.path, inače radni direktorij.
 */
public class AppPropertyManager {

	public static final String APP_PATH_PROPERTY = "isvu.app.path";

	public static File getApplicationDir() {
		String dir = System.getProperty(APP_PATH_PROPERTY);
		if (dir == null || dir.trim().length() == 0) {
			dir = System.getProperty("user.dir");
		}
		return new File(dir);
	}

	/**
	 * Puni put do datoteke ili direktorija zadanog naziva u direktoriju aplikacije.
	 */
	public static String getApplicationPath(String name) {
		return new File(getApplicationDir(), name).getPath();
	}
}
