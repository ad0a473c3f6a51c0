package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.ProgramLLListaFrame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Program cjeloživotnog učenja - u padežu: program iz liste okvira puni listu padeža
 * (svi osim nominativa zadanog jezika); naziv upisan u listi sprema se u programLLML, a glava se ne
 * mijenja.
 */
class ProgramLLPadezMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiRetke();
		sql("INSERT INTO vrProgramLL (sifVrProgramLL, nazVrProgramLL) VALUES (925, 'Vrsta H25')");
		sql("INSERT INTO programLL (sifProgramLL, sifVrProgramLL, nazProgramLL) VALUES (925, 925, 'Program H25')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM programLLML WHERE sifProgramLL = 925");
		sql("DELETE FROM programLL WHERE sifProgramLL = 925");
		sql("DELETE FROM vrProgramLL WHERE sifVrProgramLL = 925");
	}

	@Test
	void nazivUPadezu() throws Exception {
		ClassicFormFrame okvir = otvori("programLLPadez", ProgramLLPadezMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("programLL");
		GridForm lista = (GridForm) okvir.getForm("programLLPadezLista");
		assertFalse(glava.isActionPermitted(ClassicForm.UNESI));

		ClassicFormFrame[] l = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick();
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(ProgramLLListaFrame.class, l[0].getClass());
		GridForm programi = (GridForm) l[0].getDefaultForm();
		if (programi.getFsa().getState() != 2)
			akcija(programi, ClassicForm.DOHVATI);
		upisiCeliju(programi, 0, "F.sifProgramLL", "925");
		akcija(programi, ClassicForm.DOHVATI);
		prihvati(l[0], 0);
		assertEquals("Program H25", tekst(glava, "F.nazProgramLL"));
		assertEquals("Vrsta H25", tekst(glava, "F.nazVrProgramLL"));
		int padeza = Integer.parseInt(vrijednost("SELECT COUNT(*) FROM padezJezik")) - 1;
		assertEquals(padeza, lista.getRowCount(), "" + dijalozi);

		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, 0, "F.nazProgramLL", "Programa H25");
		akcija(lista, ClassicForm.POTVRDI);
		String jezik = lista.getString(lista.getFormField("F.oznJezik"), 0).trim();
		String padez = lista.getString(lista.getFormField("F.oznPadez"), 0).trim();
		assertEquals("Programa H25", vrijednost("SELECT nazProgramLL FROM programLLML WHERE sifProgramLL = 925"
				+ " AND oznJezik = ? AND oznPadez = ?", jezik, padez), "" + dijalozi);
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM programLLML WHERE sifProgramLL = 925"));
		assertEquals("Program H25", vrijednost("SELECT nazProgramLL FROM programLL WHERE sifProgramLL = 925"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
