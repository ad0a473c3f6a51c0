package isvu.app.standalone.gui.frame.basic;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni program › Naziv elementa strukture poslijediplomskih studija - u padežu: tipkanje u
 * ćeliju liste padeža koja se još ne uređuje čuva svaki znak, stupac padeža pokazuje naziv padeža;
 * okviri lookupa i liste dohvaćaju zapise (upit i naziv u padežu: NaziviUPadezuTest).
 */
class SmjerPadezMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiRetke();
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, akGodinaOd) VALUES (100, 918, 'Doktorski studij H18', 'DS H18', 2000)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	static void pocistiRetke() throws Exception {
		sql("DELETE FROM nazSmjer WHERE sifVU = 100 AND sifSmjer = 918");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 918");
	}

	@Test
	void tipkanjeUCeliju() throws Exception {
		ClassicFormFrame okvir = otvori("smjerPadez", SmjerPadezMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("smjer");
		GridForm lista = (GridForm) okvir.getForm("smjerPadezTempLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifSmjer", "918");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, glava.getRowCount(), "" + dijalozi);
		assertEquals("Doktorski studij H18", tekst(glava, "F.nazSmjer"));

		// tipkanje u ćeliju koja se ne uređuje: sačuvan je i jedini znak, i prvi znak
		akcija(lista, ClassicForm.IZMIJENI);
		tipkaj(lista, 0, "F.nazSmjer", "D");
		assertEquals("D", tekst(lista, "F.nazSmjer"));
		tipkaj(lista, 0, "F.nazSmjer", "Doktorskog studija H18");
		akcija(lista, ClassicForm.POTVRDI);
		String jezik = lista.getString(lista.getFormField("F.oznJezik"), 0).trim();
		String padez = lista.getString(lista.getFormField("F.oznPadez"), 0).trim();
		// stupac "Naziv padeža" (padez.* čitan po položaju) pokazuje naziv, ne oznaku padeža
		assertEquals(vrijednost("SELECT nazPadez FROM padez WHERE oznPadez = ?", padez), lista.getString(lista.getFormField("F.nazPadez"), 0).trim());
		assertEquals("Doktorskog studija H18", vrijednost("SELECT nazSmjer FROM nazSmjer WHERE sifVU = 100 AND sifSmjer = 918"
				+ " AND oznJezik = ? AND oznPadez = ?", jezik, padez), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Kao korisnik: odabir ćelije liste i tipkanje (tipke u red događaja, kao s tipkovnice) u ćeliju
	 * koja se još ne uređuje; uređivač ćelije se zatim zatvara.
	 */
	static void tipkaj(GridForm forma, int redak, String polje, String tekst) throws Exception {
		JTable t = forma.getTablePanel();
		SwingUtilities.invokeAndWait(() -> {
			if (t.isEditing())
				t.getCellEditor().stopCellEditing();
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getColumnName(c).equals(forma.getFormField(polje).getVisibleName()))
					t.changeSelection(redak, c, false, false);
		});
		fokus(t);
		EventQueue red = Toolkit.getDefaultToolkit().getSystemEventQueue();
		for (char z : tekst.toCharArray()) {
			int tipka = KeyEvent.getExtendedKeyCodeForChar(z);
			long sad = System.currentTimeMillis();
			red.postEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, sad, 0, tipka, z));
			red.postEvent(new KeyEvent(t, KeyEvent.KEY_TYPED, sad, 0, KeyEvent.VK_UNDEFINED, z));
			red.postEvent(new KeyEvent(t, KeyEvent.KEY_RELEASED, sad, 0, tipka, z));
			// korisnik tipka sporije nego što program obrađuje tipke
			Thread.sleep(20);
			SwingUtilities.invokeAndWait(() -> { });
			}
		SwingUtilities.invokeAndWait(() -> t.getCellEditor().stopCellEditing());
	}

	/** Okviri lookupa i liste: upit po primjeru dohvaća retke. */
	@Test
	void listeILookupi() throws Exception {
		for (String[] l : new String[][] { { SmjerListaFrame.class.getName(), "F.sifVU", "100", "SELECT COUNT(*) FROM smjer WHERE sifVU = 100" },
				{ ElUstNastFrame.class.getName(), "F.oznElUstNast", "S", "SELECT COUNT(*) FROM elUstNast WHERE oznElUstNast = 'S'" },
				{ ElUstNastListaFrame.class.getName(), "F.oznElUstNast", "", "SELECT COUNT(*) FROM elUstNast" },
				{ TipSmjerListaFrame.class.getName(), "F.nazTipSmjer", "", "SELECT COUNT(*) FROM tipSmjer" },
				{ JezikFrame.class.getName(), "F.oznJezik", "hr", "SELECT COUNT(*) FROM jezik WHERE oznJezik = 'hr'" } }) {
			ClassicFormFrame okvir = otvori(l[0], l[0]);
			ClassicForm forma = okvir.getDefaultForm();
			akcija(forma, ClassicForm.DOHVATI);
			upisi(forma, l[1], l[2]);
			akcija(forma, ClassicForm.DOHVATI);
			assertEquals(Integer.parseInt(vrijednost(l[3])), forma.getRowCount(), l[0] + dijalozi);
			SwingUtilities.invokeAndWait(okvir::close);
		}
	}
}
