/*
 * Starts the application through IsvuPDS.main in a temporary application folder built from
 * src/main/dist, with the node database URL taken from the isvu.db.url system property, then
 * drives login, institution choice, news, menus and reconnection by finding and clicking Swing
 * components. Setup seeds 25 unread news items and a test role for one user, and cleanup restores
 * the old role and deletes those items. The ordered cases share one running application instance
 * (aplikacija), the chosen institution text and one database connection. Case 1 must run first
 * because it calls main and stores the main window for all later cases.
 */
package isvu.app.standalone.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.db.NodeConfigManager;
import hr.fer.zpm.app.standalone.gui.frame.AppNews;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.dev.DevApplication;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.IsvuFunctions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Pokretanje aplikacije kao iz run.sh: IsvuPDS.main u mapi aplikacije s konfiguracijom čvora iz
 * dist/ (baza iz sistemskog svojstva isvu.db.url), prijava AAI@EduHr kroz dijalog, odabir temeljne
 * ustanove, novosti i omogućeni izbornici. Dijalozi se poslužuju preko njihovih Swing komponenti.
 * Slučajevi se izvode redom nad jednim pokretanjem (main se u JVM-u pokreće jednom).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class IsvuPDSTest {
	/**
	 * Upper bound for cekaj; the condition is polled every 100 ms, so a wait gives up after about
	 * 600 polls.
	 */
	private static final long CEKANJE_MS = 60000;
	private static final String KORISNIK = "djelatnik";
	/** Novosti koje test dodaje, tako da ih ima više od jedne stranice (20) prozora novosti. */
	private static final int DODANE_NOVOSTI = 25;
	/** Rola korisnika (_sysuser.rola) za vrijeme testa. */
	private static final String ROLA = "_role5";

	/**
	 * Static so one folder serves the whole class; it becomes both the application path and
	 * user.home.
	 */
	@TempDir
	static Path mapa;

	private Connection baza;
	/**
	 * Number of the first added news item, and the lower bound that cleanup deletes from.
	 */
	private int prvaDodana;
	private IsvuPDS aplikacija;
	private String odabranaUstanova;
	/**
	 * Role the user had before the test, restored in pocisti.
	 */
	private String staraRola;

	@BeforeAll
	void pripremi() throws Exception {
		// mapa aplikacije kao dist/: postavke iz src/main/dist, baza za test
		File dist = new File("src/main/dist");
		Properties cvor = new Properties();
		try (InputStream in = new FileInputStream(new File(dist, "node.properties"))) {
			cvor.load(in);
		}
		String url = System.getProperty("isvu.db.url");
		// The test database replaces the URL from dist; if isvu.db.url is unset, url is null and
		// Properties rejects it with a NullPointerException.
		cvor.setProperty("db.url", url);
		try (OutputStream out = new FileOutputStream(mapa.resolve("node.properties").toFile())) {
			cvor.store(out, null);
		}
		Files.copy(new File(dist, "aai-korisnici.properties").toPath(), mapa.resolve("aai-korisnici.properties"));
		Files.copy(new File(dist, "components.properties").toPath(), mapa.resolve("components.properties"));
		Files.createDirectories(mapa.resolve("update"));
		Files.copy(new File(dist, "update/components.properties").toPath(),
				mapa.resolve("update/components.properties"), StandardCopyOption.REPLACE_EXISTING);
		// Both properties point at the prepared folder, so the application reads its node,
		// component and user files from there.
		System.setProperty("isvu.app.path", mapa.toString());
		System.setProperty("user.home", mapa.toString());

		// novosti: korisnik ih još nije pročitao, ima ih više od 20
		Class.forName(cvor.getProperty("db.driver"));
		baza = DriverManager.getConnection(url, "postgres", "");
		try (Statement s = baza.createStatement(); ResultSet rs = s.executeQuery("SELECT MAX(rbrNovost) FROM _novost")) {
			rs.next();
			// Offset of 1000 keeps added numbers clear of existing ones: with MAX 57 the items are
			// 1057 to 1081; on an empty table MAX is NULL, getInt gives 0 and numbering starts at
			// 1000.
			prvaDodana = rs.getInt(1) + 1000;
		}
		try (PreparedStatement n = baza.prepareStatement("INSERT INTO _novost (rbrNovost, naslov, datVrijemeNovost, opis,"
				+ " samostalno, vrstaNovost) VALUES (?, ?, ?, ?, 'D', 'O')");
				PreparedStatement a = baza.prepareStatement("INSERT INTO _novostApplication (rbrNovost, appName) VALUES (?, ?)")) {
			for (int i = 0; i < DODANE_NOVOSTI; i++) {
				n.setInt(1, prvaDodana + i);
				n.setString(2, "Testna novost " + i);
				n.setTimestamp(3, new Timestamp(System.currentTimeMillis() - 60000));
				n.setString(4, "Opis testne novosti " + i);
				n.executeUpdate();
				a.setInt(1, prvaDodana + i);
				a.setString(2, IsvuPDS.APP_NAME);
				a.executeUpdate();
			}
		}
		// Removing this user's read records makes the news count as unread, so the news window
		// opens after login.
		try (PreparedStatement d = baza.prepareStatement("DELETE FROM _novostAppLoginCitanje WHERE login_name = ?")) {
			d.setString(1, KORISNIK);
			d.executeUpdate();
		}
		staraRola = rola(ROLA);
	}

	/** Postavlja rolu korisnika i vraća dotadašnju. */
	private String rola(String rola) throws Exception {
		// The old value is read before the update and returned afterwards; the user row must
		// exist, since the result of rs.next() is not checked.
		try (PreparedStatement s = baza.prepareStatement("SELECT rola FROM _sysuser WHERE login_name = ?");
				PreparedStatement u = baza.prepareStatement("UPDATE _sysuser SET rola = ? WHERE login_name = ?")) {
			s.setString(1, KORISNIK);
			ResultSet rs = s.executeQuery();
			rs.next();
			u.setString(1, rola);
			u.setString(2, KORISNIK);
			u.executeUpdate();
			return rs.getString(1);
		}
	}

	@AfterAll
	void pocisti() throws Exception {
		// If setup failed before connecting, there is nothing to restore or delete.
		if (baza == null) {
			return;
		}
		rola(staraRola);
		// Link rows are deleted before the news rows they refer to, both by the same lower bound
		// prvaDodana.
		try (PreparedStatement a = baza.prepareStatement("DELETE FROM _novostApplication WHERE rbrNovost >= ?");
				PreparedStatement n = baza.prepareStatement("DELETE FROM _novost WHERE rbrNovost >= ?")) {
			a.setInt(1, prvaDodana);
			a.executeUpdate();
			n.setInt(1, prvaDodana);
			n.executeUpdate();
		}
		baza.close();
	}

	@Test
	@Order(1)
	void prijavaOdbijaKrivuLozinkuIPrihvacaIspravnu() throws Exception {
		// main is called only here; every later case works on the window found below.
		IsvuPDS.main(new String[0]);
		aplikacija = cekaj("glavni prozor", () -> {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof IsvuPDS && f.isShowing()) {
					return (IsvuPDS) f;
				}
			}
			return null;
		});

		// Menus must stay disabled while login is still in progress.
		JDialog prijava = cekajDijalogPrijave();
		// do kraja pokretanja izbornici zadataka nisu omogućeni
		assertFalse(sviIzborniciOmoguceni());
		prijavi(prijava, KORISNIK, "kriva-lozinka");
		JDialog greska = cekaj("poruka o pogrešnoj prijavi", () -> {
			for (JDialog d : dijalozi()) {
				JOptionPane op = nadji(d, JOptionPane.class);
				if (op != null && "Neispravno korisničko ime ili lozinka.".equals(op.getMessage())) {
					return d;
				}
			}
			return null;
		});
		// Passing null picks the first button of the error dialog, which closes it and brings a
		// fresh login prompt.
		klikni(nadjiGumb(greska, null));

		// dijalog se ponovno pita, s praznom lozinkom
		JDialog ponovo = cekajDijalogPrijave();
		// A new dialog instance is expected, keeping the user name but clearing the password; here
		// the password equals the user name.
		assertNotSame(prijava, ponovo);
		assertEquals("", uEdt(() -> new String(nadji(ponovo, JPasswordField.class).getPassword())));
		assertEquals(KORISNIK, uEdt(() -> nadji(ponovo, JTextField.class).getText()));
		prijavi(ponovo, KORISNIK, KORISNIK);

		// Successful login is recognised by the institution dialog appearing.
		cekaj("dijalog temeljne ustanove", () -> dijalog("Odabir temeljne ustanove"));
		assertEquals(KORISNIK, aplikacija.getLogin());
		assertEquals(KORISNIK, IsvuFunctions.getUser());
	}

	@Test
	@Order(2)
	void odabirUstanoveOmogucujeIzbornikeIPrikazujeUstanovu() throws Exception {
		// Index 0 selects the first leaf of the institution tree.
		odabranaUstanova = odaberiUstanovu(0);

		cekaj("omogućeni izbornici", () -> sviIzborniciOmoguceni() ? Boolean.TRUE : null);
		// The status line is set asynchronously, so it is polled before the direct comparison.
		cekaj("ustanova u statusnoj liniji", () -> odabranaUstanova.equals(status()) ? Boolean.TRUE : null);
		assertEquals(odabranaUstanova, status());
		assertTrue(Globals.isPDS);
		assertEquals(KORISNIK, Globals.rtOrgJed.login_name.getString().trim());
		Properties komponente = new Properties();
		try (InputStream in = new FileInputStream(mapa.resolve("components.properties").toFile())) {
			komponente.load(in);
		}
		// The title must end with the version stored under APP_NAME in the copied
		// components.properties.
		assertTrue(uEdt(() -> aplikacija.getTitle()).endsWith("(verzija " + komponente.getProperty(IsvuPDS.APP_NAME) + ")"));
	}

	@Test
	@Order(3)
	void novostiUcitavajuSljedecuStranicu() throws Exception {
		// Counts the news the window can show (samostalno 'D', kind not 'V', linked to this
		// application); the 25 added items ensure more than one page.
		int ukupno;
		try (PreparedStatement s = baza.prepareStatement("SELECT COUNT(*) FROM _novost, _novostApplication"
				+ " WHERE _novost.rbrNovost = _novostApplication.rbrNovost AND samostalno = 'D' AND vrstaNovost <> 'V'"
				+ " AND appName = ?")) {
			s.setString(1, IsvuPDS.APP_NAME);
			ResultSet rs = s.executeQuery();
			rs.next();
			ukupno = rs.getInt(1);
		}
		assertTrue(ukupno > 20);
		AppNews novosti = cekaj("prozor novosti", () -> {
			for (JInternalFrame f : aplikacija.getDesktop().getAllFrames()) {
				if (f instanceof AppNews) {
					return (AppNews) f;
				}
			}
			return null;
		});
		JList<?> lista = uEdt(() -> nadji(novosti, JList.class));
		// The first page holds 20 items and "Učitaj više" adds one more page: with 25 items the
		// list grows to 25, with 60 it stops at 40.
		assertEquals(20, (int) uEdt(() -> lista.getModel().getSize()));
		AbstractButton vise = uEdt(() -> nadjiGumb(novosti, "Učitaj više"));
		SwingUtilities.invokeAndWait(vise::doClick);
		assertEquals(Math.min(ukupno, 40), (int) uEdt(() -> lista.getModel().getSize()));

		// čitanje je zapisano: nakon ponovne provjere nema nepročitanih novosti
		try (PreparedStatement s = baza.prepareStatement(
				"SELECT COUNT(*) FROM _novostAppLoginCitanje WHERE login_name = ? AND appName = ?")) {
			s.setString(1, KORISNIK);
			s.setString(2, IsvuPDS.APP_NAME);
			ResultSet rs = s.executeQuery();
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
		SwingUtilities.invokeAndWait(() -> nadjiGumb(novosti, "U redu").doClick());
		// Closing the news window must leave the desktop without internal frames.
		assertEquals(0, (int) uEdt(() -> aplikacija.getDesktop().getAllFrames().length));

		// izbornik pomoći: stavke aplikacije; novosti se otvaraju i na zahtjev
		assertNotNull(uEdt(() -> aplikacija.getMenuItem("ISVU pomoć")));
		assertNotNull(uEdt(() -> aplikacija.getMenuItem("Internet stranica projekta ISVU")));
		// adresa stranice projekta iz konfiguracije čvora (file:help/...) je pomoć u mapi aplikacije
		assertEquals(mapa.resolve("help/index.html").toFile(), new File(OSCall.getUri(NodeConfigManager.getProperty("project.web.url"))));
		klikni(uEdt(() -> aplikacija.getMenuItem("Novosti o aplikaciji 'Poslijediplomski studiji'")));
		cekaj("ponovno otvorene novosti", () -> {
			JInternalFrame[] f = aplikacija.getDesktop().getAllFrames();
			return f.length == 1 && f[0] instanceof AppNews ? Boolean.TRUE : null;
		});
	}

	@Test
	@Order(4)
	void promjenaTemeljneUstanove() throws Exception {
		// razvojna inačica (-DisDev=true): uz ustanovu i prijava i rola korisnika koju je postavila prijava
		DevApplication.setDevApp(true);
		klikni(uEdt(() -> aplikacija.getMenuItem("Promjena temeljne ustanove")));
		cekaj("dijalog temeljne ustanove", () -> dijalog("Odabir temeljne ustanove"));
		String druga = odaberiUstanovu(1);
		assertFalse(druga.equals(odabranaUstanova));
		// For example "Parent - Leaf (djelatnik / _role5)"; login_name is used untrimmed here.
		String razvojna = druga + " (" + Globals.rtOrgJed.login_name.getString() + " / " + ROLA + ")";
		cekaj("nova ustanova u statusnoj liniji", () -> razvojna.equals(status()) ? Boolean.TRUE : null);
		DevApplication.setDevApp(null);
		assertTrue(sviIzborniciOmoguceni());
	}

	@Test
	@Order(5)
	void ponovnoSpajanjeObnavljaGlobalneObjekte() throws Exception {
		// Reconnecting must create a new default connection and rebind the global temUstanova and
		// rtOrgJed objects to it.
		Connection stara = DbManager.getDefaultConnection();
		klikni(uEdt(() -> aplikacija.getMenuItem("Ponovno spajanje na bazu")));
		cekaj("ponovno spajanje", () -> "Ponovno spojeno".equals(status()) ? Boolean.TRUE : null);
		Connection nova = DbManager.getDefaultConnection();
		assertNotSame(stara, nova);
		assertSame(nova, Globals.temUstanova.getConnection());
		assertSame(nova, Globals.rtOrgJed.getConnection());
		assertEquals(KORISNIK, IsvuFunctions.getUser());
		try (Statement s = nova.createStatement();
				ResultSet rs = s.executeQuery("SELECT getOznPds() FROM systables WHERE tabid = 1")) {
			rs.next();
			assertEquals("D", rs.getString(1).trim());
		}
	}

	/**
	 * Svaki redak izbornika koji imenuje zadatak (konstante X_MENU i X_CLASS programa) otvara okvir
	 * svoje klase, bez poruke "Nije moguće otvoriti".
	 */
	@Test
	@Order(6)
	void svakiRedakIzbornikaOtvaraSvojOkvir() throws Exception {
		// Maps each menu text to a class name through public constant pairs: from FOO_MENU the
		// 5-character suffix is cut, giving FOO, and FOO_CLASS is looked up; insertion order is
		// kept.
		java.util.Map<String, String> klase = new java.util.LinkedHashMap<>();
		for (java.lang.reflect.Field f : IsvuPDS.class.getFields()) {
			if (f.getName().endsWith("_MENU")) {
				String ime = f.getName().substring(0, f.getName().length() - 5);
				try {
					// A _MENU constant without a matching _CLASS constant names an action, not a
					// frame, and is skipped.
					klase.put((String) f.get(null), (String) IsvuPDS.class.getField(ime + "_CLASS").get(null));
				} catch (NoSuchFieldException e) {
					// redak bez okvira (akcija)
				}
			}
		}
		List<String> neotvoreni = new ArrayList<>();
		int otvoreno = 0;
		for (javax.swing.JMenuItem stavka : uEdt(() -> stavke(aplikacija.getJMenuBar()))) {
			String klasa = klase.get(stavka.getText());
			if (klasa == null) {
				continue;
			}
			klikni(stavka);
			// The outcome is either the text of a message dialog (which is closed so the next item
			// can run) or the selected child of the expected class.
			Object ishod = cekaj("okvir " + klasa, () -> {
				for (JDialog d : dijalozi()) {
					JOptionPane op = nadji(d, JOptionPane.class);
					if (op != null) {
						d.dispose();
						return String.valueOf(op.getMessage());
					}
				}
				Component c = aplikacija.getSelectedChild();
				return c != null && c.getClass().getName().equals(klasa) ? c : null;
			});
			// Message texts are collected so a failure lists every item that did not open, not
			// just the first.
			if (ishod instanceof String) {
				neotvoreni.add(stavka.getText() + ": " + ishod);
			} else {
				otvoreno++;
			}
		}
		assertEquals(List.of(), neotvoreni);
		// Guards against the loop silently matching almost no menu items.
		assertTrue(otvoreno > 100, "otvoreno " + otvoreno);
	}

	/**
	 * Walks the menu tree depth-first: a JMenu is entered through its popup menu, a plain item is
	 * collected, and any other element is recursed into.
	 */
	private static List<javax.swing.JMenuItem> stavke(javax.swing.MenuElement e) {
		List<javax.swing.JMenuItem> l = new ArrayList<>();
		for (javax.swing.MenuElement p : e.getSubElements()) {
			if (p instanceof JMenu) {
				l.addAll(stavke(((JMenu) p).getPopupMenu()));
			} else if (p instanceof javax.swing.JMenuItem) {
				l.add((javax.swing.JMenuItem) p);
			} else {
				l.addAll(stavke(p));
			}
		}
		return l;
	}

	// ------------------------------------------------------------------ pomoćne metode

	private JDialog cekajDijalogPrijave() throws Exception {
		return cekaj("dijalog prijave", () -> {
			for (JDialog d : dijalozi()) {
				// The password field distinguishes the login dialog from other dialogs whose
				// titles share the prefix.
				if (d.getTitle().startsWith("Prijava - ") && nadji(d, JPasswordField.class) != null) {
					return d;
				}
			}
			return null;
		});
	}

	private void prijavi(JDialog d, String ime, String lozinka) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			nadji(d, JTextField.class).setText(ime);
			nadji(d, JPasswordField.class).setText(lozinka);
		});
		// klikni does not wait, because the click may open a modal dialog that would block the
		// event thread.
		klikni(uEdt(() -> nadjiGumb(d, "Prijava")));
	}

	/**
	 * Odabire n-tu ustanovu (list stabla) i potvrđuje dijalog.
	 *
	 * @return tekst koji statusna linija treba prikazati za tu ustanovu
	 */
	private String odaberiUstanovu(int n) throws Exception {
		JDialog d = cekaj("dijalog temeljne ustanove", () -> dijalog("Odabir temeljne ustanove"));
		JTree stablo = uEdt(() -> nadji(d, JTree.class));
		String tekst = uEdt(() -> {
			List<DefaultMutableTreeNode> listovi = new ArrayList<>();
			DefaultMutableTreeNode korijen = (DefaultMutableTreeNode) stablo.getModel().getRoot();
			// Leaves are listed in depth-first order, so n counts leaves only; an n beyond the
			// leaf count throws IndexOutOfBoundsException.
			for (DefaultMutableTreeNode c = korijen.getFirstLeaf(); c != null; c = c.getNextLeaf()) {
				listovi.add(c);
			}
			DefaultMutableTreeNode list = listovi.get(n);
			stablo.setSelectionPath(new TreePath(list.getPath()));
			DefaultMutableTreeNode nad = (DefaultMutableTreeNode) list.getParent();
			// A leaf directly under the root shows alone; otherwise the text is "parent - leaf",
			// matching what the status line is expected to display.
			return nad == korijen ? list.toString() : nad + " - " + list;
		});
		klikni(uEdt(() -> nadjiGumb(d, "U redu")));
		return tekst;
	}

	private boolean sviIzborniciOmoguceni() throws Exception {
		return uEdt(() -> {
			JMenuBar traka = aplikacija.getJMenuBar();
			// An empty menu bar counts as not enabled, so the check cannot pass before menus
			// exist.
			boolean sve = traka.getMenuCount() > 0;
			for (int i = 0; i < traka.getMenuCount(); i++) {
				JMenu m = traka.getMenu(i);
				sve &= m.isEnabled();
			}
			return sve;
		});
	}

	/** Tekst statusne linije (donji rub prozora). */
	private String status() throws Exception {
		return uEdt(() -> {
			Container sadrzaj = aplikacija.getContentPane();
			// Relies on a BorderLayout content pane; the status text is the first JLabel found in
			// its SOUTH component.
			Component dno = ((BorderLayout) sadrzaj.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
			return nadji((Container) dno, JLabel.class).getText();
		});
	}

	private static List<JDialog> dijalozi() {
		List<JDialog> l = new ArrayList<>();
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				l.add((JDialog) w);
			}
		}
		return l;
	}

	private static JDialog dijalog(String naslov) {
		for (JDialog d : dijalozi()) {
			if (naslov.equals(d.getTitle())) {
				return d;
			}
		}
		return null;
	}

	/**
	 * Depth-first search returning the first component of the class, checking a component before
	 * its children.
	 */
	private static <T> T nadji(Container c, Class<T> klasa) {
		for (Component k : c.getComponents()) {
			if (klasa.isInstance(k)) {
				return klasa.cast(k);
			}
			if (k instanceof Container) {
				T t = nadji((Container) k, klasa);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Gumb s tekstom (null: prvi gumb). */
	private static AbstractButton nadjiGumb(Container c, String tekst) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && (tekst == null || tekst.equals(((AbstractButton) k).getText()))) {
				return (AbstractButton) k;
			}
			if (k instanceof Container) {
				AbstractButton b = nadjiGumb((Container) k, tekst);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Klik u dretvi događaja bez čekanja (klik može otvoriti modalni dijalog). */
	private static void klikni(AbstractButton b) {
		assertNotNull(b);
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Izvodi poziv u dretvi događaja i vraća njegov rezultat. */
	private static <T> T uEdt(Callable<T> c) throws Exception {
		// Called on the event thread the callable runs directly, since invokeAndWait cannot be
		// used from that thread.
		if (SwingUtilities.isEventDispatchThread()) {
			return c.call();
		}
		AtomicReference<T> r = new AtomicReference<>();
		AtomicReference<Exception> e = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.set(c.call());
			} catch (Exception ex) {
				e.set(ex);
			}
		});
		// An exception thrown inside the event thread is carried back and rethrown in the calling
		// thread.
		if (e.get() != null) {
			throw e.get();
		}
		return r.get();
	}

	/** Čeka dok uvjet (u dretvi događaja) ne vrati vrijednost različitu od null. */
	private static <T> T cekaj(String sto, Callable<T> uvjet) throws Exception {
		long kraj = System.currentTimeMillis() + CEKANJE_MS;
		// Each poll evaluates the condition on the event thread, so component state is read
		// consistently.
		while (System.currentTimeMillis() < kraj) {
			T t = uEdt(uvjet);
			if (t != null) {
				return t;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("Nije dočekano: " + sto);
	}
}
