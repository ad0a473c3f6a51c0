/*
 * Checks owner rules in the REST information-system frame for a user tied to institution 100 who
 * is neither a superuser nor from the support centre. pripremi links the database user to 100
 * through rtOrgJed, sets the Globals flags, and seeds system 901 owned by 101 and system 902 owned
 * by 100. The test first tries to take over 901 by changing its owner, which must be refused, and
 * then edits 902, which must succeed. pocisti removes the seeded rows and sets the institution
 * back to 100.
 */
package isvu.app.standalone.gui.frame.koordinator;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Koordinator › Informacijski sustavi (REST): sustav smiju mijenjati djelatnici ustanove vlasnika
 * i Centar potpore; korisnik (djelatnik ustanove 100, nije Centar potpore) mijenja sustav svoje
 * ustanove, a sustav druge ustanove ne preuzima promjenom vlasnika.
 */
class RestInfSustavMDFrameTest {

	/**
	 * This is the shared column list, and each insert appends its own VALUES tuple.
	 */
	private static final String SUSTAV = "INSERT INTO restInfSustav (sifRIS, nazivRIS, tipRIS, kraticaRIS, kratkiOpisRIS,"
			+ " dugiOpisRIS, sifVlasnikRIS, omogucenOdVlasnika, omogucenOdCP, objavljen) VALUES ";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiRetke();
		// USER is the SQL current user, so the mapping applies to whichever user the test
		// connection logs in as.
		sql("INSERT INTO rtOrgJed (login_name, sifOrgJed) VALUES (USER, 100)");
		Globals.postaviTemUstanovu(100);
		// Both flags are cleared so that only ownership can grant edit rights.
		Globals.isSuperUser = false;
		Globals.isDjelatnikCP = false;
		sql(SUSTAV + "(901, 'Sustav zavoda H66', 'J', 'RISH66Z', 'Opis', 'Opis', 101, 'D', 'N', 'N')");
		sql(SUSTAV + "(902, 'Sustav fakulteta H66', 'J', 'RISH66F', 'Opis', 'Opis', 100, 'D', 'N', 'N')");
	}

	private static void pocistiRetke() throws Exception {
		sql("DELETE FROM restInfSustav WHERE sifRIS IN (901, 902)");
		sql("DELETE FROM rtOrgJed WHERE login_name = USER AND sifOrgJed = 100");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		Globals.postaviTemUstanovu(100);
		zaustavi();
	}

	/**
	 * Queries by abbreviation, and asserting exactly one row keeps the following edit on the
	 * intended system.
	 */
	private static void dohvati(ClassicForm forma, String kratica) throws Exception {
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.kraticaRIS", kratica);
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
	}

	/**
	 * Promjena vlasnika u vlastitu ustanovu ne daje pravo na sustav druge ustanove: izmjena se
	 * odbija i sustav ostaje ustanovi 101; sustav vlastite ustanove se mijenja.
	 */
	@Test
	void sustavDrugeUstanoveNePreuzimaPromjenomVlasnika() throws Exception {
		ClassicFormFrame okvir = otvori("restInfSustav", RestInfSustavMDFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();

		dohvati(forma, "RISH66Z");
		akcija(forma, ClassicForm.IZMIJENI);
		// The owner is set to the user's own institution 100. The confirm must be refused, the
		// owner must stay 101, and the dialog must name the rule.
		upisi(forma, "F.sifVlasnikRIS", "100");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("101", vrijednost("SELECT sifVlasnikRIS FROM restInfSustav WHERE sifRIS = 901"), "" + dijalozi);
		assertTrue(dijalozi.toString().contains("samo djelatnici ustanove vlasnika"), "" + dijalozi);
		// ODUSTANI leaves the refused edit, so the next query can start from a clean state.
		akcija(forma, ClassicForm.ODUSTANI);

		dijalozi.clear();
		dohvati(forma, "RISH66F");
		akcija(forma, ClassicForm.IZMIJENI);
		// In the control case, a plain field change on system 902, owned by the user's
		// institution, must be saved.
		upisi(forma, "F.telKontakt", "01 6166");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("01 6166", vrijednost("SELECT telKontakt FROM restInfSustav WHERE sifRIS = 902"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
