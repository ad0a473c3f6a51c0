/*
 * Exercises the teaching-programme frames against a live database, using private rows keyed on
 * institution 100, study element 918, courses 91801–91809, elective groups 918 and 919, person
 * H1801 and programme 9180. A one-time setup removes any such rows and inserts a base set, and
 * pocistiRetke removes them again after all tests, together with the rows the tests themselves
 * add. Each test opens a frame and drives its forms through query, insert, update, confirm or
 * custom actions. It then checks the result both in the forms (row counts, field texts) and
 * straight in the tables through SQL. After each test zatvoriOkvire cancels and closes every form
 * frame, but rows written by one test stay until the final cleanup, so tests that share a table
 * either count rows from the table or delete their own rows.
 */
package isvu.app.standalone.gui.frame.nasprog;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.*;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Izbornik Nastavni program: izvođač studija, predmet u akademskoj godini, grupe izbornih
 * predmeta, kvota za više izbornih grupa i zaključavanje nastavnog programa, nad vlastitim
 * redcima (element strukture 918, predmeti 91801.., grupa 918) visokog učilišta 100.
 */
class NastavniProgramTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		// The current institution is set to 100 before any frame is opened, matching the sifVU and
		// sifOrgJedIzv values of the rows inserted below.
		Globals.postaviTemUstanovu(100);
		// Cleaning before inserting removes rows left by an interrupted earlier run, so the
		// INSERTs start from no leftover rows in these key ranges.
		pocistiRetke();
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, akGodinaOd) VALUES (100, 918, 'Doktorski studij H18', 'DS H18', 2000)");
		// predmet 91801 u 2026., izvedba 1 u 1. semestru, komponenta 1 s predavanjima i nositeljem DJ001
		sql("INSERT INTO pred (sifPred, nazPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe) VALUES (91801, 'Predmet H18', 100, 100, 'D', 'D')");
		// The course rows are inserted parent before child (pred, predAkGod, izvPred, component,
		// option, component year, start, izvodjac), the reverse of the deletion order in
		// pocistiRetke.
		sql("INSERT INTO predAkGod (sifPred, akGodina, deaktivacijaOslob) VALUES (91801, 2026, 'N')");
		sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast, trajeElUstNast) VALUES (91801, 1, 'S', 1)");
		sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (91801, 1, 1)");
		sql("INSERT INTO optKompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred, oznVrNast) VALUES (91801, 1, 1, 'P')");
		sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) VALUES (91801, 1, 1, 2026, 1)");
		sql("INSERT INTO pocIzvPredAkGod (sifPred, rbrIzvedba, akGodina, pocRbrElUstNast, predajeSe) VALUES (91801, 1, 2026, 1, 'D')");
		// Inserted without a column list, so the values follow the table's column order; this is
		// the single izvodjac row that predmetUAkademskojGodini expects to show with DJ001.
		sql("INSERT INTO izvodjac VALUES (91801, 1, 1, 2026, 1, 2026, 'P', 'DJ001', 1)");
		// izborne grupe 918 (predmet 91801 u 2025.) i 919 (predmet 91802 u 2026.)
		sql("INSERT INTO pred (sifPred, nazPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe) VALUES (91802, 'Drugi predmet H18', 100, 100, 'D', 'D')");
		sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast, trajeElUstNast) VALUES (91802, 1, 'S', 1)");
		// Group 918 gets only the year 2025, so grupeIzbornihPredmeta can add 2026 to it, while
		// group 919 already has 2026 and serves as the copy source.
		sql("INSERT INTO izbGrupa (sifIzbGrupa, sifVU, nazIzbGrupa, akGodinaOd) VALUES (918, 100, 'Izborna grupa H18', 2020), (919, 100, 'Druga grupa H18', 2020)");
		sql("INSERT INTO izbGrupaAkGodina (sifIzbGrupa, akGodina) VALUES (918, 2025), (919, 2026)");
		// The quotas 30 and 20 come back later as the maxBrojStud values copied into group 918 for
		// 2026.
		sql("INSERT INTO izbGrupaPred (sifIzbGrupa, akGodina, sifPred, rbrIzvedba, maxBrojStud) VALUES (918, 2025, 91801, 1, 30), (919, 2026, 91802, 1, 20)");
		sql("INSERT INTO grupaZaNastPredGlava (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) VALUES (100, 91801, 1, 1, 2026, 1)");
		// Class group G1 gives GrupaZaNastPredListaFrame in listeILookupi a row to find for course
		// 91801.
		sql("INSERT INTO grupaZaNastPred (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznGrupa)"
				+ " VALUES (100, 91801, 1, 1, 2026, 1, 'P', 'G1')");
		// Person H1801 is the second nositelj written in predmetUAkademskojGodini and a lookup key
		// in listeILookupi.
		sql("INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, sifIzmjenaUstanova) VALUES ('H1801', 'Ana', 'Nastavnica', 100)");
		sql("INSERT INTO osobaUst (oznOsoba, sifUstanova, sifOrgJed, statOsobaUst, aktivna, sviPredmeti, sviMentori, sviPredmetiPds)"
				+ " VALUES ('H1801', 100, 100, 'Z', 'D', 'N', 'N', 'N')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	/**
	 * Deletes in child-before-parent order (elPredGrupaIzbGrupa before predGrupaIzbGrupa,
	 * izbGrupaPred before izbGrupa, nasProgPred before nasProgSmjer, izvodjac before pred). It
	 * also covers rows only the tests create, such as izvodjacStudija, opisPredAkGod and the
	 * predGrupaIzbGrupa rows.
	 */
	static void pocistiRetke() throws Exception {
		sql("DELETE FROM izvodjacStudija WHERE sifVU = 100 AND sifSmjer = 918");
		sql("DELETE FROM elPredGrupaIzbGrupa WHERE sifPred BETWEEN 91801 AND 91809");
		sql("DELETE FROM predGrupaIzbGrupa WHERE sifPred BETWEEN 91801 AND 91809");
		sql("DELETE FROM predGrupaIzbGrupaGlava WHERE sifVU = 100 AND akGodina = 2026");
		sql("DELETE FROM izbGrupaPred WHERE sifIzbGrupa IN (918, 919)");
		sql("DELETE FROM izbGrupaAkGodina WHERE sifIzbGrupa IN (918, 919)");
		sql("DELETE FROM izbGrupa WHERE sifIzbGrupa IN (918, 919)");
		sql("DELETE FROM nasProgPred WHERE sifNasProgSmjer = 9180");
		sql("DELETE FROM nasProgSmjer WHERE sifNasProgSmjer = 9180");
		// Every table in this list is cleared by the same sifPred range, so each of them needs a
		// sifPred column; the range also catches course 91809 used by predmetGrupeBezIzvedbe.
		for (String t : new String[] { "grupaZaNastPred", "grupaZaNastPredGlava", "izvodjac", "pocIzvPredAkGod", "kompIzvPredAkGod", "optKompIzvPred", "kompIzvPred", "izvPred",
				"opisPredAkGod", "literat", "predAkGod", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred BETWEEN 91801 AND 91809");
		sql("DELETE FROM osobaUst WHERE oznOsoba = 'H1801'");
		sql("DELETE FROM osoba WHERE oznOsoba = 'H1801'");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 918");
	}

	/**
	 * Returns the first form of the frame that is an instance of the given class. If none matches,
	 * it fails the test with an AssertionError naming the class instead of returning null.
	 */
	static ClassicForm forma(ClassicFormFrame okvir, Class<?> klasa) {
		for (Object f : okvir.getForms().getList())
			if (klasa.isInstance(f))
				return (ClassicForm) f;
		throw new AssertionError(klasa.getName());
	}

	/** Nakon testa: odustajanje od nedovršene radnje i zatvaranje otvorenih okvira. */
	@org.junit.jupiter.api.AfterEach
	void zatvoriOkvire() throws Exception {
		// Runs on the event dispatch thread and waits. Each form's unfinished action is cancelled
		// before its frame is closed, so a test that stops mid-edit leaves nothing open for the
		// next one.
		SwingUtilities.invokeAndWait(() -> {
			for (javax.swing.JInternalFrame f : app.getDesktop().getAllFrames())
				if (f instanceof ClassicFormFrame) {
					for (Object o : ((ClassicFormFrame) f).getForms().getList())
						((ClassicForm) o).cancel();
					((ClassicFormFrame) f).close();
				}
		});
	}

	/**
	 * Reads the row count on the event dispatch thread; the one-element array lets the lambda hand
	 * back a value, since it cannot assign a local variable.
	 */
	static int redaka(ClassicForm f) throws Exception {
		int[] n = new int[1];
		SwingUtilities.invokeAndWait(() -> n[0] = f.getRowCount());
		return n[0];
	}

	/** Izvođač studija s dohvaćenim elementom strukture studija 918. */
	static ClassicFormFrame izvodjaciStudija918() throws Exception {
		ClassicFormFrame okvir = otvori("izvodjacStudija", IzvodjacStudijaMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("izvodjacStudijaGlava");
		// Query mode with sifSmjer 918, then confirm, leaves the header on the single study row
		// from setup.
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifSmjer", "918");
		akcija(glava, ClassicForm.POTVRDI);
		return okvir;
	}

	@Test
	void izvodjacStudija() throws Exception {
		ClassicFormFrame okvir = izvodjaciStudija918();
		ClassicForm glava = okvir.getForm("izvodjacStudijaGlava");
		GridForm lista = (GridForm) okvir.getForm("izvodjacStudija2Lista");
		// The collected dialog texts serve as the failure message, so any error shown by the frame
		// explains a failed count.
		assertEquals(1, redaka(glava), "" + dijalozi);
		assertEquals("Doktorski studij H18", tekst(glava, "F.nazSmjer"));
		assertEquals(0, redaka(lista));

		// Only the org unit is typed; the WHERE in the next check uses sifVU 100 and sifSmjer 918,
		// showing the row took those keys from the header.
		akcija(lista, ClassicForm.UNESI);
		upisiCeliju(lista, 0, "F.sifOrgJed", "101");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("101", vrijednost("SELECT sifOrgJed FROM izvodjacStudija WHERE sifVU = 100 AND sifSmjer = 918"), "" + dijalozi);
		assertEquals("Zavod za matematiku", tekst(lista, "F.nazOrgJed"));
		// naziv izvođača je stupac nadređene tablice orgJed: lista ga ne mijenja, a bez upisanog
		// retka nema poruke o upisanim izmjenama
		akcija(lista, ClassicForm.IZMIJENI);
		javax.swing.JTable t = lista.getTablePanel();
		SwingUtilities.invokeAndWait(() -> assertFalse(t.isCellEditable(0, t.getColumn("Naziv izvođača").getModelIndex())));
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("Zavod za matematiku", vrijednost("SELECT nazOrgJed FROM orgJed WHERE sifOrgJed = 101"));
		assertTrue(oznaka(okvir, "Nema izmjena za upis."), "" + dijalozi);
		// Deleting the only row leaves izvodjacStudija without a row for 918, which the null
		// result proves.
		akcija(lista, ClassicForm.OBRISI);
		assertNull(vrijednost("SELECT sifOrgJed FROM izvodjacStudija WHERE sifVU = 100 AND sifSmjer = 918"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Izvođač studija: F8 u listi stavlja kursor u šifru izvođača, a ne u ključ koji redak preuzima
	 * od zaglavlja, pa se upisano sprema pod element strukture zaglavlja.
	 */
	@Test
	void noviRedakListePocinjeIzaKljucaZaglavlja() throws Exception {
		ClassicFormFrame okvir = izvodjaciStudija918();
		GridForm lista = (GridForm) okvir.getForm("izvodjacStudija2Lista");
		dijalozi.clear();
		// Keyboard-only path: focus the grid, F8 for a new row, type the digits, F10 to confirm.
		fokus(lista.getTablePanel());
		tipka(KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED);
		for (char z : "101".toCharArray())
			tipka(KeyEvent.VK_0 + z - '0', z);
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("101", vrijednost("SELECT sifOrgJed FROM izvodjacStudija WHERE sifVU = 100 AND sifSmjer = 918"), "" + dijalozi);
		// The row is deleted here because izvodjacStudija expects an empty list and test order is
		// not fixed.
		sql("DELETE FROM izvodjacStudija WHERE sifVU = 100 AND sifSmjer = 918");
	}

	/**
	 * Opis predmeta (slobodna forma): F8 stavlja kursor u jezik, a šifra predmeta i godina ostaju
	 * one zaglavlja.
	 */
	@Test
	void noviZapisSlobodneFormePocinjeIzaKljucaZaglavlja() throws Exception {
		ClassicFormFrame okvir = otvori("predAkGod", PredAkGodMLFrame.class.getName());
		ClassicForm glava = okvir.getForm("predAkGodGlava");
		ClassicForm opis = forma(okvir, isvu.app.standalone.gui.form.basic.OpisPredAkGodForm.class);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "91801");
		akcija(glava, ClassicForm.POTVRDI);
		dijalozi.clear();
		// Focus is placed on the description form's sifPred field before F8, so the check that the
		// typed "hr" lands in the language field is meaningful.
		fokus(opis.getFormField("F.sifPred").getValueComponent());
		tipka(KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED);
		tipka(KeyEvent.VK_H, 'h');
		tipka(KeyEvent.VK_R, 'r');
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		// The row is looked up under course 91801 and year 2026, the header's keys, so the typed
		// text did not overwrite them.
		assertEquals("hr", vrijednost("SELECT oznJezik FROM opisPredAkGod WHERE sifPred = 91801 AND akGodina = 2026"), "" + dijalozi);
	}

	/** Izvođač za element strukture studija koji ne postoji odbija se porukom o referencijalnom integritetu. */
	@Test
	void izvodjacNepostojecegStudija() throws Exception {
		ClassicFormFrame okvir = izvodjaciStudija918();
		GridForm lista = (GridForm) okvir.getForm("izvodjacStudija2Lista");
		akcija(lista, ClassicForm.UNESI);
		// The row's sifSmjer is overwritten with 11, a study element with no smjer row in this
		// test's data, so the insert must be refused.
		upisiCeliju(lista, 0, "F.sifSmjer", "11");
		upisiCeliju(lista, 0, "F.sifOrgJed", "101");
		dijalozi.clear();
		akcija(lista, ClassicForm.POTVRDI);
		assertTrue(dijalozi.toString().contains("Ne postoji zapis na koji se upisana vrijednost odnosi"), "" + dijalozi);
		assertNull(vrijednost("SELECT sifOrgJed FROM izvodjacStudija WHERE sifSmjer = 11"));
		// The refused insert stays pending, so it is cancelled before the frame closes.
		akcija(lista, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void predmetUAkademskojGodini() throws Exception {
		ClassicFormFrame okvir = otvori("predAkGod", PredAkGodMLFrame.class.getName());
		ClassicForm glava = okvir.getForm("predAkGodGlava");
		GridForm izvodjaci = (GridForm) forma(okvir, isvu.app.standalone.gui.form.nasprog.IzvodjacTempListaForm.class);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "91801");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);
		assertEquals(1, redaka(izvodjaci), "" + dijalozi);
		// The value is trimmed so blanks around the returned text do not affect the comparison.
		assertEquals("DJ001", izvodjaci.getString(izvodjaci.getFormField("F.oznOsoba"), 0).trim());

		// Kopiranje retka: drugi nositelj iste komponente, spremanje u izvodjac
		akcija(izvodjaci, ClassicForm.IZMIJENI);
		// Row 0 is selected first, so "Kopiranje retka" has a source row to copy.
		SwingUtilities.invokeAndWait(() -> izvodjaci.getTablePanel().changeSelection(0, 0, false, false));
		// The button is found by its text anywhere inside the frame's component tree.
		SwingUtilities.invokeAndWait(() -> gumb(okvir, "Kopiranje retka").doClick());
		assertEquals(2, redaka(izvodjaci));
		// Only person and nositelj number are changed in the copy at row 1; the other key fields
		// keep the copied values.
		upisiCeliju(izvodjaci, 1, "F.oznOsoba", "H1801");
		upisiCeliju(izvodjaci, 1, "F.rbrNositelj", "2");
		akcija(izvodjaci, ClassicForm.POTVRDI);
		// Matching year 2026, type P and element 1 together with H1801 shows those fields were
		// carried over from the copied DJ001 row.
		assertEquals("2", vrijednost("SELECT rbrNositelj FROM izvodjac WHERE sifPred = 91801 AND oznOsoba = 'H1801'"
				+ " AND akGodina = 2026 AND oznVrNast = 'P' AND rbrElUstNast = 1"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void grupeIzbornihPredmeta() throws Exception {
		ClassicFormFrame okvir = otvori("izbGrupa", IzbGrupaMDFrame.class.getName());
		ClassicForm glava = okvir.getDefaultForm();
		GridForm godine = (GridForm) forma(okvir, isvu.app.standalone.gui.form.nasprog.IzbGrupaAkGodinaListaForm.class);
		GridForm predmeti = (GridForm) forma(okvir, isvu.app.standalone.gui.form.nasprog.IzbGrupaPredOptListaForm.class);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifIzbGrupa", "918");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);
		assertEquals(1, redaka(godine), "" + dijalozi);
		assertEquals(1, redaka(predmeti), "" + dijalozi);
		assertEquals("Predmet H18", tekst(predmeti, "F.nazPred"));

		// nova godina grupe: izbGrupaPredAGIns preuzima predmete prethodne godine
		akcija(godine, ClassicForm.UNESI);
		// The new row's year goes into whatever row the insert selected, instead of assuming row
		// 0.
		upisiCeliju(godine, godine.getTablePanel().getSelectedRow(), "F.akGodina", "2026");
		akcija(godine, ClassicForm.POTVRDI);
		// Quota 30 is the 2025 value for 91801, so finding it under 2026 shows the course rows
		// were carried into the new year.
		assertEquals("30", vrijednost("SELECT maxBrojStud FROM izbGrupaPred WHERE sifIzbGrupa = 918 AND akGodina = 2026 AND sifPred = 91801"), "" + dijalozi);

		// Kopiranje predmeta: izvorni okvir, grupa 919 u 2026., Odabir predmeta
		SwingUtilities.invokeAndWait(() -> {
			// moveTo takes a 1-based row number, hence i + 1; the loop does not break, so the last
			// row showing 2026 is the one selected.
			for (int i = 0; i < godine.getRowCount(); i++)
				if (godine.getString(godine.getFormField("F.akGodina"), i).trim().equals("2026"))
					godine.moveTo(i + 1);
		});
		assertEquals("2026", tekst(godine, "F.akGodina"));
		assertTrue(((IzbGrupaMDFrame) okvir).isActionPermittedByFrame("Kopiranje predmeta"));
		SwingUtilities.invokeAndWait(() -> okvir.executeCustomAction("Kopiranje predmeta"));
		// The pause gives the custom action time to open the second frame, which is then taken as
		// the desktop's selected child.
		Thread.sleep(300);
		IzbGrupaMDFrame izvor = (IzbGrupaMDFrame) app.getSelectedChild();
		assertNotSame(okvir, izvor);
		ClassicForm izvorGlava = izvor.getDefaultForm();
		GridForm izvorGodine = (GridForm) forma(izvor, isvu.app.standalone.gui.form.nasprog.IzbGrupaAkGodinaListaForm.class);
		// Steps through the source header toward group 919, bounded by its row count, so the loop
		// ends even when 919 is never reached and the next assertion fails.
		for (int i = 0; i < redaka(izvorGlava) && !tekst(izvorGlava, "F.sifIzbGrupa").equals("919"); i++)
			SwingUtilities.invokeAndWait(izvorGlava::moveToNext);
		assertEquals("919", tekst(izvorGlava, "F.sifIzbGrupa"));
		assertEquals("2026", tekst(izvorGodine, "F.akGodina"));
		assertTrue(izvor.isActionPermittedByFrame("Odabir predmeta"));
		SwingUtilities.invokeAndWait(() -> izvor.executeCustomAction("Odabir predmeta"));
		// Course 91802 with quota 20 is group 919's 2026 row, now found under group 918, so the
		// chosen course was copied into the first frame's group and year.
		assertEquals("20", vrijednost("SELECT maxBrojStud FROM izbGrupaPred WHERE sifIzbGrupa = 918 AND akGodina = 2026 AND sifPred = 91802"), "" + dijalozi);
		// osvježena lista godina ostaje na istom retku (u novom redoslijedu ne nužno 2026.), a lista
		// predmeta prikazuje predmete godine koja je prikazana: predmeti 2026. su na njezinu retku
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < godine.getRowCount(); i++)
				if (godine.getString(godine.getFormField("F.akGodina"), i).trim().equals("2026"))
					godine.moveTo(i + 1);
		});
		// After reselecting 2026 the list holds both 91801 and the copied 91802.
		assertEquals(2, redaka(predmeti));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Predmet u grupi bez izvedbe predmeta odbija se porukom o referencijalnom integritetu i ne upisuje se. */
	@Test
	void predmetGrupeBezIzvedbe() throws Exception {
		ClassicFormFrame okvir = otvori("izbGrupa", IzbGrupaMDFrame.class.getName());
		ClassicForm glava = okvir.getDefaultForm();
		GridForm predmeti = (GridForm) forma(okvir, isvu.app.standalone.gui.form.nasprog.IzbGrupaPredOptListaForm.class);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifIzbGrupa", "918");
		akcija(glava, ClassicForm.POTVRDI);
		dijalozi.clear();
		akcija(predmeti, ClassicForm.UNESI);
		int r = predmeti.getTablePanel().getSelectedRow();
		// Course 91809 has no pred or izvPred row, so the new group course points at an execution
		// that does not exist.
		upisiCeliju(predmeti, r, "F.sifPred", "91809");
		upisiCeliju(predmeti, r, "F.rbrIzvedba", "1");
		akcija(predmeti, ClassicForm.POTVRDI);
		assertTrue(dijalozi.toString().contains("(referencijalni integritet)"), "" + dijalozi);
		assertNull(vrijednost("SELECT sifPred FROM izbGrupaPred WHERE sifPred = 91809"));
	}

	@Test
	void kvotaZaViseIzbornihGrupa() throws Exception {
		// The header row is inserted directly because the frame is only queried for it; start
		// element 1 becomes part of the keys checked below.
		sql("INSERT INTO predGrupaIzbGrupaGlava (sifVU, akGodina, pocRbrElUstNast) VALUES (100, 2026, 1)");
		ClassicFormFrame okvir = otvori("predGrupaIzbGrupa", PredGrupaIzbGrupaMDFrame.class.getName());
		ClassicForm glava = okvir.getDefaultForm();
		GridForm predmeti = (GridForm) forma(okvir, isvu.app.standalone.gui.form.nasprog.PredGrupaIzbGrupaListaForm.class);
		GridForm grupe = (GridForm) forma(okvir, isvu.app.standalone.gui.form.basic.ElPredGrupaIzbGrupaListaForm.class);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.akGodina", "2026");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);
		assertEquals("100", tekst(glava, "F.sifVU"));

		akcija(predmeti, ClassicForm.UNESI);
		int r = predmeti.getTablePanel().getSelectedRow();
		upisiCeliju(predmeti, r, "F.rbr", "1");
		upisiCeliju(predmeti, r, "F.sifPred", "91801");
		upisiCeliju(predmeti, r, "F.rbrIzvedba", "1");
		upisiCeliju(predmeti, r, "F.maxBrojStud", "40");
		akcija(predmeti, ClassicForm.POTVRDI);
		// Quota 40 is found under course 91801, year 2026 and start 1, the last two taken from the
		// queried header.
		assertEquals("40", vrijednost("SELECT maxBrojStud FROM predGrupaIzbGrupa WHERE sifPred = 91801 AND akGodina = 2026 AND pocRbrElUstNast = 1"), "" + dijalozi);

		akcija(grupe, ClassicForm.UNESI);
		upisiCeliju(grupe, grupe.getTablePanel().getSelectedRow(), "F.sifIzbGrupa", "918");
		akcija(grupe, ClassicForm.POTVRDI);
		// The group link is stored under the same course, year and rbr 1 as the course row entered
		// above.
		assertEquals("918", vrijednost("SELECT sifIzbGrupa FROM elPredGrupaIzbGrupa WHERE sifPred = 91801 AND akGodina = 2026 AND rbr = 1"), "" + dijalozi);
		assertEquals("Izborna grupa H18", tekst(grupe, "F.nazIzbGrupa"));
	}

	/** Liste i lookupi okvira izbornika: svaka dohvaća vlastite retke. */
	@Test
	void listeILookupi() throws Exception {
		// A second header for 2026 with start 2; the last lookup below counts headers from the
		// table, so it holds whether or not kvotaZaViseIzbornihGrupa already ran.
		sql("INSERT INTO predGrupaIzbGrupaGlava (sifVU, akGodina, pocRbrElUstNast) VALUES (100, 2026, 2)");
		// Each entry is a frame class, a query field, its value and SQL giving the expected row
		// count; "SELECT 1" stands where exactly one row is expected.
		for (String[] l : new String[][] {
				{ IzvodjacStudijaGlavaListaFrame.class.getName(), "F.sifSmjer", "918", "SELECT COUNT(*) FROM smjer WHERE sifSmjer = 918" },
				{ "isvu.app.standalone.gui.frame.basic.SmjerFrame", "F.sifSmjer", "918", "SELECT COUNT(*) FROM smjer WHERE sifSmjer = 918" },
				{ "isvu.app.standalone.gui.frame.basic.UserVUListaFrame", "F.sifOrgJed", "100", "SELECT COUNT(*) FROM userVU WHERE sifOrgJed = 100 AND login_name = isvu_user()" },
				{ "isvu.app.standalone.gui.frame.basic.IzbGrupaListaFrame", "F.sifIzbGrupa", "918", "SELECT 1" },
				{ "isvu.app.standalone.gui.frame.basic.PocIzvPredAkGodListaFrame", "F.sifPred", "91801", "SELECT 1" },
				{ PredLookupFrame.class.getName(), "F.sifPred", "91801", "SELECT COUNT(*) FROM pred WHERE sifPred = 91801" },
				{ "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubListaFrame", "F.oznOsoba", "H1801", "SELECT 1" },
				{ "isvu.app.standalone.gui.frame.basic.AllOsobaUstPubFrame", "F.oznOsoba", "H1801", "SELECT 1" },
				{ "isvu.app.standalone.gui.frame.basic.GrupaZaNastPredListaFrame", "F.sifPred", "91801", "SELECT COUNT(*) FROM grupaZaNastPred WHERE sifPred = 91801" },
				{ IzvPredLookupFrame.class.getName(), "F.sifPred", "91801", "SELECT COUNT(*) FROM izvPred WHERE sifPred = 91801" },
				{ PredGrupaIzbGrupaGlavaListaFrame.class.getName(), "F.akGodina", "2026", "SELECT COUNT(*) FROM predGrupaIzbGrupaGlava WHERE akGodina = 2026" } }) {
			// The frame class name is passed both as the frame's name and as the class to open.
			ClassicFormFrame okvir = otvori(l[0], l[0]);
			ClassicForm forma = okvir.getDefaultForm();
			// The first DOHVATI enters query mode; after the condition is typed, the second one
			// runs the query whose row count is then compared.
			akcija(forma, ClassicForm.DOHVATI);
			upisi(forma, l[1], l[2]);
			akcija(forma, ClassicForm.DOHVATI);
			assertEquals(Integer.parseInt(vrijednost(l[3])), redaka(forma), l[0] + dijalozi);
			SwingUtilities.invokeAndWait(okvir::close);
		}
	}

	/** Zaključavanje: s pogreškom (izvještaj), bez nje, otključavanje, administratorski mod. */
	@Test
	void zakljucavanjeNastavnogPrograma() throws Exception {
		// Programme 9180 is inserted unlocked and without courses, which makes the first lock
		// attempt fail.
		sql("INSERT INTO nasProgSmjer (sifNasProgSmjer, sifVU, sifSmjer, akGodina, rbrElUstNastUpis, zakljucan) VALUES (9180, 100, 918, 2026, 1, 'N')");
		ClassicFormFrame okvir = otvori("zakljucanNP", ZakljucanNPFrame.class.getName());
		ClassicForm glava = okvir.getDefaultForm();
		GridForm lista = (GridForm) okvir.getForm("nasProgSmjerLista");
		akcija(glava, ClassicForm.DOHVATI);
		// Query mode already offers 2026 in the year field, so the confirm below runs without any
		// typing.
		assertEquals("2026", tekst(glava, "F.akGodina"));
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);
		assertEquals("N", tekst(glava, "F.zakljucan"));
		assertEquals(1, redaka(lista));

		// nastavni program bez predmeta: chkZakNPVUAG vraća pogrešku, izvještaj, ostaje otključan
		zakljucaj(glava, "D");
		// The failed check leaves the flag at N in the table and opens the error list dialog.
		assertEquals("N", vrijednost("SELECT zakljucan FROM nasProgSmjer WHERE sifNasProgSmjer = 9180"));
		javax.swing.JDialog izvjestaj = pregled();
		assertNotNull(izvjestaj);
		SwingUtilities.invokeAndWait(izvjestaj::dispose);

		// With one course in the programme the lock goes through; zakljucanNPIzbGr for group 918
		// and 2026 then also gives D.
		sql("INSERT INTO nasProgPred (sifNasProgSmjer, sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (9180, 91801, 1, 1)");
		zakljucaj(glava, "D");
		assertEquals("D", vrijednost("SELECT zakljucan FROM nasProgSmjer WHERE sifNasProgSmjer = 9180"), "" + dijalozi);
		assertEquals("D", vrijednost("SELECT zakljucanNPIzbGr(918, 2026)"));
		zakljucaj(glava, "N");
		assertEquals("N", vrijednost("SELECT zakljucan FROM nasProgSmjer WHERE sifNasProgSmjer = 9180"), "" + dijalozi);

		// administratorski mod: zaključavanje bez provjere (uz potvrdu)
		sql("DELETE FROM nasProgPred WHERE sifNasProgSmjer = 9180");
		dijalozi.clear();
		// Runs the frame's custom action named by Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN;
		// afterwards the lock succeeds without courses, the first dialog mentions administrator
		// mode and no error list opens.
		SwingUtilities.invokeAndWait(() -> okvir.executeCustomAction(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN));
		zakljucaj(glava, "D");
		assertEquals("D", vrijednost("SELECT zakljucan FROM nasProgSmjer WHERE sifNasProgSmjer = 9180"), "" + dijalozi);
		assertTrue(dijalozi.get(0).contains("administratorskom modu"), "" + dijalozi);
		assertNull(pregled());
	}

	/**
	 * Slovo i godina izvan raspona u upitu: poruka imenuje polje i vrijednost, forma ostaje u upitu s
	 * upisanim uvjetom, a ispravljeni upit se izvodi.
	 */
	@Test
	void neispravanUvjetUpita() throws Exception {
		ClassicFormFrame okvir = otvori("zakljucanNP", ZakljucanNPFrame.class.getName());
		ClassicForm glava = okvir.getDefaultForm();
		akcija(glava, ClassicForm.DOHVATI);
		// Two invalid inputs (a letter, a five-digit year) and then a valid year; 2026 comes last,
		// so the query finally runs and the form leaves query mode.
		for (String v : new String[] { "x", "99999", "2026" }) {
			dijalozi.clear();
			upisi(glava, "F.akGodina", v);
			akcija(glava, ClassicForm.POTVRDI);
			// The pause lets any message dialog be recorded before the checks.
			Thread.sleep(300);
			if (v.equals("2026"))
				assertEquals(0, dijalozi.size(), "" + dijalozi);
			else {
				assertTrue(dijalozi.get(0).startsWith("Neispravna vrijednost u polju 'Akademska godina': ") && dijalozi.get(0).contains(v), "" + dijalozi);
				assertEquals(hr.fer.zpm.app.standalone.gui.form.Fsa.UPIT, glava.getFsa().getState());
				// The rejected text stays in the field, so the user can correct it in place.
				assertEquals(v, ((javax.swing.JTextField) glava.getFormField("F.akGodina").getValueComponent()).getText());
			}
		}
		assertNotEquals(hr.fer.zpm.app.standalone.gui.form.Fsa.UPIT, glava.getFsa().getState());
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Izmjena oznake Zaključan (D/N) i potvrda. */
	static void zakljucaj(ClassicForm glava, String oznaka) throws Exception {
		// Picks the combo item starting with "Da" for D and "Ne" for anything else, then confirms.
		akcija(glava, ClassicForm.IZMIJENI);
		javax.swing.JComboBox<?> k = (javax.swing.JComboBox<?>) glava.getFormField("F.zakljucan").getValueComponent();
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < k.getItemCount(); i++)
				if (String.valueOf(k.getItemAt(i)).startsWith(oznaka.equals("D") ? "Da" : "Ne"))
					k.setSelectedIndex(i);
		});
		akcija(glava, ClassicForm.POTVRDI);
		// After the pause, a form still not in a stable state (for example after a refused lock)
		// is cancelled, so the next action starts from a stable state.
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> {
			if (!glava.getFsa().isStableState())
				glava.cancel();
		});
	}

	/** Otvoreni pregled izvještaja o pogreškama nastavnog programa (ili null). */
	static javax.swing.JDialog pregled() {
		// Scans every window for a showing dialog whose title contains "Popis pogrešaka";
		// String.valueOf turns a null title into "null" instead of throwing.
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w.isShowing() && w instanceof javax.swing.JDialog && String.valueOf(((javax.swing.JDialog) w).getTitle()).contains("Popis pogrešaka"))
				return (javax.swing.JDialog) w;
		return null;
	}

	/**
	 * Depth-first search through nested containers; returns the first button whose text equals the
	 * given text exactly, or null when there is none.
	 */
	static javax.swing.AbstractButton gumb(java.awt.Container c, String tekst) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof javax.swing.AbstractButton && tekst.equals(((javax.swing.AbstractButton) k).getText()))
				return (javax.swing.AbstractButton) k;
			if (k instanceof java.awt.Container) {
				javax.swing.AbstractButton b = gumb((java.awt.Container) k, tekst);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
