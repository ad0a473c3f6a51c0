package isvu.app.standalone.gui.frame.nasplan;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.DanGeneralnoGlavaListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Tjedni nastave: akademski kalendar iz liste kalendara (glava se ovdje ne
 * mijenja), unos, izmjena i brisanje tjedana nastave te akademske godine.
 */
class TjedanNastavaMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		sql("INSERT INTO danGeneralnoGlava (sifOrgJed, akGodina) VALUES (100, 2031)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM tjedanNastava WHERE akGodina = 2031");
		sql("DELETE FROM danGeneralnoGlava WHERE akGodina = 2031");
	}

	@Test
	void tjedniNastave() throws Exception {
		ClassicFormFrame okvir = otvori("tjedanNastava", TjedanNastavaMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("danGeneralnoGlava");
		GridForm lista = (GridForm) okvir.getForm("tjedanNastavaLista");
		assertFalse(glava.isActionPermitted(ClassicForm.UNESI));
		ClassicFormFrame[] l = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick();
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(DanGeneralnoGlavaListaFrame.class, l[0].getClass());
		ClassicForm kalendari = l[0].getDefaultForm();
		if (kalendari.getFsa().getState() != 2)
			akcija(kalendari, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) kalendari, 0, "F.akGodina", "2031");
		akcija(kalendari, ClassicForm.DOHVATI);
		prihvati(l[0], 0);
		assertEquals("2031", tekst(glava, "F.akGodina"));
		assertEquals(0, lista.getRowCount());

		akcija(lista, ClassicForm.UNESI);
		upisiCeliju(lista, 0, "F.rbrTjedan", "1");
		upisiCeliju(lista, 0, "F.rbrElUstNast", "1");
		upisiCeliju(lista, 0, "F.datumOd", "06.10.2031");
		upisiCeliju(lista, 0, "F.datumDo", "10.10.2031");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("2031-10-10", vrijednost("SELECT datumDo FROM tjedanNastava WHERE sifVU = 100 AND akGodina = 2031 AND rbrTjedan = 1"));

		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, 0, "F.datumDo", "11.10.2031");
		akcija(lista, ClassicForm.POTVRDI);
		assertEquals("2031-10-11", vrijednost("SELECT datumDo FROM tjedanNastava WHERE akGodina = 2031 AND rbrTjedan = 1"));

		akcija(lista, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT datumDo FROM tjedanNastava WHERE akGodina = 2031"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
