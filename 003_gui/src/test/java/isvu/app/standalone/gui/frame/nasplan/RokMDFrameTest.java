/*
 * Walks the exam-term frame in PDS mode through one scenario. A header is created for course 9201,
 * a term and a notice for it are entered, and the notice is published and deactivated. The marked
 * term is then copied onto course 9203 and fetched there. Actions that may raise a confirmation
 * dialog are started with invokeLater through radnja, and cekaj polls the database for their
 * effect, so the test thread is not blocked while a dialog is open. Globals.isPDS is set in setup
 * and reset in teardown, and pocistiRetke clears both courses before and after.
 */
package isvu.app.standalone.gui.frame.nasplan;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.report.nasplan.ParametriKopiranjaRokaDialog;
import isvu.app.standalone.gui.util.Globals;

import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXHyperlink;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Ispit › Ispitni rok (PDS): unos predmeta u glavu, unos roka u popis rokova (uRokZaPDS), unos
 * obavijesti uz rok (uRokObavijestZaPDS), objava obavijesti i njezina deaktivacija, parametri
 * kopiranja i kopiranje označenog roka (s opisom) na predmet bez glave rokova, čiji se rok zatim
 * dohvaća u okviru.
 */
class RokMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		Globals.isPDS = true;
		pocistiRetke();
		// The loop runs for p = 9201 and p = 9203 only; 9203 gets no rokGlava row, which the copy
		// must then create.
		for (int p = 9201; p <= 9203; p += 2)
			sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred) VALUES (" + p + ", 100, 100, 'D', 'D', 'Predmet H20', 'PH20')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		Globals.isPDS = false;
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Tables are cleared children first: notices, terms, term headers, then the courses.
		for (String t : new String[] { "rokObavijest", "rok", "rokGlava", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred IN (9201, 9203)");
	}

	@Test
	void rokIObjavaObavijesti() throws Exception {
		ClassicFormFrame okvir = otvori("rok", RokMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("rokGlava");
		GridForm rokovi = (GridForm) okvir.getFormList().get(1);
		ClassicForm obavijest = okvir.getFormList().get(2);
		dijalozi.clear();
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.sifPred", "9201");
		akcija(glava, ClassicForm.POTVRDI);
		// COUNT(*) comes back as the string "1"; the message lists dialogs seen, to explain a
		// failure.
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM rokGlava WHERE sifPred = 9201"), String.valueOf(dijalozi));

		// prazna lista rokova dobiva fokus klikom mišem u nju, pa gumb Unesi dodaje redak u nju
		klikniUListu(rokovi);
		// The toolbar acts on the form that holds focus, so the UNOS check confirms the new row
		// went to the term grid and not the header.
		SwingUtilities.invokeAndWait(() -> okvir.getToolbarButton(ClassicForm.UNESI).doClick());
		assertEquals(Fsa.UNOS, rokovi.getFsa().getState());
		upisiCeliju(rokovi, 0, "F.datumRok", "15.06.2031");
		upisiCeliju(rokovi, 0, "F.oznVrstaRok", "R");
		upisiCeliju(rokovi, 0, "F.opisRok", "Ljetni rok H20");
		// Deadlines take date and time as dd.MM.yyyy HH:mm.
		upisiCeliju(rokovi, 0, "F.vrijemePrijavaDo", "10.06.2031 23:59");
		upisiCeliju(rokovi, 0, "F.vrijemeOdjavaDo", "12.06.2031 23:59");
		akcija(rokovi, ClassicForm.POTVRDI);
		// The test never sets oznZakljuc, so 'N' is what a new term gets.
		assertEquals("N", vrijednost("SELECT oznZakljuc FROM rok WHERE sifPred = 9201 AND datumRok = '2031-06-15' AND oznVrstaRok = 'R'"),
				String.valueOf(dijalozi));

		// upit po predmetu: glava, njezin rok i (prazne) obavijesti
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "9201");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals("Predmet H20", tekst(glava, "F.nazPred"));
		assertEquals(1, rokovi.getRowCount());
		// poveznica bočne trake u dva retka (HTML natpis, swingx) iscrtava se i pod mišem
		SwingUtilities.invokeAndWait(() -> {
			// The link must already have a nonzero size, since BufferedImage rejects zero width or
			// height; painting into the image only has to finish without throwing.
			JXHyperlink p = (JXHyperlink) okvir.getToolbarButton(RokMDFrame.KOPIRAJ_PARAMETRI);
			p.getModel().setRollover(true);
			assertTrue(p.getModel().isRollover() && p.getText().contains("<br>"), p.getText());
			p.paint(new BufferedImage(p.getWidth(), p.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		});
		// lista okvira (predmeti s rokovima) i odabir vrste roka (samo vrste koje chkMozeEvidRok dopušta)
		assertEquals(vrijednost("SELECT COUNT(*) FROM rokGlava"), redaka(okvir, "basic.RokGlavaListaFrame",
				() -> okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick()));
		// Making the term grid the last focused form directs the lookup key below to that grid's
		// lookup, expected to be VrstaRokListaFrame.
		SwingUtilities.invokeAndWait(() -> okvir.setLastFocusedForm(rokovi));
		assertEquals(vrijednost("SELECT COUNT(*) FROM vrstaRok WHERE chkMozeEvidRok(oznVrstaRok) = 1"), redaka(okvir,
				"basic.VrstaRokListaFrame", () -> {
					try {
						// openLookupByKey declares SQLException, which a Runnable cannot throw, so
						// it is wrapped in an unchecked exception.
						okvir.openLookupByKey(ClassicFormFrame.LOOKUP_GRID);
					} catch (java.sql.SQLException e) {
						throw new IllegalStateException(e);
					}
				}));

		// Focus is placed in the notice form before its insert, on the event dispatch thread.
		SwingUtilities.invokeAndWait(() -> obavijest.getFormField("F.rbrObavijest").getValueComponent().requestFocusInWindow());
		akcija(obavijest, ClassicForm.UNESI);
		upisi(obavijest, "F.rbrObavijest", "1");
		SwingUtilities.invokeAndWait(() -> ((JTextComponent) obavijest.getFormField("F.tekstObavijest").getValueComponent())
				.setText("Ispit se održava u dvorani A."));
		akcija(obavijest, ClassicForm.POTVRDI);
		String uvjet = " FROM rokObavijest WHERE sifPred = 9201 AND rbrObavijest = 1";
		// A newly stored notice is inactive ('N') until it is published.
		assertEquals("N", vrijednost("SELECT aktivnaObavijest" + uvjet), String.valueOf(dijalozi));

		// obavijest se ponovo dohvaća s glavom (v. REQUESTS-H2: osvježavanje upisanog zapisa)
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "9201");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, obavijest.getRowCount());
		// OBJAVI starts without waiting; cekaj then polls up to 250 times at 50 ms, about 12.5 s,
		// for 'D'.
		radnja(okvir, RokMDFrame.OBJAVI);
		cekaj("SELECT aktivnaObavijest" + uvjet, "D");
		assertNotNull(vrijednost("SELECT vrijemeObjava" + uvjet));
		// The form shows 'D' too, so the frame refreshed the notice after publishing.
		assertEquals("D", tekst(obavijest, "F.aktivnaObavijest"));
		radnja(okvir, RokMDFrame.DEAKTIVIRAJ);
		cekaj("SELECT aktivnaObavijest" + uvjet, "N");

		// parametri kopiranja: samo označeni rokovi (pamti se u postavkama okvira), pa kopiranje
		// označenog roka na drugi predmet (popis RokCopyListaFrame bez izvornog predmeta)
		SwingUtilities.invokeAndWait(() -> rokovi.getTablePanel().setRowSelectionInterval(0, 0));
		radnja(okvir, RokMDFrame.KOPIRAJ_PARAMETRI);
		ParametriKopiranjaRokaDialog[] d = new ParametriKopiranjaRokaDialog[1];
		// Polls up to 200 times at 50 ms, about 10 s, for the dialog; the one-element array lets
		// the lambda store it, and d[0] stays null if it never appears.
		for (int i = 0; i < 200 && d[0] == null; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (w.isShowing() && w instanceof ParametriKopiranjaRokaDialog)
						d[0] = (ParametriKopiranjaRokaDialog) w;
			});
		}
		SwingUtilities.invokeAndWait(() -> {
			oznaci(d[0], "Samo rokovi označeni u popisu");
			d[0].ok();
		});
		// The choice is read back from the frame after ok(), showing it was saved with the frame.
		SwingUtilities.invokeAndWait(() -> org.junit.jupiter.api.Assertions.assertTrue(ParametriKopiranjaRokaDialog.isSamoOznaceni(okvir)));
		ClassicFormFrame[] popis = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			okvir.executeCustomAction(RokMDFrame.KOPIRAJ);
			// The copy list is taken as app's selected child in the same event-thread task that
			// runs KOPIRAJ.
			popis[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		RokCopyListaFrame kopija = (RokCopyListaFrame) popis[0];
		javax.swing.JTable predmeti = ((GridForm) kopija.getDefaultForm()).getTablePanel();
		// Every cell is scanned: none may equal 9201, the source course, and the row holding 9203
		// is selected; if several rows hold it, the last one stays selected.
		SwingUtilities.invokeAndWait(() -> {
			for (int r = 0; r < predmeti.getRowCount(); r++)
				for (int c = 0; c < predmeti.getColumnCount(); c++) {
					org.junit.jupiter.api.Assertions.assertNotEquals("9201", String.valueOf(predmeti.getValueAt(r, c)).trim());
					if ("9203".equals(String.valueOf(predmeti.getValueAt(r, c)).trim()))
						predmeti.setRowSelectionInterval(r, r);
				}
		});
		// invokeLater lets the copy show its result dialog; the test polls the rok table, then
		// waits up to 12.5 s for the success text without failing if it never appears.
		SwingUtilities.invokeLater(() -> kopija.executeCustomAction(RokCopyListaFrame.KOPIRAJ));
		cekaj("SELECT oznVrstaRok FROM rok WHERE sifPred = 9203 AND datumRok = '2031-06-15'", "R");
		for (int i = 0; i < 250 && !String.valueOf(dijalozi).contains("Uspješno kopirano   : 1"); i++)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(kopija::close);
		// predmet 9203 nije imao glavu rokova: kopiranje je upisuje, pa se kopirani rok (i opis) vidi u okviru
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "9203");
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals(1, rokovi.getRowCount(), String.valueOf(dijalozi));
		assertEquals("R", tekst(rokovi, "F.oznVrstaRok"));
		assertEquals("Ljetni rok H20", tekst(rokovi, "F.opisRok"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Radnja okvira (dijalog potvrde odgovara OkvirUTestu), pokrenuta izvan čekanja na dijalog. */
	static void radnja(ClassicFormFrame okvir, String natpis) throws Exception {
		// An action that is not permitted fails here with its caption as the message, before
		// anything runs.
		SwingUtilities.invokeAndWait(() -> org.junit.jupiter.api.Assertions.assertTrue(okvir.isActionPermitted(natpis), natpis));
		// This returns at once, so callers must wait for the effect themselves, as cekaj does.
		SwingUtilities.invokeLater(() -> okvir.executeCustomAction(natpis));
	}

	/** Broj redaka okvira zadane klase koji otvara postupak; okvir se zatvara. */
	static String redaka(ClassicFormFrame okvir, String klasa, Runnable otvaranje) throws Exception {
		// The child frame is opened and read as app's selected child in one event-thread task; its
		// full class name must match. The row count is returned as a string so it compares with
		// vrijednost's COUNT(*) result.
		ClassicFormFrame[] dijete = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			otvaranje.run();
			dijete[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals("isvu.app.standalone.gui.frame." + klasa, dijete[0].getClass().getName());
		int n = dijete[0].getDefaultForm().getRowCount();
		SwingUtilities.invokeAndWait(dijete[0]::close);
		return String.valueOf(n);
	}

	/** Kao korisnik: klik lijevom tipkom miša usred vidljivog dijela liste; lista dobiva fokus. */
	static void klikniUListu(GridForm lista) throws Exception {
		javax.swing.JTable t = lista.getTablePanel();
		// If app lacks focus it is brought to front first. Pressed, released and clicked events
		// are then posted with app as source, at the centre of the table's parent converted into
		// app's coordinates.
		SwingUtilities.invokeAndWait(() -> {
			if (!app.isFocused())
				app.toFront();
			java.awt.Component v = t.getParent();
			java.awt.Point p = SwingUtilities.convertPoint(v, v.getWidth() / 2, v.getHeight() / 2, app);
			for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED,
					java.awt.event.MouseEvent.MOUSE_CLICKED })
				java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.MouseEvent(app, id,
						System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false,
						java.awt.event.MouseEvent.BUTTON1));
		});
		// Polls up to 250 times at 20 ms, about 5 s, for the table to take focus.
		for (int i = 0; i < 250 && !t.isFocusOwner(); i++)
			Thread.sleep(20);
		assertTrue(t.isFocusOwner());
	}

	/**
	 * Recursively clicks every JRadioButton whose text equals natpis, in c and all nested
	 * containers; callers run it on the event dispatch thread.
	 */
	static void oznaci(java.awt.Container c, String natpis) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof javax.swing.JRadioButton && natpis.equals(((javax.swing.JRadioButton) k).getText()))
				((javax.swing.JRadioButton) k).doClick();
			if (k instanceof java.awt.Container)
				oznaci((java.awt.Container) k, natpis);
		}
	}

	/**
	 * Polls up to 250 times at 50 ms; the final assertion runs the query once more and reports the
	 * dialogs seen.
	 */
	static void cekaj(String upit, String ocekivano) throws Exception {
		for (int i = 0; i < 250 && !ocekivano.equals(vrijednost(upit)); i++)
			Thread.sleep(50);
		assertEquals(ocekivano, vrijednost(upit), String.valueOf(dijalozi));
	}
}
