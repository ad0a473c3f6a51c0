/*
 * Drives the term-locking frame in its PDS data model, with the test-environment flag set so no
 * dialogs are shown. Setup builds three course fixtures: 9202 with one student on two terms, 9204
 * with students whose exemption and enrolment differ, and 9206 with three students who attended
 * but have no exam. Teardown restores the flags and the STUDENTSKA model. The tests share helpers:
 * cekajDok polls a condition, cekajKomponentu searches showing windows for a component type,
 * zatvoriPregled closes report previews by title, and natpis reads action captions from private
 * fields.
 */
package isvu.app.standalone.gui.frame.ispit;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ApplicationFrame;

import isvu.app.standalone.gui.report.ispit.IspitnaListaDialog;
import isvu.app.standalone.gui.report.ispit.ParametriIspisaDialog;
import isvu.app.standalone.gui.util.Globals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Ispit › Pregled podataka o zaključanim rokovima (PDS, ispitno okruženje bez dijaloga): rok sa
 * studentom bez ocjene usmenog ne može se zaključati (izvješće s razlozima, student pod "U"); ocjena
 * se učitava iz ogledne XML datoteke ('Učitaj iz XML-a', zavrsniIspit.xml); prijava na kasniji rok
 * studenta koji je položio ("Suvišne prijave") također priječi zaključavanje, a nakon odjave
 * 'Zaključaj rok' zaključava rok; zatim ispisi zaključanog roka.
 */
class ZakljucRokMDFrameTest {

