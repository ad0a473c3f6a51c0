/*
 * Exercises the checks that the enrolment-sheet form runs on entry, on deletion and on edits in
 * administrator mode, under the pds model. What the form reports is read from two places: dijalozi
 * holds the answered dialogs, and popisi holds the text area of each window as it opens. popisi is
 * filled by an AWT listener registered for the whole class. Before each test the student gets a
 * fresh main studStudijVU row, and after each test every row tied to the student or to course 9571
 * is deleted. The helper upis builds completed earlier sheets chained through sifPrethUpGod, so
 * each test sets up the history its check needs.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Upis godine (model pds): rutine koje forma upisnog lista poziva pri unosu, brisanju i
 * izmjeni u administratorskom modu vraćaju vrijednosti redom kojim ih forma čita.
 */
class UpisGodineProvjereTest {

	static final String JMBAG = "0022000571";
	/**
	 * Active academic year read in setup; sheet years, rules and expected period texts are all
	 * counted from it.
	 */
	static int akGodina;
	/** Popisi (nekonzistentnosti) iz otvorenih dijaloga. */
	static final List<String> popisi = new CopyOnWriteArrayList<String>();
	/**
	 * Only WINDOW_OPENED events are searched, depth first, for the first JTextArea. Windows
	 * without one, and other window events, add nothing.
	 */
	static final AWTEventListener popis = e -> {
		JTextArea t = e.getID() == WindowEvent.WINDOW_OPENED ? tekstPopisa((Container) e.getSource()) : null;
		if (t != null)
			popisi.add(t.getText());
	};

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		UpisGodineListeTest.model("pds");
		akGodina = Integer.parseInt(vrijednost("SELECT getAktAkGodina()"));
		UpisGodineListeTest.studentPDS(JMBAG, "Eva", "Provjerić");
		// Two level-4 programmes, so the administrator-mode tests can switch a sheet's element of
		// study from 9571 to 9572.
		for (int s = 9571; s <= 9572; s++)
			sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, oznElUstNast, sifRazStudij, akGodinaOd, nacinIzvedbe, modelStudij)"
					+ " VALUES (100, " + s + ", 'Doktorski studij H57 " + s + "', 'DS" + s + "', 'S', 4, 2000, 'R', '1')");
		// The course has no kompIzvPredAkGod row; these tests only need it as a course and exam
		// subject.
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9571, 100, 100, 'D', 'D', 'Predmet 9571', 'P9571')");
		sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast) VALUES (9571, 1, 'S')");
		sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (9571, 1, 1)");
		// Registered once for the class and removed first in teardown, so it does not outlive
		// these tests.
		Toolkit.getDefaultToolkit().addAWTEventListener(popis, AWTEvent.WINDOW_EVENT_MASK);
	}

	@AfterAll
	static void pocisti() throws Exception {
		Toolkit.getDefaultToolkit().removeAWTEventListener(popis);
		for (String t : new String[] { "kompIzvPred", "izvPred", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9571");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer IN (9571, 9572)");
		for (String t : new String[] { "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
		UpisGodineListeTest.model("studentska");
		zaustavi();
	}

	@BeforeEach
	void studij() throws Exception {
		// Main study '1', which every sheet built by upis belongs to.
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG + "', 100, '1', '2031-09-30', 'D', '01')");
		// Both collectors are cleared so assertions see only this test's dialogs and lists.
		dijalozi.clear();
		popisi.clear();
	}

	@AfterEach
	void obrisi() throws Exception {
		String upisi = "(SELECT sifUpGod FROM upisGodine WHERE JMBAG = '" + JMBAG + "')";
		// rjesPrelazSm and the sifUpGod-keyed tables go before upisGodine, because their filter is
		// a subquery over upisGodine.
		sql("DELETE FROM rjesPrelazSm WHERE sifUpGodStari IN " + upisi);
		for (String t : new String[] { "upPred", "upGodSmjer", "upisGodineRbrElUstNastPDS" })
			sql("DELETE FROM " + t + " WHERE sifUpGod IN " + upisi);
		for (String t : new String[] { "studIspitPov", "ispit", "izdanaPotvrda", "upisGodine", "studStudijVUPDS", "studStudijVU" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
		// Rows that only some tests insert; a delete that finds none changes nothing.
		for (String t : new String[] { "rok", "rokGlava" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9571");
		sql("DELETE FROM praviloUpisSemestar WHERE sifSmjer = 9571");
		sql("DELETE FROM potvrda WHERE sifPotvrda = 9571");
		sql("DELETE FROM svrhaPotvrde WHERE sifSvrhaPotvrde = 9571");
	}

	/** Upisni list obavljen u cijelosti (s elementom studija kad je zadan); vraća njegovu šifru. */
	static int upis(int godina, int nastGodina, Integer preth, Integer smjer) throws Exception {
		// Inserts a completed sheet (obavioSve 'D') dated 1 October of its year. A null preth is
		// concatenated as the text null, so the row has no previous sheet.
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina, sifTemeljFin, datUpis, obavioSve, sifIndUpis, sifPrethUpGod)"
				+ " VALUES (100, '" + JMBAG + "', '1', " + godina + ", " + nastGodina + ", 2, '" + godina + "-10-01', 'D', 1, " + preth + ")");
		// max picks the newest key for the student, so the sheet just inserted is returned rather
		// than an earlier one, provided keys grow.
		int sif = Integer.parseInt(vrijednost("SELECT max(sifUpGod) FROM upisGodine WHERE JMBAG = ?", JMBAG));
		// Without smjer the sheet has no element of study; the administrator-mode test reports
		// exactly that for its first sheet.
		if (smjer != null)
			sql("INSERT INTO upGodSmjer (sifUpGod, sifVU, sifSmjer) VALUES (" + sif + ", 100, " + smjer + ")");
		return sif;
	}

	static ClassicFormFrame okvir() throws Exception {
		return otvori("upisGodine", UpisGodineMDFrame.class.getName());
	}

	/** Novi upisni list studenta: JMBAG, pa datum upisa (forma nudi ostalo). */
	static void unesi(ClassicForm upis) throws Exception {
		// Only JMBAG and the enrolment date are typed; the checks under test start from these two
		// fields.
		akcija(upis, ClassicForm.UNESI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.datUpis", "01.10.2026");
	}

	/** Čeka (do 5 s) odgovoreni dijalog s tekstom: dijalozi pri unosu dolaze dok polje već ima fokus. */
	static boolean dijalog(String tekst) throws Exception {
		// Polls up to 100 times at 50 ms, about 5 s, then checks once more so the result reflects
		// the last state.
		for (int i = 0; i < 100 && !dijalozi.toString().contains(tekst); i++)
			Thread.sleep(50);
		return dijalozi.toString().contains(tekst);
	}

	/**
	 * Depth-first search returning the first JTextArea, or null when the container holds none.
	 */
	static JTextArea tekstPopisa(Container c) {
		for (Component k : c.getComponents()) {
			JTextArea t = k instanceof JTextArea ? (JTextArea) k : k instanceof Container ? tekstPopisa((Container) k) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** Upisni list s promjenom smjera sprema se, a rješenje o prijelazu veže novi i prethodni upisni list. */
	@Test
	void promjenaSmjera() throws Exception {
		// Last year's first-year sheet on 9571; changing programme is measured against it.
		int preth = upis(akGodina - 1, 1, null, 9571);
		ClassicFormFrame okvir = okvir();
		ClassicForm upis = okvir.getFormList().get(0);
		unesi(upis);
		JComboBox<?> promjena = (JComboBox<?>) upis.getFormField("F.promjenaSmjera").getValueComponent();
		// Focus goes to the combo first so the selection is handled as a user edit of that field.
		fokus(promjena);
		// Set on the event thread, as Swing requires.
		SwingUtilities.invokeAndWait(() -> promjena.setSelectedItem("Regularna"));
		akcija(upis, ClassicForm.POTVRDI);
		// Expected text: previous sheet key, date 2026-10-01, generated number 1 and reason 1. The
		// condition sifUpGod <> preth selects the new sheet's decision.
		assertEquals(preth + " 2026-10-01 1 1", vrijednost("SELECT r.sifUpGodStari || ' ' || r.datumRjesenje || ' ' || r.genBrojRjesenje || ' ' || r.razlogPrelaza"
				+ " FROM rjesPrelazSm r, upisGodine g WHERE g.sifUpGod = r.sifUpGod AND g.JMBAG = ? AND g.sifUpGod <> ?", JMBAG, preth), String.valueOf(dijalozi));
		// After the save the element-of-study list enters entry; cancelling leaves the frame free
		// to close.
		akcija(okvir.getForm("upGodSmjerLista"), ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Upozorenje o premalo osvojenih ECTS bodova navodi razdoblje do zadnje upisane akademske godine. */
	@Test
	void razdobljeOsvojenihECTS() throws Exception {
		// Two sheets: the inner call makes year akGodina-2, year one, which becomes the
		// predecessor of year akGodina-1, year two.
		upis(akGodina - 1, 2, upis(akGodina - 2, 1, null, 9571), 9571);
		// Enrolling element 3 this year needs 60 ECTS. No courses are recorded, so the warning
		// must appear.
		sql("INSERT INTO praviloUpisSemestar (sifVU, sifSmjer, akGodina, rbrElUstNastUpis, minECTSBodUpis) VALUES (100, 9571, " + akGodina + ", 3, 60)");
		ClassicFormFrame okvir = okvir();
		ClassicForm upis = okvir.getFormList().get(0);
		unesi(upis);
		// If akGodina were 2026 this would read "U razdoblju od 2024/2025 do 2025/2026 akademske
		// godine", ending at the last sheet's year.
		String razdoblje = "U razdoblju od " + (akGodina - 2) + "/" + (akGodina - 1) + " do " + (akGodina - 1) + "/" + akGodina + " akademske godine";
		assertTrue(dijalog(razdoblje), String.valueOf(dijalozi));
		// The entry is cancelled, so no new sheet remains for teardown.
		akcija(upis, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Predmet s neizvjesnim rezultatom ispita pred povjerenstvom navodi se s datumom tog roka. */
	@Test
	void rokIspitaPredPovjerenstvom() throws Exception {
		int preth = upis(akGodina - 1, 1, null, 9571);
		// Course 9571 enrolled on last year's sheet, whose exam result is still open before the
		// committee.
		sql("INSERT INTO upPred (sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, rbrElUstNastSlusa, nacUpPred, sifStatUpPred, oslPolaganja)"
				+ " VALUES (" + preth + ", 100, 9571, 9571, 1, 1, 1, '1', 12, 'N')");
		sql("INSERT INTO rokGlava (sifPred) VALUES (9571)");
		sql("INSERT INTO rok (datumRok, oznPismeni, oznVrstaRok, sifPred, objavRezultatPismeni, vrijemeOdjavaDo, vrijemePrijavaDo, oznZakljuc)"
				+ " VALUES ('2026-09-15', 'N', 'R', 9571, 'N', '2026-09-10', '2026-09-10', 'N')");
		// The exam on 15.09.2026 with ispitPredPovj 'D' and a matching studIspitPov row.
		sql("INSERT INTO ispit (datumRok, sifPred, JMBAG, oznVrstaRok, rbrIzlaz, ispitVazi, sifVU, ispitPredPovj) VALUES ('2026-09-15', 9571, '" + JMBAG + "', 'R', 4, 'D', 100, 'D')");
		sql("INSERT INTO studIspitPov (JMBAG, datumRok, sifPred, oznVrstaRok, sifVU) VALUES ('" + JMBAG + "', '2026-09-15', 9571, 'R', 100)");
		ClassicFormFrame okvir = okvir();
		ClassicForm upis = okvir.getFormList().get(0);
		unesi(upis);
		// Expected line: code, two spaces, name, two spaces, date in dd.MM.yyyy form.
		assertTrue(dijalog("9571  Predmet 9571  15.09.2026"), String.valueOf(dijalozi));
		akcija(upis, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Potvrda pri brisanju upisnog lista navodi akademsku godinu i svrhu izdanih potvrda. */
	@Test
	void izdanePotvrdePriBrisanju() throws Exception {
		int prvi = upis(akGodina - 1, 1, null, 9571);
		// Two sheets for the current student, last year's and this year's, so one delete happens
		// while another sheet still exists.
		upis(akGodina, 2, prvi, 9571);
		sql("INSERT INTO potvrda (sifPotvrda, nazPotvrda, aktivna) VALUES (9571, 'Potvrda o upisu H57', 'D')");
		sql("INSERT INTO svrhaPotvrde (sifSvrhaPotvrde, nazSvrhaPotvrde, aktivna) VALUES (9571, 'Za stipendiju H57', 'D')");
		// One certificate per year; rbrPotvrda = g - akGodina + 2 gives 1 for last year and 2 for
		// this year.
		for (int g = akGodina - 1; g <= akGodina; g++)
			sql("INSERT INTO izdanaPotvrda (JMBAG, akGodina, oznJezik, rbrPotvrda, sifPotvrda, sifSvrhaPotvrde, sifVU, vrijeme, paralelniStudij)"
					+ " VALUES ('" + JMBAG + "', " + g + ", 'hr', " + (g - akGodina + 2) + ", 9571, 9571, 100, '2026-10-02 10:00', '1')");
		ClassicFormFrame okvir = okvir();
		ClassicForm upis = okvir.getFormList().get(0);
		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG);
		akcija(upis, ClassicForm.DOHVATI);
		assertEquals(2, upis.getRowCount());
		// upisni list koji nije jedini: potvrde njegove godine; zatim jedini: sve potvrde s godinom
		akcija(upis, ClassicForm.OBRISI);
		assertTrue(dijalozi.toString().contains("Potvrda o upisu H57   Za stipendiju H57"), String.valueOf(dijalozi));
		// Cleared so the next assertions see only the second deletion's dialogs.
		dijalozi.clear();
		akcija(upis, ClassicForm.OBRISI);
		// Year in the form "2025./2026." when akGodina is 2026.
		assertTrue(dijalozi.toString().contains((akGodina - 1) + "./" + akGodina + "."), String.valueOf(dijalozi));
		assertTrue(dijalozi.toString().contains("Potvrda o upisu H57   Za stipendiju H57"), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Administratorski mod: izmijenjena nastavna godina i izmijenjeni element studija provjeravaju se,
	 * a pronađene nekonzistentnosti (zapisane u log) navode se prije potvrde izmjene;
	 * potvrđeni element studija sprema se na upisni list i njegove predmete.
	 */
	@Test
	void nekonzistentnostiUAdministratorskomModu() throws Exception {
		// First sheet with no element of study; its absence is the inconsistency expected later.
		int prvi = upis(akGodina - 1, 1, null, null);
		int sif = upis(akGodina, 2, prvi, 9571);
		// A course on the current sheet in element 3, so the change of element can be checked on
		// upPred too.
		sql("INSERT INTO upPred (sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, rbrElUstNastSlusa, nacUpPred, sifStatUpPred, oslPolaganja)"
				+ " VALUES (" + sif + ", 100, 9571, 9571, 1, 1, 3, '1', 1, 'N')");
		ClassicFormFrame okvir = okvir();
		ClassicForm upis = okvir.getFormList().get(0);
		GridForm smjerovi = (GridForm) okvir.getForm("upGodSmjerLista");
		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG);
		// The year criterion leaves only the current sheet.
		upisi(upis, "F.akGodina", String.valueOf(akGodina));
		akcija(upis, ClassicForm.DOHVATI);
		assertEquals(1, upis.getRowCount());

		// Runs the frame action named by Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN; the test repeats
		// it before each edit that must pass the administrator-mode checks.
		UpisGodineListeTest.izvrsi(okvir, Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
		akcija(upis, ClassicForm.IZMIJENI);
		// The previous sheet is year 1, so 2 is expected next and 3 is reported as inconsistent.
		upisi(upis, "F.nastGodina", "3");
		akcija(upis, ClassicForm.POTVRDI);
		assertEquals("3", vrijednost("SELECT nastGodina FROM upisGodine WHERE JMBAG = ? AND akGodina = ?", JMBAG, akGodina), String.valueOf(dijalozi));
		// The inconsistency list appears in a text area, so it is read from popisi, not dijalozi.
		assertTrue(popisi.toString().contains("ima nastavnu godinu 3 i indikator upisa 1, a prema prethodnom upisu slijede nastavna godina 2"),
				String.valueOf(popisi));

		UpisGodineListeTest.izvrsi(okvir, Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
		akcija(smjerovi, ClassicForm.IZMIJENI);
		upisiCeliju(smjerovi, 0, "F.sifSmjer", "9572");
		akcija(smjerovi, ClassicForm.POTVRDI);
		assertTrue(popisi.toString().contains("upisni list " + (akGodina - 1) + "/" + akGodina + " (1. nastavna godina) nema upisan element studija"),
				String.valueOf(popisi));
		// The new element is written both to upGodSmjer and to the sheet's upPred row, so both
		// show 9572.
		assertEquals("9572 9572", vrijednost("SELECT s.sifSmjer || ' ' || p.sifSmjer FROM upGodSmjer s, upPred p WHERE p.sifUpGod = s.sifUpGod AND s.sifUpGod = ?", sif));
		// State 1, unlike 3 in entry, shows the list left editing after the save.
		assertEquals(1, smjerovi.getFsa().getState());
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Administratorski mod: izmijenjen samo centar visokog učilišta (bez provjere) sprema se. */
	@Test
	void centarUAdministratorskomModu() throws Exception {
		upis(akGodina, 1, null, 9571);
		ClassicFormFrame okvir = okvir();
		ClassicForm upis = okvir.getFormList().get(0);
		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG);
		akcija(upis, ClassicForm.DOHVATI);
		UpisGodineListeTest.izvrsi(okvir, Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
		akcija(upis, ClassicForm.IZMIJENI);
		// Only oznCentarVU changes, which the test expects to save without any check.
		upisi(upis, "F.oznCentarVU", "ZG");
		akcija(upis, ClassicForm.POTVRDI);
		assertEquals("ZG", vrijednost("SELECT oznCentarVU FROM upisGodine WHERE JMBAG = ?", JMBAG), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Administratorski mod: izmjena elementa studija koju korisnik nakon provjere odbije ne sprema se, lista se
	 * vraća u pregled bez pogreške, a sljedeća izmjena se sprema.
	 */
	@Test
	void odbijenaIzmjenaUAdministratorskomModu() throws Exception {
		int sif = upis(akGodina, 2, upis(akGodina - 1, 1, null, null), 9571);
		ClassicFormFrame okvir = okvir();
		ClassicForm upis = okvir.getFormList().get(0);
		GridForm smjerovi = (GridForm) okvir.getForm("upGodSmjerLista");
		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.akGodina", String.valueOf(akGodina));
		akcija(upis, ClassicForm.DOHVATI);
		// Answers any option dialog with its second option, rejecting it. invokeLater runs the
		// answer once the dialog is up.
		AWTEventListener ne = e -> {
			if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog d
					&& d.getContentPane().getComponent(0) instanceof JOptionPane op && op.getOptions() != null)
				SwingUtilities.invokeLater(() -> op.setValue(op.getOptions()[1]));
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(ne, AWTEvent.WINDOW_EVENT_MASK);
		UpisGodineListeTest.izvrsi(okvir, Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
		akcija(smjerovi, ClassicForm.IZMIJENI);
		upisiCeliju(smjerovi, 0, "F.sifSmjer", "9572");
		akcija(smjerovi, ClassicForm.POTVRDI);
		// Removed before the second attempt, so that edit is accepted.
		Toolkit.getDefaultToolkit().removeAWTEventListener(ne);
		// Value and state in one string: "9571 1" means the element is unchanged and the list is
		// back in browse.
		assertEquals("9571 1", vrijednost("SELECT sifSmjer FROM upGodSmjer WHERE sifUpGod = ?", sif) + " " + smjerovi.getFsa().getState(), String.valueOf(dijalozi));
		UpisGodineListeTest.izvrsi(okvir, Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
		akcija(smjerovi, ClassicForm.IZMIJENI);
		upisiCeliju(smjerovi, 0, "F.sifSmjer", "9572");
		akcija(smjerovi, ClassicForm.POTVRDI);
		// The same edit, not refused this time, is saved.
		assertEquals("9572", vrijednost("SELECT sifSmjer FROM upGodSmjer WHERE sifUpGod = ?", sif), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
