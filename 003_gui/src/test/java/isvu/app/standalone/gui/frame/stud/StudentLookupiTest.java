/*
 * Checks every lookup of the postgraduate student-at-institution frame by opening it the way a
 * user would and accepting one fetched record. Setup inserts two codes each in three code tables,
 * and two students: one only in stud, one with studVU, PDS rows, special status 922 and a study
 * made by StudentVUPDSMDFrameTest.studij. Teardown deletes all of these. The test walks an entry
 * and then edits of the student and the study. lookup focuses the bound field, clicks the link
 * found by its caption and returns the newly selected frame. prihvatiJedan narrows that frame to
 * exactly one row and accepts it.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.MjestoFrame;
import isvu.app.standalone.gui.frame.basic.PosStatFrame;
import isvu.app.standalone.gui.frame.basic.PosStatListaFrame;
import isvu.app.standalone.gui.frame.basic.RazlPrestPravaFrame;
import isvu.app.standalone.gui.frame.basic.RazlPrestPravaListaFrame;
import isvu.app.standalone.gui.frame.basic.StudPosStatListaFrame;
import isvu.app.standalone.gui.frame.basic.TipIndeksFrame;
import isvu.app.standalone.gui.frame.basic.TipIndeksListaFrame;
import isvu.app.standalone.gui.util.Globals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Lookupi okvira studenta PDS na VU (StudentVUPDSMDFrame): student, razlog ispisa sa VU, mjesto,
 * tip indeksa, poseban status i poseban status studenta; svaki se otvara s polja na koje je vezan
 * (poveznica "Aktivno polje"), zapis se dohvati i prihvati, a vrijednosti studija se spremaju kroz
 * pogled studentStudijVUPDS.
 */
class StudentLookupiTest {

