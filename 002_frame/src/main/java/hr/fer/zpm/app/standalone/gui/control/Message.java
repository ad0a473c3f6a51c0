package hr.fer.zpm.app.standalone.gui.control;

import java.awt.Color;

/**
 * Vrste poruka koje forma prikazuje u statusnoj liniji (<code>ClassicForm.setMessage(String, int)</code>).
 * Vrsta određuje boju teksta i način prikaza: upozorenje i uzbuna se uz statusnu liniju
 * prikazuju i u dijalogu.
 */
public class Message {

	/** Obična obavijest. */
	public static final int NORMAL = 0;

	/** Potvrda uspješno obavljene radnje. */
	public static final int APPROVAL = 1;

	/** Upozorenje: radnja je obavljena, ali korisnik treba obratiti pažnju. */
	public static final int WARNING = 2;

	/** Uzbuna: radnja nije obavljena. */
	public static final int ALERT = 3;

	private Message() {
	}

	/**
	 * Boja teksta poruke zadane vrste.
	 */
	public static Color getColor(int vrsta) {
		switch (vrsta) {
		case APPROVAL:
			return new Color(0, 120, 0);
		case WARNING:
			return new Color(170, 90, 0);
		case ALERT:
			return Color.red.darker();
		default:
			return Color.black;
		}
	}
}
