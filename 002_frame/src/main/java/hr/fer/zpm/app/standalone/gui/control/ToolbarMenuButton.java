package hr.fer.zpm.app.standalone.gui.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * Gumb alatne trake koji otvara padajući izbornik. Stavke izbornika dodaje okvir
 * (<code>ClassicFormFrame.addCustomToolbarMenuButton</code>) metodom {@link #addMenuComponent}.
 */
public class ToolbarMenuButton extends JToggleButton {

	private final JPopupMenu izbornik = new JPopupMenu();

	public ToolbarMenuButton(String naziv) {
		super(naziv + " \u25BE");
		setName(naziv);
		setActionCommand(naziv);
		setFocusable(false);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isSelected())
					izbornik.show(ToolbarMenuButton.this, 0, getHeight());
				else
					izbornik.setVisible(false);
			}
		});
		izbornik.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
			public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
			}

			public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
				if (!pritisakNaGumb())
					setSelected(false);
			}

			public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
				if (!pritisakNaGumb())
					setSelected(false);
			}
		});
	}

	/**
	 * Izbornik zatvara pritisak na ovaj gumb koji izgled ne troši (PopupMenu.consumeEventOnClose):
	 * klik koji slijedi sam odznačuje gumb, pa ga zatvaranje izbornika ne odznačuje.
	 */
	private boolean pritisakNaGumb() {
		AWTEvent d = EventQueue.getCurrentEvent();
		return !UIManager.getBoolean("PopupMenu.consumeEventOnClose")
				&& d instanceof MouseEvent && d.getID() == MouseEvent.MOUSE_PRESSED
				&& ((MouseEvent) d).getComponent() == this;
	}

	/**
	 * Dodaje stavku (gumb, odvojnik, ...) u izbornik gumba.
	 */
	public void addMenuComponent(JComponent stavka) {
		izbornik.add(stavka);
	}

	/**
	 * Izbornik gumba.
	 */
	public JPopupMenu getMenu() {
		return izbornik;
	}
}
