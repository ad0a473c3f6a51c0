/*
 * Shows the updater's messages as modal MessageDialog boxes titled NASLOV over the default frame,
 * so each call returns only after the user closes the dialog.
 */
package hr.fer.zpm.app.standalone.update.gui;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.update.UpdateMessageHandler;

/**
 * Prikazuje poruke ažuriranja komponenti u dijalozima nad glavnim okvirom.
 */
public class GUIMessageHandler implements UpdateMessageHandler {
	private static final String NASLOV = "Ažuriranje aplikacije";

	public GUIMessageHandler() {
	}

	public void information(String message) {
		MessageDialog.information(GUIApplicationContext.getDefaultFrame(), message, NASLOV);
	}

	/**
	 * Reached when the update list is missing, copying into temp fails or Restarter cannot start.
	 */
	public void error(String message) {
		MessageDialog.error(GUIApplicationContext.getDefaultFrame(), message, NASLOV);
	}
}
