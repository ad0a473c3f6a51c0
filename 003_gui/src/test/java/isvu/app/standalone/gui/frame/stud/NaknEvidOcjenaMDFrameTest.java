package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.OcjenaPubListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Naknadno evidentiranje ocjena (model pds): student se dohvaća u zaglavlju, a
 * odslušanom predmetu bez ispita upisuju se ocjena (lista prolaznih ocjena ustanove), datum i
 * ispitivač; potvrda (izStudOdslPredTemp) otvara rok vrste N i upisuje ispit, koji prelazi u
 * listu naknadno evidentiranih ispita (uIspitZaPDS), gdje se mijenja i briše. Ocjena bez datuma
 * se odbija.
 */
class NaknEvidOcjenaMDFrameTest {

	static final String JMBAG = "0022000201";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		Globals.isPDS = true;
		pocistiRetke();
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Eva', 'Naknadna')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG + "', 'N')");
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (9221, 100, 100, 'D', 'D', 'Predmet H22', 'PH22')");
		sql("INSERT INTO studOdslPred (JMBAG, sifVU, sifPred, sifStatUpPred) VALUES ('" + JMBAG + "', 100, 9221, 3)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		Globals.isPDS = false;
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM ispit WHERE sifPred = 9221");
		sql("DELETE FROM rok WHERE sifPred = 9221");
		sql("DELETE FROM studOdslPred WHERE JMBAG = '" + JMBAG + "'");
		sql("DELETE FROM pred WHERE sifPred = 9221");
		sql("DELETE FROM studVU WHERE JMBAG = '" + JMBAG + "'");
		sql("DELETE FROM stud WHERE JMBAG = '" + JMBAG + "'");
	}

	@Test
	void evidencijaIzmjenaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("NaknEvidOcjena", NaknEvidOcjenaMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		GridForm ispiti = (GridForm) okvir.getFormList().get(1);
		GridForm neevidentirani = (GridForm) okvir.getFormList().get(2);
		dijalozi.clear();

		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG);
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals("Naknadna", tekst(glava, "F.prezStud"));
		assertEquals(0, ispiti.getRowCount());
		assertEquals(1, neevidentirani.getRowCount());
		assertEquals("Predmet H22", tekst(neevidentirani, "F.nazPred"));
		SwingUtilities.invokeAndWait(() -> assertFalse(neevidentirani.isActionPermitted(ClassicForm.UNESI)));

		// ocjena bez datuma ispita se ne prihvaća
		akcija(neevidentirani, ClassicForm.IZMIJENI);
		ocjenaIzListe(okvir, neevidentirani, "4");
		assertEquals("4", tekst(neevidentirani, "F.sifOcjenaUsmeni"));
		SwingUtilities.invokeAndWait(() -> neevidentirani.executeAction(ClassicForm.POTVRDI));
		assertTrue(String.valueOf(dijalozi).contains("ocjenu i datum ispita"), String.valueOf(dijalozi));
		assertEquals(null, vrijednost("SELECT sifOcjenaUsmeni FROM ispit WHERE sifPred = 9221"));

		// s datumom i ispitivačem: naknadno evidentiran ispit (rok vrste N)
		upisiCeliju(neevidentirani, 0, "F.datumIspit", "15.01.2027");
		upisiCeliju(neevidentirani, 0, "F.oznDjelUsmeni", "DJ001");
		akcija(neevidentirani, ClassicForm.POTVRDI);
		assertEquals("4", vrijednost("SELECT sifOcjenaUsmeni FROM ispit WHERE JMBAG = ? AND sifPred = 9221 AND oznVrstaRok = 'N' AND datumRok = '2027-01-15'", JMBAG), String.valueOf(dijalozi));
		assertEquals("N", vrijednost("SELECT oznVrstaRok FROM rok WHERE sifPred = 9221"));
		assertEquals(1, ispiti.getRowCount());
		assertEquals(0, neevidentirani.getRowCount());
		assertEquals("Djelatnić", tekst(ispiti, "F.prezDjelUsmeni"));

		// izmjena ocjene u listi naknadno evidentiranih ispita
		akcija(ispiti, ClassicForm.IZMIJENI);
		ocjenaIzListe(okvir, ispiti, "5");
		akcija(ispiti, ClassicForm.POTVRDI);
		assertEquals("5", vrijednost("SELECT sifOcjenaUsmeni FROM ispit WHERE JMBAG = ? AND sifPred = 9221", JMBAG), String.valueOf(dijalozi));

		akcija(ispiti, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT sifPred FROM ispit WHERE JMBAG = ? AND sifPred = 9221", JMBAG), String.valueOf(dijalozi));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Ocjena iz liste ocjena (kao korisnik: klik u ćeliju ocjene prvog retka, pa lookup), redak
	 * zadane kratice.
	 */
	private static void ocjenaIzListe(ClassicFormFrame okvir, GridForm lista, String kratica) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			okvir.setLastFocusedForm(lista);
			JTable t = lista.getTablePanel();
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getColumnName(c).equals(lista.getFormField("F.kratOcjenaUsmeni").getVisibleName()))
					t.editCellAt(0, c);
			t.getEditorComponent().requestFocusInWindow();
		});
		Thread.sleep(200);
		ClassicFormFrame[] o = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey("Lookup grid");
			} catch (java.sql.SQLException e) {
				throw new IllegalStateException(e);
			}
			o[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(OcjenaPubListaFrame.class, o[0].getClass());
		GridForm ocjene = (GridForm) o[0].getDefaultForm();
		if (ocjene.getFsa().getState() == 2)
			akcija(ocjene, ClassicForm.DOHVATI);
		// samo prolazne ocjene ljestvice ustanove
		assertEquals(4, ocjene.getRowCount());
		int redak = -1;
		for (int i = 0; i < ocjene.getRowCount(); i++)
			if (ocjene.getString(ocjene.getFormField("F.kratOcjena"), i).trim().equals(kratica))
				redak = i;
		prihvati(o[0], redak);
		assertEquals(kratica, tekst(lista, "F.kratOcjenaUsmeni"));
	}
}
