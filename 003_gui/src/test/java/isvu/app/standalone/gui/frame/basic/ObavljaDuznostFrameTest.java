/*
 * Drives the duty-assignment frame through insert, query by example, update and delete of one duty
 * for person DJ001, then checks that two list frames, the duty catalogue list and the person frame
 * fetch what the database holds. Setup and teardown both delete every obavljaDuznost row for
 * DJ001. The insert in listeOsobaIDuznosti is therefore left for teardown to remove. Both tests
 * work on the same person and table.
 */
package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Obavljanje dužnosti: unos, upit, izmjena i brisanje dužnosti osobe, te liste
 * osoba u ustanovi i obavljanja dužnosti koje dohvaćaju zapise.
 */
class ObavljaDuznostFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		// Clearing DJ001 first keeps a row left by an earlier run from colliding with the insert
		// below.
		sql("DELETE FROM obavljaDuznost WHERE oznOsoba = 'DJ001'");
	}

	@AfterAll
	static void pocisti() throws Exception {
		sql("DELETE FROM obavljaDuznost WHERE oznOsoba = 'DJ001'");
		zaustavi();
	}

	@Test
	void unosUpitIzmjenaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("obavljaDuznost", ObavljaDuznostFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		// Cleared here so the later empty-list assertion counts only dialogs raised by this test's
		// steps.
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifVU", "100");
		upisi(forma, "F.oznOsoba", "DJ001");
		upisi(forma, "F.sifDuznost", "3");
		upisi(forma, "F.datumOd", "01.10.2025");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("3", vrijednost("SELECT sifDuznost FROM obavljaDuznost WHERE oznOsoba = 'DJ001' AND sifVU = 100"));

		// The first DOHVATI puts the form into query mode, the typed code is the example, and the
		// second DOHVATI runs the query, which must find exactly one row.
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.oznOsoba", "DJ001");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Djelatnić", tekst(forma, "F.prezOsoba"));
		assertEquals("voditelj poslijediplomskog studija", tekst(forma, "F.nazDuznostM"));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.datumDo", "30.09.2027");
		akcija(forma, ClassicForm.POTVRDI);
		// The form takes dates as dd.MM.yyyy, while the database returns them in ISO form.
		assertEquals("2027-09-30", vrijednost("SELECT datumDo FROM obavljaDuznost WHERE oznOsoba = 'DJ001'"));
		assertEquals(List.of(), dijalozi);

		akcija(forma, ClassicForm.OBRISI);
		// A null from vrijednost means no matching row is left after the delete.
		assertEquals(null, vrijednost("SELECT datumDo FROM obavljaDuznost WHERE oznOsoba = 'DJ001'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void listeOsobaIDuznosti() throws Exception {
		sql("INSERT INTO obavljaDuznost (oznOsoba, sifVU, sifDuznost, datumOd) VALUES ('DJ001', 100, 1, '2025-10-01')");
		// Each pair holds a frame class name, used both as task key and as class, and a count
		// query. After an empty query the frame's row count must equal the table's row count.
		for (String[] l : new String[][] { { VOsobaUstPubListaFrame.class.getName(), "SELECT COUNT(*) FROM osobaUst" },
				{ ObavljaDuznostListaFrame.class.getName(), "SELECT COUNT(*) FROM obavljaDuznost" },
				{ "isvu.app.standalone.gui.frame.katalog.DuznostMLListaFrame", "SELECT COUNT(*) FROM duznost" } }) {
			ClassicFormFrame okvir = otvori(l[0], l[0]);
			ClassicForm forma = okvir.getDefaultForm();
			akcija(forma, ClassicForm.DOHVATI);
			akcija(forma, ClassicForm.DOHVATI);
			// The frame name is the assertion message, so a failure shows which list disagreed.
			assertEquals(Integer.parseInt(vrijednost(l[1])), forma.getRowCount(), l[0]);
			SwingUtilities.invokeAndWait(okvir::close);
		}
		ClassicFormFrame okvir = otvori("osobaUst", VOsobaUstPubFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.oznOsoba", "DJ001");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals("Ana", tekst(forma, "F.imeOsoba"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
