package hr.fer.zpm.app.standalone.gui.frame;

import hr.fer.zpm.app.standalone.AppPropertyManager;
import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.db.NodeConfigManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.app.standalone.gui.util.OSCall;
import hr.fer.zpm.app.standalone.update.UpdateComponentManager;
import hr.fer.zpm.db.app.standalone.ConnectionManager;
import hr.fer.zpm.db.app.standalone.TransactionManager;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixConnectionManager;
import hr.fer.zpm.db.util.DbManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Glavni okvir MDI aplikacije: izbornici zadataka, radna površina (JDesktopPane) s unutarnjim
 * okvirima, statusna linija s napretkom inicijalizacije, prijava korisnika i spajanje na bazu,
 * novosti, pomoć i ponovno spajanje.
 * <p>
 * Redoslijed: konstruktor gradi izbornike ({@link #createCustomMenus()},
 * {@link #addOptionMenu()}, {@link #addHelpMenu()}) i onemogućuje ih; {@link #startInit()}
 * poziva kuku {@link #initMain()} u kojoj aplikacija spaja korisnika ({@link #connect()}) i na
 * kraju omogućuje izbornike ({@link #setEnabledMenus(boolean)}).
 * <p>
 * Redak izbornika ({@link #addMenuBranch(Object[], Object[][])}):
 * <ul>
 * <li>{"task_menu_item", natpis, naziv zadatka, naslov, klasa okvira[, mnemonik]} - otvara zadatak:
 * okvir klase zadane nazivom;</li>
 * <li>{"menu_item", natpis, ActionListener[, mnemonik[, ikona]]};</li>
 * <li>{"submenu", {natpis, mnemonik}, retci podizbornika};</li>
 * <li>{"separator"}.</li>
 * </ul>
 */
public class ApplicationFrame extends BasicFrame {
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(ApplicationFrame.class);

	/** Aplikacija radi u ispitnoj okolini (bez prijave; npr. testovi). */
	public static boolean TESTING_ENVIRONMENT = false;

	/** Slušač stavke glavne pomoći aplikacije. */
	protected ActionListener mainHelpListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			showHelp(null);
		}
	};

	private final String appName;
	private final String baseTitle;
	private final JDesktopPane desktop = new JDesktopPane();
	private final JMenuBar menuBar = new JMenuBar();
	private final JLabel statusLabel = new JLabel(" ");
	private final JProgressBar progressBar = new JProgressBar();

	private boolean useAAILogin = false;
	private boolean terminateNotConnected = false;
	private boolean changePasswordEnabled = true;
	private StandaloneInformixConnectionManager defaultConnectionManager;
	private String login;

	/** Zadatak (okvir otvoren iz izbornika) koji je trenutačno otvoren. */
	private BasicInternalFrame currentTask;
	/** Za svaki okvir otvoren iz drugog okvira: okvir koji ga je otvorio. */
	private final Map<BasicInternalFrame, BasicInternalFrame> roditelji = new HashMap<BasicInternalFrame, BasicInternalFrame>();

	/**
	 * @param appName jedinstveni simbolički naziv (ID) aplikacije
	 * @param title naslov prozora
	 */
	public ApplicationFrame(String appName, String title) {
		super(title);
		this.appName = appName;
		this.baseTitle = title;
		setName(appName);

		desktop.setBackground(new Color(90, 110, 140));
		desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
		JPanel status = new JPanel(new BorderLayout(5, 0));
		status.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		status.add(statusLabel, BorderLayout.CENTER);
		progressBar.setPreferredSize(new Dimension(200, 16));
		progressBar.setVisible(false);
		status.add(progressBar, BorderLayout.EAST);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(desktop, BorderLayout.CENTER);
		getContentPane().add(status, BorderLayout.SOUTH);
		setJMenuBar(menuBar);

		createCustomMenus();
		addOptionMenu();
		addHelpMenu();
		setEnabledMenus(false);
	}

	// ------------------------------------------------------------------ kuke

	/**
	 * Kuka: aplikacija gradi svoje izbornike ({@link #addMenuBranch(Object[], Object[][])}).
	 */
	protected void createCustomMenus() {
	}

	/**
	 * Kuka: inicijalizacija aplikacije (spajanje, provjere, omogućavanje izbornika); poziva je
	 * {@link #startInit()}.
	 */
	public void initMain() {
		connect();
		setEnabledMenus(true);
	}

	/**
	 * Kuka: aplikacija obnavlja svoje veze s bazom nakon ponovnog spajanja ({@link #reconnect()}).
	 */
	public void executeOnReconnect() {
	}

	/**
	 * Pokreće inicijalizaciju aplikacije ({@link #initMain()}).
	 */
	public void startInit() {
		initMain();
	}

	// ------------------------------------------------------------------ izbornici

	/**
	 * Dodaje izbornik {natpis, mnemonik} s retcima <code>items</code> na traku izbornika.
	 */
	public void addMenuBranch(Object[] menu, Object[][] items) {
		JMenu m = findMenu((String) menu[0]);
		if (m == null) {
			m = new JMenu((String) menu[0]);
			if (menu.length > 1 && menu[1] instanceof Character) {
				m.setMnemonic((Character) menu[1]);
			}
			menuBar.add(m);
		}
		addItems(m, items);
		menuBar.revalidate();
	}

	private JMenu findMenu(String text) {
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu m = menuBar.getMenu(i);
			if (m != null && m.getText().equals(text)) {
				return m;
			}
		}
		return null;
	}

	private void addItems(JMenu menu, Object[][] items) {
		for (Object[] row : items) {
			String vrsta = (String) row[0];
			if ("separator".equals(vrsta)) {
				menu.addSeparator();
			} else if ("submenu".equals(vrsta)) {
				Object[] opis = (Object[]) row[1];
				JMenu sub = new JMenu((String) opis[0]);
				if (opis.length > 1 && opis[1] instanceof Character) {
					sub.setMnemonic((Character) opis[1]);
				}
				addItems(sub, (Object[][]) row[2]);
				menu.add(sub);
			} else if ("task_menu_item".equals(vrsta)) {
				final String naziv = (String) row[2];
				final String naslov = (String) row[3];
				final String klasa = (String) row[4];
				JMenuItem mi = new JMenuItem((String) row[1]);
				if (row.length > 5 && row[5] instanceof Character) {
					mi.setMnemonic((Character) row[5]);
				}
				mi.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						openTask(naziv, naslov, klasa);
					}
				});
				menu.add(mi);
			} else if ("menu_item".equals(vrsta)) {
				JMenuItem mi = new JMenuItem((String) row[1]);
				if (row.length > 2 && row[2] instanceof ActionListener) {
					mi.addActionListener((ActionListener) row[2]);
				}
				if (row.length > 3 && row[3] instanceof Character) {
					mi.setMnemonic((Character) row[3]);
				}
				if (row.length > 4 && row[4] instanceof Icon) {
					mi.setIcon((Icon) row[4]);
				}
				menu.add(mi);
			} else {
				throw new IllegalArgumentException("Nepoznata vrsta retka izbornika: " + vrsta);
			}
		}
	}

	/**
	 * Vraća stavku izbornika zadanog natpisa (traži po svim izbornicima) ili null.
	 */
	public JMenuItem getMenuItem(String text) {
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenuItem mi = findItem(menuBar.getMenu(i), text);
			if (mi != null) {
				return mi;
			}
		}
		return null;
	}

	private JMenuItem findItem(JMenu menu, String text) {
		if (menu == null) {
			return null;
		}
		for (int i = 0; i < menu.getItemCount(); i++) {
			JMenuItem mi = menu.getItem(i);
			if (mi == null) {
				continue;
			}
			if (text.equals(mi.getText())) {
				return mi;
			}
			if (mi instanceof JMenu) {
				JMenuItem r = findItem((JMenu) mi, text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/**
	 * Omogućuje ili onemogućuje izbornike zadataka i opcija (izbornik pomoći ostaje omogućen).
	 */
	public void setEnabledMenus(boolean enabled) {
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu m = menuBar.getMenu(i);
			if (m != null && !"Pomoć".equals(m.getText())) {
				m.setEnabled(enabled);
			}
		}
	}

	/**
	 * Dodaje izbornik opcija okvira: ponovno spajanje na bazu, promjena lozinke (ako je
	 * dopuštena) i izlaz. Aplikacija ga proširuje i poziva <code>super.addOptionMenu()</code>.
	 */
	protected void addOptionMenu() {
		ActionListener reconnectListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isTaskCompleted()) {
					clearDesktop();
					closeOldTask();
					reconnect();
				} else {
					MessageDialog.warning(getSelectedChild(), "Niste završili započetu akciju!");
				}
			}
		};
		ActionListener exitListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exitApplication();
			}
		};
		Object[][] stavke;
		if (changePasswordEnabled) {
			ActionListener lozinkaListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					changePassword();
				}
			};
			stavke = new Object[][] {{"separator"}, {"menu_item", "Ponovno spajanje na bazu", reconnectListener, 'S'},
					{"menu_item", "Promjena lozinke", lozinkaListener, 'L'}, {"separator"},
					{"menu_item", "Izlaz", exitListener, 'I'}};
		} else {
			stavke = new Object[][] {{"separator"}, {"menu_item", "Ponovno spajanje na bazu", reconnectListener, 'S'},
					{"separator"}, {"menu_item", "Izlaz", exitListener, 'I'}};
		}
		addMenuBranch(new Object[] {"Opcije", 'O'}, stavke);
	}

	/**
	 * Dodaje izbornik pomoći okvira (podaci o aplikaciji). Aplikacija ga proširuje i poziva
	 * <code>super.addHelpMenu()</code>.
	 */
	protected void addHelpMenu() {
		ActionListener aboutListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String verzija = UpdateComponentManager.getApplicationVersion();
				MessageDialog.information(ApplicationFrame.this,
						ApplicationContext.getApplicationDisplayName() + "\n" + baseTitle.trim()
								+ (verzija != null ? "\nVerzija: " + verzija : "")
								+ (login != null ? "\nKorisnik: " + login : ""),
						"O aplikaciji");
			}
		};
		addMenuBranch(new Object[] {"Pomoć", 'P'},
				new Object[][] {{"menu_item", "O aplikaciji", aboutListener, 'O'}});
	}

	/**
	 * Dopušta ili zabranjuje promjenu lozinke iz izbornika opcija (poziva se prije
	 * <code>super.addOptionMenu()</code>).
	 */
	public void setChangePasswordEnabled(boolean enabled) {
		changePasswordEnabled = enabled;
	}

	/**
	 * Promjena lozinke: korisnici se prijavljuju sustavom AAI@EduHr pa se lozinka mijenja ondje.
	 */
	protected void changePassword() {
		MessageDialog.information(this, "Lozinka se mijenja u sustavu AAI@EduHr (matična ustanova korisnika).");
	}

	/**
	 * Zadaje stavku (ili gumb) koja otvara glavnu pomoć; dobiva tipku F1.
	 */
	public void setDefaultHelpButton(Object button) {
		if (button instanceof JMenuItem) {
			((JMenuItem) button).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		}
	}

	/**
	 * Otvara pomoć: temu zadanog ID-a ili, za null, glavnu stranicu pomoći. Pomoć je u mapi koju
	 * zadaje ključ čvora <code>help.dir</code> (podrazumijevano mapa <code>help</code> aplikacije),
	 * tema ID u datoteci ID.html.
	 */
	public void showHelp(String helpID) {
		String dir = NodeConfigManager.getProperty("help.dir");
		File mapa = new File(dir != null ? dir : AppPropertyManager.getApplicationPath("help").toString());
		File f = new File(mapa, (helpID != null ? helpID : "index") + ".html");
		if (!f.exists() && helpID != null) {
			f = new File(mapa, "index.html");
		}
		if (!f.exists()) {
			MessageDialog.information(this, "Pomoć nije instalirana (" + f.getParent() + ").");
			return;
		}
		OSCall.startBrowser(f.getAbsolutePath());
	}

	/**
	 * Otvara internetsku stranicu projekta (ključ čvora <code>project.web.url</code>).
	 */
	public void showProjectWeb() {
		String url = NodeConfigManager.getProperty("project.web.url");
		if (url == null || url.trim().length() == 0) {
			MessageDialog.information(this, "Adresa internetske stranice projekta nije zadana u konfiguraciji čvora.");
			return;
		}
		OSCall.startBrowser(url.trim());
	}

	// ------------------------------------------------------------------ statusna linija

	/**
	 * Postavlja broj koraka inicijalizacije (napredak u statusnoj liniji).
	 */
	public void setInitSteps(int steps) {
		progressBar.setMinimum(0);
		progressBar.setMaximum(steps);
		progressBar.setValue(0);
		progressBar.setVisible(true);
		progressBar.paintImmediately(progressBar.getVisibleRect());
	}

	/** Prikazuje tekst u statusnoj liniji. */
	public void setStatus(String text) {
		statusLabel.setText(text == null || text.length() == 0 ? " " : text);
		statusLabel.paintImmediately(statusLabel.getVisibleRect());
	}

	/** Prikazuje tekst u statusnoj liniji i pomiče napredak za jedan korak. */
	public void setStatusAndUpdateProgress(String text) {
		progressBar.setValue(progressBar.getValue() + 1);
		progressBar.paintImmediately(progressBar.getVisibleRect());
		setStatus(text);
	}

	/** Vraća i skriva napredak. */
	public void resetProgress() {
		progressBar.setValue(0);
		progressBar.setVisible(false);
	}

	/**
	 * Dodaje verziju aplikacije (instalirana verzija komponente aplikacije) naslovu prozora.
	 */
	public void addVersionToTitle() {
		String verzija = UpdateComponentManager.getApplicationVersion();
		if (verzija != null) {
			setTitle(baseTitle + "    (verzija " + verzija + ")");
		}
	}

	/**
	 * Provjerava je li mapa <code>temp</code> aplikacije (u nju se pripremaju nove komponente)
	 * prazna; zaostale datoteke znače nedovršeno ažuriranje i korisnik ih može obrisati.
	 */
	public void checkTempDirEmpty() {
		File temp = new File(AppPropertyManager.getApplicationPath("temp").toString());
		File[] datoteke = temp.listFiles();
		if (datoteke == null || datoteke.length == 0) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (File f : datoteke) {
			sb.append("\n  ").append(f.getName());
		}
		if (MessageDialog.askConfirm(this, "U mapi " + temp.getAbsolutePath()
				+ " ostale su datoteke nedovršenog ažuriranja:" + sb + "\n\nŽelite li ih obrisati?",
				"Nedovršeno ažuriranje")) {
			for (File f : datoteke) {
				if (!f.delete()) {
					logger.warn("Nije moguće obrisati " + f);
				}
			}
		}
	}

	// ------------------------------------------------------------------ spajanje

	/**
	 * Postavlja upravitelja veza kojim se otvara veza s bazom.
	 */
	public void setDefaultConnectionManager(StandaloneInformixConnectionManager manager) {
		defaultConnectionManager = manager;
	}

	/** Prijavljuje li se korisnik sustavom AAI@EduHr. */
	public void setUseAAILogin(boolean useAAILogin) {
		this.useAAILogin = useAAILogin;
	}

	/** Završava li aplikacija rad ako se ne uspije spojiti. */
	public void setTerminateNotConnected(boolean terminate) {
		terminateNotConnected = terminate;
	}

	/** Vraća korisničko ime prijavljenog korisnika (null prije prijave). */
	public String getLogin() {
		return login;
	}

	/**
	 * Prijavljuje korisnika (uz AAI prijavu: dijalog s korisničkim imenom i lozinkom koje provjerava
	 * klasa zadana ključem čvora <code>aai.login.class</code>), otvara vezu s bazom i postavlja
	 * korisnika i njegovu ulogu (<code>setAuthorizationAndRole</code>). Neuspjeh završava rad
	 * aplikacije ako je tako zadano ({@link #setTerminateNotConnected(boolean)}).
	 */
	public void connect() {
		if (useAAILogin) {
			login = aaiPrijava();
			if (login == null) {
				notConnected(null);
				return;
			}
		}
		try {
			openConnection();
			setStatus("Spojeno");
		} catch (SQLException e) {
			logger.error("Spajanje na bazu", e);
			notConnected("Spajanje na bazu podataka nije uspjelo:\n" + DbManager.interpret(e));
		} catch (RuntimeException e) {
			logger.error("Spajanje na bazu", e);
			notConnected("Spajanje na bazu podataka nije uspjelo:\n" + e.getMessage());
		}
	}

	private void notConnected(String poruka) {
		if (poruka != null) {
			MessageDialog.error(this, poruka, "Spajanje");
		}
		setStatus("Nije spojeno");
		if (terminateNotConnected) {
			System.exit(-1);
		}
	}

	/**
	 * Otvara novu vezu, postavlja je kao podrazumijevanu i autorizira korisnika.
	 */
	private void openConnection() throws SQLException {
		if (defaultConnectionManager == null) {
			throw new SQLException("Upravitelj veza nije zadan.");
		}
		Connection c = defaultConnectionManager.connect();
		boolean autorizirano = false;
		try {
			if (login != null) {
				PreparedStatement ps = c.prepareStatement("EXECUTE PROCEDURE setAuthorizationAndRole(?)");
				try {
					ps.setString(1, login);
					ps.execute();
				} finally {
					ps.close();
				}
			}
			autorizirano = true;
		} finally {
			if (!autorizirano) {
				try {
					c.close();
				} catch (SQLException e) {
					// veza se ionako napušta
				}
			}
		}
		DbManager.setDefaultConnection(c);
		ConnectionManager.addConnectionManager(c, defaultConnectionManager);
	}

	/**
	 * Dijalog prijave AAI@EduHr; ponavlja se dok prijava ne uspije ili korisnik ne odustane.
	 *
	 * @return korisničko ime ili null ako je korisnik odustao
	 */
	private String aaiPrijava() {
		Method prijava;
		String klasa = NodeConfigManager.getProperty("aai.login.class");
		try {
			prijava = Class.forName(klasa.trim()).getMethod("prijava", String.class, String.class);
		} catch (Exception e) {
			logger.error("AAI prijava: " + klasa, e);
			MessageDialog.error(this, "Prijava AAI@EduHr nije podešena (aai.login.class = " + klasa + ").", "Prijava");
			return null;
		}
		JTextField korisnik = new JTextField(UserPropertyManager.getUserProperty("aai.korisnickoIme"), 20);
		JPasswordField lozinka = new JPasswordField(20);
		JPanel p = new JPanel(new GridLayout(4, 1, 2, 2));
		p.add(new JLabel("Korisničko ime (AAI@EduHr):"));
		p.add(korisnik);
		p.add(new JLabel("Lozinka:"));
		p.add(lozinka);
		Object[] gumbi = {"Prijava", "Odustani"};
		while (true) {
			lozinka.setText("");
			final JComponent fokus = korisnik.getText().length() == 0 ? korisnik : lozinka;
			JOptionPane op = new JOptionPane(p, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, gumbi,
					gumbi[0]);
			javax.swing.JDialog d = op.createDialog(this, "Prijava - " + ApplicationContext.getApplicationDisplayName());
			d.addWindowFocusListener(new WindowAdapter() {
				@Override
				public void windowGainedFocus(WindowEvent e) {
					fokus.requestFocusInWindow();
				}
			});
			d.setVisible(true);
			d.dispose();
			if (op.getValue() != gumbi[0]) {
				return null;
			}
			String ime = korisnik.getText().trim();
			String loz = new String(lozinka.getPassword());
			try {
				if (ime.length() > 0 && Boolean.TRUE.equals(prijava.invoke(null, ime, loz))) {
					UserPropertyManager.setUserProperty("aai.korisnickoIme", ime);
					return ime;
				}
				MessageDialog.error(this, "Neispravno korisničko ime ili lozinka.", "Prijava");
			} catch (Exception e) {
				Throwable t = e.getCause() != null ? e.getCause() : e;
				logger.error("AAI prijava", t);
				MessageDialog.error(this, "Prijava nije uspjela:\n" + t.getMessage(), "Prijava");
			}
		}
	}

	/**
	 * Ponovno se spaja na bazu (nova podrazumijevana veza, autorizacija) i poziva
	 * {@link #executeOnReconnect()}.
	 *
	 * @return true ako je spajanje uspjelo
	 */
	public boolean reconnect() {
		Connection stara = DbManager.getDefaultConnection();
		try {
			openConnection();
		} catch (SQLException e) {
			logger.error("Ponovno spajanje", e);
			MessageDialog.error(this, "Ponovno spajanje na bazu nije uspjelo:\n" + DbManager.interpret(e), "Spajanje");
			return false;
		}
		if (stara != null) {
			ConnectionManager.removeConnectionManager(stara);
			try {
				stara.close();
			} catch (SQLException e) {
				// stara veza je ionako prekinuta
			}
		}
		executeOnReconnect();
		setStatus("Ponovno spojeno");
		return true;
	}

	// ------------------------------------------------------------------ novosti

	/**
	 * Provjerava ima li za aplikaciju novosti objavljenih nakon što ih je korisnik zadnji put
	 * pročitao; ako ih ima, otvara prozor novosti.
	 */
	public void checkNews() {
		Connection c = DbManager.getDefaultConnection();
		if (c == null) {
			return;
		}
		String sql = "SELECT COUNT(*) FROM _novost, _novostApplication"
				+ " WHERE _novost.rbrNovost = _novostApplication.rbrNovost" + " AND _novost.samostalno = 'D'"
				+ " AND _novost.vrstaNovost <> 'V'" + " AND _novostApplication.appName = ?"
				+ " AND NOT EXISTS (SELECT 1 FROM _novostAppLoginCitanje c WHERE c.appName = ?"
				+ " AND c.login_name = USER AND c.datVrijemeCitanje >= _novost.datVrijemeNovost)";
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			try {
				ps.setString(1, ApplicationContext.getApplicationName());
				ps.setString(2, ApplicationContext.getApplicationName());
				ResultSet rs = ps.executeQuery();
				if (rs.next() && rs.getInt(1) > 0) {
					showNews();
				}
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			logger.warn("Provjera novosti", e);
			MessageDialog.warning(this, "Došlo je do pogreške prilikom provjere novosti: \n" + DbManager.interpret(e)
					+ "\n\nMožete nastaviti s radom.");
		}
	}

	/**
	 * Otvara prozor novosti aplikacije ({@link AppNews}).
	 */
	public void showNews() {
		AppNews news = new AppNews();
		news.setClosable(true);
		news.initFrame(this, "appNews", "Novosti o aplikaciji '" + ApplicationContext.getApplicationDisplayName() + "'");
		showFrame(news);
	}

	// ------------------------------------------------------------------ zadaci i okviri

	/**
	 * Otvara zadatak iz izbornika: okvir klase <code>className</code> s nazivom i naslovom.
	 * Prethodni zadatak mora biti završen i zatvara se.
	 */
	public void openTask(String name, String title, String className) {
		if (!isTaskCompleted()) {
			MessageDialog.warning(getSelectedChild(), "Niste završili započetu akciju!");
			return;
		}
		clearDesktop();
		closeOldTask();
		try {
			BasicInternalFrame f = createFrame(className, name, title, null, null);
			currentTask = f;
			showFrame(f);
			f.setMaximum(true);
		} catch (PropertyVetoException e) {
			// okvir ostaje svoje veličine
		} catch (Exception e) {
			logger.error("Otvaranje zadatka " + className, e);
			Throwable t = e.getCause() != null ? e.getCause() : e;
			MessageDialog.error(this, "Nije moguće otvoriti '" + title + "':\n" + t, "Pogreška");
		}
	}

	/**
	 * Stvara okvir klase zadane nazivom i inicijalizira ga ({@link BasicInternalFrame#init()}).
	 *
	 * @param opener okvir koji otvara novi okvir (null za zadatak iz izbornika)
	 * @param veza veza (lookup, lista, odabir) po kojoj se okvir otvara ili null
	 */
	BasicInternalFrame createFrame(String className, String name, String title, BasicInternalFrame opener,
			Object veza) throws Exception {
		BasicInternalFrame f = (BasicInternalFrame) Class.forName(className).getDeclaredConstructor().newInstance();
		if (opener != null) {
			roditelji.put(f, opener);
		}
		if (veza != null && f instanceof ClassicFormFrame) {
			((ClassicFormFrame) f).setOpenedBy(veza);
		}
		f.initFrame(this, name, title);
		return f;
	}

	/**
	 * Prikazuje okvir na radnoj površini i odabire ga.
	 */
	void showFrame(BasicInternalFrame f) {
		if (f.getParent() == null) {
			desktop.add(f);
		}
		Dimension d = desktop.getSize();
		if (d.width > 0 && f.getWidth() > d.width) {
			f.setSize(d.width, f.getHeight());
		}
		if (d.height > 0 && f.getHeight() > d.height) {
			f.setSize(f.getWidth(), d.height);
		}
		if (f.getX() == 0 && f.getY() == 0 && d.width > 0) {
			f.setLocation(Math.max(0, (d.width - f.getWidth()) / 2), Math.max(0, (d.height - f.getHeight()) / 2));
		}
		f.setVisible(true);
		try {
			f.setSelected(true);
		} catch (PropertyVetoException e) {
			// okvir ostaje neodabran
		}
	}

	/**
	 * Poziva okvir kad se zatvori.
	 */
	void frameClosed(BasicInternalFrame f) {
		BasicInternalFrame roditelj = roditelji.remove(f);
		if (f == currentTask) {
			currentTask = null;
		}
		if (roditelj instanceof ClassicFormFrame) {
			((ClassicFormFrame) roditelj).childClosed((FormFrame) f);
		}
		desktop.repaint();
	}

	/**
	 * Vraća okvir koji je otvorio zadani okvir ili null.
	 */
	public BasicInternalFrame getParentFrame(FormFrame child) {
		return roditelji.get(child);
	}

	/**
	 * Vraća true ako nijedan okvir na radnoj površini nema nedovršen unos ili izmjenu.
	 */
	public boolean isTaskCompleted() {
		for (JInternalFrame f : desktop.getAllFrames()) {
			if (f instanceof BasicInternalFrame && !((BasicInternalFrame) f).isClosingPermitted()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Zatvara sve okvire na radnoj površini.
	 */
	public void clearDesktop() {
		for (JInternalFrame f : desktop.getAllFrames()) {
			if (f instanceof BasicInternalFrame) {
				((BasicInternalFrame) f).zatvori();
			} else {
				f.dispose();
			}
			desktop.remove(f);
		}
		desktop.repaint();
	}

	/**
	 * Zaključuje prethodni zadatak: zaboravlja ga i poništava njegovu nedovršenu transakciju.
	 */
	public void closeOldTask() {
		currentTask = null;
		roditelji.clear();
		Connection c = DbManager.getDefaultConnection();
		try {
			if (c != null && TransactionManager.getInstance().getTransactionName(c) != null) {
				TransactionManager.getInstance().rollbackWork(c);
			}
		} catch (SQLException e) {
			logger.warn("Zaključivanje zadatka", e);
		}
	}

	/**
	 * Vraća okvir odabran na radnoj površini (ili glavni okvir ako nijedan nije odabran).
	 */
	public Component getSelectedChild() {
		JInternalFrame f = desktop.getSelectedFrame();
		return f != null ? f : this;
	}

	/** Vraća radnu površinu. */
	public JDesktopPane getDesktop() {
		return desktop;
	}

	/**
	 * Postavlja fokus na prvi izbornik, da korisnik odmah može birati zadatak tipkovnicom.
	 */
	public void setInitialFocus() {
		if (menuBar.getMenuCount() > 0) {
			menuBar.requestFocusInWindow();
		} else {
			desktop.requestFocusInWindow();
		}
	}

	/**
	 * Izlaz iz aplikacije: samo ako su svi zadaci završeni i korisnik potvrdi.
	 */
	@Override
	public void exitApplication() {
		if (!isTaskCompleted()) {
			MessageDialog.warning(getSelectedChild(), "Niste završili započetu akciju!");
			return;
		}
		if (!TESTING_ENVIRONMENT && !MessageDialog.askConfirm(this, "Želite li završiti rad s aplikacijom?", "Izlaz")) {
			return;
		}
		clearDesktop();
		closeOldTask();
		Connection c = DbManager.getDefaultConnection();
		try {
			if (c != null) {
				c.close();
			}
		} catch (SQLException e) {
			// izlaz se nastavlja
		}
		super.exitApplication();
	}

	/** Naziv (ID) aplikacije. */
	public String getAppName() {
		return appName;
	}
}
