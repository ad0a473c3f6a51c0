/*
 * Exercises the organisational-unit master-detail frame against the running application. The head
 * form takes a unit through insert, query, update and delete. The grid beneath it holds the unit's
 * names in the other cases and languages. Custom menu actions write an HTML view to the temp path,
 * and XML files under a temporary folder set as web.publish.dir. The static fields hold the
 * publish folder and share unit codes 9901 and 9902 with setup and teardown. Menu actions run
 * asynchronously, so each result file is polled with cekaj.
 */
package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.common.PropertyManager;

import isvu.app.standalone.gui.util.Globals;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Ustanova › Ustrojstvena jedinica: unos, upit po primjeru, izmjena i brisanje ustrojstvene
 * jedinice, naziv u padežu u listi ispod nje, HTML pregled (i popis naziva koji nedostaju) organizacijske strukture (HTML datoteka), publiciranje strukture i
 * osnovnih podataka u mapu web.publish.dir i brisanje publicirane strukture; liste i okviri ustrojstvenih
 * jedinica, vrsta i mjesta (lookupovi glave) dohvaćaju zapise.
 */
class OrgJedPadezMDFrameTest {

	/**
	 * Temporary publish folder, created once per class and read when building the expected XML
	 * paths.
	 */
	private static Path mapa;

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		mapa = Files.createTempDirectory("h15publish");
		// Set before any frame opens, so the publish actions write under the temporary folder.
		System.setProperty("web.publish.dir", mapa.toString());
		// The published file names below end in _100, matching this value.
		Globals.postaviTemUstanovu(100);
		// Removes leftovers from an earlier run so the inserts of 9901 and 9902 can succeed.
		pocistiPodatke();
	}

	private static void pocistiPodatke() throws Exception {
		// Name rows are removed before the units they belong to.
		sql("DELETE FROM nazOrgJed WHERE sifOrgJed IN (9901, 9902)");
		sql("DELETE FROM orgJed WHERE sifOrgJed IN (9901, 9902)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiPodatke();
		zaustavi();
	}

	@Test
	void unosIzmjenaPadeziPregledIPubliciranje() throws Exception {
		ClassicFormFrame okvir = otvori("orgjedPadez", OrgJedPadezMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("orgJedDefaultML");
		GridForm lista = (GridForm) okvir.getForm("orgJedPadezTempLista");
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.sifOrgJed", "9901");
		upisi(glava, "F.kratOrgJed", "ZKH15");
		upisi(glava, "F.nazOrgJed", "Zavod za kemiju H15");
		// vrsta iz okvira vrsta (Lookup free), nadređena jedinica upisom
		ClassicFormFrame vrste = lookup(okvir, glava, "F.sifVrOrgJed", "Lookup free");
		assertEquals(VrOrgJedFrame.class, vrste.getClass());
		ClassicForm vrsteForma = vrste.getDefaultForm();
		// The lookup may already open in query mode. DOHVATI is only pressed here when it did not,
		// because otherwise the query would run with no example.
		if (vrsteForma.getFsa().getState() != Fsa.UPIT)
			akcija(vrsteForma, ClassicForm.DOHVATI);
		upisi(vrsteForma, "F.sifVrOrgJed", "4");
		akcija(vrsteForma, ClassicForm.DOHVATI);
		// Accepting row 0 copies kind 4 back into the head, as the next assertion confirms.
		prihvati(vrste, 0);
		assertEquals("4", tekst(glava, "F.sifVrOrgJed"));
		upisi(glava, "F.sifNadOrgJed", "100");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals("Zavod za kemiju H15", vrijednost("SELECT nazOrgJed FROM orgJed WHERE sifOrgJed = 9901"));
		// naziv na zadanom jeziku u nominativu (lista padeža ga ne prikazuje) dobiva i nazOrgJed
		assertEquals("Zavod za kemiju H15", vrijednost("SELECT nazOrgJed FROM nazOrgJed WHERE sifOrgJed = 9901 AND oznJezik = 'hr' AND oznPadez = 'no'"));

		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifOrgJed", "9901");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, glava.getRowCount());
		assertEquals("N", tekst(glava, "F.vrOrgJedOznVU"));
		// One row per padezJezik entry except one: the default-language nominative, which lives in
		// the head field instead of the grid.
		assertEquals(Integer.parseInt(vrijednost("SELECT COUNT(*) FROM padezJezik")) - 1, lista.getRowCount());

		akcija(glava, ClassicForm.IZMIJENI);
		upisi(glava, "F.kratOrgJed", "ZK2H15");
		upisi(glava, "F.nazOrgJed", "Zavod za kemiju H22");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals("ZK2H15", vrijednost("SELECT kratOrgJed FROM orgJed WHERE sifOrgJed = 9901"));
		// Changing the head name also rewrites the stored nominative row.
		assertEquals("Zavod za kemiju H22", vrijednost("SELECT nazOrgJed FROM nazOrgJed WHERE sifOrgJed = 9901 AND oznJezik = 'hr' AND oznPadez = 'no'"));

		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, 0, "F.nazOrgJed", "Zavoda za kemiju H15");
		akcija(lista, ClassicForm.POTVRDI);
		// The language and case codes are read from grid row 0 and trimmed, so the query targets
		// the very row that was edited.
		assertEquals("Zavoda za kemiju H15", vrijednost("SELECT nazOrgJed FROM nazOrgJed WHERE sifOrgJed = 9901 AND oznJezik = ? AND oznPadez = ?",
				lista.getString(lista.getFormField("F.oznJezik"), 0).trim(), lista.getString(lista.getFormField("F.oznPadez"), 0).trim()));

		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifOrgJed", "100");
		akcija(glava, ClassicForm.DOHVATI);
		// Unit 100 shows D here, and the HTML view and publishing below are run with it as the
		// current record.
		assertEquals("D", tekst(glava, "F.vrOrgJedOznVU"));
		File html = new File(PropertyManager.getTempPath("orgjed.html"));
		// Deleting the old file first lets cekaj tell a freshly written file from one left
		// earlier.
		html.delete();
		radnja(okvir, "HTMLVIEW_MENU_ITEM");
		assertTrue(cekaj(html, true), "orgjed.html");
		assertTrue(Files.readString(html.toPath()).contains("Zavod za kemiju H22"));

		// Expected path is <web.publish.dir>/orgjed/orgjed_hr_100.xml.
		File struktura = mapa.resolve("orgjed").resolve("orgjed_hr_100.xml").toFile();
		radnja(okvir, "HTMLPUBLISH_MENU_ITEM");
		assertTrue(cekaj(struktura, true), struktura.toString());
		String xml = Files.readString(struktura.toPath());
		// The XML must contain both the parent unit and the renamed test unit, so the published
		// tree includes 9901.
		assertTrue(xml.contains("Fakultet primijenjenih znanosti") && xml.contains("Zavod za kemiju H22"), xml);

		File osnovni = mapa.resolve("orgjedOsnovniPodaci").resolve("orgjedOsnovniPodaci_hr_100.xml").toFile();
		radnja(okvir, "HTMLPUBLISHOP_MENU_ITEM");
		assertTrue(cekaj(osnovni, true), osnovni.toString());

		radnja(okvir, "HTMLREVOKEPUBLISH_MENU_ITEM");
		// Revoking removes the structure file but must leave the basic-data file in place.
		assertTrue(cekaj(struktura, false), "brisanje " + struktura);
		assertTrue(osnovni.exists());

		// jedinica bez naziva na jeziku: pregled nabraja nazive koji nedostaju
		sql("DELETE FROM nazOrgJed WHERE sifOrgJed = 9901");
		html.delete();
		radnja(okvir, "HTMLVIEW_MENU_ITEM");
		assertTrue(cekaj(html, true), "orgjed.html");
		// With its names gone, unit 9901 is reported in the view by its key condition.
		assertTrue(Files.readString(html.toPath()).contains("sifOrgJed = 9901"));

		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifOrgJed", "9901");
		akcija(glava, ClassicForm.DOHVATI);
		akcija(glava, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT nazOrgJed FROM orgJed WHERE sifOrgJed = 9901"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Brisanje jedinice briše i njezin naziv na zadanom jeziku (redak nazOrgJed koji lista ne prikazuje). */
	@Test
	void brisanjeJediniceBriseNaziv() throws Exception {
		// The unit is inserted directly with SQL, so this test only depends on the frame's delete.
		sql("INSERT INTO orgJed (sifOrgJed, kratOrgJed, nazOrgJed, sifVrOrgJed, sifNadOrgJed) VALUES (9902, 'ZBH30', 'Zavod za brisanje H30', 4, 100)");
		ClassicFormFrame okvir = otvori("orgjedPadez", OrgJedPadezMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("orgJedDefaultML");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifOrgJed", "9902");
		akcija(glava, ClassicForm.DOHVATI);
		akcija(glava, ClassicForm.OBRISI);
		// The collected dialogs are the failure message, to show why a delete may have been
		// refused.
		assertEquals(null, vrijednost("SELECT nazOrgJed FROM orgJed WHERE sifOrgJed = 9902"), "" + dijalozi);
		// No nazOrgJed row may remain for 9902 after the frame deletes the unit.
		assertEquals("0", vrijednost("SELECT COUNT(*) FROM nazOrgJed WHERE sifOrgJed = 9902"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Dohvati u listi padeža, pa klik u glavu: fokus ostaje u listi, upit se može odustati i okvir zatvoriti. */
	@Test
	void dohvatIzListePaKlikUGlavu() throws Exception {
		ClassicFormFrame okvir = otvori("orgjedPadez", OrgJedPadezMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("orgJedDefaultML");
		GridForm lista = (GridForm) okvir.getForm("orgJedPadezTempLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifOrgJed", "100");
		akcija(glava, ClassicForm.DOHVATI);
		// Focus in the grid makes the next DOHVATI apply to the list rather than the head.
		fokus(lista.getTablePanel());
		akcija(lista, ClassicForm.DOHVATI);
		SwingUtilities.invokeAndWait(() -> glava.getFormField("F.sifOrgJed").getValueComponent().requestFocusInWindow());
		// Gives focus events time to be processed before cancelling.
		Thread.sleep(300);
		// Cancel goes through the toolbar button, as a user would press it. The list must then be
		// back in a stable state, and the frame must close.
		SwingUtilities.invokeAndWait(() -> okvir.getToolbarButton(ClassicForm.ODUSTANI).doClick());
		assertTrue(lista.getFsa().isStableState());
		SwingUtilities.invokeAndWait(okvir::close);
		assertTrue(okvir.isClosed());
	}

	/** Fokus u polju glave (iznad liste padeža): PageDown vodi na sljedeći zapis, F8 u unos. */
	@Test
	void tipkeOkviraUGlavi() throws Exception {
		ClassicFormFrame okvir = otvori("orgjedPadez", OrgJedPadezMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("orgJedDefaultML");
		akcija(glava, ClassicForm.DOHVATI);
		akcija(glava, ClassicForm.DOHVATI);
		// More than one row is needed so that PageDown has a next record to move to.
		assertTrue(glava.getRowCount() > 1);
		fokus(glava.getFormField("F.nazOrgJed").getValueComponent());
		tipka(KeyEvent.VK_PAGE_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertEquals(2, glava.getCurrentTupleNumber());
		tipka(KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED);
		assertEquals(Fsa.UNOS, glava.getFsa().getState());
		// Cancels the insert started by F8 before closing.
		akcija(glava, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void listeUstrojstvenihJedinica() throws Exception {
		// Some frames are given by class-name strings rather than class literals. Each pair again
		// compares a frame's row count after an empty query with a table count.
		for (String[] l : new String[][] { { "isvu.app.standalone.gui.frame.katalog.OrgJedMLListaFrame", "SELECT COUNT(*) FROM orgJed" },
				{ OrgJedListaFrame.class.getName(), "SELECT COUNT(*) FROM orgJed" },
				{ VrOrgJedListaFrame.class.getName(), "SELECT COUNT(*) FROM vrOrgJed" },
				{ VrOrgJedFrame.class.getName(), "SELECT COUNT(*) FROM vrOrgJed" },
				{ OrgJedFrame.class.getName(), "SELECT COUNT(*) FROM orgJed" },
				{ "isvu.app.standalone.gui.frame.katalog.MjestoMLFrame", "SELECT COUNT(*) FROM mjesto" } }) {
			ClassicFormFrame okvir = otvori(l[0], l[0]);
			ClassicForm forma = okvir.getDefaultForm();
			akcija(forma, ClassicForm.DOHVATI);
			akcija(forma, ClassicForm.DOHVATI);
			assertEquals(Integer.parseInt(vrijednost(l[1])), forma.getRowCount(), l[0]);
			SwingUtilities.invokeAndWait(okvir::close);
		}
	}

	/** Radnja okvira po natpisu (statička polja natpisa su ključevi radnji). */
	private static void radnja(ClassicFormFrame okvir, String polje) throws Exception {
		// The static field's String value is the caption that serves as the action key.
		// setAccessible lets it be read even if the field is not public.
		java.lang.reflect.Field f = OrgJedPadezMDFrame.class.getDeclaredField(polje);
		f.setAccessible(true);
		String natpis = (String) f.get(null);
		// The permission check runs on the event thread and fails with the caption as message.
		SwingUtilities.invokeAndWait(() -> assertTrue(okvir.isActionPermitted(natpis), natpis));
		// Queued without waiting, so the test thread goes on at once and must poll for the
		// action's output.
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(natpis));
	}

	private static boolean cekaj(File f, boolean postoji) throws InterruptedException {
		// Polls every 50 ms for up to 300 rounds, about 15 s, until the file's existence matches
		// postoji.
		for (int i = 0; i < 300 && f.exists() != postoji; i++)
			Thread.sleep(50);
		// The extra half second runs even after a match, giving the writer time to finish before
		// the file is read.
		Thread.sleep(500);
		return f.exists() == postoji;
	}
}
