/*
 * Tests the lists and actions of the year-enrolment frame under the "pds" database model. The
 * lists covered are the study programme element, enrolled courses and enrolment-sheet semesters;
 * the actions include sorting, administrator mode, elective groups, study interruption,
 * prerequisite-based offers and the "changes allowed" flag. @BeforeAll creates one PDS student and
 * programme 9301. It also creates courses 9301 to 9304: the first three are given in element 1 and
 * 9304 in element 2, the curriculum for element 1 holds 9301 and 9302, and 9303 is recorded as the
 * equivalent of 9304. Each test builds its enrolment through the form or through the
 * dohvatiUpisSmjer and dohvatiPredmete helpers, drives the frame, and checks the database.
 * @AfterEach deletes every enrolment of the student, and @AfterAll removes all fixtures and
 * restores the default model.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTaskPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Upis godine (model pds), liste okvira: nakon upisa godine unosi se element
 * strukture studija (upGodSmjer; callFillUpPredZaupis upisuje predmete nastavnog programa smjera),
 * zatim se na listi upisanih predmeta predmet briše (brisanjePonUpPred) i upisuje (ponudiUpPred
 * nudi semestar, a predmet semestra koji upisnim listom nije upisan se odbija); semestri upisnog
 * lista (chkRbrElustNastPDS); akcije okvira.
 */
class UpisGodineListeTest {

