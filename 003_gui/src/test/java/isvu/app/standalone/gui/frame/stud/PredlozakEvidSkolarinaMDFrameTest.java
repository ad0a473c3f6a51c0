/*
 * Tests the tuition-template frame for the current institution and academic year 2041. It creates
 * a header and adds instalment counts 2 and 6 in the detail grid. It then queries the header back,
 * picks it from the frame's list, and deletes one count and finally the header, checking table
 * contents with SQL after each step. pocistiRetke runs before and after, so each run starts and
 * ends with no rows for that year.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Ustanova › Predložak za školarine: predložak tekuće ustanove za akademsku godinu s brojevima
 * rata (koje upis godine nudi do najvećeg broja rata), upit, lista predložaka, brisanje broja
 * rata i predloška.
 */
class PredlozakEvidSkolarinaMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	static void pocistiRetke() throws Exception {
		// Detail rows are deleted before the header rows they belong to.
		sql("DELETE FROM predlozakEvidSkolarina WHERE akGodina = 2041");
		sql("DELETE FROM predlozakEvidSkolarinaGlava WHERE akGodina = 2041");
	}

	@Test
	void predlozakIBrojeviRata() throws Exception {
		ClassicFormFrame okvir = otvori("predlozakEvidSkolarina", "isvu.app.standalone.gui.frame.stud.PredlozakEvidSkolarinaMDFrame");
		ClassicForm glava = okvir.getFormList().get(0);
		GridForm rate = (GridForm) okvir.getFormList().get(1);
		dijalozi.clear();

		akcija(glava, ClassicForm.UNESI);
		// After UNESI the institution field is already filled with 100, the institution set in
		// pripremi.
		assertEquals("100", tekst(glava, "F.sifVU"));
		upisi(glava, "F.akGodina", "2041");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals("2041", vrijednost("SELECT akGodina FROM predlozakEvidSkolarinaGlava WHERE sifVU = 100 AND akGodina = 2041"),
				"" + dijalozi);
		// The second year field is derived from the first: 2041 gives 2042.
		assertEquals("2042", tekst(glava, "F.akGodina2"));

		for (String broj : new String[] { "2", "6" }) {
			akcija(rate, ClassicForm.UNESI);
			// Each UNESI adds a row at the end of the grid, so the last index, getRowCount() - 1,
			// is the one edited.
			upisiCeliju(rate, rate.getRowCount() - 1, "F.brojRata", broj);
			akcija(rate, ClassicForm.POTVRDI);
		}
		// kao upis godine: brojevi rata do najvećeg broja rata upisnog lista
		assertEquals("2", vrijednost("SELECT DISTINCT(brojRata) FROM predlozakEvidSkolarina WHERE sifVU = ? AND akGodina = ?"
				+ " AND brojRata <= ?", 100, 2041, 4), "" + dijalozi);
		// Both counts are stored. With the limit 4 bound in the query above, only 2 passes, and 6
		// is left out.
		assertEquals("2", vrijednost("SELECT count(*) FROM predlozakEvidSkolarina WHERE akGodina = 2041"));
		// No dialog may appear at all during these inserts.
		assertEquals(List.of(), dijalozi);

		// upit i lista predložaka
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.akGodina", "2041");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, glava.getRowCount());
		assertEquals(2, rate.getRowCount());
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(PredlozakEvidSkolarinaGlavaListaFrame.class, l[0].getClass());
		GridForm lista = (GridForm) l[0].getDefaultForm();
		// If the list does not open in query state, DOHVATI puts it there, so the year typed next
		// is a condition.
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.akGodina", "2041");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		assertEquals("Fakultet primijenjenih znanosti", tekst(lista, "F.nazVU"));
		// Accepting row 0 copies the template's year back into the header.
		prihvati(l[0], 0);
		assertEquals("2041", tekst(glava, "F.akGodina"));

		// brisanje broja rata, pa predloška s preostalim brojem rata
		SwingUtilities.invokeAndWait(() -> rate.moveTo(2));
		// moveTo(2) is expected to land on the second detail row, count 6.
		assertEquals("6", tekst(rate, "F.brojRata"));
		akcija(rate, ClassicForm.OBRISI);
		// Only count 2 remains after the delete.
		assertEquals("2", vrijednost("SELECT string_agg(brojRata::text, ',') FROM predlozakEvidSkolarina WHERE akGodina = 2041"));
		akcija(glava, ClassicForm.OBRISI);
		// Deleting the header also leaves no detail row for the year: the sum of both counts is 0.
		assertEquals("0", vrijednost("SELECT (SELECT count(*) FROM predlozakEvidSkolarina WHERE akGodina = 2041)"
				+ " + (SELECT count(*) FROM predlozakEvidSkolarinaGlava WHERE akGodina = 2041)"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
