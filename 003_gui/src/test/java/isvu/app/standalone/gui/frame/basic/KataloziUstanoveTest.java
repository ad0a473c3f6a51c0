package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.nasprog.SlicanPredListaFrame;
import isvu.app.standalone.gui.frame.zavrsetakstudijpds.VrRadnoTijeloVUListaFrame;
import isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog.VrPdsZavrsetakStudijListaFrame;
import isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog.VrPdsZavrsniRadListaFrame;
import isvu.app.standalone.gui.util.Globals;

import java.util.List;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Katalozi izbornika Ustanova (mjesto rada, algoritam za AAI), Završetak studija (vrsta radnog
 * tijela na VU, vrsta završetka studija, vrsta završnog rada) i Samo DEV (studijski program,
 * slični predmeti), otvoreni po klasi retka izbornika: unos, upit po primjeru, lista okvira koja
 * prihvaćenim retkom postavlja tekući zapis, izmjena i brisanje nad vlastitim šiframa (901).
 */
class KataloziUstanoveTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		sql("INSERT INTO kategorijaObveze VALUES (901, 'IPS', 'Obrana H26', 'Obrana rada H26', 'D')");
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred) VALUES"
				+ " (901, 100, 101, 'D', 'D', 'Analiza H26'), (902, 100, 101, 'D', 'D', 'Algebra H26')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	static void pocistiRetke() throws Exception {
		sql("DELETE FROM mjestoRada WHERE sifMjestoRada = 901");
		sql("DELETE FROM AAIAlgoritam WHERE sifAAIAlgoritam = 901");
		sql("DELETE FROM vrRadnoTijeloVU WHERE sifVrRadnoTijelo = 901");
		sql("DELETE FROM kategorijaObveze WHERE sifKategorijaObveze = 901");
		sql("DELETE FROM vrPdsZavrsetakStudij WHERE sifVrPdsZavrsetakStudija = 901");
		sql("DELETE FROM vrPdsZavrsniRad WHERE sifVrPdsZavrsniRad = 901");
		sql("DELETE FROM studijProgram WHERE sifStudijProgram = 901");
		sql("DELETE FROM slicanPred WHERE sifPred IN (901, 902)");
		sql("DELETE FROM pred WHERE sifPred IN (901, 902)");
	}

	/**
	 * Klasa retka izbornika, njegova lista, polja i vrijednosti unosa, ključno polje i ključ, polje
	 * i vrijednost izmjene, upit vrijednosti tog polja u bazi, upit drugog stupca retka i vrijednost
	 * koju ima nakon unosa.
	 */
	static Stream<Arguments> katalozi() {
		return Stream.of(
				Arguments.of("isvu.app.standalone.gui.frame.katalog.MjestoRadaFrame", MjestoRadaListaFrame.class,
						new String[] { "F.sifMjestoRada", "901", "F.nazMjestoRada", "Menza H26", "F.sifOrgJed", "101" },
						"F.sifMjestoRada", "901", "F.nazMjestoRada", "Restoran H26",
						"SELECT nazMjestoRada FROM mjestoRada WHERE sifMjestoRada = 901",
						"SELECT sifOrgJed FROM mjestoRada WHERE sifMjestoRada = 901", "101"),
				Arguments.of("isvu.app.standalone.gui.frame.basic.AAIAlgoritamFrame", AAIAlgoritamListaFrame.class,
						new String[] { "F.sifAAIAlgoritam", "901", "F.opis", "ime.prezime H26" },
						"F.sifAAIAlgoritam", "901", "F.opis", "prezime H26",
						"SELECT opis FROM AAIAlgoritam WHERE sifAAIAlgoritam = 901",
						"SELECT vrAlgoritam FROM AAIAlgoritam WHERE sifAAIAlgoritam = 901", "1"),
				Arguments.of("isvu.app.standalone.gui.frame.zavrsetakstudijpds.VrRadnoTijeloVUFrame", VrRadnoTijeloVUListaFrame.class,
						new String[] { "F.sifVrRadnoTijelo", "901", "F.nazVrRadnoTijelo", "Povjerenstvo H26", "F.tipRadnogTijela", "G",
								"F.sifKategorijaObveze", "901" },
						"F.sifVrRadnoTijelo", "901", "F.nazVrRadnoTijelo", "Vijeće H26",
						"SELECT nazVrRadnoTijelo FROM vrRadnoTijeloVU WHERE sifVrRadnoTijelo = 901",
						"SELECT sifVU || ' ' || tipRadnogTijela || ' ' || sifKategorijaObveze FROM vrRadnoTijeloVU WHERE sifVrRadnoTijelo = 901",
						"100 G 901"),
				Arguments.of("isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog.VrPdsZavrsetakStudijFrame",
						VrPdsZavrsetakStudijListaFrame.class,
						new String[] { "F.sifVrPdsZavrsetakStudija", "901", "F.nazVrPdsZavrsetakStudija", "obrana H26" },
						"F.sifVrPdsZavrsetakStudija", "901", "F.nazVrPdsZavrsetakStudija", "javna obrana H26",
						"SELECT nazVrPdsZavrsetakStudija FROM vrPdsZavrsetakStudij WHERE sifVrPdsZavrsetakStudija = 901",
						"SELECT sifVrPdsZavrsetakStudija FROM vrPdsZavrsetakStudij WHERE sifVrPdsZavrsetakStudija = 901", "901"),
				Arguments.of("isvu.app.standalone.gui.frame.zavrsetakstudijpds.katalog.VrPdsZavrsniRadFrame",
						VrPdsZavrsniRadListaFrame.class,
						new String[] { "F.sifVrPdsZavrsniRad", "901", "F.nazVrPdsZavrsniRad", "rad H26" },
						"F.sifVrPdsZavrsniRad", "901", "F.nazVrPdsZavrsniRad", "umjetnički rad H26",
						"SELECT nazVrPdsZavrsniRad FROM vrPdsZavrsniRad WHERE sifVrPdsZavrsniRad = 901",
						"SELECT sifVrPdsZavrsniRad FROM vrPdsZavrsniRad WHERE sifVrPdsZavrsniRad = 901", "901"),
				Arguments.of("isvu.app.standalone.gui.frame.basic.StudijProgramFrame", StudijProgramListaFrame.class,
						new String[] { "F.sifStudijProgram", "901", "F.nazStudijProgram", "Fizika H26" },
						"F.sifStudijProgram", "901", "F.nazStudijProgram", "Primijenjena fizika H26",
						"SELECT nazStudijProgram FROM studijProgram WHERE sifStudijProgram = 901",
						"SELECT sifStudijProgram FROM studijProgram WHERE sifStudijProgram = 901", "901"));
	}

	@ParameterizedTest
	@MethodSource("katalozi")
	void katalog(String klasa, Class<?> listaKlasa, String[] unos, String kljucPolje, String kljuc, String polje,
			String izmjena, String upit, String glavni, String glavnaVrijednost) throws Exception {
		ClassicFormFrame okvir = otvori(klasa, klasa);
		assertEquals(klasa, okvir.getClass().getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		for (int i = 0; i < unos.length; i += 2)
			upisi(forma, unos[i], unos[i + 1]);
		akcija(forma, ClassicForm.POTVRDI);
		String unesena = null;
		for (int i = 0; i < unos.length; i += 2)
			if (unos[i].equals(polje))
				unesena = unos[i + 1];
		assertEquals(glavnaVrijednost, vrijednost(glavni), "" + dijalozi);
		assertEquals(unesena, vrijednost(upit));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, kljucPolje, kljuc);
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals(unesena, tekst(forma, polje));
		SwingUtilities.invokeAndWait(okvir::close);

		// lista okvira: upisani zapis prihvaćen iz liste postaje tekući zapis
		okvir = otvori(klasa, klasa);
		forma = okvir.getDefaultForm();
		ClassicFormFrame l = lista(okvir);
		assertEquals(listaKlasa, l.getClass());
		GridForm lista = (GridForm) l.getDefaultForm();
		if (lista.getFsa().getState() != 2)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, kljucPolje, kljuc);
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		prihvati(l, 0);
		assertEquals(kljuc, tekst(forma, kljucPolje));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, polje, izmjena);
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals(izmjena, vrijednost(upit), "" + dijalozi);
		assertEquals(List.of(), dijalozi);

		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost(glavni));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Slični predmeti: predmet upisan šifrom, sličan predmet odabran iz liste predmeta (drugi lookup
	 * na istom okviru), upit, lista parova i brisanje.
	 */
	@Test
	void slicniPredmeti() throws Exception {
		String klasa = "isvu.app.standalone.gui.frame.nasprog.SlicanPredFrame";
		ClassicFormFrame okvir = otvori(klasa, klasa);
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifPred", "901");
		ClassicFormFrame predmeti = lookup(okvir, forma, "F.sifSlicanPred", "Lookup grid");
		assertEquals(PredListaFrame.class, predmeti.getClass());
		GridForm predmetiForma = (GridForm) predmeti.getDefaultForm();
		if (predmetiForma.getFsa().getState() != 2)
			akcija(predmetiForma, ClassicForm.DOHVATI);
		upisiCeliju(predmetiForma, 0, "F.sifPred", "902");
		akcija(predmetiForma, ClassicForm.DOHVATI);
		prihvati(predmeti, 0);
		assertEquals("901 902", tekst(forma, "F.sifPred") + " " + tekst(forma, "F.sifSlicanPred"));
		assertEquals("Algebra H26", tekst(forma, "F.predSlicanNazPred"));
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("902", vrijednost("SELECT sifSlicanPred FROM slicanPred WHERE sifPred = 901"), "" + dijalozi);

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifSlicanPred", "902");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Analiza H26 / Algebra H26", tekst(forma, "F.predNazPred") + " / " + tekst(forma, "F.predSlicanNazPred"));

		ClassicFormFrame l = lista(okvir);
		assertEquals(SlicanPredListaFrame.class, l.getClass());
		GridForm lista = (GridForm) l.getDefaultForm();
		if (lista.getFsa().getState() != 2)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.sifPred", "901");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		assertEquals("Algebra H26", tekst(lista, "F.predSlicanNazPred"));
		prihvati(l, 0);
		assertEquals("902", tekst(forma, "F.sifSlicanPred"));
		assertEquals(List.of(), dijalozi);

		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT sifSlicanPred FROM slicanPred WHERE sifPred = 901"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	static ClassicFormFrame lista(ClassicFormFrame okvir) throws Exception {
		ClassicFormFrame[] l = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick();
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		return l[0];
	}
}
