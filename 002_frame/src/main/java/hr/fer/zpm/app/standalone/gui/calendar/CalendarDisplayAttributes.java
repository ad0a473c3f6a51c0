package hr.fer.zpm.app.standalone.gui.calendar;

import java.awt.Color;

/**
 * Boje prikaza kalendara (i ostalih prikaza u bojama): boja se zadaje heksadekadskim zapisom RGB
 * (npr. "B7C9D3" ili "#B7C9D3").
 */
public class CalendarDisplayAttributes {

	/** Boja posebnog dana. */
	public static final Color POSEBAN_DAN = new Color(200, 0, 0);

	/** Boja vikenda. */
	public static final Color VIKEND = new Color(120, 120, 120);

	/** Boja odabranog dana. */
	public static final Color ODABRANI_DAN = new Color(184, 207, 229);

	private CalendarDisplayAttributes() {
	}

	/**
	 * Boja iz heksadekadskog zapisa RGB; neispravan zapis daje null.
	 */
	public static Color getColorFromString(String zapis) {
		if (zapis == null)
			return null;
		String s = zapis.trim();
		if (s.startsWith("#"))
			s = s.substring(1);
		try {
			return new Color(Integer.parseInt(s, 16));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
