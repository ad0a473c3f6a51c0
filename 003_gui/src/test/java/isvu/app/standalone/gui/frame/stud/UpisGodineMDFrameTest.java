package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.stud.UpPredAllListaForm;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Upis godine (model pds): upis prve godine studentu poslijediplomskog studija na
 * VU 100 kroz formu (ponudiUpisGodine nudi akademsku i nastavnu godinu, ponudiDatPravaDo datum
 * prava, pri unosu se pravi studStudijVU i sređuju semestri), upit po JMBAG-u, pa brisanje upisa.
 */
class UpisGodineMDFrameTest {

	static final String JMBAG = "0022000001", JMBAG2 = "0022000002";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		model("pds");
		pocistiRetke();
		for (String j : new String[] { JMBAG, JMBAG2 }) {
			sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + j + "', 100, 'Iva', 'Upisić')");
			sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + j + "', 'N')");
			sql("INSERT INTO studPDS (JMBAG) VALUES ('" + j + "')");
			sql("INSERT INTO studVUPDS VALUES ('" + j + "', 100, 'P')");
		}
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		model("studentska");
		zaustavi();
	}

	/** Model baze kao IsvuPDS.createCustomMenus (i natrag, za ostale testove). */
	private static void model(String m) {
		Globals.isPDS = m.equals("pds");
		isvu.db.wrapper.basic.StudVUWrapper.setDbModel(m);
		isvu.db.wrapper.stud.UpisGodineWrapper.setDbModel(m);
		isvu.db.wrapper.stud.UpGodSmjerWrapper.setDbModel(m);
		isvu.db.wrapper.basic.UpGodSmjerWrapper.setDbModel(m);
	}

	private static void pocistiRetke() throws Exception {
		pocistiUpise();
		for (String t : new String[] { "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG IN ('" + JMBAG + "', '" + JMBAG2 + "')");
	}

	private static void pocistiUpise() throws Exception {
		sql("DELETE FROM upisGodineRbrElUstNastPDS WHERE sifUpGod IN (SELECT sifUpGod FROM upisGodine WHERE JMBAG IN ('" + JMBAG + "', '" + JMBAG2 + "'))");
		for (String t : new String[] { "upisGodine", "studStudijVUPDS", "studStudijVU" })
			sql("DELETE FROM " + t + " WHERE JMBAG IN ('" + JMBAG + "', '" + JMBAG2 + "')");
	}

	@Test
	void unosUpitBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();

		akcija(upis, ClassicForm.UNESI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.datUpis", "01.10.2026");
		akcija(upis, ClassicForm.POTVRDI);
		String sif = vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG);
		assertNotNull(sif, "upis " + dijalozi);
		assertEquals("1", vrijednost("SELECT nastGodina FROM upisGodine WHERE sifUpGod = ?", Integer.valueOf(sif)));
		// prvi studij studenta nije paralelni (ponudiParalelniStudij nudi vrijednost izbornika: Ne)
		assertEquals("N", vrijednost("SELECT paralelniStudij FROM upisGodine WHERE sifUpGod = ?", Integer.valueOf(sif)));
		// studij studenta nastaje s upisom, s datumom prava iz forme (ponudiDatPravaDo)
		assertEquals(tekst(upis, "F.datPravaDo"), vrijednost("SELECT to_char(datPravaDo, 'DD.MM.YYYY') FROM studStudijVU WHERE JMBAG = ?", JMBAG));

		// nakon upisa godine lista elemenata studija odmah je u unosu; ovdje se odustaje
		ClassicForm smjerovi = okvir.getForm("upGodSmjerLista");
		assertEquals(3, smjerovi.getFsa().getState());
		akcija(smjerovi, ClassicForm.ODUSTANI);

		akcija(upis, ClassicForm.DOHVATI);
		upisi(upis, "F.JMBAG", JMBAG);
		akcija(upis, ClassicForm.DOHVATI);
		assertEquals(1, upis.getRowCount());
		assertEquals("Upisić", tekst(upis, "F.prezStud"));

		// odbijena potvrda datuma prava na studiju poništava brisanje
		neZa = "postavit će se na vrijednost";
		try {
			akcija(upis, ClassicForm.OBRISI);
		} finally {
			neZa = null;
		}
		assertEquals(sif, vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG), "odbijeno brisanje " + dijalozi);
		akcija(upis, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG), "brisanje " + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Unos dok je prikazan upis drugog studenta s istim datumom prava: studij novog studenta dobiva
	 * datum prava koji forma prikazuje, a ne 01.01.1900.
	 */
	@Test
	void unosNakonPrikazanogUpisa() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		for (String j : new String[] { JMBAG, JMBAG2 }) {
			akcija(upis, ClassicForm.UNESI);
			upisi(upis, "F.JMBAG", j);
			upisi(upis, "F.datUpis", "01.10.2026");
			akcija(upis, ClassicForm.POTVRDI);
			assertEquals(tekst(upis, "F.datPravaDo"), vrijednost("SELECT to_char(datPravaDo, 'DD.MM.YYYY') FROM studStudijVU WHERE JMBAG = ?", j),
					j + " " + dijalozi);
			akcija(okvir.getForm("upGodSmjerLista"), ClassicForm.ODUSTANI);
			akcija(upis, ClassicForm.DOHVATI);
			upisi(upis, "F.JMBAG", j);
			akcija(upis, ClassicForm.DOHVATI);
		}
		SwingUtilities.invokeAndWait(okvir::close);
		pocistiUpise();
	}

	/**
	 * Izmjena samo datuma prava (F9, F10): forma ga upisuje u studStudijVU (afterUpdatePreCommit), a
	 * redak upisa ostaje isti; poruka javlja da je zapis izmijenjen.
	 */
	@Test
	void izmjenaDatumaPrava() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		akcija(upis, ClassicForm.UNESI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.datUpis", "01.10.2026");
		akcija(upis, ClassicForm.POTVRDI);
		akcija(okvir.getForm("upGodSmjerLista"), ClassicForm.ODUSTANI);

		akcija(upis, ClassicForm.IZMIJENI);
		upisi(upis, "F.datPravaDo", "30.09.2031");
		akcija(upis, ClassicForm.POTVRDI);
		assertEquals("30.09.2031", vrijednost("SELECT to_char(datPravaDo, 'DD.MM.YYYY') FROM studStudijVU WHERE JMBAG = ?", JMBAG), "" + dijalozi);
		assertTrue(oznaka(okvir, "Zapis je izmijenjen."), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
		pocistiUpise();
	}

	/**
	 * Upis koji baza odbije (studentu nedostaje studVUPDS) forma odmah ponovo nudi; nakon upisa i
	 * izmjene datuma prava novi unos (F8) počinje prazan, a ne s vrijednostima odbijenog.
	 */
	@Test
	void unosNakonOdbijenogUpisaPocinjePrazan() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();
		sql("DELETE FROM studVUPDS WHERE JMBAG = '" + JMBAG2 + "'");
		try {
			akcija(upis, ClassicForm.UNESI);
			upisi(upis, "F.JMBAG", JMBAG2);
			upisi(upis, "F.datUpis", "01.10.2026");
			akcija(upis, ClassicForm.POTVRDI);
			assertEquals(3, upis.getFsa().getState(), "" + dijalozi);
			assertEquals(JMBAG2, tekst(upis, "F.JMBAG"));
		} finally {
			sql("INSERT INTO studVUPDS VALUES ('" + JMBAG2 + "', 100, 'P')");
		}
		akcija(upis, ClassicForm.POTVRDI);
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM upisGodine WHERE JMBAG = ?", JMBAG2), "" + dijalozi);
		akcija(okvir.getForm("upGodSmjerLista"), ClassicForm.ODUSTANI);
		akcija(upis, ClassicForm.IZMIJENI);
		upisi(upis, "F.datPravaDo", "30.09.2028");
		akcija(upis, ClassicForm.POTVRDI);

		akcija(upis, ClassicForm.UNESI);
		assertEquals("", tekst(upis, "F.JMBAG"));
		SwingUtilities.invokeAndWait(okvir::close);
		pocistiUpise();
	}

	/**
	 * Na otvaranju glava pokazuje sve svoje retke i uz vodoravni klizač, a 'Upisani predmeti' ispod
	 * kartica prve retke liste.
	 */
	@Test
	void otvaranjePokazujeGlavuIUpisanePredmete() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> {
			FreeForm glava = (FreeForm) okvir.getFormList().get(0);
			JViewport polja = ((JScrollPane) glava.getComponent(0)).getViewport();
			assertTrue(polja.getExtentSize().height >= polja.getView().getPreferredSize().height, "glava " + polja.getExtentSize());
			for (ClassicForm f : okvir.getFormList())
				if (f instanceof UpPredAllListaForm) {
					JTable predmeti = ((GridForm) f).getTablePanel();
					assertTrue(predmeti.getParent().getHeight() >= 3 * predmeti.getRowHeight(), "predmeti " + predmeti.getParent().getHeight());
				}
			okvir.close();
		});
	}
}
