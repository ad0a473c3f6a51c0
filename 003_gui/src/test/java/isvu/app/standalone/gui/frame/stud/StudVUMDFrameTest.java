/*
 * Drives the student-at-institution frame through its Swing forms against a live database and
 * checks each outcome with a SQL query. The setup starts the application, sets institution 100,
 * clears the test rows and then inserts seven students. These cover a plain entry, a student on a
 * second institution, one with a created identity, three identities of different expiry age, and a
 * student with a study for extra ECTS points. The teardown deletes the same rows and stops the
 * application. Each test opens its own frame, works through form actions or the frame's custom
 * actions on the event thread, and closes the frame. The seeded rows and the shared dialog log are
 * not reset between tests.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Student na visokom učilištu (StudVUMDFrame): unos, izmjena i brisanje studenta na VU 100 s
 * matičnim podacima, AAI alati (zahtjev za EI, brisanje, popravak statusa) i ispisnica, pravila
 * unosa i brisanja, te zahtjev za brisanjem el. identiteta isteklih prije više od 90 dana.
 */
class StudVUMDFrameTest {

	/**
	 * All seven JMBAGs are ten characters long and differ only in the last digit, so charAt(9) in
	 * the setup tells them apart.
	 */
	static final String JMBAG = "0021000031", DVA_VU = "0021000032", AAI = "0021000033";
	static final String ISTEKAO = "0021000034", NEDAVNO = "0021000035", UPISAN = "0021000036", ECTS = "0021000037";
	/**
	 * Quoted, comma-separated list of all seven JMBAGs, used in the IN clause of every cleanup
	 * delete. A JMBAG constant that is not added here leaves its rows behind between runs.
	 */
	static final String SVI = "'" + JMBAG + "', '" + DVA_VU + "', '" + AAI + "', '" + ISTEKAO + "', '" + NEDAVNO + "', '" + UPISAN + "', '" + ECTS + "'";

