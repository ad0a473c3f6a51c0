/*
 * Tests the student-role frame through a full cycle: choose institution 100 from the institution
 * lookup, choose role 921 from the role list, enter an AAI login into the detail grid through the
 * student lookup, save, then delete. Fixtures add role 921, its header row for institution 100 and
 * one student with an AAI login, and pocistiRetke clears them before and after the class. While
 * the grid waits on the lookup, the student's comment is edited and saved in the lookup frame, and
 * the accepted login must still arrive in the grid.
 */
package isvu.app.standalone.gui.frame.aai;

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
 * Student › Uloga studenta: visoko učilište iz liste ustanova, uloga (vrsta povezanosti) iz liste
 * uloga, unos AAI korisnika s tom ulogom u listu i brisanje.
 */
class AAIPovezanostMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		sql("INSERT INTO AAIVrstaPovezanost (sifVrPovezanost, nazivPovezanost) VALUES (921, 'uloga H21')");
		// The VALUES are positional, so the pair follows the table's column order: institution
		// 100, then role 921.
		sql("INSERT INTO AAIPovezanostGlava VALUES (100, 921)");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('0021000004', 100, 'Ivo', 'Ulogić')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus, AAIkorisnickaOznaka) VALUES (100, '0021000004', 'K', 'ivo.h21@vu.hr')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	/**
	 * Child rows are deleted before their header, role and student rows.
	 */
	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM AAIPovezanost WHERE sifVrPovezanost = 921");
		sql("DELETE FROM AAIPovezanostGlava WHERE sifVrPovezanost = 921");
		sql("DELETE FROM AAIVrstaPovezanost WHERE sifVrPovezanost = 921");
		sql("DELETE FROM studVU WHERE JMBAG = '0021000004'");
		sql("DELETE FROM stud WHERE JMBAG = '0021000004'");
	}

	@Test
	void upitUnosBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("aaiPovezanost", AAIPovezanostMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		GridForm lista = (GridForm) okvir.getFormList().get(1);
		dijalozi.clear();

		// visoko učilište iz liste ustanova (UstanovaListaFrame), pa lista uloga (AAIPovezanostGlavaListaFrame)
		akcija(glava, ClassicForm.DOHVATI);
		ClassicFormFrame ustanove = lookup(okvir, glava, "F.sifVU", "Lookup grid");
		assertEquals(isvu.app.standalone.gui.frame.basic.UstanovaListaFrame.class, ustanove.getClass());
		ClassicForm u = ustanove.getDefaultForm();
		// The first DOHVATI runs only when the list isn't already in UPIT, so the criterion typed
		// next is a query value. The second DOHVATI runs the query.
		if (u.getFsa().getState() != Fsa.UPIT)
			akcija(u, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) u, 0, "F.sifOrgJed", "100");
		akcija(u, ClassicForm.DOHVATI);
		assertEquals(1, u.getRowCount());
		prihvati(ustanove, 0);
		assertEquals("100", tekst(glava, "F.sifVU"));
		akcija(glava, ClassicForm.DOHVATI);
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(AAIPovezanostGlavaListaFrame.class, l[0].getClass());
		ClassicForm uloge = l[0].getDefaultForm();
		if (uloge.getFsa().getState() != Fsa.UPIT)
			akcija(uloge, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) uloge, 0, "F.sifVrPovezanost", "921");
		akcija(uloge, ClassicForm.DOHVATI);
		assertEquals(1, uloge.getRowCount());
		assertEquals("uloga H21", tekst(uloge, "F.nazivPovezanost"));
		prihvati(l[0], 0);
		assertEquals("921", tekst(glava, "F.sifVrPovezanost"));
		// No AAIPovezanost rows exist for role 921 after cleanup, so the detail grid starts empty.
		assertEquals(0, lista.getRowCount());

		akcija(lista, ClassicForm.UNESI);
		// AAI korisnik iz okvira studenata na visokom učilištu (StudVUMDFrame)
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTable t = lista.getTablePanel();
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getColumnName(c).equals(lista.getFormField("F.AAIkorisnickaOznaka").getVisibleName()))
					t.editCellAt(0, c);
			t.getEditorComponent().requestFocusInWindow();
		});
		// Gives the queued focus request time to complete before the lookup is opened.
		Thread.sleep(200);
		ClassicFormFrame[] s = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey("Lookup grid");
			} catch (java.sql.SQLException e) {
				// A Runnable can't throw SQLException, so the exception is wrapped. invokeAndWait
				// rethrows it as an InvocationTargetException.
				throw new IllegalStateException(e);
			}
			s[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(isvu.app.standalone.gui.frame.stud.StudVUMDFrame.class, s[0].getClass());
		ClassicForm studenti = s[0].getFormList().get(0);
		if (studenti.getFsa().getState() != Fsa.UPIT)
			akcija(studenti, ClassicForm.DOHVATI);
		upisi(studenti, "F.JMBAG", "0021000004");
		akcija(studenti, ClassicForm.DOHVATI);
		assertEquals(1, studenti.getRowCount());
		// student izmijenjen u okviru za odabir dok lista čeka unos
		akcija(studenti, ClassicForm.IZMIJENI);
		upisi(studenti, "F.komentar", "Uloga H22");
		akcija(studenti, ClassicForm.POTVRDI);
		assertEquals("Uloga H22", vrijednost("SELECT komentar FROM studVU WHERE JMBAG = '0021000004'"), "" + dijalozi);
		// Accepting copies the student's AAI login into the waiting grid cell, which the next
		// assertion checks.
		SwingUtilities.invokeAndWait(() -> s[0].acceptLookup());
		assertEquals("ivo.h21@vu.hr", tekst(lista, "F.AAIkorisnickaOznaka"));
		akcija(lista, ClassicForm.POTVRDI);
		// temeljnaPovezanost is never typed, so the stored 'N' comes from the save itself.
		assertEquals("N", vrijednost("SELECT temeljnaPovezanost FROM AAIPovezanost WHERE sifVU = 100 AND sifVrPovezanost = 921 AND AAIkorisnickaOznaka = 'ivo.h21@vu.hr'"));

		akcija(lista, ClassicForm.OBRISI);
		// vrijednost yields null here because no row for role 921 remains.
		assertEquals(null, vrijednost("SELECT temeljnaPovezanost FROM AAIPovezanost WHERE sifVrPovezanost = 921"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
