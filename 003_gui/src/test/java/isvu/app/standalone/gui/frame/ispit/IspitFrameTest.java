/*
 * Checks the read-only exam review frame. Setup makes institution 100 current and creates a
 * course, an exam term, a student and one graded exam under fixed keys. The test finds that exam
 * through the student lookup and a query, reads the joined names, and verifies that insert and
 * change are not permitted. It then uses the exam list frame, whose delete leaves the row in place
 * and whose accept loads the record into the main form. pocistiRetke deletes the exam-side tables
 * by course code and the student tables by JMBAG.
 */
package isvu.app.standalone.gui.frame.ispit;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.StudVUListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Ispit › Pregled ispita: student iz liste studenata (lookup) i upit dohvaćaju ispit s predmetom,
 * rokom i ocjenama; ispiti se ne unose; lista ispita (u kojoj se ispiti ne brišu) postavlja tekući
 * zapis.
 */
class IspitFrameTest {

	private static final String JMBAG = "9924000004";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		// The current institution is set before any frame opens, and the form shows it as F.sifVU
		// = 100 as soon as it enters query mode.
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9244, 100, 100, 'D', 'D', 'Predmet H24', 'PH24')");
		sql("INSERT INTO rokGlava (sifPred) VALUES (9244)");
		sql("INSERT INTO rok (sifPred, datumRok, oznVrstaRok, oznPismeni, vrijemePrijavaDo, vrijemeOdjavaDo, oznZakljuc, objavRezultatPismeni)"
				+ " VALUES (9244, '2031-06-20', 'R', 'N', '2031-06-15 23:59', '2031-06-17 23:59', 'N', 'N')");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Ivo', 'Ispitić H24')");
		sql("INSERT INTO studVU (sifVU, JMBAG) VALUES (100, '" + JMBAG + "')");
		sql("INSERT INTO ispit (JMBAG, sifPred, datumRok, oznVrstaRok, sifVU, ispitVazi, rbrIzlaz, oznDjelUsmeni, sifOcjenaUsmeni, datumIspit)"
				+ " VALUES ('" + JMBAG + "', 9244, '2031-06-20', 'R', 100, 'D', 2, 'DJ001', 4, '2031-06-21')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Tables are emptied in the listed order, from ispit to pred, so rows tied to the course
		// go before the course row.
		for (String t : new String[] { "ispit", "rok", "rokGlava", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9244");
		for (String t : new String[] { "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
	}

	@Test
	void pregledIspita() throws Exception {
		ClassicFormFrame okvir = otvori("tabIspit", IspitFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		assertFalse(forma.isActionPermitted(ClassicForm.UNESI));
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals("100", tekst(forma, "F.sifVU"));
		ClassicFormFrame studenti = lookup(okvir, forma, "F.JMBAG", "Lookup grid");
		assertEquals(StudVUListaFrame.class, studenti.getClass());
		ClassicForm s = studenti.getDefaultForm();
		// DOHVATI is issued only if the lookup is not already in query mode, so the JMBAG goes
		// into the query row.
		if (s.getFsa().getState() != Fsa.UPIT)
			akcija(s, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) s, 0, "F.JMBAG", JMBAG);
		akcija(s, ClassicForm.DOHVATI);
		prihvati(studenti, 0);
		assertEquals(JMBAG, tekst(forma, "F.JMBAG"));
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Ispitić H24", tekst(forma, "F.prezStud"));
		assertEquals("Predmet H24", tekst(forma, "F.nazPred"));
		// The form shows the description of term kind 'R' from setup, not the code itself.
		assertEquals("redovni rok", tekst(forma, "F.opisVrstaRok"));
		assertEquals("4", tekst(forma, "F.sifOcjenaUsmeni"));
		assertEquals("Djelatnić", tekst(forma, "F.prezDjelUsmeni"));
		assertFalse(forma.isActionPermitted(ClassicForm.IZMIJENI));

		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(IspitListaFrame.class, l[0].getClass());
		ClassicForm lista = l[0].getDefaultForm();
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) lista, 0, "F.sifPred", "9244");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		// lista je samo za pregled: Obriši ne briše ispit
		SwingUtilities.invokeAndWait(() -> l[0].getToolbarButton(ClassicForm.OBRISI).doClick());
		// The exam is still found by its course code after the click, so the list's delete changed
		// nothing in the table.
		assertEquals("9244", vrijednost("SELECT sifPred FROM ispit WHERE JMBAG = ?", JMBAG), String.valueOf(dijalozi));
		prihvati(l[0], 0);
		// rbrIzlaz 2 is the value inserted in setup, so accepting the list row loaded that exam
		// into the main form.
		assertEquals("2", tekst(forma, "F.rbrIzlaz"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
