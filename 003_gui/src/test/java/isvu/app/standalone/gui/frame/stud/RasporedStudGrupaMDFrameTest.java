/*
 * Tests the group-assignment frame with course 9011 in year 2031: teaching kinds P and V, groups
 * G1 and G2 for P, and two enrolled students in teaching years 1 and 2. The single test queries
 * the groups through the header. It then sets a teaching-year-1 fetch condition so only the first
 * student is fetched, and assigns that student to the header's current group. It checks the
 * assignment in the student frame, deletes the condition to fetch the other student, and removes
 * the assignment. redaka opens a child frame, counts its rows and closes it.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.UvjetiDohvataTempListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Raspoređivanje studenata po grupama: upit na grupe predmeta (stvara privremene
 * tablice uvjeta i nastavnih godina), uvjet dohvata "nastavna godina" (UvjetiDohvataTempListaFrame)
 * koji dohvaća samo studente te godine (jednom, za vrstu nastave zaglavlja), Rasporedi (smjestiUGrupu)
 * koji odabranog studenta stavlja u grupu zaglavlja i miče ga s liste dohvaćenih, i brisanje
 * raspoređenog studenta.
 */
class RasporedStudGrupaMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, iskljKontPracNast, nazPred, kratPred) VALUES (9011, 100, 100, 'D', 'D', 'N', 'Predmet H19', 'PH19')");
		sql("INSERT INTO izvPred (sifPred, rbrIzvedba) VALUES (9011, 1)");
		sql("INSERT INTO predAkGod (sifPred, akGodina, deaktivacijaOslob) VALUES (9011, 2031, 'N')");
		sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (9011, 1, 1)");
		// Two teaching kinds for the one component, while the groups below exist only for kind P.
		sql("INSERT INTO optKompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred, oznVrNast) VALUES (9011, 1, 1, 'P'), (9011, 1, 1, 'V')");
		sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, kompIzvPredUNP) VALUES (9011, 1, 1, 2031, 1, 'D')");
		sql("INSERT INTO grupaZaNastPredGlava (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) VALUES (100, 9011, 1, 1, 2031, 1)");
		for (String g : new String[] { "G1", "G2" })
			sql("INSERT INTO grupaZaNastPred (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznGrupa)"
					+ " VALUES (100, 9011, 1, 1, 2031, 1, 'P', '" + g + "')");
		// For s = 1 this gives JMBAG 9900000001, enrolment key 99001 and teaching year 1; s = 2
		// gives 9900000002, 99002 and year 2.
		for (int s = 1; s <= 2; s++) {
			String jmbag = "'990000000" + s + "'";
			sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES (" + jmbag + ", 100, 'Student', 'H19-" + s + "')");
			sql("INSERT INTO studVU (sifVU, JMBAG) VALUES (100, " + jmbag + ")");
			sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES (" + jmbag + ", 100, 'N', '2035-09-30', 'D', '01')");
			sql("INSERT INTO upisGodine (sifUpGod, sifVU, JMBAG, akGodina, nastGodina, paralelniStudij) VALUES (9900" + s + ", 100, " + jmbag + ", 2031, " + s + ", 'N')");
			sql("INSERT INTO upPred (sifPred, rbrElUstNastSlusa, rbrKompIzvPred, rbrIzvedba, sifUpGod, sifSmjer, sifVU) VALUES (9011, 1, 1, 1, 9900" + s + ", 1, 100)");
		}
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	/**
	 * Assignments and course enrolments go first, then enrolments and students, then the course's
	 * group and component tables, with pred last.
	 */
	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM studGrupaZaNast WHERE sifPred = 9011");
		sql("DELETE FROM upPred WHERE sifPred = 9011");
		sql("DELETE FROM upisGodine WHERE sifUpGod IN (99001, 99002)");
		for (String t : new String[] { "studStudijVU", "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG IN ('9900000001', '9900000002')");
		for (String t : new String[] { "grupaZaNastPred", "grupaZaNastPredGlava", "kompIzvPredAkGod", "optKompIzvPred", "kompIzvPred", "predAkGod", "izvPred", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9011");
	}

	@Test
	void uvjetiDohvataIRasporedi() throws Exception {
		ClassicFormFrame okvir = otvori("rasporedStudGrupa", RasporedStudGrupaMDFrame.class.getName());
		// The header is taken by form name, the fetched-students grid by index 2; index 1 is used
		// further down as the assigned-students grid.
		ClassicForm glava = okvir.getForm("rasporedStudGrupaGlava");
		GridForm dohvaceni = (GridForm) okvir.getFormList().get(2);
		dijalozi.clear();
		akcija(glava, ClassicForm.DOHVATI);
		// predmet se bira u okviru predmeta (samo predmeti ustanove s predmetom u tekućoj akademskoj godini upita)
		String tekuca = tekst(glava, "F.akGodina");
		// The course also needs a predAkGod row for the year the header shows in query state. When
		// that year is 2031, the row already exists and ON CONFLICT DO NOTHING skips it.
		sql("INSERT INTO predAkGod (sifPred, akGodina, deaktivacijaOslob) VALUES (9011, " + tekuca + ", 'N') ON CONFLICT DO NOTHING");
		// The course field is emptied and then focused, so the free lookup below opens for it.
		upisi(glava, "F.sifPred", "");
		javax.swing.JComponent polje = glava.getFormField("F.sifPred").getValueComponent();
		// Waits at most 250 × 20 ms = 5 s, asking for focus again on each pass.
		for (int i = 0; i < 250 && !polje.isFocusOwner(); i++) {
			SwingUtilities.invokeAndWait(() -> polje.requestFocusInWindow());
			Thread.sleep(20);
		}
		ClassicFormFrame[] predmet = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey(ClassicFormFrame.LOOKUP_FREE);
			} catch (java.sql.SQLException e) {
				throw new RuntimeException(e);
			}
			predmet[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		ClassicForm predForma = predmet[0].getDefaultForm();
		// DOHVATI is issued only if the course frame has not already run its query; exactly one
		// course must then be listed.
		if (predForma.getFsa().getState() != Fsa.PODACI)
			akcija(predForma, ClassicForm.DOHVATI);
		assertEquals(1, predForma.getRowCount(), predmet[0].getClass().getName());
		SwingUtilities.invokeAndWait(predmet[0]::acceptLookup);
		assertEquals("9011", tekst(glava, "F.sifPred"));
		// The year condition is set after the lookup, over the year that was shown in query state.
		upisi(glava, "F.akGodina", "2031");
		// višeformni upit: Dohvati ostaje zabranjen dok je podređena lista u upitu, potvrđuje se s Potvrdi
		akcija(glava, ClassicForm.POTVRDI);
		// One header row per group, G1 and G2, with G1 current.
		assertEquals(2, glava.getRowCount(), String.valueOf(dijalozi));
		assertEquals("G1", tekst(glava, "F.oznGrupa"));
		// pg_tables stores the unquoted table name in lower case, hence the lower-case match for
		// the temporary teaching-year table.
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM pg_tables WHERE tablename = 'nastgodinatemp'"), "nastGodinaTemp");

		// The tab holding the fetched-students grid is selected so its table is shown and can take
		// focus.
		SwingUtilities.invokeAndWait(() -> {
			JTabbedPane kartice = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, dohvaceni.getTablePanel());
			kartice.setSelectedIndex(kartice.indexOfTab("Dohvaćeni studenti"));
		});
		SwingUtilities.invokeAndWait(() -> dohvaceni.getTablePanel().requestFocusInWindow());
		// Waits up to 100 × 20 ms = 2 s for the frame to record the fetched grid as the last
		// focused form, before the custom action is checked.
		for (int i = 0; i < 100 && okvir.getLastFocusedForm() != dohvaceni; i++)
			Thread.sleep(20);
		SwingUtilities.invokeAndWait(() -> assertTrue(okvir.isActionPermitted(RasporedStudGrupaMDFrame.UVJETI_DOHVATA)));
		SwingUtilities.invokeAndWait(() -> okvir.executeCustomAction(RasporedStudGrupaMDFrame.UVJETI_DOHVATA));
		ClassicFormFrame uvjeti = (ClassicFormFrame) app.getSelectedChild();
		assertTrue(uvjeti instanceof UvjetiDohvataTempListaFrame, String.valueOf(uvjeti));
		GridForm lista = (GridForm) uvjeti.getDefaultForm();
		akcija(lista, ClassicForm.UNESI);
		upisiCeliju(lista, 0, "F.nastGodina", "1");
		// Confirming the teaching-year-1 condition leaves only the first student in the fetched
		// grid.
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals(1, dohvaceni.getRowCount(), String.valueOf(dijalozi));
		assertEquals("9900000001", tekst(dohvaceni, "F.JMBAG"));
		// odabir nastavne godine nudi godine iz privremene tablice nastGodinaTemp
		SwingUtilities.invokeAndWait(() -> lista.getTablePanel().requestFocusInWindow());
		// The lookup opened after redefineBinding(1) lists two rows, teaching years 1 and 2, one
		// for each enrolled student.
		assertEquals(2, redaka(() -> {
			((UvjetiDohvataTempListaFrame) uvjeti).redefineBinding(1);
			try {
				uvjeti.openLookupByKey(ClassicFormFrame.LOOKUP_GRID);
			} catch (java.sql.SQLException e) {
				throw new RuntimeException(e);
			}
		}));
		SwingUtilities.invokeAndWait(uvjeti::close);

		// Selecting row 0 picks the student that RASPOREDI assigns.
		SwingUtilities.invokeAndWait(() -> dohvaceni.getTablePanel().setRowSelectionInterval(0, 0));
		SwingUtilities.invokeAndWait(() -> assertTrue(okvir.isActionPermitted(RasporedStudGrupaMDFrame.RASPOREDI)));
		SwingUtilities.invokeAndWait(() -> okvir.executeCustomAction(RasporedStudGrupaMDFrame.RASPOREDI));
		// The student lands in G1, the header's current group, for teaching kind P.
		assertEquals("G1", vrijednost("SELECT oznGrupa FROM studGrupaZaNast WHERE JMBAG = '9900000001' AND sifPred = 9011 AND oznVrNast = 'P'"));
		assertEquals(null, vrijednost("SELECT oznGrupa FROM studGrupaZaNast WHERE JMBAG = '9900000002'"));
		// The assigned student leaves the fetched list, and the second student was never fetched
		// under the year-1 condition.
		assertEquals(0, dohvaceni.getRowCount());

		// raspored raspoređenog studenta po grupama (StudRasporedGrupaMDFrame)
		GridForm rasporedeni = (GridForm) okvir.getFormList().get(1);
		// The assigned-students tab is selected so its grid is shown.
		SwingUtilities.invokeAndWait(() -> {
			JTabbedPane kartice = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, rasporedeni.getTablePanel());
			kartice.setSelectedIndex(kartice.indexOfTab("Raspoređeni studenti"));
		});
		assertEquals("9900000001", tekst(rasporedeni, "F.JMBAG"));
		SwingUtilities.invokeAndWait(() -> rasporedeni.getTablePanel().requestFocusInWindow());
		// The last focused form is set directly, so the free lookup is opened for the
		// assigned-students grid.
		SwingUtilities.invokeAndWait(() -> okvir.setLastFocusedForm(rasporedeni));
		ClassicFormFrame[] student = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey(ClassicFormFrame.LOOKUP_FREE);
			} catch (java.sql.SQLException e) {
				throw new RuntimeException(e);
			}
			student[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertTrue(student[0] instanceof StudRasporedGrupaMDFrame, String.valueOf(student[0]));
		ClassicForm studGlava = student[0].getDefaultForm();
		// The student frame is queried by JMBAG; its second form shows group G1.
		upisi(studGlava, "F.JMBAG", "9900000001");
		akcija(studGlava, ClassicForm.DOHVATI);
		assertEquals(1, studGlava.getRowCount());
		assertEquals("G1", tekst(student[0].getFormList().get(1), "F.oznGrupa"));
		SwingUtilities.invokeAndWait(student[0]::close);

		// brisanjem uvjeta dohvaćaju se svi neraspoređeni studenti
		SwingUtilities.invokeAndWait(() -> dohvaceni.getTablePanel().requestFocusInWindow());
		// Reopening the conditions frame shows the year-1 condition is still stored.
		SwingUtilities.invokeAndWait(() -> okvir.executeCustomAction(RasporedStudGrupaMDFrame.UVJETI_DOHVATA));
		ClassicFormFrame uvjeti2 = (ClassicFormFrame) app.getSelectedChild();
		assertEquals(1, uvjeti2.getDefaultForm().getRowCount());
		// Deleting it leaves no condition, so the only unassigned student, the second one, is
		// fetched.
		akcija(uvjeti2.getDefaultForm(), ClassicForm.OBRISI);
		assertEquals(0, uvjeti2.getDefaultForm().getRowCount());
		assertEquals(1, dohvaceni.getRowCount());
		assertEquals("9900000002", tekst(dohvaceni, "F.JMBAG"));
		SwingUtilities.invokeAndWait(uvjeti2::close);
		// brisanje raspoređenog studenta (smjestiUGrupu bez grupe) miče ga iz grupe
		SwingUtilities.invokeAndWait(() -> rasporedeni.getTablePanel().setRowSelectionInterval(0, 0));
		// Deleting from the assigned grid clears the student's group and empties the grid.
		akcija(rasporedeni, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT oznGrupa FROM studGrupaZaNast WHERE JMBAG = '9900000001'"));
		assertEquals(0, rasporedeni.getRowCount());
		// The frame's own list, opened from the LISTA toolbar button, holds as many rows as the
		// whole grupaZaNastPred table; the two counts are compared as text.
		assertEquals(vrijednost("SELECT COUNT(*) FROM grupaZaNastPred"),
				String.valueOf(redaka(() -> okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick())));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Broj redaka okvira (liste ili lookupa) koji otvara zadani postupak; okvir se zatvara. */
	private static int redaka(Runnable otvaranje) throws Exception {
		ClassicFormFrame[] dijete = new ClassicFormFrame[1];
		// Opening and reading the selected child happen in one event-thread call, so the child
		// read is the frame just opened.
		SwingUtilities.invokeAndWait(() -> {
			otvaranje.run();
			dijete[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		int n = dijete[0].getDefaultForm().getRowCount();
		// The row count is taken before the child is closed.
		SwingUtilities.invokeAndWait(dijete[0]::close);
		return n;
	}
}
