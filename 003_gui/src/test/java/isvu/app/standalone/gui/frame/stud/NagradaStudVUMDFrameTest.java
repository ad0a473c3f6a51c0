/*
 * Covers the student awards frame in its PDS model, with Globals.isPDS switched on for the whole
 * class. The first test enters an award through the lookup lists for award type and study element,
 * adds an English title chosen from the language list, and queries the award back. It also returns
 * it from the frame's list, edits it, and deletes the title and then the award. The second test
 * opens the student, study and type lookups from the linked fields and checks which key values
 * come back. The third enters and deletes an award type with Croatian and English names in the
 * type code list.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.JezikListaFrame;
import isvu.app.standalone.gui.frame.basic.NagradaStudVUListaFrame;
import isvu.app.standalone.gui.frame.basic.SmjerListaFrame;
import isvu.app.standalone.gui.frame.basic.StudStudijVUFrame;
import isvu.app.standalone.gui.frame.basic.StudStudijVUListaFrame;
import isvu.app.standalone.gui.frame.basic.StudVUFrame;
import isvu.app.standalone.gui.frame.basic.VrNagradaVUListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Nagrade studentu (model pds, uNagradaStudVUZaPDS): nagrada s vrstom iz liste
 * vrsta nagrada ustanove i elementom studija iz liste elemenata, naslov nagrađenog rada s jezikom iz liste jezika, upit, lista nagrada
 * okvira, izmjena i brisanje (naslov pa nagrada); lookupi studenta, studija studenta i vrste nagrade
 * otvoreni s vezanih polja (poveznice "Aktivno polje"), šifarnik vrsta nagrada (unos i brisanje).
 */
class NagradaStudVUMDFrameTest {

