/*
 * Drives the duty, professional-title and place catalogue frames through their forms against a
 * live database, then checks each effect with direct SQL reads. pripremi starts the shared fixture
 * and seeds a qualification, a place and a school that refers to that place, and pocisti stops the
 * fixture. pocistiPodatke runs before seeding and again at the end, so rows left by an aborted run
 * cannot collide with the fixed test keys. Each test opens its frame, switches modes with akcija,
 * fills fields by name with upisi, and compares form text or stored values. Every frame a test
 * opens is closed on the Swing event thread.
 */
package isvu.app.standalone.gui.frame.katalog;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.util.DbManager;

import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Zajednički katalozi › Dužnost i › Stručni naziv: zapis s nazivima na zadanom i drugom jeziku
 * (višejezični omotač piše i tablicu naziva), upit po primjeru, izmjena naziva na drugom jeziku i
 * brisanje; lista okvira dohvaća upisani zapis; razina studija i stručna sprema stručnog naziva
 * biraju se lookupom (RazStudijListaFrame, StrSpremaFrame). Mjesto koje koristi škola ne briše se.
 */
class KataloziMLTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiPodatke();
		// Qualification 901 is the row later picked through the Lookup free frame in strucniNaziv,
		// and its short name is checked there before it is accepted.
		sql("INSERT INTO strSprema (sifStrSprema, kratStrSprema, nazStrSprema) VALUES (901, 'VSS H15', 'Visoka stručna sprema H15')");
		sql("INSERT INTO mjesto (oznDrzava, postOzn, nazMjesto) VALUES ('HR', '47000', 'Karlovac H47')");
		// School 947 points at place HR/47000, which is what makes the place delete in
		// mjestoSkoleSeNeBrise refused.
		sql("INSERT INTO skola (sifSkola, nazSkola, oznDrzava, postOzn) VALUES (947, 'Gimnazija H47', 'HR', '47000')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiPodatke();
		zaustavi();
	}

	private static void pocistiPodatke() throws Exception {
		// Referencing rows are deleted first: language names before their duty or title, the title
		// before the qualification it may point to, and the school before its place.
		sql("DELETE FROM nazDuznost WHERE sifDuznost IN (901, 902)");
		sql("DELETE FROM duznost WHERE sifDuznost IN (901, 902)");
		sql("DELETE FROM nazStrucniNaziv WHERE sifStrucniNaziv = 90001");
		sql("DELETE FROM strucniNaziv WHERE sifStrucniNaziv = 90001");
		sql("DELETE FROM strSprema WHERE sifStrSprema = 901");
		sql("DELETE FROM skola WHERE sifSkola = 947");
		sql("DELETE FROM mjesto WHERE oznDrzava = 'HR' AND postOzn = '47000'");
	}

	/** Zapisi početnih podataka prikazuju svoje nazive. */
	@Test
	void naziviPocetnihPodataka() throws Exception {
		ClassicFormFrame okvir = otvori("duznost", DuznostMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		// The first DOHVATI puts the form into query-by-example mode and the second runs the query
		// with the key typed in between. The same pair recurs through these tests.
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifDuznost", "1");
		akcija(forma, ClassicForm.DOHVATI);
		// Key 1 is preset data. Fields ending in ML_0 hold the default language, and nazZML_0 is
		// the counterpart of column nazDuznostZ.
		assertEquals("dekanica", tekst(forma, "F.nazZML_0"));
		SwingUtilities.invokeAndWait(okvir::close);
		okvir = otvori("strucniNaziv", StrucniNazivMLFrame.class.getName());
		forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifStrucniNaziv", "1");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals("magistar inženjer", tekst(forma, "F.nazML_0"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void duznost() throws Exception {
		ClassicFormFrame okvir = otvori("duznost", DuznostMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		// One confirm writes both tables. ML_0 fields land in duznost, and ML_1 fields land in
		// nazDuznost under oznJezik 'en', as the two reads after POTVRDI show.
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifDuznost", "901");
		upisi(forma, "F.kratNazDuznostM", "pred. H15");
		upisi(forma, "F.nazMML_0", "predstojnik H15");
		upisi(forma, "F.nazZML_0", "predstojnica H15");
		upisi(forma, "F.nazMML_1", "head H15");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("predstojnik H15", vrijednost("SELECT nazDuznostM FROM duznost WHERE sifDuznost = 901"));
		assertEquals("head H15", vrijednost("SELECT nazDuznostM FROM nazDuznost WHERE sifDuznost = 901 AND oznJezik = 'en'"));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifDuznost", "901");
		akcija(forma, ClassicForm.DOHVATI);
		// Exactly one row proves that the query used the typed key instead of returning every
		// duty.
		assertEquals(1, forma.getRowCount());
		assertEquals("head H15", tekst(forma, "F.nazMML_1"));

		// Only the second-language female name changes, and it is read back from nazDuznost, so
		// the edit must update the name table and not just the base row.
		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.nazZML_1", "head (f) H15");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("head (f) H15", vrijednost("SELECT nazDuznostZ FROM nazDuznost WHERE sifDuznost = 901 AND oznJezik = 'en'"));

		ClassicFormFrame lista = otvori("duznost_lista", DuznostMLListaFrame.class.getName());
		ClassicForm listaForma = lista.getDefaultForm();
		// With no criteria typed, the second DOHVATI fetches every duty. The row count must
		// therefore equal COUNT(*) over the whole table, which still includes row 901.
		akcija(listaForma, ClassicForm.DOHVATI);
		akcija(listaForma, ClassicForm.DOHVATI);
		assertEquals(Integer.valueOf(vrijednost("SELECT COUNT(*) FROM duznost")).intValue(), listaForma.getRowCount());
		SwingUtilities.invokeAndWait(lista::close);

		// The delete comes after the list check so the row is counted there. Both tables must then
		// lose key 901, which means the multi-language form also removes the name rows.
		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT sifDuznost FROM duznost WHERE sifDuznost = 901"));
		assertEquals(null, vrijednost("SELECT sifDuznost FROM nazDuznost WHERE sifDuznost = 901"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Dužnost: kratica naziva u ženskom obliku upisana uz mušku (F8, upis, F10) sprema se, a lista
	 * okvira je prikazuje i sprema njezinu izmjenu.
	 */
	@Test
	void kraticaZenskogNaziva() throws Exception {
		ClassicFormFrame okvir = otvori("duznost", DuznostMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		// Cleared so that the assertion messages show only the dialogs raised during this test.
		dijalozi.clear();
		// The entry is driven by keys instead of akcija, so focus is first placed in the key field
		// for F8 to reach this form.
		fokus(forma.getFormField("F.sifDuznost").getValueComponent());
		tipka(KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED);
		upisi(forma, "F.sifDuznost", "902");
		upisi(forma, "F.kratNazDuznostM", "pročel. H47");
		upisi(forma, "F.kratNazDuznostZ", "pročelnica H47");
		upisi(forma, "F.nazMML_0", "pročelnik H47");
		upisi(forma, "F.nazZML_0", "pročelnica H47");
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("pročelnica H47", vrijednost("SELECT kratNazDuznostZ FROM duznost WHERE sifDuznost = 902"), "" + dijalozi);
		assertEquals("pročel. H47", vrijednost("SELECT kratNazDuznostM FROM duznost WHERE sifDuznost = 902"));

		ClassicFormFrame[] l = { otvoriListu(okvir) };
		GridForm lista = (GridForm) l[0].getDefaultForm();
		// DOHVATI is pressed only when the list is not already in UPIT. In UPIT it would run the
		// query before the key is typed into row 0.
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		// Row 0 of the grid holds the query criteria.
		upisiCeliju(lista, 0, "F.sifDuznost", "902");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals("pročelnica H47", tekst(lista, "F.kratNazDuznostZ"));
		akcija(lista, ClassicForm.IZMIJENI);
		// The female abbreviation is edited in grid row 0 and confirmed, and the stored value must
		// change, so the list saves this column as well as showing it.
		upisiCeliju(lista, 0, "F.kratNazDuznostZ", "pročel. H47");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("pročel. H47", vrijednost("SELECT kratNazDuznostZ FROM duznost WHERE sifDuznost = 902"), "" + dijalozi);
		SwingUtilities.invokeAndWait(l[0]::close);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void strucniNaziv() throws Exception {
		// The lowest existing study-level key, kept as a string, is used to pick the lookup row
		// and to compare the stored sifRazStudij.
		String razina = vrijednost("SELECT MIN(sifRazStudij) FROM razStudij");
		ClassicFormFrame okvir = otvori("strucniNaziv", StrucniNazivMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifStrucniNaziv", "90001");
		upisi(forma, "F.nazML_0", "magistar H15");
		upisi(forma, "F.kratML_0", "mag. H15");
		upisi(forma, "F.nazML_1", "master H15");
		upisi(forma, "F.kratML_1", "MSc H15");
		// razina studija iz liste (Lookup grid), stručna sprema iz okvira (Lookup free)
		ClassicFormFrame razine = lookup(okvir, forma, "F.sifRazStudij", "Lookup grid");
		ClassicForm razineForma = razine.getDefaultForm();
		// This condition is the opposite of the one on the qualification lookup. The wanted row is
		// found by scanning, so a single DOHVATI from UPIT is enough to fetch every level.
		if (razineForma.getFsa().getState() == Fsa.UPIT)
			akcija(razineForma, ClassicForm.DOHVATI);
		// Each row's key is compared after trim, and the last matching index is kept.
		int redak = -1;
		for (int i = 0; i < razineForma.getRowCount(); i++)
			if (((GridForm) razineForma).getString(razineForma.getFormField("F.sifRazStudij"), i).trim().equals(razina))
				redak = i;
		// Accepting the row carries the chosen level into the title form, which the later read of
		// sifRazStudij confirms.
		prihvati(razine, redak);
		ClassicFormFrame sprema = lookup(okvir, forma, "F.sifStrSprema", "Lookup free");
		ClassicForm spremaForma = sprema.getDefaultForm();
		if (spremaForma.getFsa().getState() != Fsa.UPIT)
			akcija(spremaForma, ClassicForm.DOHVATI);
		upisi(spremaForma, "F.sifStrSprema", "901");
		akcija(spremaForma, ClassicForm.DOHVATI);
		assertEquals("VSS H15", tekst(spremaForma, "F.kratStrSprema"));
		prihvati(sprema, 0);
		// A single confirm stores the base-table names, both lookup keys and the 'en' abbreviation
		// in nazStrucniNaziv.
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("901", vrijednost("SELECT sifStrSprema FROM strucniNaziv WHERE sifStrucniNaziv = 90001"));
		assertEquals("magistar H15", vrijednost("SELECT nazStrucniNazivM FROM strucniNaziv WHERE sifStrucniNaziv = 90001"));
		assertEquals(razina, vrijednost("SELECT sifRazStudij FROM strucniNaziv WHERE sifStrucniNaziv = 90001"));
		assertEquals("MSc H15", vrijednost("SELECT kratStrucniNaziv FROM nazStrucniNaziv WHERE sifStrucniNaziv = 90001 AND oznJezik = 'en'"));

		akcija(forma, ClassicForm.DOHVATI);
		// The trailing * acts as a wildcard. "magistar H*" matches the new title but not the
		// preset "magistar inženjer", so exactly one row is expected.
		upisi(forma, "F.nazML_0", "magistar H*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		// The displayed level name must equal the nazRazStudij name for razina with oznJezik 'hr'
		// and oznPadez 'no', which shows that the form resolves the level's name.
		assertEquals(vrijednost("SELECT nazRazStudij FROM nazRazStudij WHERE sifRazStudij = ? AND oznJezik = 'hr' AND oznPadez = 'no'", Integer.valueOf(razina)),
				tekst(forma, "F.nazRazStudij"));

		ClassicFormFrame lista = otvori("strucniNaziv_lista", StrucniNazivMLListaFrame.class.getName());
		ClassicForm listaForma = lista.getDefaultForm();
		akcija(listaForma, ClassicForm.DOHVATI);
		akcija(listaForma, ClassicForm.DOHVATI);
		assertEquals(Integer.valueOf(vrijednost("SELECT COUNT(*) FROM strucniNaziv")).intValue(), listaForma.getRowCount());
		SwingUtilities.invokeAndWait(lista::close);

		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT sifStrucniNaziv FROM strucniNaziv WHERE sifStrucniNaziv = 90001"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Brisanje mjesta koje koristi škola odbija se porukom o zapisima koji na njega upućuju. */
	@Test
	void mjestoSkoleSeNeBrise() throws Exception {
		ClassicFormFrame okvir = otvori("mjesto", MjestoMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.postOzn", "47000");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals("Karlovac H47", tekst(forma, "F.nazMjesto"));
		// Cleared so that only the message from this delete can satisfy the check below.
		dijalozi.clear();
		// The delete must be refused: the dialog text is checked, and the place name must still be
		// in the table afterwards.
		akcija(forma, ClassicForm.OBRISI);
		assertTrue(dijalozi.toString().contains("na njega upućuju drugi zapisi"), "" + dijalozi);
		assertEquals("Karlovac H47", vrijednost("SELECT nazMjesto FROM mjesto WHERE oznDrzava = 'HR' AND postOzn = '47000'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Bez veze s bazom upit na tablicu jezik ne uspijeva: okvir dužnosti se ne otvara bez naziva
	 * po jezicima nego javlja pogrešku, a uz vezu se otvara s njima.
	 */
	@Test
	void bezJezikaOkvirSeNeOtvara() throws Exception {
		dijalozi.clear();
		// Removing the default connection makes the frame's language query fail. The finally block
		// restores veza even if openTask throws, so later tests keep their connection.
		DbManager.setDefaultConnection(null);
		try {
			// openTask is called on app directly because no frame is expected back. The failure
			// should appear as the dialog checked below.
			SwingUtilities.invokeAndWait(() -> app.openTask("duznost", "duznost", DuznostMLFrame.class.getName()));
		} finally {
			DbManager.setDefaultConnection(veza);
		}
		assertTrue(dijalozi.toString().contains("Nije moguće otvoriti"), "" + dijalozi);
		ClassicFormFrame okvir = otvori("duznost", DuznostMLFrame.class.getName());
		// With the connection back, the same frame must build its second-language field nazMML_1.
		assertTrue(okvir.getDefaultForm().getFormField("F.nazMML_1") != null);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
