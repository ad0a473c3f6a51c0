package hr.fer.zpm.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Standardni dijalozi s porukama: pogreška, upozorenje, obavijest i potvrda. Dijalog se
 * prikazuje nad zadanom komponentom, a bez nje nad glavnim okvirom aplikacije.
 */
public class MessageDialog {
	public static final String NASLOV_POGRESKA = "Pogreška";
	public static final String NASLOV_UPOZORENJE = "Upozorenje";
	public static final String NASLOV_OBAVIJEST = "Obavijest";
	public static final String NASLOV_POTVRDA = "Potvrda";

	/**
	 * Vraća roditelja dijaloga: zadanu komponentu ili glavni okvir.
	 */
	private static Component roditelj(Component parent) {
		return parent != null ? parent : GUIApplicationContext.getDefaultFrame();
	}

	/**
	 * Nakon dijaloga: AWT bi po povratku u prozor fokus prvo vratio komponenti koja ga je imala prije
	 * dijaloga, i kad ga je program u međuvremenu zatražio drugdje (npr. lista koja nakon odgovora
	 * započne unos, a njezin se uređivač ćelije tada zatvara). Ona ga dobiva samo ako ga nitko drugi ne
	 * zatraži.
	 */
	private static void vratiFokus(Component parent) {
		Component prozor = SwingUtilities.getRoot(roditelj(parent));
		Component prije = prozor instanceof Window ? ((Window) prozor).getMostRecentFocusOwner() : null;
		if (prije != null && prije.isFocusable() && !prije.isFocusOwner()) {
			// komponenta koja privremeno ne prima fokus prestaje biti ona kojoj ga prozor vraća
			prije.setFocusable(false);
			prije.setFocusable(true);
			prije.requestFocusInWindow();
		}
	}

	private static void prikazi(Component parent, String message, String title, int type) {
		JOptionPane.showMessageDialog(roditelj(parent), message, title, type);
		vratiFokus(parent);
	}

	/** Prikazuje poruku o pogrešci nad glavnim okvirom. */
	public static void error(String message) {
		prikazi(null, message, NASLOV_POGRESKA, JOptionPane.ERROR_MESSAGE);
	}

	/** Prikazuje poruku o pogrešci sa zadanim naslovom nad glavnim okvirom. */
	public static void error(String message, String title) {
		prikazi(null, message, title, JOptionPane.ERROR_MESSAGE);
	}

	/** Prikazuje poruku o pogrešci nad zadanom komponentom. */
	public static void error(Component parent, String message) {
		prikazi(parent, message, NASLOV_POGRESKA, JOptionPane.ERROR_MESSAGE);
	}

	/** Prikazuje poruku o pogrešci sa zadanim naslovom nad zadanom komponentom. */
	public static void error(Component parent, String message, String title) {
		prikazi(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}

	/** Prikazuje upozorenje nad glavnim okvirom. */
	public static void warning(String message) {
		prikazi(null, message, NASLOV_UPOZORENJE, JOptionPane.WARNING_MESSAGE);
	}

	/** Prikazuje upozorenje nad zadanom komponentom. */
	public static void warning(Component parent, String message) {
		prikazi(parent, message, NASLOV_UPOZORENJE, JOptionPane.WARNING_MESSAGE);
	}

	/** Prikazuje obavijest nad glavnim okvirom. */
	public static void information(String message) {
		prikazi(null, message, NASLOV_OBAVIJEST, JOptionPane.INFORMATION_MESSAGE);
	}

	/** Prikazuje obavijest sa zadanim naslovom nad glavnim okvirom. */
	public static void information(String message, String title) {
		prikazi(null, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/** Prikazuje obavijest nad zadanom komponentom. */
	public static void information(Component parent, String message) {
		prikazi(parent, message, NASLOV_OBAVIJEST, JOptionPane.INFORMATION_MESSAGE);
	}

	/** Prikazuje obavijest sa zadanim naslovom nad zadanom komponentom. */
	public static void information(Component parent, String message, String title) {
		prikazi(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Traži od korisnika potvrdu (Da/Ne).
	 *
	 * @return true ako je korisnik odabrao "Da"
	 */
	public static boolean askConfirm(Component parent, String message, String title) {
		int odgovor = JOptionPane.showConfirmDialog(roditelj(parent), message, title,
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		vratiFokus(parent);
		return odgovor == JOptionPane.YES_OPTION;
	}

	/**
	 * Traži od korisnika potvrdu uz zadane natpise gumba; potvrda je prvi gumb.
	 *
	 * @return true ako je korisnik odabrao prvi gumb
	 */
	public static boolean askConfirm(Component parent, String message, String title, Object[] options) {
		if (options == null || options.length == 0) {
			return askConfirm(parent, message, title);
		}
		int odgovor = JOptionPane.showOptionDialog(roditelj(parent), message, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		vratiFokus(parent);
		return odgovor == 0;
	}

	/**
	 * Prikazuje korisniku obavijest s popisom (npr. pronađenih nekonzistentnosti) i pitanjem te
	 * traži odluku jednim od zadanih gumba.
	 *
	 * @param poruka tekst popisa
	 * @param ucrtajPopis treba li popis prikazati (u području s klizačem)
	 * @param naslovPopisa tekst iznad popisa
	 * @param pitanje pitanje ispod popisa (može biti HTML)
	 * @param opcije natpisi gumba; prvi znači potvrdu
	 * @return true ako je korisnik odabrao prvi gumb
	 */
	public static boolean userNotificationDialog(String poruka, boolean ucrtajPopis, String naslovPopisa,
			String pitanje, String[] opcije) {
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.add(new JLabel(naslovPopisa), BorderLayout.NORTH);
		if (ucrtajPopis) {
			JTextArea tekst = new JTextArea(poruka);
			tekst.setEditable(false);
			tekst.setLineWrap(true);
			tekst.setWrapStyleWord(true);
			JScrollPane scroll = new JScrollPane(tekst);
			scroll.setPreferredSize(new Dimension(550, 250));
			panel.add(scroll, BorderLayout.CENTER);
		}
		JEditorPane pitanjePane = new JEditorPane(pitanje.startsWith("<html") ? "text/html" : "text/plain", pitanje);
		pitanjePane.setEditable(false);
		pitanjePane.setPreferredSize(new Dimension(550, 110));
		panel.add(pitanjePane, BorderLayout.SOUTH);
		Object[] gumbi = opcije != null && opcije.length > 0 ? opcije : new Object[] {"Da", "Ne"};
		int odgovor = JOptionPane.showOptionDialog(GUIApplicationContext.getDefaultFrame(), panel, NASLOV_POTVRDA,
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, gumbi, gumbi[gumbi.length - 1]);
		vratiFokus(null);
		return odgovor == 0;
	}
}
