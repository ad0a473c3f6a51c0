package hr.fer.zpm.app.standalone.gui.frame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Spremnik komponente okvira s natpisom iznad nje.
 */
public class CaptionFrameContainer extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JLabel caption;

	public CaptionFrameContainer(String text) {
		super(new BorderLayout());
		caption = new JLabel(text);
		caption.setFont(caption.getFont().deriveFont(Font.BOLD));
		add(caption, BorderLayout.NORTH);
	}

	/**
	 * Postavlja komponentu ispod natpisa; <code>constraints</code> je položaj u BorderLayoutu
	 * (null znači sredina).
	 */
	public void addFrameComponent(JPanel component, Object constraints) {
		add(component, constraints != null ? constraints : BorderLayout.CENTER);
	}

	/** Postavlja rub natpisa. */
	public void setCaptionBorder(Border border) {
		caption.setBorder(border);
	}

	/** Postavlja boju natpisa. */
	public void setCaptionColor(Color color) {
		caption.setForeground(color);
	}
}
