/*
 * Exercises the month frame end to end: an insert with names in two languages, a query by name
 * pattern, an update of the second-language name, a list count and a delete. Each step is checked
 * in mjesec and nazMjesec. Key 901 is cleared before and after the run, so reruns start without a
 * test month.
 */
package isvu.app.standalone.gui.frame.katalog;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Mjesec: mjesec s nazivima na zadanom i drugom jeziku (nominativ u nazMjesec,
 * zadani i u mjesec), upit, izmjena, lista i brisanje (naziv u padežu: NaziviUPadezuTest).
 */
class MjesecMLFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiPodatke();
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiPodatke();
		zaustavi();
	}

	private static void pocistiPodatke() throws Exception {
		// Name rows are deleted before the month they belong to.
		sql("DELETE FROM nazMjesec WHERE rbrMjesec = 901");
		sql("DELETE FROM mjesec WHERE rbrMjesec = 901");
	}

	@Test
	void mjesecNaJezicima() throws Exception {
		ClassicFormFrame okvir = otvori("mjesec", MjesecMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.rbrMjesec", "901");
		upisi(forma, "F.nazML_0", "testopad H24");
		upisi(forma, "F.nazML_1", "Testober H24");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("testopad H24", vrijednost("SELECT nazMjesec FROM mjesec WHERE rbrMjesec = 901"));
		// The second-language name is stored in nazMjesec under oznJezik 'en' and oznPadez 'no',
		// while the default-language name sits in mjesec itself.
		assertEquals("Testober H24", vrijednost("SELECT nazMjesec FROM nazMjesec WHERE rbrMjesec = 901 AND oznJezik = 'en' AND oznPadez = 'no'"));

		akcija(forma, ClassicForm.DOHVATI);
		// The pattern "testopad*" is matched only by the inserted month, so a single row is
		// expected.
		upisi(forma, "F.nazML_0", "testopad*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Testober H24", tekst(forma, "F.nazML_1"));

		// Only the 'en' name changes, and the read checks nazMjesec, so the edit must update the
		// name table.
		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.nazML_1", "Testember H24");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Testember H24", vrijednost("SELECT nazMjesec FROM nazMjesec WHERE rbrMjesec = 901 AND oznJezik = 'en'"));

		ClassicFormFrame lista = otvori("mjesec_lista", MjesecMLListaFrame.class.getName());
		ClassicForm listaForma = lista.getDefaultForm();
		akcija(listaForma, ClassicForm.DOHVATI);
		akcija(listaForma, ClassicForm.DOHVATI);
		// The expected count is fixed at 13 instead of being read from the table, and month 901 is
		// still present at this point.
		assertEquals(13, listaForma.getRowCount());
		SwingUtilities.invokeAndWait(lista::close);

		// The delete must clear both the base row and its name rows.
		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT rbrMjesec FROM mjesec WHERE rbrMjesec = 901"));
		assertEquals(null, vrijednost("SELECT rbrMjesec FROM nazMjesec WHERE rbrMjesec = 901"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
