/*
 * Tests the print actions of the year-enrolment frame under the "pds" database model: sticker
 * sheets, the enrolment sheet for one or all fetched records, the list of enrolled students
 * grouped by study programme, and the programme-change decision PDF. The static setup inserts two
 * students, each with one enrolment on programme 941. The first student also gets a later
 * enrolment that is linked to the earlier one and has a programme-change decision row. Each test
 * opens the frame with the year filter already fetched. Printed output is checked as text: report
 * pages are drawn into an in-memory PDF, and that PDF's text is extracted.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.common.PropertyManager;

import isvu.app.standalone.gui.util.Globals;
import isvu.app.standalone.gui.util.StickerDialog;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Upis godine (model pds), ispisi: naljepnice (dijalog i prikazani zapis), upisni
 * list prikazanog i svih dohvaćenih zapisa, popis upisanih po smjeru (pregled izvješća, stranice
 * iscrtane u PDF radi čitanja teksta) i rješenje o prijelazu (PDF) pri upisu elementa studija
 * kad je uključeno 'Ispisati rješenje o prijelazu?'. Dva studenta upisana u 2026., prvi i u
 * 2027. s promjenom smjera (rjesPrelazSm).
 */
class UpisGodineIspisiTest {

	/**
	 * Both tests and cleanup use these two JMBAGs, so each run only deletes rows it created
	 * itself.
	 */
	static final String JMBAG1 = "0022000101", JMBAG2 = "0022000102";

	private ClassicFormFrame okvir;
	private ClassicForm upis;

