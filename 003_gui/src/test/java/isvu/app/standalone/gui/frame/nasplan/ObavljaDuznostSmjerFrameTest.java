/*
 * Takes one record of obavljaDuznostSmjer through its whole life. The study element is picked from
 * a grid lookup on insert, the record is queried by element, its end date is updated, the separate
 * list frame is checked, and the record is deleted. Each step is checked with SQL or against form
 * fields. A second test checks that tabbing into a field below the visible part of the form
 * scrolls it fully into view. Setup inserts smjer 9241, and pocistiPodatke removes it with its
 * duty rows before and after the class. Person DJ001 and duty 3 must already exist.
 */
package isvu.app.standalone.gui.frame.nasplan;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.ObavljaDuznostSmjerListaFrame;
import isvu.app.standalone.gui.frame.basic.SmjerListaFrame;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Obavljanje dužnosti na elementu strukture studija: unos s elementom iz liste
 * (lookup), upit koji prikazuje element i osobu u ustanovi, izmjena, lista okvira i brisanje.
 */
class ObavljaDuznostSmjerFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiPodatke();
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, sifTipSmjer, sifRazStudij, akGodinaOd) VALUES (100, 9241, 'Doktorski studij H24', 1, 4, 2000)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiPodatke();
		zaustavi();
	}

	private static void pocistiPodatke() throws Exception {
		// Duty rows are deleted before the smjer row they refer to.
		sql("DELETE FROM obavljaDuznostSmjer WHERE sifSmjer = 9241");
		sql("DELETE FROM smjer WHERE sifSmjer = 9241");
	}

	@Test
	void unosUpitIzmjenaListaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("obavljaDuznostSmjer", ObavljaDuznostSmjerFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		// Clearing dijalozi first means the later empty-list check covers only what happens in
		// this test.
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifVU", "100");
		ClassicFormFrame smjerovi = lookup(okvir, forma, "F.sifSmjer", "Lookup grid");
		assertEquals(SmjerListaFrame.class, smjerovi.getClass());
		ClassicForm lista = smjerovi.getDefaultForm();
		// DOHVATI is pressed only when the list is not already in query state, so the typed 9241
		// becomes the criterion of the next DOHVATI.
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) lista, 0, "F.sifSmjer", "9241");
		akcija(lista, ClassicForm.DOHVATI);
		prihvati(smjerovi, 0);
		assertEquals("9241", tekst(forma, "F.sifSmjer"));
		upisi(forma, "F.oznOsoba", "DJ001");
		upisi(forma, "F.sifDuznost", "3");
		upisi(forma, "F.datumOd", "01.10.2025");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("3", vrijednost("SELECT sifDuznost FROM obavljaDuznostSmjer WHERE sifSmjer = 9241 AND oznOsoba = 'DJ001'"));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifSmjer", "9241");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Doktorski studij H24", tekst(forma, "F.smjerNazSmjer"));
		// These values come from existing rows for DJ001 and duty 3, not from anything this test
		// inserts.
		assertEquals("103", tekst(forma, "F.osobaUstSifOrgJed"));
		assertEquals("voditelj poslijediplomskog studija", tekst(forma, "F.duznostNazDuznostM"));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.datumDo", "30.09.2027");
		akcija(forma, ClassicForm.POTVRDI);
		// Dates are typed as dd.MM.yyyy but come back from the database in ISO form, so 30.09.2027
		// reads as 2027-09-30.
		assertEquals("2027-09-30", vrijednost("SELECT datumDo FROM obavljaDuznostSmjer WHERE sifSmjer = 9241"));
		// The dijalozi list must still be empty after insert, query and update.
		assertEquals(List.of(), dijalozi);

		ClassicFormFrame l = otvori("obavljaDuznostSmjer_lista", ObavljaDuznostSmjerListaFrame.class.getName());
		ClassicForm listaForma = l.getDefaultForm();
		// The first DOHVATI enters query state and the second runs the query with no criteria;
		// exactly one row then means no other duty rows are visible to this list.
		akcija(listaForma, ClassicForm.DOHVATI);
		akcija(listaForma, ClassicForm.DOHVATI);
		assertEquals(1, listaForma.getRowCount());
		assertEquals("Djelatnić", ((GridForm) listaForma).getString(listaForma.getFormField("F.prezOsoba"), 0).trim());
		SwingUtilities.invokeAndWait(l::close);

		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT datumDo FROM obavljaDuznostSmjer WHERE sifSmjer = 9241"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Unesi: Tab iz dužnosti vodi u "Datum od" ispod vidljivog dijela forme, koji se pomiče do njega. */
	@Test
	void poljeSFokusomSeVidi() throws Exception {
		ClassicFormFrame okvir = otvori("obavljaDuznostSmjer", ObavljaDuznostSmjerFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.UNESI);
		// Focus goes to the duty field and a real Tab key event moves it onward, as a user would.
		fokus(forma.getFormField("F.sifDuznost").getValueComponent());
		tipka(KeyEvent.VK_TAB, '\t');
		JComponent datumOd = forma.getFormField("F.datumOd").getValueComponent();
		assertTrue(datumOd.isFocusOwner());
		// A visible rectangle equal to the component's full size means no part of the date field
		// is clipped, so the form has scrolled to show all of it.
		assertEquals(new Rectangle(datumOd.getSize()), datumOd.getVisibleRect());
		// ODUSTANI cancels the insert, so this test leaves no row behind.
		akcija(forma, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
