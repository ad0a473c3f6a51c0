/*
 * Tests the postgraduate student activities frame: a student header and, under it, a grid of
 * completed obligations. Setup creates the student and the PDS rows the frame needs, plus the
 * category type H21 and category 921. The test picks the student through the frame's list. It adds
 * an obligation row whose category comes from the category lookup, checks the saved description,
 * and deletes the row.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Student › Aktivnosti studenta na poslijediplomskom studiju: student iz liste okvira (zaglavlje),
 * unos odrađene obveze u listu (kategorija iz liste kategorija, opis) i njeno brisanje.
 */
class KategorijaObvezeStudentaMDFrameTest {

	static final String JMBAG = "0021000002";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Iva', 'Aktivna')");
		sql("INSERT INTO studVU (sifVU, JMBAG) VALUES (100, '" + JMBAG + "')");
		sql("INSERT INTO studPDS (JMBAG) VALUES ('" + JMBAG + "')");
		// Inserts without a column list depend on the tables' column order.
		sql("INSERT INTO studVUPDS VALUES ('" + JMBAG + "', 100, 'P')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks)"
				+ " VALUES ('" + JMBAG + "', 100, 'N', '2030-09-30', 'D', (SELECT MIN(oznTipIndeks) FROM tipIndeks))");
		sql("INSERT INTO studStudijVUPDS VALUES ('" + JMBAG + "', 100, 'N', 'N')");
		sql("INSERT INTO kategorijaObvezeStudentaGlava VALUES ('" + JMBAG + "', 100, 'N')");
		sql("INSERT INTO tipKategorijaObveze (sifTipKategorijaObveze, nazTipKategorijaObveze) VALUES ('H21', 'Aktivnosti H21')");
		sql("INSERT INTO kategorijaObveze VALUES (921, 'H21', 'Kongres H21', 'Izlaganje na kongresu', 'B')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	/**
	 * Rows tied to the student are deleted child first, then the category and its type.
	 */
	private static void pocistiRetke() throws Exception {
		for (String t : new String[] { "kategorijaObvezeStudenta", "kategorijaObvezeStudentaGlava", "studStudijVUPDS", "studStudijVU",
				"studVUPDS", "studPDS", "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
		sql("DELETE FROM kategorijaObveze WHERE sifKategorijaObveze = 921");
		sql("DELETE FROM tipKategorijaObveze WHERE sifTipKategorijaObveze = 'H21'");
	}

	@Test
	void upitUnosBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("kategorijaObvezeStudenta", KategorijaObvezeStudentaMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		GridForm lista = (GridForm) okvir.getFormList().get(1);
		dijalozi.clear();

		// student iz liste okvira (KategorijaObvezeStudentaListaFrame)
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(KategorijaObvezeStudentaListaFrame.class, l[0].getClass());
		ClassicForm studenti = l[0].getDefaultForm();
		if (studenti.getFsa().getState() != Fsa.UPIT)
			akcija(studenti, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) studenti, 0, "F.JMBAG", JMBAG);
		akcija(studenti, ClassicForm.DOHVATI);
		assertEquals(1, studenti.getRowCount());
		prihvati(l[0], 0);
		assertEquals("Aktivna", tekst(glava, "F.prezStud"));

		akcija(lista, ClassicForm.UNESI);
		// kategorija obveze iz liste kategorija (lookup KategorijaObvezeListaFrame)
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTable t = lista.getTablePanel();
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getColumnName(c).equals(lista.getFormField("F.sifKategorijaObveze").getVisibleName()))
					t.editCellAt(0, c);
			t.getEditorComponent().requestFocusInWindow();
		});
		// Gives the focus request time to settle before the lookup is opened.
		Thread.sleep(200);
		// The array carries the lookup frame out of the lambda, which cannot assign a local
		// variable.
		ClassicFormFrame[] k = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				// openLookupByKey throws a checked SQLException that a Runnable cannot declare, so
				// it is rethrown unchecked.
				okvir.openLookupByKey("Lookup grid");
			} catch (java.sql.SQLException e) {
				throw new IllegalStateException(e);
			}
			// The lookup just opened is taken to be the application's selected child window.
			k[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeListaFrame.class, k[0].getClass());
		ClassicForm kat = k[0].getDefaultForm();
		if (kat.getFsa().getState() != Fsa.UPIT)
			akcija(kat, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) kat, 0, "F.sifKategorijaObveze", "921");
		akcija(kat, ClassicForm.DOHVATI);
		assertEquals(1, kat.getRowCount());
		prihvati(k[0], 0);
		// Accepting category 921 fills its name into the grid row.
		assertEquals("Kongres H21", tekst(lista, "F.nazKategorijaObveze"));
		upisiCeliju(lista, 0, "F.opisAktivnosti", "Izlaganje H21");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("Izlaganje H21", vrijednost("SELECT opisAktivnosti FROM kategorijaObvezeStudenta WHERE JMBAG = ? AND sifKategorijaObveze = 921", JMBAG));

		// The delete acts on the current grid row, and the query then finds no row for the
		// student.
		akcija(lista, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT opisAktivnosti FROM kategorijaObvezeStudenta WHERE JMBAG = ?", JMBAG));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
