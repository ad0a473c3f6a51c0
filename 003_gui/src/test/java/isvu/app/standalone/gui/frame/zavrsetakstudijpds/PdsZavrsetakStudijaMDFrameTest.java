package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.OsobaPdsStudListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsZavrsetakStudijaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovForm;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsZavrsetakStudijaStrucniNazivListaForm;
import isvu.app.standalone.gui.frame.basic.StrucniNazivListaFrame;
import isvu.app.standalone.gui.frame.stud.StudentPDSListaFrame;

import java.awt.Window;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Završetak studija: upit po primjeru (JMBAG, Potvrdi) sa studentovim mentorima i obvezama po vrsti
 * (obrana, ocjena rada), izmjena mjesta promocije, unos (tema i paralelni studij ponuđeni nakon
 * JMBAG-a) i brisanje; student iz liste studenata PDS-a, a uz više aktivnih tema tema iz liste tema
 * (odabrana prije studenta donosi i studenta);
 * studentu bez upisa na PDS ne nudi se ništa, a tema koju nema odbija se; unos stečenog naziva
 * odabirom (samo nazivi poslijediplomskih razina studija) i pregled ispisa.
 */
class PdsZavrsetakStudijaMDFrameTest extends ZavrsetakStudijaOkvir {

	@Test
	void upitIzmjenaBrisanjeUnosNaziv() throws Exception {
		sql("INSERT INTO studObvezaPov (JMBAG, sifVU, paralelniStudij, sifKategorijaObveze, datumObveze, sifRadnoTijelo, sifPDSTema)"
				+ " VALUES ('" + JMBAG + "', 100, '1', 172, '2026-06-01', 1701, 1)");
		otvori(PdsZavrsetakStudijaMDFrame.class);
		ClassicForm glava = forma(PdsZavrsetakStudijaForm.class);
		gumb(ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG);
		gumb(ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava));
		assertEquals("Aula H17", vrijednost(glava, "F.opisMjestoPromocije"));
		ClassicForm mentori = forma(OsobaPdsStudListaForm.class);
		assertEquals(2, redaka(mentori));
		assertEquals("Iva", vrijednost(mentori, "F.imeOsoba"));
		// obveze završetka po vrsti: obrana (OBZ) je na kartici obrane, ocjena rada (OCZ) nema
		List<ClassicForm> obveze = okvir.getFormList().stream().filter(StudObvezaPovForm.class::isInstance).toList();
		assertEquals(0, redaka(obveze.get(0)));
		assertEquals(1, redaka(obveze.get(1)));
		assertEquals("01.06.2026", vrijednost(obveze.get(1), "F.datum"));

		gumb(ClassicForm.IZMIJENI);
		upisi(glava, "F.opisMjestoPromocije", "Aula magna H17");
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("Aula magna H17", jedno("SELECT opisMjestoPromocije FROM pdsZavrsetakStudija WHERE JMBAG = '" + JMBAG + "'"));

		sql("DELETE FROM pdsZavrsetakStudija WHERE JMBAG = '" + JMBAG + "'");

