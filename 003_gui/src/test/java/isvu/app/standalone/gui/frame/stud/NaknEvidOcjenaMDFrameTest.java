/*
 * Runs the subsequent grade-entry frame end to end against the database. pripremi inserts one
 * student, one course with a studOdslPred row for that student, and two performer rows for the
 * course. Each test opens the frame and takes its three forms by index: header, recorded exams,
 * unrecorded courses. Results are checked in the grids and with SQL reads. Both tests share the
 * setup rows, so the exam, term and term-header rows a test creates are removed again by the test
 * itself, through the frame or in a finally block.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.OcjenaPubListaFrame;
import isvu.app.standalone.gui.frame.basic.PredListaFrame;
import isvu.app.standalone.gui.frame.basic.VOsobaUstPubListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Naknadno evidentiranje ocjena (model pds): student se dohvaća u zaglavlju (iz
 * okvira studenata), a odslušanom predmetu bez ispita upisuju se ocjena (lista prolaznih ocjena
 * ustanove), datum i ispitivač (lista nudi samo nastavnike koji izvode predmet); potvrda (izStudOdslPredTemp) otvara rok vrste N i upisuje ispit, koji prelazi u
 * listu naknadno evidentiranih ispita (uIspitZaPDS), gdje se mijenja i briše. Ocjena bez datuma
 * se odbija. Ocjena upisana u ćeliju (kratica) postaje šifra ocjene, a nepostojeća se odbija.
 */
class NaknEvidOcjenaMDFrameTest {

