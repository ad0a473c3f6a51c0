/*
 * Drives the tuition frame of the current institution through its header form and its amount grid
 * against the database, and checks each result with SQL. pripremi sets the current institution to
 * 100 and adds study 961, which every test uses both as header data and as the lookup target.
 * pocistiRetke runs before setup and after all tests. The first test enters a header, types an
 * amount, queries, picks a header from the list and deletes it. The second checks which header a
 * delete right after an insert removes, and the third checks the academic-year range.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.SmjerListaFrame;
import isvu.app.standalone.gui.util.Globals;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Ustanova › Školarina na visokom učilištu: zaglavlje tekuće ustanove sa studijem iz liste
 * studija, iznos po temelju financiranja uz plaćanje upisan u listu iznosa koja nakon unosa
 * zaglavlja prelazi u izmjenu, upit, lista zaglavlja, brisanje zaglavlja s iznosima uz upozorenje;
 * akademska godina izvan 1970 - 2050 se odbija.
 */
class SkolarinaVUMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		// Clearing first lets the inserts below succeed even when rows with these keys are already
		// present.
		pocistiRetke();
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, sifTipSmjer, sifRazStudij, akGodinaOd)"
				+ " VALUES (100, 961, 'Doktorski studij H26', 'DS H26', 1, 4, 2000)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	static void pocistiRetke() throws Exception {
		// Amount rows go before header rows, and both go before study 961, which they name by
		// sifSmjer.
		sql("DELETE FROM skolarinaVU WHERE sifSmjer = 961");
		sql("DELETE FROM skolarinaVUGlava WHERE sifSmjer = 961");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 961");
	}

	@Test
	void zaglavljeIIznosiSkolarina() throws Exception {
		ClassicFormFrame okvir = otvori("skolarinaVU", "isvu.app.standalone.gui.frame.stud.SkolarinaVUMDFrame");
		ClassicForm glava = okvir.getFormList().get(0);
		GridForm iznosi = (GridForm) okvir.getFormList().get(1);
		// From here on only this test's dialogs are collected, so the empty check after saving the
		// amount and get(0) of the delete warning see nothing from earlier tests.
		dijalozi.clear();

		akcija(glava, ClassicForm.UNESI);
		// The institution code comes prefilled with 100, the value set in pripremi.
		assertEquals("100", tekst(glava, "F.sifVU"));
		upisi(glava, "F.akGodina", "2030");
		ClassicFormFrame smjerovi = lookup(okvir, glava, "F.sifSmjer", "Lookup grid");
		assertEquals(SmjerListaFrame.class, smjerovi.getClass());
		GridForm smjeroviForma = (GridForm) smjerovi.getDefaultForm();
		// The lookup list may already open in UPIT. Otherwise the first DOHVATI switches it there,
		// and the DOHVATI after the criterion runs the query.
		if (smjeroviForma.getFsa().getState() != Fsa.UPIT)
			akcija(smjeroviForma, ClassicForm.DOHVATI);
		upisiCeliju(smjeroviForma, 0, "F.sifSmjer", "961");
		akcija(smjeroviForma, ClassicForm.DOHVATI);
		prihvati(smjerovi, 0);
		assertEquals("Doktorski studij H26", tekst(glava, "F.smjerNazSmjer"));
		akcija(glava, ClassicForm.POTVRDI);
		// Saving writes the header with oznZakljucan 'N'. The collected dialogs serve as the
		// failure message.
		assertEquals("N", vrijednost("SELECT oznZakljucan FROM skolarinaVUGlava WHERE sifSmjer = 961 AND akGodina = 2030"),
				"" + dijalozi);

		// lista iznosa: jedan temelj financiranja uz plaćanje, odmah u izmjeni s fokusom u iznosu
		assertEquals(Fsa.IZMJENA, iznosi.getFsa().getState());
		// The grid holds exactly one row, for the single funding basis tied to paying tuition.
		assertEquals(1, iznosi.getRowCount());
		assertEquals("studij uz plaćanje školarine", tekst(iznosi, "F.opisTemeljFin"));
		// Each digit is sent as a key event. KeyEvent's VK_0..VK_9 are consecutive, so VK_0 + '1'
		// - '0' is VK_1, and "1500" becomes VK_1, VK_5, VK_0, VK_0 into the focused amount cell.
		for (char z : "1500".toCharArray())
			tipka(KeyEvent.VK_0 + z - '0', z);
		// F10 saves the edited row, which reads back as funding basis 1 with 1500.00.
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("1 1500.00", vrijednost("SELECT sifTemeljFin || ' ' || iznosSkolarina FROM skolarinaVU"
				+ " WHERE sifVU = 100 AND sifSmjer = 961 AND akGodina = 2030"), "" + dijalozi);
		assertEquals(List.of(), dijalozi);

		// upit i lista zaglavlja
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifSmjer", "961");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, glava.getRowCount());
		// akGodina2 is the year after akGodina: 2030 shows as 2031.
		assertEquals("2031", tekst(glava, "F.akGodina2"));
		assertEquals("1500.00", tekst(iznosi, "F.iznosSkolarina"));
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(SkolarinaVUGlavaListaFrame.class, l[0].getClass());
		GridForm lista = (GridForm) l[0].getDefaultForm();
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.sifSmjer", "961");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		assertEquals("Doktorski studij H26", tekst(lista, "F.smjerNazSmjer"));
		prihvati(l[0], 0);
		// Accepting list row 0 loads header 2030/961 back into the main form.
		assertEquals("2030 961", tekst(glava, "F.akGodina") + " " + tekst(glava, "F.sifSmjer"));

		// brisanje zaglavlja briše i iznose (uz upozorenje)
		akcija(glava, ClassicForm.OBRISI);
		// Since the clear above, the warning about deleting all amounts is the first dialog.
		assertEquals("Izbrisat će se svi iznosi školarina za prikazani smjer na visokom učilištu za tu akademsku godinu !!! \n"
				+ "Želite li nastaviti s brisanjem ? ", dijalozi.get(0));
		// The two counts add up to 0: deleting the header removed its amount row as well.
		assertEquals("0", vrijednost("SELECT (SELECT count(*) FROM skolarinaVU WHERE sifSmjer = 961)"
				+ " + (SELECT count(*) FROM skolarinaVUGlava WHERE sifSmjer = 961)"));
		// invokeAndWait runs close on the Swing event thread and waits until it finishes.
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void brisanjeNakonUnosaBrisePrikazanoZaglavlje() throws Exception {
		// This 2027 header is shown by the query below before a new header is entered.
		sql("INSERT INTO skolarinaVUGlava (sifVU, sifSmjer, akGodina, oznZakljucan) VALUES (100, 961, 2027, 'N')");
		ClassicFormFrame okvir = otvori("skolarinaVU", "isvu.app.standalone.gui.frame.stud.SkolarinaVUMDFrame");
		ClassicForm glava = okvir.getFormList().get(0);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifSmjer", "961");
		akcija(glava, ClassicForm.DOHVATI);
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.akGodina", "2028");
		upisi(glava, "F.sifSmjer", "961");
		akcija(glava, ClassicForm.POTVRDI);
		// After a header is saved the amount grid is in IZMJENA, as the first test checks, so it
		// is cancelled before the header delete.
		akcija(okvir.getFormList().get(1), ClassicForm.ODUSTANI);
		akcija(glava, ClassicForm.OBRISI);
		// Min and max both equal 2027: the 2028 header just entered was deleted, while the 2027
		// one shown earlier remained.
		assertEquals("2027 2027", vrijednost("SELECT min(akGodina) || ' ' || max(akGodina) FROM skolarinaVUGlava WHERE sifSmjer = 961"));
		// The 2027 row was inserted by this test rather than by pripremi, so it is removed here.
		sql("DELETE FROM skolarinaVUGlava WHERE sifSmjer = 961");
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void akademskaGodinaIzvanIntervala() throws Exception {
		ClassicFormFrame okvir = otvori("skolarinaVU", "isvu.app.standalone.gui.frame.stud.SkolarinaVUMDFrame");
		ClassicForm glava = okvir.getFormList().get(0);
		dijalozi.clear();
		akcija(glava, ClassicForm.UNESI);
		// 2060 lies above the upper bound 2050.
		upisi(glava, "F.akGodina", "2060");
		upisi(glava, "F.sifSmjer", "961");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(List.of("Vrijednost akademske godine mora biti iz intervala \n1970 i 2050"), dijalozi);
		// The rejected header is not stored, so the query finds no row.
		assertEquals(null, vrijednost("SELECT akGodina FROM skolarinaVUGlava WHERE sifSmjer = 961 AND akGodina = 2060"));
		// Cancelling leaves insert mode before the frame is closed.
		akcija(glava, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