		gumb(ClassicForm.UNESI);
		assertEquals("100", vrijednost(glava, "F.sifOrgJed"));
		upisi(glava, "F.JMBAG", JMBAG);
		// na izlazu iz JMBAG-a forma nudi jedinu aktivnu temu studenta i paralelni studij upisa na PDS
		fokus(glava, "F.sifPDSTema");
		assertEquals("1", vrijednost(glava, "F.sifPDSTema"));
		assertEquals("Spektroskopija H17", vrijednost(glava, "F.nazivTeme"));
		assertEquals("1", vrijednost(glava, "F.paralelniStudij"));
		// studij s ponuđenim paralelnim studijem postoji: ime studenta iz njegovih podataka
		assertEquals("Marko", vrijednost(glava, "F.imeStud"));
		JComboBox<?> vrsta = (JComboBox<?>) glava.getFormField("F.sifVrPdsZavrsetakStudija").getValueComponent();
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < vrsta.getItemCount(); i++)
				if (String.valueOf(vrsta.getItemAt(i)).contains("doktorskog"))
					vrsta.setSelectedIndex(i);
		});
		upisi(glava, "F.datumPromocije", "15.06.2026");
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("1 1 1 2026-06-15", jedno("SELECT sifPDSTema || ' ' || paralelniStudij || ' ' || sifVrPdsZavrsetakStudija"
				+ " || ' ' || datumPromocije FROM pdsZavrsetakStudija WHERE JMBAG = '" + JMBAG + "'"));


		gumb(ClassicForm.OBRISI);
		assertEquals(List.of("Obrisati teku\u0107i zapis?"), dijalozi);
		assertEquals("0", jedno("SELECT COUNT(*) FROM pdsZavrsetakStudija WHERE JMBAG = '" + JMBAG + "'"));
	}

	@Test
	void ustanovaKojaDodjeljujeDiplomu() throws Exception {
		// lookup istog okvira ustanova vezan na dva polja vraća ustanovu u polje s kojega je otvoren
		otvori(PdsZavrsetakStudijaMDFrame.class);
		ClassicForm glava = forma(PdsZavrsetakStudijaForm.class);
		gumb(ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG);
		gumb(ClassicForm.POTVRDI);
		String visokoUciliste = vrijednost(glava, "F.orgJedNazOrgJed");
		gumb(ClassicForm.IZMIJENI);
		ClassicFormFrame ustanove = lookup(glava, "F.sifOrgJedPromocije", "Lookup grid");
		ClassicForm lista = ustanove.getDefaultForm();
		if (lista.getRowCount() == 0)
			SwingUtilities.invokeAndWait(() -> lista.executeAction(ClassicForm.DOHVATI));
		prihvati(ustanove, redakSa(lista, "F.sifOrgJed", "1"));
		assertEquals("1 " + jedno("SELECT nazOrgJed FROM orgJed WHERE sifOrgJed = 1"),
				vrijednost(glava, "F.sifOrgJedPromocije") + " " + vrijednost(glava, "F.nazOrgJedPromocije"));
		assertEquals("100 " + visokoUciliste, vrijednost(glava, "F.sifOrgJed") + " " + vrijednost(glava, "F.orgJedNazOrgJed"));
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("1", jedno("SELECT sifOrgJedPromocije FROM pdsZavrsetakStudija WHERE JMBAG = '" + JMBAG + "'"));
	}

	@Test
	void viseAktivnihTemaOdabirTeme() throws Exception {
		// uz dvije aktivne teme forma ne nudi temu: korisnik je bira iz liste tema
		sql("DELETE FROM pdsZavrsetakStudija WHERE JMBAG = '" + JMBAG + "'");
		sql("INSERT INTO pdsTema (JMBAG, sifPDSTema, sifVU, paralelniStudij, potvrdjena, naslovOdluke, datumOdluke, aktivnaTema)"
				+ " VALUES ('" + JMBAG + "', 1702, 100, '1', 'D', 'Druga tema H17', '2026-04-01', 'D')");
		otvori(PdsZavrsetakStudijaMDFrame.class);
		ClassicForm glava = forma(PdsZavrsetakStudijaForm.class);
		gumb(ClassicForm.UNESI);
		// student iz liste studenata poslijediplomskih studija: paralelni studij ponuđen i nakon odabira
		ClassicFormFrame studenti = lookup(glava, "F.JMBAG", "Lookup grid");
		assertEquals(StudentPDSListaFrame.class, studenti.getClass());
		ClassicForm sl = studenti.getDefaultForm();
		if (sl.getFsa().getState() != Fsa.UPIT)
			SwingUtilities.invokeAndWait(() -> sl.executeAction(ClassicForm.DOHVATI));
		upisi(sl, "F.JMBAG", JMBAG);
		SwingUtilities.invokeAndWait(() -> sl.executeAction(ClassicForm.DOHVATI));
		assertEquals(1, redaka(sl));
		prihvati(studenti, 1);
		assertEquals(JMBAG, vrijednost(glava, "F.JMBAG"));
		assertEquals("1", vrijednost(glava, "F.paralelniStudij"));
		assertEquals("", vrijednost(glava, "F.sifPDSTema"));
		ClassicFormFrame teme = lookup(glava, "F.sifPDSTema", "Lookup grid");
		assertEquals(PdsTemaListaFrame.class, teme.getClass());
		ClassicForm lista = teme.getDefaultForm();
		if (lista.getRowCount() == 0)
			SwingUtilities.invokeAndWait(() -> lista.executeAction(ClassicForm.DOHVATI));
		prihvati(teme, redakSa(lista, "F.sifPDSTema", "1702"));
		assertEquals("1702", vrijednost(glava, "F.sifPDSTema"));
		JComboBox<?> vrsta = (JComboBox<?>) glava.getFormField("F.sifVrPdsZavrsetakStudija").getValueComponent();
		SwingUtilities.invokeAndWait(() -> vrsta.setSelectedIndex(vrsta.getItemCount() - 1));
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("1702 1", jedno("SELECT sifPDSTema || ' ' || paralelniStudij FROM pdsZavrsetakStudija WHERE JMBAG = '" + JMBAG + "'"));
	}

	@Test
	void temaIzListeDonosiStudenta() throws Exception {
		// tema odabrana prije studenta: lista tema daje i studenta (ključ teme), pa i ponuđeni paralelni studij
		sql("DELETE FROM pdsZavrsetakStudija WHERE JMBAG = '" + JMBAG + "'");
		otvori(PdsZavrsetakStudijaMDFrame.class);
		ClassicForm glava = forma(PdsZavrsetakStudijaForm.class);
		gumb(ClassicForm.UNESI);
		ClassicFormFrame teme = lookup(glava, "F.sifPDSTema", "Lookup grid");
		ClassicForm lista = teme.getDefaultForm();
		if (lista.getRowCount() == 0)
			SwingUtilities.invokeAndWait(() -> lista.executeAction(ClassicForm.DOHVATI));
		prihvati(teme, redakSa(lista, "F.JMBAG", JMBAG));
		assertEquals(List.of(), dijalozi);
		assertEquals(JMBAG + " 1 1", vrijednost(glava, "F.JMBAG") + " " + vrijednost(glava, "F.sifPDSTema") + " " + vrijednost(glava, "F.paralelniStudij"));
	}

	@Test
	void studentBezPoslijediplomskogStudija() throws Exception {
		// student bez upisa na PDS: JMBAG se prihvaća (studij se tek bira), ništa se ne nudi, a tema koju nema odbija se
		sql("INSERT INTO stud (JMBAG, imeStud, prezStud) VALUES ('0017000002', 'Ivo', 'Bezstudija')");
		otvori(PdsZavrsetakStudijaMDFrame.class);
		ClassicForm glava = forma(PdsZavrsetakStudijaForm.class);
		gumb(ClassicForm.UNESI);
		upisi(glava, "F.JMBAG", "0017000002");
		upisi(glava, "F.sifPDSTema", "1");
		assertEquals(List.of(), dijalozi);
		assertEquals("N", vrijednost(glava, "F.paralelniStudij"));
		fokus(glava, "F.datumPromocije");
		for (int i = 0; i < 250 && dijalozi.isEmpty(); i++)
			Thread.sleep(20);
		assertEquals(List.of("Ne postoji pdsTema za sifPDSTema = 1."), dijalozi);
		assertEquals("", vrijednost(glava, "F.nazivTeme"));
		assertEquals("0", jedno("SELECT COUNT(*) FROM pdsZavrsetakStudija WHERE JMBAG = '0017000002'"));
	}

	@Test
	void odabirStecenogNaziva() throws Exception {
		otvori(PdsZavrsetakStudijaMDFrame.class);
		ClassicForm glava = forma(PdsZavrsetakStudijaForm.class);
		gumb(ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG);
		gumb(ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava));

		// stečeni naziv se bira samo među nazivima poslijediplomskih razina studija (customizeOpening)
		GridForm nazivi = (GridForm) forma(PdsZavrsetakStudijaStrucniNazivListaForm.class);
		kartica("Ste\u010deni naziv");
		SwingUtilities.invokeAndWait(() -> nazivi.getTablePanel().requestFocusInWindow());
		Thread.sleep(300);
		gumb(ClassicForm.UNESI);
		fokusCelije(nazivi, "F.sifStrucniNaziv");
		ClassicFormFrame odabir = lookup(nazivi, "Lookup grid");
		assertEquals(StrucniNazivListaFrame.class, odabir.getClass());
		int pds = Integer.parseInt(jedno("SELECT COUNT(*) FROM strucniNaziv WHERE sifRazStudij IN"
				+ " (SELECT sifRazStudij FROM razStudij WHERE oznPds = 'D')"));
		assertEquals(pds, redaka(odabir.getDefaultForm()));
		ClassicForm lista = odabir.getDefaultForm();
		assertEquals(0, redakSa(lista, "F.sifStrucniNaziv", "1702"));
		int redak = redakSa(lista, "F.sifStrucniNaziv", "1701");
		assertTrue(redak > 0);

		// odabrani naziv se upisuje završetku studija (ključ iz glave)
		prihvati(odabir, redak);
		assertEquals("doktor znanosti H17", vrijednost(nazivi, "F.nazStrucniNaziv"));
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("1 1701", jedno("SELECT paralelniStudij || ' ' || sifStrucniNaziv FROM pdsZavrsetakStudijaStrucniNaziv"
				+ " WHERE JMBAG = '" + JMBAG + "' AND sifPDSTema = 1"));

		// pregled ispisa okvira (sve vidljive forme)
		gumb(ClassicForm.PREVIEW);
		JDialog[] pregled = new JDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getTitle().equals("Pregled: " + okvir.getTitle()))
					pregled[0] = (JDialog) w;
		});
		assertNotNull(pregled[0]);
		SwingUtilities.invokeAndWait(pregled[0]::dispose);
	}
}
