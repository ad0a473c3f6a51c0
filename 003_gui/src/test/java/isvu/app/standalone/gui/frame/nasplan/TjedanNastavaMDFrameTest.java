/*
 * Checks the teaching-weeks frame. Its header of academic calendars cannot take new records, so it
 * is filled from the calendar list frame. The weeks grid is then used to insert, update and delete
 * a row, each checked in tjedanNastava. A second test moves the header to another fetched record
 * and opens and closes the list frame. Header and grid must stay on that record, and a new week
 * must be stored under its year. Setup inserts calendar 2031 for unit 100, and pocistiRetke clears
 * years 2031 to 2033 from weeks and calendars before and after the class.
 */
package isvu.app.standalone.gui.frame.nasplan;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.DanGeneralnoGlavaListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Tjedni nastave: akademski kalendar iz liste kalendara (glava se ovdje ne
 * mijenja), unos, izmjena i brisanje tjedana nastave te akademske godine.
 */
class TjedanNastavaMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		sql("INSERT INTO danGeneralnoGlava (sifOrgJed, akGodina) VALUES (100, 2031)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Weeks are deleted before the calendars they belong to.
		sql("DELETE FROM tjedanNastava WHERE akGodina BETWEEN 2031 AND 2033");
		sql("DELETE FROM danGeneralnoGlava WHERE akGodina BETWEEN 2031 AND 2033");
	}

	@Test
	void tjedniNastave() throws Exception {
		ClassicFormFrame okvir = otvori("tjedanNastava", TjedanNastavaMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("danGeneralnoGlava");
		GridForm lista = (GridForm) okvir.getForm("tjedanNastavaLista");
		// The header refuses UNESI, which is why it is filled from the list frame instead.
		assertFalse(glava.isActionPermitted(ClassicForm.UNESI));
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(DanGeneralnoGlavaListaFrame.class, l[0].getClass());
		ClassicForm kalendari = l[0].getDefaultForm();
		if (kalendari.getFsa().getState() != Fsa.UPIT)
			akcija(kalendari, ClassicForm.DOHVATI);
		// The calendar list is queried for year 2031, the row inserted in setup, and row 0 is then
		// accepted.
		upisiCeliju((GridForm) kalendari, 0, "F.akGodina", "2031");
		akcija(kalendari, ClassicForm.DOHVATI);
		prihvati(l[0], 0);
		assertEquals("2031", tekst(glava, "F.akGodina"));
		// The new calendar 2031 has no weeks yet, so the grid starts empty.
		assertEquals(0, lista.getRowCount());

		akcija(lista, ClassicForm.UNESI);
		upisiCeliju(lista, 0, "F.rbrTjedan", "1");
		upisiCeliju(lista, 0, "F.rbrElUstNast", "1");
		upisiCeliju(lista, 0, "F.datumOd", "06.10.2031");
		upisiCeliju(lista, 0, "F.datumDo", "10.10.2031");
		akcija(lista, ClassicForm.POTVRDI);
		// The week is stored with sifVU 100 and the header's year 2031; dates typed as dd.MM.yyyy
		// come back in ISO form.
		assertEquals("2031-10-10", vrijednost("SELECT datumDo FROM tjedanNastava WHERE sifVU = 100 AND akGodina = 2031 AND rbrTjedan = 1"));

		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, 0, "F.datumDo", "11.10.2031");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("2031-10-11", vrijednost("SELECT datumDo FROM tjedanNastava WHERE akGodina = 2031 AND rbrTjedan = 1"));

		akcija(lista, ClassicForm.OBRISI);
		// After deletion no week remains for 2031, and vrijednost is expected to return null.
		assertEquals(null, vrijednost("SELECT datumDo FROM tjedanNastava WHERE akGodina = 2031"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Zatvaranje liste okvira (Lista, Zatvori) na drugom zapisu glave: glava ostaje na njemu, a
	 * lista prikazuje njegove tjedne, pa se novi tjedan upisuje u njegovu godinu.
	 */
	@Test
	void zatvorenaListaNaDrugomZapisu() throws Exception {
		// These years are inserted here rather than in setup; teardown removes them through the
		// 2031–2033 range.
		sql("INSERT INTO danGeneralnoGlava (sifOrgJed, akGodina) VALUES (100, 2033)");
		sql("INSERT INTO danGeneralnoGlava (sifOrgJed, akGodina) VALUES (100, 2032)");
		sql("INSERT INTO tjedanNastava (sifVU, akGodina, rbrTjedan, rbrElUstNast, datumOd, datumDo) VALUES (100, 2033, 1, 1, '03.10.2033', '07.10.2033')");
		sql("INSERT INTO tjedanNastava (sifVU, akGodina, rbrTjedan, rbrElUstNast, datumOd, datumDo) VALUES (100, 2032, 1, 1, '04.10.2032', '08.10.2032')");
		ClassicFormFrame okvir = otvori("tjedanNastava", TjedanNastavaMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("danGeneralnoGlava");
		GridForm lista = (GridForm) okvir.getForm("tjedanNastavaLista");
		akcija(glava, ClassicForm.DOHVATI);
		// The criterion ">2031" fetches both 2032 and 2033.
		upisi(glava, "F.akGodina", ">2031");
		akcija(glava, ClassicForm.DOHVATI);
		// After moveTo(2) the header is expected on 2032, as the check below requires; the list
		// frame is then closed with Zatvori, without choosing any row.
		SwingUtilities.invokeAndWait(() -> glava.moveTo(2));
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		SwingUtilities.invokeAndWait(() -> l[0].getToolbarButton(ClassicFormFrame.ZATVORI).doClick());
		assertEquals("2032", tekst(glava, "F.akGodina"));
		assertEquals(1, lista.getRowCount());
		// The grid shows only the single 2032 week inserted above.
		assertEquals("2032", lista.getString(lista.getFormField("F.akGodina"), 0).trim());

		akcija(lista, ClassicForm.UNESI);
		// The new week goes into row 1, because the existing 2032 week is in row 0.
		upisiCeliju(lista, 1, "F.rbrTjedan", "2");
		upisiCeliju(lista, 1, "F.rbrElUstNast", "1");
		upisiCeliju(lista, 1, "F.datumOd", "11.10.2032");
		upisiCeliju(lista, 1, "F.datumDo", "15.10.2032");
		akcija(lista, ClassicForm.POTVRDI);
		// The query spans both years, yet only 2032 may match, proving the new week took the
		// current header's year.
		assertEquals("2032", vrijednost("SELECT akGodina FROM tjedanNastava WHERE sifVU = 100 AND akGodina BETWEEN 2032 AND 2033 AND rbrTjedan = 2"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
