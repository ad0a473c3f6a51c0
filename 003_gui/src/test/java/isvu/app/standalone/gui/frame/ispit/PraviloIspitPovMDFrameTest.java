/*
 * Covers rules for exams before a committee. Setup makes institution 100 current and adds one
 * study and one subject keyed 9241. The test creates a rule by picking the study from its list
 * lookup, reads back the key the database assigned, and adds one element row with the subject and
 * attempt 4 under that key. It then queries the rule with its element, compares the list frame
 * count with the whole table, and deletes the element and the rule. pocistiPodatke reaches the
 * elements through a subquery on the rule table, because elements are found only by their rule's
 * key.
 */
package isvu.app.standalone.gui.frame.ispit;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.SmjerListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Pravila za ispit pred ispitnim povjerenstvom: pravilo za element strukture
 * studija (iz liste) dobiva šifru iz baze, element pravila s predmetom i izlaskom upisuje se uz
 * tu šifru; upit, lista okvira, brisanje elementa i pravila.
 */
class PraviloIspitPovMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiPodatke();
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, sifTipSmjer, sifRazStudij, akGodinaOd) VALUES (100, 9241, 'Doktorski studij H24', 1, 4, 2000)");
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9241, 100, 100, 'D', 'D', 'Predmet H24', 'PH24')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiPodatke();
		zaustavi();
	}

	private static void pocistiPodatke() throws Exception {
		// This must run before the rule delete, because afterwards the subquery would be empty and
		// the elements would stay behind.
		sql("DELETE FROM elemPraviloIspitPov WHERE sifPraviloIspitPov IN (SELECT sifPraviloIspitPov FROM praviloIspitPov WHERE sifSmjer = 9241)");
		sql("DELETE FROM praviloIspitPov WHERE sifSmjer = 9241");
		sql("DELETE FROM smjer WHERE sifSmjer = 9241");
		sql("DELETE FROM pred WHERE sifPred = 9241");
	}

	@Test
	void praviloIElementi() throws Exception {
		ClassicFormFrame okvir = otvori("praviloIspitPov", PraviloIspitPovMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("praviloIspitPov");
		GridForm lista = (GridForm) okvir.getForm("elemPraviloIspitPovLista");
		akcija(glava, ClassicForm.UNESI);
		// In insert mode the institution is prefilled from the current one set in pripremi.
		assertEquals("100", tekst(glava, "F.sifVU"));
		ClassicFormFrame smjerovi = lookup(okvir, glava, "F.sifSmjer", "Lookup grid");
		assertEquals(SmjerListaFrame.class, smjerovi.getClass());
		ClassicForm s = smjerovi.getDefaultForm();
		if (s.getFsa().getState() != Fsa.UPIT)
			akcija(s, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) s, 0, "F.sifSmjer", "9241");
		akcija(s, ClassicForm.DOHVATI);
		prihvati(smjerovi, 0);
		assertEquals("Doktorski studij H24", tekst(glava, "F.nazSmjer"));
		upisi(glava, "F.akGodinaOd", "2024");
		akcija(glava, ClassicForm.POTVRDI);
		// The rule key is never typed; it is read from the table and must match what the form
		// shows after the save.
		String sifra = vrijednost("SELECT sifPraviloIspitPov FROM praviloIspitPov WHERE sifSmjer = 9241");
		assertEquals(sifra, tekst(glava, "F.sifPraviloIspitPov"));
		// The test never enters zaSve, so 'D' is the value that comes with the insert.
		assertEquals("D", vrijednost("SELECT zaSve FROM praviloIspitPov WHERE sifSmjer = 9241"));

		akcija(lista, ClassicForm.UNESI);
		upisiCeliju(lista, 0, "F.sifPred", "9241");
		upisiCeliju(lista, 0, "F.rbrIzlaz", "4");
		akcija(lista, ClassicForm.POTVRDI);
		// The element is looked up under the key read above, converted to Integer for the bound
		// parameter.
		assertEquals("4", vrijednost("SELECT rbrIzlaz FROM elemPraviloIspitPov WHERE sifPraviloIspitPov = ? AND sifPred = 9241", Integer.valueOf(sifra)));

		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifSmjer", "9241");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, glava.getRowCount());
		assertEquals(1, lista.getRowCount());
		assertEquals("Predmet H24", tekst(lista, "F.nazPred"));

		ClassicFormFrame l = otvori("praviloIspitPov_lista", PraviloIspitPovListaFrame.class.getName());
		ClassicForm lf = l.getDefaultForm();
		akcija(lf, ClassicForm.DOHVATI);
		// The first DOHVATI enters query mode, and the second runs the query with no criteria, so
		// every rule is fetched and compared with COUNT(*).
		akcija(lf, ClassicForm.DOHVATI);
		assertEquals(Integer.parseInt(vrijednost("SELECT COUNT(*) FROM praviloIspitPov")), lf.getRowCount());
		SwingUtilities.invokeAndWait(l::close);

		// The element is deleted before its rule, and the null lookup then confirms that the rule
		// is gone.
		akcija(lista, ClassicForm.OBRISI);
		akcija(glava, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT sifPraviloIspitPov FROM praviloIspitPov WHERE sifSmjer = 9241"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
