package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.OsobaPdsStudListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudentVUPDSGlavaZaMentoreForm;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Studentovi mentori/savjetnici: upit po primjeru (JMBAG, Potvrdi) mentori studenta,
 * brisanje mentora iz liste i unos novog savjetnika (ključ studenta iz glave).
 */
class OsobaPdsStudMDFrameTest extends ZavrsetakStudijaOkvir {

	@Test
	void upitMentoriBrisanje() throws Exception {
		otvori(OsobaPdsStudMDFrame.class);
		ClassicForm glava = forma(StudentVUPDSGlavaZaMentoreForm.class);
		gumb(ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG);
		gumb(ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava));
		assertEquals("Marko", vrijednost(glava, "F.imeStud"));
		GridForm mentori = (GridForm) forma(OsobaPdsStudListaForm.class);
		assertEquals(2, redaka(mentori));
		assertEquals("Iva", vrijednost(mentori, "F.imeOsoba"));
		assertEquals("KLASA 17", vrijednost(mentori, "F.brojOdluke"));

		SwingUtilities.invokeAndWait(() -> {
			mentori.getTablePanel().requestFocusInWindow();
			mentori.moveTo(2);
		});
		Thread.sleep(300);
		assertEquals("DJ001", vrijednost(mentori, "F.oznOsoba"));
		gumb(ClassicForm.OBRISI);
		assertEquals(List.of("Obrisati odabrani redak?"), dijalozi);
		assertEquals("H1701", jedno("SELECT string_agg(oznOsoba, ',') FROM osobaPdsStud WHERE JMBAG = '" + JMBAG + "'"));

		// novi savjetnik: osoba (ime i prezime iz vOsobaPub), dužnost i datum upisani u retku liste
		dijalozi.clear();
		gumb(ClassicForm.UNESI);
		celija(mentori, "F.oznOsoba", "DJ001");
		assertEquals("DJ001", vrijednost(mentori, "F.oznOsoba"));
		celija(mentori, "F.sifDuznost", "2");
		celija(mentori, "F.datumOd", "01.04.2026");
		celija(mentori, "F.brojOdluke", "KLASA 19");
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("100 2 2026-04-01 KLASA 19", jedno("SELECT sifVU || ' ' || sifDuznost || ' ' || datumOd || ' ' || brojOdluke"
				+ " FROM osobaPdsStud WHERE JMBAG = '" + JMBAG + "' AND oznOsoba = 'DJ001'"));
	}
}
