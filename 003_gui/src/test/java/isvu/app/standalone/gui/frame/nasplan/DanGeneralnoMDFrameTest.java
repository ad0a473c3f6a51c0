/*
 * Drives the academic calendar master-detail frame. A head form is keyed by institution and year,
 * and detail grids are reached by index in getFormList: index 1 for general days, 2 for days
 * independent of semester number, and 3 for days tied to it. Tests write heads for institution 100
 * in years 2031 to 2035, and pocistiRetke deletes the day rows and then the heads before and after
 * the run. Custom menu actions are fired in radnja by reading a static label field of the frame
 * through reflection. The resulting windows, files and messages are awaited by helpers that poll
 * with 50 ms sleeps.
 */
package isvu.app.standalone.gui.frame.nasplan;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame;
import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.HTMLCalendarViewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Akademski kalendar: unos zaglavlja kalendara i općeg dana, upit, HTML pregled
 * kalendara, publiciranje i brisanje kalendara u mapi web.publish.dir te pregled kalendara.
 */
class DanGeneralnoMDFrameTest {

	/**
	 * This temporary folder is set as web.publish.dir, and the publish and revoke actions write
	 * and remove calendar XML under its kalendar subfolder.
	 */
	private static Path mapa;

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		mapa = Files.createTempDirectory("h19publish");
		// The property is set before any test runs, so publishing never writes outside the
		// temporary folder.
		System.setProperty("web.publish.dir", mapa.toString());
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// The three day tables are cleared before danGeneralnoGlava, because their rows belong to
		// those heads.
		sql("DELETE FROM danGeneralno WHERE sifOrgJed = 100 AND akGodina IN (2031, 2032, 2033, 2034, 2035)");
		sql("DELETE FROM danUstrojNast WHERE sifVU = 100 AND akGodina IN (2031, 2032, 2033, 2034, 2035)");
		sql("DELETE FROM danRbrUstrojNast WHERE sifVU = 100 AND akGodina IN (2031, 2032, 2033, 2034, 2035)");
		sql("DELETE FROM danGeneralnoGlava WHERE sifOrgJed = 100 AND akGodina IN (2031, 2032, 2033, 2034, 2035)");
	}

	@Test
	void kalendarPregledIPubliciranje() throws Exception {
		ClassicFormFrame okvir = otvori("danGeneralno", DanGeneralnoMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("danGeneralnoGlava");
		// The form at index 1 is the general-days grid.
		GridForm opci = (GridForm) okvir.getFormList().get(1);
		dijalozi.clear();
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.sifOrgJed", "100");
		upisi(glava, "F.akGodina", "2031");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM danGeneralnoGlava WHERE sifOrgJed = 100 AND akGodina = 2031"));

		SwingUtilities.invokeAndWait(() -> opci.getTablePanel().requestFocusInWindow());
		akcija(opci, ClassicForm.UNESI);
		// Dates are typed as dd.MM.yyyy, and the SQL read compares the stored ISO form 2031-11-01.
		upisiCeliju(opci, 0, "F.datum", "01.11.2031");
		upisiCeliju(opci, 0, "F.sifVrDan", "1");
		akcija(opci, ClassicForm.POTVRDI);
		assertEquals("1", vrijednost("SELECT sifVrDan FROM danGeneralno WHERE sifOrgJed = 100 AND akGodina = 2031 AND datum = '2031-11-01'"),
				String.valueOf(dijalozi));

		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.akGodina", "2031");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, glava.getRowCount());
		// The institution name is shown next to key 100 in the head form.
		assertEquals("Fakultet primijenjenih znanosti", tekst(glava, "F.nazOrgJed"));
		assertEquals(1, opci.getRowCount());
		assertEquals("blagdan", tekst(opci, "F.nazVrDan"));

		// odabir vrste općeg dana nudi samo opće dane dopuštene vrsti ustanove; lista kalendara
		SwingUtilities.invokeAndWait(() -> opci.getTablePanel().requestFocusInWindow());
		// Both focus and setLastFocusedForm point at the grid, because openLookupByKey and the
		// LISTA button act on the frame and not on a given form.
		SwingUtilities.invokeAndWait(() -> okvir.setLastFocusedForm(opci));
		// The grid lookup must list as many rows as there are day kinds of type 'O' that dozvVrDan
		// allows for the kind of institution 100.
		assertEquals(vrijednost("SELECT COUNT(*) FROM vrDan v WHERE v.oznTipDan = 'O' AND EXISTS (SELECT * FROM dozvVrDan d, orgJed o"
				+ " WHERE d.sifVrOrgJed = o.sifVrOrgJed AND d.sifVrDan = v.sifVrDan AND o.sifOrgJed = 100)"), String.valueOf(redaka(okvir, () -> {
					try {
						okvir.openLookupByKey(ClassicFormFrame.LOOKUP_GRID);
					} catch (java.sql.SQLException e) {
						throw new RuntimeException(e);
					}
				})));
		// A one-element array carries the free lookup frame out of the lambda. The frame is read
		// as the selected child inside the same event-thread task that opened it.
		ClassicFormFrame[] vrsta = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey(ClassicFormFrame.LOOKUP_FREE);
			} catch (java.sql.SQLException e) {
				throw new RuntimeException(e);
			}
			vrsta[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		ClassicForm vrDan = vrsta[0].getForm("vrDan");
		// DOHVATI runs only if the form is not already showing data. The second form of the lookup
		// frame must list the dozvVrDan rows for the current day kind.
		if (vrDan.getFsa().getState() != Fsa.PODACI)
			akcija(vrDan, ClassicForm.DOHVATI);
		assertEquals(2, vrDan.getRowCount(), vrsta[0].getClass().getName());
		assertEquals("O", tekst(vrDan, "F.oznTipDan"));
		assertEquals(vrijednost("SELECT COUNT(*) FROM dozvVrDan WHERE sifVrDan = ?", Integer.parseInt(tekst(vrDan, "F.sifVrDan"))),
				String.valueOf(vrsta[0].getFormList().get(1).getRowCount()));
		SwingUtilities.invokeAndWait(vrsta[0]::close);
		// The LISTA button opens the list of all calendar heads, so its count is compared with the
		// whole danGeneralnoGlava table.
		assertEquals(vrijednost("SELECT COUNT(*) FROM danGeneralnoGlava"), String.valueOf(redaka(okvir,
				() -> okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick())));
		ClassicFormFrame semestri = otvori("semestri", RbrElUstNastListaFrame.class.getName());
		akcija(semestri.getDefaultForm(), ClassicForm.DOHVATI);
		akcija(semestri.getDefaultForm(), ClassicForm.DOHVATI);
		assertEquals(vrijednost("SELECT COUNT(*) FROM rbrElUstNast"), String.valueOf(semestri.getDefaultForm().getRowCount()));
		SwingUtilities.invokeAndWait(semestri::close);

		// The HTML view must contain the academic-year pair, the day in dd.MM.yyyy. form and the
		// kind name.
		radnja(okvir, "KALENDAR_HTML");
		JEditorPane html = (JEditorPane) cekajKomponentu(HTMLCalendarViewer.class, JEditorPane.class);
		String sadrzaj = html.getText();
		assertTrue(sadrzaj.contains("2031./2032.") && sadrzaj.contains("01.11.2031.") && sadrzaj.contains("blagdan"), sadrzaj);
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(html).dispose());

		// This is the expected XML file under kalendar/ in the publish folder, checked for
		// presence after publishing and for absence after revoking.
		File kalendar = mapa.resolve("kalendar").resolve("kalendar_2031_hr_true_100.xml").toFile();
		radnja(okvir, "HTMLPUBLISH_MENU_ITEM");
		assertTrue(cekaj(kalendar, true), String.valueOf(mapa.resolve("kalendar").toFile().list()));
		String xml = Files.readString(kalendar.toPath());
		assertTrue(xml.contains("2031-11-01") && xml.contains("blagdan"), xml);
		radnja(okvir, "HTMLREVOKEPUBLISH_MENU_ITEM");
		assertTrue(cekaj(kalendar, false), "brisanje " + kalendar);

		// The single-calendar report opens a preview window, which is only awaited and then
		// disposed.
		radnja(okvir, "KALENDAR_REPORT_JEDAN");
		Window pregled = cekajProzor();
		SwingUtilities.invokeAndWait(pregled::dispose);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Kartica dana ovisnih o rednom broju semestra: vrsta dana koja nije dan ovisan o semestru se
	 * odbija, unos nastave 1. semestra, upit i brisanje; zatim ispis kalendara za sve dohvaćene
	 * zapise (stranica po kalendaru).
	 */
	@Test
	void daniOvisniOSemestruIIspisSvih() throws Exception {
		ClassicFormFrame okvir = otvori("danGeneralno", DanGeneralnoMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("danGeneralnoGlava");
		// The form at index 3 is the grid of days tied to a semester number.
		GridForm semestri = (GridForm) okvir.getFormList().get(3);
		dijalozi.clear();
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.sifOrgJed", "100");
		upisi(glava, "F.akGodina", "2032");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM danGeneralnoGlava WHERE sifOrgJed = 100 AND akGodina = 2032"));

		String uvjet = " FROM danRbrUstrojNast WHERE sifVU = 100 AND akGodina = 2032";
		SwingUtilities.invokeAndWait(() -> semestri.getTablePanel().requestFocusInWindow());
		akcija(semestri, ClassicForm.UNESI);
		upisiCeliju(semestri, 0, "F.oznElUstNast", "S");
		upisiCeliju(semestri, 0, "F.rbrElUstNast", "1");
		upisiCeliju(semestri, 0, "F.sifVrDan", "4");
		upisiCeliju(semestri, 0, "F.datumOd", "01.10.2032");
		upisiCeliju(semestri, 0, "F.datumDo", "31.01.2033");
		// The first confirm uses day kind 4, which does not belong to this list. Nothing is
		// stored, and the rejection message is awaited.
		akcija(semestri, ClassicForm.POTVRDI);
		assertEquals("0", vrijednost("SELECT COUNT(*)" + uvjet));
		cekajPoruku("ne pripada ovoj listi");
		upisiCeliju(semestri, 0, "F.sifVrDan", "2");
		akcija(semestri, ClassicForm.POTVRDI);
		// One concatenated read compares all five stored columns at once, with the dates in ISO
		// form.
		assertEquals("S 1 2 2032-10-01 2033-01-31", vrijednost("SELECT oznElUstNast || ' ' || rbrElUstNast || ' ' || sifVrDan || ' ' || datumOd || ' ' || datumDo" + uvjet),
				String.valueOf(dijalozi));

		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.akGodina", "2032");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, semestri.getRowCount());
		assertEquals("nastava", tekst(semestri, "F.nazVrDan"));
		assertEquals("1. semestar", tekst(semestri, "F.nazRbrElUstNast"));
		SwingUtilities.invokeAndWait(() -> semestri.getTablePanel().requestFocusInWindow());
		// Focus and the last focused form point at the grid, so the delete removes the semester
		// row and not the head.
		SwingUtilities.invokeAndWait(() -> okvir.setLastFocusedForm(semestri));
		akcija(semestri, ClassicForm.OBRISI);
		assertEquals("0", vrijednost("SELECT COUNT(*)" + uvjet), String.valueOf(dijalozi));

		// svi dohvaćeni kalendari ustanove, svaki na svojoj stranici
		sql("INSERT INTO danGeneralnoGlava (sifOrgJed, akGodina) VALUES (100, 2033)");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifOrgJed", "100");
		akcija(glava, ClassicForm.DOHVATI);
		String kalendara = vrijednost("SELECT COUNT(*) FROM danGeneralnoGlava WHERE sifOrgJed = 100");
		assertEquals(kalendara, String.valueOf(glava.getRowCount()));
		assertTrue(glava.getRowCount() > 1);
		radnja(okvir, "KALENDAR_REPORT_SVI");
		Window pregled = null;
		// Polls for up to 200 × 50 ms, about 10 seconds, for the preview dialog, identified by its
		// title.
		for (int i = 0; i < 200 && pregled == null; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof javax.swing.JDialog && "Pregled: Akademski kalendar".equals(((javax.swing.JDialog) w).getTitle()))
					pregled = w;
			Thread.sleep(50);
		}
		assertTrue(pregled != null, String.valueOf(dijalozi));
		javax.swing.JLabel stranice = (javax.swing.JLabel) nadji(pregled, javax.swing.JLabel.class);
		assertEquals("Broj stranica: " + kalendara, stranice.getText().trim());
		Window p = pregled;
		SwingUtilities.invokeAndWait(p::dispose);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Dani neovisni o rednom broju semestra: F8, vrsta dana i Tab vode u "Od datuma" (naziv vrste dana se ne upisuje). */
	@Test
	void tabPreskaceStupacBezUpisa() throws Exception {
		ClassicFormFrame okvir = unosUKartici(2034, 2, "Dani neovisni o rednom broju semestra");
		// Types 4, Tab, the from date, Tab and the to date. The stored row shows that the Tab
		// after the kind landed in the from-date column.
		for (char z : "4\t01.02.2035\t28.02.2035".toCharArray())
			tipka(z == '\t' ? KeyEvent.VK_TAB : KeyEvent.getExtendedKeyCodeForChar(z), z);
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("4 2035-02-01 2035-02-28", vrijednost("SELECT sifVrDan || ' ' || datumOd || ' ' || datumDo FROM danUstrojNast WHERE sifVU = 100 AND akGodina = 2034"),
				String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Dani ovisni o rednom broju semestra: F5 odmah nakon "G" u elementu ustroja nudi samo godine;
	 * nakon odabrane 2. godine Tab vodi u vrstu dana, a F5 tamo otvara listu vrsta dana.
	 */
	@Test
	void f5OtvaraLookupTekuceCelije() throws Exception {
		// Opens year 2035 with the grid at index 3 in insert mode and focus in the cell editor.
		ClassicFormFrame okvir = unosUKartici(2035, 3, "Dani ovisni o rednom broju semestra");
		GridForm semestri = (GridForm) okvir.getFormList().get(3);
		// "G" is typed into the element column, and F5 must open a lookup that lists only the
		// rbrElUstNast rows with oznElUstNast 'G'.
		tipka(KeyEvent.VK_G, 'G');
		tipka(KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
		ClassicFormFrame lista = (ClassicFormFrame) app.getSelectedChild();
		GridForm godine = (GridForm) lista.getDefaultForm();
		assertEquals(vrijednost("SELECT COUNT(*) FROM rbrElUstNast WHERE oznElUstNast = 'G'"), String.valueOf(godine.getRowCount()));
		// Scans for the row whose trimmed F.rbr is "2" and accepts it.
		int p = 0;
		while (!godine.getString(godine.getFormField("F.rbr"), p).trim().equals("2"))
			p++;
		prihvati(lista, p);
		// Focus returns to the number cell, so Tab moves to the day-kind column, where F5 must
		// open the list named VRDAN_S_LISTA_NAME.
		fokus(semestri.getFormField("F.rbrElUstNast").getValueComponent());
		tipka(KeyEvent.VK_TAB, '\t');
		tipka(KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
		assertEquals(DanGeneralnoMDFrame.VRDAN_S_LISTA_NAME, app.getSelectedChild().getName());
		SwingUtilities.invokeAndWait(((ClassicFormFrame) app.getSelectedChild())::close);
		// ODUSTANI abandons the unsaved row before the frame is closed.
		akcija(semestri, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	private static void cekajPoruku(String dio) throws InterruptedException {
		// Polls for up to 250 × 50 ms, about 12.5 seconds, so that a message raised later on the
		// event queue still counts. It then asserts with the collected dialogs as the failure
		// text.
		for (int i = 0; i < 250 && !String.valueOf(dijalozi).contains(dio); i++)
			Thread.sleep(50);
		assertTrue(String.valueOf(dijalozi).contains(dio), String.valueOf(dijalozi));
	}

	/** Broj redaka okvira (liste ili lookupa) koji otvara zadani postupak; okvir se zatvara. */
	private static int redaka(ClassicFormFrame okvir, Runnable otvaranje) throws Exception {
		// The array passes the opened frame out of the lambda, and it is read in the same
		// event-thread task that opened it.
		ClassicFormFrame[] dijete = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			otvaranje.run();
			dijete[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		// If nothing opened, the selected child is still okvir, which this assertion rejects.
		assertTrue(dijete[0] != okvir, "okvir nije otvoren");
		int n = dijete[0].getDefaultForm().getRowCount();
		SwingUtilities.invokeAndWait(dijete[0]::close);
		return n;
	}

	/** Radnja okvira po natpisu (statička polja natpisa su ključevi radnji). */
	private static void radnja(ClassicFormFrame okvir, String polje) throws Exception {
		// Reads the static String field named polje from DanGeneralnoMDFrame. setAccessible also
		// allows private fields, and the field's value is used as the action key.
		java.lang.reflect.Field f = DanGeneralnoMDFrame.class.getDeclaredField(polje);
		f.setAccessible(true);
		String natpis = (String) f.get(null);
		// Permission is checked synchronously on the event thread. The action itself is queued
		// with invokeLater, so a dialog or window it opens does not block the test thread waiting
		// on invokeAndWait.
		SwingUtilities.invokeAndWait(() -> assertTrue(okvir.isActionPermitted(natpis), natpis));
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(natpis));
	}

	private static Component cekajKomponentu(Class<?> prozor, Class<?> vrsta) throws Exception {
		// Polls for up to 200 × 50 ms over every showing window of the given class and returns the
		// first descendant of the wanted type.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && prozor.isInstance(w)) {
					Component c = nadji(w, vrsta);
					if (c != null)
						return c;
				}
			Thread.sleep(50);
		}
		throw new AssertionError("nema prozora " + prozor.getSimpleName());
	}

	private static Component nadji(Container c, Class<?> vrsta) {
		// Depth-first search in child order that returns the first match, or null when no
		// descendant matches.
		for (Component k : c.getComponents()) {
			if (vrsta.isInstance(k))
				return k;
			if (k instanceof Container) {
				Component n = nadji((Container) k, vrsta);
				if (n != null)
					return n;
			}
		}
		return null;
	}

	/** Prozor pregleda izvještaja (novi prozor osim glavnog). */
	private static Window cekajProzor() throws Exception {
		// Returns the first showing window other than app in Window.getWindows order. A stray
		// extra window would therefore be returned instead of the report.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w != app)
					return w;
			Thread.sleep(50);
		}
		throw new AssertionError("nema pregleda izvještaja");
	}

	private static boolean cekaj(File f, boolean postoji) throws InterruptedException {
		// Polls for up to 300 × 50 ms until existence matches postoji. The final check always runs
		// after another fixed 300 ms.
		for (int i = 0; i < 300 && f.exists() != postoji; i++)
			Thread.sleep(50);
		Thread.sleep(300);
		return f.exists() == postoji;
	}

	/**
	 * Kalendar godine (glava se upisuje) otvoren i dohvaćen, kartica liste (forma okvira po redu)
	 * odabrana, F8 u listi i fokus u uređivaču ćelije; vraća okvir.
	 */
	private static ClassicFormFrame unosUKartici(int godina, int redForme, String kartica) throws Exception {
		// The head is inserted by SQL and then fetched by year. The year alone selects it because
		// each test uses its own year.
		sql("INSERT INTO danGeneralnoGlava (sifOrgJed, akGodina) VALUES (100, " + godina + ")");
		ClassicFormFrame okvir = otvori("danGeneralno", DanGeneralnoMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("danGeneralnoGlava");
		GridForm lista = (GridForm) okvir.getFormList().get(redForme);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.akGodina", String.valueOf(godina));
		akcija(glava, ClassicForm.DOHVATI);
		SwingUtilities.invokeAndWait(() -> {
			// The grid sits inside a JTabbedPane, and its tab is selected by title so the grid is
			// visible before it takes focus and F8.
			JTabbedPane kartice = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, lista);
			kartice.setSelectedIndex(kartice.indexOfTab(kartica));
		});
		fokus(lista.getTablePanel());
		tipka(KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED);
		// After F8, the grid's cell editor gets focus, so the keys typed by the caller go into the
		// new row.
		fokus((JComponent) lista.getTablePanel().getEditorComponent());
		return okvir;
	}
}
