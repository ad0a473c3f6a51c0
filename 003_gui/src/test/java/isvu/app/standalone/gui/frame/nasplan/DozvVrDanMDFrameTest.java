/*
 * Opens the dozvVrDan frame, fetches the record whose F.sifVrDan is 1, presses the toolbar preview
 * button and reads the preview's page text by reflection. It then checks that the value "blagdan"
 * is printed, while the field name F.nazVrDan and the second form's name are not. The helpers find
 * the showing dialog titled with the "Pregled: " prefix and locate the page component nested in
 * IsvuFreeReport. They then read the page elements from private fields of that component's
 * enclosing instance.
 */
package isvu.app.standalone.gui.frame.nasplan;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Katalozi › Vrsta dana: pregled za ispis.
 */
class DozvVrDanMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
	}

	@AfterAll
	static void pocisti() throws Exception {
		zaustavi();
	}

	/**
	 * Pregled za ispis dohvaćene vrste dana ispisuje vrijednost polja bez natpisa i popis bez
	 * naslova, ali ne njihove unutarnje nazive.
	 */
	@Test
	void pregledBezUnutarnjihNaziva() throws Exception {
		ClassicFormFrame okvir = otvori("dozvVrDan", DozvVrDanMDFrame.class.getName());
		ClassicForm vrDan = okvir.getFormList().get(0);
		// The first DOHVATI comes before the key is typed and the second after it, so the fetch is
		// the one filtered by F.sifVrDan = 1.
		akcija(vrDan, ClassicForm.DOHVATI);
		upisi(vrDan, "F.sifVrDan", "1");
		akcija(vrDan, ClassicForm.DOHVATI);
		// The click runs on the event dispatch thread, as Swing components require, and the test
		// thread waits for it to return before reading the preview.
		SwingUtilities.invokeAndWait(() -> okvir.getToolbarButton(ClassicFormFrame.PREVIEW).doClick());
		List<String> ispis = ispisPregleda();
		assertTrue(ispis.contains("blagdan"), "" + ispis);
		// Each assertion message is the whole collected list, so a failure shows everything the
		// preview printed.
		assertFalse(ispis.contains("F.nazVrDan") || ispis.contains(okvir.getFormList().get(1).getName()), "" + ispis);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Tekstovi stranica otvorenog pregleda za ispis (koje stranica pregleda crta); pregled se zatvara. */
	private static List<String> ispisPregleda() throws Exception {
		// Collects the trimmed text of every element on every page of each showing JDialog whose
		// title starts with "Pregled: ", then disposes that dialog; with no such dialog showing it
		// returns an empty list.
		List<String> ispis = new ArrayList<String>();
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getTitle().startsWith("Pregled: ")) {
				Component stranica = nadjiStranicu((Container) w);
				// "this$0" is the field the compiler gives an inner class for its enclosing
				// instance, so the found page must be an inner class of the report; otherwise
				// getDeclaredField throws and the test fails.
				Field izvjestaj = stranica.getClass().getDeclaredField("this$0");
				izvjestaj.setAccessible(true);
				Object report = izvjestaj.get(stranica);
				// "stranice" is read as a list of pages, each a list of elements with a "tekst"
				// field; String.valueOf turns a null text into "null".
				Field stranice = report.getClass().getDeclaredField("stranice");
				stranice.setAccessible(true);
				for (Object s : (List<?>) stranice.get(report))
					for (Object e : (List<?>) s) {
						Field tekst = e.getClass().getDeclaredField("tekst");
						tekst.setAccessible(true);
						ispis.add(String.valueOf(tekst.get(e)).trim());
					}
				// Disposal also runs on the event dispatch thread.
				SwingUtilities.invokeAndWait(w::dispose);
			}
		return ispis;
	}

	/**
	 * Depth-first search returning the first component, in child order, whose class name starts
	 * with the IsvuFreeReport$ prefix, or null when none is found.
	 */
	private static Component nadjiStranicu(Container c) {
		for (Component k : c.getComponents()) {
			if (k.getClass().getName().startsWith("isvu.app.standalone.gui.report.IsvuFreeReport$"))
				return k;
			if (k instanceof Container && nadjiStranicu((Container) k) != null)
				return nadjiStranicu((Container) k);
		}
		return null;
	}
}
