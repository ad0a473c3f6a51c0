package isvu.app.standalone.gui.frame.katalog;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.MjesecPadezMDFrame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Mjesec: mjesec s nazivima na zadanom i drugom jeziku (nominativ u nazMjesec,
 * zadani i u mjesec), upit, izmjena, lista i brisanje; › Naziv mjeseca - u padežu: upit na
 * mjesecu puni listu padeža, izmjena naziva u padežu upisuje ga u nazMjesec.
 */
class MjesecMLFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiPodatke();
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiPodatke();
		zaustavi();
	}

	private static void pocistiPodatke() throws Exception {
		sql("DELETE FROM nazMjesec WHERE rbrMjesec = 901 OR (rbrMjesec = 3 AND oznPadez NOT IN ('no', 'ge'))");
		sql("DELETE FROM mjesec WHERE rbrMjesec = 901");
	}

	@Test
	void mjesecNaJezicima() throws Exception {
		ClassicFormFrame okvir = otvori("mjesec", MjesecMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.rbrMjesec", "901");
		upisi(forma, "F.nazML_0", "testopad H24");
		upisi(forma, "F.nazML_1", "Testober H24");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("testopad H24", vrijednost("SELECT nazMjesec FROM mjesec WHERE rbrMjesec = 901"));
		assertEquals("Testober H24", vrijednost("SELECT nazMjesec FROM nazMjesec WHERE rbrMjesec = 901 AND oznJezik = 'en' AND oznPadez = 'no'"));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.nazML_0", "testopad*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Testober H24", tekst(forma, "F.nazML_1"));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.nazML_1", "Testember H24");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Testember H24", vrijednost("SELECT nazMjesec FROM nazMjesec WHERE rbrMjesec = 901 AND oznJezik = 'en'"));

		ClassicFormFrame lista = otvori("mjesec_lista", MjesecMLListaFrame.class.getName());
		ClassicForm listaForma = lista.getDefaultForm();
		akcija(listaForma, ClassicForm.DOHVATI);
		akcija(listaForma, ClassicForm.DOHVATI);
		assertEquals(13, listaForma.getRowCount());
		SwingUtilities.invokeAndWait(lista::close);

		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT rbrMjesec FROM mjesec WHERE rbrMjesec = 901"));
		assertEquals(null, vrijednost("SELECT rbrMjesec FROM nazMjesec WHERE rbrMjesec = 901"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void nazivMjesecaUPadezu() throws Exception {
		ClassicFormFrame okvir = otvori("mjesecPadez", MjesecPadezMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("mjesec");
		GridForm lista = (GridForm) okvir.getForm("mjesecPadezTempLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.rbrMjesec", "3");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, glava.getRowCount());
		assertEquals("ožujak", tekst(glava, "F.nazMjesec"));
		assertEquals(Integer.parseInt(vrijednost("SELECT COUNT(*) FROM padezJezik")) - 1, lista.getRowCount());

		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, 0, "F.nazMjesec", "ožujak H24");
		akcija(lista, ClassicForm.POTVRDI);
		String padez = lista.getString(lista.getFormField("F.oznPadez"), 0).trim();
		assertEquals("ožujak H24", vrijednost("SELECT nazMjesec FROM nazMjesec WHERE rbrMjesec = 3 AND oznJezik = 'hr' AND oznPadez = ?", padez));
		assertEquals("ožujka", vrijednost("SELECT nazMjesec FROM nazMjesec WHERE rbrMjesec = 3 AND oznJezik = 'hr' AND oznPadez = 'ge'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
