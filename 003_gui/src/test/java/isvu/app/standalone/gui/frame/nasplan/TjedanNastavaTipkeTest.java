/*
 * Drives the teaching-week screen with real key and mouse events posted to the event queue, rather
 * than by setting form values. It checks how an invalid cell value is reported, how frame
 * shortcuts behave inside a grid, and where text typed after a Tab or a click is stored. Each test
 * starts from two seeded week rows of one academic year for institution 100. It opens a fresh
 * frame, closes it afterwards, and reads the saved result back with SQL.
 */
package isvu.app.standalone.gui.frame.nasplan;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Tjedni nastave kao korisnik, tipkama i mišem (tipke idu u red događaja, kroz
 * tipke liste i okvira): neispravna vrijednost u ćeliji, tipke okvira u listi, upis u ćeliju
 * odabranu klikom ili tipkom Tab.
 */
class TjedanNastavaTipkeTest {

	/**
	 * Reassigned before every test by otvoriOkvir; static because the static helpers klik and
	 * stupac read lista.
	 */
	private static ClassicFormFrame okvir;
	private static GridForm lista;

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
	}

	@AfterAll
	static void pocisti() throws Exception {
		zaustavi();
	}

	@BeforeEach
	void otvoriOkvir() throws Exception {
		// Cleans first, so rows left by a run that stopped before AfterEach cannot clash with the
		// inserts below.
		pocistiRetke();
		// Head row that dohvatiKalendar finds by academic year; the two week rows below are what
		// it then expects to see in lista.
		sql("INSERT INTO danGeneralnoGlava (sifOrgJed, akGodina) VALUES (100, 2036)");
		sql("INSERT INTO tjedanNastava (sifVU, akGodina, rbrTjedan, rbrElUstNast, datumOd, datumDo) VALUES (100, 2036, 1, 1, '2036-10-06', '2036-10-10')");
		sql("INSERT INTO tjedanNastava (sifVU, akGodina, rbrTjedan, rbrElUstNast, datumOd, datumDo) VALUES (100, 2036, 2, 1, '2036-10-13', '2036-10-17')");
		dijalozi.clear();
		okvir = otvori("tjedanNastava", TjedanNastavaMDFrame.class.getName());
		lista = (GridForm) okvir.getForm("tjedanNastavaLista");
	}

	@AfterEach
	void zatvoriOkvir() throws Exception {
		SwingUtilities.invokeAndWait(okvir::close);
		pocistiRetke();
	}

	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM tjedanNastava WHERE akGodina = 2036");
		sql("DELETE FROM danGeneralnoGlava WHERE akGodina = 2036");
	}

	/**
	 * The first DOHVATI puts the head into query mode, the year is typed as the criterion, and the
	 * second DOHVATI runs it. The row-count check guards the tests that address rows 0 and 1.
	 */
	private static void dohvatiKalendar() throws Exception {
		ClassicForm glava = okvir.getForm("danGeneralnoGlava");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.akGodina", "2036");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(2, lista.getRowCount());
	}

	/** Neispravan datum i Tab: poruka samo jednom, ćelija ostaje za ispravak, Esc odustaje. */
	@Test
	void neispravnaVrijednostJednom() throws Exception {
		dohvatiKalendar();
		akcija(lista, ClassicForm.IZMIJENI);
		JTable t = lista.getTablePanel();
		int od = stupac("F.datumOd");
		// Starts editing row 0 in the datumOd column, which stupac finds by its header name.
		SwingUtilities.invokeAndWait(() -> t.editCellAt(0, od));
		fokus((JComponent) t.getEditorComponent());
		// A lone digit is not a valid date; the Tab then tries to leave the cell.
		tipkaj("2\t");
		Thread.sleep(1500);
		// Exactly one message with that prefix may appear, so a message repeated while focus
		// bounces back would fail here.
		assertEquals(1, dijalozi.stream().filter(d -> d.startsWith("Neispravna vrijednost")).count(), "" + dijalozi);
		// Editing stays in the same column, so the invalid value kept the cell for correction.
		assertEquals(od, t.getEditingColumn());
		fokus((JComponent) t.getEditorComponent());
		// Escape abandons the edit; state PODACI shows that the grid left edit mode.
		tipka(KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
		assertEquals(Fsa.PODACI, lista.getFsa().getState());
	}

	/** F8 u listi unosi redak; Enter u listi za odabir prihvaća zapis. */
	@Test
	void tipkeOkviraUListi() throws Exception {
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		GridForm kalendari = (GridForm) l[0].getDefaultForm();
		// DOHVATI runs only when the list did not already open in query mode, since from UPIT it
		// would run the query instead.
		if (kalendari.getFsa().getState() != Fsa.UPIT)
			akcija(kalendari, ClassicForm.DOHVATI);
		upisiCeliju(kalendari, 0, "F.akGodina", "2036");
		akcija(kalendari, ClassicForm.DOHVATI);
		fokus(kalendari.getTablePanel());
		// Enter on the focused list accepts the found head, so the frame's week grid fills with
		// the two seeded weeks.
		tipka(KeyEvent.VK_ENTER, '\n');
		assertEquals(2, lista.getRowCount(), "" + dijalozi);

		fokus(lista.getTablePanel());
		// F8 must reach the grid and start a new row (UNOS); Escape then drops that row.
		tipka(KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED);
		assertEquals(Fsa.UNOS, lista.getFsa().getState());
		tipka(KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
		assertEquals(Fsa.PODACI, lista.getFsa().getState());
	}

	/** Lista otvorena gumbom Lista odmah ima fokus: Enter bez klika u listu prihvaća zapis. */
	@Test
	void enterUOtvorenojListi() throws Exception {
		// Focus starts in the week grid, so the Enter below reaches the list only if the list
		// takes focus on opening.
		fokus(lista.getTablePanel());
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		Thread.sleep(300);
		tipka(KeyEvent.VK_ENTER, '\n');
		assertTrue(l[0].isFrameClosed(), "" + dijalozi);
	}

	/** Izmjena: Tab vodi u sljedeći stupac, a klik u ćeliju drugog retka prima upisano. */
	@Test
	void upisUCelijuKlikomITabom() throws Exception {
		dohvatiKalendar();
		akcija(lista, ClassicForm.IZMIJENI);
		JTable t = lista.getTablePanel();
		// An empty task waits until the events already queued are handled, including the editor
		// started by IZMIJENI.
		SwingUtilities.invokeAndWait(() -> { });
		fokus((JComponent) t.getEditorComponent());
		// By the first SQL check, the digit lands in rbrElUstNast of week 1, and the text after
		// the Tab replaces its datumOd.
		tipkaj("2\t07.10.2036");
		// The target is row 1 in the datumDo column; the click point sits 5 pixels inside the
		// cell's top-left corner.
		Rectangle r = t.getCellRect(1, stupac("F.datumDo"), true);
		EventQueue red = Toolkit.getDefaultToolkit().getSystemEventQueue();
		// Pressed, released and clicked are posted in the order a real mouse gives them; only the
		// first two carry the button-down mask.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			red.postEvent(new MouseEvent(t, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_CLICKED ? 0 : MouseEvent.BUTTON1_DOWN_MASK,
					r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
		tipkaj("18.10.2036");
		akcija(lista, ClassicForm.POTVRDI);
		// Week 1 keeps its datumDo and week 2 keeps its datumOd. So the click committed the
		// pending edit of week 1, and the next typing went only into the clicked cell.
		assertEquals("2 2036-10-07 2036-10-10", vrijednost("SELECT rbrElUstNast || ' ' || datumOd || ' ' || datumDo FROM tjedanNastava WHERE akGodina = 2036 AND rbrTjedan = 1"), "" + dijalozi);
		assertEquals("1 2036-10-13 2036-10-18", vrijednost("SELECT rbrElUstNast || ' ' || datumOd || ' ' || datumDo FROM tjedanNastava WHERE akGodina = 2036 AND rbrTjedan = 2"), "" + dijalozi);
	}

	/** Unos: novi redak upisan pri prelasku u drugi redak, pa opet promijenjen, mijenja se (ne upisuje se drugi put). */
	@Test
	void promjenaUpisanogNovogRetka() throws Exception {
		dohvatiKalendar();
		akcija(lista, ClassicForm.UNESI);
		JTable t = lista.getTablePanel();
		SwingUtilities.invokeAndWait(() -> { });
		fokus((JComponent) t.getEditorComponent());
		tipkaj("3\t1\t20.10.2036\t24.10.2036");
		// Clicking another row leaves the new week 3 row; by the test's own description, this is
		// when that row is stored.
		klik(0, "F.datumOd");
		klik(1, "F.datumDo");
		// By the final check, this end date reaches week 3, so the second visit changed the stored
		// row rather than adding one.
		tipkaj("25.10.2036\t");
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		Thread.sleep(500);
		// PODACI after F10 shows that the grid left entry once the save finished.
		assertEquals(Fsa.PODACI, lista.getFsa().getState(), "" + dijalozi);
		assertEquals("2036-10-20 2036-10-25", vrijednost("SELECT datumOd || ' ' || datumDo FROM tjedanNastava WHERE akGodina = 2036 AND rbrTjedan = 3"), "" + dijalozi);
	}

	/** Klik mišem u ćeliju retka liste. */
	private static void klik(int redak, String polje) throws Exception {
		JTable t = lista.getTablePanel();
		Rectangle r = t.getCellRect(redak, stupac(polje), true);
		EventQueue red = Toolkit.getDefaultToolkit().getSystemEventQueue();
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			red.postEvent(new MouseEvent(t, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_CLICKED ? 0 : MouseEvent.BUTTON1_DOWN_MASK,
					r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
		// The posted mouse events were queued before this empty task, so when it returns they have
		// been dispatched.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * Returns the view index of the first column whose header equals the field's visible name, or
	 * -1 when no column matches.
	 */
	private static int stupac(String polje) {
		JTable t = lista.getTablePanel();
		for (int c = 0; c < t.getColumnCount(); c++)
			if (t.getColumnName(c).equals(lista.getFormField(polje).getVisibleName()))
				return c;
		return -1;
	}

	/**
	 * Each character becomes one key press with itself as the key char. Tab is mapped to VK_TAB;
	 * every other character gets its extended key code.
	 */
	private static void tipkaj(String tekst) throws Exception {
		for (char z : tekst.toCharArray())
			tipka(z == '\t' ? KeyEvent.VK_TAB : KeyEvent.getExtendedKeyCodeForChar(z), z);
	}
}
