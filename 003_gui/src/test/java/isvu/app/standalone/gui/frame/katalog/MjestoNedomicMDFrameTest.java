/*
 * Tests the non-domicile place frame. Its head form lists countries, and the grid mjestoLista
 * shows the places of the current head row. The head is only queried, and insert is not permitted
 * there. Places are inserted, edited and deleted through the grid. Postal code 9027 marks the test
 * place and is cleared before and after the run.
 */
package isvu.app.standalone.gui.frame.katalog;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Zajednički katalozi › Mjesto - nedomicilno: upit nudi države osim Hrvatske (glava se ovdje ne
 * mijenja), u listi mjesta države unos, izmjena i brisanje mjesta.
 */
class MjestoNedomicMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		sql("DELETE FROM mjesto WHERE postOzn = '9027'");
	}

	@AfterAll
	static void pocisti() throws Exception {
		sql("DELETE FROM mjesto WHERE postOzn = '9027'");
		zaustavi();
	}

	@Test
	void mjestaDrzave() throws Exception {
		ClassicFormFrame okvir = otvori("mjestoNedomic", MjestoNedomicMDFrame.class.getName());
		ClassicForm glava = okvir.getDefaultForm();
		GridForm lista = (GridForm) okvir.getForm("mjestoLista");
		akcija(glava, ClassicForm.DOHVATI);
		akcija(glava, ClassicForm.DOHVATI);
		// An empty query must return every country except HR.
		assertEquals(Integer.parseInt(vrijednost("SELECT COUNT(*) FROM drzava WHERE oznDrzava <> 'HR'")), glava.getRowCount());
		assertFalse(glava.isActionPermitted(ClassicForm.UNESI));

		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.oznDrzava", "SI");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, glava.getRowCount());
		// The current place count is checked against the table and is also the 0-based index of
		// the row that the insert appends. For example, with 5 places the new row is row 5.
		int mjesta = lista.getRowCount();
		assertEquals(Integer.parseInt(vrijednost("SELECT COUNT(*) FROM mjesto WHERE oznDrzava = 'SI'")), mjesta);

		akcija(lista, ClassicForm.UNESI);
		upisiCeliju(lista, mjesta, "F.postOzn", "9027");
		upisiCeliju(lista, mjesta, "F.nazMjesto", "Mjesto H27");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("Mjesto H27", vrijednost("SELECT nazMjesto FROM mjesto WHERE oznDrzava = 'SI' AND postOzn = '9027'"));

		// The row holding 9027 is found again by scanning instead of assuming it is still at index
		// mjesta.
		int redak = -1;
		for (int i = 0; i < lista.getRowCount(); i++)
			if (lista.getString(lista.getFormField("F.postOzn"), i).trim().equals("9027"))
				redak = i;
		// The copy r is needed because redak is reassigned in the loop and so cannot be captured
		// by the lambda.
		int r = redak;
		// moveTo is given r + 1, while the cells below are addressed by the 0-based redak.
		SwingUtilities.invokeAndWait(() -> lista.moveTo(r + 1));
		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, redak, "F.nazMjesto", "Mjesto H27 izmijenjeno");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("Mjesto H27 izmijenjeno", vrijednost("SELECT nazMjesto FROM mjesto WHERE oznDrzava = 'SI' AND postOzn = '9027'"));

		// The delete acts on the grid's current row, which is the edited place.
		akcija(lista, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT nazMjesto FROM mjesto WHERE postOzn = '9027'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
