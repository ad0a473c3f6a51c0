package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovOcjenaListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovPitanjeClanaForm;

import java.awt.Rectangle;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Obveza studenta pred povjerenstvom: upit po primjeru (JMBAG, Potvrdi), članovi povjerenstva s
 * ocjenama (imena iz vOsobaPub) i pitanja člana; izmjena mjesta obveze i ocjene (po kratici), unos
 * novog pitanja člana (ključ iz odabranog člana) i unos nove obveze (paralelni studij ponuđen nakon
 * JMBAG-a) s članom povjerenstva i ocjenom po kratici (redak s nepostojećom kraticom se ne upisuje).
 */
class StudObvezaPovMDFrameTest extends ZavrsetakStudijaOkvir {

	@Test
	void upitIzmjenaUnosPitanja() throws Exception {
		otvori(StudObvezaPovMDFrame.class);
		ClassicForm glava = forma(StudObvezaPovForm.class);
		gumb(ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG);
		gumb(ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava));
		assertEquals("Vije\u0107nica", vrijednost(glava, "F.opisMjestoObveze"));
		ClassicForm ocjene = forma(StudObvezaPovOcjenaListaForm.class);
		assertEquals(1, redaka(ocjene));
		assertEquals("H1701", vrijednost(ocjene, "F.oznOsoba"));
		assertEquals("Iva", vrijednost(ocjene, "F.imeOsoba"));
		ClassicForm pitanja = forma(StudObvezaPovPitanjeClanaForm.class);
		assertEquals(1, redaka(pitanja));
		assertEquals("1", vrijednost(pitanja, "F.rbrPitanje"));

		gumb(ClassicForm.IZMIJENI);
		upisi(glava, "F.opisMjestoObveze", "Senatska dvorana");
		upisi(glava, "F.kratOcjena", "4");
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		// šifra ocjene nađena po kratici u ljestvici ocjena visokog učilišta
		assertEquals("Senatska dvorana 4", jedno("SELECT opisMjestoObveze || ' ' || COALESCE(sifOcjena::text, '-')"
				+ " FROM studObvezaPov WHERE JMBAG = '" + JMBAG + "'"));

		fokus(pitanja, "F.napomenaPitanje");
		gumb(ClassicForm.UNESI);
		upisi(pitanja, "F.rbrPitanje", "2");
		upisi(pitanja, "F.napomenaPitanje", "Dodatno pitanje H17");
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("H1701 171 2026-03-02", jedno("SELECT oznOsoba || ' ' || sifKategorijaObveze || ' ' || datumObveze"
				+ " FROM studObvezaPovPitanjeClana WHERE JMBAG = '" + JMBAG + "' AND napomenaPitanje = 'Dodatno pitanje H17'"));

		// nova obveza: paralelni studij ponuđen nakon JMBAG-a, kategorija iz popisa vrste obveze
		fokus(glava, "F.opisMjestoObveze");
		gumb(ClassicForm.UNESI);
		upisi(glava, "F.JMBAG", JMBAG);
		fokus(glava, "F.sifRadnoTijelo");
		assertEquals("1", vrijednost(glava, "F.paralelniStudij"));
		JComboBox<?> kategorija = (JComboBox<?>) glava.getFormField("F.sifKategorijaObveze").getValueComponent();
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < kategorija.getItemCount(); i++)
				if (String.valueOf(kategorija.getItemAt(i)).contains("Obrana rada H17"))
					kategorija.setSelectedIndex(i);
		});
		upisi(glava, "F.sifRadnoTijelo", "1701");
		upisi(glava, "F.datum", "04.05.2026");
		upisi(glava, "F.opisMjestoObveze", "Predavaonica A");
		assertEquals("Povjerenstvo H17", vrijednost(glava, "F.opisRadnoTijelo"));
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("1 171 1701 Predavaonica A", jedno("SELECT paralelniStudij || ' ' || sifKategorijaObveze || ' ' || sifRadnoTijelo"
				+ " || ' ' || opisMjestoObveze FROM studObvezaPov WHERE JMBAG = '" + JMBAG + "' AND datumObveze = '2026-05-04'"));

		// član povjerenstva nove obveze s ocjenom po kratici; kratica koje nema u ljestvici učilišta se odbija
		SwingUtilities.invokeAndWait(() -> ((GridForm) ocjene).getTablePanel().requestFocusInWindow());
		Thread.sleep(300);
		gumb(ClassicForm.UNESI);
		celija((GridForm) ocjene, "F.oznOsoba", "DJ001");
		celija((GridForm) ocjene, "F.kratOcjena", "X");
		assertEquals(1, dijalozi.size());
		assertTrue(dijalozi.get(0).startsWith("Ocjena X ne postoji na visokom u\u010dili\u0161tu"), dijalozi.get(0));
		dijalozi.clear();
		// redak s nepostojećom ocjenom se ne upisuje
		gumb(ClassicForm.POTVRDI);
		assertTrue(dijalozi.size() > 0 && dijalozi.get(0).startsWith("Ocjena X ne postoji"), "" + dijalozi);
		assertEquals(null, jedno("SELECT oznOsoba FROM studObvezaPovOcjena WHERE JMBAG = '" + JMBAG + "' AND datumObveze = '2026-05-04'"));
		dijalozi.clear();
		celija((GridForm) ocjene, "F.kratOcjena", "5");
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("DJ001 5", jedno("SELECT oznOsoba || ' ' || sifOcjena FROM studObvezaPovOcjena WHERE JMBAG = '" + JMBAG
				+ "' AND datumObveze = '2026-05-04'"));
	}

	/** U listi obveza izmjena s kraticom ocjene koje nema u ljestvici učilišta se ne upisuje (ocjena ostaje). */
	@Test
	void listaNeUpisujeNepostojecuOcjenu() throws Exception {
		sql("UPDATE studObvezaPov SET sifOcjena = 4 WHERE JMBAG = '" + JMBAG + "'");
		otvori(StudObvezaPovListaFrame.class);
		GridForm lista = (GridForm) okvir.getDefaultForm();
		gumb(ClassicForm.DOHVATI);
		upisi(lista, "F.JMBAG", JMBAG);
		gumb(ClassicForm.DOHVATI);
		assertEquals(1, redaka(lista));
		assertEquals("4", vrijednost(lista, "F.kratOcjena"));
		gumb(ClassicForm.IZMIJENI);
		celija(lista, "F.kratOcjena", "X");
		dijalozi.clear();
		gumb(ClassicForm.POTVRDI);
		assertTrue(dijalozi.size() > 0 && dijalozi.get(0).startsWith("Ocjena X ne postoji"), "" + dijalozi);
		assertEquals("4", jedno("SELECT sifOcjena FROM studObvezaPov WHERE JMBAG = '" + JMBAG + "'"));
	}

	/** Mjesto održavanja (razmak unatrag u rasporedu) ne prekriva oznaku dvorane ispred sebe. */
	@Test
	void mjestoNePrekrivaDvoranu() throws Exception {
		otvori(StudObvezaPovMDFrame.class);
		ClassicForm glava = forma(StudObvezaPovForm.class);
		SwingUtilities.invokeAndWait(() -> {
			Rectangle dvorana = glava.getFormField("F.oznDvorana").getValueComponent().getBounds();
			Rectangle mjesto = glava.getFormField("F.opisMjestoObveze").getPreLabel().getBounds();
			assertTrue(mjesto.x >= dvorana.x + dvorana.width, dvorana + " " + mjesto);
		});
	}
}
