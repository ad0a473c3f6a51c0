/*
 * Drives the work-body master-detail frame through its toolbar, with each result checked against
 * database rows read back with jedno. It picks record 1701 from the list frame opened by Lista,
 * queries it by example, edits its description and adds a member row in the member grid. It then
 * inserts work body 1702, with a type from the combo box and a study from a lookup, and deletes
 * it. The steps share the frame okvir, the application app and the dialog log dijalozi from
 * ZavrsetakStudijaOkvir, and each step works on the record left current by the one before.
 */
package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.ClanRadnoTijeloListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.RadnoTijeloForm;
import isvu.app.standalone.gui.frame.nasprog.SmjerMLListaFrame;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Radno tijelo za poslijediplomske studije: odabir iz liste radnih tijela (Lista), upit po primjeru
 * (Potvrdi) s članovima (imena iz vOsobaPub), izmjena opisa, novi član, unos (visoko učilište iz
 * Globals.temUstanova, vrsta iz popisa vrsta tog učilišta, studij iz liste studija ograničene na
 * poslijediplomske studije tog učilišta) i brisanje.
 */
class RadnoTijeloPdsMDFrameTest extends ZavrsetakStudijaOkvir {

	@Test
	void upitClanoviIzmjenaUnosBrisanjeLista() throws Exception {
		otvori(RadnoTijeloPdsMDFrame.class);
		ClassicForm glava = forma(RadnoTijeloForm.class);
		ClassicForm clanovi = forma(ClanRadnoTijeloListaForm.class);

		// lista radnih tijela (Lista): prihvaćeni redak postaje tekući zapis okvira
		ClassicFormFrame[] l = new ClassicFormFrame[1];
		// The click and the read of the selected child run together on the event thread, so the
		// child read is the list frame the click has just opened.
		SwingUtilities.invokeAndWait(() -> {
			okvir.getToolbarButton(ClassicFormFrame.LISTA).doClick();
			l[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		assertEquals(RadnoTijeloPdsListaFrame.class, l[0].getClass());
		ClassicForm lista = l[0].getDefaultForm();
		// A typed key only acts as a query condition in UPIT state, so DOHVATI is sent here only
		// when the form is not already in that state; the DOHVATI below then runs the query.
		if (lista.getFsa().getState() != Fsa.UPIT)
			SwingUtilities.invokeAndWait(() -> lista.executeAction(ClassicForm.DOHVATI));
		upisi(lista, "F.sifRadnoTijelo", "1701");
		SwingUtilities.invokeAndWait(() -> lista.executeAction(ClassicForm.DOHVATI));
		assertEquals(1, redaka(lista));
		// Row 1 is the only row fetched, and accepting it makes 1701 the frame's current record,
		// which fills the header and its member grid.
		prihvati(l[0], 1);
		assertEquals("Povjerenstvo H17", vrijednost(glava, "F.opisRadnoTijelo"));
		assertEquals(1, redaka(clanovi));

		gumb(ClassicForm.DOHVATI);
		assertEquals("100", vrijednost(glava, "F.sifOrgJed"));
		// The description is the only condition typed; sifOrgJed already holds 100 in query mode,
		// as the assertion above shows.
		upisi(glava, "F.opisRadnoTijelo", "Povjerenstvo H17");
		gumb(ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava));
		assertEquals("1701", vrijednost(glava, "F.sifRadnoTijelo"));
		assertEquals(1, redaka(clanovi));
		assertEquals("Iva", vrijednost(clanovi, "F.imeOsoba"));
		assertEquals("Mentori\u0107", vrijednost(clanovi, "F.prezOsoba"));

		gumb(ClassicForm.IZMIJENI);
		upisi(glava, "F.opisRadnoTijelo", "Povjerenstvo H17 za obranu");
		gumb(ClassicForm.POTVRDI);
		assertEquals("Povjerenstvo H17 za obranu", jedno("SELECT opisRadnoTijelo FROM radnoTijelo WHERE sifRadnoTijelo = 1701"));

		// novi član radnog tijela (ime iz vOsobaPub), nije predsjednik
		SwingUtilities.invokeAndWait(() -> ((GridForm) clanovi).getTablePanel().requestFocusInWindow());
		// The pause lets focus settle in the member grid, so UNESI inserts a member row and not a
		// header record.
		Thread.sleep(300);
		gumb(ClassicForm.UNESI);
		celija((GridForm) clanovi, "F.oznOsoba", "DJ001");
		celija((GridForm) clanovi, "F.datumOd", "01.03.2026");
		celija((GridForm) clanovi, "F.rbrClanRadnoTijelo", "2");
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		// predsjednikRadnogTijela is never typed, so the expected N is the value the stored row
		// gets without it.
		assertEquals("2026-03-01 N 2", jedno("SELECT datumOd || ' ' || predsjednikRadnogTijela || ' ' || rbrClanRadnoTijelo"
				+ " FROM clanRadnoTijelo WHERE sifRadnoTijelo = 1701 AND oznOsoba = 'DJ001'"));
		// Focus goes back to the header so the next UNESI inserts a work body rather than another
		// member.
		fokus(glava, "F.opisRadnoTijelo");

		gumb(ClassicForm.UNESI);
		assertEquals("100", vrijednost(glava, "F.sifOrgJed"));
		upisi(glava, "F.sifRadnoTijelo", "1702");
		upisi(glava, "F.opisRadnoTijelo", "Drugo povjerenstvo H17");
		upisi(glava, "F.datumOd", "01.02.2026");
		// vrsta odabrana kao korisnik (fokus u popis), studij zatim iz liste studija
		JComboBox<?> vrsta = (JComboBox<?>) glava.getFormField("F.sifVrRadnoTijelo").getValueComponent();
		SwingUtilities.invokeAndWait(() -> vrsta.requestFocusInWindow());
		// This waits at most 100 × 20 ms, that is 2 s, for the combo box to own focus, so the
		// selection below is made as a user would make it.
		for (int i = 0; i < 100 && !vrsta.isFocusOwner(); i++)
			Thread.sleep(20);
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < vrsta.getItemCount(); i++)
				if (String.valueOf(vrsta.getItemAt(i)).contains("Povjerenstvo za obranu"))
					vrsta.setSelectedIndex(i);
		});
		// The study is looked up only after the type is chosen, and the lookup list is expected to
		// hold exactly one study.
		ClassicFormFrame studiji = lookup(glava, "F.sifSmjer", "Lookup grid");
		assertEquals(SmjerMLListaFrame.class, studiji.getClass());
		// samo studiji poslijediplomske razine matičnog visokog učilišta (customizeOpening)
		assertEquals(1, redaka(studiji.getDefaultForm()));
		prihvati(studiji, 1);
		assertEquals("171", vrijednost(glava, "F.sifSmjer"));
		// odabrani studij ne prazni odabranu vrstu ni nazive visokog učilišta
		assertEquals("17 Fakultet primijenjenih znanosti Ogledno sveu\u010dili\u0161te", vrijednost(glava, "F.sifVrRadnoTijelo") + " "
				+ vrijednost(glava, "F.orgJedNazOrgJed") + " " + vrijednost(glava, "F.orgJedNazGenOrgJed"));
		gumb(ClassicForm.POTVRDI);
		assertEquals(List.of(), dijalozi);
		assertEquals("100 17 2026-02-01 171", jedno("SELECT sifVU || ' ' || sifVrRadnoTijelo || ' ' || datumOd || ' ' || sifSmjer FROM radnoTijelo WHERE sifRadnoTijelo = 1702"));

		gumb(ClassicForm.OBRISI);
		assertEquals(List.of("Obrisati teku\u0107i zapis?"), dijalozi);
		// jedno yields null when no row matches, so this proves record 1702 was removed after the
		// confirmation.
		assertNull(jedno("SELECT opisRadnoTijelo FROM radnoTijelo WHERE sifRadnoTijelo = 1702"));

	}
}
