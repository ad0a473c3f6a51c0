package hr.fer.zpm.app.standalone.gui.misc;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.frame.ApplicationFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.app.standalone.TransactionHandler;

import java.awt.Component;
import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Grafički dio upravljanja transakcijama: kad se veza s bazom prekine, pita korisnika za
 * ponovno spajanje i spaja glavni okvir aplikacije ponovno ({@link ApplicationFrame#reconnect()},
 * koji poziva i <code>executeOnReconnect</code> aplikacije).
 */
public class GUITransactionHandler implements TransactionHandler {
	private static Logger logger = Logger.getLogger(GUITransactionHandler.class);

	public GUITransactionHandler() {
	}

	/**
	 * Ponovno spaja aplikaciju nakon prekida veze.
	 *
	 * @param broken prekinuta veza
	 * @param cause pogreška kojom se prekid očitovao
	 * @return true ako je nova podrazumijevana veza uspostavljena
	 */
	public boolean reconnect(Connection broken, SQLException cause) {
		final boolean[] rezultat = {false};
		Runnable r = new Runnable() {
			public void run() {
				Component frame = GUIApplicationContext.getDefaultFrame();
				if (!(frame instanceof ApplicationFrame)) {
					return;
				}
				if (MessageDialog.askConfirm(frame, "Veza s bazom podataka je prekinuta.\n"
						+ "Nedovršene izmjene nisu spremljene.\n\nŽelite li se ponovno spojiti?", "Prekid veze")) {
					rezultat[0] = ((ApplicationFrame) frame).reconnect();
				}
			}
		};
		logger.warn("Prekid veze s bazom", cause);
		if (EventQueue.isDispatchThread()) {
			r.run();
		} else {
			try {
				EventQueue.invokeAndWait(r);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				logger.error("Ponovno spajanje", e.getCause());
			}
		}
		return rezultat[0];
	}
}
