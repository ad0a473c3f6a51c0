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
 * Zajednički katalozi › šifarnici (šifra i naziv): unos, upit po primjeru, izmjena i brisanje
 * zapisa, i lista okvira (…ListaFrame, gumb Lista) koja prihvaćenim retkom postavlja tekući zapis.
 * Država je okvir basic.DrzavaFrame (redak izbornika pokazuje na njega).
 */
class KataloziZajednickiTest {

	private static final String KATALOZI = """
			Drzava, drzava, oznDrzava, nazDrzava, Q1, Q2
			Opcina, opcina, sifOpcina, nazOpcina, 901, 902
			Narod, narod, sifNarod, nazNarod, 901, 902
			AkStup, akStup, sifAkStup, nazAkStup, 901, 902
			VrZvanje, vrZvanje, sifVrZvanje, nazVrZvanje, 901, 902
			VrDokum, vrDokum, sifVrDokum, nazVrDokum, 901, 902
			Padez, padez, oznPadez, nazPadez, q1, q2
			ZupanijaDGU, zupanijaDGU, sifZupanijaDGU, nazZupanijaDGU, 901, 902
			""";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiRetke();
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		for (String redak : KATALOZI.strip().split("\n")) {
			String[] k = redak.trim().split(", ");
			sql("DELETE FROM " + k[1] + " WHERE " + k[2] + " IN ('" + k[4] + "', '" + k[5] + "')");
		}
	}

	@ParameterizedTest(name = "{0}")
	@CsvSource(textBlock = KATALOZI)
	void unosUpitIzmjenaBrisanjeLista(String okvirNaziv, String tablica, String sif, String naz, String kod, String drugiKod)
			throws Exception {
		sql("INSERT INTO " + tablica + " (" + sif + ", " + naz + ") VALUES ('" + drugiKod + "', 'Drugi zapis H27')");
		String upit = "SELECT " + naz + " FROM " + tablica + " WHERE " + sif + " = ";
		ClassicFormFrame okvir = otvori(okvirNaziv, "isvu.app.standalone.gui.frame.basic." + okvirNaziv + "Frame");
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F." + sif, kod);
		upisi(forma, "F." + naz, "Testni zapis H27");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Testni zapis H27", vrijednost(upit + "'" + kod + "'"));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F." + naz, "Testni*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals(kod, tekst(forma, "F." + sif));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F." + naz, "Izmijenjeni zapis H27");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Izmijenjeni zapis H27", vrijednost(upit + "'" + kod + "'"));
		assertEquals(List.of(), dijalozi);

		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost(upit + "'" + kod + "'"));
		assertEquals("Drugi zapis H27", vrijednost(upit + "'" + drugiKod + "'"));

		ClassicFormFrame[] l = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick();
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(okvirNaziv + "ListaFrame", l[0].getClass().getSimpleName());
		ClassicForm lista = l[0].getDefaultForm();
		if (lista.getFsa().getState() != 2)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) lista, 0, "F." + sif, drugiKod);
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		prihvati(l[0], 0);
		assertEquals("Drugi zapis H27", tekst(forma, "F." + naz));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
