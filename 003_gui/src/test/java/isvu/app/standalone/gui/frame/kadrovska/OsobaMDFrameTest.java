/*
 * Drives the person frame (OsobaMDFrame) end to end through the shared harness in OkvirUTestu:
 * each test opens a frame, switches forms between entry, query, edit and delete with akcija, types
 * values with upisi, and checks the results both on screen and directly in the database with
 * vrijednost. The database is shared by all tests, so each test uses its own person keys and
 * surname prefix, and every row it adds is removed by one cleanup routine that runs before and
 * after the whole class. UI work is posted to the Swing event thread with invokeAndWait, so an
 * assertion only runs after the screen has settled.
 */
package isvu.app.standalone.gui.frame.kadrovska;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Osoba (okvir kadrovska.OsobaMDFrame): unos osobe s oznakom koju daje
 * generiranjeOznOsoba iz inicijala, upit, izmjena i brisanje; osoba u ustanovi prati osobu; lista
 * osoba (gumb Lista) postavlja tekući zapis; AAI podaci studenta i ažuriranje podataka
 * elektroničkog identiteta; nova osoba s OIB-om postojeće osobe.
 */
class OsobaMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		// The cleanup runs right after startup as well as at the end, so rows left by an
		// interrupted earlier run cannot clash with the fixed keys the tests insert, such as OH581
		// or JMBAG 9900005801.
		pokreni();
		pocistiRetke();
	}

	/**
	 * Dependent rows are deleted first: osobaUst before osoba (its subquery finds them through the
	 * osoba rows the next statement removes), studVU before stud, and AAIPovezanost before
	 * AAIPovezanostGlava.
	 */
	private static void pocistiRetke() throws Exception {
		// The pattern 'Osobić H%' covers every surname the tests create, for example 'Osobić H24
		// Izmijenjen', 'Osobić H59 Drugi' and 'Osobić H62 AAI'.
		sql("DELETE FROM osobaUst WHERE oznOsoba IN (SELECT oznOsoba FROM osoba WHERE prezOsoba LIKE 'Osobić H%')");
		sql("DELETE FROM osoba WHERE prezOsoba LIKE 'Osobić H%'");
		sql("DELETE FROM strSprema WHERE sifStrSprema = 97");
		sql("DELETE FROM studVU WHERE JMBAG = '9900005801'");
		sql("DELETE FROM stud WHERE JMBAG = '9900005801'");
		sql("DELETE FROM studVU WHERE JMBAG = '9900006201'");
		sql("DELETE FROM stud WHERE JMBAG = '9900006201'");
		sql("DELETE FROM AAIPovezanost WHERE sifVrPovezanost = 1 AND sifVU = 100");
		sql("DELETE FROM AAIPovezanostGlava WHERE sifVrPovezanost = 1 AND sifVU = 100");
		sql("DELETE FROM aAIParamVUVrPovezanost WHERE sifVrPovezanost = 1 AND sifVU = 100");
		// Called after the parameter row is deleted, the same way the last test restores the
		// setting at its end.
		Globals.resetAutomaticAAIForAffiliation("100", 1);
	}

	@AfterAll
	static void pocisti() throws Exception {
		// Uses the same deletions as setup, so the shared database is left without test rows
		// before the harness stops.
		pocistiRetke();
		zaustavi();
	}

	@Test
	void unosUpitIzmjenaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicForm forma = okvir.getForm("osoba");
		// The key is not typed, so the frame must generate it on save.
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.imeOsoba", "Marko");
		upisi(forma, "F.prezOsoba", "Osobić H24");
		upisi(forma, "F.sifIzmjenaUstanova", "100");
		akcija(forma, ClassicForm.POTVRDI);
		// The generated key is read back by the unique test surname, and the assertion expects it
		// to begin with OM, the first letters of the entered surname and first name.
		String ozn = vrijednost("SELECT oznOsoba FROM osoba WHERE prezOsoba = 'Osobić H24'");
		assertEquals("OM", ozn.substring(0, 2));
		assertEquals(ozn, tekst(forma, "F.oznOsoba"));
		// nakon unosa osobe počinje unos osobe u ustanovi
		ClassicForm ustanova = okvir.getForm("osobaUst");
		// Right after the person is saved, the institution form is expected to be in state 3
		// already, which is why its fields are typed without a UNESI action first.
		assertEquals(3, ustanova.getFsa().getState());
		upisi(ustanova, "F.sifUstanova", "100");
		upisi(ustanova, "F.sifOrgJed", "101");
		akcija(ustanova, ClassicForm.POTVRDI);
		assertEquals("101", vrijednost("SELECT sifOrgJed FROM osobaUst WHERE oznOsoba = ? AND sifUstanova = 100", ozn));

		// The first DOHVATI switches the form to query mode and the second runs the query. The
		// pattern 'Osobić H2*' must match exactly one row, which relies on the cleanup having
		// removed older H24 rows.
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.prezOsoba", "Osobić H2*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.prezOsoba", "Osobić H24 Izmijenjen");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Osobić H24 Izmijenjen", vrijednost("SELECT prezOsoba FROM osoba WHERE oznOsoba = ?", ozn));

		// The institution row is deleted before the person row it belongs to.
		akcija(ustanova, ClassicForm.OBRISI);
		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT prezOsoba FROM osoba WHERE oznOsoba = ?", ozn));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void osobaUUstanoviIListaOsoba() throws Exception {
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(OsobaListaFrame.class, l[0].getClass());
		ClassicForm lista = l[0].getDefaultForm();
		// DOHVATI is sent only when the list is not already in query mode, because a second
		// DOHVATI in query mode would run the query instead of entering it.
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		// Filters row 0 of the grid by key DJ001 from the initial data, so the following query
		// must return exactly one row.
		upisiCeliju((GridForm) lista, 0, "F.oznOsoba", "DJ001");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		// The grid value is trimmed before comparison so that padding around the stored name does
		// not affect the check.
		assertEquals("Fakultet primijenjenih znanosti", ((GridForm) lista).getString(lista.getFormField("F.osobaMatOrgJedNazOrgJed"), 0).trim());
		// Accepting row 0 makes it the current record of the person frame, which then shows the
		// person together with that person's single institution row.
		prihvati(l[0], 0);
		assertEquals("Djelatnić", tekst(okvir.getForm("osoba"), "F.prezOsoba"));
		ClassicForm ustanova = okvir.getForm("osobaUst");
		assertEquals(1, ustanova.getRowCount());
		assertEquals("100", tekst(ustanova, "F.sifUstanova"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Ekrani prikazuju vrijednosti početnih podataka: spol osobe DJ001 i način prikaza opterećenja ustanove 100. */
	@Test
	void pocetniPodaciNaEkranima() throws Exception {
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicForm forma = okvir.getForm("osoba");
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.oznOsoba", "DJ001");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals("ženski", prikaz(forma, "F.spol"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
		// The second frame is opened by its class name as a string, and its first form is used.
		okvir = otvori("paramVU", "isvu.app.standalone.gui.frame.nasprog.ParamVUMDFrame");
		forma = okvir.getFormList().get(0);
		akcija(forma, ClassicForm.DOHVATI);
		// Two DOHVATI actions: enter query mode, then run the query with no criteria.
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals("Tjedno", prikaz(forma, "F.nacPrikOpterec"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Zatraženi el. identitet osobe koja ima AAI podatke studenta: prebačeni podaci donose studentov e-mail na učilištu. */
	@Test
	void zatrazeniIdentitetPrebacujeEmailStudenta() throws Exception {
		// The person and the student share the OIB 99240581004, which is what links the person to
		// the student's AAI data. Only the student row holds an e-mail at the institution, so a
		// non-null emailOsobaUst can only have come from it.
		sql("INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, oib, sifIzmjenaUstanova) VALUES ('OH581', 'Iva', 'Osobić H58 AAI', '99240581004', 100)");
		sql("INSERT INTO osobaUst (oznOsoba, sifUstanova, sifOrgJed, statOsobaUst, aktivna, sviPredmeti, sviMentori, sviPredmetiPDS,"
				+ " virtualIDstatus) VALUES ('OH581', 100, 101, 'R', 'D', 'D', 'D', 'D', 'N')");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud, OIB) VALUES ('9900005801', 100, 'Iva', 'H24', '99240581004')");
		sql("INSERT INTO studVU (sifVU, JMBAG, AAIkorisnickaOznaka, AAIuid, emailNaVU, virtualIDstatus)"
				+ " VALUES (100, '9900005801', 'iva.h24@fpz.hr', 'iva.h24', 'iva.h24@stud.fpz.hr', 'A')");
		ClassicFormFrame okvir = dohvatiOsobu("OH581");
		// Clicks the toolbar link whose caption is held in the frame field ZATRAZIVID. POTVRDI
		// then saves the institution row with the transferred data.
		klik(okvir, "ZATRAZIVID");
		akcija(okvir.getForm("osobaUst"), ClassicForm.POTVRDI);
		assertEquals("iva.h24@stud.fpz.hr", vrijednost("SELECT emailOsobaUst FROM osobaUst WHERE oznOsoba = 'OH581'"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Zatraženo ažuriranje podataka el. identiteta šalje i stručnu spremu osobe; UID ostaje. */
	@Test
	void azuriranjePodatakaIdentitetaCuvaUid() throws Exception {
		// Qualification code 97 is created only for this test and removed by the cleanup.
		sql("INSERT INTO strSprema (sifStrSprema, kratStrSprema, nazStrSprema) VALUES (97, 'VSS', 'visoka stručna sprema')");
		sql("INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, sifStrSprema, sifIzmjenaUstanova) VALUES ('OH582', 'Ana', 'Osobić H58 UID', 97, 100)");
		sql("INSERT INTO osobaUst (oznOsoba, sifUstanova, sifOrgJed, statOsobaUst, aktivna, sviPredmeti, sviMentori, sviPredmetiPDS,"
				+ " AAIkorisnickaOznaka, AAIuid, virtualIDstatus) VALUES ('OH582', 100, 101, 'R', 'D', 'D', 'D', 'D', 'ana.h24@fpz.hr', 'ana.h24', 'K')");
		ClassicFormFrame okvir = dohvatiOsobu("OH582");
		klik(okvir, "ZATRAZI_OSVJEZIVANJE_PODATAKA");
		// The confirmation must appear among the recorded dialogs, and the stored UID must stay
		// exactly as inserted.
		assertTrue(dijalozi.contains("Ažuriranje podataka je zatraženo"), "" + dijalozi);
		assertEquals("ana.h24", vrijednost("SELECT AAIuid FROM osobaUst WHERE oznOsoba = 'OH582'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Nova osoba s OIB-om postojeće osobe: nudi se zaposlenje postojeće osobe, koja se učitava. */
	@Test
	void novaOsobaSPostojecimOIBom() throws Exception {
		sql("INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, oib, sifIzmjenaUstanova) VALUES ('OH593', 'Ivo', 'Osobić H59 OIB', '99240593005', 100)");
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicForm forma = okvir.getForm("osoba");
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.imeOsoba", "Ivo");
		upisi(forma, "F.prezOsoba", "Osobić H59 Drugi");
		upisi(forma, "F.oib", "99240593005");
		// The list is cleared just before leaving the OIB field, so the wait below reacts only to
		// a dialog raised by that step.
		dijalozi.clear();
		// Tab moves focus out of the OIB field, which is what triggers the check for an existing
		// person.
		tipka(KeyEvent.VK_TAB, '\t');
		// Waits at most 100 × 50 ms = 5 s for the first dialog to appear.
		for (int i = 0; i < 100 && dijalozi.isEmpty(); i++)
			Thread.sleep(50);
		// An empty task on the event thread returns only after every event queued before it has
		// run, so the loaded person is on screen before the checks.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(dijalozi.contains("Osoba s navedenim OIB-om već je evidentirana u sustavu.\n"
				+ "Želite li evidentirati zaposlenje te osobe u Vašoj ustanovi?"), "" + dijalozi);
		// The form now shows the existing person OH593 instead of a new entry.
		assertEquals("OH593", tekst(forma, "F.oznOsoba"));
		// Cancels the institution entry that was started, so no employment row is saved for OH593.
		akcija(okvir.getForm("osobaUst"), ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Nova osoba u ustanovi s automatskim el. identitetom djelatnika, s AAI podacima studenta: prebačeni identitet
	 * postaje povezanost djelatnika s ustanovom, student ga gubi, a osoba u ustanovi ga sprema kao kreiran.
	 */
	@Test
	void prebaceniIdentitetStudentaPovezujeDjelatnika() throws Exception {
		// Turns on automatic electronic identity creation for affiliation 1 at institution 100 and
		// makes 100 the current institution for the rest of the test.
		sql("INSERT INTO aAIParamVUVrPovezanost (sifVrPovezanost, sifVU, autoKreiranjeEI) VALUES (1, 100, 'D')");
		Globals.postaviTemUstanovu(100);
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud, OIB) VALUES ('9900006201', 100, 'Luka', 'H62', '99240621007')");
		sql("INSERT INTO studVU (sifVU, JMBAG, AAIkorisnickaOznaka, AAIuid, emailNaVU, virtualIDstatus)"
				+ " VALUES (100, '9900006201', 'luka.h62@fpz.hr', 'luka.h62', 'luka.h62@stud.fpz.hr', 'K')");
		dijalozi.clear();
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicForm forma = okvir.getForm("osoba");
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.imeOsoba", "Luka");
		upisi(forma, "F.prezOsoba", "Osobić H62 AAI");
		upisi(forma, "F.oib", "99240621007");
		upisi(forma, "F.sifIzmjenaUstanova", "100");
		akcija(forma, ClassicForm.POTVRDI);
		ClassicForm ustanova = okvir.getForm("osobaUst");
		upisi(ustanova, "F.sifOrgJed", "101");
		akcija(ustanova, ClassicForm.POTVRDI);
		// The exact string comparison means the transfer question must be the only dialog shown
		// between opening the frame and saving.
		assertEquals("[Za osobu postoje evidentirani AAI podaci iz opcije Student na visokom učilištu.\n"
				+ "Želite li prebaciti te podatke? ]", "" + dijalozi);
		// After the transfer the student row no longer holds the AAI label.
		assertEquals(null, vrijednost("SELECT AAIkorisnickaOznaka FROM studVU WHERE JMBAG = '9900006201'"));
		assertEquals("luka.h62@fpz.hr K", vrijednost("SELECT trim(u.AAIkorisnickaOznaka) || ' ' || u.virtualIDstatus"
				+ " FROM osobaUst u, osoba o WHERE u.oznOsoba = o.oznOsoba AND o.oib = '99240621007'"));
		assertEquals("D", vrijednost("SELECT temeljnaPovezanost FROM AAIPovezanost WHERE sifVU = 100 AND sifVrPovezanost = 1"
				+ " AND AAIkorisnickaOznaka = 'luka.h62@fpz.hr'"));
		SwingUtilities.invokeAndWait(okvir::close);
		// ostali testovi rade bez automatskog el. identiteta djelatnika
		sql("DELETE FROM aAIParamVUVrPovezanost WHERE sifVrPovezanost = 1 AND sifVU = 100");
		Globals.resetAutomaticAAIForAffiliation("100", 1);
	}

	/** Otvara okvir i dohvaća osobu zadane oznake (s osobom u ustanovi). */
	static ClassicFormFrame dohvatiOsobu(String ozn) throws Exception {
		// Cleared first, so callers checking dialogs see only those raised from this point on.
		dijalozi.clear();
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicForm forma = okvir.getForm("osoba");
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.oznOsoba", ozn);
		akcija(forma, ClassicForm.DOHVATI);
		return okvir;
	}

	/** Kao korisnik: poveznica bočne trake okvira (natpis iz polja okvira). */
	static void klik(ClassicFormFrame okvir, String polje) throws Exception {
		// Reads the private field of OsobaMDFrame by name through reflection. An unknown name
		// fails with NoSuchFieldException, and the field's value must be a String.
		java.lang.reflect.Field f = OsobaMDFrame.class.getDeclaredField(polje);
		f.setAccessible(true);
		String natpis = (String) f.get(okvir);
		// The button is clicked on the event thread, and the call returns only after the click has
		// been handled.
		SwingUtilities.invokeAndWait(() -> okvir.getToolbarButton(natpis).doClick());
	}

	/** Tekst koji padajući popis polja prikazuje. */
	static String prikaz(ClassicForm forma, String polje) throws Exception {
		// A one-element array carries the result out of the lambda, because captured locals must
		// be effectively final.
		String[] t = new String[1];
		// String.valueOf turns an empty selection into the text "null" rather than throwing.
		SwingUtilities.invokeAndWait(() -> t[0] = String.valueOf(((JComboBox<?>) forma.getFormField(polje).getValueComponent()).getSelectedItem()).trim());
		return t[0];
	}
}
