/*
 * Exercises the student-in-academic-year frame: querying a seeded row, then editing the mother's
 * occupation and the father's position through two kinds of lookup. It then reads back the
 * description shown beside each code and deletes the row. pripremi seeds student 0000000925,
 * occupation 925, positions 925 and 926, and a 2024 studAkGod row that already carries the
 * mother's position 925. Each later step of the single test reads what an earlier step saved, so
 * their order matters.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.PolUZanimanjuFrame;
import isvu.app.standalone.gui.frame.basic.ZanimanjeListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Student u akademskoj godini: upit (visoko učilište je temeljna ustanova), unosa
 * nema, izmjena sa zanimanjem majke iz liste zanimanja i položajem oca iz okvira položaja (opis uz
 * šifru svakog roditelja), brisanje.
 */
class StudAkGodFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		// Clearing first lets the inserts below succeed even when rows with these keys are already
		// present.
		pocistiRetke();
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('0000000925', 100, 'Student', 'H25')");
		sql("INSERT INTO zanimanje (sifZanimanje, opisZanimanje) VALUES (925, 'Zanimanje H25')");
		sql("INSERT INTO polUZan (sifPolUZanimanju, opisPolUZanimanju) VALUES (925, 'Položaj majke H25'), (926, 'Položaj oca H25')");
		sql("INSERT INTO studAkGod (JMBAG, akGodina, sifVU, sifPolUZanMajka) VALUES ('0000000925', 2024, 100, 925)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// The studAkGod row, which carries the codes of the student, occupation and positions, is
		// removed before the rows it names.
		sql("DELETE FROM studAkGod WHERE JMBAG = '0000000925'");
		sql("DELETE FROM stud WHERE JMBAG = '0000000925'");
		sql("DELETE FROM zanimanje WHERE sifZanimanje = 925");
		sql("DELETE FROM polUZan WHERE sifPolUZanimanju IN (925, 926)");
	}

	@Test
	void upitIzmjenaLookupimaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("studakgod", StudAkGodFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		// The frame offers no insert action, so UNESI must not be permitted.
		assertFalse(forma.isActionPermitted(ClassicForm.UNESI));

		akcija(forma, ClassicForm.DOHVATI);
		// The institution comes prefilled with 100, set in pripremi.
		assertEquals("100", tekst(forma, "F.sifVU"));
		upisi(forma, "F.JMBAG", "0000000925");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount(), "" + dijalozi);
		assertEquals("H25", tekst(forma, "F.studPrezStud"));
		// akGodina2 is the following year: 2024 shows as 2025.
		assertEquals("2025", tekst(forma, "F.akGodina2"));
		assertEquals("Položaj majke H25", tekst(forma, "F.polUZanMajkaOpisPolUZanimanju"));

		akcija(forma, ClassicForm.IZMIJENI);
		ClassicFormFrame zanimanja = lookup(okvir, forma, "F.sifZanimanjeMajka", "Lookup grid");
		assertEquals(ZanimanjeListaFrame.class, zanimanja.getClass());
		GridForm lista = (GridForm) zanimanja.getDefaultForm();
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.sifZanimanje", "925");
		akcija(lista, ClassicForm.DOHVATI);
		prihvati(zanimanja, 0);
		assertEquals("925", tekst(forma, "F.sifZanimanjeMajka"));

		// "Lookup free" opens a single-record form, so the criterion is typed with upisi rather
		// than into a grid cell.
		ClassicFormFrame polozaji = lookup(okvir, forma, "F.sifPolUZanOtac", "Lookup free");
		assertEquals(PolUZanimanjuFrame.class, polozaji.getClass());
		ClassicForm polozaj = polozaji.getDefaultForm();
		if (polozaj.getFsa().getState() != Fsa.UPIT)
			akcija(polozaj, ClassicForm.DOHVATI);
		upisi(polozaj, "F.sifPolUZanimanju", "926");
		akcija(polozaj, ClassicForm.DOHVATI);
		prihvati(polozaji, 0);
		akcija(forma, ClassicForm.POTVRDI);
		// Both codes picked through the lookups are stored together by the one save.
		assertEquals("925 926", vrijednost("SELECT sifZanimanjeMajka || ' ' || sifPolUZanOtac FROM studAkGod WHERE JMBAG = '0000000925'"),
				"" + dijalozi);

		// Querying again makes the three description fields come from the saved row.
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.JMBAG", "0000000925");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals("Zanimanje H25", tekst(forma, "F.zanimanjeMajkaOpisZanimanje"));
		assertEquals("Položaj majke H25", tekst(forma, "F.polUZanMajkaOpisPolUZanimanju"));
		assertEquals("Položaj oca H25", tekst(forma, "F.polUZanOtacOpisPolUZanimanju"));

		akcija(forma, ClassicForm.OBRISI);
		// After the delete the query finds no row for the student.
		assertEquals(null, vrijednost("SELECT JMBAG FROM studAkGod WHERE JMBAG = '0000000925'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
