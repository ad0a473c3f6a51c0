/*
 * Tests the frame for lifelong-learning programme types, whose default-language name lives in
 * vrProgramLL and whose 'en' name lives in vrProgramLLML. Setup inserts type 926 as a neighbour
 * whose names must survive edits and deletes of other types; codes 925 to 928 are removed before
 * and after the class. The first test walks type 925 through insert, query by example, the list
 * frame, edit and delete. The other two create 927 and 928 through dohvatiVrstu and check editing
 * by keyboard and editing inside the list frame.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Vrsta programa cjeloživotnog učenja: vrsta s nazivima na zadanom i drugom jeziku
 * (vrProgramLL i vrProgramLLML), upit, lista okvira, izmjena naziva na drugom jeziku (ne dira
 * naziv druge vrste) i brisanje.
 */
class VrProgramLLMLFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiRetke();
		// Type 926 exists only so the later asserts can check that its names stay untouched.
		sql("INSERT INTO vrProgramLL (sifVrProgramLL, nazVrProgramLL) VALUES (926, 'Druga vrsta H25')");
		sql("INSERT INTO vrProgramLLML (sifVrProgramLL, oznJezik, nazVrProgramLL) VALUES (926, 'en', 'Other type H25')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Language rows are deleted before the main rows, the reverse of insert order.
		sql("DELETE FROM vrProgramLLML WHERE sifVrProgramLL IN (925, 926, 927, 928)");
		sql("DELETE FROM vrProgramLL WHERE sifVrProgramLL IN (925, 926, 927, 928)");
	}

	@Test
	void unosUpitListaIzmjenaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("vrProgramLL", VrProgramLLMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifVrProgramLL", "925");
		// The following asserts show that F.nazML_0 is stored in vrProgramLL and F.nazML_1 in the
		// 'en' row of vrProgramLLML.
		upisi(forma, "F.nazML_0", "Vrsta H25");
		upisi(forma, "F.nazML_1", "Type H25");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Vrsta H25", vrijednost("SELECT nazVrProgramLL FROM vrProgramLL WHERE sifVrProgramLL = 925"), "" + dijalozi);
		assertEquals("Type H25", vrijednost("SELECT nazVrProgramLL FROM vrProgramLLML WHERE sifVrProgramLL = 925 AND oznJezik = 'en'"));

		akcija(forma, ClassicForm.DOHVATI);
		// The pattern "Vrsta H*" matches 925 but not 926, whose name starts with "Druga", so the
		// query yields exactly one row.
		upisi(forma, "F.nazML_0", "Vrsta H*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Type H25", tekst(forma, "F.nazML_1"));

		// The list frame is held in a one-element array, the same shape izmjenaUListiOkvira needs
		// in order to capture it in a lambda.
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(VrProgramLLMLListaFrame.class, l[0].getClass());
		GridForm lista = (GridForm) l[0].getDefaultForm();
		// DOHVATI is sent only when the list is not already in UPIT state, so the example cell is
		// always typed in query mode.
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.sifVrProgramLL", "925");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		assertEquals("Type H25", tekst(lista, "F.nazVrProgramLL_1"));
		// Accepting row 0 carries the chosen type back to the main frame, which the code 925 then
		// confirms.
		prihvati(l[0], 0);
		assertEquals("925", tekst(forma, "F.sifVrProgramLL"));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.nazML_1", "Programme type H25");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Programme type H25", vrijednost("SELECT nazVrProgramLL FROM vrProgramLLML WHERE sifVrProgramLL = 925 AND oznJezik = 'en'"), "" + dijalozi);
		// Editing 925's English name must leave the English name of 926 unchanged.
		assertEquals("Other type H25", vrijednost("SELECT nazVrProgramLL FROM vrProgramLLML WHERE sifVrProgramLL = 926 AND oznJezik = 'en'"));

		akcija(forma, ClassicForm.OBRISI);
		// Deleting through the form removes 925 from both tables while 926 remains.
		assertEquals(null, vrijednost("SELECT sifVrProgramLL FROM vrProgramLL WHERE sifVrProgramLL = 925"), "" + dijalozi);
		assertEquals(null, vrijednost("SELECT sifVrProgramLL FROM vrProgramLLML WHERE sifVrProgramLL = 925"));
		assertEquals("Druga vrsta H25", vrijednost("SELECT nazVrProgramLL FROM vrProgramLL WHERE sifVrProgramLL = 926"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Izmjena samo naziva na drugom jeziku (F9, upis, F10) javlja da je zapis izmijenjen. */
	@Test
	void izmjenaSamoDrugogJezika() throws Exception {
		ClassicFormFrame okvir = dohvatiVrstu(927, "Treća vrsta H25", "Third type H25");
		ClassicForm forma = okvir.getDefaultForm();
		// Focusing the English name field makes the F9 (edit) and F10 (confirm) key presses act on
		// this form.
		fokus(forma.getFormField("F.nazML_1").getValueComponent());
		tipka(KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED);
		upisi(forma, "F.nazML_1", "Third programme type H25");
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("Third programme type H25", vrijednost("SELECT nazVrProgramLL FROM vrProgramLLML WHERE sifVrProgramLL = 927 AND oznJezik = 'en'"), "" + dijalozi);
		// oznaka checks that the frame shows the "record changed" message.
		assertTrue(oznaka(okvir, "Zapis je izmijenjen."), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Izmjena u listi okvira (Lista, Izmijeni, F10, Zatvori): okvir prikazuje upisano, a njegova izmjena to ne poništava. */
	@Test
	void izmjenaUListiOkvira() throws Exception {
		ClassicFormFrame okvir = dohvatiVrstu(928, "Četvrta vrsta H25", "Fourth type H25");
		ClassicForm forma = okvir.getDefaultForm();
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		GridForm lista = (GridForm) l[0].getDefaultForm();
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.sifVrProgramLL", "928");
		akcija(lista, ClassicForm.DOHVATI);
		akcija(lista, ClassicForm.IZMIJENI);
		// Editing in the list changes only the English name, in row 0 of the single-row result.
		upisiCeliju(lista, 0, "F.nazVrProgramLL_1", "A");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("A", vrijednost("SELECT nazVrProgramLL FROM vrProgramLLML WHERE sifVrProgramLL = 928 AND oznJezik = 'en'"), "" + dijalozi);
		// The list is closed through its own Zatvori toolbar button on the event dispatch thread;
		// the main frame must then show the value set in the list.
		SwingUtilities.invokeAndWait(() -> l[0].getToolbarButton(ClassicFormFrame.ZATVORI).doClick());
		assertEquals("A", tekst(forma, "F.nazML_1"));

		fokus(forma.getFormField("F.nazML_0").getValueComponent());
		tipka(KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED);
		upisi(forma, "F.nazML_0", "Četvrta vrsta programa H25");
		// Saving the default-language name from the frame must not overwrite the English name with
		// the value the frame loaded before the list edit.
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("Četvrta vrsta programa H25", vrijednost("SELECT nazVrProgramLL FROM vrProgramLL WHERE sifVrProgramLL = 928"), "" + dijalozi);
		assertEquals("A", vrijednost("SELECT nazVrProgramLL FROM vrProgramLLML WHERE sifVrProgramLL = 928 AND oznJezik = 'en'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Vrsta programa s nazivima (hrvatski, engleski) upisana u bazu i dohvaćena u okviru; vraća okvir. */
	private static ClassicFormFrame dohvatiVrstu(int sif, String naziv, String nazivEn) throws Exception {
		// The names are concatenated into SQL literals, so they must not contain a single quote.
		sql("INSERT INTO vrProgramLL (sifVrProgramLL, nazVrProgramLL) VALUES (" + sif + ", '" + naziv + "')");
		sql("INSERT INTO vrProgramLLML (sifVrProgramLL, oznJezik, nazVrProgramLL) VALUES (" + sif + ", 'en', '" + nazivEn + "')");
		ClassicFormFrame okvir = otvori("vrProgramLL", VrProgramLLMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		// Queries by code, which leaves the frame showing the one inserted type.
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifVrProgramLL", String.valueOf(sif));
		akcija(forma, ClassicForm.DOHVATI);
		return okvir;
	}
}
