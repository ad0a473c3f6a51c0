package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ApplicationFrame;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixDatabaseProvider;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;

import isvu.app.standalone.gui.util.Globals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Zajednički dio testova izbornika "Završetak studija": testna baza preko zamjene za Informix
 * (sustavska postavka isvu.db.url), podaci jednog studenta poslijediplomskog studija (podaci.sql),
 * matično visoko učilište 100, glavni okvir pod Xvfb i odgovaranje na dijaloge.
 */
abstract class ZavrsetakStudijaOkvir {

	static final String JMBAG = "0017000001";

	/** Veza aplikacije i zasebna veza za pripremu i provjeru podataka. */
	protected Connection veza, kontrola;
	protected ApplicationFrame app;
	protected ClassicFormFrame okvir;
	/** Poruke dijaloga (JOptionPane) koje je test odgovorio potvrdno. */
	protected final List<String> dijalozi = new ArrayList<String>();
	private Timer odgovarac;

	@BeforeEach
	void pripremi() throws Exception {
		Class.forName("stub.informix.InformixStandInDriver");
		String url = System.getProperty("isvu.db.url", "jdbc:informix-sqli://127.0.0.1:5432/isvu_test:INFORMIXSERVER=isvu");
		veza = DriverManager.getConnection(url, "postgres", "");
		kontrola = DriverManager.getConnection(url, "postgres", "");
		DbManager.setDefaultToolkit(new DatabaseToolkit(new StandaloneInformixDatabaseProvider(),
				new StandaloneInformixExceptionInterpreter()));
		DbManager.setDefaultConnection(veza);
		podaci(false);
		Globals.postaviTemUstanovu(100);
		SwingUtilities.invokeAndWait(() -> {
			odgovarac = new Timer(200, e -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
						JOptionPane op = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
						dijalozi.add(String.valueOf(op.getMessage()));
						op.setValue(JOptionPane.YES_OPTION);
					}
				}
			});
			odgovarac.start();
			app = new ApplicationFrame("isvuTest", "Test");
			app.setSize(1100, 800);
			app.setVisible(true);
		});
	}

	@AfterEach
	void zatvori() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			if (odgovarac != null)
				odgovarac.stop();
			if (app != null)
				app.dispose();
		});
		if (kontrola != null)
			podaci(true);
		if (veza != null)
			veza.close();
		if (kontrola != null)
			kontrola.close();
	}

	/** Podaci testa (podaci.sql): prije testa brisanje i unos, nakon testa samo brisanje. */
	private void podaci(boolean samoBrisanje) throws Exception {
		try (InputStream in = getClass().getResourceAsStream("podaci.sql")) {
			for (String naredba : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\\s*\n"))
				if (!naredba.isBlank() && (!samoBrisanje || naredba.startsWith("DELETE")))
					sql(naredba);
		}
	}

	/** Otvara okvir kao zadatak glavnog okvira, kao red izbornika. */
	protected ClassicFormFrame otvori(Class<?> klasa) throws Exception {
		Object[] o = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			app.openTask(klasa.getSimpleName(), klasa.getSimpleName(), klasa.getName());
			o[0] = app.getSelectedChild();
		});
		assertTrue(klasa.isInstance(o[0]), klasa.getSimpleName() + " " + dijalozi);
		return okvir = (ClassicFormFrame) o[0];
	}

	/** Forma okvira po klasi (prva takva). */
	protected ClassicForm forma(Class<?> klasa) {
		for (ClassicForm f : okvir.getFormList())
			if (klasa.isInstance(f))
				return f;
		throw new AssertionError("nema forme " + klasa.getSimpleName());
	}

	protected void gumb(String akcija) throws Exception {
		boolean[] moze = new boolean[1];
		for (int i = 0; i < 50 && !okvir.getToolbarButton(akcija).isEnabled(); i++)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> {
			moze[0] = okvir.getToolbarButton(akcija).isEnabled();
			if (moze[0])
				okvir.getToolbarButton(akcija).doClick();
		});
		assertTrue(moze[0], akcija + " " + dijalozi);
		// forma premješta fokus nakon akcije (invokeLater): upis tek kad se smiri
		Thread.sleep(300);
	}

	/** Kao korisnik: fokus u polje (kad stigne), pa upis teksta. */
	protected void upisi(ClassicForm forma, String polje, String tekst) throws Exception {
		JTextComponent t = fokus(forma, polje);
		SwingUtilities.invokeAndWait(() -> t.setText(tekst));
	}

	/** Kao korisnik: fokus u polje forme (i time u formu) kad stigne. */
	protected JTextComponent fokus(ClassicForm forma, String polje) throws Exception {
		JTextComponent t = (JTextComponent) forma.getFormField(polje).getValueComponent();
		// nakon zatvorenog dijaloga (Xvfb bez upravitelja prozora) fokus se ne vraća sam u prozor
		SwingUtilities.invokeAndWait(() -> {
			if (!app.isFocused())
				app.toFront();
		});
		for (int i = 0; i < 50 && !app.isFocused(); i++)
			Thread.sleep(20);
		SwingUtilities.invokeAndWait(() -> t.requestFocusInWindow());
		for (int i = 0; i < 250 && !t.isFocusOwner(); i++) {
			if (i % 10 == 9)
				SwingUtilities.invokeAndWait(() -> {
					app.toFront();
					t.requestFocus();
				});
			Thread.sleep(20);
		}
		return t;
	}

	/** Kao korisnik: fokus u polje i lookup zadane vrste ("Lookup free", "Lookup grid"); vraća okvir lookupa. */
	protected ClassicFormFrame lookup(ClassicForm forma, String polje, String vrsta) throws Exception {
		fokus(forma, polje);
		return lookup(forma, vrsta);
	}

	/** Lookup zadane vrste za formu s fokusom; vraća okvir lookupa. */
	protected ClassicFormFrame lookup(ClassicForm forma, String vrsta) throws Exception {
		ClassicFormFrame[] o = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey(vrsta);
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
			o[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		Thread.sleep(300);
		return o[0];
	}

	/** Prihvaća redak (od 1) okvira lookupa i vraća se na okvir koji ga je otvorio. */
	protected void prihvati(ClassicFormFrame lookup, int redak) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			lookup.getDefaultForm().moveTo(redak);
			lookup.acceptLookup();
		});
		Thread.sleep(300);
	}

	/** Kao korisnik: uređivač ćelije tekućeg retka liste u stupcu polja, s fokusom. */
	protected void fokusCelije(GridForm forma, String polje) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			if (!app.isFocused())
				app.toFront();
		});
		for (int i = 0; i < 50 && !app.isFocused(); i++)
			Thread.sleep(20);
		SwingUtilities.invokeAndWait(() -> {
			JTable t = forma.getTablePanel();
			int r = Math.max(t.getSelectedRow(), 0);
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getColumnName(c).equals(forma.getFormField(polje).getVisibleName())) {
					t.changeSelection(r, c, false, false);
					t.editCellAt(r, c);
				}
			t.getEditorComponent().requestFocusInWindow();
		});
		// nakon zatvorenog dijaloga prozor ponekad ne dobije fokus odmah: zahtjev se ponavlja
		JTable t = forma.getTablePanel();
		for (int i = 0; i < 250 && !t.getEditorComponent().isFocusOwner(); i++) {
			if (i % 10 == 9)
				SwingUtilities.invokeAndWait(() -> {
					app.toFront();
					t.getEditorComponent().requestFocus();
				});
			Thread.sleep(20);
		}
		assertTrue(t.getEditorComponent().isFocusOwner(), polje);
		Thread.sleep(300);
	}

	/** Kao korisnik: upis u ćeliju tekućeg retka liste i izlazak iz nje. */
	protected void celija(GridForm forma, String polje, String tekst) throws Exception {
		fokusCelije(forma, polje);
		SwingUtilities.invokeAndWait(() -> {
			JTable t = forma.getTablePanel();
			((JTextField) t.getEditorComponent()).setText(tekst);
			t.getCellEditor().stopCellEditing();
		});
		Thread.sleep(200);
	}

	/** Redak (od 1) liste s vrijednošću polja, ili 0. */
	protected int redakSa(ClassicForm lista, String polje, String vrijednost) throws Exception {
		int[] r = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 1; i <= lista.getRowCount() && r[0] == 0; i++) {
				lista.moveTo(i);
				if (lista.getFormField(polje).getWrapperField().getFormatted().trim().equals(vrijednost))
					r[0] = i;
			}
		});
		return r[0];
	}

	/** Kao korisnik: odabir kartice zadanog naslova u okviru. */
	protected void kartica(String naslov) throws Exception {
		SwingUtilities.invokeAndWait(() -> assertTrue(kartica(okvir, naslov), naslov));
		Thread.sleep(300);
	}

	private static boolean kartica(Container c, String naslov) {
		if (c instanceof JTabbedPane) {
			JTabbedPane t = (JTabbedPane) c;
			int i = t.indexOfTab(naslov);
			if (i >= 0) {
				t.setSelectedIndex(i);
				return true;
			}
		}
		for (Component d : c.getComponents())
			if (d instanceof Container && kartica((Container) d, naslov))
				return true;
		return false;
	}

	/** Vrijednost polja forme u tekućem retku. */
	protected String vrijednost(ClassicForm forma, String polje) throws Exception {
		String[] t = new String[1];
		SwingUtilities.invokeAndWait(() -> t[0] = forma.getFormField(polje).getWrapperField().getFormatted().trim());
		return t[0];
	}

	protected int redaka(ClassicForm forma) throws Exception {
		int[] n = new int[1];
		SwingUtilities.invokeAndWait(() -> n[0] = forma.getRowCount());
		return n[0];
	}

	/** Prva vrijednost upita nad bazom (zasebna veza), ili null. */
	protected String jedno(String upit) throws SQLException {
		try (Statement s = kontrola.createStatement(); ResultSet rs = s.executeQuery(upit)) {
			return rs.next() && rs.getString(1) != null ? rs.getString(1).trim() : null;
		}
	}

	protected void sql(String naredba) throws SQLException {
		try (Statement s = kontrola.createStatement()) {
			s.executeUpdate(naredba);
		}
	}
}
