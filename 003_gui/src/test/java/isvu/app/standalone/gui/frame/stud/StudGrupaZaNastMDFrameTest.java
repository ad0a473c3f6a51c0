/*
 * Checks the frame that places students into teaching groups for one course component, teaching
 * type and semester. pripremi builds a complete chain: course 9242 with its execution, component,
 * academic-year row, teaching type 'P', group header and groups G1 and G2. It also adds student
 * 9924000001, enrolled in 2031 and in that component. The single test picks the header from the
 * header list, then sets, changes, tries an unknown group, and clears the group of the listed
 * student. After each step it checks studGrupaZaNast with SQL.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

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
 * Nastavni plan › Popis studenata po grupama: glava (komponenta predmeta i vrsta nastave u
 * semestru) iz liste glava, studenti koji su je upisali; grupa upisana u listi smješta studenta u
 * grupu (studGrupaZaNast), druga grupa ga premješta, a grupa koja ne postoji odbija se.
 */
class StudGrupaZaNastMDFrameTest {

	/**
	 * The student key goes both into the literal SQL and as a bound parameter of vrijednost.
	 */
	private static final String JMBAG = "9924000001";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		// The course side is built up level by level. Execution 1 and component 1 recur in every
		// later row, as do academic year 2031 and rbrElUstNast 1.
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9242, 100, 100, 'D', 'D', 'Predmet H24', 'PH24')");
		sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast) VALUES (9242, 1, 'S')");
		sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (9242, 1, 1)");
		sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, kompIzvPredUNP) VALUES (9242, 1, 1, 2031, 1, 'D')");
		sql("INSERT INTO optKompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred, oznVrNast) VALUES (9242, 1, 1, 'P')");
		sql("INSERT INTO grupaZaNastPredGlava (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) VALUES (100, 9242, 1, 1, 2031, 1)");
		sql("INSERT INTO grupaZaNastPred (sifVU, sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, oznVrNast, oznGrupa)"
				+ " VALUES (100, 9242, 1, 1, 2031, 1, 'P', 'G1'), (100, 9242, 1, 1, 2031, 1, 'P', 'G2')");
		// The student side follows: student, institution membership, study row, enrollment 99241
		// for 2031, and upPred linking that enrollment to component 1 of course 9242.
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Student', 'Grupić H24')");
		sql("INSERT INTO studVU (sifVU, JMBAG) VALUES (100, '" + JMBAG + "')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG + "', 100, 'N', '2035-09-30', 'D', '01')");
		sql("INSERT INTO upisGodine (sifUpGod, sifVU, JMBAG, akGodina, nastGodina, paralelniStudij) VALUES (99241, 100, '" + JMBAG + "', 2031, 1, 'N')");
		sql("INSERT INTO upPred (sifPred, rbrElUstNastSlusa, rbrKompIzvPred, rbrIzvedba, sifUpGod, sifSmjer, sifVU, nacUpPred) VALUES (9242, 1, 1, 1, 99241, 1, 100, '1')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Rows are removed in the reverse order of the setup: group placements and enrollment
		// first, then the student, then the course chain.
		sql("DELETE FROM studGrupaZaNast WHERE sifPred = 9242");
		sql("DELETE FROM upPred WHERE sifPred = 9242");
		sql("DELETE FROM upisGodine WHERE sifUpGod = 99241");
		for (String t : new String[] { "studStudijVU", "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
		// Groups and the group header go before the component rows, and pred goes last.
		for (String t : new String[] { "grupaZaNastPred", "grupaZaNastPredGlava", "kompIzvPredAkGod", "optKompIzvPred", "kompIzvPred", "izvPred", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred = 9242");
	}

	@Test
	void grupaStudenta() throws Exception {
		ClassicFormFrame okvir = otvori("studGrupaZaNast", StudGrupaZaNastMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("studGrZaNastGl");
		GridForm lista = (GridForm) okvir.getForm("studGrupaZaNast2Lista");
		// glava iz liste glava (gumb Lista)
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(StudGrZaNastGlListaFrame.class, l[0].getClass());
		ClassicForm glave = l[0].getDefaultForm();
		if (glave.getFsa().getState() != Fsa.UPIT)
			akcija(glave, ClassicForm.DOHVATI);
		// Filtering by course 9242 leaves the single header from pripremi.
		upisiCeliju((GridForm) glave, 0, "F.sifPred", "9242");
		akcija(glave, ClassicForm.DOHVATI);
		assertEquals(1, glave.getRowCount());
		// Accepting the header fills the main form and loads the students enrolled in that
		// component into the grid.
		prihvati(l[0], 0);
		assertEquals("Predmet H24", tekst(glava, "F.nazPred"));
		// akGodina2 is the following year: 2031 shows as 2032.
		assertEquals("2032", tekst(glava, "F.akGodina2"));
		assertEquals("1. semestar", tekst(glava, "F.opisRbrSemestar"));
		// Only the one student enrolled through upPred is listed.
		assertEquals(1, lista.getRowCount());
		assertEquals("Grupić H24", tekst(lista, "F.prezStud"));

		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, 0, "F.oznGrupa", "G1");
		akcija(lista, ClassicForm.POTVRDI);
		// Entering G1 creates the placement for teaching type 'P'.
		assertEquals("G1", vrijednost("SELECT oznGrupa FROM studGrupaZaNast WHERE JMBAG = ? AND sifPred = 9242 AND oznVrNast = 'P'", JMBAG));

		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, 0, "F.oznGrupa", "G2");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("G2", vrijednost("SELECT oznGrupa FROM studGrupaZaNast WHERE JMBAG = ? AND sifPred = 9242", JMBAG));
		// The count stays 1: switching to G2 changes the existing placement rather than adding a
		// second one.
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM studGrupaZaNast WHERE JMBAG = ?", JMBAG));
		// The enrollment row keeps nacUpPred '1'; placing the student does not touch it.
		assertEquals("1", vrijednost("SELECT nacUpPred FROM upPred WHERE sifUpGod = 99241"));

		// grupa koje za komponentu u semestru nema odbija se jednom porukom o referencijalnom integritetu
		dijalozi.clear();
		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, 0, "F.oznGrupa", "QQ");
		akcija(lista, ClassicForm.POTVRDI);
		// QQ is not among groups G1 and G2, so exactly one collected dialog carries the
		// referential-integrity text.
		assertEquals(1, dijalozi.stream().filter(d -> d.contains("(referencijalni integritet)")).count(), "" + dijalozi);
		// The rejected save leaves the stored group at G2.
		assertEquals("G2", vrijednost("SELECT oznGrupa FROM studGrupaZaNast WHERE JMBAG = ? AND sifPred = 9242", JMBAG));
		// Cancelling discards the rejected edit so the grid can be edited again.
		akcija(lista, ClassicForm.ODUSTANI);

		// grupa ispražnjena: student više nije u grupi
		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, 0, "F.oznGrupa", "");
		akcija(lista, ClassicForm.POTVRDI);
		// An empty group leaves no placement row, so the query returns null.
		assertEquals(null, vrijednost("SELECT oznGrupa FROM studGrupaZaNast WHERE JMBAG = ? AND sifPred = 9242", JMBAG), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
