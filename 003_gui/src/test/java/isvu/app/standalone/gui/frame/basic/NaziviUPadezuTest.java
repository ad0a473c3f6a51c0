package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.katalog.MjesecMLListaFrame;
import isvu.app.standalone.gui.frame.stud.ProgramLLPadezMDFrame;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.stream.Stream;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Nazivi u padežu: Nastavni program (način izvođenja studija, tip elementa strukture, vrsta i
 * razina studija, element strukture poslijediplomskih studija), Nastavni plan (mjesec), Zajednički
 * katalozi (mjesto) i Upis godine (program cjeloživotnog učenja). Glava bez unosa; zapis dohvaćen
 * upitom i iz liste okvira puni listu padeža (svi osim nominativa zadanog jezika), naziv upisan u
 * listi sprema se u tablicu naziva; razina studija dohvaća se i po vrsti studija izabranoj lookupom.
 */
class NaziviUPadezuTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiRetke();
		sql("INSERT INTO nacIzvStudij (oznNacIzvStudij, nazNacIzvStudij) VALUES ('8', 'na daljinu H23')");
		sql("INSERT INTO tipSmjer (sifTipSmjer, nazTipSmjer) VALUES (902, 'program H23')");
		sql("INSERT INTO vrStudij (oznVrStudij, nazVrStudij) VALUES ('8', 'umjetnički H23')");
		sql("INSERT INTO razStudij (sifRazStudij, oznVrStudij, oznPds) VALUES (902, '8', 'D')");
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, akGodinaOd) VALUES (100, 918, 'Doktorski studij H18', 'DS H18', 2000)");
		sql("INSERT INTO vrProgramLL (sifVrProgramLL, nazVrProgramLL) VALUES (925, 'Vrsta H25')");
		sql("INSERT INTO programLL (sifProgramLL, sifVrProgramLL, nazProgramLL) VALUES (925, 925, 'Program H25')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	static void pocistiRetke() throws Exception {
		sql("DELETE FROM nazNacIzvStudij WHERE oznNacIzvStudij = '8'");
		sql("DELETE FROM nacIzvStudij WHERE oznNacIzvStudij = '8'");
		sql("DELETE FROM nazTipSmjer WHERE sifTipSmjer = 902");
		sql("DELETE FROM tipSmjer WHERE sifTipSmjer = 902");
		sql("DELETE FROM nazRazStudij WHERE sifRazStudij = 902");
		sql("DELETE FROM razStudij WHERE sifRazStudij = 902");
		sql("DELETE FROM nazVrStudij WHERE oznVrStudij = '8'");
		sql("DELETE FROM vrStudij WHERE oznVrStudij = '8'");
		sql("DELETE FROM nazMjesec WHERE rbrMjesec = 3 AND oznPadez NOT IN ('no', 'ge')");
		sql("DELETE FROM nazMjesec WHERE rbrMjesec = 1 AND oznPadez = 'lo'");
		sql("UPDATE nazMjesec SET nazMjesec = 'January' WHERE rbrMjesec = 1 AND oznJezik = 'en' AND oznPadez = 'no'");
		sql("DELETE FROM nazMjesto WHERE oznDrzava = 'HR' AND postOzn = '10000' AND NOT (oznJezik = 'hr' AND oznPadez = 'no')");
		sql("DELETE FROM nazSmjer WHERE sifVU = 100 AND sifSmjer = 918");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 918");
		sql("DELETE FROM programLLML WHERE sifProgramLL = 925");
		sql("DELETE FROM programLL WHERE sifProgramLL = 925");
		sql("DELETE FROM vrProgramLL WHERE sifVrProgramLL = 925");
	}

	/**
	 * Okvir, forme glave i liste padeža, lista okvira, ključno polje i ključ, polje naziva, upit
	 * naziva u padežu.
	 */
	static Stream<Arguments> okviri() {
		return Stream.of(
				Arguments.of(NacIzvStudijPadezMDFrame.class, "nacIzvStudij", "nacIzvStudijPadezTempLista", NacIzvStudijListaFrame.class,
						"F.oznNacIzvStudij", "8", "F.nazNacIzvStudij", "SELECT nazNacIzvStudij FROM nazNacIzvStudij WHERE oznNacIzvStudij = '8'"),
				Arguments.of(TipSmjerPadezMDFrame.class, "tipSmjer", "tipSmjerPadezTempLista", TipSmjerListaFrame.class, "F.sifTipSmjer",
						"902", "F.nazTipSmjer", "SELECT nazTipSmjer FROM nazTipSmjer WHERE sifTipSmjer = 902"),
				Arguments.of(VrStudijPadezMDFrame.class, "vrStudij", "vrStudijPadezTempLista", VrStudijListaFrame.class, "F.oznVrStudij",
						"8", "F.nazVrStudij", "SELECT nazVrStudij FROM nazVrStudij WHERE oznVrStudij = '8'"),
				Arguments.of(RazStudijPadezMDFrame.class, "razStudij", "razStudijPadezTempLista", RazStudijListaFrame.class,
						"F.sifRazStudij", "902", "F.nazRazStudij", "SELECT nazRazStudij FROM nazRazStudij WHERE sifRazStudij = 902"),
				Arguments.of(SmjerPadezMDFrame.class, "smjer", "smjerPadezTempLista", SmjerListaFrame.class, "F.sifSmjer", "918",
						"F.nazSmjer", "SELECT nazSmjer FROM nazSmjer WHERE sifVU = 100 AND sifSmjer = 918"),
				Arguments.of(MjesecPadezMDFrame.class, "mjesec", "mjesecPadezTempLista", MjesecMLListaFrame.class, "F.rbrMjesec", "3",
						"F.nazMjesec", "SELECT nazMjesec FROM nazMjesec WHERE rbrMjesec = 3"),
				Arguments.of(MjestoPadezMDFrame.class, "mjesto", "mjestoPadezTempLista", MjestoListaFrame.class, "F.postOzn", "10000",
						"F.nazMjesto", "SELECT nazMjesto FROM nazMjesto WHERE oznDrzava = 'HR' AND postOzn = '10000'"),
				Arguments.of(ProgramLLPadezMDFrame.class, "programLL", "programLLPadezLista", ProgramLLListaFrame.class, "F.sifProgramLL",
						"925", "F.nazProgramLL", "SELECT nazProgramLL FROM programLLML WHERE sifProgramLL = 925"));
	}

	@ParameterizedTest(name = "{0}")
	@MethodSource("okviri")
	void nazivUPadezu(Class<?> klasa, String glavaNaziv, String listaNaziv, Class<?> listaKlasa, String kljucPolje, String kljuc,
			String nazivPolje, String upit) throws Exception {
		ClassicFormFrame okvir = otvori(klasa.getName(), klasa.getName());
		ClassicForm glava = okvir.getForm(glavaNaziv);
		GridForm lista = (GridForm) okvir.getForm(listaNaziv);
		assertFalse(glava.isActionPermitted(ClassicForm.UNESI));
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, kljucPolje, kljuc);
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, glava.getRowCount(), "" + dijalozi);
		int padeza = Integer.parseInt(vrijednost("SELECT COUNT(*) FROM padezJezik")) - 1;
		assertEquals(padeza, lista.getRowCount());
		SwingUtilities.invokeAndWait(okvir::close);

		// zapis iz liste okvira
		okvir = otvori(klasa.getName(), klasa.getName());
		glava = okvir.getForm(glavaNaziv);
		lista = (GridForm) okvir.getForm(listaNaziv);
		ClassicFormFrame[] l = new ClassicFormFrame[1];
		ClassicFormFrame o = okvir;
		SwingUtilities.invokeAndWait(() -> {
			o.getToolbarButton(ClassicFormFrame.LISTA).doClick();
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(listaKlasa, l[0].getClass());
		ClassicForm listaOkvira = l[0].getDefaultForm();
		if (listaOkvira.getFsa().getState() != Fsa.UPIT)
			akcija(listaOkvira, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) listaOkvira, 0, kljucPolje, kljuc);
		akcija(listaOkvira, ClassicForm.DOHVATI);
		assertEquals(1, listaOkvira.getRowCount());
		prihvati(l[0], 0);
		assertEquals(kljuc, tekst(glava, kljucPolje));
		assertEquals(padeza, lista.getRowCount());

		akcija(lista, ClassicForm.IZMIJENI);
		upisiCeliju(lista, 0, nazivPolje, "Naziv u padežu H23");
		akcija(lista, ClassicForm.POTVRDI);
		String jezik = lista.getString(lista.getFormField("F.oznJezik"), 0).trim();
		String padez = lista.getString(lista.getFormField("F.oznPadez"), 0).trim();
		assertEquals("Naziv u padežu H23", vrijednost(upit + " AND oznJezik = ? AND oznPadez = ?", jezik, padez), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Mjesec 1, izmjena liste: klik u ćeliju "hr lokativ", Ctrl+A i upis mijenjaju taj redak, a ne zadnji ("en nominativ"). */
	@Test
	void ctrlAUListiNeOdabireZadnjiRedak() throws Exception {
		ClassicFormFrame okvir = otvori(MjesecPadezMDFrame.class.getName(), MjesecPadezMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("mjesec");
		GridForm lista = (GridForm) okvir.getForm("mjesecPadezTempLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.rbrMjesec", "1");
		akcija(glava, ClassicForm.POTVRDI);
		JTable t = lista.getTablePanel();
		fokus(t);
		tipka(KeyEvent.VK_F9, KeyEvent.CHAR_UNDEFINED);
		int redak = 0, stupac = 0;
		while (!(lista.getString(lista.getFormField("F.oznJezik"), redak).trim() + lista.getString(lista.getFormField("F.oznPadez"), redak).trim()).equals("hrlo"))
			redak++;
		while (!t.getColumnName(stupac).equals(lista.getFormField("F.nazMjesec").getVisibleName()))
			stupac++;
		Rectangle r = t.getCellRect(redak, stupac, true);
		EventQueue red = Toolkit.getDefaultToolkit().getSystemEventQueue();
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			red.postEvent(new MouseEvent(t, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_CLICKED ? 0 : MouseEvent.BUTTON1_DOWN_MASK,
					r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
		fokus(t);
		red.postEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_A, '\u0001'));
		red.postEvent(new KeyEvent(t, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_A, '\u0001'));
		for (char z : "sije\u010dnju\t".toCharArray())
			tipka(z == '\t' ? KeyEvent.VK_TAB : KeyEvent.getExtendedKeyCodeForChar(z), z);
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("sije\u010dnju", vrijednost("SELECT nazMjesec FROM nazMjesec WHERE rbrMjesec = 1 AND oznJezik = 'hr' AND oznPadez = 'lo'"), "" + dijalozi);
		assertEquals("January", vrijednost("SELECT nazMjesec FROM nazMjesec WHERE rbrMjesec = 1 AND oznJezik = 'en' AND oznPadez = 'no'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Razine studija dohvaćene po vrsti studija izabranoj u okviru vrste studija. */
	@Test
	void razineStudijaPoVrsti() throws Exception {
		ClassicFormFrame okvir = otvori("razStudijPadez", RazStudijPadezMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("razStudij");
		akcija(glava, ClassicForm.DOHVATI);
		ClassicFormFrame vrste = lookup(okvir, glava, "F.oznVrStudij", "Lookup free");
		assertEquals(isvu.app.standalone.gui.frame.katalog.VrStudijMLFrame.class, vrste.getClass());
		ClassicForm vrsteForma = vrste.getDefaultForm();
		if (vrsteForma.getFsa().getState() != Fsa.UPIT)
			akcija(vrsteForma, ClassicForm.DOHVATI);
		upisi(vrsteForma, "F.oznVrStudij", "8");
		akcija(vrsteForma, ClassicForm.DOHVATI);
		prihvati(vrste, 0);
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, glava.getRowCount(), "" + dijalozi);
		assertEquals("902", tekst(glava, "F.sifRazStudij"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
