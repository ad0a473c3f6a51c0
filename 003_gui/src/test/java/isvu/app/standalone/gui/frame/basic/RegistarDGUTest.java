/*
 * Creates a city/municipality in a county picked from a grid lookup, then a settlement in that
 * city picked from a free-form lookup. The settlement is queried back with the joined city name,
 * and its list frame is opened. The test then checks that the city cannot be deleted while the
 * settlement refers to it. The shared county 901 is inserted in setup, and all three 901 rows are
 * removed before and after the class.
 */
package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Zajednički katalozi › Grad/općina - DGU i › Naselje - DGU: grad/općina u županiji izabranoj iz
 * liste, naselje u gradu/općini izabranom iz okvira, upit s nazivom roditelja, lista naselja;
 * grad/općina s naseljem ne briše se.
 */
class RegistarDGUTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiPodatke();
		// County 901 must exist before the city form can refer to it.
		sql("INSERT INTO zupanijaDGU (sifZupanijaDGU, nazZupanijaDGU) VALUES (901, 'Županija DGU H27')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiPodatke();
		zaustavi();
	}

	private static void pocistiPodatke() throws Exception {
		// Deleted child first: settlement, then city, then county, since each refers to the next.
		sql("DELETE FROM naseljeDGU WHERE sifNaseljeDGU = 901");
		sql("DELETE FROM gradOpcinaDGU WHERE sifGradOpcinaDGU = 901");
		sql("DELETE FROM zupanijaDGU WHERE sifZupanijaDGU = 901");
	}

	@Test
	void gradOpcinaINaselje() throws Exception {
		ClassicFormFrame grad = otvori("gradOpcinaDGU", GradOpcinaDGUFrame.class.getName());
		ClassicForm gradForma = grad.getDefaultForm();
		akcija(gradForma, ClassicForm.UNESI);
		upisi(gradForma, "F.sifGradOpcinaDGU", "901");
		upisi(gradForma, "F.nazGradOpcinaDGU", "Grad DGU H27");
		// Lookup grid opens the county list frame, checked by class on the next line.
		ClassicFormFrame zupanije = lookup(grad, gradForma, "F.sifZupanijaDGU", "Lookup grid");
		assertEquals(ZupanijaDGUListaFrame.class, zupanije.getClass());
		ClassicForm zupanijeForma = zupanije.getDefaultForm();
		// The extra DOHVATI only runs when the lookup did not open in query mode.
		if (zupanijeForma.getFsa().getState() != Fsa.UPIT)
			akcija(zupanijeForma, ClassicForm.DOHVATI);
		// In a grid form the example goes into a cell of row 0.
		upisiCeliju((GridForm) zupanijeForma, 0, "F.sifZupanijaDGU", "901");
		akcija(zupanijeForma, ClassicForm.DOHVATI);
		prihvati(zupanije, 0);
		akcija(gradForma, ClassicForm.POTVRDI);
		assertEquals("901", vrijednost("SELECT sifZupanijaDGU FROM gradOpcinaDGU WHERE sifGradOpcinaDGU = 901"));

		ClassicFormFrame naselje = otvori("naseljeDGU", NaseljeDGUFrame.class.getName());
		ClassicForm naseljeForma = naselje.getDefaultForm();
		akcija(naseljeForma, ClassicForm.UNESI);
		upisi(naseljeForma, "F.sifNaseljeDGU", "901");
		upisi(naseljeForma, "F.nazNaseljeDGU", "Naselje DGU H27");
		ClassicFormFrame gradovi = lookup(naselje, naseljeForma, "F.sifGradOpcinaDGU", "Lookup free");
		assertEquals(GradOpcinaDGUFrame.class, gradovi.getClass());
		ClassicForm gradoviForma = gradovi.getDefaultForm();
		if (gradoviForma.getFsa().getState() != Fsa.UPIT)
			akcija(gradoviForma, ClassicForm.DOHVATI);
		// The wildcard pattern matches the city name ending in H27. The grid row then also shows
		// the county name joined from zupanijaDGU.
		upisi(gradoviForma, "F.nazGradOpcinaDGU", "Grad DGU H2*");
		akcija(gradoviForma, ClassicForm.DOHVATI);
		assertEquals("Županija DGU H27", tekst(gradoviForma, "F.nazZupanijaDGU"));
		prihvati(gradovi, 0);
		akcija(naseljeForma, ClassicForm.POTVRDI);
		assertEquals("901", vrijednost("SELECT sifGradOpcinaDGU FROM naseljeDGU WHERE sifNaseljeDGU = 901"));

		akcija(naseljeForma, ClassicForm.DOHVATI);
		upisi(naseljeForma, "F.sifNaseljeDGU", "901");
		akcija(naseljeForma, ClassicForm.DOHVATI);
		// After the query the settlement form shows the parent city's name, not just its code.
		assertEquals("Grad DGU H27", tekst(naseljeForma, "F.nazGradOpcinaDGU"));
		// Opens the list frame from the settlement frame; the assertion checks its class.
		ClassicFormFrame[] l = { otvoriListu(naselje) };
		assertEquals(NaseljeDGUListaFrame.class, l[0].getClass());
		SwingUtilities.invokeAndWait(l[0]::close);

		// grad/općina s naseljem ostaje
		dijalozi.clear();
		akcija(gradForma, ClassicForm.OBRISI);
		// The refusal is recognised by its message text, and the city row must still be in the
		// database.
		assertTrue(dijalozi.toString().contains("na njega upućuju drugi zapisi"), "" + dijalozi);
		assertEquals("Grad DGU H27", vrijednost("SELECT nazGradOpcinaDGU FROM gradOpcinaDGU WHERE sifGradOpcinaDGU = 901"));
		// Only the settlement is deleted here; the city row is removed by teardown.
		akcija(naseljeForma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT nazNaseljeDGU FROM naseljeDGU WHERE sifNaseljeDGU = 901"));
		SwingUtilities.invokeAndWait(naselje::close);
		SwingUtilities.invokeAndWait(grad::close);
	}
}
