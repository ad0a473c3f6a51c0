/*
 * Checks that editing the English title of one thesis topic leaves the English title of another
 * topic by the same mentor unchanged. Setup inserts a person, that person's role at institution
 * 100, and topics 1 and 2 for year 2025, each with an 'en' row in diplTemaNaslov. The test opens
 * the master-detail frame and queries topic 1 in the master form. It edits the title in the detail
 * form, then reads both title rows directly from the database.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Student › Teme završnih radova: dvije teme istog nastavnika na istom visokom učilištu, svaka s
 * naslovom na engleskom; izmjena naslova jedne teme ne dira naslov druge.
 */
class DiplTemaMDFrameTest {

	/**
	 * Key of the mentor; every setup insert and every cleanup delete is tied to this value.
	 */
	static final String OSOBA = "H7001";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		sql("INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, sifIzmjenaUstanova) VALUES ('" + OSOBA + "', 'Ivo', 'Mentorić', 100)");
		sql("INSERT INTO osobaUst (oznOsoba, sifUstanova, sifOrgJed, statOsobaUst, aktivna, sifZvanje, sviPredmeti, sviMentori, sviPredmetiPds)"
				+ " VALUES ('" + OSOBA + "', 100, 100, 'Z', 'D', 3, 'N', 'N', 'N')");
		// Each pass inserts a topic and its English title with the same rbr, giving "Tema 1
		// H7"/"Topic 1 H7" and "Tema 2 H7"/"Topic 2 H7".
		for (int rbr = 1; rbr <= 2; rbr++) {
			sql("INSERT INTO diplTema (sifVU, akGodina, oznOsoba, rbrTema, naslovTema, sifUstanovaOsobaUst)"
					+ " VALUES (100, 2025, '" + OSOBA + "', " + rbr + ", 'Tema " + rbr + " H7', 100)");
			sql("INSERT INTO diplTemaNaslov (oznOsoba, sifVU, rbrTema, oznJezik, naslovTema)"
					+ " VALUES ('" + OSOBA + "', 100, " + rbr + ", 'en', 'Topic " + rbr + " H7')");
		}
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	/**
	 * Tables are emptied child first: titles, topics, role, then the person.
	 */
	private static void pocistiRetke() throws Exception {
		for (String t : new String[] { "diplTemaNaslov", "diplTema", "osobaUst", "osoba" })
			sql("DELETE FROM " + t + " WHERE oznOsoba = '" + OSOBA + "'");
	}

	@Test
	void izmjenaNaslovaNaJezikuJedneTeme() throws Exception {
		ClassicFormFrame okvir = otvori("diplTema", DiplTemaMDFrame.class.getName());
		// Index 0 of the form list is the topic master and index 1 the title detail; the assertion
		// below shows the detail follows the master's current record.
		ClassicForm tema = okvir.getFormList().get(0);
		ClassicForm naslov = okvir.getFormList().get(1);
		dijalozi.clear();

		if (tema.getFsa().getState() != Fsa.UPIT)
			akcija(tema, ClassicForm.DOHVATI);
		upisi(tema, "F.akGodina", "2025");
		upisi(tema, "F.oznOsoba", OSOBA);
		upisi(tema, "F.rbrTema", "1");
		akcija(tema, ClassicForm.DOHVATI);
		assertEquals(1, tema.getRowCount());
		// Only topic 1's title may appear in the detail, so the query must have narrowed it to
		// that topic.
		assertEquals("Topic 1 H7", tekst(naslov, "F.naslovTema"));

		akcija(naslov, ClassicForm.IZMIJENI);
		upisi(naslov, "F.naslovTema", "Topic 1 H7 izmijenjen");
		akcija(naslov, ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("Topic 1 H7 izmijenjen", vrijednost("SELECT naslovTema FROM diplTemaNaslov WHERE oznOsoba = ? AND rbrTema = 1", OSOBA));
		// naslov druge teme istog nastavnika na istom jeziku ostaje
		assertEquals("Topic 2 H7", vrijednost("SELECT naslovTema FROM diplTemaNaslov WHERE oznOsoba = ? AND rbrTema = 2", OSOBA));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
