package hr.fer.zpm.app.standalone.gui.control;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Gumb forme ili okvira. Naziv gumba je ujedno i naziv akcije (action command) koju gumb
 * šalje slušačima.
 */
public class ControlButton extends JButton {

	public ControlButton(String naziv) {
		super(naziv);
		setActionCommand(naziv);
		setName(naziv);
		setMargin(new Insets(1, 4, 1, 4));
		setFocusable(false);
	}

	/**
	 * Gumb sa slikom: naziv se ne ispisuje, nego se prikazuje kao opis (tooltip) i šalje kao
	 * naziv akcije.
	 */
	public ControlButton(String naziv, ImageIcon ikona) {
		super(ikona);
		setActionCommand(naziv);
		setName(naziv);
		setToolTipText(naziv);
		setMargin(new Insets(0, 0, 0, 0));
		setFocusable(false);
	}
}
