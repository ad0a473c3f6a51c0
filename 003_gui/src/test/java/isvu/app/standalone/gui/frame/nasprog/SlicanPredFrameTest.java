/*
 * Drives the similar-subjects frame end to end against the live database, through the shared
 * helpers in OkvirUTestu. Before all tests it inserts two subject rows, 901 and 902. The single
 * test enters the pair 901–902 by typing one code and picking the other from the subject lookup
 * list. It then queries the pair back, reopens it from the frame's own list and deletes it,
 * checking the slicanPred table after each write. pocistiRetke runs before the inserts as well as
 * after, so rows left by an aborted earlier run cannot collide with the inserts.
 */
package isvu.app.standalone.gui.frame.nasprog;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.PredListaFrame;
import isvu.app.standalone.gui.util.Globals;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Samo DEV › Slični predmeti: par predmeta (901, 902) unesen, dohvaćen upitom i iz liste okvira, i
 * obrisan.
 */
class SlicanPredFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		// Both subjects belong to institution 100, the one set as current just above, so the
		// frame's lookups and queries can find them.
		sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred) VALUES"
				+ " (901, 100, 101, 'D', 'D', 'Analiza H26'), (902, 100, 101, 'D', 'D', 'Algebra H26')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	/**
	 * slicanPred rows are removed before the subject rows they name.
	 */
	static void pocistiRetke() throws Exception {
		sql("DELETE FROM slicanPred WHERE sifPred IN (901, 902)");
		sql("DELETE FROM pred WHERE sifPred IN (901, 902)");
	}

	/**
	 * Slični predmeti: predmet upisan šifrom, sličan predmet odabran iz liste predmeta (drugi lookup
	 * na istom okviru), upit, lista parova i brisanje.
	 */
	@Test
	void slicniPredmeti() throws Exception {
		String klasa = "isvu.app.standalone.gui.frame.nasprog.SlicanPredFrame";
		ClassicFormFrame okvir = otvori(klasa, klasa);
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.sifPred", "901");
		ClassicFormFrame predmeti = lookup(okvir, forma, "F.sifSlicanPred", "Lookup grid");
		assertEquals(PredListaFrame.class, predmeti.getClass());
		GridForm predmetiForma = (GridForm) predmeti.getDefaultForm();
		// The list may already open in query state; DOHVATI is pressed only when it is not, so row
		// 0 is an editable query row when the code is typed into it. The second DOHVATI below runs
		// the query.
		if (predmetiForma.getFsa().getState() != Fsa.UPIT)
			akcija(predmetiForma, ClassicForm.DOHVATI);
		upisiCeliju(predmetiForma, 0, "F.sifPred", "902");
		akcija(predmetiForma, ClassicForm.DOHVATI);
		// Accepting row 0 copies the chosen subject back into the lookup field and brings along
		// its name, which the next assertions read.
		prihvati(predmeti, 0);
		assertEquals("901 902", tekst(forma, "F.sifPred") + " " + tekst(forma, "F.sifSlicanPred"));
		assertEquals("Algebra H26", tekst(forma, "F.predSlicanNazPred"));
		akcija(forma, ClassicForm.POTVRDI);
		// dijalozi is given as the failure message, so any dialog raised by the save shows up in
		// the report.
		assertEquals("902", vrijednost("SELECT sifSlicanPred FROM slicanPred WHERE sifPred = 901"), "" + dijalozi);

		// The first DOHVATI switches the form to query mode, and the second runs the query with
		// 902 as the only criterion.
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifSlicanPred", "902");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals("Analiza H26 / Algebra H26", tekst(forma, "F.predNazPred") + " / " + tekst(forma, "F.predSlicanNazPred"));

		// The frame's own list must return the same pair, with the joined name of the similar
		// subject, into the main form.
		ClassicFormFrame l = lista(okvir);
		assertEquals(SlicanPredListaFrame.class, l.getClass());
		GridForm lista = (GridForm) l.getDefaultForm();
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.sifPred", "901");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		assertEquals("Algebra H26", tekst(lista, "F.predSlicanNazPred"));
		prihvati(l, 0);
		assertEquals("902", tekst(forma, "F.sifSlicanPred"));
		// An empty list proves that no step since the clear at the start raised a dialog.
		assertEquals(List.of(), dijalozi);

		akcija(forma, ClassicForm.OBRISI);
		// vrijednost yields null here because no slicanPred row is left for 901 after the delete.
		assertEquals(null, vrijednost("SELECT sifSlicanPred FROM slicanPred WHERE sifPred = 901"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Opens the list belonging to the given frame through the shared otvoriListu helper.
	 */
	static ClassicFormFrame lista(ClassicFormFrame okvir) throws Exception {
		return otvoriListu(okvir);
	}
}
