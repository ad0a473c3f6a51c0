/*
 * Checks that the county frame refuses two inserts: one that reuses key 902, which setup creates,
 * and one with the key left empty. Each refusal is detected by a database message in the collected
 * dialog text, and by row counts that stay unchanged. Setup and teardown delete keys 901 and 902
 * around the run.
 */
package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Zajednički katalozi › Županija: unos županije s postojećom ili bez šifre (unos, upit, izmjena,
 * brisanje i lista okvira su redak Zupanija u SifarniciTest).
 */
class ZupanijaFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		sql("DELETE FROM zupanija WHERE sifZupanija IN (901, 902)");
		sql("INSERT INTO zupanija (sifZupanija, nazZupanija) VALUES (902, 'Druga županija H15')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		sql("DELETE FROM zupanija WHERE sifZupanija IN (901, 902)");
		zaustavi();
	}

	/** Županija s postojećom šifrom i županija bez šifre odbijaju se porukom baze. */
	@Test
	void istaIPraznaSifraOdbijene() throws Exception {
		ClassicFormFrame okvir = otvori("zupanija", ZupanijaFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifZupanija", "902");
		upisi(forma, "F.nazZupanija", "Ponovljena županija H15");
		akcija(forma, ClassicForm.POTVRDI);
		assertTrue(dijalozi.toString().contains("Zapis s istim ključem već postoji"), "" + dijalozi);
		// A count of 1 shows that the duplicate neither added a row nor replaced the existing one.
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM zupanija WHERE sifZupanija = 902"));

		dijalozi.clear();
		// The same insert is retried in place with only the key cleared, because the form stays in
		// insert mode after a refused save.
		upisi(forma, "F.sifZupanija", "");
		akcija(forma, ClassicForm.POTVRDI);
		assertTrue(dijalozi.toString().contains("Obavezni podatak nije upisan"), "" + dijalozi);
		assertEquals("0", vrijednost("SELECT COUNT(*) FROM zupanija WHERE nazZupanija = 'Ponovljena županija H15'"));
		// ODUSTANI leaves insert mode, which still holds the rejected input, before the frame is
		// closed.
		akcija(forma, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
