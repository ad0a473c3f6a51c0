package hr.fer.zpm.app.standalone.gui.frame;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Spremnik komponenti okvira (formi ili drugih spremnika) na karticama.
 */
public class TabbedFrameContainer extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JTabbedPane tabs = new JTabbedPane();

	public TabbedFrameContainer() {
		super(new BorderLayout());
		add(tabs, BorderLayout.CENTER);
	}

	/** Dodaje komponentu na novu karticu zadanog naslova. */
	public void addFrameComponent(JPanel component, String title) {
		tabs.addTab(title, component);
	}
}
