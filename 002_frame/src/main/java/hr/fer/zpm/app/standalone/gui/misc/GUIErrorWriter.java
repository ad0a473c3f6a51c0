package hr.fer.zpm.app.standalone.gui.misc;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;

import java.awt.EventQueue;

import org.apache.log4j.Logger;

/**
 * Hvata neobrađene iznimke svih dretvi: bilježi ih u dnevnik neobrađenih iznimaka
 * (UNHANDEXC_LOGGER) i korisniku prikazuje poruku o pogrešci.
 */
public class GUIErrorWriter {
	private static Logger unhLogger = Logger.getLogger("UNHANDEXC_LOGGER");

	/**
	 * Postavlja hvatač neobrađenih iznimaka.
	 */
	public static void initGUIWriter() {
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, final Throwable e) {
				unhLogger.error("Neobrađena iznimka u dretvi " + t.getName(), e);
				Runnable poruka = new Runnable() {
					public void run() {
						MessageDialog.error(GUIApplicationContext.getDefaultFrame(),
								"Dogodila se neočekivana pogreška:\n" + e + "\n\nPogreška je zabilježena u dnevniku.",
								"Neočekivana pogreška");
					}
				};
				if (EventQueue.isDispatchThread()) {
					poruka.run();
				} else {
					EventQueue.invokeLater(poruka);
				}
			}
		});
	}
}
