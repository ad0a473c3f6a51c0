package isvu.app.standalone.gui.frame.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ApplicationFrame;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixDatabaseProvider;
import hr.fer.zpm.db.provider.informix.standalone.StandaloneInformixExceptionInterpreter;
import hr.fer.zpm.db.util.DatabaseToolkit;
import hr.fer.zpm.db.util.DbManager;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Okvir vrste programa cjeloživotnog učenja otvoren kao zadatak glavnog okvira (pod Xvfb), nad
 * testnom bazom preko zamjene za Informix (sustavska postavka isvu.db.url): unos (F8, Potvrdi),
 * upit po primjeru (F7 dvaput) i brisanje (F3, potvrda u dijalogu) gumbima alatne trake, s
 * provjerom u bazi.
 */
class VrProgramLLFrameTest {

	/** Veza aplikacije i zasebna veza za provjeru potvrđenih podataka. */
	private static Connection veza, kontrola;
	private static ApplicationFrame app;
	private static ClassicFormFrame okvir;
	private static ClassicForm forma;
	/** Poruke dijaloga (JOptionPane) koje je test odgovorio potvrdno, i mjerač koji ih odgovara. */
	private static final List<String> dijalozi = new ArrayList<String>();
	private static Timer odgovarac;

	@BeforeAll
	static void otvori() throws Exception {
		Class.forName("stub.informix.InformixStandInDriver");
		String url = System.getProperty("isvu.db.url", "jdbc:informix-sqli://127.0.0.1:5432/isvu_test:INFORMIXSERVER=isvu");
		veza = DriverManager.getConnection(url, "postgres", "");
		kontrola = DriverManager.getConnection(url, "postgres", "");
		DbManager.setDefaultToolkit(new DatabaseToolkit(new StandaloneInformixDatabaseProvider(),
				new StandaloneInformixExceptionInterpreter()));
		DbManager.setDefaultConnection(veza);
		sql("DELETE FROM vrProgramLL WHERE sifVrProgramLL IN (987, 988)");
		sql("INSERT INTO vrProgramLL (sifVrProgramLL, nazVrProgramLL) VALUES (988, 'Drugi program H12')");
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
			app.setSize(1000, 700);
			app.setVisible(true);
			app.openTask("vrProgramLL", "Vrsta programa", VrProgramLLFrame.class.getName());
			okvir = (ClassicFormFrame) app.getSelectedChild();
			forma = okvir.getDefaultForm();
		});
	}

	@AfterAll
	static void zatvori() throws Exception {
		sql("DELETE FROM vrProgramLL WHERE sifVrProgramLL IN (987, 988)");
		veza.close();
		kontrola.close();
		SwingUtilities.invokeAndWait(() -> {
			odgovarac.stop();
			app.dispose();
		});
	}

	@Test
	void unosUpitPoPrimjeruBrisanje() throws Exception {
		gumb(ClassicForm.UNESI);
		upisi("F.sifVrProgramLL", "987");
		upisi("F.nazVrProgramLL", "Testni program H12");
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("Testni program H12", naziv(987));
		assertEquals(1, forma.getFsa().getState());

		gumb(ClassicForm.DOHVATI);
		assertEquals(2, forma.getFsa().getState());
		upisi("F.nazVrProgramLL", "Testni*");
		gumb(ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("987", tekst("F.sifVrProgramLL"));

		gumb(ClassicForm.OBRISI);
		assertEquals(List.of("Obrisati teku\u0107i zapis?"), dijalozi);
		assertEquals(null, naziv(987));
		assertEquals("Drugi program H12", naziv(988));
		assertEquals(0, forma.getFsa().getState());
	}

	private static void gumb(String akcija) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(okvir.getToolbarButton(akcija).isEnabled(), akcija);
			okvir.getToolbarButton(akcija).doClick();
		});
	}

	/** Kao korisnik: fokus u polje (kad stigne), pa upis teksta. */
	private static void upisi(String polje, String tekst) throws Exception {
		JTextField t = (JTextField) forma.getFormField(polje).getValueComponent();
		SwingUtilities.invokeAndWait(() -> t.requestFocusInWindow());
		for (int i = 0; i < 250 && !t.isFocusOwner(); i++)
			Thread.sleep(20);
		SwingUtilities.invokeAndWait(() -> t.setText(tekst));
	}

	private static String tekst(String polje) throws Exception {
		String[] t = new String[1];
		SwingUtilities.invokeAndWait(() -> t[0] = ((JTextField) forma.getFormField(polje).getValueComponent()).getText().trim());
		return t[0];
	}

	private static String naziv(int sif) throws SQLException {
		try (Statement s = kontrola.createStatement();
				ResultSet rs = s.executeQuery("SELECT nazVrProgramLL FROM vrProgramLL WHERE sifVrProgramLL = " + sif)) {
			return rs.next() ? rs.getString(1).trim() : null;
		}
	}

	private static void sql(String naredba) throws SQLException {
		try (Statement s = kontrola.createStatement()) {
			s.executeUpdate(naredba);
		}
	}
}
