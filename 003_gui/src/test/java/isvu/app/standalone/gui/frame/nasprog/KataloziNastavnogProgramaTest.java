/*
 * Runs one insert, query-by-example, list-accept, edit and delete cycle over several catalog
 * screens, driven by a parameter table. It then checks list edits of names, a per-institution
 * teaching-type screen filled through two lookups, the rule that a code and a name go together, a
 * lookup of structure elements, and combo widths. Rows use dedicated keys (901, 902, 953, '7',
 * '9') that pocistiRetke removes both before and after the class, so leftovers of a failed run are
 * cleared on the next start. Every check reads the stored value back with SQL and, where it
 * matters, the messages gathered in dijalozi.
 */
package isvu.app.standalone.gui.frame.nasprog;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.ElUstNastListaFrame;
import isvu.app.standalone.gui.frame.basic.NacIzvStudijListaFrame;
import isvu.app.standalone.gui.frame.basic.RbrElUstNastListaFrame;
import isvu.app.standalone.gui.frame.basic.TipSmjerListaFrame;
import isvu.app.standalone.gui.frame.basic.VrStudijListaFrame;
import isvu.app.standalone.gui.frame.katalog.RbrElUstNastMLFrame;
import isvu.app.standalone.gui.frame.katalog.TipSmjerMLFrame;
import isvu.app.standalone.gui.frame.katalog.VrStudijMLFrame;
import isvu.app.standalone.gui.frame.stud.VrNagradaVUMLFrame;

import java.util.List;
import java.util.stream.Stream;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboPopup;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Nastavni program › katalozi: unos (na višejezičnim ekranima i naziv na drugom jeziku), upit po
 * primjeru, lista okvira koja prihvaćenim retkom postavlja tekući zapis, izmjena i brisanje, nad
 * vlastitim šiframa (901, '9'); vrsta nastave na visokom učilištu s lookupima i pravilo oznake i
 * naziva vrste nastave.
 */
class KataloziNastavnogProgramaTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		pocistiRetke();
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	static void pocistiRetke() throws Exception {
		// Language and per-institution rows are deleted before the main rows they belong to.
		sql("DELETE FROM vrNastVU WHERE oznVrNast IN ('901', '902')");
		sql("DELETE FROM nazVrNast WHERE oznVrNast IN ('901', '902')");
		sql("DELETE FROM vrNast WHERE oznVrNast IN ('901', '902')");
		sql("DELETE FROM nazNacIzvStudij WHERE oznNacIzvStudij IN ('7', '9')");
		sql("DELETE FROM nacIzvStudij WHERE oznNacIzvStudij IN ('7', '9')");
		sql("DELETE FROM rbrElUstNast WHERE rbr = 901");
		sql("DELETE FROM nazTipSmjer WHERE sifTipSmjer IN (901, 902)");
		sql("DELETE FROM tipSmjer WHERE sifTipSmjer IN (901, 902)");
		sql("DELETE FROM nazVrStudij WHERE oznVrStudij IN ('7', '9')");
		sql("DELETE FROM vrStudij WHERE oznVrStudij IN ('7', '9')");
		sql("DELETE FROM nazVrNagradaVU WHERE sifVrNagrada = 953");
		sql("DELETE FROM vrNagradaVU WHERE sifVrNagrada = 953");
		sql("DELETE FROM nazVrPraviloIzbP WHERE sifVrPravilo = 901");
		sql("DELETE FROM vrPraviloIzbPred WHERE sifVrPravilo = 901");
	}

	/**
	 * Okvir, njegova lista, polja i vrijednosti unosa, ključno polje i ključ, polje i vrijednost
	 * izmjene, upit vrijednosti tog polja u bazi, upit glavnog retka i vrijednost koju ima nakon
	 * unosa.
	 */
	static Stream<Arguments> katalozi() {
		// Each unos array holds a field name and its value in turn. For VrNastMLFrame the edited
		// field is nazML_1, so the value first checked through the 'en' row is 'lectures H23',
		// while vrNast itself holds the nazML_0 text. For RbrElUstNastMLFrame the main check reads
		// oznElUstNast, 'G'.
		return Stream.of(
				Arguments.of( VrNastMLFrame.class, VrNastMLListaFrame.class,
						new String[] { "F.oznVrNast", "901", "F.kratML_0", "PR", "F.nazML_0", "predavanja H23", "F.kratML_1", "L",
								"F.nazML_1", "lectures H23", "F.normaSat", "2" },
						"F.oznVrNast", "901", "F.nazML_1", "lectures 2 H23",
						"SELECT nazVrNast FROM nazVrNast WHERE oznVrNast = '901' AND oznJezik = 'en'",
						"SELECT nazVrNast FROM vrNast WHERE oznVrNast = '901'", "predavanja H23"),
				Arguments.of(NacIzvStudijMLFrame.class, NacIzvStudijListaFrame.class,
						new String[] { "F.oznNacIzvStudij", "9", "F.nazML_0", "na daljinu H23", "F.nazML_1", "distance H23" },
						"F.oznNacIzvStudij", "9", "F.nazML_0", "na daljinu 2 H23",
						"SELECT nazNacIzvStudij FROM nazNacIzvStudij WHERE oznNacIzvStudij = '9' AND oznJezik = 'hr' AND oznPadez = 'no'",
						"SELECT nazNacIzvStudij FROM nacIzvStudij WHERE oznNacIzvStudij = '9'", "na daljinu H23"),
				Arguments.of(RbrElUstNastMLFrame.class, RbrElUstNastListaFrame.class,
						new String[] { "F.oznElUstNast", "G", "F.rbr", "901", "F.nazRbrElUstNast", "901. godina H23" },
						"F.rbr", "901", "F.nazRbrElUstNast", "zadnja godina H23", "SELECT nazRbrElUstNast FROM rbrElUstNast WHERE rbr = 901",
						"SELECT oznElUstNast FROM rbrElUstNast WHERE rbr = 901", "G"),
				Arguments.of(TipSmjerMLFrame.class, TipSmjerListaFrame.class,
						new String[] { "F.sifTipSmjer", "901", "F.nazML_0", "program H23", "F.nazML_1", "programme H23" },
						"F.sifTipSmjer", "901", "F.nazML_1", "program H23",
						"SELECT nazTipSmjer FROM nazTipSmjer WHERE sifTipSmjer = 901 AND oznJezik = 'en' AND oznPadez = 'no'",
						"SELECT nazTipSmjer FROM tipSmjer WHERE sifTipSmjer = 901", "program H23"),
				Arguments.of(VrStudijMLFrame.class, VrStudijListaFrame.class,
						new String[] { "F.oznVrStudij", "9", "F.nazML_0", "umjetnički H23", "F.nazML_1", "artistic H23" },
						"F.oznVrStudij", "9", "F.nazML_0", "umjetnički studij H23",
						"SELECT nazVrStudij FROM nazVrStudij WHERE oznVrStudij = '9' AND oznJezik = 'hr' AND oznPadez = 'no'",
						"SELECT nazVrStudij FROM vrStudij WHERE oznVrStudij = '9'", "umjetnički H23"),
				Arguments.of(VrPraviloIzbPredMLFrame.class, VrPraviloIzbPredMLListaFrame.class,
						new String[] { "F.sifVrPravilo", "901", "F.nazML_0", "najviše jedan predmet iz grupe H23", "F.nazML_1",
								"at most one course of the group H23" },
						"F.sifVrPravilo", "901", "F.nazML_1", "one course at most H23",
						"SELECT opisVrPravilo FROM nazVrPraviloIzbP WHERE sifVrPravilo = 901 AND oznJezik = 'en'",
						"SELECT opisVrPravilo FROM vrPraviloIzbPred WHERE sifVrPravilo = 901", "najviše jedan predmet iz grupe H23"));
	}

	@ParameterizedTest
	@MethodSource("katalozi")
	void katalog(Class<?> klasa, Class<?> listaKlasa, String[] unos, String kljucPolje, String kljuc, String polje,
			String izmjena, String upit, String glavni, String glavnaVrijednost) throws Exception {
		// The frame class name serves both as the menu key and as the class to open.
		ClassicFormFrame okvir = otvori(klasa.getName(), klasa.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		// Even indexes are field names and odd indexes their values.
		for (int i = 0; i < unos.length; i += 2)
			upisi(forma, unos[i], unos[i + 1]);
		akcija(forma, ClassicForm.POTVRDI);
		// Picks the entered value of the field that is edited later. It stays null if that field
		// was not entered, and the checks then expect no value.
		String unesena = null;
		for (int i = 0; i < unos.length; i += 2)
			if (unos[i].equals(polje))
				unesena = unos[i + 1];
		assertEquals(glavnaVrijednost, vrijednost(glavni), "" + dijalozi);
		assertEquals(unesena, vrijednost(upit));

		// The first DOHVATI enters query mode, the key is the criterion, and the second DOHVATI
		// runs it; exactly one row must come back.
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, kljucPolje, kljuc);
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, forma.getRowCount());
		assertEquals(unesena, tekst(forma, polje));
		SwingUtilities.invokeAndWait(okvir::close);

		// lista okvira: upisani zapis prihvaćen iz liste postaje tekući zapis
		okvir = otvori(klasa.getName(), klasa.getName());
		forma = okvir.getDefaultForm();
		ClassicFormFrame l = lista(okvir, kljucPolje, kljuc);
		// Compares the exact class, so a subclass or a different list frame fails.
		assertEquals(listaKlasa, l.getClass());
		assertEquals(1, l.getDefaultForm().getRowCount());
		prihvati(l, 0);
		assertEquals(kljuc, tekst(forma, kljucPolje));

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, polje, izmjena);
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals(izmjena, vrijednost(upit), "" + dijalozi);
		// dijalozi was last cleared before entry, so entry, query, list and edit must all have
		// passed without any message.
		assertEquals(List.of(), dijalozi);

		// Deleting must remove both the main row and the row read by upit.
		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost(glavni));
		assertEquals(null, vrijednost(upit));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Lista okvira (gumb Lista) sa zapisom zadanog ključa. */
	static ClassicFormFrame lista(ClassicFormFrame okvir, String kljucPolje, String kljuc) throws Exception {
		// DOHVATI runs only when the list is not already in query mode. The key goes into cell 0
		// of the query row, the second DOHVATI runs it, and the list frame stays open for the
		// caller.
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		ClassicForm lista = l[0].getDefaultForm();
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) lista, 0, kljucPolje, kljuc);
		akcija(lista, ClassicForm.DOHVATI);
		return l[0];
	}

	/**
	 * Okvir s nazivom na svim jezicima, njegova tablica, stupci ključa i naziva, vrijednosti ključa (zadnja se upisuje
	 * u okvir i listu) i padež retka jezične tablice (prazno kad ga tablica nema).
	 */
	static Stream<Arguments> naziviUListi() {
		// vrNagradaVU has a two-column key, passed as 'sifVU, sifVrNagrada' with values '100,
		// 953', and no case column, so its padez is empty.
		return Stream.of(Arguments.of(NacIzvStudijMLFrame.class, "nacIzvStudij", "oznNacIzvStudij", "nazNacIzvStudij", "'7'", ", 'no'"),
				Arguments.of(TipSmjerMLFrame.class, "tipSmjer", "sifTipSmjer", "nazTipSmjer", "902", ", 'no'"),
				Arguments.of(VrStudijMLFrame.class, "vrStudij", "oznVrStudij", "nazVrStudij", "'7'", ", 'no'"),
				Arguments.of(VrNagradaVUMLFrame.class, "vrNagradaVU", "sifVU, sifVrNagrada", "opisVrNagrada", "100, 953", ""));
	}

	/**
	 * Izmjena naziva u listi okvira (Lista, Izmijeni, F10, Zatvori): okvir prikazuje upisani naziv, a njegova izmjena
	 * naziva na drugom jeziku ga zadržava.
	 */
	@ParameterizedTest
	@MethodSource("naziviUListi")
	void izmjenaNazivaUListi(Class<?> klasa, String tablica, String kljuc, String naziv, String vrijednosti, String padez)
			throws Exception {
		// Derives the language table name: 'tipSmjer' gives 'nazTipSmjer', and 'vrNagradaVU' gives
		// 'nazVrNagradaVU'.
		String nazivi = "naz" + tablica.substring(0, 1).toUpperCase() + tablica.substring(1);
		sql("INSERT INTO " + tablica + " (" + kljuc + ", " + naziv + ") VALUES (" + vrijednosti + ", 'stari H43')");
		// redak zadanog jezika je možda već upisan uz glavni redak
		sql("INSERT INTO " + nazivi + " (" + kljuc + ", oznJezik" + (padez.isEmpty() ? "" : ", oznPadez") + ", " + naziv + ") VALUES ("
				+ vrijednosti + ", 'hr'" + padez + ", 'stari H43'), (" + vrijednosti + ", 'en'" + padez + ", 'old H43') ON CONFLICT DO NOTHING");
		// Keeps only the last key column and value. The pattern '.* ' removes everything up to the
		// last space and the quotes are dropped, so '100, 953' gives 953 for F.sifVrNagrada and
		// "'7'" gives 7.
		String polje = "F." + kljuc.replaceAll(".* ", ""), upis = vrijednosti.replaceAll(".* |'", "");
		// A row-value comparison works for one or two key columns alike, for example (sifVU,
		// sifVrNagrada) = (100, 953).
		String uvjet = " WHERE (" + kljuc + ") = (" + vrijednosti + ")";
		ClassicFormFrame okvir = otvori(tablica, klasa.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, polje, upis);
		akcija(forma, ClassicForm.DOHVATI);
		// The list is opened while the frame shows the queried record.
		ClassicFormFrame l = lista(okvir, polje, upis);
		GridForm lista = (GridForm) l.getDefaultForm();
		akcija(lista, ClassicForm.IZMIJENI);
		// Only the main name cell is changed in the list, to 'A'.
		upisiCeliju(lista, 0, "F." + naziv, "A");
		akcija(lista, ClassicForm.POTVRDI);
		// Closes the list with its toolbar button, as a user would; the frame must then show 'A'
		// as its first-language name.
		SwingUtilities.invokeAndWait(() -> l.getToolbarButton(ClassicFormFrame.ZATVORI).doClick());
		assertEquals("A", tekst(forma, "F.nazML_0"), "" + dijalozi);

		// Editing only the second-language name must keep 'A' in the main table and write the 'en'
		// row.
		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.nazML_1", "new H43");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("A", vrijednost("SELECT " + naziv + " FROM " + tablica + uvjet), "" + dijalozi);
		assertEquals("new H43", vrijednost("SELECT " + naziv + " FROM " + nazivi + uvjet + " AND oznJezik = 'en'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Visoko učilište iz liste ustrojstvenih jedinica, vrsta nastave iz okvira vrste nastave. */
	@Test
	void vrstaNastaveNaVisokomUcilistu() throws Exception {
		// Teaching type 902 is created so that the free lookup below has a row to find.
		sql("INSERT INTO vrNast (oznVrNast, kratVrNast, nazVrNast) VALUES ('902', 'R', 'radionica H23')");
		ClassicFormFrame okvir = otvori("vrNastOrg", VrNastVUFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		// The institution is chosen in a grid lookup over organisational units, queried by
		// sifOrgJed 100.
		ClassicFormFrame ustanove = lookup(okvir, forma, "F.sifVU", "Lookup grid");
		ClassicForm ustanoveForma = ustanove.getDefaultForm();
		if (ustanoveForma.getFsa().getState() != Fsa.UPIT)
			akcija(ustanoveForma, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) ustanoveForma, 0, "F.sifOrgJed", "100");
		akcija(ustanoveForma, ClassicForm.DOHVATI);
		prihvati(ustanove, 0);
		assertEquals("100", tekst(forma, "F.sifVU"));
		// The free lookup opens the whole teaching-type frame instead of a list.
		ClassicFormFrame vrste = lookup(okvir, forma, "F.oznVrNast", "Lookup free");
		assertEquals(VrNastMLFrame.class, vrste.getClass());
		ClassicForm vrsteForma = vrste.getDefaultForm();
		if (vrsteForma.getFsa().getState() != Fsa.UPIT)
			akcija(vrsteForma, ClassicForm.DOHVATI);
		upisi(vrsteForma, "F.oznVrNast", "902");
		akcija(vrsteForma, ClassicForm.DOHVATI);
		prihvati(vrste, 0);
		// Accepting fills in the teaching type's name next to its code.
		assertEquals("radionica H23", tekst(forma, "F.vrNastNazVrNast"));
		upisi(forma, "F.rbrVrNast", "9");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("9", vrijednost("SELECT rbrVrNast FROM vrNastVU WHERE sifVU = 100 AND oznVrNast = '902'"), "" + dijalozi);

		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.oznLabVrNastVU", "Radionice");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("Radionice", vrijednost("SELECT oznLabVrNastVU FROM vrNastVU WHERE sifVU = 100 AND oznVrNast = '902'"));
		// No dialog may appear from the clear before entry through the edit.
		assertEquals(List.of(), dijalozi);
		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT rbrVrNast FROM vrNastVU WHERE sifVU = 100 AND oznVrNast = '902'"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Oznaka i naziv vrste nastave na jeziku upisuju se zajedno ili nijedno. */
	@Test
	void oznakaINazivVrsteNastaveZajedno() throws Exception {
		ClassicFormFrame okvir = otvori("vrNast", VrNastMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		dijalozi.clear();
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.oznVrNast", "901");
		upisi(forma, "F.kratML_0", "PR");
		upisi(forma, "F.nazML_0", "predavanja H23");
		upisi(forma, "F.kratML_1", "L");
		// Only the second-language short code is given, without its name, so the save is refused.
		akcija(forma, ClassicForm.POTVRDI);
		// The exact message, including its line break and indent, must be the only dialog, and no
		// vrNast row may be stored.
		assertEquals(List.of("Za pojedinu vrstu nastave moraju biti upisani i oznaka i naziv\n"
				+ "                     ili niti jedno od toga."), dijalozi);
		assertEquals(null, vrijednost("SELECT oznVrNast FROM vrNast WHERE oznVrNast = '901'"));
		// Abandons the refused entry before closing.
		akcija(forma, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Element ustroja nastave rednog broja bira se iz liste elemenata. */
	@Test
	void elementUstrojaIzListe() throws Exception {
		ClassicFormFrame okvir = otvori("rbrElUstNast", RbrElUstNastMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.UNESI);
		// F.oznElUstNast is looked up in the list of structure elements, which is then queried for
		// 'G'.
		ClassicFormFrame elementi = lookup(okvir, forma, "F.oznElUstNast", "Lookup grid");
		assertEquals(ElUstNastListaFrame.class, elementi.getClass());
		ClassicForm elementiForma = elementi.getDefaultForm();
		if (elementiForma.getFsa().getState() != Fsa.UPIT)
			akcija(elementiForma, ClassicForm.DOHVATI);
		upisiCeliju((GridForm) elementiForma, 0, "F.oznElUstNast", "G");
		akcija(elementiForma, ClassicForm.DOHVATI);
		prihvati(elementi, 0);
		assertEquals("G", tekst(forma, "F.oznElUstNast"));
		akcija(forma, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Mjera kategorije obveze: izbornik i njegov popis široki su barem kao najšira stavka. */
	@Test
	@SuppressWarnings("unchecked")
	void izbornikSirokKaoStavke() throws Exception {
		ClassicFormFrame okvir = otvori("kategorijaObveze", KategorijaObvezeFrame.class.getName());
		JComboBox<Object> mjera = (JComboBox<Object>) okvir.getDefaultForm().getFormField("F.mjeraKategorijeObveze").getValueComponent();
		// Showing the popup lays it out, and the measurements run in a later EDT task.
		SwingUtilities.invokeAndWait(() -> mjera.setPopupVisible(true));
		SwingUtilities.invokeAndWait(() -> {
			// u polju se vidi cijela odabrana stavka
			assertTrue(mjera.getWidth() >= mjera.getUI().getMinimumSize(mjera).width, "polje " + mjera.getWidth());
			// Reaching the JList requires the combo's first accessible child to be a
			// BasicComboPopup, as it is under Basic-based look and feels.
			JList<Object> popis = ((BasicComboPopup) mjera.getUI().getAccessibleChild(mjera, 0)).getList();
			for (int i = 0; i < mjera.getItemCount(); i++) {
				// Each item's preferred width is measured with the list's own renderer, unselected
				// and unfocused, and must fit within the list's visible width.
				int sirina = popis.getCellRenderer().getListCellRendererComponent(popis, mjera.getItemAt(i), i, false, false)
						.getPreferredSize().width;
				assertTrue(popis.getVisibleRect().width >= sirina, mjera.getItemAt(i) + " " + popis.getVisibleRect().width);
			}
			// The popup is hidden and the frame closed in the same task, after the checks.
			mjera.setPopupVisible(false);
			okvir.close();
		});
	}
}
