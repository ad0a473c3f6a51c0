/*
 * Tests the institution parameters frame, whose first form holds paramVU rows and whose second
 * holds AAI parameters per connection type. Setup makes institution 100 current and clears its AAI
 * rows. Teardown clears them again, puts back the two paramVU columns the first test changes and
 * deletes the paramVU row of institution 1. One long test runs list acceptance, query, update with
 * a lookup, then insert, update, re-query and delete of an AAI row, checking table values and the
 * dialog texts after each step. The second test inserts parameters for institution 1 to check how
 * default times are stored and read back.
 */
package isvu.app.standalone.gui.frame.nasprog;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.ParamVUListaFrame;
import isvu.app.standalone.gui.frame.basic.VrOrgJedListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Ustanova › Parametri ustanove: parametri tekuće ustanove (upit, lista okvira, izmjena, vrsta
 * ustrojstvene jedinice za zaglavlje izvješća iz liste vrsta) i njeni parametri za AAI po vrsti
 * povezanosti (unos s porukom o ponovnom pokretanju modula, izmjena, brisanje uz upozorenje).
 */
class ParamVUMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		// Removing AAI rows of institution 100 first means the student insert below starts from an
		// empty detail list.
		sql("DELETE FROM aAIParamVUVrPovezanost WHERE sifVU = 100");
	}

	@AfterAll
	static void pocisti() throws Exception {
		sql("DELETE FROM aAIParamVUVrPovezanost WHERE sifVU = 100");
		// Sets back to 5 and 4 the two columns the first test changes to 7 and 5.
		sql("UPDATE paramVU SET brDanaZaPrijavu = 5, sifVrOrgJedReportZavod = 4 WHERE sifVU = 100");
		sql("DELETE FROM paramVU WHERE sifVU = 1");
		zaustavi();
	}

	@Test
	void parametriUstanoveIParametriZaAAI() throws Exception {
		ClassicFormFrame okvir = otvori("paramVU", "isvu.app.standalone.gui.frame.nasprog.ParamVUMDFrame");
		// The forms are taken by position: index 0 is the paramVU form, index 1 the AAI form.
		ClassicForm param = okvir.getFormList().get(0);
		ClassicForm aai = okvir.getFormList().get(1);
		dijalozi.clear();

		// lista okvira: parametri ustanove prihvaćeni iz liste
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(ParamVUListaFrame.class, l[0].getClass());
		GridForm lista = (GridForm) l[0].getDefaultForm();
		// DOHVATI is sent only when the list is not yet in query mode, so a list that already is
		// does not run an empty query.
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.sifVU", "100");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		assertEquals("Fakultet primijenjenih znanosti", tekst(lista, "F.orgJedNazOrgJed"));
		// Accepting row 0 fills the paramVU form with institution 100.
		prihvati(l[0], 0);
		assertEquals("100", tekst(param, "F.sifVU"));

		// upit počinje tekućom ustanovom
		akcija(param, ClassicForm.DOHVATI);
		assertEquals("100", tekst(param, "F.sifVU"));
		akcija(param, ClassicForm.DOHVATI);
		assertEquals(1, param.getRowCount());
		assertEquals("Fakultet primijenjenih znanosti", tekst(param, "F.nazOrgJed"));

		// izmjena; vrsta ustrojstvene jedinice zaglavlja izvješća iz liste vrsta (ne u polje vrste predmeta)
		akcija(param, ClassicForm.IZMIJENI);
		upisi(param, "F.brDanaZaPrijavu", "7");
		// The lookup is opened from the report field's "Lookup grid" button and must be the org
		// unit type list.
		ClassicFormFrame vrste = lookup(okvir, param, "F.sifVrOrgJedReportZavod", "Lookup grid");
		assertEquals(VrOrgJedListaFrame.class, vrste.getClass());
		GridForm vrsteForma = (GridForm) vrste.getDefaultForm();
		if (vrsteForma.getFsa().getState() != Fsa.UPIT)
			akcija(vrsteForma, ClassicForm.DOHVATI);
		upisiCeliju(vrsteForma, 0, "F.sifVrOrgJed", "5");
		akcija(vrsteForma, ClassicForm.DOHVATI);
		prihvati(vrste, 0);
		// "4 5" shows the accepted type 5 went into the report field while the course field kept
		// 4.
		assertEquals("4 5", tekst(param, "F.sifVrOrgJedPred") + " " + tekst(param, "F.sifVrOrgJedReportZavod"));
		akcija(param, ClassicForm.POTVRDI);
		// The three columns are joined with spaces so one string compares them all.
		assertEquals("7 4 5", vrijednost("SELECT brDanaZaPrijavu || ' ' || sifVrOrgJedPred || ' ' || sifVrOrgJedReportZavod"
				+ " FROM paramVU WHERE sifVU = 100"), "" + dijalozi);

		// parametri za AAI: unos za studente
		akcija(aai, ClassicForm.UNESI);
		// In insert mode the AAI row already has institution 100 from the parent form.
		assertEquals("100", tekst(aai, "F.sifVU"));
		odaberi(aai, "F.sifVrPovezanost", "student");
		odaberi(aai, "F.sifAAIAlgoritamUID", "ime.prezime");
		odaberi(aai, "F.sifAAIAlgoritamMail", "korisnička oznaka (UID)");
		upisi(aai, "F.poddomenaMail", "stud");
		akcija(aai, ClassicForm.POTVRDI);
		// The chosen labels are stored as codes 1 and 3; autoKreiranjeEI, not set here, reads N,
		// and the WHERE uses sifVrPovezanost 2 for the row entered as "student".
		assertEquals("1 3 stud N", vrijednost("SELECT sifAAIAlgoritamUID || ' ' || sifAAIAlgoritamMail || ' ' || poddomenaMail"
				+ " || ' ' || autoKreiranjeEI FROM aAIParamVUVrPovezanost WHERE sifVU = 100 AND sifVrPovezanost = 2"), "" + dijalozi);
		// Exactly one dialog, the notice about the new row, is expected for this insert.
		assertEquals(1, dijalozi.size());
		assertTrue(dijalozi.get(0).startsWith("Unesen je novi zapis s parametrima ustanove za vrstu povezanosti student!"),
				dijalozi.get(0));
		assertTrue(dijalozi.get(0).contains("u modulu Studiji i studenti"), dijalozi.get(0));

		// izmjena automatskog kreiranja i broja dana za brisanje
		dijalozi.clear();
		akcija(aai, ClassicForm.IZMIJENI);
		odaberi(aai, "F.autoKreiranjeEI", "Da");
		odaberi(aai, "F.autoBrisanjeEI", "Da");
		upisi(aai, "F.autoBrisanjeNakonBrDana", "30");
		akcija(aai, ClassicForm.POTVRDI);
		assertEquals("D D 30", vrijednost("SELECT autoKreiranjeEI || ' ' || autoBrisanjeEI || ' ' || autoBrisanjeNakonBrDana"
				+ " FROM aAIParamVUVrPovezanost WHERE sifVU = 100 AND sifVrPovezanost = 2"), "" + dijalozi);
		assertEquals(1, dijalozi.size());
		assertTrue(dijalozi.get(0).contains("izmijenjen je parametar za automatsko kreiranje"), dijalozi.get(0));

		// ponovni upit ustanove donosi i njene parametre za AAI
		akcija(param, ClassicForm.DOHVATI);
		akcija(param, ClassicForm.DOHVATI);
		// Re-querying the parent form also fetches its AAI detail row entered above.
		assertEquals(1, aai.getRowCount());
		assertEquals("stud", tekst(aai, "F.poddomenaMail"));

		// brisanje uz upozorenje o integraciji ISVU-AAI (i potvrdu brisanja)
		dijalozi.clear();
		akcija(aai, ClassicForm.OBRISI);
		// The row is gone after the delete, and the first recorded dialog is the integration
		// warning.
		assertEquals(null, vrijednost("SELECT sifVU FROM aAIParamVUVrPovezanost WHERE sifVU = 100"));
		assertTrue(dijalozi.get(0).startsWith("Vaša ustanova je uključena u integraciju ISVU-AAI"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Unos parametara ustanove koja ih nema: ponuđena vremena 23:59 upisuju se kao 23:59 i tako se
	 * i čitaju.
	 */
	@Test
	void unosPonudjenaVremena() throws Exception {
		// Institution 1 is made current and its paramVU row removed, so insert mode starts for an
		// institution without parameters; 100 is set back at the end.
		Globals.postaviTemUstanovu(1);
		sql("DELETE FROM paramVU WHERE sifVU = 1");
		ClassicFormFrame okvir = otvori("paramVU", "isvu.app.standalone.gui.frame.nasprog.ParamVUMDFrame");
		ClassicForm param = okvir.getFormList().get(0);
		dijalozi.clear();
		akcija(param, ClassicForm.UNESI);
		assertEquals("23:59", tekst(param, "F.vrijemePrijavaDo"));
		upisi(param, "F.akGodinaNPOd", "2026");
		upisi(param, "F.brDanaZaPrijavu", "5");
		upisi(param, "F.brDanaZaOdjavu", "2");
		upisi(param, "F.oznTipIndeks", "01");
		upisi(param, "F.sifVrOrgJedPred", "4");
		upisi(param, "F.sifVrOrgJedReportZavod", "4");
		akcija(param, ClassicForm.POTVRDI);
		// Both times are stored as 23:59:00, including vrijemeOdjavaPraznikDo, which the test
		// never types.
		assertEquals("23:59:00 23:59:00", vrijednost("SELECT vrijemePrijavaDo || ' ' || vrijemeOdjavaPraznikDo FROM paramVU WHERE sifVU = 1"),
				"" + dijalozi);
		akcija(param, ClassicForm.DOHVATI);
		akcija(param, ClassicForm.DOHVATI);
		// Reading the row back shows the time as 23:59, without seconds.
		assertEquals("23:59", tekst(param, "F.vrijemePrijavaDo"));
		SwingUtilities.invokeAndWait(okvir::close);
		Globals.postaviTemUstanovu(100);
	}

	/** Kao korisnik: odabir stavke padajućeg popisa po prikazanom tekstu. */
	static void odaberi(ClassicForm forma, String polje, String tekst) throws Exception {
		// Focuses the combo, then selects on the event dispatch thread the item whose trimmed text
		// equals the given text. The loop does not break, so the last match wins, and the final
		// check fails with the field name when nothing matched.
		JComboBox<?> c = (JComboBox<?>) forma.getFormField(polje).getValueComponent();
		fokus(c);
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < c.getItemCount(); i++)
				if (String.valueOf(c.getItemAt(i)).trim().equals(tekst))
					c.setSelectedIndex(i);
		});
		assertEquals(tekst, String.valueOf(c.getSelectedItem()).trim(), polje);
	}
}
