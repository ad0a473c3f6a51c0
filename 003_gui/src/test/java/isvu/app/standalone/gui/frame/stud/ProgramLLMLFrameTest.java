/*
 * Tests the lifelong-learning programme frame, whose single form edits a programLL row together
 * with its programLLML names. As the SQL checks show, F.nazML_0 is stored as
 * programLL.nazProgramLL and F.nazML_1 as the programLLML row with language 'en'. One test runs
 * insert, query, list pick, rename and delete for programme 92. The other types keys for programme
 * 93 to show that Tab after the type code skips the type-name field. Both rely on programme type
 * 922 inserted in pripremi.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.VrProgramLLListaFrame;

import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Katalozi › Program cjeloživotnog učenja: program s nazivima na zadanom i drugom
 * jeziku (programLL i programLLML) i vrstom iz liste vrsta programa, upit, lista okvira, izmjena
 * naziva i brisanje.
 */
class ProgramLLMLFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiRetke();
		// Programme type picked by both tests, once through the lookup and once by typing its
		// code.
		sql("INSERT INTO vrProgramLL (sifVrProgramLL, nazVrProgramLL) VALUES (922, 'Vrsta programa H22')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	/**
	 * Names are deleted before their programmes, and programmes before the type they reference;
	 * codes 92 and 93 cover both tests.
	 */
	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM programLLML WHERE sifProgramLL IN (92, 93)");
		sql("DELETE FROM programLL WHERE sifProgramLL IN (92, 93)");
		sql("DELETE FROM vrProgramLL WHERE sifVrProgramLL = 922");
	}

	@Test
	void unosUpitListaIzmjenaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("programLL", ProgramLLMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		// Cleared so assertion messages show only this test's dialogs.
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifProgramLL", "92");
		upisi(forma, "F.nazML_0", "Program H22");
		upisi(forma, "F.nazML_1", "Programme H22");
		// Lookup on the type-code field while the form is in insert mode.
		ClassicFormFrame vrste = lookup(okvir, forma, "F.sifVrProgramLL", "Lookup grid");
		assertEquals(VrProgramLLListaFrame.class, vrste.getClass());
		GridForm vrsteForma = (GridForm) vrste.getDefaultForm();
		// If the type list does not open in query state, DOHVATI puts it there, so 922 is typed as
		// a condition and the second DOHVATI runs the query.
		if (vrsteForma.getFsa().getState() != Fsa.UPIT)
			akcija(vrsteForma, ClassicForm.DOHVATI);
		upisiCeliju(vrsteForma, 0, "F.sifVrProgramLL", "922");
		akcija(vrsteForma, ClassicForm.DOHVATI);
		assertEquals(1, vrsteForma.getRowCount());
		prihvati(vrste, 0);
		// Accepting the type fills its code and also shows its name on the programme form.
		assertEquals("Vrsta programa H22", tekst(forma, "F.nazVrProgramLL"));
		akcija(forma, ClassicForm.POTVRDI);
		// After confirming, one insert has written the type code and default name to programLL and
		// the English name to programLLML.
		assertEquals("922", vrijednost("SELECT sifVrProgramLL FROM programLL WHERE sifProgramLL = 92"), String.valueOf(dijalozi));
		assertEquals("Program H22", vrijednost("SELECT nazProgramLL FROM programLL WHERE sifProgramLL = 92"));
		assertEquals("Programme H22", vrijednost("SELECT nazProgramLL FROM programLLML WHERE sifProgramLL = 92 AND oznJezik = 'en'"));

		// First DOHVATI enters query state, the second runs the query for code 92.
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifProgramLL", "92");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Programme H22", tekst(forma, "F.nazML_1"));

		// lista okvira (ProgramLLMLListaFrame) vraća šifru programa
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		// The frame's list opens with its own list frame class and is queried the same way as the
		// type list.
		assertEquals(ProgramLLMLListaFrame.class, l[0].getClass());
		GridForm lista = (GridForm) l[0].getDefaultForm();
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.sifProgramLL", "92");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		// The list row shows the type name under a field that joins the type-table and column
		// names.
		assertEquals("Vrsta programa H22", tekst(lista, "F.vrProgramLLNazVrProgramLL"));
		prihvati(l[0], 0);
		// Accepting the list row loads programme 92 back into the form.
		assertEquals("92", tekst(forma, "F.sifProgramLL"));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.nazML_1", "Programme (LL) H22");
		akcija(forma, ClassicForm.POTVRDI);
		// Renaming only the second-language field updates the 'en' row in programLLML.
		assertEquals("Programme (LL) H22", vrijednost("SELECT nazProgramLL FROM programLLML WHERE sifProgramLL = 92 AND oznJezik = 'en'"), String.valueOf(dijalozi));

		akcija(forma, ClassicForm.OBRISI);
		// Deleting the programme removes both its programLL row and its programLLML rows.
		assertEquals(null, vrijednost("SELECT sifProgramLL FROM programLL WHERE sifProgramLL = 92"), String.valueOf(dijalozi));
		assertEquals(null, vrijednost("SELECT sifProgramLL FROM programLLML WHERE sifProgramLL = 92"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Unesi: šifra vrste programa i Tab vode u engleski naziv (naziv vrste se ne upisuje), koji se upisuje. */
	@Test
	void tabPreskaceNazivVrste() throws Exception {
		// Programme 93 is not removed here; pocistiRetke in pocisti deletes it.
		ClassicFormFrame okvir = otvori("programLL", ProgramLLMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifProgramLL", "93");
		upisi(forma, "F.nazML_0", "Program H38");
		// Focus starts on the type-code field, so the typed 922 lands there and the Tab moves on
		// from it.
		fokus(forma.getFormField("F.sifVrProgramLL").getValueComponent());
		for (char z : "922\tProgramme H38".toCharArray())
			tipka(z == '\t' ? KeyEvent.VK_TAB : KeyEvent.getExtendedKeyCodeForChar(z), z);
		// F10 commits the insert, as the SQL read of the English name below shows.
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("Programme H38", vrijednost("SELECT nazProgramLL FROM programLLML WHERE sifProgramLL = 93 AND oznJezik = 'en'"),
				String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