	@BeforeAll
	static void pripremi() throws Exception {
		// Must run before the first sql call. Every seeded row uses sifVU 100 to match the
		// institution set on the next line.
		pokreni();
		Globals.postaviTemUstanovu(100);
		// The cleanup also runs before the inserts, so rows left by an aborted earlier run do not
		// collide with their keys.
		pocistiRetke();
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Vid', 'Visokić')");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + DVA_VU + "', 100, 'Dora', 'Dvojić')");
		// DVA_VU gets studVU rows on both 100 and 1. pravilaUnosaIBrisanja relies on this:
		// deleting on 100 must leave the row on 1 and the stud row.
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + DVA_VU + "', 'N')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (1, '" + DVA_VU + "', 'N')");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + AAI + "', 100, 'Ema', 'Alatić')");
		// AAI has status K with a UID and a label. Its single study row below is what the study
		// form of alatiIIspisnica counts and what the ispisnica is printed from.
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus, AAIuid, AAIkorisnickaOznaka) VALUES (100, '" + AAI + "', 'K', 'ema.h21', 'ema.h21@vu.hr')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks, razlogPrestanakPrava)"
				+ " VALUES ('" + AAI + "', 100, 'N', '30.09.2026', 'D', '01', 2)");
		// el. identiteti: istekao prije 100 dana, istekao prije 30 dana, istekao prije 100 dana uz upis u tekuću ak. godinu
		sql("INSERT INTO AAIVrstaPovezanost (sifVrPovezanost, nazivPovezanost) VALUES (931, 'student H21')");
		// Links type 931 to institution 100. Cleanup removes the three 931 rows in the reverse
		// order of these inserts.
		sql("INSERT INTO AAIPovezanostGlava (sifVU, sifVrPovezanost) VALUES (100, 931)");
		// Each pair is a JMBAG and the number of days since expiry. With 100 and 30, ISTEKAO and
		// NEDAVNO fall on either side of the 90-day limit. UPISAN also expired 100 days ago but is
		// enrolled in the current year below, so only ISTEKAO should be offered.
		String[][] ei = { { ISTEKAO, "100" }, { NEDAVNO, "30" }, { UPISAN, "100" } };
		for (String[] s : ei) {
			// The surname gets the JMBAG's last digit, e.g. "0021000034".charAt(9) = '4' gives
			// Istekić4, so the three rows stay distinguishable.
			sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + s[0] + "', 100, 'Ivo', 'Istekić" + s[0].charAt(9) + "')");
			// The label ei<JMBAG>@vu.hr is the same value the AAIPovezanost row on the next line
			// carries.
			sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus, AAIkorisnickaOznaka) VALUES (100, '" + s[0] + "', 'K', 'ei" + s[0] + "@vu.hr')");
			// Positional insert whose last value is current_date minus the days, so the age of the
			// expiry is relative to the day of the run.
			sql("INSERT INTO AAIPovezanost VALUES (931, 'ei" + s[0] + "@vu.hr', 100, 'D', current_date - " + s[1] + ")");
		}
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + UPISAN + "', 100, 'N', '30.09.2040', 'D', '01')");
		// The upisGodine row for getAktAkGodina() is what separates UPISAN from ISTEKAO despite
		// the same 100-day expiry.
		sql("INSERT INTO upisGodine (JMBAG, sifVU, paralelniStudij, akGodina, nastGodina) VALUES ('" + UPISAN + "', 100, 'N', getAktAkGodina(), 1)");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + ECTS + "', 100, 'Eta', 'Ectsić')");
		// ECTS gets status N and one study row, valid to 2040, for the extra-ECTS form in
		// dodatniECTSBodovi to work on.
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + ECTS + "', 'N')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + ECTS + "', 100, 'N', '30.09.2040', 'D', '01')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM AAIPovezanost WHERE sifVrPovezanost = 931");
		sql("DELETE FROM AAIPovezanostGlava WHERE sifVrPovezanost = 931");
		sql("DELETE FROM AAIVrstaPovezanost WHERE sifVrPovezanost = 931");
		// Tables go from dependants to stud. dodECTSStudStudijVU is listed even though setup
		// inserts nothing there, because dodatniECTSBodovi creates a row in it.
		for (String t : new String[] { "upisGodine", "dodECTSStudStudijVU", "studStudijVU", "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG IN (" + SVI + ")");
		// Removes the password request that ZATRAZI_LOZINKU writes for AAI, keyed by the JMBAG in
		// oznaka.
		sql("DELETE FROM _zahtjevLozinka WHERE oznaka = '" + AAI + "'");
	}

	/**
	 * Unos studenta na VU (matični podaci već postoje), zahtjev za el. identitetom kroz izmjenu,
	 * izmjena komentara, lista studenata, brisanje (student samo na ovom VU: uz potvrdu se brišu i matični podaci).
	 */
	@Test
	void unosIzmjenaBrisanje() throws Exception {
		// The frame is opened by its key and class name. Form 0 is the student master form.
		StudVUMDFrame okvir = (StudVUMDFrame) otvori("studVU", StudVUMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		// Clearing the dialog log makes the messages attached to failing asserts belong to this
		// test only.
		dijalozi.clear();

		akcija(student, ClassicForm.UNESI);
		upisi(student, "F.JMBAG", JMBAG);
		upisi(student, "F.komentar", "Unos H21");
		// The surname already shows before saving because the stud row exists, so entering only
		// the JMBAG links the existing master data.
		assertEquals("Visokić", tekst(student, "F.studPrezStud"));
		akcija(student, ClassicForm.POTVRDI);
		// The new studVU row must have status N and the entered comment. The dialog log is the
		// failure message.
		assertEquals("N Unos H21", vrijednost("SELECT virtualIDstatus || ' ' || komentar FROM studVU WHERE JMBAG = ? AND sifVU = 100", JMBAG), "" + dijalozi);

		// ZATRAZIVID leaves the form in an edit that POTVRDI saves. The expected trimmed UID
		// vvisokic is the first initial plus the surname without the diacritic for Vid Visokić.
		rucno(okvir, okvir.ZATRAZIVID);
		akcija(student, ClassicForm.POTVRDI);
		assertEquals("Z vvisokic", vrijednost("SELECT virtualIDstatus || ' ' || trim(AAIuid) FROM studVU WHERE JMBAG = ?", JMBAG), "" + dijalozi);

		akcija(student, ClassicForm.IZMIJENI);
		upisi(student, "F.komentar", "Komentar H21");
		akcija(student, ClassicForm.POTVRDI);
		assertEquals("Komentar H21", vrijednost("SELECT komentar FROM studVU WHERE JMBAG = ?", JMBAG));

		// otvoriListu opens the list belonging to this frame, which must be StudVUListaFrame.
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(isvu.app.standalone.gui.frame.basic.StudVUListaFrame.class, l[0].getClass());
		GridForm lista = (GridForm) l[0].getDefaultForm();
		// DOHVATI is pressed only when the list is not already in UPIT. The second DOHVATI below
		// runs the query, so an extra press would run it with no criterion.
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		// The criterion goes into the JMBAG cell of row 0 of the grid.
		upisiCeliju(lista, 0, "F.JMBAG", JMBAG);
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		assertEquals("Visokić", tekst(lista, "F.studPrezStud"));
		SwingUtilities.invokeAndWait(l[0]::close);

		dijalozi.clear();
		// For a student who is only on VU 100, deletion asks about removing the matični podaci.
		// The stud row disappearing shows that this confirmation went through.
		akcija(student, ClassicForm.OBRISI);
		assertTrue(dijalozi.toString().contains("matični podaci"), "" + dijalozi);
		assertEquals(null, vrijednost("SELECT JMBAG FROM studVU WHERE JMBAG = ?", JMBAG));
		assertEquals(null, vrijednost("SELECT JMBAG FROM stud WHERE JMBAG = ?", JMBAG));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Pravila: unos je odbijen dok studenti VU nisu prebačeni u ISVU (isVUsaStudentimauISVU uz
	 * razinu upozorenja R); brisanje studenta upisanog i na drugom VU (drugiStudVU) ne traži potvrdu
	 * brisanja matičnih podataka i ne briše ih.
	 */
	@Test
	void pravilaUnosaIBrisanja() throws Exception {
		StudVUMDFrame okvir = (StudVUMDFrame) otvori("studVU", StudVUMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		// Keeps the current datStudUISVU so the finally block can restore it.
		String datum = vrijednost("SELECT datStudUISVU FROM admParamVU WHERE sifVU = 100");
		// With no transfer date and the warning level raised to R, entry of a student is refused.
		// The finally block puts W and the saved date back even when an assert fails, because
		// later tests use the same rows.
		sql("UPDATE admParamVU SET datStudUISVU = NULL WHERE sifVU = 100");
		sql("UPDATE _property SET vrijednost = 'R' WHERE nazProperty = 'database.warningLevel'");
		try {
			dijalozi.clear();
			akcija(student, ClassicForm.UNESI);
			upisi(student, "F.JMBAG", JMBAG);
			akcija(student, ClassicForm.POTVRDI);
			// The refusal must mention prebacivanje studenata, and no studVU row may be created.
			assertTrue(dijalozi.toString().contains("prebacivanje studenata"), "" + dijalozi);
			assertEquals(null, vrijednost("SELECT JMBAG FROM studVU WHERE JMBAG = ?", JMBAG));
			// Cancels the refused entry so the form can switch to query mode next.
			akcija(student, ClassicForm.ODUSTANI);
		} finally {
			sql("UPDATE _property SET vrijednost = 'W' WHERE nazProperty = 'database.warningLevel'");
			sql("UPDATE admParamVU SET datStudUISVU = '" + datum + "' WHERE sifVU = 100");
		}

		akcija(student, ClassicForm.DOHVATI);
		upisi(student, "F.JMBAG", DVA_VU);
		akcija(student, ClassicForm.DOHVATI);
		assertEquals(1, student.getRowCount());
		dijalozi.clear();
		// Because DVA_VU is also on VU 1, there must be no question about master data. Only the
		// row on 1 remains, so string_agg yields "1", and the stud row stays.
		akcija(student, ClassicForm.OBRISI);
		assertTrue(!dijalozi.toString().contains("matični podaci"), "" + dijalozi);
		assertEquals("1", vrijednost("SELECT string_agg(sifVU::text, ',') FROM studVU WHERE JMBAG = ?", DVA_VU));
		assertEquals(DVA_VU, vrijednost("SELECT JMBAG FROM stud WHERE JMBAG = ?", DVA_VU));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * AAI alati studenta s kreiranim identitetom: nova lozinka (zahtjev), zahtjev za brisanjem
	 * (status B) i popravak statusa (UID-a nema u imeniku: Nije kreiran); ispisnica studija s
	 * prestankom prava zbog ispisa.
	 */
	@Test
	void alatiIIspisnica() throws Exception {
		StudVUMDFrame okvir = (StudVUMDFrame) otvori("studVU", StudVUMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		// Form 1 is the study detail, loaded together with the student, and must hold the one
		// seeded study row.
		ClassicForm studij = okvir.getFormList().get(1);
		akcija(student, ClassicForm.DOHVATI);
		upisi(student, "F.JMBAG", AAI);
		akcija(student, ClassicForm.DOHVATI);
		assertEquals(1, studij.getRowCount());

		rucno(okvir, okvir.ZATRAZI_LOZINKU);
		// The request has vrsta S and is keyed by the JMBAG. Only the length 8 of the generated
		// password is checked.
		assertEquals("8", vrijednost("SELECT length(lozinka) FROM _zahtjevLozinka WHERE vrsta = 'S' AND oznaka = ?", AAI));
		// Disposes every dialog whose title starts with Pregled, which the password action leaves
		// open, before the next action.
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && ((javax.swing.JDialog) w).getTitle().startsWith("Pregled"))
					w.dispose();
		});
		// BRISIVID sets status B. POPRAVAK_STATUSA_EI then finds no UID in the directory, so it
		// sets N and clears AAIuid, and the coalesce concatenation is just "N".
		rucno(okvir, okvir.BRISIVID);
		assertEquals("B", vrijednost("SELECT virtualIDstatus FROM studVU WHERE JMBAG = ?", AAI));
		rucno(okvir, okvir.POPRAVAK_STATUSA_EI);
		assertEquals("N", vrijednost("SELECT virtualIDstatus || coalesce(AAIuid, '') FROM studVU WHERE JMBAG = ?", AAI));

		java.io.File tmp = new java.io.File(System.getProperty("java.io.tmpdir"));
		// A snapshot of the temp directory names, so the new PDF can be told apart from older
		// potvrda files.
		java.util.Set<String> prije = java.util.Set.of(tmp.list());
		// ulaz holds UR-H21 only while the ispisnica action runs and is reset right after. The
		// number must then appear in the PDF.
		ulaz = "UR-H21";
		rucno(okvir, okvir.ISPISNICA);
		ulaz = null;
		java.io.File pdf = null;
		// Takes any potvrda*.pdf that was not in the snapshot. If several are new, the last one
		// listed wins.
		for (String n : tmp.list())
			if (n.startsWith("potvrda") && n.endsWith(".pdf") && !prije.contains(n))
				pdf = new java.io.File(tmp, n);
		assertTrue(pdf != null && pdf.length() > 0, "ispisnica PDF " + dijalozi);
		// Page 1 is read with the com.lowagie text extractor and must contain the prefix of the
		// surname Alatić and the number.
		String sadrzaj = new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(pdf.getPath())).getTextFromPage(1);
		assertTrue(sadrzaj.contains("Alati") && sadrzaj.contains("UR-H21"), sadrzaj);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Brisanje el. identiteta isteklih prije više od 90 dana: lista nudi samo studente VU s
	 * identitetom isteklim prije više od 90 dana bez upisa u tekuću ak. godinu; odabranima se
	 * postavlja zahtjev za brisanjem (B), ostali ostaju kreirani (K).
	 */
	@Test
	void brisanjeIsteklihEI() throws Exception {
		StudVUMDFrame okvir = (StudVUMDFrame) otvori("studVU", StudVUMDFrame.class.getName());
		// The one-element array lets the lambda on the event thread hand back the frame the action
		// opened, taken as the application's selected child.
		ClassicFormFrame[] l = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(okvir.isActionPermittedByFrame(okvir.BRISI_ISTEKLE_EI));
			okvir.executeCustomAction(okvir.BRISI_ISTEKLE_EI);
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		StudIstekliEIBezUpisaUTekucuAkGodListaFrame lista = (StudIstekliEIBezUpisaUTekucuAkGodListaFrame) l[0];
		GridForm studenti = (GridForm) lista.getDefaultForm();
		int redak = -1;
		java.util.List<String> ponudjeni = new java.util.ArrayList<String>();
		// Visits every row. moveTo takes i + 1 (row 0 is 1), while setRowSelectionInterval below
		// takes the 0-based i kept in redak.
		for (int i = 0; i < studenti.getRowCount(); i++) {
			int r = i + 1;
			SwingUtilities.invokeAndWait(() -> studenti.moveTo(r));
			ponudjeni.add(tekst(studenti, "F.JMBAG"));
			if (tekst(studenti, "F.JMBAG").equals(ISTEKAO))
				redak = i;
		}
		// ISTEKAO must be offered. NEDAVNO (30 days, under 90) and UPISAN (enrolled this year)
		// must not be. Other students of VU 100 may also appear.
		assertTrue(redak >= 0 && !ponudjeni.contains(NEDAVNO) && !ponudjeni.contains(UPISAN), "" + ponudjeni);
		int odabran = redak;
		dijalozi.clear();
		SwingUtilities.invokeAndWait(() -> {
			// Only ISTEKAO's row is selected before the deletion link runs, both in one
			// event-thread call.
			studenti.getTablePanel().setRowSelectionInterval(odabran, odabran);
			assertTrue(lista.isActionPermittedByFrame(StudIstekliEIBezUpisaUTekucuAkGodListaFrame.BRISANJEISTEKLIHEI_LINK));
			lista.executeCustomAction(StudIstekliEIBezUpisaUTekucuAkGodListaFrame.BRISANJEISTEKLIHEI_LINK);
		});
		// Ordered by JMBAG this gives "0021000034 B,0021000035 K,0021000036 K", so only the
		// selected student changed.
		assertEquals(ISTEKAO + " B," + NEDAVNO + " K," + UPISAN + " K", vrijednost("SELECT string_agg(JMBAG || ' ' || virtualIDstatus, ',' ORDER BY JMBAG)"
				+ " FROM studVU WHERE JMBAG IN ('" + ISTEKAO + "', '" + NEDAVNO + "', '" + UPISAN + "')"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Dodatni ECTS bodovi studenta na studiju: unos bodova s tekstualnim opisom. */
	@Test
	void dodatniECTSBodovi() throws Exception {
		StudVUMDFrame okvir = (StudVUMDFrame) otvori("studVU", StudVUMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		// Form 2 is the extra-ECTS detail of the loaded student.
		ClassicForm dodECTS = okvir.getFormList().get(2);
		akcija(student, ClassicForm.DOHVATI);
		upisi(student, "F.JMBAG", ECTS);
		akcija(student, ClassicForm.DOHVATI);
		dijalozi.clear();

		akcija(dodECTS, ClassicForm.UNESI);
		upisi(dodECTS, "F.dodECTSBod", "5");
		upisi(dodECTS, "F.opisDodECTS", "Ljetna škola");
		akcija(dodECTS, ClassicForm.POTVRDI);
		// The entered 5 reads back as 5.00, so the stored points keep two decimals.
		assertEquals("5.00 Ljetna škola", vrijednost("SELECT dodECTSBod || ' ' || opisDodECTS FROM dodECTSStudStudijVU WHERE JMBAG = ?", ECTS), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Akcija okvira (gumb bočne trake), mora biti dopuštena. */
	private static void rucno(StudVUMDFrame okvir, String akcija) throws Exception {
		// The permission check and the action run in one invokeAndWait on the event thread. A
		// forbidden action fails with its name as the message.
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(okvir.isActionPermittedByFrame(akcija), akcija);
			okvir.executeCustomAction(akcija);
		});
	}
}
