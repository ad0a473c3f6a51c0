/*
 * Drives the UpisGodinePFrame form against a live database. A fixed student and three code rows
 * keyed 925 are seeded once. One test then enters a record through two lookups, queries it, edits
 * it, reloads it from the frame's list and deletes it. Along the way it checks that the student
 * lookup on the enrolment sheet frame opens this frame and carries the JMBAG back. Setup and
 * teardown share pocistiRetke, so both sides remove the same rows.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static isvu.app.standalone.gui.frame.stud.StudentLookupiTest.prihvatiJedan;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.SkolskaGodinaPFrame;
import isvu.app.standalone.gui.frame.basic.SmjerPListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Upis godine iz sustava prehrane: unos sa školskom godinom (okvir) i smjerom (lista)
 * iz šifarnika sustava prehrane, upit, izmjena, lista okvira i brisanje; lookup "Upis godine u
 * ISSP" upisnog lista (UpisGodineMDFrame) otvara ovaj okvir i prenosi JMBAG.
 */
class UpisGodinePFrameTest {

	/**
	 * Key of every row this class inserts into stud and upisGodineP, and the filter of each
	 * delete.
	 */
	static final String JMBAG = "0000000925";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		// The stud row below uses sifVU 100, the same institution set here.
		Globals.postaviTemUstanovu(100);
		// Cleans up before inserting, so rows left by an interrupted earlier run do not clash with
		// inserts that reuse the same keys.
		pocistiRetke();
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Student', 'H25')");
		// Code rows that the lookups and name fields resolve; each uses key 925, which the test
		// later types and expects back.
		sql("INSERT INTO skolskaGodinaP (sifSkolskaGodinaP, nazSkolskaGodinaP) VALUES (925, '2025/2026 H25')");
		sql("INSERT INTO smjerP (sifSmjerP, nazSmjerP) VALUES (925, 'Smjer H25')");
		sql("INSERT INTO tipPrijelazaP (sifTipPrijelazaP, nazTipPrijelazaP) VALUES (925, 'Prelazak H25')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		// upisGodineP rows go first, before the stud and code rows whose keys they hold.
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM upisGodineP WHERE JMBAG = '" + JMBAG + "'");
		sql("DELETE FROM stud WHERE JMBAG = '" + JMBAG + "'");
		sql("DELETE FROM skolskaGodinaP WHERE sifSkolskaGodinaP = 925");
		sql("DELETE FROM smjerP WHERE sifSmjerP = 925");
		sql("DELETE FROM tipPrijelazaP WHERE sifTipPrijelazaP = 925");
	}

	@Test
	void unosLookupimaUpitIzmjenaListaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodineP", UpisGodinePFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.JMBAG", JMBAG);
		upisi(forma, "F.matBrUstanove", "0925925");
		// lookup returns the frame opened for the field; its class is checked before prihvatiJedan
		// accepts the 925 row back into the form.
		ClassicFormFrame l = lookup(okvir, forma, "F.sifSkolskaGodinaP", "Lookup free");
		assertEquals(SkolskaGodinaPFrame.class, l.getClass());
		prihvatiJedan(l, "F.sifSkolskaGodinaP", "925");
		l = lookup(okvir, forma, "F.sifSmjerP", "Lookup grid");
		assertEquals(SmjerPListaFrame.class, l.getClass());
		prihvatiJedan(l, "F.sifSmjerP", "925");
		// The name is filled from the seeded smjerP row as soon as the code comes back from the
		// lookup.
		assertEquals("Smjer H25", tekst(forma, "F.nazSmjerP"));
		akcija(forma, ClassicForm.POTVRDI);
		// Concatenation turns three columns into one string, here "0925925 925 925", so a single
		// assert checks them all; dijalozi is the failure message.
		assertEquals("0925925 925 925", vrijednost("SELECT matBrUstanove || ' ' || sifSkolskaGodinaP || ' ' || sifSmjerP"
				+ " FROM upisGodineP WHERE JMBAG = ?", JMBAG), "" + dijalozi);

		// The first DOHVATI opens query entry, the typed JMBAG becomes the criterion, and the
		// second DOHVATI runs the query.
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.JMBAG", JMBAG);
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("H25", tekst(forma, "F.prezStud"));
		assertEquals("2025/2026 H25", tekst(forma, "F.nazSkolskaGodinaP"));

		akcija(forma, ClassicForm.IZMIJENI);
		// sifTipPrijelazaP is typed rather than looked up; its name is checked only after the
		// record is reloaded from the list frame.
		upisi(forma, "F.sifTipPrijelazaP", "925");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("925", vrijednost("SELECT sifTipPrijelazaP FROM upisGodineP WHERE JMBAG = ?", JMBAG), "" + dijalozi);

		// lista okvira
		ClassicFormFrame[] lista = { otvoriListu(okvir) };
		assertEquals(UpisGodinePListaFrame.class, lista[0].getClass());
		prihvatiJedan(lista[0], "F.JMBAG", JMBAG);
		assertEquals("Prelazak H25", tekst(forma, "F.nazTipPrijelazaP"));

		// lookup upisnog lista prenosi JMBAG
		ClassicFormFrame upisni = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = upisni.getFormList().get(0);
		akcija(upis, ClassicForm.UNESI);
		ClassicFormFrame issp = StudentLookupiTest.lookup(upisni, upis, "F.JMBAG", UpisGodineMDFrame.UPISGODINEP_MENU, UpisGodinePFrame.class);
		// The ISSP frame shows every upisGodineP row, so its row count is compared with COUNT(*)
		// over the whole table, not just this student.
		assertEquals(Integer.parseInt(vrijednost("SELECT COUNT(*) FROM upisGodineP")), issp.getDefaultForm().getRowCount());
		prihvatiJedan(issp, "F.JMBAG", JMBAG);
		assertEquals(JMBAG, tekst(upis, "F.JMBAG"));
		// The enrolment sheet frame is closed before the delete, leaving only the original frame
		// open.
		SwingUtilities.invokeAndWait(upisni::close);

		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT JMBAG FROM upisGodineP WHERE JMBAG = ?", JMBAG), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
