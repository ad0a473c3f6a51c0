/*
 * Exercises the screen for teaching groups of a course component in a semester. It covers a head
 * rejected for a semester in which the component is not taught, a head completed through a lookup,
 * and a group row. It also covers copying groups to a second course, and a second-semester head
 * stored next to an existing first-semester one. Static setup seeds courses 9001 and 9002, taught
 * only in semester 1 of one year, and 9003, taught in both semesters of another year with its
 * semester-1 head already present. Each test opens and closes its own frame; cleanup removes
 * everything keyed by the three course codes.
 */
package isvu.app.standalone.gui.frame.nasprog;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Nastavne grupe za predmet u semestru: unos glave (provjera kompPredUAkGodISem
 * odbija komponentu koja se u semestru ne predaje) i grupe, te kopiranje grupa na drugi predmet
 * (KIPAkGodCopyListaFrame, kopirajGrupaZaNastPred, s nadređenom vrstom nastave, jezikom i nazivom
 * semestra) nakon kojeg okvir prikazuje kopiranu glavu; glava istog predmeta i godine za drugi
 * semestar upisuje se uz postojeću.
 */
class GrupaZaNastPredMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		// Cleans first, so rows from an interrupted run do not clash with the inserts.
		pocistiRetke();
		// Courses 9001 and 9002 get the same chain: course, execution 1, component 1 with teaching
		// type P, a year row, and the component taught only in semester 1.
		for (int p = 9001; p <= 9002; p++) {
			sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (" + p
					+ ", 100, 100, 'D', 'D', 'Predmet H19 " + p + "', 'H19" + p + "')");
			sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast) VALUES (" + p + ", 1, 'S')");
			sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (" + p + ", 1, 1)");
			sql("INSERT INTO optKompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred, oznVrNast) VALUES (" + p + ", 1, 1, 'P')");
			sql("INSERT INTO predAkGod (sifPred, akGodina, deaktivacijaOslob) VALUES (" + p + ", 2031, 'N')");
			sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, kompIzvPredUNP) VALUES (" + p + ", 1, 1, 2031, 1, 'D')");
		}
		// predmet 9003 predaje se 2032. u oba semestra; glava za 1. semestar već postoji
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9003, 100, 100, 'D', 'D', 'Predmet H47 9003', 'H479003')");
		sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast) VALUES (9003, 1, 'S')");
		sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (9003, 1, 1)");
		sql("INSERT INTO predAkGod (sifPred, akGodina, deaktivacijaOslob) VALUES (9003, 2032, 'N')");
		// Marks 9003's component as taught in semesters 1 and 2, which the second test needs.
		for (int s = 1; s <= 2; s++)
			sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, kompIzvPredUNP) VALUES (9003, 1, 1, 2032, " + s + ", 'D')");
		sql("INSERT INTO grupaZaNastPredGlava (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) VALUES (100, 9003, 1, 1, 2032, 1)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Child tables come before the tables they reference, the reverse of the insert order.
		for (String t : new String[] { "grupaZaNastPred", "grupaZaNastPredGlava", "kompIzvPredAkGod", "predAkGod", "optKompIzvPred", "kompIzvPred", "izvPred", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred IN (9001, 9002, 9003)");
	}

	@Test
	void unosGrupeIKopiranje() throws Exception {
		ClassicFormFrame okvir = otvori("grupaZaNastPred", GrupaZaNastPredMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("grupaZaNastPredGlava");
		GridForm grupe = (GridForm) okvir.getForm("grupaZaNastPred2Lista");
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.sifPred", "9001");
		upisi(glava, "F.rbrIzvedba", "1");
		upisi(glava, "F.rbrKompIzvPred", "1");
		upisi(glava, "F.akGodina", "2031");
		// Semester 2 has no kompIzvPredAkGod row for 9001, so the save must store no head.
		upisi(glava, "F.rbrElUstNast", "2");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(null, vrijednost("SELECT sifPred FROM grupaZaNastPredGlava WHERE sifPred = 9001"), "semestar 2 se ne predaje");
		// odabir komponente predmeta u akademskoj godini ustanove i godine glave
		upisi(glava, "F.rbrElUstNast", "");
		// Filled inside the EDT task and read after invokeAndWait returns; the opened lookup is
		// then the desktop's selected child.
		ClassicFormFrame[] izbor = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey(ClassicFormFrame.LOOKUP_GRID);
			} catch (java.sql.SQLException e) {
				// Runnable cannot throw the checked SQLException, so it is rethrown unchecked to
				// fail the test.
				throw new RuntimeException(e);
			}
			izbor[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		GridForm komponente = (GridForm) izbor[0].getDefaultForm();
		assertEquals(2, komponente.getRowCount(), izbor[0].getClass().getName());
		// Accepting the first offered row fills the semester with 1 and keeps course 9001.
		SwingUtilities.invokeAndWait(() -> komponente.getTablePanel().setRowSelectionInterval(0, 0));
		SwingUtilities.invokeAndWait(izbor[0]::acceptLookup);
		assertEquals("1", tekst(glava, "F.rbrElUstNast"));
		assertEquals("9001", tekst(glava, "F.sifPred"));
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals("100", vrijednost("SELECT sifVU FROM grupaZaNastPredGlava WHERE sifPred = 9001 AND akGodina = 2031 AND rbrElUstNast = 1"));

		// Polls up to 50 times, 20 ms apart (about one second), until the group grid leaves its
		// stable state after the head is saved.
		for (int i = 0; i < 50 && grupe.getFsa().isStableState(); i++)
			Thread.sleep(20);
		// No UNESI is issued; row 0 is the entry row the group grid opened by itself.
		upisiCeliju(grupe, 0, "F.oznVrNast", "P");
		upisiCeliju(grupe, 0, "F.oznGrupa", "G1");
		akcija(grupe, ClassicForm.POTVRDI);
		assertEquals("G1", vrijednost("SELECT oznGrupa FROM grupaZaNastPred WHERE sifPred = 9001 AND oznVrNast = 'P'"), String.valueOf(dijalozi));

		// Set in SQL so that the copy can be checked to carry the parent teaching type and the
		// language.
		sql("UPDATE grupaZaNastPred SET oznVrNastNad = 'P', oznJezik = 'hr' WHERE sifPred = 9001");
		SwingUtilities.invokeAndWait(() -> assertTrue(okvir.isActionPermitted("Kopiranje grupa")));
		SwingUtilities.invokeAndWait(() -> okvir.executeCustomAction("Kopiranje grupa"));
		ClassicFormFrame kopija = (ClassicFormFrame) app.getSelectedChild();
		GridForm lista = (GridForm) kopija.getDefaultForm();
		int redak = -1;
		// Scans every cell for 9002, either plain or as 'sifPred=9002'; when several rows match,
		// the last one is kept.
		for (int i = 0; i < lista.getRowCount(); i++)
			for (int c = 0; c < lista.getTablePanel().getColumnCount(); c++)
				if (String.valueOf(lista.getTablePanel().getValueAt(i, c)).trim().matches("(sifPred=)?9002"))
					redak = i;
		assertTrue(redak >= 0, "predmet 9002 u listi za kopiranje");
		int r = redak;
		SwingUtilities.invokeAndWait(() -> lista.getTablePanel().setRowSelectionInterval(r, r));
		SwingUtilities.invokeAndWait(() -> kopija.executeCustomAction(KIPAkGodCopyListaFrame.KOPIRAJ));
		// trim strips any padding from the code columns, and concat_ws joins the three values with
		// single spaces, giving 'G1 P hr'.
		assertEquals("G1 P hr", vrijednost("SELECT concat_ws(' ', trim(oznGrupa), trim(oznVrNastNad), oznJezik) FROM grupaZaNastPred"
				+ " WHERE sifPred = 9002 AND akGodina = 2031 AND rbrElUstNast = 1 AND oznVrNast = 'P'"));
		assertEquals("1. semestar", vrijednost("SELECT opisRbrSemestar FROM grupaZaNastPredGlava WHERE sifPred = 9002"));
		// After the copy, the frame shows a single head: the copied one for 9002.
		assertEquals(1, glava.getRowCount());
		assertEquals("9002", tekst(glava, "F.sifPred"));
		SwingUtilities.invokeAndWait(kopija::close);
		ClassicFormFrame[] lista2 = { otvoriListu(okvir) };
		// The list opened from the frame must show as many heads as the table holds.
		assertEquals(vrijednost("SELECT COUNT(*) FROM grupaZaNastPredGlava"), String.valueOf(lista2[0].getDefaultForm().getRowCount()));
		SwingUtilities.invokeAndWait(lista2[0]::close);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void glavaZaDrugiSemestarIstogPredmetaIGodine() throws Exception {
		ClassicFormFrame okvir = otvori("grupaZaNastPred", GrupaZaNastPredMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("grupaZaNastPredGlava");
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.sifPred", "9003");
		upisi(glava, "F.rbrIzvedba", "1");
		upisi(glava, "F.rbrKompIzvPred", "1");
		upisi(glava, "F.akGodina", "2032");
		upisi(glava, "F.rbrElUstNast", "2");
		// Cleared so that the failure message lists only the dialogs from this save.
		dijalozi.clear();
		akcija(glava, ClassicForm.POTVRDI);
		// string_agg in semester order gives '1 2' only when the new head is stored next to the
		// seeded one.
		assertEquals("1 2", vrijednost("SELECT string_agg(rbrElUstNast::text, ' ' ORDER BY rbrElUstNast) FROM grupaZaNastPredGlava"
				+ " WHERE sifPred = 9003 AND akGodina = 2032"), String.valueOf(dijalozi));
		// nakon spremanja glave lista grupa je u unosu
		GridForm grupe = (GridForm) okvir.getForm("grupaZaNastPred2Lista");
		for (int i = 0; i < 50 && grupe.getFsa().isStableState(); i++)
			Thread.sleep(20);
		// Drops the pending group row before the frame is closed.
		akcija(grupe, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
