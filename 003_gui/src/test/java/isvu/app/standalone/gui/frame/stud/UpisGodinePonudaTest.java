/*
 * Checks values that the enrolment-sheet form proposes under the pds model. The fixtures are one
 * seeded student, programme 9351 and course 9351, whose only component is taught in element 2 of
 * the current academic year. Setup switches the wrappers to pds and reads the active academic year
 * from the database, so every fixture follows whatever getAktAkGodina returns. Each test inserts
 * its own studStudijVU and upisGodine rows, opens UpisGodineMDFrame and drives it with akcija and
 * upisi. Nothing is cleared between the tests; their rows differ in paralelniStudij, '1' against
 * '2', and all of them are removed in teardown.
 */
package isvu.app.standalone.gui.frame.stud;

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
 * Upis godine › Upis godine (model pds), ponude: semestar slušanja upisanog predmeta
 * (ponudiUpPred, ponudiRbrElUstNastSlusa) i element studija prvog upisnog lista (ponudiSmjer).
 */
class UpisGodinePonudaTest {

	static final String JMBAG = "0022000095";
	/**
	 * Set once in setup and reused in inserts and expected values, so the tests do not depend on
	 * the calendar year.
	 */
	static int akGodina;

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		UpisGodineListeTest.model("pds");
		akGodina = Integer.parseInt(vrijednost("SELECT getAktAkGodina()"));
		// Shared helper creating the student; teardown removes what it leaves in studVUPDS,
		// studVU, studPDS and stud.
		UpisGodineListeTest.studentPDS(JMBAG, "Iva", "Ponudić");
		// Level 4 in sifRazStudij matches the studStudijVUPPU row of the parallel-study test, and
		// element type 'S' matches izvPred and the sheet's element rows.
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, oznElUstNast, sifRazStudij, akGodinaOd, nacinIzvedbe, modelStudij)"
				+ " VALUES (100, 9351, 'Doktorski studij P59', 'DSP59', 'S', 4, 2000, 'R', '1')");
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred)"
				+ " VALUES (9351, 100, 100, 'D', 'D', 'Predmet 9351', 'P9351')");
		sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast) VALUES (9351, 1, 'S')");
		sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (9351, 1, 1)");
		// The course component is taught only in element 2 of akGodina; the first test relies on
		// this to reach slot 4.
		sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) VALUES (9351, 1, 1, " + akGodina + ", 2)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		// The subquery reads upisGodine, so every table keyed by sifUpGod must be emptied before
		// upisGodine itself is deleted.
		String upisi = "(SELECT sifUpGod FROM upisGodine WHERE JMBAG = '" + JMBAG + "')";
		for (String t : new String[] { "upPred", "upGodSmjer", "upisGodineRbrElUstNastPDS" })
			sql("DELETE FROM " + t + " WHERE sifUpGod IN " + upisi);
		for (String t : new String[] { "upisGodine", "studStudijVU", "studStudijVUPPU" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
		// rezultatRazred row inserted by the parallel-study test.
		sql("DELETE FROM rezultatRazred WHERE sifVU = 100 AND rbrPrijava = 959");
		for (String t : new String[] { "kompIzvPredAkGod", "kompIzvPred", "izvPred", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9351");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 9351");
		for (String t : new String[] { "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
		// Restores the default model so later test classes in the same run see the usual wrappers.
		UpisGodineListeTest.model("studentska");
		zaustavi();
	}

	/**
	 * Student druge godine upisuje predmet koji se u akademskoj godini predaje u 2. semestru:
	 * ponuđen je i upisan 4. semestar studija, bez upozorenja da se predmet ne predaje.
	 */
	@Test
	void semestarPredmetaDrugeGodine() throws Exception {
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG + "', 100, '1', '2031-09-30', 'D', '01')");
		// A second-year sheet (nastGodina 2) on the main study, paralelniStudij '1'.
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina, sifTemeljFin, datUpis, obavioSve, sifIndUpis)"
				+ " VALUES (100, '" + JMBAG + "', '1', " + akGodina + ", 2, 2, '2026-10-01', 'N', 1)");
		// sifUpGod is generated by the database, so it is read back before child rows can refer to
		// it.
		int sif = Integer.parseInt(vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG));
		sql("INSERT INTO upGodSmjer (sifUpGod, sifVU, sifSmjer) VALUES (" + sif + ", 100, 9351)");
		// Sheet elements 3 and 4 map to study elements 1 and 2. The course is taught in study
		// element 2, so the form should offer sheet element 4.
		sql("INSERT INTO upisGodineRbrElUstNastPDS (sifUpGod, rbrElUstNastUpis, rbrElUstNast, oznElUstNast) VALUES (" + sif + ", 3, 1, 'S'), (" + sif + ", 4, 2, 'S')");
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		// The third form of the frame is the grid of enrolled courses.
		GridForm predmeti = (GridForm) okvir.getFormList().get(2);
		dijalozi.clear();
		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG);
		// nastGodina narrows the query to this sheet.
		upisi(upis, "F.nastGodina", "2");
		akcija(upis, ClassicForm.DOHVATI);
		akcija(predmeti, ClassicForm.UNESI);
		// Typing sifPred into the new row is what triggers the form's semester offer for that
		// course.
		upisiCeliju(predmeti, predmeti.getSelectedRow(), "F.sifPred", "9351");
		// Trace of the offer: taught in study element 2, the study element 2 row maps to sheet
		// element 4, so the field shows "4".
		assertEquals("4", tekst(predmeti, "F.rbrElUstNastSlusa"));
		akcija(predmeti, ClassicForm.POTVRDI);
		assertEquals("4", vrijednost("SELECT rbrElUstNastSlusa FROM upPred WHERE sifUpGod = ? AND sifPred = 9351", sif), String.valueOf(dijalozi));
		// No dialog may say the course is not taught.
		assertTrue(!dijalozi.toString().contains("NE PREDAJE"), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Prvi upisni list paralelnog studija na čijoj razini student već ima studij: prazna lista
	 * elemenata studija u unosu nudi smjer razredbenog postupka tog studija i pita treba li novi
	 * studentov studij; odgovor Ne povezuje studij sa studentovim studijem te razine.
	 */
	@Test
	void paralelniStudijNaPostojecojRazini() throws Exception {
		// Admission result that the parallel study's studStudijVU row points to through its four
		// Razred columns.
		sql("INSERT INTO rezultatRazred (sifVU, akGodina, sifSmjer, rbrPrijava, rbrRok) VALUES (100, " + akGodina + ", 9351, 959, 1)");
		// An existing study at level 4 with ordinal 1. Answering No links the new study to this
		// one, which the "4 1" check below expects.
		sql("INSERT INTO studStudijVUPPU (JMBAG, sifVU, sifRazStudij, rbrStudijPPU, datUpisStudijPPU) VALUES ('" + JMBAG + "', 100, 4, 1, '2024-10-01')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks, akGodinaRazred, rbrRokRazred, sifSmjerRazred, rbrPrijavaRazred)"
				+ " VALUES ('" + JMBAG + "', 100, '2', '2031-09-30', 'N', '01', " + akGodina + ", 1, 9351, 959)");
		// First-year sheet of parallel study '2' with no upGodSmjer row, so the element-of-study
		// list starts empty.
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina, sifTemeljFin, datUpis, obavioSve, sifIndUpis)"
				+ " VALUES (100, '" + JMBAG + "', '2', " + akGodina + ", 1, 2, '2026-10-01', 'N', 1)");
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		GridForm smjerovi = (GridForm) okvir.getForm("upGodSmjerLista");
		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.nastGodina", "1");
		akcija(upis, ClassicForm.DOHVATI);
		dijalozi.clear();
		// neZa picks the question to answer No. It is reset in finally so dialogs in later steps
		// are not refused.
		neZa = "napraviti novi studentov studij";
		try {
			akcija(smjerovi, ClassicForm.UNESI);
		} finally {
			neZa = null;
		}
		// Offered from the admission result row's sifSmjerRazred.
		assertEquals("9351", tekst(smjerovi, "F.sifSmjer"));
		assertTrue(dijalozi.toString().contains("s rednim brojem 1."), String.valueOf(dijalozi));
		// sifRazStudij and rbrStudijPPU of the existing level-4 study end up on studStudijVU of
		// parallel study '2'.
		assertEquals("4 1", vrijednost("SELECT sifRazStudij || ' ' || rbrStudijPPU FROM studStudijVU WHERE JMBAG = ? AND paralelniStudij = '2'", JMBAG), String.valueOf(dijalozi));
		// nakon odgovora fokus je u retku liste u unosu, pa F10 odmah sprema redak
		java.awt.Component fokus = fokusNakonDijaloga();
		// The list must still be editing, with focus in its cell editor, so the keystroke below
		// reaches the form.
		assertTrue(smjerovi.getTablePanel().isEditing() && fokus == smjerovi.getTablePanel().getEditorComponent(), String.valueOf(fokus));
		assertTrue(okvir.getToolbarButton(ClassicFormFrame.POTVRDI).isEnabled());
		// Saves through a real F10 key event, not akcija, to check that the key works right after
		// the dialog.
		tipka(java.awt.event.KeyEvent.VK_F10, java.awt.event.KeyEvent.CHAR_UNDEFINED);
		// Filtering on paralelniStudij '2' keeps out the first test's sheet if it ran earlier.
		assertEquals("9351", vrijednost("SELECT g.sifSmjer FROM upGodSmjer g, upisGodine u WHERE g.sifUpGod = u.sifUpGod AND u.JMBAG = ? AND u.paralelniStudij = '2'", JMBAG), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
