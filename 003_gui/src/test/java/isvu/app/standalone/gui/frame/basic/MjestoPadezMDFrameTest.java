/*
 * Checks the place-in-case frame and three lists against existing data, with no fixtures. Place HR
 * 21000 must be found after state HR is chosen through the lookup, and each list must show as many
 * rows as its table holds.
 */
package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Zajednički katalozi › Naziv mjesta - u padežu: mjesto dohvaćeno po državi izabranoj lookupom;
 * lista mjesta i lista država (lookup) dohvaćaju zapise (naziv u padežu: NaziviUPadezuTest).
 */
class MjestoPadezMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
	}

	@AfterAll
	static void pocisti() throws Exception {
		zaustavi();
	}

	@Test
	void lookupDrzave() throws Exception {
		ClassicFormFrame okvir = otvori("mjestoPadez", MjestoPadezMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("mjesto");
		akcija(glava, ClassicForm.DOHVATI);
		ClassicFormFrame drzave = lookup(okvir, glava, "F.oznDrzava", "Lookup grid");
		assertEquals(DrzavaListaFrame.class, drzave.getClass());
		ClassicForm lista = drzave.getDefaultForm();
		if (lista.getFsa().getState() == Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		// Keeps the last row whose state is HR. If no such row exists, -1 is passed to prihvati.
		int redak = -1;
		for (int i = 0; i < lista.getRowCount(); i++)
			if (((GridForm) lista).getString(lista.getFormField("F.oznDrzava"), i).trim().equals("HR"))
				redak = i;
		prihvati(drzave, redak);
		assertEquals("HR", tekst(glava, "F.oznDrzava"));
		upisi(glava, "F.postOzn", "21000");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, glava.getRowCount());
		assertEquals("Split", tekst(glava, "F.nazMjesto"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void listeMjestaIDrzava() throws Exception {
		// Each pair holds a frame class name, used as both arguments to otvori, and the count
		// query for that frame's table.
		for (String[] l : new String[][] { { MjestoListaFrame.class.getName(), "SELECT COUNT(*) FROM mjesto" },
				{ DrzavaListaFrame.class.getName(), "SELECT COUNT(*) FROM drzava" },
				{ PadezJezikListaFrame.class.getName(), "SELECT COUNT(*) FROM padezJezik" } }) {
			ClassicFormFrame okvir = otvori(l[0], l[0]);
			ClassicForm forma = okvir.getDefaultForm();
			akcija(forma, ClassicForm.DOHVATI);
			akcija(forma, ClassicForm.DOHVATI);
			// No criteria are entered, so the row count after the two DOHVATI actions must equal
			// the COUNT(*) of the whole table.
			assertEquals(Integer.parseInt(vrijednost(l[1])), forma.getRowCount(), l[0]);
			SwingUtilities.invokeAndWait(okvir::close);
		}
	}
}
