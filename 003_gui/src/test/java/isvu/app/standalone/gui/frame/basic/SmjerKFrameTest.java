/*
 * Drives the course-conversion frame end to end against the test database. Setup inserts one
 * institution course (100/925) and two food-system courses (925 and 926). The single test then
 * inserts a conversion row through two lookups, queries it back with both names, and changes the
 * mapped food course to 926. It then reopens the row from the list frame and deletes it. Each step
 * reads the row the previous step left, so the steps must run in this order. pocistiRetke runs
 * both before setup and after the run, so a row left by an aborted run cannot make the INSERTs
 * fail.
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
 * Upis godine › Konverzija smjera iz sustava prehrane: smjer visokog učilišta iz liste smjerova
 * (prenosi učilište i šifru), smjer sustava prehrane iz njegova okvira, upit s nazivima obaju
 * smjerova, izmjena, lista okvira i brisanje.
 */
class SmjerKFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiRetke();
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, akGodinaOd) VALUES (100, 925, 'Doktorski studij H25', 'DS H25', 2000)");
		sql("INSERT INTO smjerP (sifSmjerP, nazSmjerP) VALUES (925, 'Smjer prehrane H25'), (926, 'Drugi smjer prehrane H25')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Rows keyed by the course (conversion, then names) are removed before the course itself,
		// and the food-system courses go last.
		sql("DELETE FROM smjerK WHERE sifVU = 100 AND sifSmjer = 925");
		sql("DELETE FROM nazSmjer WHERE sifVU = 100 AND sifSmjer = 925");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 925");
		sql("DELETE FROM smjerP WHERE sifSmjerP IN (925, 926)");
	}

	@Test
	void unosLookupimaUpitIzmjenaListaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("smjerK", SmjerKFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		ClassicFormFrame l = lookup(okvir, forma, "F.sifSmjer", "Lookup grid");
		assertEquals(SmjerListaFrame.class, l.getClass());
		// Picking course 925 from the grid lookup also fills F.sifVU, which the next line expects
		// to be 100.
		prihvatiJedan(l, "F.sifSmjer", "925");
		assertEquals("100", tekst(forma, "F.sifVU"));
		l = lookup(okvir, forma, "F.sifSmjerP", "Lookup free");
		assertEquals(SmjerPFrame.class, l.getClass());
		prihvatiJedan(l, "F.sifSmjerP", "925");
		akcija(forma, ClassicForm.POTVRDI);
		// The collected dialog messages serve as the failure text, so a refused save shows its
		// reason.
		assertEquals("925", vrijednost("SELECT sifSmjerP FROM smjerK WHERE sifVU = 100 AND sifSmjer = 925"), "" + dijalozi);

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifSmjer", "925");
		// The first DOHVATI puts the form into query mode, and this second one runs the query with
		// 925 typed in.
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Doktorski studij H25", tekst(forma, "F.nazSmjer"));
		assertEquals("Smjer prehrane H25", tekst(forma, "F.nazSmjerP"));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.sifSmjerP", "926");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("926", vrijednost("SELECT sifSmjerP FROM smjerK WHERE sifVU = 100 AND sifSmjer = 925"), "" + dijalozi);

		ClassicFormFrame[] lista = { otvoriListu(okvir) };
		assertEquals(SmjerKListaFrame.class, lista[0].getClass());
		prihvatiJedan(lista[0], "F.sifSmjer", "925");
		assertEquals("Drugi smjer prehrane H25", tekst(forma, "F.nazSmjerP"));

		akcija(forma, ClassicForm.OBRISI);
		// A null result means no conversion row is left for 100/925.
		assertEquals(null, vrijednost("SELECT sifSmjerP FROM smjerK WHERE sifVU = 100 AND sifSmjer = 925"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** U okviru lookupa ili liste dohvaća zapis po zadanom polju (jedan redak) i prihvaća ga. */
	private static void prihvatiJedan(ClassicFormFrame lookup, String polje, String vrijednost) throws Exception {
		ClassicForm f = lookup.getDefaultForm();
		// DOHVATI is issued only when the lookup is not already in query mode (Fsa.UPIT), so the
		// criterion below is typed into a query and not into fetched data.
		if (f.getFsa().getState() != Fsa.UPIT)
			akcija(f, ClassicForm.DOHVATI);
		// A grid lookup takes the criterion in row 0 of its table, and a free form takes it in the
		// field itself.
		if (f instanceof GridForm)
			upisiCeliju((GridForm) f, 0, polje, vrijednost);
		else
			upisi(f, polje, vrijednost);
		akcija(f, ClassicForm.DOHVATI);
		// Exactly one match is required so that accepting row 0 picks the intended record, and the
		// message names the field and value.
		assertEquals(1, f.getRowCount(), polje + " " + vrijednost);
		prihvati(lookup, 0);
	}
}
