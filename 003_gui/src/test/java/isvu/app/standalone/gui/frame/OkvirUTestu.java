package isvu.app.standalone.gui.frame;

import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ApplicationFrame;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixDatabaseProvider;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Zajedničko testovima okvira (pod Xvfb): glavni okvir aplikacije nad
 * testnom bazom preko zamjene za Informix (sustavska postavka isvu.db.url), okvir otvoren kao
 * zadatak, akcije forme kao gumbi alatne trake, upis u polja kao korisnik, dijalozi odgovoreni
 * potvrdno (ulazni dijalog: ponuđena vrijednost), i zasebna veza za provjeru u bazi.
 */
public class OkvirUTestu {

	public static Connection veza, kontrola;
	public static ApplicationFrame app;
	/** Poruke dijaloga koje je test odgovorio (dodaje ih nit događaja dok ih test čita). */
	public static final List<String> dijalozi = new CopyOnWriteArrayList<String>();
	/** Odgovor ulaznim dijalozima; null: ponuđena vrijednost. */
	public static String ulaz;
	/** Pitanje čija poruka sadrži ovaj tekst test odgovara s Ne; null: sva s Da. */
	public static String neZa;
	private static Timer odgovarac;

	public static void pokreni() throws Exception {
		Class.forName("stub.informix.InformixStandInDriver");
		String url = System.getProperty("isvu.db.url", "jdbc:informix-sqli://127.0.0.1:5432/isvu_test:INFORMIXSERVER=isvu");
		veza = DriverManager.getConnection(url, "postgres", "");
		kontrola = DriverManager.getConnection(url, "postgres", "");
		DbManager.setDefaultToolkit(new DatabaseToolkit(new StandaloneInformixDatabaseProvider(),
				new StandaloneInformixExceptionInterpreter()));
		DbManager.setDefaultConnection(veza);
		SwingUtilities.invokeAndWait(() -> {
			odgovarac = new Timer(200, e -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
							&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
						JOptionPane op = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
						// kao korisnik: odgovor dijalogu koji je dobio fokus (ili ga ni otkucaj kasnije nema)
						if (w.getFocusOwner() == null && op.getClientProperty(OkvirUTestu.class) == null) {
							op.putClientProperty(OkvirUTestu.class, Boolean.TRUE);
							continue;
						}
						dijalozi.add(String.valueOf(op.getMessage()));
						if (op.getWantsInput())
							op.setInputValue(ulaz != null ? ulaz : op.getInitialSelectionValue());
						op.setValue(op.getWantsInput() ? JOptionPane.OK_OPTION
								: op.getOptions() != null ? op.getOptions()[0]
								: neZa != null && String.valueOf(op.getMessage()).contains(neZa) ? JOptionPane.NO_OPTION : JOptionPane.YES_OPTION);
					}
				}
			});
			odgovarac.start();
			app = new ApplicationFrame("isvuTest", "Test");
			app.setSize(1000, 700);
			app.setVisible(true);
		});
	}

	public static void zaustavi() throws Exception {
		veza.close();
		kontrola.close();
		SwingUtilities.invokeAndWait(() -> {
			odgovarac.stop();
			app.dispose();
		});
	}

	public static ClassicFormFrame otvori(String naziv, String klasa) throws Exception {
		ClassicFormFrame[] o = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			app.openTask(naziv, naziv, klasa);
			o[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		return o[0];
	}

	/** Akcija forme (kao gumb alatne trake), mora biti dopuštena. */
	public static void akcija(ClassicForm forma, String akcija) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(forma.isActionPermitted(akcija), akcija);
			forma.executeAction(akcija);
		});
	}

	/**
	 * Kao korisnik: fokus u komponentu (kad stigne), nakon fokusa koji je zatražila prethodna radnja.
	 * Prozor aplikacije koji je ostao bez fokusa (Xvfb bez upravitelja prozora, nakon zatvorenog
	 * dijaloga) prvo se vraća naprijed.
	 */
	public static void fokus(JComponent t) throws Exception {
		// prvo događaji koje je prethodna radnja stavila u red, i njezini zahtjevi za fokus
		SwingUtilities.invokeAndWait(() -> { });
		Thread.sleep(30);
		SwingUtilities.invokeAndWait(() -> { });
		for (int i = 0; i < 250 && !t.isFocusOwner(); i++) {
			if (i % 25 == 0)
				SwingUtilities.invokeAndWait(() -> {
					if (!app.isFocused()) {
						app.toFront();
						app.requestFocus();
					}
					t.requestFocusInWindow();
				});
			Thread.sleep(20);
		}
	}

	/** Kao korisnik: fokus u polje slobodne forme (kad stigne), pa upis teksta. */
	public static void upisi(ClassicForm forma, String polje, String tekst) throws Exception {
		JTextField t = (JTextField) forma.getFormField(polje).getValueComponent();
		fokus(t);
		SwingUtilities.invokeAndWait(() -> t.setText(tekst));
	}

	/** Kao korisnik: upis u ćeliju retka liste (uređivač ćelije) i izlazak iz nje. */
	public static void upisiCeliju(GridForm forma, int redak, String polje, String tekst) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTable t = forma.getTablePanel();
			int stupac = -1;
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getModel().getColumnName(t.convertColumnIndexToModel(c)).equals(forma.getFormField(polje).getVisibleName()))
					stupac = c;
			assertTrue(t.editCellAt(redak, stupac), polje);
			((JTextField) t.getEditorComponent()).setText(tekst);
			t.getCellEditor().stopCellEditing();
		});
	}

	/**
	 * Kao korisnik: fokus u polje slobodne forme i lookup zadane vrste ("Lookup free", "Lookup
	 * grid") na njemu; vraća otvoreni okvir lookupa.
	 */
	public static ClassicFormFrame lookup(ClassicFormFrame okvir, ClassicForm forma, String polje, String vrsta) throws Exception {
		JTextField t = (JTextField) forma.getFormField(polje).getValueComponent();
		fokus(t);
		ClassicFormFrame[] o = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey(vrsta);
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
			o[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		return o[0];
	}

	/** Prihvaća zapis okvira lookupa (redak liste od 0). */
	public static void prihvati(ClassicFormFrame lookup, int redak) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			lookup.getDefaultForm().moveTo(redak + 1);
			lookup.acceptLookup();
		});
	}

	public static String tekst(ClassicForm forma, String polje) throws Exception {
		String[] t = new String[1];
		SwingUtilities.invokeAndWait(() -> t[0] = forma.getFormField(polje).getWrapperField().getString().trim());
		return t[0];
	}

	/** Prva vrijednost prvog retka upita na zasebnoj vezi (null kad retka nema). */
	public static String vrijednost(String upit, Object... parametri) throws SQLException {
		try (java.sql.PreparedStatement s = kontrola.prepareStatement(upit)) {
			for (int i = 0; i < parametri.length; i++)
				s.setObject(i + 1, parametri[i]);
			try (ResultSet rs = s.executeQuery()) {
				return rs.next() && rs.getString(1) != null ? rs.getString(1).trim() : null;
			}
		}
	}

	public static void sql(String naredba) throws SQLException {
		try (Statement s = kontrola.createStatement()) {
			s.executeUpdate(naredba);
		}
	}

	/**
	 * Kao korisnik: uređivač ćelije retka liste u fokusu, pa lookup zadane vrste na tom polju; vraća
	 * otvoreni okvir lookupa.
	 */
	public static ClassicFormFrame lookupCelije(ClassicFormFrame okvir, GridForm forma, int redak, String polje, String vrsta)
			throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTable t = forma.getTablePanel();
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getColumnName(c).equals(forma.getFormField(polje).getVisibleName()))
					t.editCellAt(redak, c);
			t.getEditorComponent().requestFocusInWindow();
		});
		Thread.sleep(200);
		ClassicFormFrame[] o = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey(vrsta);
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
			o[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		return o[0];
	}

	/**
	 * Kao upravitelj prozora nakon zatvorenog dijaloga (pod Xvfb bez njega prozor ostaje bez fokusa):
	 * klik u statusnu liniju vraća fokus prozoru aplikacije, a AWT ga daje komponenti po svojim
	 * pravilima (Window.requestFocus bi ga dao samom prozoru); vraća komponentu s fokusom.
	 */
	public static Component fokusNakonDijaloga() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		Thread.sleep(100);
		Robot r = new Robot();
		r.mouseMove(app.getX() + app.getWidth() / 2, app.getY() + app.getHeight() - 5);
		r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 0; i < 50 && !app.isFocused(); i++)
			Thread.sleep(20);
		Thread.sleep(200);
		Component[] c = new Component[1];
		SwingUtilities.invokeAndWait(() -> c[0] = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
		return c[0];
	}

	/** Kao s tipkovnice: tipka u red događaja, komponenti s fokusom; korisnik tipka sporije nego što program obrađuje tipke. */
	public static void tipka(int kod, char znak) throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		Thread.sleep(30);
		Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		EventQueue red = Toolkit.getDefaultToolkit().getSystemEventQueue();
		long sad = System.currentTimeMillis();
		red.postEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, sad, 0, kod, znak));
		if (znak != KeyEvent.CHAR_UNDEFINED)
			red.postEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, sad, 0, KeyEvent.VK_UNDEFINED, znak));
		red.postEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, sad, 0, kod, znak));
		Thread.sleep(30);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Otvara Listu okvira gumbom alatne trake; vraća okvir Liste. */
	public static ClassicFormFrame otvoriListu(ClassicFormFrame okvir) throws Exception {
		ClassicFormFrame[] l = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick();
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		return l[0];
	}

	/** Ima li u okviru oznaka (npr. poruka okvira) sa zadanim tekstom. */
	public static boolean oznaka(java.awt.Container c, String tekst) {
		for (Component k : c.getComponents())
			if (k instanceof javax.swing.JLabel && tekst.equals(((javax.swing.JLabel) k).getText())
					|| k instanceof java.awt.Container && oznaka((java.awt.Container) k, tekst))
				return true;
		return false;
	}
}
