package isvu.app.standalone.gui.raspored;

import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;

import java.awt.event.ActionEvent;

/**
 * Pomoć okvira rasporeda: otvara temu pomoći zadanog ID-a u pomoći aplikacije.
 */
public class RasporedHelpManager {

	private RasporedHelpManager() {
	}

	public static void showHelp(ActionEvent e, BasicInternalFrame frame, String helpID) {
		frame.getMainFrame().showHelp(helpID);
	}
}
