/*
 * Runs one parameterised pass per catalogue row in KATALOZI. Each pass inserts a second record
 * directly with SQL, then drives the catalogue frame through insert, query by name prefix, update
 * and confirmed delete of a test record. Finally it opens the matching list frame and accepts the
 * second record, which must become current. Setup sets institution 100 and adds kategorijaObveze
 * 901. Cleanup deletes both codes of every row in every catalogue table. Two further tests check
 * where an F8 insert puts typed text, and that text typed before a warning is still saved by F10.
 */
package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.aggregator.ArgumentsAccessor;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Šifarnici (šifra i naziv ili opis) izbornika Zajednički katalozi, Upis godine, Nastavni plan,
 * Nastavni program, Student, Ustanova, Završetak studija i Samo DEV: unos, upit po primjeru,
 * izmjena i brisanje zapisa (uz potvrdu), i lista okvira (…ListaFrame, gumb Lista) koja
 * prihvaćenim retkom postavlja tekući zapis. Država je okvir basic.DrzavaFrame (redak izbornika
 * pokazuje na njega). Redak može imati još dva stupca oblika stupac=vrijednost: polja upisana pri
 * unosu i stupac koji postavlja okvir; oba se provjeravaju u bazi i pišu u drugi zapis.
 */
class SifarniciTest {

	/**
	 * Columns: frame name (with a dot it is a sub-package path, otherwise the basic package),
	 * table, code column, name column, test code, second code. An optional seventh column holds
	 * space-separated col=value pairs typed at insert. An optional eighth holds a col=value the
	 * frame sets itself. AAIAlgoritam leaves the seventh empty and expects vrAlgoritam=1.
	 * VrRadnoTijeloVU types tipRadnogTijela=G and sifKategorijaObveze=901 and expects sifVU=100.
	 */
	private static final String KATALOZI = """
			Drzava, drzava, oznDrzava, nazDrzava, Q1, Q2
			Opcina, opcina, sifOpcina, nazOpcina, 901, 902
			Narod, narod, sifNarod, nazNarod, 901, 902
			AkStup, akStup, sifAkStup, nazAkStup, 901, 902
			VrZvanje, vrZvanje, sifVrZvanje, nazVrZvanje, 901, 902
			VrDokum, vrDokum, sifVrDokum, nazVrDokum, 901, 902
			Padez, padez, oznPadez, nazPadez, q1, q2
			ZupanijaDGU, zupanijaDGU, sifZupanijaDGU, nazZupanijaDGU, 901, 902
			Zanimanje, zanimanje, sifZanimanje, opisZanimanje, 901, 902
			PolUZanimanju, polUZan, sifPolUZanimanju, opisPolUZanimanju, 901, 902
			RazlogNeRacunaPon, razlogNeRacunaPon, sifRazlogNeRacuna, opisRazlogNeRacuna, 901, 902
			VrStipendija, vrStipendija, sifVrStipendija, opisVrStipendija, 901, 902
			VrPosPravoPreh, vrPosPravoPreh, sifVrPosPravoPreh, opisVrPosPravoPreh, 901, 902
			StatStan, statStan, sifStatStan, opisStatStan, 901, 902
			Uzdrzavatelj, uzdrzavatelj, sifUzdrzavatelj, opisUzdrzavatelj, 901, 902
			ZdravOsig, zdravOsig, sifZdravOsig, opisZdravOsig, 901, 902
			PostignutoObrazovanje, postignutoObrazovanje, sifPostignutoObrazovanje, nazPostignutoObrazovanje, 901, 902
			MeDrzavUgovor, meDrzavUgovor, sifMeDrzavUgovor, opisMeDrzavUgovor, 901, 902
			RazlogPrekid, razlogPrekid, sifRazlogPrekid, opisRazlogPrekid, 901, 902
			VrPlacanje, vrPlacanje, sifVrPlacanje, opisVrPlacanje, 901, 902
			VrRjesPromSkolarina, vrRjesPromSkolarina, sifRazlogPromSkola, opisRazlogPromSkola, 901, 902
			SmjerP, smjerP, sifSmjerP, nazSmjerP, 901, 902
			SkolskaGodinaP, skolskaGodinaP, sifSkolskaGodinaP, nazSkolskaGodinaP, 901, 902
			IndUpisaGodineP, indUpisaGodineP, sifIndUpisaGodineP, nazIndUpisaGodineP, 901, 902
			StatusStudijaP, statusStudijaP, sifStatusStudijaP, nazStatusStudijaP, 901, 902
			TipPrijelazaP, tipPrijelazaP, sifTipPrijelazaP, nazTipPrijelazaP, 901, 902
			stud.StatusKarticeStud, statusKarticeStud, sifStatusKartice, nazStatusKartice, 901, 902
			TipDvorana, tipDvorana, sifTipDvorana, nazTipDvorana, 901, 902
			Struka, struka, sifStruka, nazStruka, 901, 902
			ProgIzobrazbe, progIzobrazbe, sifProgIzobrazbe, opisProgIzobrazbe, 901, 902
			GrupaStudij, grupaStudij, sifGrupaStudij, nazGrupaStudij, 901, 902
			katalog.TipKategorijaObveze, tipKategorijaObveze, sifTipKategorijaObveze, nazTipKategorijaObveze, 901, 902
			Zupanija, zupanija, sifZupanija, nazZupanija, 903, 904
			VrProgramLL, vrProgramLL, sifVrProgramLL, nazVrProgramLL, 901, 902
			ElUstNast, elUstNast, oznElUstNast, nazElUstNast, 9, 8, brojElAkGod=4
			katalog.MjestoRada, mjestoRada, sifMjestoRada, nazMjestoRada, 901, 902, sifOrgJed=101
			AAIAlgoritam, AAIAlgoritam, sifAAIAlgoritam, opis, 901, 902, , vrAlgoritam=1
			zavrsetakstudijpds.VrRadnoTijeloVU, vrRadnoTijeloVU, sifVrRadnoTijelo, nazVrRadnoTijelo, 901, 902, tipRadnogTijela=G sifKategorijaObveze=901, sifVU=100
			zavrsetakstudijpds.katalog.VrPdsZavrsetakStudij, vrPdsZavrsetakStudij, sifVrPdsZavrsetakStudija, nazVrPdsZavrsetakStudija, 901, 902
			zavrsetakstudijpds.katalog.VrPdsZavrsniRad, vrPdsZavrsniRad, sifVrPdsZavrsniRad, nazVrPdsZavrsniRad, 901, 902
			StudijProgram, studijProgram, sifStudijProgram, nazStudijProgram, 901, 902
			""";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		// Category 901 is the value the VrRadnoTijeloVU row types into sifKategorijaObveze.
		sql("INSERT INTO kategorijaObveze VALUES (901, 'IPS', 'Obrana H26', 'Obrana rada H26', 'D')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Each row is split on ", " to get the table (k[1]), code column (k[2]) and both codes
		// (k[4], k[5]), which are deleted together.
		for (String redak : KATALOZI.strip().split("\n")) {
			String[] k = redak.trim().split(", ");
			sql("DELETE FROM " + k[1] + " WHERE " + k[2] + " IN ('" + k[4] + "', '" + k[5] + "')");
		}
		sql("DELETE FROM kategorijaObveze WHERE sifKategorijaObveze = 901");
		// Removes the centre saved by upisanoPrijeUpozorenjaSeSprema.
		sql("DELETE FROM centarVU WHERE sifVU = 100 AND oznCentarVU = 'Q4'");
	}