	/**
	 * JMBAG_NOVI has only a stud row and is picked in the StudOP lookup during entry. JMBAG
	 * carries all the data that the edits work on.
	 */
	static final String JMBAG = "0021000021", JMBAG_NOVI = "0021000022";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		// The cleanup also runs before the inserts, so leftovers from an aborted run do not break
		// the keys.
		pocistiRetke();
		// Each code table gets two rows, so the form lookup and the list lookup on one field can
		// be told apart by the value each one brings back.
		sql("INSERT INTO razlprestprava VALUES ('Razlog H21 prvi', 921)");
		sql("INSERT INTO razlprestprava VALUES ('Razlog H21 drugi', 922)");
		sql("INSERT INTO tipIndeks VALUES ('Indeks H21 prvi', '91', 10)");
		sql("INSERT INTO tipIndeks VALUES ('Indeks H21 drugi', '92', 10)");
		sql("INSERT INTO posStat VALUES ('Status H21 prvi', 921)");
		sql("INSERT INTO posStat VALUES ('Status H21 drugi', 922)");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Lea', 'Lookupić')");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG_NOVI + "', 100, 'Tin', 'Nović')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG + "', 'K')");
		sql("INSERT INTO studPDS (JMBAG) VALUES ('" + JMBAG + "')");
		sql("INSERT INTO studVUPDS VALUES ('" + JMBAG + "', 100, 'P')");
		// Status 922 is what the StudPosStat list lookup returns into the study's sifPosStat,
		// replacing the 921 chosen just before.
		sql("INSERT INTO studPosStat VALUES (922, '" + JMBAG + "', '01.10.2026', 100)");
		StudentVUPDSMDFrameTest.studij(JMBAG, "ispravaTemeljZaUpis", "'Diploma H21'");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Student tables go from dependants to stud. The code rows are removed after them, once
		// nothing seeded refers to them.
		for (String t : new String[] { "studStudijVUPDS", "studStudijVU", "studPosStat", "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG IN ('" + JMBAG + "', '" + JMBAG_NOVI + "')");
		sql("DELETE FROM razlprestprava WHERE sifRazlPrestPrava IN (921, 922)");
		sql("DELETE FROM tipIndeks WHERE oznTipIndeks IN ('91', '92')");
		sql("DELETE FROM posStat WHERE sifPosStat IN (921, 922)");
	}

	@Test
	void lookupiStudentaIStudija() throws Exception {
		StudentVUPDSMDFrame okvir = (StudentVUPDSMDFrame) otvori("studentVUPDS", StudentVUPDSMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		ClassicForm studij = okvir.getFormList().get(1);

		// unos: student iz osobnih podataka (StudOPFrame)
		akcija(student, ClassicForm.UNESI);
		// Accepting JMBAG_NOVI in the StudOP lookup fills F.JMBAG. The entry is then cancelled, so
		// nothing is saved.
		ClassicFormFrame l = lookup(okvir, student, "F.JMBAG", StudentVUPDSMDFrame.STUDOP_MENU, StudOPFrame.class);
		prihvatiJedan(l, "F.JMBAG", JMBAG_NOVI);
		assertEquals(JMBAG_NOVI, tekst(student, "F.JMBAG"));
		akcija(student, ClassicForm.ODUSTANI);

		akcija(student, ClassicForm.DOHVATI);
		upisi(student, "F.JMBAG", JMBAG);
		akcija(student, ClassicForm.DOHVATI);
		assertEquals(1, studij.getRowCount());

		// izmjena studenta: razlog ispisa (forma i lista) i mjesto službene adrese
		akcija(student, ClassicForm.IZMIJENI);
		// Form lookup then list lookup on the same field, with 921 then 922, so the second value
		// proves that the list lookup replaced the first.
		l = lookup(okvir, student, "F.sifRazlPrestPrava", StudentVUPDSMDFrame.RAZLPRESTPRAVA_MENU, RazlPrestPravaFrame.class);
		prihvatiJedan(l, "F.sifRazlPrestPrava", "921");
		assertEquals("921", tekst(student, "F.sifRazlPrestPrava"));
		l = lookup(okvir, student, "F.sifRazlPrestPrava", StudentVUPDSMDFrame.RAZLPRESTPRAVA_LISTA_MENU, RazlPrestPravaListaFrame.class);
		prihvatiJedan(l, "F.sifRazlPrestPrava", "922");
		assertEquals("922", tekst(student, "F.sifRazlPrestPrava"));
		// Accepting the place fills oznDrzava as well as postOzn, which the combined "HR 21000"
		// checks.
		l = lookup(okvir, student, "F.postOzn", StudentVUPDSMDFrame.MJESTO_MENU, MjestoFrame.class);
		prihvatiJedan(l, "F.postOzn", "21000");
		assertEquals("HR 21000", tekst(student, "F.oznDrzava") + " " + tekst(student, "F.postOzn"));
		akcija(student, ClassicForm.ODUSTANI);

		// izmjena studija: tip indeksa i poseban status iz šifarnika, pa poseban status studenta
		akcija(studij, ClassicForm.IZMIJENI);
		l = lookup(okvir, studij, "F.oznTipIndeks", StudentVUPDSMDFrame.TIPINDEKS_MENU, TipIndeksFrame.class);
		prihvatiJedan(l, "F.oznTipIndeks", "91");
		assertEquals("91", tekst(studij, "F.oznTipIndeks"));
		l = lookup(okvir, studij, "F.oznTipIndeks", StudentVUPDSMDFrame.TIPINDEKS_LISTA_MENU, TipIndeksListaFrame.class);
		prihvatiJedan(l, "F.oznTipIndeks", "92");
		assertEquals("92", tekst(studij, "F.oznTipIndeks"));
		l = lookup(okvir, studij, "F.sifPosStat", StudentVUPDSMDFrame.POSSTAT_MENU, PosStatFrame.class);
		prihvatiJedan(l, "F.sifPosStat", "921");
		assertEquals("921", tekst(studij, "F.sifPosStat"));
		l = lookup(okvir, studij, "F.sifPosStat", StudentVUPDSMDFrame.POSSTAT_LISTA_MENU, PosStatListaFrame.class);
		// The list lookup picks 921 again, which leaves the value unchanged, so no assert follows
		// it.
		prihvatiJedan(l, "F.sifPosStat", "921");
		// The StudPosStat list is queried by JMBAG, not by status, and returns the student's own
		// 922.
		l = lookup(okvir, studij, "F.sifPosStat", StudentVUPDSMDFrame.STUDPOSSTAT_LISTA_MENU, StudPosStatListaFrame.class);
		prihvatiJedan(l, "F.JMBAG", JMBAG);
		assertEquals("922", tekst(studij, "F.sifPosStat"));
		// rbrElUstNastPoc belongs to the PDS part. The join reads tipIndeks and the status from
		// studStudijVU and this field from studStudijVUPDS, giving "92 922 3".
		upisi(studij, "F.rbrElUstNastPoc", "3");
		akcija(studij, ClassicForm.POTVRDI);
		assertEquals("92 922 3", vrijednost("SELECT concat_ws(' ', s.oznTipIndeks, s.sifPosStat, p.rbrElUstNastPoc) FROM studStudijVU s"
				+ " JOIN studStudijVUPDS p USING (JMBAG, sifVU, paralelniStudij) WHERE JMBAG = ?", JMBAG));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Kao korisnik: fokus u polje na koje je lookup vezan, pa poveznica lookupa; vraća otvoreni
	 * okvir lookupa (zadanog razreda).
	 */
	static ClassicFormFrame lookup(ClassicFormFrame okvir, ClassicForm forma, String polje, String natpis, Class<?> razred) throws Exception {
		// The link acts on the focused field, so focus must be in the bound field before the
		// button is clicked.
		JComponent k = forma.getFormField(polje).getValueComponent();
		fokus(k);
		ClassicFormFrame[] o = new ClassicFormFrame[1];
		// Search and click run on the event thread. The lookup frame is whatever the application
		// has selected right after the click.
		SwingUtilities.invokeAndWait(() -> {
			AbstractButton b = gumb(okvir.getContentPane(), natpis);
			assertNotNull(b, natpis);
			b.doClick();
			o[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		// A wrong frame class means the caption led to another lookup.
		assertEquals(razred, o[0].getClass());
		return o[0];
	}

	/** U okviru lookupa dohvaća zapis po zadanom polju (jedan redak) i prihvaća ga. */
	static void prihvatiJedan(ClassicFormFrame lookup, String polje, String vrijednost) throws Exception {
		ClassicForm f = lookup.getDefaultForm();
		// Switches to query mode only when the form is not already in UPIT. The DOHVATI after the
		// criterion then runs the query.
		if (f.getFsa().getState() != Fsa.UPIT)
			akcija(f, ClassicForm.DOHVATI);
		// Grid forms take the criterion in the cell of row 0, other forms in the field itself.
		if (f instanceof GridForm)
			upisiCeliju((GridForm) f, 0, polje, vrijednost);
		else
			upisi(f, polje, vrijednost);
		akcija(f, ClassicForm.DOHVATI);
		// Exactly one row must match, otherwise the field and value are reported. Row 0 is then
		// accepted into the calling form.
		assertEquals(1, f.getRowCount(), polje + " " + vrijednost);
		prihvati(lookup, 0);
	}

	private static AbstractButton gumb(Container c, String natpis) {
		// Depth-first search through nested containers for an exact text match. The first match in
		// component order wins, and null is returned when nothing matches.
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && natpis.equals(((AbstractButton) k).getText()))
				return (AbstractButton) k;
			if (k instanceof Container) {
				AbstractButton b = gumb((Container) k, natpis);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
