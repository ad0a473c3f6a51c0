/*
 * Tests three permission frames against the database. Each test fills the header form, either by
 * fetching or by choosing a person in a list frame. It then adds a grid row, picking the staff
 * member or course through a grid lookup or typing the mentor code, confirms it and checks the
 * stored row with SQL. The last two tests also delete the row. Setup inserts course 9241 and
 * person H2401, and pocistiPodatke removes them and their permission rows before and after the
 * class, so reruns start alike. The tests also rely on existing person DJ001 with surname
 * Djelatnić and institution 100.
 */
package isvu.app.standalone.gui.frame.nasplan;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.AllOsobaUstPubListaFrame;
import isvu.app.standalone.gui.frame.basic.PredListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Dozvole djelatnicima za predmet, › Dozvole djelatniku nad predmetima i › Dozvole
 * djelatnicima za rad s podacima mentora: glava (predmet ili djelatnik ustanove) se dohvaća, dozvole
 * se unose u listi s lookupom djelatnika, predmeta ili mentora i brišu; lista glave postavlja
 * djelatnika.
 */
class DozvoleDjelatnikaTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiPodatke();
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9241, 100, 100, 'D', 'D', 'Predmet H24', 'PH24')");
		sql("INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, sifIzmjenaUstanova) VALUES ('H2401', 'Marta', 'Mentorić H24', 100)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiPodatke();
		zaustavi();
	}

	/**
	 * Permission rows are deleted before the course and person rows they refer to.
	 */
	private static void pocistiPodatke() throws Exception {
		sql("DELETE FROM djelatDozvPred WHERE sifPred = 9241");
		sql("DELETE FROM djelatDozvMentor WHERE oznMentor = 'H2401'");
		sql("DELETE FROM pred WHERE sifPred = 9241");
		sql("DELETE FROM osoba WHERE oznOsoba = 'H2401'");
	}

	@Test
	void dozvoleZaPredmet() throws Exception {
		ClassicFormFrame okvir = otvori("djelatDozvPred", DjelatDozvPredMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("djelatDozvPred2Glava");
		GridForm lista = (GridForm) okvir.getForm("djelatDozvPred2Lista");
		akcija(glava, ClassicForm.DOHVATI);
		// The header's institution is expected to be 100, the value given to postaviTemUstanovu in
		// setup.
		assertEquals("100", tekst(glava, "F.sifVU"));
		upisi(glava, "F.sifPred", "9241");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, glava.getRowCount());
		assertEquals("Predmet H24", tekst(glava, "F.nazPred"));
		// The course was just inserted, so it has no permissions and the grid starts empty.
		assertEquals(0, lista.getRowCount());

		akcija(lista, ClassicForm.UNESI);
		// The lookup is opened for row 0's F.oznOsoba cell; the class assertion checks which list
		// frame serves that column.
		ClassicFormFrame djelatnici = lookupCelije(okvir, lista, 0, "F.oznOsoba", "Lookup grid");
		assertEquals(AllOsobaUstPubListaFrame.class, djelatnici.getClass());
		ClassicForm d = djelatnici.getDefaultForm();
		// DOHVATI is pressed only when the list frame is not already in query state, so the typed
		// DJ001 becomes a criterion for the DOHVATI that follows.
		if (d.getFsa().getState() != Fsa.UPIT)
			akcija(d, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) d, 0, "F.oznOsoba", "DJ001");
		akcija(d, ClassicForm.DOHVATI);
		assertEquals(1, d.getRowCount());
		// Accepting row 0 copies the chosen person into the grid row, as the surname check
		// confirms.
		prihvati(djelatnici, 0);
		assertEquals("Djelatnić", tekst(lista, "F.prezOsoba"));
		akcija(lista, ClassicForm.POTVRDI);
		// The test never sets mozeMijenjati, so 'N' is the value a new permission gets on its own.
		assertEquals("N", vrijednost("SELECT mozeMijenjati FROM djelatDozvPred WHERE sifPred = 9241 AND oznOsoba = 'DJ001' AND sifVU = 100"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void dozvoleDjelatnikaNadPredmetima() throws Exception {
		// Removes rows left by dozvoleZaPredmet, because both tests store the same course and
		// person and JUnit fixes no test order.
		sql("DELETE FROM djelatDozvPred WHERE sifPred = 9241");
		ClassicFormFrame okvir = otvori("dozvDjelatPred", DozvDjelatPredMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("dozvDjelatPredGlava");
		GridForm lista = (GridForm) okvir.getForm("djelatDozvPred2Lista");
		// glava iz liste djelatnika (gumb Lista)
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(AllOsobaUstPubListaFrame.class, l[0].getClass());
		ClassicForm osobe = l[0].getDefaultForm();
		if (osobe.getFsa().getState() != Fsa.UPIT)
			akcija(osobe, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) osobe, 0, "F.oznOsoba", "DJ001");
		akcija(osobe, ClassicForm.DOHVATI);
		prihvati(l[0], 0);
		assertEquals("Djelatnić", tekst(glava, "F.prezOsoba"));

		akcija(lista, ClassicForm.UNESI);
		ClassicFormFrame predmeti = lookupCelije(okvir, lista, 0, "F.sifPred", "Lookup grid");
		assertEquals(PredListaFrame.class, predmeti.getClass());
		ClassicForm p = predmeti.getDefaultForm();
		if (p.getFsa().getState() != Fsa.UPIT)
			akcija(p, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) p, 0, "F.sifPred", "9241");
		akcija(p, ClassicForm.DOHVATI);
		prihvati(predmeti, 0);
		assertEquals("Predmet H24", tekst(lista, "F.nazPred"));
		akcija(lista, ClassicForm.POTVRDI);
		// Only the course was chosen in the grid, so the stored oznOsoba DJ001 must come from the
		// header.
		assertEquals("DJ001", vrijednost("SELECT oznOsoba FROM djelatDozvPred WHERE sifPred = 9241 AND sifVU = 100"));

		akcija(lista, ClassicForm.OBRISI);
		// After deletion the query finds no row, and the test expects vrijednost to return null
		// for that.
		assertEquals(null, vrijednost("SELECT oznOsoba FROM djelatDozvPred WHERE sifPred = 9241"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void dozvoleZaMentore() throws Exception {
		// This frame reuses the header form name dozvDjelatPredGlava.
		ClassicFormFrame okvir = otvori("djelatDozvMentor", DjelatDozvMentorMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("dozvDjelatPredGlava");
		GridForm lista = (GridForm) okvir.getForm("djelatDozvMentorLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.oznOsoba", "DJ001");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, glava.getRowCount());

		akcija(lista, ClassicForm.UNESI);
		// The mentor code is typed, not looked up; after POTVRDI the grid must show the surname of
		// the osoba row inserted in setup.
		upisiCeliju(lista, 0, "F.oznMentor", "H2401");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("N", vrijednost("SELECT mozeMijenjati FROM djelatDozvMentor WHERE oznOsoba = 'DJ001' AND oznMentor = 'H2401'"));
		assertEquals("Mentorić H24", tekst(lista, "F.prezMentor"));

		akcija(lista, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT oznOsoba FROM djelatDozvMentor WHERE oznMentor = 'H2401'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