	/**
	 * The student on course 9202, and also the number that imaPdf looks for in generated PDFs.
	 */
	private static final String JMBAG = "9900000201";
	/** Predmet 9204: pao na roku (oslobođenje na roku), oslobođen na kasnijem roku, upisao predmet bez ispita. */
	private static final String PAO = "9900000202", KASNIJI = "9900000203", UPISAN = "9900000204";
	/** Predmet 9206: tri studenta su ga odslušala, a nemaju ispit. */
	private static final String[] ODSLUSALI = { "9900000205", "9900000206", "9900000207" };

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		// These flags are static state shared by everything in the run, and pocisti sets them back
		// to false and to the STUDENTSKA model.
		Globals.isPDS = true;
		ApplicationFrame.TESTING_ENVIRONMENT = true;
		ZakljucRokMDFrame.setDbModel(ZakljucRokMDFrame.PDS);
		pocistiRetke();
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9202, 100, 100, 'D', 'D', 'Predmet H20 Z', 'PH20Z')");
		sql("INSERT INTO rokGlava (sifPred) VALUES (9202)");
		sql("INSERT INTO rok (sifPred, datumRok, oznVrstaRok, oznPismeni, vrijemePrijavaDo, vrijemeOdjavaDo, oznZakljuc, objavRezultatPismeni)"
				+ " VALUES (9202, '2031-06-20', 'R', 'N', '2031-06-15 23:59', '2031-06-17 23:59', 'N', 'N'),"
				+ " (9202, '2031-09-10', 'R', 'N', '2031-09-05 23:59', '2031-09-07 23:59', 'N', 'N')");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Student', 'H20')");
		sql("INSERT INTO studVU (sifVU, JMBAG) VALUES (100, '" + JMBAG + "')");
		// The student is enrolled on both 9202 terms, and the second enrolment later triggers the
		// redundant-enrolment report until it is withdrawn.
		sql("INSERT INTO prijavaIspit (JMBAG, sifPred, datumRok, oznVrstaRok, loginPrijava, vrijemePrijava)"
				+ " VALUES ('" + JMBAG + "', 9202, '2031-06-20', 'R', 'test', '2031-06-10 10:00'),"
				+ " ('" + JMBAG + "', 9202, '2031-09-10', 'R', 'test', '2031-06-10 10:05')");
		// The exam on the first term has no oral grade, which first blocks locking under reason
		// 'U'.
		sql("INSERT INTO ispit (JMBAG, sifPred, datumRok, oznVrstaRok, sifVU, ispitVazi, rbrIzlaz)"
				+ " VALUES ('" + JMBAG + "', 9202, '2031-06-20', 'R', 100, 'D', 1)");

		// predmet 9204: PAO je na roku 20.06. položio pismeni, pao usmeni i ima oslobođenje na tom roku;
		// KASNIJI je pao, a oslobođenje ima na kasnijem roku 10.09.; UPISAN je upisao predmet bez ispita
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9204, 100, 100, 'D', 'D', 'Predmet H20 O', 'PH20O')");
		sql("INSERT INTO rokGlava (sifPred) VALUES (9204)");
		sql("INSERT INTO rok (sifPred, datumRok, oznVrstaRok, oznPismeni, vrijemePrijavaDo, vrijemeOdjavaDo, oznZakljuc, objavRezultatPismeni)"
				+ " VALUES (9204, '2031-06-20', 'R', 'N', '2031-06-15 23:59', '2031-06-17 23:59', 'N', 'N'),"
				+ " (9204, '2031-09-10', 'R', 'N', '2031-09-05 23:59', '2031-09-07 23:59', 'N', 'N'),"
				+ " (9204, '2031-12-10', 'R', 'N', '2031-12-05 23:59', '2031-12-07 23:59', 'N', 'N')");
		for (String j : new String[] { PAO, KASNIJI, UPISAN }) {
			// The surname suffix is the last two digits of the JMBAG, which keeps the students
			// apart in lists.
			sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + j + "', 100, 'Student', 'H20-" + j.substring(8) + "')");
			sql("INSERT INTO studVU (sifVU, JMBAG) VALUES (100, '" + j + "')");
		}
		sql("INSERT INTO prijavaIspit (JMBAG, sifPred, datumRok, oznVrstaRok, loginPrijava, vrijemePrijava)"
				+ " VALUES ('" + PAO + "', 9204, '2031-06-20', 'R', 'test', '2031-06-10 10:00'),"
				+ " ('" + KASNIJI + "', 9204, '2031-06-20', 'R', 'test', '2031-06-10 10:00'),"
				+ " ('" + KASNIJI + "', 9204, '2031-09-10', 'R', 'test', '2031-09-01 10:00')");
		// PAO has written grade 3 and oral grade 1 on the first term, and KASNIJI has oral 1 there
		// plus an ungraded exam on the second term.
		sql("INSERT INTO ispit (JMBAG, sifPred, datumRok, oznVrstaRok, sifVU, ispitVazi, rbrIzlaz, sifOcjenaPismeni, sifOcjenaUsmeni)"
				+ " VALUES ('" + PAO + "', 9204, '2031-06-20', 'R', 100, 'D', 1, 3, 1),"
				+ " ('" + KASNIJI + "', 9204, '2031-06-20', 'R', 100, 'D', 1, NULL, 1),"
				+ " ('" + KASNIJI + "', 9204, '2031-09-10', 'R', 100, 'D', 2, NULL, NULL)");
		// The studZaUsmeni rows below use group 99204.
		sql("INSERT INTO ispitGrupa (sifIspitGrupa, vrstaIspita, datumRok, sifVU) VALUES (99204, 'U', '2031-06-20', 100)");
		// PAO's exemption is on the term being locked and KASNIJI's is on the second term, and the
		// second test expects only the first to be cleared.
		sql("INSERT INTO studZaUsmeni (sifIspitGrupa, JMBAG, sifPred, datumRok, oznVrOslob, kratOcjenaOslob, daRasp)"
				+ " VALUES (99204, '" + PAO + "', 9204, '2031-06-20', 'P', '3', 'N'), (99204, '" + KASNIJI + "', 9204, '2031-09-10', 'P', '4', 'N')");
		// UPISAN gets a study, a year enrolment and an upPred row for 9204 but no exam, which is
		// what makes the student picker offer UPISAN.
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + UPISAN + "', 100, 'N', '2035-09-30', 'D', '01')");
		sql("INSERT INTO upisGodine (sifUpGod, sifVU, JMBAG, akGodina, nastGodina, paralelniStudij) VALUES (99204, 100, '" + UPISAN + "', 2030, 1, 'N')");
		sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast) VALUES (9204, 1, 'S')");
		sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (9204, 1, 1)");
		sql("INSERT INTO upPred (sifPred, rbrElUstNastSlusa, rbrKompIzvPred, rbrIzvedba, sifUpGod, sifSmjer, sifVU, sifStatUpPred, oslPolaganja)"
				+ " VALUES (9204, 1, 1, 1, 99204, 1, 100, 3, 'N')");

		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9206, 100, 100, 'D', 'D', 'Predmet H20 V', 'PH20V')");
		sql("INSERT INTO rokGlava (sifPred) VALUES (9206)");
		sql("INSERT INTO rok (sifPred, datumRok, oznVrstaRok, oznPismeni, vrijemePrijavaDo, vrijemeOdjavaDo, oznZakljuc, objavRezultatPismeni)"
				+ " VALUES (9206, '2031-06-20', 'R', 'N', '2031-06-15 23:59', '2031-06-17 23:59', 'N', 'N')");
		for (String j : ODSLUSALI) {
			sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + j + "', 100, 'Student', 'H20-" + j.substring(8) + "')");
			sql("INSERT INTO studVU (sifVU, JMBAG) VALUES (100, '" + j + "')");
			// These attended-course rows are the three that the multi-select lookup in
			// viseStudenataIzListe lists.
			sql("INSERT INTO studOdslPred (JMBAG, sifVU, sifPred, sifStatUpPred) VALUES ('" + j + "', 100, 9206, 3)");
		}
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		ApplicationFrame.TESTING_ENVIRONMENT = false;
		Globals.isPDS = false;
		ZakljucRokMDFrame.setDbModel(ZakljucRokMDFrame.STUDENTSKA);
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// For each course the exam-side rows go before rok, rokGlava and pred; for 9204, upPred,
		// upisGodine and ispitGrupa are removed before izvPred and pred.
		for (String t : new String[] { "ispit", "prijavaIspit", "rok", "rokGlava", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9202");
		for (String t : new String[] { "studZaUsmeni", "ispit", "prijavaIspit", "rok", "rokGlava" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9204");
		sql("DELETE FROM upPred WHERE sifPred = 9204");
		sql("DELETE FROM upisGodine WHERE sifUpGod = 99204");
		sql("DELETE FROM ispitGrupa WHERE sifIspitGrupa = 99204");
		for (String t : new String[] { "kompIzvPred", "izvPred", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9204");
		for (String t : new String[] { "ispit", "studOdslPred", "rok", "rokGlava", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9206");
		// Student tables are cleared last, for all seven JMBAGs, in one IN list built with
		// String.join.
		for (String t : new String[] { "studStudijVU", "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG IN ('" + JMBAG + "', '" + PAO + "', '" + KASNIJI + "', '" + UPISAN + "', '"
					+ String.join("', '", ODSLUSALI) + "')");
	}

	@Test
	void zakljucajRok() throws Exception {
		ZakljucRokMDFrame okvir = (ZakljucRokMDFrame) otvori("zakljucRok", ZakljucRokMDFrame.class.getName());
		// The first form is the term header, and the second is the exam list under it.
		ClassicForm glava = okvir.getFormList().get(0);
		ClassicForm lista = okvir.getFormList().get(1);
		dijalozi.clear();
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "9202");
		upisi(glava, "F.datumRok", "20.06.2031");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals("N", tekst(glava, "F.oznZakljuc"));
		assertEquals(1, lista.getRowCount());
		// JMBAG is the only student with an exam on that 9202 term.
		assertEquals(JMBAG, tekst(lista, "F.JMBAG"));
		// lista okvira: rokovi s oznakom zaključanosti
		hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame[] rokovi = new hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame[1];
		// The click and the read of the selected child run in one EDT task, so the frame that the
		// button opened is the one captured.
		SwingUtilities.invokeAndWait(() -> {
			okvir.getToolbarButton(ZakljucRokMDFrame.LISTA).doClick();
			rokovi[0] = (hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame) app.getSelectedChild();
		});
		assertTrue(rokovi[0] instanceof isvu.app.standalone.gui.frame.basic.ZakljucRokListaFrame, String.valueOf(rokovi[0]));
		// vrijednost returns text, so the row count is compared as a string.
		assertEquals(vrijednost("SELECT COUNT(*) FROM rok"), String.valueOf(rokovi[0].getDefaultForm().getRowCount()));
		SwingUtilities.invokeAndWait(rokovi[0]::close);

		// bez ocjene usmenog: izvješće "Rok se ne može zaključati", rok ostaje otvoren
		zakljucaj(okvir);
		// The reasons map is keyed by reason code, and under 'U' exactly this student is expected.
		Map<String, List<String>> razlozi = okvir.getStudNeMozeZakljucRok();
		assertEquals(List.of(JMBAG), razlozi.get("U"), String.valueOf(razlozi));
		// The preview must exist, and it is closed so later title searches do not find it again.
		assertTrue(zatvoriPregled("Rok se ne može zaključati"));
		assertEquals("N", vrijednost("SELECT oznZakljuc FROM rok WHERE sifPred = 9202 AND datumRok = '2031-06-20'"));

		// ocjena usmenog iz ogledne XML datoteke (Učitaj iz XML-a: potvrda, odabir datoteke, zapisnik)
		ucitaj(okvir, "zavrsniIspit.xml");
		// The import runs in the background, so the test waits until grade 4 reaches the table and
		// then until no LongJobDialog is showing (a single check per poll).
		cekajDok(() -> "4".equals(vrijednost("SELECT sifOcjenaUsmeni FROM ispit WHERE sifPred = 9202")));
		cekajDok(() -> cekajKomponentu(LongJobDialog.class, 0) == null);
		assertTrue(zatvoriPregled("Zapisnik"));
		// ponovno učitavanje s drugom ocjenom: izmjena ocijenjenog ispita ide u izvješće o promjenama
		ucitaj(okvir, "zavrsniIspitIzmjena.xml");
		// The changed-data report appears because the exam was already graded, and waiting for it
		// to close also waits for the import to progress.
		cekajDok(() -> zatvoriPregled("Promijenjeni podaci o ispitima"));
		assertEquals("5", vrijednost("SELECT sifOcjenaUsmeni FROM ispit WHERE sifPred = 9202"));
		assertTrue(zatvoriPregled("Zapisnik"));
		assertEquals("20.06.2031", tekst(lista, "F.datumIspit"));

		// položio, a prijavljen i na kasniji rok: izvješće "Suvišne prijave", rok ostaje otvoren
		zakljucaj(okvir);
		assertTrue(zatvoriPregled("Suvišne prijave"));
		assertEquals("N", vrijednost("SELECT oznZakljuc FROM rok WHERE sifPred = 9202 AND datumRok = '2031-06-20'"));
		// Withdrawing the later-term enrolment (withdrawal time and login) removes the last
		// obstacle to locking.
		sql("UPDATE prijavaIspit SET vrijemeOdjava = '2031-06-21 08:00', loginOdjava = 'test' WHERE sifPred = 9202 AND datumRok = '2031-09-10'");
		zakljucaj(okvir);
		// An empty reasons map means that no student blocked the lock.
		assertTrue(okvir.getStudNeMozeZakljucRok().isEmpty(), String.valueOf(okvir.getStudNeMozeZakljucRok()));
		assertEquals("D", vrijednost("SELECT oznZakljuc FROM rok WHERE sifPred = 9202 AND datumRok = '2031-06-20'"), String.valueOf(dijalozi));
		assertEquals("D", tekst(glava, "F.oznZakljuc"));
		// Permissions are checked on the EDT, and once the term is locked the lock action is no
		// longer offered.
		SwingUtilities.invokeAndWait(() -> assertFalse(okvir.isActionPermitted("Zaključaj rok")));

		// ispisi zaključanog roka: rezultati usmenog ispita i popis prijavljenih (pregled izvješća)
		String[][] ispisi = { { "TISKANJE_PRIJAVNICA_IZVJESTAJ", "Rezultati usmene" }, { "TISKANJE_PRIJAVNICA_IZVJESTAJ_2", "Popis prijavljenih" } };
		// For each print, the caption is read from the named private field and checked for
		// permission. The action is started with invokeLater so this thread can poll while the EDT
		// shows the preview, and it is awaited by its preview title.
		for (String[] ispis : ispisi) {
			String natpis = natpis(okvir, ispis[0]);
			SwingUtilities.invokeAndWait(() -> assertTrue(okvir.isActionPermitted(natpis), natpis));
			SwingUtilities.invokeLater(() -> okvir.executeCustomAction(natpis));
			cekajDok(() -> zatvoriPregled(ispis[1]));
		}

		// parametri ispisa (zadane vrijednosti), pa prijavnice prema parametrima u PDF (predložak
		// prijavnice.jrxml, izvor podataka PrijavniceSourceData) sa stranicom za studenta s prolaznom ocjenom
		String parametriIspisa = natpis(okvir, "TISKANJE_PARAMETRI");
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(parametriIspisa));
		ParametriIspisaDialog parametri = (ParametriIspisaDialog) cekajKomponentu(ParametriIspisaDialog.class);
		// ok accepts the default parameters unchanged.
		SwingUtilities.invokeAndWait(parametri::ok);
		// The start mark is set one second back, so any PDF modified from then on counts as new;
		// it is reused for the exam-list PDF below.
		long prije = System.currentTimeMillis() - 1000;
		String pdf = natpis(okvir, "TISKANJE_PRIJAVNICA_SVE_PDF");
		SwingUtilities.invokeAndWait(() -> assertTrue(okvir.isActionPermitted(pdf)));
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(pdf));
		cekajDok(() -> imaPdf("prijavnice", prije));
		// prijavnice za odabrane retke popisa (isti predložak, samo označeni ispiti)
		String odabrane = natpis(okvir, "TISKANJE_PRIJAVNICA_ODABRANE_PDF");
		// Only the first list row is selected, so only that exam is printed.
		SwingUtilities.invokeAndWait(() -> ((hr.fer.zpm.app.standalone.gui.form.GridForm) lista).getTablePanel().setRowSelectionInterval(0, 0));
		SwingUtilities.invokeAndWait(() -> assertTrue(okvir.isActionPermitted(odabrane)));
		// A fresh mark keeps the earlier prijavnice PDF from satisfying this check.
		long prijeOdabranih = System.currentTimeMillis();
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(odabrane));
		cekajDok(() -> imaPdf("prijavnice", prijeOdabranih));

		// ispitna lista (stupci iz dijaloga) u PDF-u i fiksna ispitna lista (pregled izvješća)
		String listaPdf = natpis(okvir, "ISPITNA_LISTA_PDF");
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(listaPdf));
		IspitnaListaDialog stupci = (IspitnaListaDialog) cekajKomponentu(IspitnaListaDialog.class);
		SwingUtilities.invokeAndWait(stupci::ok);
		cekajDok(() -> imaPdf("ispitnaLista", prije));
		String fiksna = natpis(okvir, "ISPITNA_LISTA_FIX");
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(fiksna));
		// The fixed list opens a preview and not a PDF, so it is awaited by its title.
		cekajDok(() -> zatvoriPregled("ISPITNA LISTA"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * 'Zaključaj rok' s dijalozima (odgovor "Da" na zaključavanje i na poništavanje oslobođenja
	 * palima): brisiOslobodjenjePali briše oslobođenje studenta koji je pao na zaključanom roku, a
	 * oslobođenje na drugom roku ostaje.
	 */
	@Test
	void zakljucajRokBrisiOslobodjenjePalima() throws Exception {
		ZakljucRokMDFrame okvir = (ZakljucRokMDFrame) otvori("zakljucRok", ZakljucRokMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		dijalozi.clear();
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "9204");
		upisi(glava, "F.datumRok", "20.06.2031");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(2, okvir.getFormList().get(1).getRowCount());
		// Dialogs are shown for this run only, and the finally block turns the test mode back on
		// even if waiting fails.
		ApplicationFrame.TESTING_ENVIRONMENT = false;
		try {
			SwingUtilities.invokeAndWait(() -> assertTrue(okvir.isActionPermitted("Zaključaj rok")));
			// The action is started with invokeLater because it now asks questions on the EDT, and
			// the test polls the term flag in the database instead.
			SwingUtilities.invokeLater(() -> okvir.executeCustomAction("Zaključaj rok"));
			cekajDok(() -> "D".equals(vrijednost("SELECT oznZakljuc FROM rok WHERE sifPred = 9204 AND datumRok = '2031-06-20'")));
		} finally {
			ApplicationFrame.TESTING_ENVIRONMENT = true;
		}
		assertTrue(dijalozi.toString().contains("poništiti oslobođenje"), String.valueOf(dijalozi));
		// PAO's exemption on the locked term is gone (null), while KASNIJI's exemption on the
		// other term remains as 'P 4'.
		assertEquals(null, vrijednost("SELECT oznVrOslob FROM studZaUsmeni WHERE JMBAG = ? AND datumRok = '2031-06-20'", PAO));
		assertEquals("P 4", vrijednost("SELECT oznVrOslob || ' ' || kratOcjenaOslob FROM studZaUsmeni WHERE JMBAG = ? AND datumRok = '2031-09-10'", KASNIJI));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Odabir studenta (StudVUOPFrame) iz popisa ispita roka: u pregledu se odbija, u unosu nudi
	 * studente koji su upisali predmet, a nemaju ispit od roka nadalje; prihvaćanje vraća JMBAG i
	 * visoko učilište; uz prazan popis nudi studente s ispitom na roku glave (uvjet po predmetu).
	 */
	@Test
	void odabirStudentaUPopisuIspita() throws Exception {
		ZakljucRokMDFrame okvir = (ZakljucRokMDFrame) otvori("zakljucRok", ZakljucRokMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		hr.fer.zpm.app.standalone.gui.form.GridForm lista = (hr.fer.zpm.app.standalone.gui.form.GridForm) okvir.getFormList().get(1);
		dijalozi.clear();
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "9204");
		upisi(glava, "F.datumRok", "10.09.2031");
		akcija(glava, ClassicForm.DOHVATI);
		// On this later term only KASNIJI has an exam, hence one row.
		assertEquals(1, lista.getRowCount());

		// u pregledu popisa odabir se odbija
		assertEquals(okvir, odabirStudenta(okvir, lista));
		// The message list must hold exactly the refusal and nothing else.
		assertEquals(List.of("Opciju je moguće koristiti samo u unosu i izmjeni!"), dijalozi);

		akcija(lista, ClassicForm.UNESI);
		hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame studenti = odabirStudenta(okvir, lista);
		assertEquals(isvu.app.standalone.gui.frame.basic.StudVUOPFrame.class, studenti.getClass());
		assertEquals(1, studenti.getDefaultForm().getRowCount(), String.valueOf(dijalozi));
		// UPISAN is the only student with an upPred row for 9204 and no exam.
		assertEquals(UPISAN, tekst(studenti.getDefaultForm(), "F.JMBAG"));
		prihvati(studenti, 0);
		assertEquals(UPISAN, tekst(lista, "F.JMBAG"));
		assertEquals("100", tekst(lista, "F.sifVU"));
		// ODUSTANI drops the unsaved row, so no exam is inserted.
		akcija(lista, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);

		// rok bez ispita (prazan popis): nude se studenti s ispitom iz predmeta glave na tom roku
		okvir = (ZakljucRokMDFrame) otvori("zakljucRok", ZakljucRokMDFrame.class.getName());
		glava = okvir.getFormList().get(0);
		lista = (hr.fer.zpm.app.standalone.gui.form.GridForm) okvir.getFormList().get(1);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "9204");
		upisi(glava, "F.datumRok", "10.12.2031");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(0, lista.getFsa().getState());
		studenti = odabirStudenta(okvir, lista);
		assertEquals(isvu.app.standalone.gui.frame.basic.StudVUOPFrame.class, studenti.getClass());
		// The picker's query by example carries the header course code as its condition, and it
		// finds no one because that term has no exams.
		assertEquals("9204", studenti.getDefaultForm().getFormField("F.sifPred").getWrapperField().getQbeString());
		assertEquals(0, studenti.getDefaultForm().getRowCount());
		SwingUtilities.invokeAndWait(studenti::close);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Unos u popis ispita: u listi studenata koji su odslušali predmet (višestruki odabir) Ctrl+A
	 * i Enter (Prihvati) dodaju u popis sve odabrane studente, a Potvrdi ih upisuje.
	 */
	@Test
	void viseStudenataIzListe() throws Exception {
		ZakljucRokMDFrame okvir = (ZakljucRokMDFrame) otvori("zakljucRok", ZakljucRokMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		hr.fer.zpm.app.standalone.gui.form.GridForm lista = (hr.fer.zpm.app.standalone.gui.form.GridForm) okvir.getFormList().get(1);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "9206");
		upisi(glava, "F.datumRok", "20.06.2031");
		akcija(glava, ClassicForm.DOHVATI);
		akcija(lista, ClassicForm.UNESI);
		hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame studenti = lookupCelije(okvir, lista, 0, "F.JMBAG",
				hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame.LOOKUP_GRID);
		hr.fer.zpm.app.standalone.gui.form.GridForm odabir = (hr.fer.zpm.app.standalone.gui.form.GridForm) studenti.getDefaultForm();
		// Three rows, one for each of the ODSLUSALI students.
		assertEquals(3, odabir.getRowCount());
		fokus(odabir.getTablePanel());
		// Ctrl+A is posted to the table as a key press to select every row, and Enter then accepts
		// the whole selection.
		SwingUtilities.invokeAndWait(() -> java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.KeyEvent(
				odabir.getTablePanel(), java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				java.awt.event.InputEvent.CTRL_DOWN_MASK, java.awt.event.KeyEvent.VK_A, 'a')));
		tipka(java.awt.event.KeyEvent.VK_ENTER, '\n');
		// All three students become new list rows before the save.
		assertEquals(3, lista.getRowCount());
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("3", vrijednost("SELECT COUNT(*) FROM ispit WHERE sifPred = 9206"), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Lookup studenta (prvi "Lookup free" popisa ispita) s dohvaćenim studentima. */
	private static hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame odabirStudenta(ZakljucRokMDFrame okvir,
			hr.fer.zpm.app.standalone.gui.form.GridForm lista) throws Exception {
		hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame[] l = new hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> lista.getTablePanel().requestFocusInWindow());
		// Waits up to 100 × 20 ms for the list to become the last focused form, then sets it
		// anyway so the lookup opens for the list.
		for (int i = 0; i < 100 && okvir.getLastFocusedForm() != lista; i++)
			Thread.sleep(20);
		SwingUtilities.invokeAndWait(() -> {
			okvir.setLastFocusedForm(lista);
			try {
				okvir.openLookupByKey(hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame.LOOKUP_FREE);
			} catch (java.sql.SQLException e) {
				throw new IllegalStateException(e);
			}
			l[0] = (hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame) app.getSelectedChild();
		});
		// When the lookup is refused, the selected child is still the main frame, and returning it
		// lets the caller assert the refusal.
		if (l[0] == okvir)
			return okvir;
		ClassicForm f = l[0].getDefaultForm();
		// At most two DOHVATI are issued, and the loop stops as soon as the state is PODACI.
		for (int i = 0; i < 2 && f.getFsa().getState() != Fsa.PODACI; i++)
			akcija(f, ClassicForm.DOHVATI);
		return l[0];
	}

	/** 'Učitaj iz XML-a' (potvrda odgovara OkvirUTestu) s oglednom datotekom iz resursa testa. */
	private static void ucitaj(ZakljucRokMDFrame okvir, String datoteka) throws Exception {
		// The XML is loaded from test resources next to this class.
		File xml = new File(ZakljucRokMDFrameTest.class.getResource(datoteka).toURI());
		// The action is started asynchronously because it waits on a file chooser, which is then
		// found and approved on the EDT.
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction("Učitaj iz XML-a"));
		JFileChooser fc = (JFileChooser) cekajKomponentu(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			fc.setSelectedFile(xml);
			fc.approveSelection();
		});
	}

	/** Postoji li PDF zadanog početka imena, novi, koji na stranici ispisuje studenta. */
	private static boolean imaPdf(String pocetak, long prije) throws Exception {
		// Scans the temp directory for names with the given prefix and the .pdf suffix. A file
		// counts only if it was modified at or after prije and its first content stream shows the
		// JMBAG through a Tj text operator.
		File[] f = new File(System.getProperty("java.io.tmpdir")).listFiles((m, n) -> n.startsWith(pocetak) && n.endsWith(".pdf"));
		for (File d : f)
			if (d.lastModified() >= prije && sadrzajStranice(d).contains("(" + JMBAG + ")Tj"))
				return true;
		return false;
	}

	/** Prvi (sažeti) tok sadržaja PDF datoteke kao tekst. */
	private static String sadrzajStranice(File pdf) throws Exception {
		byte[] b = java.nio.file.Files.readAllBytes(pdf.toPath());
		String t = new String(b, "ISO-8859-1");
		// ISO-8859-1 maps each byte to one char, so string indices equal byte offsets. The 7 skips
		// the "stream" keyword and its newline.
		int od = t.indexOf("stream\n") + 7, d = t.indexOf("\nendstream");
		// od below 7 means no stream was found, and d below od means no end after it; both yield
		// empty text, so the caller's check fails.
		if (od < 7 || d < od)
			return "";
		// The stream is inflated as zlib data to expose the page operators.
		try (java.io.InputStream in = new java.util.zip.InflaterInputStream(new java.io.ByteArrayInputStream(b, od, d - od))) {
			return new String(in.readAllBytes(), "ISO-8859-1");
		}
	}

	private static String natpis(ZakljucRokMDFrame okvir, String polje) throws Exception {
		// Reflection reads a private String field by name, so a renamed field fails here with
		// NoSuchFieldException.
		java.lang.reflect.Field f = ZakljucRokMDFrame.class.getDeclaredField(polje);
		f.setAccessible(true);
		return (String) f.get(okvir);
	}

	private static void zakljucaj(ZakljucRokMDFrame okvir) throws Exception {
		// The permission check and the execution share one EDT task, so nothing runs on the EDT
		// between them.
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(okvir.isActionPermitted("Zaključaj rok"));
			okvir.executeCustomAction("Zaključaj rok");
		});
	}

	/**
	 * Condition for cekajDok that may throw checked exceptions, which lets lambdas call vrijednost
	 * directly.
	 */
	interface Uvjet {
		boolean vrijedi() throws Exception;
	}

	private static void cekajDok(Uvjet u) throws Exception {
		boolean da = u.vrijedi();
		// Polls up to 200 more times, 50 ms apart (about ten seconds), and then fails with the
		// collected dialog text.
		for (int i = 0; i < 200 && !da; i++) {
			Thread.sleep(50);
			da = u.vrijedi();
		}
		assertTrue(da, () -> String.valueOf(dijalozi));
	}

	private static Component cekajKomponentu(Class<?> vrsta) throws Exception {
		// 200 tries of 50 ms, about ten seconds, after which it fails naming the class.
		Component k = cekajKomponentu(vrsta, 200);
		assertTrue(k != null, vrsta.getName());
		return k;
	}

	/** Prikazana komponenta zadane vrste u nekom prozoru (čeka najviše puta x 50 ms). */
	private static Component cekajKomponentu(Class<?> vrsta, int puta) throws Exception {
		// Makes puta + 1 searches, so puta 0 gives one check with no sleep.
		for (int i = 0; i <= puta; i++) {
			Component[] k = new Component[1];
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing())
						k[0] = k[0] != null ? k[0] : nadji(w, vrsta);
			});
			if (k[0] != null || i == puta)
				return k[0];
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Depth-first search that returns the first component of the type, the root included.
	 */
	private static Component nadji(Component c, Class<?> vrsta) {
		if (vrsta.isInstance(c))
			return c;
		if (c instanceof Container)
			for (Component d : ((Container) c).getComponents()) {
				Component k = nadji(d, vrsta);
				if (k != null)
					return k;
			}
		return null;
	}

	/** Zatvara pregled izvješća zadanog naslova; vraća je li bio otvoren. */
	private static boolean zatvoriPregled(String naslov) throws Exception {
		boolean[] nadjen = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getTitle().contains(naslov)) {
					nadjen[0] = true;
					w.dispose();
				}
		});
		return nadjen[0];
	}
}
