package hr.fer.zpm.app.standalone;

import java.io.File;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Postavljanje zapisivanja (log4j 1.2): datoteka log4j.properties iz direktorija aplikacije, a
 * ako je nema, zapisi razine INFO na standardni izlaz.
 */
public class LoggingContext {

	public static void init() {
		File conf = new File(AppPropertyManager.getApplicationPath("log4j.properties"));
		if (conf.isFile()) {
			PropertyConfigurator.configure(conf.getPath());
		} else {
			BasicConfigurator.configure();
			Logger.getRootLogger().setLevel(Level.INFO);
		}
	}
}
