package isvu.app.standalone.gui.frame.kadrovska;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nastavni plan › Osoba (okvir kadrovska.OsobaMDFrame): unos osobe s oznakom koju daje
 * generiranjeOznOsoba iz inicijala, upit, izmjena i brisanje; osoba u ustanovi prati osobu; lista
 * osoba (gumb Lista) postavlja tekući zapis.
 */
class OsobaMDFrameTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		sql("DELETE FROM osobaUst WHERE oznOsoba IN (SELECT oznOsoba FROM osoba WHERE prezOsoba LIKE 'Osobić H24%')");
		sql("DELETE FROM osoba WHERE prezOsoba LIKE 'Osobić H24%'");
	}

	@AfterAll
	static void pocisti() throws Exception {
		sql("DELETE FROM osobaUst WHERE oznOsoba IN (SELECT oznOsoba FROM osoba WHERE prezOsoba LIKE 'Osobić H24%')");
		sql("DELETE FROM osoba WHERE prezOsoba LIKE 'Osobić H24%'");
		zaustavi();
	}

	@Test
	void unosUpitIzmjenaBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicForm forma = okvir.getForm("osoba");
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.imeOsoba", "Marko");
		upisi(forma, "F.prezOsoba", "Osobić H24");
		upisi(forma, "F.sifIzmjenaUstanova", "100");
		akcija(forma, ClassicForm.POTVRDI);
		String ozn = vrijednost("SELECT oznOsoba FROM osoba WHERE prezOsoba = 'Osobić H24'");
		assertEquals("OM", ozn.substring(0, 2));
		assertEquals(ozn, tekst(forma, "F.oznOsoba"));
		// nakon unosa osobe počinje unos osobe u ustanovi
		ClassicForm ustanova = okvir.getForm("osobaUst");
		assertEquals(3, ustanova.getFsa().getState());
		upisi(ustanova, "F.sifUstanova", "100");
		upisi(ustanova, "F.sifOrgJed", "101");
		akcija(ustanova, ClassicForm.POTVRDI);
		assertEquals("101", vrijednost("SELECT sifOrgJed FROM osobaUst WHERE oznOsoba = ? AND sifUstanova = 100", ozn));

		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.prezOsoba", "Osobić H2*");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.prezOsoba", "Osobić H24 Izmijenjen");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Osobić H24 Izmijenjen", vrijednost("SELECT prezOsoba FROM osoba WHERE oznOsoba = ?", ozn));

		akcija(ustanova, ClassicForm.OBRISI);
		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT prezOsoba FROM osoba WHERE oznOsoba = ?", ozn));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void osobaUUstanoviIListaOsoba() throws Exception {
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(OsobaListaFrame.class, l[0].getClass());
		ClassicForm lista = l[0].getDefaultForm();
		if (lista.getFsa().getState() != 2)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) lista, 0, "F.oznOsoba", "DJ001");
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		assertEquals("Fakultet primijenjenih znanosti", ((GridForm) lista).getString(lista.getFormField("F.osobaMatOrgJedNazOrgJed"), 0).trim());
		prihvati(l[0], 0);
		assertEquals("Djelatnić", tekst(okvir.getForm("osoba"), "F.prezOsoba"));
		ClassicForm ustanova = okvir.getForm("osobaUst");
		assertEquals(1, ustanova.getRowCount());
		assertEquals("100", tekst(ustanova, "F.sifUstanova"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Ekrani prikazuju vrijednosti početnih podataka: spol osobe DJ001 i način prikaza opterećenja ustanove 100. */
	@Test
	void pocetniPodaciNaEkranima() throws Exception {
		ClassicFormFrame okvir = otvori("osobaPub", OsobaMDFrame.class.getName());
		ClassicForm forma = okvir.getForm("osoba");
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.oznOsoba", "DJ001");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals("ženski", prikaz(forma, "F.spol"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
		okvir = otvori("paramVU", "isvu.app.standalone.gui.frame.nasprog.ParamVUMDFrame");
		forma = okvir.getFormList().get(0);
		akcija(forma, ClassicForm.DOHVATI);
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals("Tjedno", prikaz(forma, "F.nacPrikOpterec"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Tekst koji padajući popis polja prikazuje. */
	static String prikaz(ClassicForm forma, String polje) throws Exception {
		String[] t = new String[1];
		SwingUtilities.invokeAndWait(() -> t[0] = String.valueOf(((JComboBox<?>) forma.getFormField(polje).getValueComponent()).getSelectedItem()).trim());
		return t[0];
	}
}
