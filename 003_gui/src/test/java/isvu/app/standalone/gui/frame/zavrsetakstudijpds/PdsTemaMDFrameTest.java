package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.OsobaPdsStudListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaNaslovForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaZalbaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaZnanstvenoPodrucjeListaForm;
import isvu.app.standalone.gui.frame.basic.ZnanstvenoPodrucjeListaFrame;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Tema završnog rada: upit po primjeru (JMBAG, Potvrdi) s naslovom teme, izmjena naslova odluke,
 * mentori studenta i akcija 'Dodaj označenog mentora na temu' za mentora koji još nije na temi,
 * znanstveno područje teme iz liste područja, žalba na ocjenu teme, unos nove teme (predložena
 * sljedeća šifra teme na visokom učilištu, paralelni studij ponuđen nakon JMBAG-a) i njezino
 * brisanje; upit teme po naslovu (višeformni upit); kartica Obrana teme u glavnom prozoru veličine s
 * kojom se program otvara prikazuje retke povjerenstva.
 */
class PdsTemaMDFrameTest extends ZavrsetakStudijaOkvir {

	@Test
	void upitIzmjenaDodajMentoraUnosBrisanje() throws Exception {
		sql("INSERT INTO studObvezaPov (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze, sifRadnoTijelo, sifPDSTema)"
				+ " VALUES ('" + JMBAG + "', 100, '1', 173, '2026-03-05', 1701, 1)");
		PdsTemaMDFrame tema = (PdsTemaMDFrame) otvori(PdsTemaMDFrame.class);
		ClassicForm glava = forma(PdsTemaForm.class);
		gumb(ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG);
		gumb(ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava));
		assertEquals("1", vrijednost(glava, "F.sifPDSTema"));
		assertEquals("Odluka o temi H17", vrijednost(glava, "F.naslovOdluke"));
		assertEquals("Spektroskopija H17", vrijednost(forma(PdsTemaNaslovForm.class), "F.naslovTema"));

		gumb(ClassicForm.IZMIJENI);
		upisi(glava, "F.naslovOdluke", "Odluka o prihva\u0107anju teme H17");
		gumb(ClassicForm.POTVRDI);
		assertEquals("Odluka o prihva\u0107anju teme H17",
				jedno("SELECT naslovOdluke FROM pdsTema WHERE JMBAG = '" + JMBAG + "' AND sifPDSTema = 1"));

		ClassicForm mentori = forma(OsobaPdsStudListaForm.class);
		assertEquals(2, redaka(mentori));
		Field f = PdsTemaMDFrame.class.getDeclaredField("DODAJ_MENTORA_NA_TEMU");
		f.setAccessible(true);
		String dodaj = (String) f.get(tema);
		boolean[] dozvola = new boolean[2];
		SwingUtilities.invokeAndWait(() -> {
			mentori.moveTo(1);
			dozvola[0] = tema.isActionPermittedByFrame(dodaj);
			mentori.moveTo(2);
			dozvola[1] = tema.isActionPermittedByFrame(dodaj);
		});
		// prvi mentor je već na temi, drugi nije
		assertFalse(dozvola[0]);
		assertTrue(dozvola[1]);
		assertEquals("DJ001", vrijednost(mentori, "F.oznOsoba"));
		SwingUtilities.invokeAndWait(() -> tema.executeCustomAction(dodaj));
		assertEquals("1", jedno("SELECT sifPDSTema FROM osobaPdsStud WHERE JMBAG = '" + JMBAG + "' AND oznOsoba = 'DJ001'"));

		// znanstveno područje teme odabrano iz liste područja (naziv iz kataloga)
		GridForm podrucja = (GridForm) forma(PdsTemaZnanstvenoPodrucjeListaForm.class);
		kartica("Znanstvena podru\u010dja");
		SwingUtilities.invokeAndWait(() -> podrucja.getTablePanel().requestFocusInWindow());
		Thread.sleep(300);
		gumb(ClassicForm.UNESI);
		fokusCelije(podrucja, "F.sifZnanstvenoPodrucje");
		ClassicFormFrame odabir = lookup(podrucja, "Lookup grid");
		assertEquals(ZnanstvenoPodrucjeListaFrame.class, odabir.getClass());
		ClassicForm lista = odabir.getDefaultForm();
		if (lista.getRowCount() == 0)
			SwingUtilities.invokeAndWait(() -> lista.executeAction(ClassicForm.DOHVATI));
		prihvati(odabir, redakSa(lista, "F.sifZnanstvenoPodrucje", "1701"));
		assertEquals("Prirodne znanosti H17", vrijednost(podrucja, "F.nazZnanstvenoPodrucje"));
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("1701", jedno("SELECT sifZnanstvenoPodrucje FROM pdsTemaZnanstvenoPodrucje WHERE JMBAG = '" + JMBAG
				+ "' AND sifPDSTema = 1 AND sifVU = 100"));

