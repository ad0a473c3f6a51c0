/*
 * Checks lookups of the student-at-institution frame for the study row and the transfer row, and
 * the code table of additional-data types. Each lookup opens through a menu entry of StudVUMDFrame
 * and is expected to open a given frame class. pripremi seeds matching rows for institutions 100
 * and 1, so the counts show which rows the lookup filters out. The second test inserts and deletes
 * a type with names in two languages through the code table. It then shows that a type referred to
 * by transfer rows is not deleted.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static isvu.app.standalone.gui.frame.stud.StudentLookupiTest.lookup;
import static isvu.app.standalone.gui.frame.stud.StudentLookupiTest.prihvatiJedan;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.RezultatRazredListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Lookupi okvira studenta na VU (StudVUMDFrame) bez kojih okvir nije cijel: rezultat razredbenog
 * postupka na studiju (i njegova lista) te vrsta dodatnih podataka uz prelaz na VU (šifarnik i
 * lista); lookupi nude samo zapise VU studenta. Šifarnik vrsta dodatnih podataka otvoren iz
 * izbornika: unos i brisanje s nazivima na jezicima, brisanje vrste na koju se prelaz poziva je odbijeno.
 */
class StudVULookupiTest {

	/**
	 * JMBAG has a study row and a transfer row. PRELAZ has only a transfer row, which adds a
	 * second reference to type 921.
	 */
	static final String JMBAG = "0021000041", PRELAZ = "0021000042";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		// The institution 1 rows mirror those of institution 100, so a lookup that filters by the
		// student's institution shows fewer rows than an unfiltered list.
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, sifTipSmjer, sifRazStudij, akGodinaOd) VALUES (100, 7, 'Studij H21', 1, 4, 2000), (1, 8, 'Studij H21 VU 1', 1, 4, 2000)");
		sql("INSERT INTO rezultatRazred (sifVU, akGodina, sifSmjer, rbrPrijava, rbrRok, prezKandidat, imeKandidat, izvorPodataka)"
				+ " VALUES (100, 2025, 7, 921, 2, 'Razredić', 'Rea', 'M'), (1, 2025, 8, 921, 2, 'Drugić', 'Dino', 'M')");
		// Code 921 exists under both institutions, with a different name in each.
		sql("INSERT INTO vrDodPodPrelazVU VALUES (100, 921, 'Dodatak H21 prvi'), (100, 922, 'Dodatak H21 drugi'), (1, 921, 'Dodatak H21 VU 1')");
		for (String j : new String[] { JMBAG, PRELAZ }) {
			sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + j + "', 100, 'Pia', 'Prelazić')");
			sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + j + "', 'N')");
			sql("INSERT INTO prelazVU (sifVU, JMBAG, sifVrDodPodPrelazVU) VALUES (100, '" + j + "', 921)");
		}
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks)"
				+ " VALUES ('" + JMBAG + "', 100, 'N', '30.09.2026', 'D', '01')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		for (String t : new String[] { "studStudijVU", "prelazVU", "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG IN ('" + JMBAG + "', '" + PRELAZ + "')");
		sql("DELETE FROM rezultatRazred WHERE rbrPrijava = 921");
		// AND binds tighter than OR, so exactly the two seeded studies are deleted: 100/7 and 1/8.
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 7 OR sifVU = 1 AND sifSmjer = 8");
		// Names go before their types. 923 is listed in case the second test stops before its own
		// delete.
		sql("DELETE FROM nazVrDodPodPrelazVU WHERE sifVrDodPodPrelazVU IN (921, 922, 923)");
		sql("DELETE FROM vrDodPodPrelazVU WHERE sifVrDodPodPrelazVU IN (921, 922, 923)");
	}

	@Test
	void lookupiStudijaIPrelaza() throws Exception {
		StudVUMDFrame okvir = (StudVUMDFrame) otvori("studVU", StudVUMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		ClassicForm studij = okvir.getFormList().get(1);
		// Form 3 is the transfer form; form 2 is not used here.
		ClassicForm prelaz = okvir.getFormList().get(3);
		akcija(student, ClassicForm.DOHVATI);
		upisi(student, "F.JMBAG", JMBAG);
		akcija(student, ClassicForm.DOHVATI);
		// One study row exists, the one seeded for JMBAG.
		assertEquals(1, studij.getRowCount());

		// prijava na razredbeni postupak: lookup nudi prijave VU studenta; lista iz okvira lookupa
		akcija(studij, ClassicForm.IZMIJENI);
		// The lookup variant imported from StudentLookupiTest is given the menu entry of
		// StudVUMDFrame and the frame class expected to open.
		ClassicFormFrame r = lookup(okvir, studij, "F.rbrPrijavaRazred", StudVUMDFrame.REZULTATRAZRED_MENU, RezultatRazredFrame.class);
		ClassicForm rezultat = r.getDefaultForm();
		if (rezultat.getFsa().getState() != Fsa.UPIT)
			akcija(rezultat, ClassicForm.DOHVATI);
		upisi(rezultat, "F.rbrPrijava", "921");
		akcija(rezultat, ClassicForm.DOHVATI);
		// Only the institution 100 application matches, so the lookup shows one row for 921.
		assertEquals(1, rezultat.getRowCount());
		// akGodina2 is the following year, giving 2025/2026.
		assertEquals("Razredić 2025/2026", tekst(rezultat, "F.prezKandidat") + " " + tekst(rezultat, "F.akGodina") + "/" + tekst(rezultat, "F.akGodina2"));
		ClassicFormFrame[] lista = { otvoriListu(r) };
		assertEquals(RezultatRazredListaFrame.class, lista[0].getClass(), "" + dijalozi);
		GridForm rezultati = (GridForm) lista[0].getDefaultForm();
		if (rezultati.getFsa().getState() != Fsa.UPIT)
			akcija(rezultati, ClassicForm.DOHVATI);
		upisiCeliju(rezultati, 0, "F.rbrPrijava", "921");
		akcija(rezultati, ClassicForm.DOHVATI);
		// The list opened from the lookup frame returns both applications numbered 921, one per
		// institution.
		assertEquals(2, rezultati.getRowCount());
		// The list is closed without accepting, so the value is taken from row 0 of the lookup
		// frame r.
		SwingUtilities.invokeAndWait(lista[0]::close);
		prihvati(r, 0);
		// Accepting copies the application's four key values into the study row: number, year,
		// study and exam period.
		assertEquals("921 2025 7 2", tekst(studij, "F.rbrPrijavaRazred") + " " + tekst(studij, "F.akGodinaRazred") + " "
				+ tekst(studij, "F.sifSmjerRazred") + " " + tekst(studij, "F.rbrRokRazred"));
		akcija(studij, ClassicForm.POTVRDI);
		// concat_ws joins the four stored columns with spaces, matching the text read from the
		// form.
		assertEquals("921 2025 7 2", vrijednost("SELECT concat_ws(' ', rbrPrijavaRazred, akGodinaRazred, sifSmjerRazred, rbrRokRazred)"
				+ " FROM studStudijVU WHERE JMBAG = ?", JMBAG), "" + dijalozi);

		// vrsta dodatnih podataka uz prelaz: šifarnik pa lista, samo vrste VU studenta
		akcija(prelaz, ClassicForm.IZMIJENI);
		ClassicFormFrame l = lookup(okvir, prelaz, "F.sifVrDodPodPrelazVU", StudVUMDFrame.VRDODPODPRELAZVU_MENU, VrDodPodPrelazVUMLFrame.class);
		// The type is first picked through the code-table frame, setting code 921.
		prihvatiJedan(l, "F.sifVrDodPodPrelazVU", "921");
		assertEquals("921", tekst(prelaz, "F.sifVrDodPodPrelazVU"));
		l = lookup(okvir, prelaz, "F.sifVrDodPodPrelazVU", StudVUMDFrame.VRDODPODPRELAZVU_LISTA_MENU, VrDodPodPrelazVUMLListaFrame.class);
		// A second pick through the list replaces 921 with 922 before the save.
		prihvatiJedan(l, "F.sifVrDodPodPrelazVU", "922");
		assertEquals("922", tekst(prelaz, "F.sifVrDodPodPrelazVU"));
		akcija(prelaz, ClassicForm.POTVRDI);
		assertEquals("922", vrijednost("SELECT sifVrDodPodPrelazVU FROM prelazVU WHERE JMBAG = ?", JMBAG), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void sifarnikVrDodPodPrelazVU() throws Exception {
		ClassicFormFrame okvir = otvori("vrDodPodPrelazVU", VrDodPodPrelazVUMLFrame.class.getName());
		ClassicForm vrsta = okvir.getDefaultForm();
		assertEquals(VrDodPodPrelazVUMLFrame.class, okvir.getClass(), "" + dijalozi);
		akcija(vrsta, ClassicForm.UNESI);
		upisi(vrsta, "F.sifVU", "100");
		upisi(vrsta, "F.sifVrDodPodPrelazVU", "923");
		// The query below shows that nazML_0 is stored under 'hr' and nazML_1 under 'en'.
		upisi(vrsta, "F.nazML_0", "Dodatak H21 treći");
		upisi(vrsta, "F.nazML_1", "Addition H21");
		akcija(vrsta, ClassicForm.POTVRDI);
		// The expected text is the main name, which equals the nazML_0 text. It is followed by the
		// name rows ordered by language code: en first, then hr.
		assertEquals("Dodatak H21 treći en:Addition H21,hr:Dodatak H21 treći", vrijednost("SELECT v.nazVrDodPodPrelazVU || ' '"
				+ " || string_agg(n.oznJezik || ':' || n.nazVrDodPodPrelazVU, ',' ORDER BY n.oznJezik) FROM vrDodPodPrelazVU v"
				+ " JOIN nazVrDodPodPrelazVU n USING (sifVU, sifVrDodPodPrelazVU) WHERE sifVrDodPodPrelazVU = 923"
				+ " GROUP BY v.nazVrDodPodPrelazVU"), "" + dijalozi);
		akcija(vrsta, ClassicForm.OBRISI);
		// Deleting the type removed its name rows too, so both counts add up to 0.
		assertEquals("0", vrijednost("SELECT (SELECT count(*) FROM vrDodPodPrelazVU WHERE sifVrDodPodPrelazVU = 923)"
				+ " + (SELECT count(*) FROM nazVrDodPodPrelazVU WHERE sifVrDodPodPrelazVU = 923)"), "" + dijalozi);

		// vrsta na koju se poziva prelaz studenta ne briše se (ni njezini nazivi)
		sql("INSERT INTO nazVrDodPodPrelazVU VALUES (100, 921, 'en', 'Addition H21 first')");
		akcija(vrsta, ClassicForm.DOHVATI);
		upisi(vrsta, "F.sifVU", "100");
		upisi(vrsta, "F.sifVrDodPodPrelazVU", "921");
		akcija(vrsta, ClassicForm.DOHVATI);
		assertEquals(1, vrsta.getRowCount());
		// The English name is shown in nazML_1.
		assertEquals("Addition H21 first", tekst(vrsta, "F.nazML_1"));
		dijalozi.clear();
		akcija(vrsta, ClassicForm.OBRISI);
		// Both students' transfer rows refer to 921, so the delete is refused and one type row and
		// one name row remain ("1 1").
		assertEquals("1 1", vrijednost("SELECT (SELECT count(*) FROM vrDodPodPrelazVU WHERE sifVU = 100 AND sifVrDodPodPrelazVU = 921)"
				+ " || ' ' || (SELECT count(*) FROM nazVrDodPodPrelazVU WHERE sifVU = 100 AND sifVrDodPodPrelazVU = 921)"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
