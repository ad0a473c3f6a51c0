package hr.fer.zpm.app.standalone.update;

import hr.fer.zpm.app.standalone.AppPropertyManager;
import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.db.NodeConfigManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Ažuriranje komponenti aplikacije. Instalirane komponente (datoteke u mapi aplikacije, npr.
 * jar-ovi) i njihove verzije popisane su u datoteci {@value #POPIS} mape aplikacije; mapa
 * ažuriranja (ključ čvora <code>update.dir</code>) nudi svoj popis iste vrste i same datoteke.
 * Novije komponente (i popis <code>to_be_deleted.txt</code>, ako ga mapa ažuriranja ima)
 * pripremaju se u mapi <code>temp</code> aplikacije, pokreće se program Restarter (u novom
 * procesu: zaustavlja aplikaciju, kopira temp/* u mapu aplikacije i ponovno je pokreće) i
 * aplikacija završava rad.
 */
public class UpdateComponentManager {
	private static Logger logger = Logger.getLogger(UpdateComponentManager.class);

	/** Naziv datoteke s popisom komponenti i verzija (naziv=verzija). */
	public static final String POPIS = "components.properties";
	/** Naziv popisa datoteka koje Restarter briše. */
	public static final String ZA_BRISANJE = "to_be_deleted.txt";

	private static UpdateMessageHandler messageHandler;
	private static Properties instalirane = new Properties();
	private static File mapaAplikacije;

	/** Postavlja primatelja poruka ažuriranja. */
	public static void setMessageHandler(UpdateMessageHandler handler) {
		messageHandler = handler;
	}

	/**
	 * Učitava popis instaliranih komponenti iz mape aplikacije.
	 */
	public static void init() {
		mapaAplikacije = new File(AppPropertyManager.getApplicationPath(".").toString()).getAbsoluteFile();
		instalirane = ucitaj(new File(mapaAplikacije, POPIS));
	}

	private static Properties ucitaj(File f) {
		Properties p = new Properties();
		if (f.isFile()) {
			try {
				InputStream in = new FileInputStream(f);
				try {
					p.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				logger.error("Čitanje " + f, e);
			}
		}
		return p;
	}

	/**
	 * Vraća instaliranu verziju aplikacije: verziju komponente čiji naziv počinje nazivom
	 * aplikacije, inače prve komponente popisa; null ako popisa nema.
	 */
	public static String getApplicationVersion() {
		if (instalirane.isEmpty()) {
			return null;
		}
		TreeMap<String, String> sve = new TreeMap<String, String>();
		for (String k : instalirane.stringPropertyNames()) {
			sve.put(k, instalirane.getProperty(k).trim());
		}
		String app = ApplicationContext.getApplicationName();
		for (String k : sve.keySet()) {
			if (app != null && k.startsWith(app)) {
				return sve.get(k);
			}
		}
		return sve.firstEntry().getValue();
	}

	/**
	 * Uspoređuje verzije oblika 1.2.10 po brojčanim dijelovima.
	 *
	 * @return negativno, 0 ili pozitivno kao kod compareTo
	 */
	public static int usporediVerzije(String a, String b) {
		String[] pa = a.trim().split("[.\\-_]");
		String[] pb = b.trim().split("[.\\-_]");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i] : "0";
			String y = i < pb.length ? pb[i] : "0";
			int r;
			if (x.matches("\\d+") && y.matches("\\d+")) {
				r = Long.compare(Long.parseLong(x), Long.parseLong(y));
			} else {
				r = x.compareTo(y);
			}
			if (r != 0) {
				return r;
			}
		}
		return 0;
	}

	/**
	 * Provjerava mapu ažuriranja; ako nudi novije komponente, priprema ih u mapi temp, pokreće
	 * Restarter i završava rad aplikacije. Bez mape ažuriranja ne radi ništa.
	 */
	public static void updateApplicationComponents() {
		if (mapaAplikacije == null) {
			init();
		}
		String dir = NodeConfigManager.getProperty("update.dir");
		if (dir == null || dir.trim().length() == 0) {
			return;
		}
		File mapaAzuriranja = new File(dir.trim());
		if (!mapaAzuriranja.isAbsolute()) {
			// relativna mapa ažuriranja (npr. "update") je u mapi aplikacije, ne u radnoj mapi
			mapaAzuriranja = new File(mapaAplikacije, dir.trim());
		}
		File popis = new File(mapaAzuriranja, POPIS);
		if (!popis.isFile()) {
			poruka(false, "Mapa ažuriranja " + mapaAzuriranja.getAbsolutePath() + " nema popis komponenti (" + POPIS + ").");
			return;
		}
		Properties ponudjene = ucitaj(popis);
		List<String> novije = new ArrayList<String>();
		for (String k : new TreeSet<String>(ponudjene.stringPropertyNames())) {
			String nova = ponudjene.getProperty(k);
			String stara = instalirane.getProperty(k);
			if (stara == null || usporediVerzije(nova, stara) > 0) {
				novije.add(k);
			}
		}
		if (novije.isEmpty()) {
			return;
		}
		File temp = new File(mapaAplikacije, "temp");
		try {
			pripremi(mapaAzuriranja, temp, novije, ponudjene);
		} catch (IOException e) {
			logger.error("Ažuriranje", e);
			poruka(false, "Ažuriranje aplikacije nije uspjelo:\n" + e.getMessage());
			return;
		}
		poruka(true, "Dostupna je nova verzija aplikacije (" + novije + ").\n"
				+ "Nove komponente su pripremljene. Aplikacija se zatvara i ponovno pokreće.");
		try {
			pokreniRestarter();
		} catch (IOException e) {
			logger.error("Pokretanje Restartera", e);
			poruka(false, "Nije moguće pokrenuti ažuriranje (Restarter):\n" + e.getMessage()
					+ "\n\nNove komponente ostaju u mapi " + temp.getAbsolutePath() + ".");
			return;
		}
		System.exit(0);
	}

	/**
	 * Kopira novije komponente, novi popis verzija i popis za brisanje u mapu temp.
	 */
	static void pripremi(File mapaAzuriranja, File temp, List<String> novije, Properties ponudjene) throws IOException {
		if (!temp.isDirectory() && !temp.mkdirs()) {
			throw new IOException("Nije moguće stvoriti mapu " + temp);
		}
		for (String k : novije) {
			File izvor = new File(mapaAzuriranja, k);
			if (!izvor.isFile()) {
				throw new IOException("Mapa ažuriranja nema komponentu " + k);
			}
			Files.copy(izvor.toPath(), new File(temp, izvor.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		Properties novi = new Properties();
		novi.putAll(instalirane);
		for (String k : novije) {
			novi.setProperty(k, ponudjene.getProperty(k));
		}
		OutputStream out = new FileOutputStream(new File(temp, POPIS));
		try {
			novi.store(out, "Instalirane komponente");
		} finally {
			out.close();
		}
		File brisanje = new File(mapaAzuriranja, ZA_BRISANJE);
		if (brisanje.isFile()) {
			Files.copy(brisanje.toPath(), new File(temp, ZA_BRISANJE).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Pokreće Restarter u novom procesu, u mapi aplikacije. Put klasa Restartera: ključ čvora
	 * <code>restarter.classpath</code>, inače mjesto klase Restarter na putu klasa aplikacije,
	 * inače restarter.jar u mapi aplikacije.
	 */
	static void pokreniRestarter() throws IOException {
		String cp = NodeConfigManager.getProperty("restarter.classpath");
		if (cp == null || cp.trim().length() == 0) {
			try {
				CodeSource cs = Class.forName("Restarter").getProtectionDomain().getCodeSource();
				cp = new File(cs.getLocation().toURI()).getAbsolutePath();
			} catch (Exception e) {
				cp = new File(mapaAplikacije, "restarter.jar").getAbsolutePath();
			}
		}
		for (String dio : cp.trim().split(File.pathSeparator)) {
			if (!new File(dio).exists()) {
				throw new IOException("Nema programa Restarter: " + dio);
			}
		}
		String java = new File(new File(System.getProperty("java.home"), "bin"), "java").getAbsolutePath();
		ProcessBuilder pb = new ProcessBuilder(java, "-cp", cp.trim(), "Restarter");
		pb.directory(mapaAplikacije);
		pb.redirectErrorStream(true);
		pb.redirectOutput(new File(mapaAplikacije, "restarter.log"));
		pb.start();
	}

	private static void poruka(boolean informacija, String tekst) {
		if (messageHandler == null) {
			logger.info(tekst);
		} else if (informacija) {
			messageHandler.information(tekst);
		} else {
			messageHandler.error(tekst);
		}
	}
}
