/*
 * Tests that year enrolment under the "pds" model, with tuition kept through the system for
 * institution 100, asks for a number of instalments and writes tuition charges for the enrolled
 * semesters. Setup switches the model, removes leftover rows, and then inserts a tuition template
 * with rows for 2 and 4 instalments and programme 9501 with tuition 3000 for the current academic
 * year. It also adds two students: one enrolled in 9501 for both semesters, and one enrolled for
 * both semesters with no programme. Each test drives the enrolment frame through form actions
 * while a Swing timer answers the instalment dialog, and then reads the charge rows from
 * evidSkolarina. Teardown removes the rows and restores the "studentska" model.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.UpGodSmjerListaForm;
import isvu.app.standalone.gui.util.Globals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine (model pds) uz školarinu kroz sustav: promjena broja upisanih semestara upisnog
 * lista uz plaćanje bez zaduženja, kao i upis elementa studija takvog lista, nudi broj rata do
 * najvećeg iz Predloška za školarine, a zaduženja su školarina iz Školarina na visokom učilištu
 * za upisane semestre u odabranim ratama.
 */
class UpisGodineSkolarinaTest {

	/**
	 * The cleanup builds its IN lists from both values, so every row inserted for either student
	 * is removed by JMBAG or by that student's enrolment key.
	 */
	static final String JMBAG = "0022000096", JMBAG2 = "0022000097";
	/**
	 * Set in setup from getAktAkGodina() and reused in every year-dependent insert and in the
	 * template delete.
	 */
	static int akGodina;

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		UpisGodineListeTest.model("pds");
		pocistiRetke();
		akGodina = Integer.parseInt(vrijednost("SELECT getAktAkGodina()"));
		// Turns on tuition through the system for institution 100; pocisti sets it back to 'N'.
		sql("UPDATE paramVU SET skolarinaKrozISVU = 'D' WHERE sifVU = 100");
		sql("INSERT INTO predlozakEvidSkolarinaGlava (sifVU, akGodina) VALUES (100, " + akGodina + ")");
		// Template rows for 2 and 4 instalments; the first test expects the dialog to offer 1, 2
		// and 4 and picks 4, the largest.
		sql("INSERT INTO predlozakEvidSkolarina (sifVU, akGodina, brojRata) VALUES (100, " + akGodina + ", 2), (100, " + akGodina + ", 4)");
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, oznElUstNast, sifRazStudij, akGodinaOd, nacinIzvedbe, modelStudij)"
				+ " VALUES (100, 9501, 'Doktorski studij H51', 'DSH51', 'S', 4, 2000, 'R', '1')");
		sql("INSERT INTO skolarinaVUGlava (sifVU, akGodina, sifSmjer, oznZakljucan) VALUES (100, " + akGodina + ", 9501, 'N')");
		// Yearly tuition of 3000 for programme 9501 under funding basis 1, the same sifTemeljFin
		// that both enrolment rows use.
		sql("INSERT INTO skolarinaVU (sifVU, sifSmjer, akGodina, sifTemeljFin, iznosSkolarina) VALUES (100, 9501, " + akGodina + ", 1, 3000)");
		UpisGodineListeTest.studentPDS(JMBAG, "Ema", "Ratić");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG + "', 100, '1', '2031-09-30', 'D', '01')");
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina, sifTemeljFin, datUpis, obavioSve, sifIndUpis)"
				+ " VALUES (100, '" + JMBAG + "', '1', " + akGodina + ", 1, 1, '2026-10-01', 'N', 1)");
		// The enrolment key is generated on insert, so it is read back by JMBAG to link the
		// programme and element rows.
		String sif = vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG);
		sql("INSERT INTO upGodSmjer (sifUpGod, sifVU, sifSmjer) VALUES (" + sif + ", 100, 9501)");
		// Two element rows for semesters 1 and 2; the first test empties the summer field, which
		// leaves one of two semesters enrolled.
		sql("INSERT INTO upisGodineRbrElUstNastPDS (sifUpGod, rbrElUstNastUpis, rbrElUstNast, oznElUstNast) VALUES (" + sif + ", 1, 1, 'S'), (" + sif + ", 2, 2, 'S')");
		// upisni list oba semestra bez elementa studija
		UpisGodineListeTest.studentPDS(JMBAG2, "Ivo", "Ratić");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG2 + "', 100, '1', '2031-09-30', 'D', '01')");
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina, sifTemeljFin, datUpis, obavioSve, sifIndUpis)"
				+ " VALUES (100, '" + JMBAG2 + "', '1', " + akGodina + ", 1, 1, '2026-10-01', 'N', 1)");
		sif = vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG2);
		// The second student gets no upGodSmjer row, so zaduzenjaPriUpisuElementa has to add
		// programme 9501 through the grid.
		sql("INSERT INTO upisGodineRbrElUstNastPDS (sifUpGod, rbrElUstNastUpis, rbrElUstNast, oznElUstNast) VALUES (" + sif + ", 1, 1, 'S'), (" + sif + ", 2, 2, 'S')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		sql("UPDATE paramVU SET skolarinaKrozISVU = 'N' WHERE sifVU = 100");
		UpisGodineListeTest.model("studentska");
		zaustavi();
	}

	/**
	 * Clears the static map in UpGodSmjerListaForm by reflection, so the tuition flag changed in
	 * setup and teardown is read again instead of a cached value. It then deletes rows keyed by
	 * enrolment, then rows keyed by student, then the programme and tuition rows, and finally the
	 * template header.
	 */
	static void pocistiRetke() throws Exception {
		// parametri ustanove koje upis godine pamti (vodi li se školarina kroz sustav) čitaju se ponovo
		java.lang.reflect.Field f = UpGodSmjerListaForm.class.getDeclaredField("skolarinaKrozIsvu");
		// setAccessible lets the reflective read succeed whatever access modifier the field has.
		f.setAccessible(true);
		((Map<?, ?>) f.get(null)).clear();
		// upisi is a subquery over upisGodine, so the first loop must run before the second loop
		// deletes upisGodine; otherwise it would find no keys.
		String studenti = "('" + JMBAG + "', '" + JMBAG2 + "')", upisi = "(SELECT sifUpGod FROM upisGodine WHERE JMBAG IN " + studenti + ")";
		for (String t : new String[] { "upGodSmjer", "upisGodineRbrElUstNastPDS", "evidSkolarina" })
			sql("DELETE FROM " + t + " WHERE sifUpGod IN " + upisi);
		for (String t : new String[] { "evidSkolarinaGlava", "upisGodine", "studStudijVUPDS", "studStudijVU", "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG IN " + studenti);
		for (String t : new String[] { "skolarinaVU", "skolarinaVUGlava", "smjer" })
			sql("DELETE FROM " + t + " WHERE sifVU = 100 AND sifSmjer = 9501");
		sql("DELETE FROM predlozakEvidSkolarinaGlava WHERE sifVU = 100 AND akGodina = " + akGodina);
	}

	/**
	 * Depth-first search that returns the first JComboBox in c's component tree, or null if there
	 * is none. The JComboBox check comes first because a JComboBox is itself a Container.
	 */
	static JComboBox<?> padajuci(Container c) {
		for (Component k : c.getComponents()) {
			JComboBox<?> p = k instanceof JComboBox ? (JComboBox<?>) k : k instanceof Container ? padajuci((Container) k) : null;
			if (p != null)
				return p;
		}
		return null;
	}

	/** Dijalog broja rata odgovara se zadanim brojem rata; ponuđeni brojevi dodaju se u ponudu. */
	static Timer rate(String broj, List<Object> ponuda) {
		// Ticks every 100 ms on the event dispatch thread until the caller stops it. Because
		// ponuda is filled on that thread and read by the test thread, callers pass a
		// CopyOnWriteArrayList.
		Timer rate = new Timer(100, e -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof UpisGodineMDFrame.BrojRataDialog) {
					JComboBox<?> k = padajuci((Container) w);
					for (int i = 0; i < k.getItemCount(); i++)
						ponuda.add(k.getItemAt(i));
					// setSelectedItem matches by equals, so the number is boxed as an Integer to
					// match the combo's items.
					k.setSelectedItem(Integer.valueOf(broj));
					((BasicDialog) w).ok();
				}
		});
		rate.start();
		// The caller must stop the timer once the action that opens the dialog returns, as both
		// tests do right after POTVRDI.
		return rate;
	}

	/**
	 * Upisni list oba semestra izmijenjen na samo zimski: dijalog nudi 1, 2 i 4 rate, a odabrane
	 * 4 rate dijele 1500 (3000 za godinu, upisan jedan od dva semestra), koje Evidencija školarine
	 * prikazuje.
	 */
	@Test
	void zaduzenjaZaUpisaneSemestre() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		// Clearing dijalozi makes the assertion messages show only the dialogs raised by this
		// test.
		dijalozi.clear();
		// The first DOHVATI enters query mode, JMBAG is typed as the example, and the second
		// DOHVATI runs the query.
		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG);
		akcija(upis, ClassicForm.DOHVATI);
		// dijalog broja rata: odabire se najveći ponuđeni broj rata
		List<Object> ponuda = new CopyOnWriteArrayList<Object>();
		// The timer is started before IZMIJENI and POTVRDI because the dialog appears during
		// confirmation, and the confirmation cannot finish until the dialog is answered.
		Timer rate = rate("4", ponuda);
		akcija(upis, ClassicForm.IZMIJENI);
		upisi(upis, "F.rbrElUstNastLjeto", "");
		akcija(upis, ClassicForm.POTVRDI);
		rate.stop();
		assertEquals("[1, 2, 4]", ponuda.toString(), "" + dijalozi);
		// Half of 3000 is 1500, and split into 4 instalments that is 375.00 each, numbered 1 to 4.
		// Only charge rows (vrTran 'Z') that are not reversed (oznStorno 'N') count.
		assertEquals("1 375.00,2 375.00,3 375.00,4 375.00", vrijednost("SELECT string_agg(rbrTran || ' ' || iznDuguje, ',' ORDER BY rbrTran)"
				+ " FROM evidSkolarina WHERE JMBAG = ? AND vrTran = 'Z' AND oznStorno = 'N'", JMBAG), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);

		ClassicFormFrame evidencija = otvori("evidSkolarina", EvidSkolarinaMDFrame.class.getName());
		ClassicForm glava = evidencija.getFormList().get(0);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG);
		akcija(glava, ClassicForm.POTVRDI);
		// The header shows 1500.00 owed for the year, and the detail grid holds the 4 charge rows.
		assertEquals("1500.00", tekst(glava, "F.dugovanjeGodStudij"));
		assertEquals(4, ((GridForm) evidencija.getFormList().get(1)).getRowCount());
		SwingUtilities.invokeAndWait(evidencija::close);
	}

	/**
	 * Upisnom listu oba semestra bez elementa studija upisuje se element studija (F8, F10): potvrda
	 * liste pita za broj rata, a odabrane 2 rate dijele školarinu 3000.
	 */
	@Test
	void zaduzenjaPriUpisuElementa() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		GridForm smjerovi = (GridForm) okvir.getForm("upGodSmjerLista");
		dijalozi.clear();
		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG2);
		akcija(upis, ClassicForm.DOHVATI);
		akcija(smjerovi, ClassicForm.UNESI);
		// The programme is typed into the newly inserted grid row; confirming the grid then raises
		// the instalment dialog.
		upisiCeliju(smjerovi, smjerovi.getSelectedRow(), "F.sifSmjer", "9501");
		Timer rate = rate("2", new CopyOnWriteArrayList<Object>());
		akcija(smjerovi, ClassicForm.POTVRDI);
		rate.stop();
		// Both semesters are enrolled, so the full 3000 is split into 2 instalments of 1500.00.
		assertEquals("1 1500.00,2 1500.00", vrijednost("SELECT string_agg(rbrTran || ' ' || iznDuguje, ',' ORDER BY rbrTran)"
				+ " FROM evidSkolarina WHERE JMBAG = ? AND vrTran = 'Z' AND oznStorno = 'N'", JMBAG2), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