	/**
	 * Student key used by every student row inserted in pripremi, by the queries in both tests and
	 * by each student-table DELETE in pocistiRetke.
	 */
	static final String JMBAG = "0022000201";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		// Institution 100 is the value given as sifVU, sifOrgJed or sifUstanova in the rows
		// inserted below.
		Globals.postaviTemUstanovu(100);
		// isPDS is a static global, so it is set before any frame opens and set back to false in
		// pocisti.
		Globals.isPDS = true;
		// Cleanup runs before the inserts as well, so rows left over from an interrupted run
		// cannot collide with the rows inserted below.
		pocistiRetke();
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Eva', 'Naknadna')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG + "', 'N')");
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9221, 100, 100, 'D', 'D', 'Predmet H22', 'PH22')");
		sql("INSERT INTO studOdslPred (JMBAG, sifVU, sifPred, sifStatUpPred) VALUES ('" + JMBAG + "', 100, 9221, 3)");
		sql("INSERT INTO studPDS (JMBAG) VALUES ('" + JMBAG + "')");
		sql("INSERT INTO studVUPDS VALUES ('" + JMBAG + "', 100, 'P')");
		// izvođači predmeta: docent H2201 i djelatnica DJ001 (stručno zvanje, nije nastavnik)
		sql("INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, sifIzmjenaUstanova) VALUES ('H2201', 'Ivo', 'Ispitivac', 100)");
		// Only H2201 gets osoba and osobaUst rows here; DJ001 appears only as a performer row
		// below.
		sql("INSERT INTO osobaUst (oznOsoba, sifUstanova, sifOrgJed, statOsobaUst, aktivna, sifZvanje, sviPredmeti, sviMentori, sviPredmetiPds)"
				+ " VALUES ('H2201', 100, 100, 'Z', 'D', 3, 'N', 'N', 'N')");
		sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast) VALUES (9221, 1, 'S')");
		sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (9221, 1, 1)");
		sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, kompIzvPredUNP) VALUES (9221, 1, 1, 2026, 1, 'D')");
		// Two performer rows for the same course component and year, ranked 1 and 2.
		sql("INSERT INTO izvodjac VALUES (9221, 1, 1, 2026, 1, 2026, 'P', 'H2201', 1)");
		sql("INSERT INTO izvodjac VALUES (9221, 1, 1, 2026, 1, 2026, 'P', 'DJ001', 2)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		Globals.isPDS = false;
		zaustavi();
	}

	/**
	 * Deletes run from referencing rows to referenced ones: exams, terms and term headers first,
	 * then the student's course rows, course performers and components, the person, the course,
	 * and the student tables last.
	 */
	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM ispit WHERE sifPred = 9221");
		sql("DELETE FROM rok WHERE sifPred = 9221");
		sql("DELETE FROM rokGlava WHERE sifPred = 9221");
		sql("DELETE FROM studOdslPred WHERE JMBAG = '" + JMBAG + "'");
		// Order inside the array goes from izvodjac up to izvPred, child tables before their
		// parents.
		for (String t : new String[] { "izvodjac", "kompIzvPredAkGod", "kompIzvPred", "izvPred" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9221");
		sql("DELETE FROM osobaUst WHERE oznOsoba = 'H2201'");
		sql("DELETE FROM osoba WHERE oznOsoba = 'H2201'");
		sql("DELETE FROM pred WHERE sifPred = 9221");
		// studVUPDS, studVU and studPDS go before stud, the table they all key on by JMBAG.
		for (String t : new String[] { "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
	}

	@Test
	void evidencijaIzmjenaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("NaknEvidOcjena", NaknEvidOcjenaMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		GridForm ispiti = (GridForm) okvir.getFormList().get(1);
		// Relies on the frame's form order: 0 is the header, 1 the recorded-exam grid, 2 the
		// unrecorded-course grid.
		GridForm neevidentirani = (GridForm) okvir.getFormList().get(2);
		// Cleared so the assertion messages below show only dialogs raised during this test.
		dijalozi.clear();

		// student iz okvira studenata poslijediplomskog studija (Lookup free)
		akcija(glava, ClassicForm.DOHVATI);
		// The first DOHVATI has put the header into query state; the free lookup on F.JMBAG then
		// opens the student frame.
		ClassicFormFrame studenti = lookup(okvir, glava, "F.JMBAG", "Lookup free");
		assertEquals(StudentVUPDSMDFrame.class, studenti.getClass());
		ClassicForm student = studenti.getDefaultForm();
		// The student frame may already open in query state; DOHVATI is issued only otherwise, so
		// upisi writes a query condition and not data.
		if (student.getFsa().getState() != Fsa.UPIT)
			akcija(student, ClassicForm.DOHVATI);
		upisi(student, "F.JMBAG", JMBAG);
		akcija(student, ClassicForm.DOHVATI);
		assertEquals(1, student.getRowCount());
		// Accepting row 0 copies the student's JMBAG back into the header field, as the next
		// assertion checks.
		prihvati(studenti, 0);
		assertEquals(JMBAG, tekst(glava, "F.JMBAG"));
		// This DOHVATI runs the header query, which also fills both detail grids: no exams yet and
		// one unrecorded course.
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals("Naknadna", tekst(glava, "F.prezStud"));
		assertEquals(0, ispiti.getRowCount());
		assertEquals(1, neevidentirani.getRowCount());
		assertEquals("Predmet H22", tekst(neevidentirani, "F.nazPred"));
		// Evaluated on the event thread; a failing assertion there reaches the test as the
		// InvocationTargetException thrown by invokeAndWait.
		SwingUtilities.invokeAndWait(() -> assertFalse(neevidentirani.isActionPermitted(ClassicForm.UNESI)));

		// predmet kao uvjet dohvata iz liste predmeta koji se polažu (F5)
		akcija(neevidentirani, ClassicForm.DOHVATI);
		// The grid is in query state here, so the course chosen in the lookup becomes a condition,
		// and the next DOHVATI runs it.
		ClassicFormFrame predmeti = lookupCelije(okvir, neevidentirani, "F.sifPred", "Lookup grid");
		assertEquals(PredListaFrame.class, predmeti.getClass());
		StudentLookupiTest.prihvatiJedan(predmeti, "F.sifPred", "9221");
		akcija(neevidentirani, ClassicForm.DOHVATI);
		assertEquals(1, neevidentirani.getRowCount());

		// ocjena bez datuma ispita se ne prihvaća
		akcija(neevidentirani, ClassicForm.IZMIJENI);
		// Sets the grade to abbreviation 4 through the grade lookup while the row is being edited
		// and no exam date is filled in.
		ocjenaIzListe(okvir, neevidentirani, "4");
		assertEquals("4", tekst(neevidentirani, "F.sifOcjenaUsmeni"));
		// Confirm is called directly so its refusal can be seen: the dialog text is checked, and
		// so is the ispit table, which still has no grade.
		SwingUtilities.invokeAndWait(() -> neevidentirani.executeAction(ClassicForm.POTVRDI));
		assertTrue(String.valueOf(dijalozi).contains("ocjenu i datum ispita"), String.valueOf(dijalozi));
		assertEquals(null, vrijednost("SELECT sifOcjenaUsmeni FROM ispit WHERE sifPred = 9221"));

		// s datumom i ispitivačem: naknadno evidentiran ispit (rok vrste N)
		upisiCeliju(neevidentirani, 0, "F.datumIspit", "15.01.2027");
		// ispitivač iz liste: samo nastavnici koji izvode predmet
		ClassicFormFrame osobe = lookupCelije(okvir, neevidentirani, "F.oznDjelUsmeni", "Lookup grid");
		// The lookup opened on the examiner cell must be the institution-person list.
		assertEquals(VOsobaUstPubListaFrame.class, osobe.getClass());
		GridForm osobeForma = (GridForm) osobe.getDefaultForm();
		// If the list opens in query state, DOHVATI runs the query; the single expected row shows
		// that only one of the two performers is offered.
		if (osobeForma.getFsa().getState() == Fsa.UPIT)
			akcija(osobeForma, ClassicForm.DOHVATI);
		assertEquals(1, osobeForma.getRowCount());
		prihvati(osobe, 0);
		assertEquals("H2201", tekst(neevidentirani, "F.oznDjelUsmeni"));
		akcija(neevidentirani, ClassicForm.POTVRDI);
		// The date typed as 15.01.2027 (day.month.year) must be stored as 2027-01-15, on an exam
		// whose term type is N.
		assertEquals("4", vrijednost("SELECT sifOcjenaUsmeni FROM ispit WHERE JMBAG = ? AND sifPred = 9221 AND oznVrstaRok = 'N' AND datumRok = '2027-01-15'", JMBAG), String.valueOf(dijalozi));
		assertEquals("N", vrijednost("SELECT oznVrstaRok FROM rok WHERE sifPred = 9221"));
		// After confirming, the course moves between grids: one recorded exam, no unrecorded
		// course left.
		assertEquals(1, ispiti.getRowCount());
		assertEquals(0, neevidentirani.getRowCount());
		assertEquals("Ispitivac", tekst(ispiti, "F.prezDjelUsmeni"));

		// izmjena ocjene u listi naknadno evidentiranih ispita
		akcija(ispiti, ClassicForm.IZMIJENI);
		// The same grade lookup is now used on the recorded-exam grid, where the grade is changed
		// from 4 to 5.
		ocjenaIzListe(okvir, ispiti, "5");
		akcija(ispiti, ClassicForm.POTVRDI);
		assertEquals("5", vrijednost("SELECT sifOcjenaUsmeni FROM ispit WHERE JMBAG = ? AND sifPred = 9221", JMBAG), String.valueOf(dijalozi));

		// Deleting the recorded exam removes its ispit row.
		akcija(ispiti, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT sifPred FROM ispit WHERE JMBAG = ? AND sifPred = 9221", JMBAG), String.valueOf(dijalozi));
		// predmet obrisanog ispita vraća se među neevidentirane, bez ocjene
		assertEquals(1, neevidentirani.getRowCount());
		// The course comes back into the unrecorded grid with an empty grade abbreviation.
		assertEquals("", tekst(neevidentirani, "F.kratOcjenaUsmeni"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Fills grade, date and examiner by typing into the cells instead of using lookups, then
	 * checks that a grade abbreviation with no matching row is refused.
	 */
	@Test
	void upisanaOcjena() throws Exception {
		ClassicFormFrame okvir = otvori("NaknEvidOcjena", NaknEvidOcjenaMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		GridForm ispiti = (GridForm) okvir.getFormList().get(1);
		GridForm neevidentirani = (GridForm) okvir.getFormList().get(2);
		// The finally block removes this test's exam and term rows even when an assertion fails,
		// so the shared setup rows stay usable.
		try {
			akcija(glava, ClassicForm.DOHVATI);
			upisi(glava, "F.JMBAG", JMBAG);
			// The header query is run with the JMBAG typed in directly, with no student lookup.
			akcija(glava, ClassicForm.DOHVATI);
			// Cleared after the header query, so the dialog check below sees only messages raised
			// while editing.
			dijalozi.clear();
			// ocjena, datum i ispitivač upisani u ćelije neevidentiranog predmeta
			akcija(neevidentirani, ClassicForm.IZMIJENI);
			// Typed abbreviation 4 is turned into the grade code that the SQL read below expects,
			// also 4.
			upisiCeliju(neevidentirani, 0, "F.kratOcjenaUsmeni", "4");
			upisiCeliju(neevidentirani, 0, "F.datumIspit", "15.01.2027");
			upisiCeliju(neevidentirani, 0, "F.oznDjelUsmeni", "H2201");
			akcija(neevidentirani, ClassicForm.POTVRDI);
			assertEquals("4", vrijednost("SELECT sifOcjenaUsmeni FROM ispit WHERE JMBAG = ? AND sifPred = 9221", JMBAG), String.valueOf(dijalozi));
			// u listi naknadno evidentiranih ispita nepostojeća ocjena se odbija, a postojeća upisuje
			akcija(ispiti, ClassicForm.IZMIJENI);
			upisiCeliju(ispiti, 0, "F.kratOcjenaUsmeni", "7");
			// Abbreviation 7 has no grade row; confirming is expected to raise the message checked
			// below and leave the row in edit.
			SwingUtilities.invokeAndWait(() -> ispiti.executeAction(ClassicForm.POTVRDI));
			assertTrue(String.valueOf(dijalozi).contains("Ocjena 7 ne postoji"), String.valueOf(dijalozi));
			// The same row, still in edit, is overwritten with a valid abbreviation and confirmed.
			upisiCeliju(ispiti, 0, "F.kratOcjenaUsmeni", "5");
			akcija(ispiti, ClassicForm.POTVRDI);
			assertEquals("5", vrijednost("SELECT sifOcjenaUsmeni FROM ispit WHERE JMBAG = ? AND sifPred = 9221", JMBAG), String.valueOf(dijalozi));
		} finally {
			// Exams go first, then terms and term headers, mirroring the order in pocistiRetke.
			sql("DELETE FROM ispit WHERE sifPred = 9221");
			sql("DELETE FROM rok WHERE sifPred = 9221");
			sql("DELETE FROM rokGlava WHERE sifPred = 9221");
			SwingUtilities.invokeAndWait(okvir::close);
		}
	}

	/** Ocjena iz liste ocjena (lookup na ćeliji ocjene prvog retka), redak zadane kratice. */
	private static void ocjenaIzListe(ClassicFormFrame okvir, GridForm lista, String kratica) throws Exception {
		// The grade lookup is opened from the grade cell of the first row of the given grid.
		ClassicFormFrame o = lookupCelije(okvir, lista, "F.kratOcjenaUsmeni", "Lookup grid");
		assertEquals(OcjenaPubListaFrame.class, o.getClass());
		GridForm ocjene = (GridForm) o.getDefaultForm();
		if (ocjene.getFsa().getState() == Fsa.UPIT)
			akcija(ocjene, ClassicForm.DOHVATI);
		// samo prolazne ocjene ljestvice ustanove
		assertEquals(4, ocjene.getRowCount());
		// Stays -1 when no abbreviation matches; if several rows match, the last one wins. Cell
		// text is trimmed before comparing.
		int redak = -1;
		for (int i = 0; i < ocjene.getRowCount(); i++)
			if (ocjene.getString(ocjene.getFormField("F.kratOcjena"), i).trim().equals(kratica))
				redak = i;
		prihvati(o, redak);
		// Confirms the chosen abbreviation was copied into the grid's grade cell.
		assertEquals(kratica, tekst(lista, "F.kratOcjenaUsmeni"));
	}

	/**
	 * Kao korisnik: klik u ćeliju polja prvog retka liste (prozor aplikacije dobiva fokus i nakon
	 * zatvorenog dijaloga), pa lookup zadane vrste.
	 */
	private static ClassicFormFrame lookupCelije(ClassicFormFrame okvir, GridForm lista, String polje, String vrsta) throws Exception {
		// The application window is brought forward first; a dialog closed earlier in the test may
		// have taken focus away from it.
		SwingUtilities.invokeAndWait(() -> {
			app.toFront();
			app.requestFocus();
		});
		// Waits at most 250 × 20 ms = 5 s for the window to gain focus.
		for (int i = 0; i < 250 && !app.isFocused(); i++)
			Thread.sleep(20);
		// Up to 20 attempts, 100 ms apart: find the column whose header equals the field's visible
		// name, reuse it if it is already being edited or start editing row 0 in it, and focus its
		// editor, until the form reports that field as focused.
		for (int i = 0; i < 20 && !lista.isFocusedField(polje); i++) {
			SwingUtilities.invokeAndWait(() -> {
				JTable t = lista.getTablePanel();
				for (int c = 0; c < t.getColumnCount(); c++)
					if (t.getColumnName(c).equals(lista.getFormField(polje).getVisibleName())
							&& (t.getEditingColumn() == c || t.editCellAt(0, c)))
						t.getEditorComponent().requestFocusInWindow();
			});
			Thread.sleep(100);
		}
		// One-element array so the frame opened inside the lambda can be handed back to this
		// method.
		ClassicFormFrame[] o = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Opens the lookup of the given kind for the focused field; the checked
				// SQLException is wrapped because the Runnable cannot throw it.
				okvir.openLookupByKey(vrsta);
			} catch (java.sql.SQLException e) {
				throw new IllegalStateException(e);
			}
			// Read in the same event-thread call as the opening, so the selected child is the
			// lookup frame just opened.
			o[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		return o[0];
	}
}
