package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni program › Naziv elementa strukture poslijediplomskih studija - u padežu: okviri
 * lookupa i liste dohvaćaju zapise (naziv u padežu: NaziviUPadezuTest).
 */
class SmjerPadezMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
	}

	@AfterAll
	static void pocisti() throws Exception {
		zaustavi();
	}

	/** Okviri lookupa i liste: upit po primjeru dohvaća retke. */
	@Test
	void listeILookupi() throws Exception {
		for (String[] l : new String[][] { { SmjerListaFrame.class.getName(), "F.sifVU", "100", "SELECT COUNT(*) FROM smjer WHERE sifVU = 100" },
				{ ElUstNastFrame.class.getName(), "F.oznElUstNast", "S", "SELECT COUNT(*) FROM elUstNast WHERE oznElUstNast = 'S'" },
				{ ElUstNastListaFrame.class.getName(), "F.oznElUstNast", "", "SELECT COUNT(*) FROM elUstNast" },
				{ TipSmjerListaFrame.class.getName(), "F.nazTipSmjer", "", "SELECT COUNT(*) FROM tipSmjer" },
				{ JezikFrame.class.getName(), "F.oznJezik", "hr", "SELECT COUNT(*) FROM jezik WHERE oznJezik = 'hr'" } }) {
			ClassicFormFrame okvir = otvori(l[0], l[0]);
			ClassicForm forma = okvir.getDefaultForm();
			akcija(forma, ClassicForm.DOHVATI);
			upisi(forma, l[1], l[2]);
			akcija(forma, ClassicForm.DOHVATI);
			assertEquals(Integer.parseInt(vrijednost(l[3])), forma.getRowCount(), l[0] + dijalozi);
			SwingUtilities.invokeAndWait(okvir::close);
		}
	}
}