	@BeforeAll
	static void pripremi() throws Exception {
		// The order matters: the model is switched to "pds" before any rows are written, and
		// leftovers from an earlier aborted run are removed before the inserts, so the fixed keys
		// do not collide.
		pokreni();
		Globals.postaviTemUstanovu(100);
		model("pds");
		pocistiRetke();
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, sifTipSmjer, sifRazStudij, akGodinaOd) VALUES (100, 941, 'Doktorski studij ispisa', 1, 4, 2000)");
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, sifTipSmjer, sifRazStudij, akGodinaOd) VALUES (100, 942, 'Doktorski studij prijelaza', 1, 4, 2000)");
		String[][] studenti = { { JMBAG1, "Ana", "Prvanovic" }, { JMBAG2, "Marko", "Drugovic" } };
		for (int i = 0; i < studenti.length; i++) {
			// The JMBAG is wrapped in SQL quotes once here and reused in every insert in this
			// iteration.
			String j = "'" + studenti[i][0] + "'";
			sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud, OIB, datRodj) VALUES (" + j + ", 100, '" + studenti[i][1] + "', '" + studenti[i][2] + "', '1234567890" + i + "', '1995-03-1" + i + "')");
			sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, " + j + ", 'N')");
			sql("INSERT INTO studPDS (JMBAG) VALUES (" + j + ")");
			sql("INSERT INTO studVUPDS VALUES (" + j + ", 100, 'P')");
			sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES (" + j + ", 100, 'N', '2031-09-30', 'D', '01')");
			// sifUpGod is built by appending the loop index to a string prefix, so the first
			// student gets 9941000 and the second gets 9941001.
			sql("INSERT INTO upisGodine (sifUpGod, sifVU, JMBAG, paralelniStudij, akGodina, nastGodina, sifIndUpis, datUpis) VALUES (994100" + i + ", 100, " + j + ", 'N', 2026, 1, 1, '2026-10-01')");
			sql("INSERT INTO upGodSmjer (sifVU, sifSmjer, sifUpGod) VALUES (100, 941, 994100" + i + ")");
		}
		// This is the first student's next enrolment, 9941009. It points back to 9941000 through
		// sifPrethUpGod, and the decision row below links old 9941000 to new 9941009.
		sql("INSERT INTO upisGodine (sifUpGod, sifVU, JMBAG, paralelniStudij, akGodina, nastGodina, sifIndUpis, datUpis, sifPrethUpGod) VALUES (9941009, 100, '" + JMBAG1 + "', 'N', 2027, 2, 1, '2027-10-01', 9941000)");
		sql("INSERT INTO rjesPrelazSm (sifUpGod, sifUpGodStari, sifUpGodNovi, razlogPrelaza, datumRjesenje) VALUES (9941009, 9941000, 9941009, 1, '2027-10-01')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		// The rows are removed before the model is switched back to "studentska", because the
		// deletes name tables of the pds model.
		pocistiRetke();
		model("studentska");
		zaustavi();
	}

	/** Model baze kao IsvuPDS.createCustomMenus (i natrag, za ostale testove). */
	private static void model(String m) {
		// Only the exact string "pds" sets Globals.isPDS. Any other value, such as "studentska" in
		// teardown, clears it and is passed unchanged to the four wrappers.
		Globals.isPDS = m.equals("pds");
		isvu.db.wrapper.basic.StudVUWrapper.setDbModel(m);
		isvu.db.wrapper.stud.UpisGodineWrapper.setDbModel(m);
		isvu.db.wrapper.stud.UpGodSmjerWrapper.setDbModel(m);
		isvu.db.wrapper.basic.UpGodSmjerWrapper.setDbModel(m);
	}

	private static void pocistiRetke() throws Exception {
		// This WHERE fragment is shared by every delete below that filters by JMBAG.
		String j = "JMBAG IN ('" + JMBAG1 + "', '" + JMBAG2 + "')";
		String upisi = "(SELECT sifUpGod FROM upisGodine WHERE " + j + ")";
		// Tables keyed by sifUpGod are cleared first through a subquery on upisGodine. If
		// upisGodine were emptied earlier, the subquery would return nothing and those dependent
		// rows would stay behind.
		sql("DELETE FROM rjesPrelazSm WHERE sifUpGod IN " + upisi);
		sql("DELETE FROM upPred WHERE sifUpGod IN " + upisi);
		sql("DELETE FROM upGodSmjer WHERE sifUpGod IN " + upisi);
		sql("DELETE FROM upisGodineRbrElUstNastPDS WHERE sifUpGod IN " + upisi);
		for (String t : new String[] { "upisGodine", "studStudijVUPDS", "studStudijVU", "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE " + j);
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer IN (941, 942)");
	}

	@BeforeEach
	void otvoriIDohvati() throws Exception {
		// Form 0 of the frame is the enrolment form. The message list is cleared so assertion
		// messages show only the dialogs raised by this test.
		okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		upis = okvir.getFormList().get(0);
		dijalozi.clear();
		akcija(upis, ClassicForm.DOHVATI);
		// The year filter is entered between the two DOHVATI actions. The check below uses at
		// least two rows, because other enrolments for the same year may also match.
		upisi(upis, "F.akGodina", "2026");
		akcija(upis, ClassicForm.DOHVATI);
		assertTrue(upis.getRowCount() >= 2, "dohvat " + dijalozi);
	}

	@AfterEach
	void zatvori() throws Exception {
		// Showing dialogs are disposed on the event thread before the frame closes, so a dialog
		// left open by a failed test cannot be found by the next test's window polling.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.dispose();
			okvir.close();
		});
	}

	@Test
	void naljepnice() throws Exception {
		// 'Naljepnice': dijalog s izborom zapisa; arak svih dohvaćenih zapisa
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction("Naljepnice"));
		StickerDialog sd = (StickerDialog) cekajProzor(w -> w instanceof StickerDialog);
		// With false, the sheet holds every fetched record, as the JMBAG checks below show. The
		// call further down with true holds only the displayed record.
		isvu.app.standalone.gui.report.IsvuFreeReport arak = sd.naljepnice(false);
		String svi = tekstIzvjesca(arak);
		assertTrue(svi.contains("JMBAG: " + JMBAG1) && svi.contains("JMBAG: " + JMBAG2), svi);
		assertTrue(svi.contains("Drugovic Marko") && svi.contains("Ak. god. 2026./2027."), svi);
		// pisaču ide ista stranica kao u pregledu (koordinate od ruba papira, bez pomaka za marginu)
		assertTrue(tiskanjeKaoPregled(arak), "stranica za pisač pomaknuta u odnosu na pregled");

		// 'Naljepnica za prikazani zapis': samo prikazani student, pa tiskanje (ovdje bez pisača)
		String prikazani = tekst(upis, "F.JMBAG");
		// The JMBAG that is not displayed is the one that must be missing from the single-record
		// sticker.
		String ostali = prikazani.equals(JMBAG1) ? JMBAG2 : JMBAG1;
		SwingUtilities.invokeAndWait(() -> okvir.executeCustomAction("Naljepnica za prikazani zapis"));
		String jedan = tekstIzvjesca(new StickerDialog(okvir, "Tiskanje naljepnica").naljepnice(true));
		assertTrue(jedan.contains("JMBAG: " + prikazani) && !jedan.contains(ostali), jedan);
		assertEquals(prikazani, tekst(upis, "F.JMBAG"));
	}

	@Test
	void upisniList() throws Exception {
		String prikazani = tekst(upis, "F.JMBAG");
		SwingUtilities.invokeAndWait(() -> okvir.executeCustomAction(UpisGodineMDFrame.PRINT_UPISNI_LIST_JEDAN));
		String jedan = tekstPregleda("Upisni list");
		assertTrue(jedan.contains("UPISNI LIST") && jedan.contains(prikazani) && jedan.contains("rubrika: 20"), jedan);
		assertTrue(jedan.contains("prvi upis u nastavnu godinu") && jedan.contains("2026./2027."), jedan);
		assertFalse(jedan.contains(prikazani.equals(JMBAG1) ? JMBAG2 : JMBAG1), jedan);

		// svi dohvaćeni zapisi: posao s napretkom, pa pregled sa stranicom za svakog studenta
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(UpisGodineMDFrame.PRINT_UPISNI_LIST_SVE));
		String svi = tekstPregleda("Upisni list");
		assertTrue(svi.contains("Prvanovic Ana") && svi.contains("Drugovic Marko"), svi);
		// Printing all records must not move the form away from the record that was displayed
		// before.
		assertEquals(prikazani, tekst(upis, "F.JMBAG"));
	}

	@Test
	void upisaniPoSmjeru() throws Exception {
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(UpisGodineMDFrame.PRINT_IZVJESTAJ));
		JDialog grupiranje = (JDialog) cekajProzor(w -> w instanceof JDialog && "Način grupiranja".equals(((JDialog) w).getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			// Both clicks run in one event-thread task, so the grouping choice is already set when
			// the dialog is confirmed.
			gumb(grupiranje, JRadioButton.class, "po smjeru i nastavnoj godini").doClick();
			gumb(grupiranje, AbstractButton.class, "U redu").doClick();
		});
		String popis = tekstPregleda("Popis upisanih studenata");
		assertTrue(popis.contains("941 Doktorski studij ispisa") && popis.contains("Nastavna godina: 1"), popis);
		assertTrue(popis.contains(JMBAG1) && popis.contains("Drugovic Marko") && popis.contains("Broj studenata"), popis);
	}

	@Test
	void rjesenjeOPrijelazu() throws Exception {
		// The frame from @BeforeEach is closed and a new one is opened after the property is set,
		// so the new frame sees the setting when it starts, as the check of
		// startPrintRjesenjePrijelaz confirms.
		SwingUtilities.invokeAndWait(okvir::close);
		UserPropertyManager.setUserProperty(UpisGodineMDFrame.PRINT_RJESENJE_PRIJELAZ, "true");
		try {
			okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
			upis = okvir.getFormList().get(0);
			assertTrue(((UpisGodineMDFrame) okvir).startPrintRjesenjePrijelaz());
			akcija(upis, ClassicForm.DOHVATI);
			upisi(upis, "F.akGodina", "2027");
			upisi(upis, "F.JMBAG", JMBAG1);
			akcija(upis, ClassicForm.DOHVATI);
			assertEquals("1", tekst(upis, "F.promjenaSmjera"));

			File pdf = new File(PropertyManager.getTempPath("rjesenjePrelaz_" + JMBAG1 + ".pdf"));
			// Any earlier file is deleted first. File.length returns 0 for a missing file, so the
			// later length check can only pass if this run wrote the PDF.
			pdf.delete();
			GridForm smjerovi = (GridForm) okvir.getForm("upGodSmjerLista");
			akcija(smjerovi, ClassicForm.UNESI);
			// Entering programme 942 in place of 941 on enrolment 9941009 is the change that
			// should trigger the decision printout.
			upisiCeliju(smjerovi, 0, "F.sifSmjer", "942");
			akcija(smjerovi, ClassicForm.POTVRDI);
			assertEquals("942", vrijednost("SELECT sifSmjer FROM upGodSmjer WHERE sifUpGod = 9941009"), "upis smjera " + dijalozi);
			assertTrue(pdf.length() > 0, "rješenje " + dijalozi);
			String tekst = tekstPdf(java.nio.file.Files.readAllBytes(pdf.toPath()));
			assertTrue(tekst.contains(JMBAG1) && tekst.contains("Prvanovic"), tekst);
		} finally {
			// The setting is reset even when the test fails, so frames opened by other tests do
			// not print decisions.
			UserPropertyManager.setUserProperty(UpisGodineMDFrame.PRINT_RJESENJE_PRIJELAZ, "false");
		}
	}

	// ---------------------------------------------------------------- tekst ispisa

	/** Tekst izvješća: stranice iscrtane u PDF pa pročitane. */
	private static String tekstIzvjesca(isvu.app.standalone.gui.report.IsvuFreeReport r) throws Exception {
		// Each page index from 0 up to getBrojStranica is drawn with crtajStranicu onto its own A4
		// PDF page.
		return tekstStranica(r.getBrojStranica(), (g, i) -> r.crtajStranicu(g, i));
	}

	/** Čeka pregled izvješća zadanog naslova, vraća tekst njegovih stranica i zatvara ga. */
	private static String tekstPregleda(String naslov) throws Exception {
		JDialog pregled = (JDialog) cekajProzor(w -> w instanceof JDialog && ((JDialog) w).getTitle().equals("Pregled: " + naslov));
		List<JComponent> stranice = new ArrayList<JComponent>();
		SwingUtilities.invokeAndWait(() -> {
			// The preview's first content component is expected to be a scroll pane. Among the
			// children of its view, only anonymous-class components are taken as pages, and other
			// children are skipped.
			Container sve = (Container) ((JScrollPane) pregled.getContentPane().getComponent(0)).getViewport().getView();
			for (Component k : sve.getComponents())
				if (k.getClass().isAnonymousClass())
					stranice.add((JComponent) k);
		});
		String[] t = new String[1];
		// Painting runs on the event thread. Checked exceptions are wrapped because a Runnable
		// cannot throw them, and the result is passed out through a one-element array.
		SwingUtilities.invokeAndWait(() -> {
			try {
				t[0] = tekstStranica(stranice.size(), (g, i) -> stranice.get(i).paint(g));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// The preview is disposed so the next call with the same title, as in upisniList,
			// waits for a new window and does not find this one again.
			pregled.dispose();
		});
		return t[0];
	}

	/** Prva stranica iscrtana za pisač (oblik stranice kao pri tiskanju: A4 bez neispisivog ruba) jednaka je pregledu. */
	private static boolean tiskanjeKaoPregled(isvu.app.standalone.gui.report.IsvuFreeReport r) throws Exception {
		java.awt.print.Paper papir = new java.awt.print.Paper();
		// 595 by 842 points is A4. The printable area is set to the whole sheet, so print has no
		// margin to shift the drawing by.
		papir.setSize(595, 842);
		papir.setImageableArea(0, 0, 595, 842);
		java.awt.print.PageFormat pf = new java.awt.print.PageFormat();
		pf.setPaper(papir);
		java.awt.image.BufferedImage pregled = slika(g -> r.crtajStranicu(g, 0));
		java.awt.image.BufferedImage pisac = slika(g -> {
			try {
				// print must report PAGE_EXISTS for page 0. The PrinterException is wrapped
				// because the Consumer lambda cannot throw it.
				assertEquals(java.awt.print.Printable.PAGE_EXISTS, r.print(g, pf, 0));
			} catch (java.awt.print.PrinterException e) {
				throw new IllegalStateException(e);
			}
		});
		// The images are compared pixel by pixel over the whole sheet, and the first difference
		// returns false.
		for (int y = 0; y < pregled.getHeight(); y++)
			for (int x = 0; x < pregled.getWidth(); x++)
				if (pregled.getRGB(x, y) != pisac.getRGB(x, y))
					return false;
		return true;
	}

	private static java.awt.image.BufferedImage slika(java.util.function.Consumer<Graphics2D> crtaj) {
		// Each image is filled white first, so the preview drawing and the printer drawing start
		// from the same background before they are compared.
		java.awt.image.BufferedImage s = new java.awt.image.BufferedImage(595, 842, java.awt.image.BufferedImage.TYPE_INT_RGB);
		Graphics2D g = s.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, 595, 842);
		crtaj.accept(g);
		g.dispose();
		return s;
	}

	private static String tekstStranica(int broj, BiConsumer<Graphics2D, Integer> crtaj) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		Document d = new Document(PageSize.A4);
		PdfWriter w = PdfWriter.getInstance(d, b);
		d.open();
		for (int i = 0; i < broj; i++) {
			// Document.open already starts the first page, so newPage is called only before the
			// second and later drawings.
			if (i > 0)
				d.newPage();
			// Drawing through a Graphics2D created on the direct content puts the text into the
			// PDF content stream, where PdfTextExtractor can read it.
			Graphics2D g = w.getDirectContent().createGraphics(PageSize.A4.getWidth(), PageSize.A4.getHeight());
			crtaj.accept(g, i);
			g.dispose();
		}
		d.close();
		return tekstPdf(b.toByteArray());
	}

	private static String tekstPdf(byte[] pdf) throws Exception {
		PdfReader r = new PdfReader(pdf);
		PdfTextExtractor x = new PdfTextExtractor(r);
		StringBuilder s = new StringBuilder();
		// PdfReader counts pages from 1. Each page's text is followed by a newline.
		for (int i = 1; i <= r.getNumberOfPages(); i++)
			s.append(x.getTextFromPage(i)).append('\n');
		r.close();
		return s.toString();
	}

	/**
	 * Searches the tree depth first and returns the first component that is an instance of the
	 * given type and has exactly the given text. It returns null if there is none.
	 */
	private static AbstractButton gumb(Container c, Class<? extends AbstractButton> vrsta, String natpis) {
		for (Component k : c.getComponents()) {
			if (vrsta.isInstance(k) && natpis.equals(((AbstractButton) k).getText()))
				return (AbstractButton) k;
			if (k instanceof Container) {
				AbstractButton g = gumb((Container) k, vrsta, natpis);
				if (g != null)
					return g;
			}
		}
		return null;
	}

	/** Prikazani prozor koji zadovoljava uvjet (čeka najviše 20 s). */
	private static Window cekajProzor(java.util.function.Predicate<Window> uvjet) throws Exception {
		// The scan runs 400 times with 50 ms pauses, which gives about 20 s in total. If several
		// showing windows match, the last one in getWindows order is returned.
		for (int i = 0; i < 400; i++) {
			Window[] n = new Window[1];
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && uvjet.test(w))
						n[0] = w;
			});
			if (n[0] != null)
				return n[0];
			Thread.sleep(50);
		}
		throw new AssertionError("prozor se nije pojavio; poruke: " + dijalozi);
	}
}
