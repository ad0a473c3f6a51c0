/*
 * Checks that each list or selection frame the "Završetak studija" screens open by class name can
 * be opened and can find a test-data record by query by example. Each case gives a frame class, a
 * key field and the expected key value. For every case the test opens the frame, enters query
 * mode, types the key, runs the query, and expects exactly one row showing the same value. The key
 * values come from the base class's test data.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;

import isvu.app.standalone.gui.frame.basic.DvoranaListaFrame;
import isvu.app.standalone.gui.frame.basic.StrucniNazivListaFrame;
import isvu.app.standalone.gui.frame.basic.VOsobaPubFrame;
import isvu.app.standalone.gui.frame.basic.VOsobaPubListaFrame;
import isvu.app.standalone.gui.frame.basic.ZnanstvenoPodrucjeListaFrame;
import isvu.app.standalone.gui.frame.nasplan.DvoranaMDFrame;
import isvu.app.standalone.gui.frame.nasprog.SmjerMLFrame;
import isvu.app.standalone.gui.frame.nasprog.SmjerMLListaFrame;
import isvu.app.standalone.gui.frame.stud.StudentPDSListaFrame;
import isvu.app.standalone.gui.frame.stud.StudentPDSMDFrame;

import org.junit.jupiter.api.Test;

/**
 * Okviri koje ekrani izbornika "Završetak studija" otvaraju po imenu klase (liste i okviri za
 * odabir): svaki se otvara i upitom po primjeru po ključu vezanja nalazi zapis testnih podataka.
 */
class OkviriZaOdabirTest extends ZavrsetakStudijaOkvir {

	@Test
	void listeIOkviriZaOdabir() throws Exception {
		Object[][] slucajevi = {
				{ StudObvezaPovListaFrame.class, "F.JMBAG", JMBAG },
				{ OsobaPdsStudListaFrame.class, "F.oznOsoba", "H1701" },
				{ PdsTemaListaFrame.class, "F.JMBAG", JMBAG },
				{ PdsZavrsetakStudijaListaFrame.class, "F.JMBAG", JMBAG },
				{ VOsobaPubFrame.class, "F.oznOsoba", "H1701" },
				{ VOsobaPubListaFrame.class, "F.oznOsoba", "H1701" },
				{ DvoranaMDFrame.class, "F.sifDvorana", "1701" },
				{ DvoranaListaFrame.class, "F.sifDvorana", "1701" },
				{ StrucniNazivListaFrame.class, "F.sifStrucniNaziv", "1701" },
				{ ZnanstvenoPodrucjeListaFrame.class, "F.sifZnanstvenoPodrucje", "1701" },
				{ SmjerMLFrame.class, "F.sifSmjer", "171" },
				{ SmjerMLListaFrame.class, "F.sifSmjer", "171" },
				{ StudentPDSMDFrame.class, "F.JMBAG", JMBAG },
				{ StudentPDSListaFrame.class, "F.JMBAG", JMBAG } };
		for (Object[] s : slucajevi) {
			otvori((Class<?>) s[0]);
			// okvir is read right after otvori, so otvori must leave the frame it just opened
			// there.
			ClassicForm forma = okvir.getDefaultForm();
			gumb(ClassicForm.DOHVATI);
			upisi(forma, (String) s[1], (String) s[2]);
			gumb(ClassicForm.DOHVATI);
			// The class's simple name is the failure message, so a failing case names its frame.
			assertEquals(1, redaka(forma), ((Class<?>) s[0]).getSimpleName());
			assertEquals(s[2], vrijednost(forma, (String) s[1]), ((Class<?>) s[0]).getSimpleName());
		}
	}
}