	static final String JMBAG = "0022000301";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		// Turns on the PDS model that the frame reads; it is reset in the teardown.
		Globals.isPDS = true;
		pocistiRetke();
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Lea', 'Nagradna')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG + "', 'N')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG + "', 100, 'N', '2031-09-30', 'D', '01')");
		// The student has two studies: main 'N' and parallel '1'. The second test tells them apart
		// by paralelniStudij.
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG + "', 100, '1', '2031-09-30', 'N', '01')");
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, sifTipSmjer, akGodinaOd) VALUES (100, 951, 'Doktorski studij H22', 'DS H22', 1, 2000)");
		sql("INSERT INTO vrNagradaVU (sifVrNagrada, sifVU, opisVrNagrada) VALUES (951, 100, 'Rektorova nagrada H22')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		Globals.isPDS = false;
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Titles go before awards, and type names before types.
		sql("DELETE FROM nazNagradaStudVU WHERE JMBAG = '" + JMBAG + "'");
		sql("DELETE FROM nagradaStudVU WHERE JMBAG = '" + JMBAG + "'");
		sql("DELETE FROM nazVrNagradaVU WHERE sifVrNagrada IN (951, 952)");
		sql("DELETE FROM vrNagradaVU WHERE sifVrNagrada IN (951, 952)");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 951");
		for (String t : new String[] { "studStudijVU", "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
	}

	@Test
	void unosUpitListaIzmjenaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("nagradaStudVU", NagradaStudVUMDFrame.class.getName());
		ClassicForm nagrada = okvir.getFormList().get(0);
		GridForm naslovi = (GridForm) okvir.getFormList().get(1);
		dijalozi.clear();

		akcija(nagrada, ClassicForm.UNESI);
		// When a new award is started, sifVU is filled with the current institution, 100.
		assertEquals("100", tekst(nagrada, "F.sifVU"));
		// vrsta nagrade iz liste vrsta nagrada (Lookup grid)
		ClassicFormFrame vrste = lookup(okvir, nagrada, "F.sifVrNagrada", "Lookup grid");
		assertEquals(VrNagradaVUListaFrame.class, vrste.getClass());
		GridForm vrsteForma = (GridForm) vrste.getDefaultForm();
		if (vrsteForma.getFsa().getState() != Fsa.UPIT)
			akcija(vrsteForma, ClassicForm.DOHVATI);
		upisiCeliju(vrsteForma, 0, "F.sifVrNagrada", "951");
		akcija(vrsteForma, ClassicForm.DOHVATI);
		assertEquals(1, vrsteForma.getRowCount());
		prihvati(vrste, 0);
		// Accepting type 951 brings back its code and its description.
		assertEquals("951", tekst(nagrada, "F.sifVrNagrada"));
		assertEquals("Rektorova nagrada H22", tekst(nagrada, "F.opisVrNagrada"));
		upisi(nagrada, "F.JMBAG", JMBAG);
		upisi(nagrada, "F.akGodinaNagrada", "2026");
		// JMBAG, year and paralelniStudij 'N' pick the student's main study before the study
		// element is looked up.
		upisi(nagrada, "F.paralelniStudij", "N");
		// element strukture studija iz liste (Lookup grid)
		ClassicFormFrame smjerovi = lookup(okvir, nagrada, "F.sifSmjer", "Lookup grid");
		assertEquals(SmjerListaFrame.class, smjerovi.getClass());
		GridForm smjeroviForma = (GridForm) smjerovi.getDefaultForm();
		if (smjeroviForma.getFsa().getState() != Fsa.UPIT)
			akcija(smjeroviForma, ClassicForm.DOHVATI);
		upisiCeliju(smjeroviForma, 0, "F.sifSmjer", "951");
		akcija(smjeroviForma, ClassicForm.DOHVATI);
		assertEquals(1, smjeroviForma.getRowCount());
		prihvati(smjerovi, 0);
		assertEquals("Doktorski studij H22", tekst(nagrada, "F.smjerNazSmjer"));
		// The date is typed as day.month.year and stored as a date; see the 2027-06-11 check after
		// the edit.
		upisi(nagrada, "F.datumDodjela", "10.06.2027");
		akcija(nagrada, ClassicForm.POTVRDI);
		assertEquals("951", vrijednost("SELECT sifSmjer FROM nagradaStudVU WHERE JMBAG = ? AND sifVrNagrada = 951 AND akGodinaNagrada = 2026", JMBAG), String.valueOf(dijalozi));

		// naslov rada, jezik iz liste jezika
		akcija(naslovi, ClassicForm.UNESI);
		// Focuses the language cell of the new title row, so the lookup key opens the language
		// list for it.
		SwingUtilities.invokeAndWait(() -> {
			JTable t = naslovi.getTablePanel();
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getColumnName(c).equals(naslovi.getFormField("F.oznJezik").getVisibleName()))
					t.editCellAt(0, c);
			t.getEditorComponent().requestFocusInWindow();
		});
		// Lets the focus settle before the lookup is opened.
		Thread.sleep(200);
		ClassicFormFrame[] j = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey("Lookup grid");
			} catch (java.sql.SQLException e) {
				throw new IllegalStateException(e);
			}
			j[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(JezikListaFrame.class, j[0].getClass());
		GridForm jezici = (GridForm) j[0].getDefaultForm();
		// Here DOHVATI is pressed when the list is in query state, which runs an empty query and
		// lists every language, so the row can be found by its code.
		if (jezici.getFsa().getState() == Fsa.UPIT)
			akcija(jezici, ClassicForm.DOHVATI);
		// Scans every row and keeps the index of the one whose trimmed code is "en".
		int en = -1;
		for (int i = 0; i < jezici.getRowCount(); i++)
			if (jezici.getString(jezici.getFormField("F.oznJezik"), i).trim().equals("en"))
				en = i;
		prihvati(j[0], en);
		assertEquals("en", tekst(naslovi, "F.oznJezik"));
		upisiCeliju(naslovi, 0, "F.naslovRad", "Awarded work H22");
		akcija(naslovi, ClassicForm.POTVRDI);
		assertEquals("Awarded work H22", vrijednost("SELECT naslovRad FROM nazNagradaStudVU WHERE JMBAG = ? AND oznJezik = 'en' AND sifVrNagrada = 951", JMBAG), String.valueOf(dijalozi));

		// upit po studentu: nagrada s naslovom rada
		akcija(nagrada, ClassicForm.DOHVATI);
		upisi(nagrada, "F.JMBAG", JMBAG);
		akcija(nagrada, ClassicForm.DOHVATI);
		// The query by JMBAG finds the single award, with joined student and study fields and the
		// one title in the detail.
		assertEquals(1, nagrada.getRowCount());
		assertEquals("Nagradna", tekst(nagrada, "F.prezStud"));
		assertEquals("DS H22", tekst(nagrada, "F.smjerKratSmjer"));
		assertEquals(1, naslovi.getRowCount());
		assertEquals("Awarded work H22", tekst(naslovi, "F.naslovRad"));

		// lista nagrada okvira vraća ključ nagrade
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(NagradaStudVUListaFrame.class, l[0].getClass());
		GridForm lista = (GridForm) l[0].getDefaultForm();
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.JMBAG", JMBAG);
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		assertEquals("Rektorova nagrada H22", tekst(lista, "F.opisVrNagrada"));
		prihvati(l[0], 0);
		assertEquals(JMBAG, tekst(nagrada, "F.JMBAG"));
		assertEquals("2026", tekst(nagrada, "F.akGodinaNagrada"));

		akcija(nagrada, ClassicForm.IZMIJENI);
		upisi(nagrada, "F.datumDodjela", "11.06.2027");
		akcija(nagrada, ClassicForm.POTVRDI);
		assertEquals("2027-06-11", vrijednost("SELECT datumDodjela FROM nagradaStudVU WHERE JMBAG = ?", JMBAG), String.valueOf(dijalozi));

		// The title is deleted before its award.
		akcija(naslovi, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT naslovRad FROM nazNagradaStudVU WHERE JMBAG = ?", JMBAG));
		akcija(nagrada, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT JMBAG FROM nagradaStudVU WHERE JMBAG = ?", JMBAG), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void lookupiStudentaStudijaIVrste() throws Exception {
		// The frame is cast to its own class so its lookup title constants can be used.
		NagradaStudVUMDFrame okvir = (NagradaStudVUMDFrame) otvori("nagradaStudVU", NagradaStudVUMDFrame.class.getName());
		ClassicForm nagrada = okvir.getFormList().get(0);
		akcija(nagrada, ClassicForm.UNESI);
		// vrsta nagrade iz šifarnika (Lookup free)
		StudentLookupiTest.prihvatiJedan(StudentLookupiTest.lookup(okvir, nagrada, "F.sifVrNagrada",
				NagradaStudVUMDFrame.VRNAGRADAVU_TITLE, VrNagradaVUMLFrame.class), "F.sifVrNagrada", "951");
		assertEquals("951 100", tekst(nagrada, "F.sifVrNagrada") + " " + tekst(nagrada, "F.sifVU"));
		// student na VU (Lookup free)
		StudentLookupiTest.prihvatiJedan(StudentLookupiTest.lookup(okvir, nagrada, "F.JMBAG",
				NagradaStudVUMDFrame.STUDVU_TITLE, StudVUFrame.class), "F.JMBAG", JMBAG);
		assertEquals(JMBAG, tekst(nagrada, "F.JMBAG"));
		// paralelni studij iz liste studija studenta (Lookup grid)
		ClassicFormFrame l = StudentLookupiTest.lookup(okvir, nagrada, "F.JMBAG", NagradaStudVUMDFrame.STUDSTUDIJVU_LISTA_TITLE,
				StudStudijVUListaFrame.class);
		GridForm studiji = (GridForm) l.getDefaultForm();
		if (studiji.getFsa().getState() != Fsa.UPIT)
			akcija(studiji, ClassicForm.DOHVATI);
		upisiCeliju(studiji, 0, "F.JMBAG", JMBAG);
		akcija(studiji, ClassicForm.DOHVATI);
		assertEquals(2, studiji.getRowCount());
		// If the first row shown is the parallel study '1', row 0 is accepted; otherwise row 1.
		prihvati(l, tekst(studiji, "F.paralelniStudij").equals("1") ? 0 : 1);
		assertEquals(JMBAG + " 1", tekst(nagrada, "F.JMBAG") + " " + tekst(nagrada, "F.paralelniStudij"));
		// glavni studij iz okvira studija studenta (Lookup free): upit na tekućem VU
		l = StudentLookupiTest.lookup(okvir, nagrada, "F.JMBAG", NagradaStudVUMDFrame.STUDSTUDIJVU_TITLE, StudStudijVUFrame.class);
		ClassicForm studij = l.getDefaultForm();
		if (studij.getFsa().getState() != Fsa.UPIT)
			akcija(studij, ClassicForm.DOHVATI);
		assertEquals("100", tekst(studij, "F.sifVU"));
		upisi(studij, "F.JMBAG", JMBAG);
		akcija(studij, ClassicForm.DOHVATI);
		assertEquals(2, studij.getRowCount());
		int glavni = -1;
		// moveTo counts rows from 1, so i + 1 moves to each row in turn; glavni keeps the
		// zero-based index of the 'N' row for prihvati.
		for (int i = 0; i < 2; i++) {
			int r = i + 1;
			SwingUtilities.invokeAndWait(() -> studij.moveTo(r));
			if (tekst(studij, "F.paralelniStudij").equals("N"))
				glavni = i;
		}
		prihvati(l, glavni);
		assertEquals(JMBAG + " N", tekst(nagrada, "F.JMBAG") + " " + tekst(nagrada, "F.paralelniStudij"));
		// Entry is cancelled, so this test saves no award.
		akcija(nagrada, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void sifarnikVrNagradaVU() throws Exception {
		// kao iz izbornika (IsvuPDS: VRNAGRADAVU_NAME, VRNAGRADAVU_CLASS)
		ClassicFormFrame okvir = otvori("vrNagradaVU", "isvu.app.standalone.gui.frame.stud.VrNagradaVUMLFrame");
		// Opened by class name the way the menu does, the code list must be VrNagradaVUMLFrame.
		assertEquals(VrNagradaVUMLFrame.class, okvir.getClass());
		ClassicForm vrsta = okvir.getDefaultForm();
		dijalozi.clear();
		akcija(vrsta, ClassicForm.UNESI);
		upisi(vrsta, "F.sifVU", "100");
		upisi(vrsta, "F.sifVrNagrada", "952");
		// nazML_0 is stored as the 'hr' name and nazML_1 as the 'en' name. The main row's
		// opisVrNagrada takes the Croatian text, as the expected string shows.
		upisi(vrsta, "F.nazML_0", "Dekanova nagrada H22");
		upisi(vrsta, "F.nazML_1", "Dean's award H22");
		akcija(vrsta, ClassicForm.POTVRDI);
		assertEquals("Dekanova nagrada H22 en:Dean's award H22,hr:Dekanova nagrada H22", vrijednost("SELECT v.opisVrNagrada || ' '"
				+ " || string_agg(n.oznJezik || ':' || n.opisVrNagrada, ',' ORDER BY n.oznJezik) FROM vrNagradaVU v"
				+ " JOIN nazVrNagradaVU n USING (sifVU, sifVrNagrada) WHERE sifVrNagrada = 952 GROUP BY v.opisVrNagrada"), "" + dijalozi);
		akcija(vrsta, ClassicForm.OBRISI);
		// Summing both counts checks that the delete removed the type row and all of its name
		// rows.
		assertEquals("0", vrijednost("SELECT (SELECT count(*) FROM vrNagradaVU WHERE sifVrNagrada = 952)"
				+ " + (SELECT count(*) FROM nazVrNagradaVU WHERE sifVrNagrada = 952)"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
