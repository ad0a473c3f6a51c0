/*
 * Exercises unlocking of a locked exam term. Setup authorizes the connection under a role, then
 * creates a course with one locked term and one graded exam. The single test inserts an unlocking
 * record and sees the term become unlocked, then has a second unlocking refused. It changes the
 * grade directly in SQL so the exam list shows old and new values, locks the term again through
 * the stored procedure, and finally queries the list frame. Each step depends on the state left by
 * the one before.
 */
package isvu.app.standalone.gui.frame.ispit;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Ispit › Otključavanje ispitnih rokova: zapis otključavanja zaključanog roka dobiva redni broj,
 * datum i prijavljenog korisnika i otključava rok (otkljucajRok); rok koji nije zaključan ne može
 * se otključati; promjena ispita otključanog roka bilježi se (prije / novo) u listi ispita, a
 * ponovno zaključavanje roka (zakljucajRok) upisuje datum zaključavanja.
 */
class OtkljucRokMDFrameTest {

	private static final String JMBAG = "9924000003";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		// prijavljeni korisnik, kao pri prijavi u program
		try (Statement s = veza.createStatement()) {
			// Authorizing through the shared connection makes the login stored on otkljucRok equal
			// the role name that the test checks after the first save.
			s.execute("EXECUTE PROCEDURE setAuthorizationAndRole('djelatnik')");
		}
		pocistiRetke();
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9243, 100, 100, 'D', 'D', 'Predmet H24', 'PH24')");
		sql("INSERT INTO rokGlava (sifPred) VALUES (9243)");
		sql("INSERT INTO rok (sifPred, datumRok, oznVrstaRok, oznPismeni, vrijemePrijavaDo, vrijemeOdjavaDo, oznZakljuc, objavRezultatPismeni)"
				+ " VALUES (9243, '2031-06-20', 'R', 'N', '2031-06-15 23:59', '2031-06-17 23:59', 'D', 'N')");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Student', 'H24')");
		sql("INSERT INTO studVU (sifVU, JMBAG) VALUES (100, '" + JMBAG + "')");
		sql("INSERT INTO ispit (JMBAG, sifPred, datumRok, oznVrstaRok, sifVU, ispitVazi, rbrIzlaz, sifOcjenaUsmeni)"
				+ " VALUES ('" + JMBAG + "', 9243, '2031-06-20', 'R', 100, 'D', 1, 1)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// otkljucRokIspit is emptied first and pred last, so rows tied to the course and term go
		// before them.
		for (String t : new String[] { "otkljucRokIspit", "ispit", "otkljucRok", "rok", "rokGlava", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9243");
		for (String t : new String[] { "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
	}

	@Test
	void otkljucavanjeIPromjeneIspita() throws Exception {
		ClassicFormFrame okvir = otvori("otkljucRok", OtkljucRokMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("otkljucRok");
		GridForm lista = (GridForm) okvir.getForm("otkljucRokIspitLista");
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.sifPred", "9243");
		upisi(glava, "F.datumRok", "20.06.2031");
		upisi(glava, "F.oznVrstaRok", "R");
		upisi(glava, "F.razlogOtkljuc", "Ispravak ocjene H24");
		akcija(glava, ClassicForm.POTVRDI);
		// Sequence number 1 is assigned on save for the first unlocking of this course.
		assertEquals("1", tekst(glava, "F.rbrOtkljucRok"));
		// The stored login is the role set in pripremi.
		assertEquals("djelatnik", vrijednost("SELECT loginOtkljuc FROM otkljucRok WHERE sifPred = 9243 AND rbrOtkljucRok = 1"));
		// Saving the unlocking record also flips the term itself to 'N'.
		assertEquals("N", vrijednost("SELECT oznZakljuc FROM rok WHERE sifPred = 9243"));

		// otključani rok ne može se ponovo otključati
		dijalozi.clear();
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.sifPred", "9243");
		upisi(glava, "F.datumRok", "20.06.2031");
		upisi(glava, "F.oznVrstaRok", "R");
		upisi(glava, "F.razlogOtkljuc", "Drugi put H24");
		akcija(glava, ClassicForm.POTVRDI);
		// The count is still 1, so the refused second record was not stored.
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM otkljucRok WHERE sifPred = 9243"));
		assertEquals(true, String.valueOf(dijalozi).contains("Ispitni rok nije zaključan."), String.valueOf(dijalozi));
		// ODUSTANI discards the refused insert so the form can enter query mode next.
		akcija(glava, ClassicForm.ODUSTANI);

		// promjena ocjene dok je rok otključan
		sql("UPDATE ispit SET sifOcjenaUsmeni = 2 WHERE sifPred = 9243");
		// The grade was changed outside the form from 1 to 2, and the query must show it as old
		// value 1 and new value 2.
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "9243");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals("Predmet H24", tekst(glava, "F.nazPred"));
		assertEquals(1, lista.getRowCount());
		assertEquals("1", tekst(lista, "F.sifOcjenaUsmeniS"));
		assertEquals("2", tekst(lista, "F.sifOcjenaUsmeniN"));

		// Locking is done by the stored procedure directly, with the course, term date and kind as
		// arguments.
		sql("EXECUTE PROCEDURE zakljucajRok(9243, '2031-06-20', 'R')");
		assertEquals("D", vrijednost("SELECT oznZakljuc FROM rok WHERE sifPred = 9243"));
		// The lock date must equal the server's TODAY, read from the single systables row with
		// tabid 1.
		assertEquals(vrijednost("SELECT TODAY FROM systables WHERE tabid = 1"),
				vrijednost("SELECT datumZakljuc FROM otkljucRok WHERE sifPred = 9243"));

		// The list frame is opened on its own and is closed before the main frame.
		ClassicFormFrame l = otvori("otkljucRok_lista", OtkljucRokListaFrame.class.getName());
		ClassicForm lf = l.getDefaultForm();
		akcija(lf, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) lf, 0, "F.sifPred", "9243");
		akcija(lf, ClassicForm.DOHVATI);
		assertEquals(1, lf.getRowCount());
		SwingUtilities.invokeAndWait(l::close);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