	@ParameterizedTest(name = "{0}")
	@CsvSource(textBlock = KATALOZI)
	void unosUpitIzmjenaBrisanjeLista(String okvirNaziv, String tablica, String sif, String naz, String kod, String drugiKod,
			ArgumentsAccessor redak) throws Exception {
		// neobavezni stupci retka: polja upisana pri unosu i stupac koji postavlja okvir
		String polja = redak.size() > 6 && redak.getString(6) != null ? redak.getString(6) : "";
		// Joins both optional columns. For VrRadnoTijeloVU this gives "tipRadnogTijela=G
		// sifKategorijaObveze=901 sifVU=100".
		String dodatno = (polja + " " + (redak.size() > 7 ? redak.getString(7) : "")).trim();
		String stupci = "", vrijednosti = "";
		// Turns each pair into an extra column name and a quoted value, so the directly inserted
		// second record carries the same extra columns.
		for (String p : dodatno.isEmpty() ? new String[0] : dodatno.split(" ")) {
			stupci += ", " + p.split("=")[0];
			vrijednosti += ", '" + p.split("=")[1] + "'";
		}
		// The second record must survive the test record's delete and is later picked from the
		// list.
		sql("INSERT INTO " + tablica + " (" + sif + ", " + naz + stupci + ") VALUES ('" + drugiKod + "', 'Drugi zapis H27'" + vrijednosti + ")");
		String upit = "SELECT " + naz + " FROM " + tablica + " WHERE " + sif + " = ";
		// Drzava becomes isvu.app.standalone.gui.frame.basic.DrzavaFrame, and
		// stud.StatusKarticeStud becomes
		// isvu.app.standalone.gui.frame.stud.StatusKarticeStudFrame.
		String klasa = "isvu.app.standalone.gui.frame." + (okvirNaziv.contains(".") ? "" : "basic.") + okvirNaziv;
		ClassicFormFrame okvir = otvori(okvirNaziv, klasa + "Frame");
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F." + sif, kod);
		upisi(forma, "F." + naz, "Testni zapis H27");
		// Only the seventh-column fields are typed; the eighth-column value must come from the
		// frame.
		for (String p : polja.isEmpty() ? new String[0] : polja.split(" "))
			upisi(forma, "F." + p.split("=")[0], p.split("=")[1]);
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Testni zapis H27", vrijednost(upit + "'" + kod + "'"), "" + dijalozi);
		// Every pair from both optional columns must be stored in the test record.
		for (String p : dodatno.isEmpty() ? new String[0] : dodatno.split(" "))
			assertEquals(p.split("=")[1], vrijednost("SELECT " + p.split("=")[0] + " FROM " + tablica + " WHERE " + sif + " = '" + kod + "'"));

		akcija(forma, ClassicForm.DOHVATI);
		// The prefix pattern must match exactly one row, the test record.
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
		// Exactly one dialog, the delete confirmation, may appear. The second record must remain.
		assertEquals(List.of("Obrisati teku\u0107i zapis?"), dijalozi);
		assertEquals(null, vrijednost(upit + "'" + kod + "'"));
		assertEquals("Drugi zapis H27", vrijednost(upit + "'" + drugiKod + "'"));

		ClassicFormFrame[] l = { otvoriListu(okvir) };
		// Expected list class is the last name segment plus ListaFrame, e.g.
		// StatusKarticeStudListaFrame.
		assertEquals(klasa.substring(klasa.lastIndexOf('.') + 1) + "ListaFrame", l[0].getClass().getSimpleName());
		ClassicForm lista = l[0].getDefaultForm();
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) lista, 0, "F." + sif, drugiKod);
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		prihvati(l[0], 0);
		// The accepted list row must become the current record of the catalogue form.
		assertEquals("Drugi zapis H27", tekst(forma, "F." + naz));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Vrsta radnog tijela na VU, Unesi (F8) i upis: znak ide u šifru vrste, kamo kuka beforeInsert
	 * premješta fokus, a visoko učilište ostaje 100.
	 */
	@Test
	void unosPocinjeUPoljuKojeBiraForma() throws Exception {
		ClassicFormFrame okvir = otvori("vrRadnoTijeloVU", "isvu.app.standalone.gui.frame.zavrsetakstudijpds.VrRadnoTijeloVUFrame");
		ClassicForm forma = okvir.getDefaultForm();
		// Focus starts in the institution field before F8 and the typed 1.
		fokus(forma.getFormField("F.sifVU").getValueComponent());
		tipka(KeyEvent.VK_F8, KeyEvent.CHAR_UNDEFINED);
		tipka(KeyEvent.VK_1, '1');
		String[] t = new String[2];
		// Field texts are read on the event thread, through an array because the lambda cannot
		// assign locals.
		SwingUtilities.invokeAndWait(() -> {
			t[0] = ((JTextField) forma.getFormField("F.sifVrRadnoTijelo").getValueComponent()).getText();
			t[1] = ((JTextField) forma.getFormField("F.sifVU").getValueComponent()).getText().trim();
		});
		assertEquals("1", t[0]);
		assertEquals("100", t[1]);
		// Cancels the started insert before closing.
		akcija(forma, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Centri visokog učilišta: naziv upisan pri unosu, a još neprenesen, ostaje upisan kad redak
	 * izbornika upozori "Niste završili započetu akciju!", pa ga F10 sprema.
	 */
	@Test
	void upisanoPrijeUpozorenjaSeSprema() throws Exception {
		ClassicFormFrame okvir = otvori("centarVU", CentarVUFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifVU", "100");
		upisi(forma, "F.oznCentarVU", "Q4");
		upisi(forma, "F.nazCentarVU", "Split H42");
		// Opening another task while the insert is unfinished makes the application warn, as the
		// later assertion on the dialogs expects.
		SwingUtilities.invokeAndWait(() -> app.openTask("zupanija", "Županije", ZupanijaFrame.class.getName()));
		// Focus returns to the name field so that F10 acts on the unfinished insert.
		fokus(forma.getFormField("F.nazCentarVU").getValueComponent());
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals(List.of("Niste završili započetu akciju!"), dijalozi);
		// The typed name must be stored even though it was typed before the warning.
		assertEquals("Split H42", vrijednost("SELECT nazCentarVU FROM centarVU WHERE sifVU = 100 AND oznCentarVU = 'Q4'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
