package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Zajednički katalozi › Županija: unos, upit po primjeru, izmjena i brisanje županije, i lista
 * županija (ZupanijaListaFrame, gumb Lista okvira) koja prihvaćenim retkom postavlja tekući zapis.
 */
class ZupanijaFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		sql("DELETE FROM zupanija WHERE sifZupanija IN (901, 902)");
		sql("INSERT INTO zupanija (sifZupanija, nazZupanija) VALUES (902, 'Druga županija H15')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		sql("DELETE FROM zupanija WHERE sifZupanija IN (901, 902)");
		zaustavi();
	}

	@Test
	void unosUpitIzmjenaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("zupanija", ZupanijaFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifZupanija", "901");
		upisi(forma, "F.nazZupanija", "Testna županija H15");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Testna županija H15", vrijednost("SELECT nazZupanija FROM zupanija WHERE sifZupanija = 901"));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.nazZupanija", "Testna*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("901", tekst(forma, "F.sifZupanija"));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.nazZupanija", "Izmijenjena županija H15");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Izmijenjena županija H15", vrijednost("SELECT nazZupanija FROM zupanija WHERE sifZupanija = 901"));
		assertEquals(List.of(), dijalozi);

		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT nazZupanija FROM zupanija WHERE sifZupanija = 901"));
		assertEquals("Druga županija H15", vrijednost("SELECT nazZupanija FROM zupanija WHERE sifZupanija = 902"));
		assertEquals(0, forma.getFsa().getState());
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Županija s postojećom šifrom i županija bez šifre odbijaju se porukom baze. */
	@Test
	void istaIPraznaSifraOdbijene() throws Exception {
		ClassicFormFrame okvir = otvori("zupanija", ZupanijaFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifZupanija", "902");
		upisi(forma, "F.nazZupanija", "Ponovljena županija H15");
		akcija(forma, ClassicForm.POTVRDI);
		assertTrue(dijalozi.toString().contains("Zapis s istim ključem već postoji"), "" + dijalozi);
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM zupanija WHERE sifZupanija = 902"));

		dijalozi.clear();
		upisi(forma, "F.sifZupanija", "");
		akcija(forma, ClassicForm.POTVRDI);
		assertTrue(dijalozi.toString().contains("Obavezni podatak nije upisan"), "" + dijalozi);
		assertEquals("0", vrijednost("SELECT COUNT(*) FROM zupanija WHERE nazZupanija = 'Ponovljena županija H15'"));
		akcija(forma, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void listaZupanija() throws Exception {
		ClassicFormFrame okvir = otvori("zupanija", ZupanijaFrame.class.getName());
		ClassicFormFrame[] l = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick();
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(ZupanijaListaFrame.class, l[0].getClass());
		ClassicForm lista = l[0].getDefaultForm();
		if (lista.getFsa().getState() != 2)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) lista, 0, "F.sifZupanija", "902");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		prihvati(l[0], 0);
		assertEquals("Druga županija H15", tekst(okvir.getDefaultForm(), "F.nazZupanija"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
