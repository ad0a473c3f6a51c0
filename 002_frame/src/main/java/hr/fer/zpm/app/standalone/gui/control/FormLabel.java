package hr.fer.zpm.app.standalone.gui.control;

import javax.swing.JLabel;

/**
 * Labela slobodne forme; postavlja se na zadano mjesto forme metodom
 * <code>FreeForm.addFormLabel</code>.
 */
public class FormLabel extends JLabel {

	public FormLabel(String tekst) {
		super(tekst);
	}
}