		// žalba na ocjenu teme: odluku donosi osoba na dužnosti (ime iz vOsobaPub)
		kartica("Ocjena teme");
		ClassicForm ocjena = forma(StudObvezaPovForm.class);
		assertEquals("05.03.2026", vrijednost(ocjena, "F.datum"));
		ClassicForm zalba = forma(PdsTemaZalbaForm.class);
		fokus(zalba, "F.datumZalbe");
		gumb(ClassicForm.UNESI);
		upisi(zalba, "F.datumZalbe", "10.03.2026");
		upisi(zalba, "F.brojZalbe", "Z-17");
		upisi(zalba, "F.oznOsobaOdluka", "DJ001");
		upisi(zalba, "F.sifDuznostOsobaOdluka", "3");
		assertEquals("Djelatni\u0107", vrijednost(zalba, "F.prezOsobaOdluka"));
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("173 2026-03-05 2026-03-10 Z-17 DJ001 3", jedno("SELECT sifKategorijaObveze || ' ' || datumObveze || ' ' || datumZalbe"
				+ " || ' ' || trim(brojZalbe) || ' ' || oznOsobaOdluka || ' ' || sifDuznostOsobaOdluka FROM pdsTemaZalba WHERE JMBAG = '" + JMBAG + "'"));

		// nova tema: šifra predložena kao sljedeća na visokom učilištu, pa brisanje
		String sljedeca = jedno("SELECT MAX(sifPDSTema) + 1 FROM pdsTema WHERE sifVU = 100");
		fokus(glava, "F.naslovOdluke");
		gumb(ClassicForm.UNESI);
		assertEquals(sljedeca, vrijednost(glava, "F.sifPDSTema"));
		upisi(glava, "F.JMBAG", JMBAG);
		upisi(glava, "F.datumOdluke", "01.03.2026");
		upisi(glava, "F.naslovOdluke", "Druga tema H17");
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals(sljedeca + " 1 2026-03-01", jedno("SELECT sifPDSTema || ' ' || paralelniStudij || ' ' || datumOdluke"
				+ " FROM pdsTema WHERE JMBAG = '" + JMBAG + "' AND naslovOdluke = 'Druga tema H17'"));
		gumb(ClassicForm.OBRISI);
		assertEquals(List.of("Obrisati teku\u0107i zapis?"), dijalozi);
		assertEquals("1", jedno("SELECT COUNT(*) FROM pdsTema WHERE JMBAG = '" + JMBAG + "'"));
	}

	@Test
	void obranaTemePrikazujeRetkePovjerenstva() throws Exception {
		// glavni okvir u veličini s kojom ga program otvara (pack u konstruktoru programa)
		SwingUtilities.invokeAndWait(() -> app.pack());
		otvori(PdsTemaMDFrame.class);
		kartica("Obrana teme");
		int[] visina = new int[2];
		SwingUtilities.invokeAndWait(() -> {
			for (ClassicForm f : okvir.getFormList())
				if (f instanceof GridForm && f.getName().endsWith("obrana")) {
					visina[0] = ((GridForm) f).getTablePanel().getParent().getHeight();
					visina[1] = ((GridForm) f).getTablePanel().getRowHeight();
				}
		});
		// povjerenstvo: barem dva retka vidljiva
		assertTrue(visina[0] >= 2 * visina[1], visina[0] + " px");
	}

	@Test
	void upitPoNaslovuTeme() throws Exception {
		// višeformni upit: uvjet upisan u naslov teme ograničava upit tema studenta
		sql("INSERT INTO pdsTema (JMBAG, sifPDSTema, sifVU, paralelniStudij, potvrdjena, naslovOdluke, datumOdluke, aktivnaTema)"
				+ " VALUES ('" + JMBAG + "', 1702, 100, '1', 'N', 'Druga odluka H17', '2026-04-01', 'N')");
		sql("INSERT INTO pdsTemaNaslov VALUES ('" + JMBAG + "', 1702, 100, 'hr', 'Kvantna optika H17', NULL)");
		otvori(PdsTemaMDFrame.class);
		ClassicForm glava = forma(PdsTemaForm.class);
		gumb(ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG);
		upisi(forma(PdsTemaNaslovForm.class), "F.naslovTema", "Kvantna*");
		fokus(glava, "F.naslovOdluke");
		gumb(ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava));
		assertEquals("1702", vrijednost(glava, "F.sifPDSTema"));
	}
}
