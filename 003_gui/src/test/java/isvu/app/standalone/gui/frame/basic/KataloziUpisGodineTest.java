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
 * Upis godine › šifarnici (šifra i naziv ili opis): unos, upit po primjeru, izmjena i brisanje
 * zapisa, i lista okvira (…ListaFrame, gumb Lista) koja prihvaćenim retkom postavlja tekući zapis.
 */
class KataloziUpisGodineTest {

	private static final String KATALOZI = """
			basic, Zanimanje, zanimanje, sifZanimanje, opisZanimanje
			basic, PolUZanimanju, polUZan, sifPolUZanimanju, opisPolUZanimanju
			basic, RazlogNeRacunaPon, razlogNeRacunaPon, sifRazlogNeRacuna, opisRazlogNeRacuna
			basic, VrStipendija, vrStipendija, sifVrStipendija, opisVrStipendija
			basic, VrPosPravoPreh, vrPosPravoPreh, sifVrPosPravoPreh, opisVrPosPravoPreh
			basic, StatStan, statStan, sifStatStan, opisStatStan
			basic, Uzdrzavatelj, uzdrzavatelj, sifUzdrzavatelj, opisUzdrzavatelj
			basic, ZdravOsig, zdravOsig, sifZdravOsig, opisZdravOsig
			basic, PostignutoObrazovanje, postignutoObrazovanje, sifPostignutoObrazovanje, nazPostignutoObrazovanje
			basic, MeDrzavUgovor, meDrzavUgovor, sifMeDrzavUgovor, opisMeDrzavUgovor
			basic, RazlogPrekid, razlogPrekid, sifRazlogPrekid, opisRazlogPrekid
			basic, VrPlacanje, vrPlacanje, sifVrPlacanje, opisVrPlacanje
			basic, VrRjesPromSkolarina, vrRjesPromSkolarina, sifRazlogPromSkola, opisRazlogPromSkola
			basic, SmjerP, smjerP, sifSmjerP, nazSmjerP
			basic, SkolskaGodinaP, skolskaGodinaP, sifSkolskaGodinaP, nazSkolskaGodinaP
			basic, IndUpisaGodineP, indUpisaGodineP, sifIndUpisaGodineP, nazIndUpisaGodineP
			basic, StatusStudijaP, statusStudijaP, sifStatusStudijaP, nazStatusStudijaP
			basic, TipPrijelazaP, tipPrijelazaP, sifTipPrijelazaP, nazTipPrijelazaP
			stud, StatusKarticeStud, statusKarticeStud, sifStatusKartice, nazStatusKartice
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
			sql("DELETE FROM " + k[2] + " WHERE " + k[3] + " IN (901, 902)");
		}
	}

	@ParameterizedTest(name = "{1}")
	@CsvSource(textBlock = KATALOZI)
	void unosUpitIzmjenaBrisanjeLista(String paket, String okvirNaziv, String tablica, String sif, String naz) throws Exception {
		sql("INSERT INTO " + tablica + " (" + sif + ", " + naz + ") VALUES (902, 'Drugi zapis H25')");
		String upit = "SELECT " + naz + " FROM " + tablica + " WHERE " + sif + " = ";
		ClassicFormFrame okvir = otvori(okvirNaziv, "isvu.app.standalone.gui.frame." + paket + "." + okvirNaziv + "Frame");
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F." + sif, "901");
		upisi(forma, "F." + naz, "Testni zapis H25");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Testni zapis H25", vrijednost(upit + "901"));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F." + naz, "Testni*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("901", tekst(forma, "F." + sif));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F." + naz, "Izmijenjeni zapis H25");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Izmijenjeni zapis H25", vrijednost(upit + "901"));
		assertEquals(List.of(), dijalozi);

		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost(upit + "901"));
		assertEquals("Drugi zapis H25", vrijednost(upit + "902"));

		ClassicFormFrame[] l = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick();
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(okvirNaziv + "ListaFrame", l[0].getClass().getSimpleName());
		ClassicForm lista = l[0].getDefaultForm();
		if (lista.getFsa().getState() != 2)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) lista, 0, "F." + sif, "902");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		prihvati(l[0], 0);
		assertEquals("Drugi zapis H25", tekst(forma, "F." + naz));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
