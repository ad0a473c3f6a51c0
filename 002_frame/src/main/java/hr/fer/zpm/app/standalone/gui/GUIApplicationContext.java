package hr.fer.zpm.app.standalone.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Kontekst grafičkog sučelja aplikacije: izgled (verzija GUI-a), glavni okvir,
 * sistemske ikone i pomoćne metode za centriranje prozora.
 */
public class GUIApplicationContext {
	/**
	 * Mapa (u resursima) u kojoj se traže sistemske ikone.
	 */
	public static final String ICON_PATH = "/hr/fer/zpm/app/standalone/gui/icons/";

	private static int guiVersion = 2;

	private static Component defaultFrame;

	private static final Map<String, ImageIcon> ikone = new HashMap<String, ImageIcon>();

	/**
	 * Vraća verziju grafičkog sučelja (1 - klasična alatna traka, 2 - bočna traka sa zadacima).
	 */
	public static int getGuiVersion() {
		return guiVersion;
	}

	/**
	 * Postavlja verziju grafičkog sučelja.
	 */
	public static void setGuiVersion(int version) {
		guiVersion = version;
	}

	/**
	 * Inicijalizira grafičko sučelje: izgled (look and feel) i hrvatske tekstove standardnih
	 * dijaloga. Poziva se prije stvaranja glavnog okvira.
	 */
	public static void initGUI() {
		try {
			if (guiVersion == 1) {
				UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
			} else {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
		} catch (Exception e) {
			// ostaje podrazumijevani izgled
		}
		UIManager.put("OptionPane.yesButtonText", "Da");
		UIManager.put("OptionPane.noButtonText", "Ne");
		UIManager.put("OptionPane.okButtonText", "U redu");
		UIManager.put("OptionPane.cancelButtonText", "Odustani");
		UIManager.put("FileChooser.openButtonText", "Otvori");
		UIManager.put("FileChooser.saveButtonText", "Spremi");
		UIManager.put("FileChooser.cancelButtonText", "Odustani");
		UIManager.put("FileChooser.lookInLabelText", "Traži u:");
		UIManager.put("FileChooser.fileNameLabelText", "Naziv datoteke:");
		UIManager.put("FileChooser.filesOfTypeLabelText", "Vrsta datoteke:");
		JFrame.setDefaultLookAndFeelDecorated(false);
	}

	/**
	 * Vraća glavni okvir aplikacije (roditelj dijaloga koji nemaju svoj okvir).
	 */
	public static Component getDefaultFrame() {
		return defaultFrame;
	}

	/**
	 * Postavlja glavni okvir aplikacije; poziva ga glavni okvir pri stvaranju.
	 */
	public static void setDefaultFrame(Component frame) {
		defaultFrame = frame;
	}

	/**
	 * Vraća sistemsku ikonu zadanog imena (npr. "help16.gif" ili "tango/apps/help-browser.png").
	 * Ikona se traži među resursima u {@link #ICON_PATH}; ako je nema, vraća se nacrtana
	 * zamjenska ikona iste namjene.
	 */
	public static synchronized ImageIcon getSystemIcon(String name) {
		ImageIcon icon = ikone.get(name);
		if (icon == null) {
			URL url = GUIApplicationContext.class.getResource(ICON_PATH + name);
			icon = url != null ? new ImageIcon(url) : new ImageIcon(nacrtajIkonu(name));
			ikone.put(name, icon);
		}
		return icon;
	}

	/**
	 * Crta zamjensku ikonu 16x16: zeleni krug za prihvat, crveni za pogrešku, plavi za pomoć i
	 * web, a za ostale prozirnu (praznu) sliku.
	 */
	private static BufferedImage nacrtajIkonu(String name) {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		Color boja = null;
		if (name.indexOf("accept") >= 0) {
			boja = new Color(60, 160, 60);
		} else if (name.indexOf("error") >= 0) {
			boja = new Color(200, 40, 40);
		} else if (name.indexOf("help") >= 0 || name.indexOf("web") >= 0 || name.indexOf("home") >= 0) {
			boja = new Color(50, 100, 190);
		}
		if (boja != null) {
			Graphics2D g = img.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(boja);
			g.fillOval(1, 1, 14, 14);
			g.setColor(Color.white);
			g.setStroke(new BasicStroke(2f));
			if (name.indexOf("accept") >= 0) {
				g.drawPolyline(new int[] {4, 7, 12}, new int[] {8, 11, 5}, 3);
			} else if (name.indexOf("error") >= 0) {
				g.drawLine(5, 5, 11, 11);
				g.drawLine(11, 5, 5, 11);
			}
			g.dispose();
		}
		return img;
	}

	/**
	 * Vraća gornji lijevi kut na koji treba smjestiti komponentu da bude centrirana nad
	 * roditeljem. Bez roditelja centrira se na zaslonu.
	 */
	public static Point getCenteredOnParent(Component child, Container parent) {
		if (parent == null || !parent.isShowing()) {
			return getCenteredOnScreen(child);
		}
		Dimension d = child.getSize();
		Point p = parent.getLocationOnScreen();
		Dimension pd = parent.getSize();
		int x = p.x + (pd.width - d.width) / 2;
		int y = p.y + (pd.height - d.height) / 2;
		return naZaslonu(x, y, d);
	}

	/**
	 * Vraća gornji lijevi kut na koji treba smjestiti komponentu da bude centrirana na zaslonu.
	 */
	public static Point getCenteredOnScreen(Component child) {
		Dimension d = child.getSize();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		return naZaslonu((screen.width - d.width) / 2, (screen.height - d.height) / 2, d);
	}

	/**
	 * Pomiče točku tako da prozor ostane na zaslonu.
	 */
	private static Point naZaslonu(int x, int y, Dimension d) {
		Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		x = Math.max(0, Math.min(x, screen.width - d.width));
		y = Math.max(0, Math.min(y, screen.height - d.height));
		return new Point(x, y);
	}
}
