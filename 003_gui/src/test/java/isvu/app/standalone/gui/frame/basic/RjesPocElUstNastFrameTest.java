/*
 * Enters a decision on a student's starting semester. The student's study is picked from a grid
 * lookup, which also fills the institution code and parallel-study flag. The semester is picked
 * from another lookup. The decision is then queried back with the student's name, updated, found
 * again through the frame's list and deleted. Setup creates one student, the institution link and
 * one study row under the JMBAG constant, and the same constant drives every lookup and the
 * cleanup. prihvatiJedan is the shared step that fetches exactly one lookup row and accepts it.
 */
package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Rješenje o početnom semestru na studentovom studiju: studij studenta iz liste
 * studija (prenosi učilište, JMBAG i paralelni studij), semestar iz liste semestara, broj i datum
 * rješenja; upit s imenom studenta, izmjena, lista okvira i brisanje.
 */
class RjesPocElUstNastFrameTest {

	/**
	 * One student key used by setup, the lookups, the queries and cleanup.
	 */
	static final String JMBAG = "0000000925";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiRetke();
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Student', 'H25')");
		sql("INSERT INTO studVU (sifVU, JMBAG) VALUES (100, '" + JMBAG + "')");
		// The smallest existing tipIndeks code is used, so the insert does not depend on any
		// particular code being present.
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks)"
				+ " VALUES ('" + JMBAG + "', 100, '1', '2030-09-30', 'N', (SELECT MIN(oznTipIndeks) FROM tipIndeks))");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Tables are cleared from the decision up to the student, so each row goes before the rows
		// it refers to.
		for (String t : new String[] { "rjesPocElUstNast", "studStudijVU", "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
	}

	@Test
	void unosLookupimaUpitIzmjenaListaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("rjesPocElUstNast", RjesPocElUstNastFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		ClassicFormFrame l = lookup(okvir, forma, "F.JMBAG", "Lookup grid");
		assertEquals(StudStudijVUListaFrame.class, l.getClass());
		prihvatiJedan(l, "F.JMBAG", JMBAG);
		// Accepting the study row must fill institution 100 and parallel study 1 in the form.
		assertEquals("100 1", tekst(forma, "F.sifVU") + " " + tekst(forma, "F.paralelniStudij"));
		l = lookup(okvir, forma, "F.rbrElUstNast", "Lookup grid");
		assertEquals(RbrElUstNastListaFrame.class, l.getClass());
		GridForm semestri = (GridForm) l.getDefaultForm();
		// The extra DOHVATI only runs when the semester lookup did not open in query mode.
		if (semestri.getFsa().getState() != Fsa.UPIT)
			akcija(semestri, ClassicForm.DOHVATI);
		// Example row: element S, ordinal 3.
		upisiCeliju(semestri, 0, "F.oznElUstNast", "S");
		upisiCeliju(semestri, 0, "F.rbr", "3");
		akcija(semestri, ClassicForm.DOHVATI);
		prihvati(l, 0);
		upisi(forma, "F.brojRjesenje", "H25/1");
		upisi(forma, "F.datumRjesenje", "01.10.2025");
		akcija(forma, ClassicForm.POTVRDI);
		// One concatenated string checks the ordinal, the trimmed decision number and the ISO date
		// at once. The dialogs are the message, to show why a save failed.
		assertEquals("3 H25/1 2025-10-01", vrijednost("SELECT rbrElUstNast || ' ' || trim(brojRjesenje) || ' ' || datumRjesenje"
				+ " FROM rjesPocElUstNast WHERE sifVU = 100 AND JMBAG = ? AND paralelniStudij = '1'", JMBAG), "" + dijalozi);

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.JMBAG", JMBAG);
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Student H25", tekst(forma, "F.imeStud") + " " + tekst(forma, "F.prezStud"));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.rbrElUstNast", "5");
		akcija(forma, ClassicForm.POTVRDI);
		// The changed ordinal 5 must be stored.
		assertEquals("5", vrijednost("SELECT rbrElUstNast FROM rjesPocElUstNast WHERE JMBAG = ?", JMBAG), "" + dijalozi);

		ClassicFormFrame[] lista = { otvoriListu(okvir) };
		assertEquals(RjesPocElUstNastListaFrame.class, lista[0].getClass());
		// Accepting a list row makes that record current in the main form, which the decision
		// number then confirms.
		prihvatiJedan(lista[0], "F.JMBAG", JMBAG);
		assertEquals("H25/1", tekst(forma, "F.brojRjesenje"));

		akcija(forma, ClassicForm.OBRISI);
		// A null here means the decision row is gone.
		assertEquals(null, vrijednost("SELECT JMBAG FROM rjesPocElUstNast WHERE JMBAG = ?", JMBAG), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** U okviru lookupa ili liste dohvaća zapis po zadanom polju (jedan redak) i prihvaća ga. */
	private static void prihvatiJedan(ClassicFormFrame lookup, String polje, String vrijednost) throws Exception {
		ClassicForm f = lookup.getDefaultForm();
		if (f.getFsa().getState() != Fsa.UPIT)
			akcija(f, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) f, 0, polje, vrijednost);
		akcija(f, ClassicForm.DOHVATI);
		assertEquals(1, f.getRowCount(), polje + " " + vrijednost);
		prihvati(lookup, 0);
	}
}
