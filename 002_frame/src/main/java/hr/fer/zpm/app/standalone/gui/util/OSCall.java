package hr.fer.zpm.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.AppPropertyManager;
import hr.fer.zpm.common.CustomException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

/**
 * Pozivi operacijskog sustava: otvaranje adrese u pregledniku i otvaranje datoteke
 * programom pridruženim njenoj vrsti.
 */
public class OSCall {
	private static Logger logger = Logger.getLogger(OSCall.class);

	/**
	 * Otvara adresu (URL ili put do lokalne datoteke, npr. HTML izvješća) u pregledniku.
	 * Neuspjeh se prikazuje porukom o pogrešci.
	 */
	public static void startBrowser(String url) {
		try {
			URI uri = getUri(url);
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(uri);
			} else {
				pokreni(uri.toString());
			}
		} catch (Exception e) {
			logger.error("Pokretanje preglednika za " + url, e);
			MessageDialog.error("Nije moguće pokrenuti preglednik za adresu:\n" + url + "\n\n" + e.getMessage());
		}
	}

	/**
	 * Adresa koju {@link #startBrowser(String)} otvara: URL s "://" i mailto: kakvi jesu, inače
	 * lokalna datoteka (put ili adresa "file:put"; relativni put "file:" adrese, npr. iz
	 * konfiguracije čvora, je u direktoriju aplikacije).
	 */
	public static URI getUri(String url) throws URISyntaxException {
		if (url.indexOf("://") >= 0 || url.startsWith("mailto:")) {
			return new URI(url.replace(" ", "%20"));
		}
		if (url.startsWith("file:")) {
			File f = new File(url.substring(5));
			return (f.isAbsolute() ? f : new File(AppPropertyManager.getApplicationDir(), f.getPath())).getAbsoluteFile().toURI();
		}
		return new File(url).getAbsoluteFile().toURI();
	}

	/**
	 * Otvara datoteku programom koji joj je u sustavu pridružen.
	 *
	 * @throws IOException ako datoteku nije moguće otvoriti
	 */
	public static void openFile(File file) throws IOException {
		if (!file.exists()) {
			throw new IOException("Datoteka " + file.getAbsolutePath() + " ne postoji.");
		}
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			Desktop.getDesktop().open(file);
		} else {
			try {
				pokreni(file.getAbsolutePath());
			} catch (CustomException e) {
				throw new IOException(e.getMessage());
			}
		}
	}

	/**
	 * Pokreće naredbu sustava koja otvara zadanu adresu ili datoteku.
	 */
	private static void pokreni(String sto) throws CustomException {
		String os = System.getProperty("os.name").toLowerCase();
		String[] naredba;
		if (os.startsWith("windows")) {
			naredba = new String[] {"rundll32", "url.dll,FileProtocolHandler", sto};
		} else if (os.startsWith("mac")) {
			naredba = new String[] {"open", sto};
		} else {
			naredba = new String[] {"xdg-open", sto};
		}
		try {
			Runtime.getRuntime().exec(naredba);
		} catch (IOException e) {
			throw new CustomException("Nije moguće pokrenuti '" + naredba[0] + "': " + e.getMessage());
		}
	}
}