	static final String JMBAG = "0022000093";
	/**
	 * The year is read from the database in setup rather than fixed, so the component and
	 * curriculum rows match the current academic year that the frame works with.
	 */
	static int akGodina;

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		model("pds");
		pocistiRetke();
		akGodina = Integer.parseInt(vrijednost("SELECT getAktAkGodina()"));
		studentPDS(JMBAG, "Ana", "Smjerić");
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, oznElUstNast, sifRazStudij, akGodinaOd, nacinIzvedbe, modelStudij)"
				+ " VALUES (100, 9301, 'Doktorski studij H14', 'DSH14', 'S', 4, 2000, 'R', '1')");
		for (int p = 9301; p <= 9304; p++) {
			sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred)"
					+ " VALUES (" + p + ", 100, 100, 'D', 'D', 'Predmet " + p + "', 'P" + p + "')");
			sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast) VALUES (" + p + ", 1, 'S')");
			sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (" + p + ", 1, 1)");
			// For p equal to 9304 the year component is placed in element 2; courses 9301, 9302
			// and 9303 use element 1. Several tests rely on 9304 being a second-semester course.
			sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) VALUES (" + p + ", 1, 1, " + akGodina + ", " + (p == 9304 ? 2 : 1) + ")");
		}
		// This curriculum of programme 9301 applies to enrolment element 1. Only 9301 and 9302
		// belong to it, so 9303 and 9304 count as courses outside the programme.
		sql("INSERT INTO nasProgSmjer (sifNasProgSmjer, sifVU, sifSmjer, akGodina, rbrElUstNastUpis) VALUES (9301, 100, 9301, " + akGodina + ", 1)");
		sql("INSERT INTO nasProgPred (sifNasProgSmjer, sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (9301, 9301, 1, 1), (9301, 9302, 1, 1)");
		// Records 9303 as the new equivalent of old course 9304. ekvivalentPredmeta relies on this
		// when it re-enrols 9304.
		sql("INSERT INTO ekvivPred (sifPredStari, sifPredNovi) VALUES (9304, 9303)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		// Enrolment rows go first, because they reference the student and the programme. After
		// that, the curriculum and the course tables are deleted child before parent, ending with
		// pred.
		pocistiRetke();
		sql("DELETE FROM nasProgPred WHERE sifNasProgSmjer = 9301");
		sql("DELETE FROM nasProgSmjer WHERE sifNasProgSmjer = 9301");
		sql("DELETE FROM ekvivPred WHERE sifPredStari = 9304");
		for (String t : new String[] { "kompIzvPredAkGod", "kompIzvPred", "izvPred", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred BETWEEN 9301 AND 9304");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 9301");
		for (String t : new String[] { "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
		model("studentska");
		zaustavi();
	}

	@AfterEach
	void obrisiUpis() throws Exception {
		// Only enrolment data is removed between tests. The student, programme and courses from
		// @BeforeAll stay for the whole class.
		pocistiRetke();
	}

	/** Model baze kao IsvuPDS.createCustomMenus (i natrag, za ostale testove). */
	static void model(String m) {
		// Only "pds" sets Globals.isPDS. The same string is passed to each of the four wrapper
		// classes.
		Globals.isPDS = m.equals("pds");
		isvu.db.wrapper.basic.StudVUWrapper.setDbModel(m);
		isvu.db.wrapper.stud.UpisGodineWrapper.setDbModel(m);
		isvu.db.wrapper.stud.UpGodSmjerWrapper.setDbModel(m);
		isvu.db.wrapper.basic.UpGodSmjerWrapper.setDbModel(m);
	}

	/** Student poslijediplomskog studija na visokom učilištu 100. */
	static void studentPDS(String jmbag, String ime, String prezime) throws Exception {
		// One row goes into each of the four student tables, always for institution 100. The
		// method is static and package-visible, so it can also be used for other JMBAGs.
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + jmbag + "', 100, '" + ime + "', '" + prezime + "')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + jmbag + "', 'N')");
		sql("INSERT INTO studPDS (JMBAG) VALUES ('" + jmbag + "')");
		sql("INSERT INTO studVUPDS VALUES ('" + jmbag + "', 100, 'P')");
	}

	static void pocistiRetke() throws Exception {
		String upisi = "(SELECT sifUpGod FROM upisGodine WHERE JMBAG = '" + JMBAG + "')";
		// Tables keyed by sifUpGod are cleared through the upisGodine subquery before upisGodine
		// itself is deleted in the next loop. Otherwise the subquery would find nothing.
		for (String t : new String[] { "upPredIspunjenPredUvjet", "upPred", "upGodSmjer", "upisGodineRbrElUstNastPDS", "upisGodineRbrElUstNast", "evidSkolarina" })
			sql("DELETE FROM " + t + " WHERE sifUpGod IN " + upisi);
		// prekid is listed here because prekidStudija saves an interruption for this student.
		for (String t : new String[] { "prekid", "upisGodine", "studStudijVUPDS", "studStudijVU" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
	}

	/** Upis prve godine kroz formu, kao u UpisGodineMDFrameTest; vraća šifru upisnog lista. */
	static int upisiGodinu(ClassicForm upis) throws Exception {
		akcija(upis, ClassicForm.UNESI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.datUpis", "01.10.2026");
		// Winter semester 1 matches study year 1. semestarUpisa shows that 2 is rejected for that
		// year.
		upisi(upis, "F.rbrElUstNastZima", "1");
		akcija(upis, ClassicForm.POTVRDI);
		// A null result means the save did not happen. The recorded dialogs are added to the
		// failure message to show why.
		String sif = vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG);
		assertNotNull(sif, "upis " + dijalozi);
		return Integer.parseInt(sif);
	}

	static int broj(String upit, Object... p) throws Exception {
		// If the query returns no value, parsing fails, so this helper is meant only for queries
		// that always return one.
		return Integer.parseInt(vrijednost(upit, p));
	}

	@Test
	void elementStudijaIPredmeti() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		GridForm smjerovi = (GridForm) okvir.getForm("upGodSmjerLista");
		// Form index 2 is the list of enrolled courses.
		GridForm predmeti = (GridForm) okvir.getFormList().get(2);
		dijalozi.clear();
		int sif = upisiGodinu(upis);

		// element studija: lista je nakon upisa godine u unosu
		assertEquals(3, smjerovi.getFsa().getState());
		upisiCeliju(smjerovi, 0, "F.sifSmjer", "9301");
		assertEquals("Doktorski studij H14", tekst(smjerovi, "F.nazSmjer"));
		akcija(smjerovi, ClassicForm.POTVRDI);
		assertEquals("9301", vrijednost("SELECT sifSmjer FROM upGodSmjer WHERE sifUpGod = ?", sif), "smjer " + dijalozi);
		// predmeti nastavnog programa smjera upisani su u prvom semestru
		assertEquals(2, broj("SELECT COUNT(*) FROM upPred WHERE sifUpGod = ? AND sifSmjer = 9301 AND rbrElUstNastSlusa = 1 AND sifStatUpPred = 1 AND nacUpPred = '1'", sif));
		assertEquals(2, predmeti.getRowCount());

		// brisanje upisanog predmeta
		SwingUtilities.invokeAndWait(() -> predmeti.moveTo(1));
		String brisani = tekst(predmeti, "F.sifPred");
		akcija(predmeti, ClassicForm.OBRISI);
		assertEquals("0", vrijednost("SELECT COUNT(*) FROM upPred WHERE sifUpGod = ? AND sifPred = ?", sif, Integer.valueOf(brisani)), "brisanje " + dijalozi);
		assertEquals(1, broj("SELECT COUNT(*) FROM upPred WHERE sifUpGod = ?", sif));

		// upis predmeta izvan programa: ponudiUpPred nudi izvedbu, komponentu i semestar
		akcija(predmeti, ClassicForm.UNESI);
		upisiCeliju(predmeti, predmeti.getSelectedRow(), "F.sifPred", "9303");
		akcija(predmeti, ClassicForm.POTVRDI);
		// Course 9303 is not in the curriculum. Its component is given only in element 1, so
		// semester 1 is the one expected.
		assertEquals("1", vrijednost("SELECT rbrElUstNastSlusa FROM upPred WHERE sifUpGod = ? AND sifPred = 9303", sif), "upis predmeta " + dijalozi);

		// predmet ljetnog semestra: upisnim listom upisan je samo zimski semestar
		dijalozi.clear();
		akcija(predmeti, ClassicForm.UNESI);
		upisiCeliju(predmeti, predmeti.getSelectedRow(), "F.sifPred", "9304");
		akcija(predmeti, ClassicForm.POTVRDI);
		// Course 9304 is given only in element 2, but upisiGodinu enrolled only winter semester 1.
		// So no row is stored, and a dialog reports the missing summer semester.
		assertEquals(null, vrijednost("SELECT sifPred FROM upPred WHERE sifUpGod = ? AND sifPred = 9304", sif), String.valueOf(dijalozi));
		assertTrue(dijalozi.toString().contains("nije upisao ljetni semestar"), String.valueOf(dijalozi));
		// The rejected row leaves the list in entry mode, so entry is cancelled before the frame
		// is closed.
		akcija(predmeti, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Upisni list samo zimskog semestra: element studija upisuje predmete programa zimskog, ne i ljetnog semestra. */
	@Test
	void predmetiSamoUpisanihSemestara() throws Exception {
		// This adds a second curriculum for element 2 that contains 9304. Because the enrolment
		// covers only winter semester 1, 9304 must not be copied; only 9301 and 9302 are expected,
		// in that order.
		sql("INSERT INTO nasProgSmjer (sifNasProgSmjer, sifVU, sifSmjer, akGodina, rbrElUstNastUpis) VALUES (9302, 100, 9301, " + akGodina + ", 2)");
		sql("INSERT INTO nasProgPred (sifNasProgSmjer, sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (9302, 9304, 1, 1)");
		try {
			ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
			GridForm smjerovi = (GridForm) okvir.getForm("upGodSmjerLista");
			dijalozi.clear();
			int sif = upisiGodinu(okvir.getFormList().get(0));
			upisiCeliju(smjerovi, 0, "F.sifSmjer", "9301");
			akcija(smjerovi, ClassicForm.POTVRDI);
			assertEquals("9301,9302", vrijednost("SELECT string_agg(sifPred::text, ',' ORDER BY sifPred) FROM upPred WHERE sifUpGod = ?", sif), String.valueOf(dijalozi));
			SwingUtilities.invokeAndWait(okvir::close);
		} finally {
			// The extra curriculum is removed even on failure, child rows first, so
			// elementStudijaIPredmeti still sees a single curriculum.
			sql("DELETE FROM nasProgPred WHERE sifNasProgSmjer = 9302");
			sql("DELETE FROM nasProgSmjer WHERE sifNasProgSmjer = 9302");
		}
	}

	/**
	 * Djelatnik centra potpore: gumb "Administratorski mod" bočne trake otvara stupac "Semestar"
	 * upisanih predmeta za izmjenu.
	 */
	@Test
	void administratorskiModBocneTrake() throws Exception {
		try (Statement s = veza.createStatement()) {
			// This switches the connection's role to 'djelatnik', and the next insert gives person
			// DJ001 function 1. Under that role the side-bar administrator button is expected to
			// be present.
			s.execute("EXECUTE PROCEDURE setAuthorizationAndRole('djelatnik')");
		}
		sql("INSERT INTO cpOsobaFunkcija (oznOsoba, sifFunkcijaUISVU) VALUES ('DJ001', 1)");
		try {
			// The institution is set again after the role switch, before the frame opens.
			Globals.postaviTemUstanovu(100);
			ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
			ClassicForm upis = okvir.getFormList().get(0);
			GridForm predmeti = (GridForm) okvir.getFormList().get(2);
			dijalozi.clear();
			int sif = dohvatiUpisSmjer(upis);
			sql("INSERT INTO upPred (sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, rbrElUstNastSlusa, nacUpPred, sifStatUpPred, oslPolaganja)"
					+ " VALUES (" + sif + ", 100, 9301, 9301, 1, 1, 1, '1', 1, 'N')");
			SwingUtilities.invokeAndWait(upis::refetch);
			assertEquals(1, predmeti.getRowCount());
			int[] semestar = new int[1];
			SwingUtilities.invokeAndWait(() -> {
				javax.swing.JTable t = predmeti.getTablePanel();
				for (int k = 0; k < t.getColumnCount(); k++)
					if ("Semestar".equals(t.getColumnModel().getColumn(k).getHeaderValue()))
						semestar[0] = t.convertColumnIndexToModel(k);
			});
			AbstractButton gumb = okvir.getToolbarButton(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
			// The button must sit inside a JXTaskPane, which places it in the side bar rather than
			// on the toolbar.
			assertNotNull(SwingUtilities.getAncestorOfClass(JXTaskPane.class, gumb));
			akcija(predmeti, ClassicForm.IZMIJENI);
			// Before the button is clicked, the semester cell of row 0 must be read-only in edit
			// mode. Edit mode is cancelled again before the toggle.
			assertTrue(!predmeti.getTablePanel().getModel().isCellEditable(0, semestar[0]));
			akcija(predmeti, ClassicForm.ODUSTANI);

			SwingUtilities.invokeAndWait(gumb::doClick);
			assertEquals(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN, gumb.getText());
			akcija(predmeti, ClassicForm.IZMIJENI);
			assertTrue(predmeti.getTablePanel().getModel().isCellEditable(0, semestar[0]));
			upisiCeliju(predmeti, 0, "F.rbrElUstNastSlusa", "2");
			akcija(predmeti, ClassicForm.POTVRDI);
			assertEquals("2", vrijednost("SELECT rbrElUstNastSlusa FROM upPred WHERE sifUpGod = ? AND sifPred = 9301", sif), String.valueOf(dijalozi));
			SwingUtilities.invokeAndWait(okvir::close);
		} finally {
			sql("DELETE FROM cpOsobaFunkcija WHERE oznOsoba = 'DJ001'");
			try (Statement s = veza.createStatement()) {
				// set_config with false sets isvu.korisnik for the whole session rather than only
				// the current transaction. That undoes the user set by the procedure call for the
				// tests that follow.
				s.execute("SELECT set_config('isvu.korisnik', '', false)");
			}
			Globals.postaviTemUstanovu(100);
		}
	}

	/**
	 * Upis druge godine uz pitanje o Rješenju o početnom semestru: nakon odgovora lista elemenata
	 * studija sama otvara redak u unosu i ima fokus, pa F10 sprema redak.
	 */
	@Test
	void fokusNakonPitanjaORjesenju() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		GridForm smjerovi = (GridForm) okvir.getForm("upGodSmjerLista");
		dijalozi.clear();
		akcija(upis, ClassicForm.UNESI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.datUpis", "01.10.2026");
		upisi(upis, "F.nastGodina", "2");
		// Year 2 with winter semester 3 is accepted. By the tests' own pairs, year 1 goes with
		// winter 1 and year 2 with winter 3.
		upisi(upis, "F.rbrElUstNastZima", "3");
		akcija(upis, ClassicForm.POTVRDI);
		assertTrue(dijalozi.toString().contains("pridružiti ovom paralelnom studiju"), String.valueOf(dijalozi));
		java.awt.Component fokus = fokusNakonDijaloga();
		// After the question is answered, the programme-element list must already be editing a row
		// and its editor must hold focus, so the F10 below acts on that row.
		assertTrue(smjerovi.getTablePanel().isEditing() && fokus == smjerovi.getTablePanel().getEditorComponent(), String.valueOf(fokus));
		assertTrue(okvir.getToolbarButton(ClassicFormFrame.POTVRDI).isEnabled());
		upisiCeliju(smjerovi, 0, "F.sifSmjer", "9301");
		tipka(java.awt.event.KeyEvent.VK_F10, java.awt.event.KeyEvent.CHAR_UNDEFINED);
		assertEquals("9301", vrijednost("SELECT g.sifSmjer FROM upGodSmjer g, upisGodine u WHERE g.sifUpGod = u.sifUpGod AND u.JMBAG = ?", JMBAG), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Semestri upisnog lista provjeravaju se pri upisu godine (chkRbrElustNastPDS). */
	@Test
	void semestarUpisa() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		akcija(upis, ClassicForm.UNESI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.datUpis", "01.10.2026");
		upisi(upis, "F.rbrElUstNastZima", "2");
		akcija(upis, ClassicForm.POTVRDI);
		// No row may be saved, because winter semester 2 is rejected for year 1.
		assertEquals(null, vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG));
		assertTrue(dijalozi.toString().contains("Zimski semestar 2 ne odgovara 1 nastavnoj godini."), String.valueOf(dijalozi));
		akcija(upis, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Izmijenjeni ljetni semestar upisnog lista sprema se kao ljetni (srediUpisGodineRbrElustNastPDS) i čita natrag. */
	@Test
	void izmjenaSemestra() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		int sif = upisiGodinu(upis);
		// After an enrolment is saved, the programme-element list opens a new row for entry. That
		// entry is cancelled so the enrolment form can be switched to edit.
		akcija(okvir.getForm("upGodSmjerLista"), ClassicForm.ODUSTANI);
		akcija(upis, ClassicForm.IZMIJENI);
		upisi(upis, "F.rbrElUstNastLjeto", "3");
		akcija(upis, ClassicForm.POTVRDI);
		// The changed summer value 3 is stored as rbrElUstNastUpis in the row with rbrElUstNast 2,
		// which is the summer row.
		assertEquals("3", vrijednost("SELECT rbrElUstNastUpis FROM upisGodineRbrElUstNastPDS WHERE sifUpGod = ? AND rbrElUstNast = 2", sif), String.valueOf(dijalozi));
		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG);
		akcija(upis, ClassicForm.DOHVATI);
		// The value is read back by fetching the enrolment again by JMBAG. Winter is still 1 and
		// summer is now 3.
		assertEquals("1 3", tekst(upis, "F.rbrElUstNastZima") + " " + tekst(upis, "F.rbrElUstNastLjeto"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Nakon upisa godine unos je u novom retku liste elemenata studija: Esc s tipkovnice odustaje od njega. */
	@Test
	void escNakonUpisaOdustajeOdRetkaListe() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm smjerovi = okvir.getForm("upGodSmjerLista");
		dijalozi.clear();
		upisiGodinu(okvir.getFormList().get(0));
		assertEquals(3, smjerovi.getFsa().getState());
		tipka(java.awt.event.KeyEvent.VK_ESCAPE, java.awt.event.KeyEvent.CHAR_UNDEFINED);
		// The test expects state 3 after the enrolment is saved and state 0 after Escape.
		assertEquals(0, smjerovi.getFsa().getState());
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Neočekivana pogreška usred spremanja izmjene (nakon izmjene u bazi) poništava transakciju:
	 * sljedeća potvrda sprema izmjenu.
	 */
	@Test
	void neocekivanaPogreskaPriSpremanju() throws Exception {
		// This frame subclass is opened by its class name, like the usual one, so the failure can
		// be injected into the real save path.
		OkvirSPogreskom okvir = (OkvirSPogreskom) otvori("upisGodine", OkvirSPogreskom.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		int sif = upisiGodinu(upis);
		akcija(okvir.getForm("upGodSmjerLista"), ClassicForm.ODUSTANI);
		akcija(upis, ClassicForm.IZMIJENI);
		upisi(upis, "F.rbrElUstNastLjeto", "3");
		// The flag is set only after cancelling the list and editing the form, so the getForm
		// calls made during those steps do not fail.
		okvir.pogreska = true;
		// The NullPointerException thrown on the event thread reaches the test wrapped in an
		// InvocationTargetException. A second confirm that stores 3 shows that the failed attempt
		// left nothing that blocks a new save.
		assertThrows(java.lang.reflect.InvocationTargetException.class, () -> akcija(upis, ClassicForm.POTVRDI));
		akcija(upis, ClassicForm.POTVRDI);
		assertEquals("3", vrijednost("SELECT rbrElUstNastUpis FROM upisGodineRbrElUstNastPDS WHERE sifUpGod = ? AND rbrElUstNast = 2", sif), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Okvir u kojem forma upisnog lista pri spremanju jednom naiđe na neočekivanu pogrešku. */
	public static class OkvirSPogreskom extends UpisGodineMDFrame {
		/**
		 * When true, the next lookup of "upGodSmjerLista" throws. The flag is cleared before the
		 * throw, so each setting fails exactly once.
		 */
		boolean pogreska;

		public ClassicForm getForm(String naziv) {
			if (pogreska && naziv.equals("upGodSmjerLista")) {
				pogreska = false;
				throw new NullPointerException("forma " + naziv);
			}
			return super.getForm(naziv);
		}
	}

	/** Obrisani ljetni semestar upisnog lista s elementom studija i predmetima sprema se, a upisani predmeti čitaju se ponovo. */
	@Test
	void brisanjeSemestraSPredmetima() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		int sif = dohvatiUpisSmjer(upis);
		String predmet = "INSERT INTO upPred (sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, rbrElUstNastSlusa, nacUpPred, sifStatUpPred, oslPolaganja)"
				+ " VALUES (" + sif + ", 100, 9301, %d, 1, 1, 1, '1', 1, 'N')";
		// Course 9301 exists before edit mode starts. Course 9302 is inserted after edit mode
		// starts, so the list shown still lacks it.
		sql(String.format(predmet, 9301));
		akcija(upis, ClassicForm.IZMIJENI);
		sql(String.format(predmet, 9302));
		upisi(upis, "F.rbrElUstNastLjeto", "");
		akcija(upis, ClassicForm.POTVRDI);
		// Only the winter row, 1, may remain after the summer field is cleared. The
		// enrolled-course list must show both courses, which proves it was read again from the
		// database after the save.
		assertEquals("1", vrijednost("SELECT string_agg(rbrElUstNast::text, ',') FROM upisGodineRbrElUstNastPDS WHERE sifUpGod = ?", sif), String.valueOf(dijalozi));
		assertEquals(2, ((GridForm) okvir.getFormList().get(2)).getRowCount());
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Natpis akcije okvira (privatna konstanta, u GUIv2 s drugim tekstom). */
	static String natpis(String polje) throws Exception {
		// The constant is private static, so access is forced and the value is read with a null
		// target.
		java.lang.reflect.Field f = UpisGodineMDFrame.class.getDeclaredField(polje);
		f.setAccessible(true);
		return (String) f.get(null);
	}

	static void izvrsi(ClassicFormFrame okvir, String akcija) throws Exception {
		// The permission check and the action run in one event-thread task, so nothing can change
		// the frame's state between them.
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(okvir.isActionPermitted(akcija), akcija);
			okvir.executeCustomAction(akcija);
		});
	}

	/** Upisni list sa smjerom (bez predmeta) i semestrima, dohvaćen u okviru po JMBAG-u. */
	static int dohvatiUpisSmjer(ClassicForm upis) throws Exception {
		// paralelniStudij '1' is used for both the study and the enrolment. prekidStudija expects
		// that value to be carried into the interruption.
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG + "', 100, '1', '2031-09-30', 'D', '01')");
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina, sifTemeljFin, datUpis, obavioSve, sifIndUpis)"
				+ " VALUES (100, '" + JMBAG + "', '1', " + akGodina + ", 1, 2, '2026-10-01', 'N', 1)");
		int sif = broj("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG);
		sql("INSERT INTO upGodSmjer (sifUpGod, sifVU, sifSmjer) VALUES (" + sif + ", 100, 9301)");
		// Semesters 1 and 2 are stored as elements 1 and 2. With both semesters present,
		// brisanjeSemestraSPredmetima can drop the summer one and dozvoljenoDodavanje has rows for
		// both.
		sql("INSERT INTO upisGodineRbrElUstNastPDS (sifUpGod, rbrElUstNastUpis, rbrElUstNast, oznElUstNast) VALUES (" + sif + ", 1, 1, 'S'), (" + sif + ", 2, 2, 'S')");
		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG);
		akcija(upis, ClassicForm.DOHVATI);
		// Exactly one enrolment must match the JMBAG, which holds because @AfterEach removes
		// earlier ones.
		assertEquals(1, upis.getRowCount());
		return sif;
	}

	/** Upisni list briše se sa svojim elementom studija, upisanim predmetima i semestrima. */
	@Test
	void brisanjeUpisnogLista() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		int sif = dohvatiUpisSmjer(upis);
		sql("INSERT INTO upPred (sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, rbrElUstNastSlusa, nacUpPred, sifStatUpPred, oslPolaganja)"
				+ " VALUES (" + sif + ", 100, 9301, 9301, 1, 1, 1, '1', 1, 'N')");
		akcija(upis, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT sifUpGod FROM upisGodine WHERE sifUpGod = ?", sif), String.valueOf(dijalozi));
		// Deleting the enrolment sheet must also empty all three dependent tables for that
		// sifUpGod.
		for (String t : new String[] { "upPred", "upGodSmjer", "upisGodineRbrElUstNastPDS" })
			assertEquals("0", vrijednost("SELECT COUNT(*) FROM " + t + " WHERE sifUpGod = ?", sif), t);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * 'Predmeti koje student nije upisao a ispunio je preduvjete za upis': predmet programa čiji
	 * preduvjet nije položen ne nudi se; označeni ponuđeni predmet upisuje se, pa se više ne nudi.
	 */
	@Test
	void ispunjeniPreduvjeti() throws Exception {
		// Course 9302 gets 9303 as a prerequisite, and the student has not passed 9303. So only
		// 9301 of the two curriculum courses is offered.
		sql("INSERT INTO uvjetPred (sifPredAkc, sifPredUvj, oznUvjet) VALUES (9302, 9303, 'P')");
		try {
			ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
			ClassicForm upis = okvir.getFormList().get(0);
			dijalozi.clear();
			int sif = dohvatiUpisSmjer(upis);
			izvrsi(okvir, natpis("UPPREDISPUNJENPREDUVJET_BUTTON"));
			// The action opens the list as a new child frame, which becomes the application's
			// selected child.
			ClassicFormFrame lista = (ClassicFormFrame) app.getSelectedChild();
			assertTrue(lista instanceof UpPredIspunjenPredUvjetListaFrame, String.valueOf(lista));
			GridForm predmeti = (GridForm) lista.getDefaultForm();
			assertEquals(1, predmeti.getRowCount());
			assertEquals("9301", tekst(predmeti, "F.sifPred"));
			// označeni predmet upisuje se na upisni list (obvezni predmet, bez izborne grupe)
			SwingUtilities.invokeAndWait(() -> predmeti.getTablePanel().setRowSelectionInterval(0, 0));
			izvrsi(lista, UpPredIspunjenPredUvjetListaFrame.UPIS_BUTTON);
			assertEquals(null, vrijednost("SELECT sifIzbGrupa FROM upPred WHERE sifUpGod = ? AND sifPred = 9301", sif));
			// prvi upis predmeta: status 'upisan', način 'prvi put'
			assertEquals("1 1", vrijednost("SELECT sifStatUpPred || ' ' || nacUpPred FROM upPred WHERE sifUpGod = ? AND sifPred = 9301", sif));
			assertEquals("1", vrijednost("SELECT COUNT(*) FROM upPred WHERE sifUpGod = ? AND sifPred = 9301", sif), String.valueOf(dijalozi));
			// After enrolment the course is no longer offered, so the list is empty.
			assertEquals(0, predmeti.getRowCount());
			SwingUtilities.invokeAndWait(lista::close);

			// kad takvih predmeta više nema, lista se ne otvara
			izvrsi(okvir, natpis("UPPREDISPUNJENPREDUVJET_BUTTON"));
			// With nothing left to offer, no new frame opens, the enrolment frame stays selected,
			// and a message is shown instead.
			assertEquals(okvir, app.getSelectedChild());
			assertTrue(dijalozi.toString().contains("Ne postoje predmeti"), String.valueOf(dijalozi));
			SwingUtilities.invokeAndWait(okvir::close);
		} finally {
			sql("DELETE FROM uvjetPred WHERE sifPredAkc = 9302");
		}
	}

	/**
	 * Redanje dohvaćenih upisa (JMBAG / prezime i ime, pamti se u SORT_UPIS_GODINE), administratorski
	 * mod (izmjena elementa studija), izborni predmeti bez izbornih grupa i izračun participacije
	 * koji se na poslijediplomskoj razini ne nudi.
	 */
	@Test
	void akcijeOkvira() throws Exception {
		String drugi = "0022000094";
		// The second student, ending in 94, sorts after the first by JMBAG. The surname sorts
		// before the first student's, so the two sort orders put different students first.
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + drugi + "', 100, 'Bruno', 'Anić')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + drugi + "', 'N')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + drugi + "', 100, '1', '2031-09-30', 'D', '01')");
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina, datUpis, obavioSve)"
				+ " VALUES (100, '" + drugi + "', '1', " + akGodina + ", 1, '2026-10-01', 'N')");
		try {
			ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
			ClassicForm upis = okvir.getFormList().get(0);
			GridForm smjerovi = (GridForm) okvir.getForm("upGodSmjerLista");
			dijalozi.clear();
			dohvatiUpisSmjer(upis);
			String[][] redanja = { { "SORT_JMBAG", JMBAG }, { "SORT_IME", drugi } };
			for (String[] r : redanja) {
				izvrsi(okvir, natpis(r[0]));
				// The chosen sort is stored as a user property whose value is the action label.
				assertEquals(natpis(r[0]), hr.fer.zpm.app.standalone.UserPropertyManager.getUserProperty(okvir.getPropertyName("SORT_UPIS_GODINE")));
				akcija(upis, ClassicForm.DOHVATI);
				// The wildcard matches both JMBAGs, ending in 93 and 94. The first row then shows
				// which sort is in effect.
				upisi(upis, "F.JMBAG", "002200009*");
				akcija(upis, ClassicForm.DOHVATI);
				assertEquals(2, upis.getRowCount());
				assertEquals(r[1], tekst(upis, "F.JMBAG"));
			}

			// administratorski mod: element studija smije se izmijeniti
			SwingUtilities.invokeAndWait(() -> upis.moveTo(2));
			assertEquals(JMBAG, tekst(upis, "F.JMBAG"));
			SwingUtilities.invokeAndWait(() -> assertTrue(!smjerovi.isActionPermitted(ClassicForm.IZMIJENI)));
			izvrsi(okvir, Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
			SwingUtilities.invokeAndWait(() -> assertTrue(smjerovi.isActionPermitted(ClassicForm.IZMIJENI)));
			izvrsi(okvir, Globals.ADMINISTRATORSKI_MOD_UKLJUCEN);
			SwingUtilities.invokeAndWait(() -> assertTrue(!smjerovi.isActionPermitted(ClassicForm.IZMIJENI)));

			// smjer bez ponude izbornih grupa: okvir pravila izbora se ne otvara
			izvrsi(okvir, natpis("IZBORNIPREDMETI_BUTTON"));
			assertEquals(okvir, app.getSelectedChild());
			assertTrue(dijalozi.toString().contains("ne treba upisivati izborne"), String.valueOf(dijalozi));
			// poslijediplomska razina ne koristi programski ugovor
			SwingUtilities.invokeAndWait(() -> assertTrue(!okvir.isActionPermitted(natpis0("IZRACUNAJPONOVOPPU"))));
			SwingUtilities.invokeAndWait(okvir::close);
		} finally {
			// The second student's rows are deleted child tables first, whether or not the test
			// passed.
			sql("DELETE FROM upisGodine WHERE JMBAG = '" + drugi + "'");
			sql("DELETE FROM studStudijVU WHERE JMBAG = '" + drugi + "'");
			sql("DELETE FROM studVU WHERE JMBAG = '" + drugi + "'");
			sql("DELETE FROM stud WHERE JMBAG = '" + drugi + "'");
		}
	}

	/**
	 * 'Prekid studija': okvir prekida otvara se u unosu sa studentom, studijem i akademskom godinom
	 * upisa; kad prekid u toj godini postoji (chkPostojiPrekidUSemestru), otvara se s njim dohvaćenim.
	 */
	@Test
	void prekidStudija() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		dohvatiUpisSmjer(upis);
		izvrsi(okvir, natpis("PREKIDSTUDIJA_BUTTON"));
		ClassicFormFrame prekid = (ClassicFormFrame) app.getSelectedChild();
		assertTrue(prekid instanceof PrekidMDFrame, String.valueOf(prekid));
		ClassicForm forma = prekid.getForm("prekid");
		// On the first call no interruption exists, and the frame opens in state 3 with the JMBAG
		// and year already filled in.
		assertEquals(3, forma.getFsa().getState());
		assertEquals(JMBAG, tekst(forma, "F.JMBAG"));
		assertEquals(String.valueOf(akGodina), tekst(forma, "F.akGodina"));
		akcija(forma, ClassicForm.POTVRDI);
		// Confirming saves the interruption with the parallel-study value taken from the
		// enrolment.
		assertEquals("1", vrijednost("SELECT paralelniStudij FROM prekid WHERE JMBAG = ? AND sifVU = 100 AND akGodina = ?", JMBAG, akGodina), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(prekid::close);

		izvrsi(okvir, natpis("PREKIDSTUDIJA_BUTTON"));
		prekid = (ClassicFormFrame) app.getSelectedChild();
		forma = prekid.getForm("prekid");
		// On the second call the saved interruption exists, so the frame opens in state 1 with
		// that one row fetched.
		assertEquals(1, forma.getFsa().getState());
		assertEquals(1, forma.getRowCount());
		assertEquals(JMBAG, tekst(forma, "F.JMBAG"));
		SwingUtilities.invokeAndWait(prekid::close);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * 'Izborni predmeti': izborna grupa ponuđena na smjeru u semestru upisa (fillUpGodSmjerIzbP)
	 * otvara pravila izbora, gdje se studentu unosi izborni predmet grupe (izbPredStud).
	 */
	@Test
	void izborniPredmeti() throws Exception {
		sql("INSERT INTO izbGrupa (sifIzbGrupa, sifVU, nazIzbGrupa) VALUES (9301, 100, 'Izborna grupa H14')");
		// The group is offered on curriculum 9301 for this year, the curriculum of the fetched
		// enrolment's element 1. That offer is what lets the rules frame open.
		sql("INSERT INTO ponudaIzbGrupa (sifIzbGrupa, sifNasProgSmjer, akGodina) VALUES (9301, 9301, " + akGodina + ")");
		try {
			ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
			ClassicForm upis = okvir.getFormList().get(0);
			dijalozi.clear();
			dohvatiUpisSmjer(upis);
			izvrsi(okvir, natpis("IZBORNIPREDMETI_BUTTON"));
			ClassicFormFrame pravila = (ClassicFormFrame) app.getSelectedChild();
			assertTrue(pravila instanceof UpGodSmjerIzbPravMDFrame, pravila + " " + dijalozi);
			GridForm grupe = (GridForm) pravila.getForm("upGodSmjerIzbPravLista");
			GridForm izborni = (GridForm) pravila.getForm("izbPredStudLista");
			assertEquals(1, grupe.getRowCount());
			assertEquals("Izborna grupa H14", tekst(grupe, "F.nazIzbGrupa"));
			akcija(izborni, ClassicForm.UNESI);
			upisiCeliju(izborni, 0, "F.sifPred", "9303");
			upisiCeliju(izborni, 0, "F.rbrIzvedba", "1");
			akcija(izborni, ClassicForm.POTVRDI);
			// The stored elective choice must carry group 9301 and enrolment element 1. The course
			// name must also appear in the form.
			assertEquals("9301", vrijednost("SELECT sifIzbGrupa FROM izbPredStud WHERE JMBAG = ? AND sifPred = 9303 AND rbrElUstNastUpis = 1", JMBAG), String.valueOf(dijalozi));
			assertEquals("Predmet 9303", tekst(izborni, "F.nazPred"));
			SwingUtilities.invokeAndWait(pravila::close);
			SwingUtilities.invokeAndWait(okvir::close);
		} finally {
			// Cleanup runs child to parent, including the rule rows that opening the frame may
			// have created.
			sql("DELETE FROM izbPredStud WHERE sifIzbGrupa = 9301");
			sql("DELETE FROM upGodSmjerIzbPrav WHERE sifIzbGrupa = 9301");
			sql("DELETE FROM ponudaIzbGrupa WHERE sifIzbGrupa = 9301");
			sql("DELETE FROM izbGrupa WHERE sifIzbGrupa = 9301");
		}
	}

	/**
	 * "Postavi vrijednost 'Dozvoljeno dodavanje...' za sve dohvaćene zapise": u dijalogu su oba
	 * semestra s odgovorom Ne, pa svi dohvaćeni upisi dobivaju 'N' (model pds nema listu semestara).
	 */
	@Test
	void dozvoljenoDodavanje() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		int sif = dohvatiUpisSmjer(upis);
		// Both semester rows start as 'D', so a result of "N" shows that every row was changed.
		sql("INSERT INTO upisGodineRbrElUstNast (sifUpGod, rbrElUstNast, dozvPromUpPredStudomat) VALUES (" + sif + ", 1, 'D'), (" + sif + ", 2, 'D')");
		String akcija = natpis("DOZVPROMUPPREDSTUDOMAT_BUTTON");
		SwingUtilities.invokeAndWait(() -> assertTrue(okvir.isActionPermitted(akcija)));
		// invokeLater lets the test poll for the dialog. The poll tries 100 times with 50 ms
		// pauses, about 5 s, and keeps the last showing BasicDialog it finds.
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(akcija));
		hr.fer.zpm.app.standalone.gui.dialog.BasicDialog dijalog = null;
		for (int i = 0; i < 100 && dijalog == null; i++) {
			Thread.sleep(50);
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w.isShowing() && w instanceof hr.fer.zpm.app.standalone.gui.dialog.BasicDialog)
					dijalog = (hr.fer.zpm.app.standalone.gui.dialog.BasicDialog) w;
		}
		assertNotNull(dijalog);
		// A final copy is needed so the lambdas below can refer to the dialog.
		hr.fer.zpm.app.standalone.gui.dialog.BasicDialog d = dijalog;
		SwingUtilities.invokeAndWait(d::ok);
		SwingUtilities.invokeAndWait(() -> assertTrue(!d.isShowing()));
		// DISTINCT gives a single "N" only if every semester row of the enrolment holds 'N'.
		assertEquals("N", vrijednost("SELECT string_agg(DISTINCT dozvPromUpPredStudomat, ',') FROM upisGodineRbrElUstNast WHERE sifUpGod = ?", sif), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Upisani predmet (komponenta 1 izvedbe 1) upisnog lista kao ručno dodani: status 1, prvi put, nije
	 * oslobođen polaganja, ulazi u stjecanje kvalifikacije ('D', zadano u formi).
	 */
	static void predmet(int sif, int predmet, int semestar) throws Exception {
		// The course always goes on programme 9301 with offering 1 and component 1. Only the
		// enrolment, the course and the semester vary.
		sql("INSERT INTO upPred (sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, rbrElUstNastSlusa, nacUpPred, sifStatUpPred, oslPolaganja, zaStjecanjeKvalif)"
				+ " VALUES (" + sif + ", 100, 9301, " + predmet + ", 1, 1, " + semestar + ", '1', 1, 'N', 'D')");
	}

	/** Upisni list, element studija i upisani predmeti (dohvatiUpisSmjer, predmet), dohvaćeni u okviru; vraća šifru upisnog lista. */
	static int dohvatiPredmete(ClassicFormFrame okvir, int... predmeti) throws Exception {
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		int sif = dohvatiUpisSmjer(upis);
		// The arguments are read as (course, semester) pairs, and the count must be even. For
		// example, 9301, 1, 9304, 2 enrols 9301 in semester 1 and 9304 in semester 2.
		for (int i = 0; i < predmeti.length; i += 2)
			predmet(sif, predmeti[i], predmeti[i + 1]);
		// The rows were inserted after the enrolment was fetched, so the form is reread to show
		// them.
		SwingUtilities.invokeAndWait(upis::refetch);
		return sif;
	}

	/**
	 * Administratorski mod: izmijenjeni status upisanog predmeta sprema se kao status, a način upisa
	 * i 'Ulazi u stjecanje kvalifikacije' (ručno dodani predmet: 'D') ostaju.
	 */
	@Test
	void izmjenaStatusaUpisanogPredmeta() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		GridForm predmeti = (GridForm) okvir.getFormList().get(2);
		int sif = dohvatiPredmete(okvir, 9301, 1);
		izvrsi(okvir, Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
		akcija(predmeti, ClassicForm.IZMIJENI);
		upisiCeliju(predmeti, 0, "F.sifStatUpPred", "2");
		akcija(predmeti, ClassicForm.POTVRDI);
		// The concatenation shows status, enrolment method and the qualification flag together.
		// Only the status changes to 2; the other two keep '1' and 'D'.
		assertEquals("2 1 D", vrijednost("SELECT sifStatUpPred || ' ' || nacUpPred || ' ' || zaStjecanjeKvalif FROM upPred WHERE sifUpGod = ?", sif), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Oslobođenje polaganja predmeta bez izborne grupe mijenja se i sprema. */
	@Test
	void oslobodjenjePolaganja() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		GridForm predmeti = (GridForm) okvir.getFormList().get(2);
		int sif = dohvatiPredmete(okvir, 9301, 1);
		akcija(predmeti, ClassicForm.IZMIJENI);
		// The yes/no cell is set through the choice helper of EvidSkolarinaMDFrameTest, using its
		// "Da" label.
		EvidSkolarinaMDFrameTest.odaberiCeliju(predmeti, 0, "F.oslPolaganja", "Da");
		akcija(predmeti, ClassicForm.POTVRDI);
		assertEquals("D", vrijednost("SELECT oslPolaganja FROM upPred WHERE sifUpGod = ?", sif), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Administratorski mod: izmjena semestra retka u koji se ušlo nakon F9 na retku drugog semestra sprema se. */
	@Test
	void semestarDrugogRetka() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		GridForm predmeti = (GridForm) okvir.getFormList().get(2);
		int sif = dohvatiPredmete(okvir, 9301, 1, 9304, 2);
		izvrsi(okvir, Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
		akcija(predmeti, ClassicForm.IZMIJENI);
		// The selection is moved to the second row after entering edit mode. The edit must then be
		// saved for 9304 and not for the row where editing started.
		SwingUtilities.invokeAndWait(() -> predmeti.getTablePanel().setRowSelectionInterval(1, 1));
		upisiCeliju(predmeti, 1, "F.rbrElUstNastSlusa", "1");
		akcija(predmeti, ClassicForm.POTVRDI);
		assertEquals("1", vrijednost("SELECT rbrElUstNastSlusa FROM upPred WHERE sifUpGod = ? AND sifPred = 9304", sif), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Prošlogodišnji upisni list studenta s istim elementom studija i predmetom; vraća njegovu šifru. */
	static int prosliUpis(int sif, int predmet) throws Exception {
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina, datUpis, obavioSve)"
				+ " VALUES (100, '" + JMBAG + "', '1', " + (akGodina - 1) + ", 1, '2025-10-01', 'N')");
		// With AfterEach clearing earlier data, the student has only the current enrolment and the
		// new one. So the row whose sifUpGod differs from sif is the previous year's.
		int prosli = broj("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ? AND sifUpGod <> ?", JMBAG, sif);
		sql("INSERT INTO upGodSmjer (sifUpGod, sifVU, sifSmjer) VALUES (" + prosli + ", 100, 9301)");
		predmet(prosli, predmet, 1);
		return prosli;
	}

	/**
	 * Predmet upisan i prošle godine: izmjena oslobođenja polaganja nabraja oba upisa (godina,
	 * predmet i naziv) i sprema se u oba.
	 */
	@Test
	void izmjenaSvihUpisaPredmeta() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		GridForm predmeti = (GridForm) okvir.getFormList().get(2);
		prosliUpis(dohvatiPredmete(okvir, 9301, 1), 9301);
		akcija(predmeti, ClassicForm.IZMIJENI);
		EvidSkolarinaMDFrameTest.odaberiCeliju(predmeti, 0, "F.oslPolaganja", "Da");
		akcija(predmeti, ClassicForm.POTVRDI);
		// The message must list the previous year's enrolment as "year-1./year." followed by
		// course 9301 and its name. For a current year of Y it shows "(Y-1)./Y.".
		assertTrue(dijalozi.toString().contains((akGodina - 1) + "./" + akGodina + ". 9301 Predmet 9301 "), String.valueOf(dijalozi));
		// Both years' rows must hold 'D', so the change was saved to every enrolment of the
		// course.
		assertEquals("D,D", vrijednost("SELECT string_agg(u.oslPolaganja, ',') FROM upPred u, upisGodine g WHERE g.JMBAG = ? AND u.sifUpGod = g.sifUpGod", JMBAG));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Pri unosu (F8), predmet prošlog upisa za ponovni upis čija se komponenta ove godine u semestru ne
	 * predaje zamjenjuje se ekvivalentom iz nastavnog programa, s njegovom izvedbom i semestrom, i
	 * takav se sprema.
	 */
	@Test
	void ekvivalentPredmeta() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		GridForm predmeti = (GridForm) okvir.getFormList().get(2);
		int sif = dohvatiPredmete(okvir, 9301, 1);
		int prosli = prosliUpis(sif, 9304);
		// The previous enrolment's 9304 row gets status 6 before the frame offers it for
		// re-enrolment.
		sql("UPDATE upPred SET sifStatUpPred = 6 WHERE sifUpGod = " + prosli);
		akcija(predmeti, ClassicForm.UNESI);
		ClassicFormFrame[] lista = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			// The lookup click and the reading of the selected child run in one event-thread task,
			// so the opened list is captured before anything else can change the selection.
			poveznica(okvir.getContentPane(), UpisGodineMDFrame.PONUPPRED_LISTA_MENU).doClick();
			lista[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		prihvati(lista[0], 0);
		akcija(predmeti, ClassicForm.POTVRDI);
		// Only 9303 is expected alongside 9301, with offering 1 and semester 1, so 9304 was
		// replaced by its equivalent.
		assertEquals("9301 1 1,9303 1 1", vrijednost("SELECT string_agg(sifPred || ' ' || rbrIzvedba || ' ' || rbrElUstNastSlusa, ',' ORDER BY sifPred)"
				+ " FROM upPred WHERE sifUpGod = ?", sif), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Poveznica (lookup) bočne trake okvira zadanog natpisa. */
	static AbstractButton poveznica(java.awt.Container c, String natpis) {
		// The search is depth first and returns the first button with exactly this text. A button
		// whose text does not match is still searched as a container.
		for (java.awt.Component k : c.getComponents()) {
			AbstractButton b = k instanceof AbstractButton && natpis.equals(((AbstractButton) k).getText()) ? (AbstractButton) k
					: k instanceof java.awt.Container ? poveznica((java.awt.Container) k, natpis) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	/**
	 * Turns natpis's checked exceptions into IllegalStateException, so it can be called inside
	 * event-thread lambdas.
	 */
	static String natpis0(String polje) {
		try {
			return natpis(polje);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
