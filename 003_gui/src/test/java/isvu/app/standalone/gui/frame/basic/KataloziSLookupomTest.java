/*
 * Checks catalog frames whose parent key is chosen through a lookup: a title with its title type,
 * a school with its place, a case for a language, and an academic degree for person DJ001. Each
 * catalog test enters a record, confirms it and checks the stored key with SQL. It then queries
 * the record back to see the parent's name filled in, and deletes it. Fixtures add title type 901
 * and degree 901. pocistiPodatke removes the test rows before and after the class and also clears
 * the degree reference of DJ001.
 */
package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.kadrovska.OsobaMDFrame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Zajednički katalozi › Zvanje, Škola i Padeži za jezik: zapis s roditeljem izabranim lookupom
 * (vrsta zvanja, mjesto, padež), upit s nazivom roditelja, brisanje; i akademski stupanj osobe
 * izabran u Nastavni plan › Osoba iz liste akademskih stupnjeva (AkStupListaFrame).
 */
class KataloziSLookupomTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiPodatke();
		sql("INSERT INTO vrZvanje (sifVrZvanje, nazVrZvanje, oznNastavnik) VALUES (901, 'Vrsta zvanja H27', 'N')");
		sql("INSERT INTO akStup (sifAkStup, kratAkStup, nazAkStup) VALUES (901, 'st. H27', 'Stupanj H27')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiPodatke();
		zaustavi();
	}

	private static void pocistiPodatke() throws Exception {
		// Runs first because DJ001 may still reference degree 901, which is deleted below. In the
		// same way, zvanje 91 goes before its type 901.
		sql("UPDATE osoba SET sifAkStup = NULL WHERE oznOsoba = 'DJ001'");
		sql("DELETE FROM zvanje WHERE sifZvanje = 91");
		sql("DELETE FROM vrZvanje WHERE sifVrZvanje = 901");
		sql("DELETE FROM akStup WHERE sifAkStup = 901");
		sql("DELETE FROM skola WHERE sifSkola = 901");
		sql("DELETE FROM padezJezik WHERE oznJezik = 'en' AND oznPadez = 'ge'");
	}

	/** Redak liste lookupa s tekstom u zadanom polju (liste se otvaraju s dohvaćenim zapisima). */
	private static int redak(ClassicFormFrame lookup, String polje, String vrijednost) throws Exception {
		// A list may open already queried. If it is still in UPIT, DOHVATI runs the empty query
		// first. The method returns the first row whose trimmed text equals the value, or -1 when
		// no row does; for example, 901 sitting in row 4 returns 4.
		ClassicForm f = lookup.getDefaultForm();
		if (f.getFsa().getState() == Fsa.UPIT)
			akcija(f, ClassicForm.DOHVATI);
		for (int i = 0; i < f.getRowCount(); i++)
			if (((GridForm) f).getString(f.getFormField(polje), i).trim().equals(vrijednost))
				return i;
		return -1;
	}

	@Test
	void zvanjeSVrstomZvanja() throws Exception {
		ClassicFormFrame okvir = otvori("zvanje", ZvanjeFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifZvanje", "91");
		upisi(forma, "F.nazZvanje", "zvanje H27");
		upisi(forma, "F.kratTitula", "zv. H27");
		// The lookup is opened on F.sifVrZvanje and must be the title-type list. The row holding
		// 901 is accepted into the form.
		ClassicFormFrame vrste = lookup(okvir, forma, "F.sifVrZvanje", "Lookup grid");
		assertEquals(VrZvanjeListaFrame.class, vrste.getClass());
		prihvati(vrste, redak(vrste, "F.sifVrZvanje", "901"));
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("901", vrijednost("SELECT sifVrZvanje FROM zvanje WHERE sifZvanje = 91"));

		akcija(forma, ClassicForm.DOHVATI);
		// The pattern ending in * must match only the record entered above, giving exactly one
		// row.
		upisi(forma, "F.nazZvanje", "zvanje H2*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Vrsta zvanja H27", tekst(forma, "F.nazVrZvanje"));
		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT nazZvanje FROM zvanje WHERE sifZvanje = 91"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void skolaUMjestu() throws Exception {
		ClassicFormFrame okvir = otvori("skola", SkolaFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifSkola", "901");
		upisi(forma, "F.nazSkola", "Gimnazija H27");
		// A Lookup free on F.oznDrzava opens the place form. That form is queried by postal code
		// 21000 before its first row is accepted.
		ClassicFormFrame mjesta = lookup(okvir, forma, "F.oznDrzava", "Lookup free");
		assertEquals(MjestoFrame.class, mjesta.getClass());
		ClassicForm mjestaForma = mjesta.getDefaultForm();
		if (mjestaForma.getFsa().getState() != Fsa.UPIT)
			akcija(mjestaForma, ClassicForm.DOHVATI);
		upisi(mjestaForma, "F.postOzn", "21000");
		akcija(mjestaForma, ClassicForm.DOHVATI);
		prihvati(mjesta, 0);
		akcija(forma, ClassicForm.POTVRDI);
		// The concatenation checks state and postal code in one value: HR plus 21000 gives "HR
		// 21000".
		assertEquals("HR 21000", vrijednost("SELECT oznDrzava || ' ' || postOzn FROM skola WHERE sifSkola = 901"));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifSkola", "901");
		akcija(forma, ClassicForm.DOHVATI);
		// Split, like engleski and genitiv below, comes from catalog data that this class does not
		// insert.
		assertEquals("Split", tekst(forma, "F.nazMjesto"));
		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT nazSkola FROM skola WHERE sifSkola = 901"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void padezZaJezik() throws Exception {
		ClassicFormFrame okvir = otvori("padezJezik", PadezJezikFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.oznJezik", "en");
		ClassicFormFrame padezi = lookup(okvir, forma, "F.oznPadez", "Lookup grid");
		assertEquals(PadezListaFrame.class, padezi.getClass());
		// Case ge must already be in the case list, and redak returns its row.
		prihvati(padezi, redak(padezi, "F.oznPadez", "ge"));
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM padezJezik WHERE oznJezik = 'en' AND oznPadez = 'ge'"));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.oznJezik", "en");
		upisi(forma, "F.oznPadez", "ge");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals("engleski", tekst(forma, "F.nazJezik"));
		assertEquals("genitiv", tekst(forma, "F.nazPadez"));
		akcija(forma, ClassicForm.OBRISI);
		// COUNT(*) returns 0 rather than null, so the deletion is checked against "0".
		assertEquals("0", vrijednost("SELECT COUNT(*) FROM padezJezik WHERE oznJezik = 'en' AND oznPadez = 'ge'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void akademskiStupanjOsobe() throws Exception {
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicForm forma = okvir.getForm("osoba");
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.oznOsoba", "DJ001");
		akcija(forma, ClassicForm.DOHVATI);
		// DJ001 is fetched and put into edit mode before the degree lookup, so POTVRDI saves the
		// accepted 901 as an update.
		akcija(forma, ClassicForm.IZMIJENI);
		ClassicFormFrame stupnjevi = lookup(okvir, forma, "F.sifAkStup", "Lookup grid");
		assertEquals(AkStupListaFrame.class, stupnjevi.getClass());
		prihvati(stupnjevi, redak(stupnjevi, "F.sifAkStup", "901"));
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("901", vrijednost("SELECT sifAkStup FROM osoba WHERE oznOsoba = 'DJ001'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
