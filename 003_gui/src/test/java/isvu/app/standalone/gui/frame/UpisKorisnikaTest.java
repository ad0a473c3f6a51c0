/*
 * Drives three Swing frames end to end against a database and checks that user input is neither
 * lost nor stuck. Fixtures for subject 93141 are inserted parent table first and removed in
 * reverse order, both at class start and at class end, so a run begins without leftovers.
 * komponentaOdabranaUIzmjeni picks component 2 through the F5 list in edit mode and saves with
 * F10. unosParametaraUstanove opens a new institution-parameter entry and reads its default times.
 * osobaBezPrezimena confirms a person without a surname and expects a rejection message.
 */
package isvu.app.standalone.gui.frame;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.KompIzvPredListaFrame;
import isvu.app.standalone.gui.frame.kadrovska.OsobaMDFrame;
import isvu.app.standalone.gui.frame.nasprog.KompIzvPredAkGodMDFrame;
import isvu.app.standalone.gui.frame.nasprog.ParamVUMDFrame;
import isvu.app.standalone.gui.util.Globals;

import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Okvir ne gubi i ne zarobljava korisnikov upis: komponenta promijenjena odabirom u izmjeni
 * predmeta u semestru se upisuje, unos parametara ustanove počinje zadanim vremenima, a osoba bez
 * prezimena dobiva poruku o obaveznom podatku.
 */
class UpisKorisnikaTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		// Institution 100 matches sifVU in the inserted pred row and the "100" that
		// unosParametaraUstanove expects in F.sifVU.
		Globals.postaviTemUstanovu(100);
		// Runs before the inserts so that rows with sifPred 93141 left by an interrupted run don't
		// collide with them.
		pocistiRetke();
		sql("INSERT INTO pred (sifPred, nazPred, kratPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe) VALUES (93141, 'Predmet H31', 'H31', 100, 100, 'D', 'D')");
		sql("INSERT INTO predAkGod (sifPred, akGodina, deaktivacijaOslob) VALUES (93141, 2031, 'N')");
		sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast, trajeElUstNast) VALUES (93141, 1, 'S', 1)");
		// Two components exist so that the lookup can offer component 2 while the year row below
		// starts on component 1.
		sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (93141, 1, 1), (93141, 1, 2)");
		sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, kompIzvPredUNP) VALUES (93141, 1, 1, 2031, 1, 'N')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	/**
	 * Deletes dependent tables first, the reverse of the insert order in pripremi.
	 */
	static void pocistiRetke() throws Exception {
		sql("DELETE FROM kompIzvPredAkGod WHERE sifPred = 93141");
		sql("DELETE FROM kompIzvPred WHERE sifPred = 93141");
		sql("DELETE FROM izvPred WHERE sifPred = 93141");
		sql("DELETE FROM predAkGod WHERE sifPred = 93141");
		sql("DELETE FROM pred WHERE sifPred = 93141");
	}

	/**
	 * Predmeti u semestru u akademskoj godini: u izmjeni se komponenta bira iz liste (F5), a F10
	 * mijenja redak pročitan sa starom komponentom.
	 */
	@Test
	void komponentaOdabranaUIzmjeni() throws Exception {
		ClassicFormFrame okvir = otvori("kompizvpredakgod", KompIzvPredAkGodMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("kompIzvPredAkGodGlava");
		GridForm izvNP = (GridForm) okvir.getForm("kompIzvPredAkGodIzvNP");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.akGodina", "2031");
		upisi(glava, "F.oznElUstNast", "S");
		upisi(glava, "F.rbrElUstNast", "1");
		akcija(glava, ClassicForm.POTVRDI);
		// Year 2031, element S and number 1 match exactly the single kompIzvPredAkGod row from
		// pripremi. dijalozi is the failure message, so any dialog text shows when the assertion
		// fails.
		assertEquals(1, izvNP.getRowCount(), "" + dijalozi);

		akcija(izvNP, ClassicForm.IZMIJENI);
		JTable t = izvNP.getTablePanel();
		// The table selection is changed on the event thread. Only the column headed Komponenta in
		// row 0 is selected, and the focus and F5 that follow act on that cell.
		SwingUtilities.invokeAndWait(() -> {
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getColumnName(c).equals("Komponenta"))
					t.changeSelection(0, c, false, false);
		});
		fokus(t);
		tipka(KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
		ClassicFormFrame[] l = new ClassicFormFrame[1];
		// The lookup opened by F5 is the selected child of app. It is read on the event thread
		// through a one-element array, because a lambda can't assign a local variable.
		SwingUtilities.invokeAndWait(() -> l[0] = (ClassicFormFrame) app.getSelectedChild());
		assertEquals(KompIzvPredListaFrame.class, l[0].getClass());
		GridForm komponente = (GridForm) l[0].getDefaultForm();
		if (komponente.getFsa().getState() != Fsa.UPIT)
			akcija(komponente, ClassicForm.DOHVATI);
		upisiCeliju(komponente, 0, "F.rbrKompIzvPred", "2");
		akcija(komponente, ClassicForm.DOHVATI);
		int r = 0;
		// Finds the row whose trimmed F.sifPred is 93141. If no row matches, r ends at the row
		// count.
		while (r < komponente.getRowCount() && !komponente.getString(komponente.getFormField("F.sifPred"), r).trim().equals("93141"))
			r++;
		prihvati(l[0], r);
		assertEquals("2", tekst(izvNP, "F.rbrKompIzvPred"));
		fokus(t);
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("2", vrijednost("SELECT rbrKompIzvPred FROM kompIzvPredAkGod WHERE sifPred = 93141 AND akGodina = 2031"), "" + dijalozi);
		// A count of 1 proves that F10 updated the existing row rather than inserting a second
		// one.
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM kompIzvPredAkGod WHERE sifPred = 93141"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Ustanova › Parametri ustanove › Unesi: vremena prijave i odjave su kraj dana (23:59). */
	@Test
	void unosParametaraUstanove() throws Exception {
		ClassicFormFrame okvir = otvori("paramVU", ParamVUMDFrame.class.getName());
		ClassicForm param = okvir.getFormList().get(0);
		// Any open query is cancelled before UNESI starts a new record.
		if (param.getFsa().getState() == Fsa.UPIT)
			akcija(param, ClassicForm.ODUSTANI);
		akcija(param, ClassicForm.UNESI);
		assertEquals("100", tekst(param, "F.sifVU"));
		// Each of the four time fields is named in its failure message.
		for (String polje : new String[] { "F.vrijemePrijavaDo", "F.vrijemeOdjavaDo", "F.vrijemePrijavaPraznikDo", "F.vrijemeOdjavaPraznikDo" })
			assertEquals("23:59", tekst(param, polje), polje);
		akcija(param, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Nastavni plan › Osoba: F10 bez prezimena javlja obavezni podatak, unos ostaje otvoren. */
	@Test
	void osobaBezPrezimena() throws Exception {
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicForm forma = okvir.getForm("osoba");
		// Cleared so that the contains check below sees only dialogs raised by this test.
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.imeOsoba", "Marko");
		upisi(forma, "F.sifIzmjenaUstanova", "100");
		akcija(forma, ClassicForm.POTVRDI);
		assertTrue(dijalozi.contains("Obavezni podatak nije upisan."), "" + dijalozi);
		// The form must still report Fsa state 3 after the rejected confirm. ODUSTANI then
		// abandons the entry before the frame closes.
		assertEquals(3, forma.getFsa().getState());
		akcija(forma, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
