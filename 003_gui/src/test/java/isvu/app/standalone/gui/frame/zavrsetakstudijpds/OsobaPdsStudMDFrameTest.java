/*
 * Tests the frame for a student's mentors and advisers. Querying the head form by JMBAG loads two
 * mentor rows into the list; the second row, DJ001, is deleted after the confirmation prompt,
 * which leaves H1701. A new row is then entered: the person is picked through a lookup into
 * VOsobaPubFrame, and the duty, start date and decision number are typed into cells. The stored
 * osobaPdsStud row is checked, including sifVU 100.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.OsobaPdsStudListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudentVUPDSGlavaZaMentoreForm;
import isvu.app.standalone.gui.frame.basic.VOsobaPubFrame;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Studentovi mentori/savjetnici: upit po primjeru (JMBAG, Potvrdi) mentori studenta, brisanje
 * mentora iz liste i unos novog savjetnika (osoba iz kataloga osoba, ključ studenta iz glave).
 */
class OsobaPdsStudMDFrameTest extends ZavrsetakStudijaOkvir {

	@Test
	void upitMentoriBrisanje() throws Exception {
		otvori(OsobaPdsStudMDFrame.class);
		ClassicForm glava = forma(StudentVUPDSGlavaZaMentoreForm.class);
		gumb(ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG);
		// Here the query is run with POTVRDI rather than a second DOHVATI.
		gumb(ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava));
		assertEquals("Marko", vrijednost(glava, "F.imeStud"));
		GridForm mentori = (GridForm) forma(OsobaPdsStudListaForm.class);
		assertEquals(2, redaka(mentori));
		assertEquals("Iva", vrijednost(mentori, "F.imeOsoba"));
		assertEquals("KLASA 17", vrijednost(mentori, "F.brojOdluke"));

		// Focus and row moves are done on the event dispatch thread; after moveTo(2) the current
		// row is the one with DJ001.
		SwingUtilities.invokeAndWait(() -> {
			mentori.getTablePanel().requestFocusInWindow();
			mentori.moveTo(2);
		});
		// The pause lets the row change settle before the field is read.
		Thread.sleep(300);
		assertEquals("DJ001", vrijednost(mentori, "F.oznOsoba"));
		gumb(ClassicForm.OBRISI);
		// The delete raises exactly one dialog, the confirmation prompt, and the recorded text is
		// compared.
		assertEquals(List.of("Obrisati odabrani redak?"), dijalozi);
		// string_agg over the remaining rows returns only H1701, so exactly one mentor is left.
		assertEquals("H1701", jedno("SELECT string_agg(oznOsoba, ',') FROM osobaPdsStud WHERE JMBAG = '" + JMBAG + "'"));

		// novi savjetnik: osoba odabrana iz kataloga osoba, dužnost i datum upisani u retku liste
		dijalozi.clear();
		gumb(ClassicForm.UNESI);
		// The person cell must have focus before lookup can open the person catalogue from it.
		fokusCelije(mentori, "F.oznOsoba");
		ClassicFormFrame osobe = lookup(mentori, "Lookup free");
		assertEquals(VOsobaPubFrame.class, osobe.getClass());
		ClassicForm osoba = osobe.getDefaultForm();
		// DOHVATI is sent only if the catalogue is not already in UPIT state, so the example is
		// typed in query mode.
		if (osoba.getFsa().getState() != Fsa.UPIT)
			SwingUtilities.invokeAndWait(() -> osoba.executeAction(ClassicForm.DOHVATI));
		upisi(osoba, "F.oznOsoba", "DJ001");
		SwingUtilities.invokeAndWait(() -> osoba.executeAction(ClassicForm.DOHVATI));
		assertEquals(1, redaka(osoba));
		prihvati(osobe, 1);
		assertEquals("DJ001", vrijednost(mentori, "F.oznOsoba"));
		celija(mentori, "F.sifDuznost", "2");
		celija(mentori, "F.datumOd", "01.04.2026");
		celija(mentori, "F.brojOdluke", "KLASA 19");
		gumb(ClassicForm.POTVRDI);
		// An empty dijalozi means confirming the new row raised no messages.
		assertEquals(List.of(), dijalozi);
		// The date typed as 01.04.2026 (day, month, year) is stored as 2026-04-01, and sifVU comes
		// out as 100 although no institution was typed in the row.
		assertEquals("100 2 2026-04-01 KLASA 19", jedno("SELECT sifVU || ' ' || sifDuznost || ' ' || datumOd || ' ' || brojOdluke"
				+ " FROM osobaPdsStud WHERE JMBAG = '" + JMBAG + "' AND oznOsoba = 'DJ001'"));
	}
}
