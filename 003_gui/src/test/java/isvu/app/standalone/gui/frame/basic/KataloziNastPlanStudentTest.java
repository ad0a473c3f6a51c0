package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Nastavni plan › Tip dvorane, Student › Strukovno područje i › Program izobrazbe: unos, upit po
 * primjeru, izmjena i brisanje zapisa šifarnika, i lista okvira (gumb Lista) koja prihvaćenim
 * retkom postavlja tekući zapis.
 */
class KataloziNastPlanStudentTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiPodatke();
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiPodatke();
		zaustavi();
	}

	private static void pocistiPodatke() throws Exception {
		sql("DELETE FROM tipDvorana WHERE sifTipDvorana = 901");
		sql("DELETE FROM struka WHERE sifStruka = 901");
		sql("DELETE FROM progIzobrazbe WHERE sifProgIzobrazbe = 901");
	}

	@ParameterizedTest
	@CsvSource({ "TipDvorana, tipDvorana, sifTipDvorana, nazTipDvorana",
			"Struka, struka, sifStruka, nazStruka",
			"ProgIzobrazbe, progIzobrazbe, sifProgIzobrazbe, opisProgIzobrazbe" })
	void unosUpitIzmjenaListaBrisanje(String stem, String tablica, String sif, String naz) throws Exception {
		String upit = "SELECT " + naz + " FROM " + tablica + " WHERE " + sif + " = 901";
		ClassicFormFrame okvir = otvori(tablica, "isvu.app.standalone.gui.frame.basic." + stem + "Frame");
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F." + sif, "901");
		upisi(forma, "F." + naz, "Testni zapis H24");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Testni zapis H24", vrijednost(upit));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F." + naz, "Testni zapis H2*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("901", tekst(forma, "F." + sif));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F." + naz, "Izmijenjeni zapis H24");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Izmijenjeni zapis H24", vrijednost(upit));

		// lista okvira: redak s upisanom šifrom postaje tekući zapis
		ClassicFormFrame[] l = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick();
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals("isvu.app.standalone.gui.frame.basic." + stem + "ListaFrame", l[0].getClass().getName());
		ClassicForm lista = l[0].getDefaultForm();
		if (lista.getFsa().getState() != 2)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) lista, 0, "F." + sif, "901");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		prihvati(l[0], 0);
		assertEquals("Izmijenjeni zapis H24", tekst(forma, "F." + naz));
		assertEquals(List.of(), dijalozi);

		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost(upit));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
