/*
 * Covers the screens of the course-programme menu end to end, against a static seed for
 * institution 100. The seed holds structure element 923, courses 92301 to 92303 (each with
 * execution 1, component 1 and lectures), elective groups 923 and 924, obligation category 923,
 * and two rows of external persons. Only 92301 is seeded into semester 1 of the programme, with a
 * start row and a lecturer; the other tests insert any further rows themselves. Each test drives
 * forms through the shared helpers, checks stored rows with SQL, and often ends by comparing the
 * frame's list with a COUNT query. After every test, each open form frame is cancelled and closed,
 * and the local helpers read Swing state only through invokeAndWait.
 */
package isvu.app.standalone.gui.frame.nasprog;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.*;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.zavrsetakstudijpds.RadnoTijeloPdsMDFrame;
import isvu.app.standalone.gui.util.Globals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboPopup;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Izbornik Nastavni program: predmeti u semestru, nastavni program elementa strukture, predavanje
 * izbornih predmeta, preduvjeti, ekvivalencije, parametri studija, kategorije obveza i podaci iz
 * Mozvaga, izbornici koji ne režu stavke (i vrsta radnog tijela), nad vlastitim redcima (element
 * strukture 923, predmeti 92301..) visokog učilišta 100.
 */
class NastavniProgramEkraniTest {

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		// Institution 100 matches the sifVU of every seeded row.
		Globals.postaviTemUstanovu(100);
		// Cleans first, so leftovers from an interrupted run do not clash with the inserts.
		pocistiRetke();
		// Group 923 is the old group and 924 the new one in ekvivalentneIzborneGrupe.
		sql("INSERT INTO izbGrupa (sifIzbGrupa, sifVU, nazIzbGrupa, akGodinaOd) VALUES (923, 100, 'Izborna grupa H23', 2020), (924, 100, 'Nova grupa H23', 2026)");
		// Category 923, with type 'IPS' and measure 'E', is the one both category tests enter.
		sql("INSERT INTO kategorijaObveze (sifKategorijaObveze, sifTipKategorijaObveze, nazKategorijaObveze, opisKategorijaObveze, mjeraKategorijeObveze)"
				+ " VALUES (923, 'IPS', 'Kategorija H23', 'Ispit H23', 'E')");
		// osobe iz Mozvaga u ustanovi 100: H2301 nije osoba ustanove u ISVU, H2302 je (DJ001)
		sql("INSERT INTO osoba (oznOsoba, imeOsoba, prezOsoba, sifIzmjenaUstanova) VALUES ('H2301', 'Iva', 'Mozvag', 100)");
		// osobaIzMozvaga expects H2301 in azvoOsobaLista, and H2302, shown by its mapped code
		// DJ001, in azvoOsobaISVULista.
		sql("INSERT INTO azvoOsoba (oznOsoba, uSustavZnanIObr, imeOsoba, prezOsoba, oznDrzava, oznOsobaISVU) VALUES"
				+ " ('H2301', 'D', 'Iva', 'Mozvag', 'HR', 'H2301'), ('H2302', 'D', 'Ana', 'Djelatnić', 'HR', 'DJ001')");
		// H2301's status 'Z' is what the institution form shows for the person found first.
		sql("INSERT INTO azvoOsobaUst (oznOsoba, sifUstanova, sifOrgJed, statOsobaUst) VALUES ('H2301', 100, 100, 'Z'), ('H2302', 100, 100, 'R')");
		// Structure element 923 is used by the programme, category and parameter tests, several of
		// which check its name as shown in a form.
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, akGodinaOd, oznElUstNast) VALUES (100, 923, 'Doktorski studij H23', 'DS H23', 2000, 'S')");
		// predmeti 92301..92303 u 2026., jednosemestralna izvedba 1 s komponentom 1 i predavanjima
		for (int p = 92301; p <= 92303; p++) {
			sql("INSERT INTO pred (sifPred, nazPred, kratPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe) VALUES (" + p + ", 'Predmet H23 " + p
					+ "', 'H" + p + "', 100, 100, 'D', 'D')");
			sql("INSERT INTO predAkGod (sifPred, akGodina, deaktivacijaOslob) VALUES (" + p + ", 2026, 'N')");
			sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast, trajeElUstNast) VALUES (" + p + ", 1, 'S', 1)");
			sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (" + p + ", 1, 1)");
			sql("INSERT INTO optKompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred, oznVrNast) VALUES (" + p + ", 1, 1, 'P')");
		}
		// Only 92301 is placed in semester 1 as part of the programme ('D'); 92302 and 92303 stay
		// unplaced for the tests that add them.
		sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast, kompIzvPredUNP) VALUES (92301, 1, 1, 2026, 1, 'D')");
		// A start row marked as taught: the single execution that predavanjeIzbornihPredmeta finds
		// for starting semester 1.
		sql("INSERT INTO pocIzvPredAkGod (sifPred, rbrIzvedba, akGodina, pocRbrElUstNast, predajeSE) VALUES (92301, 1, 2026, 1, 'D')");
		// One lecturer row with person code DJ001, which predavanjeIzbornihPredmeta expects to be
		// deleted.
		sql("INSERT INTO izvodjac VALUES (92301, 1, 1, 2026, 1, 2026, 'P', 'DJ001', 1)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	static void pocistiRetke() throws Exception {
		// Rows that refer to the courses, groups, category or element 923 are deleted first, and
		// the seed's base tables last.
		sql("DELETE FROM nasProgPred WHERE sifPred BETWEEN 92301 AND 92309");
		sql("DELETE FROM uvjetPred WHERE sifPredAkc BETWEEN 92301 AND 92309");
		sql("DELETE FROM ekvivPred WHERE sifPredStari BETWEEN 92301 AND 92309");
		sql("DELETE FROM kategorijaObvezePred WHERE sifPred BETWEEN 92301 AND 92309");
		sql("DELETE FROM kategorijaObvezePredGlava WHERE sifPred BETWEEN 92301 AND 92309");
		sql("DELETE FROM praviloKategorijaObvezeStudij WHERE sifVU = 100 AND sifSmjer = 923");
		sql("DELETE FROM praviloKategorijaObvezeStudijGlava WHERE sifVU = 100 AND sifSmjer = 923");
		sql("DELETE FROM kategorijaObveze WHERE sifKategorijaObveze = 923");
		sql("DELETE FROM paramSmjerAkGod WHERE sifVU = 100 AND sifSmjer = 923");
		sql("DELETE FROM azvoPred WHERE sifPred = 923001");
		sql("DELETE FROM azvoOsobaUst WHERE oznOsoba IN ('H2301', 'H2302')");
		sql("DELETE FROM azvoOsoba WHERE oznOsoba IN ('H2301', 'H2302')");
		// Only H2301 gets an osoba row here; DJ001 is referenced but not inserted by this class.
		sql("DELETE FROM osoba WHERE oznOsoba = 'H2301'");
		sql("DELETE FROM vrRadnoTijeloVU WHERE sifVU = 100 AND sifVrRadnoTijelo IN (9231, 9232)");
		sql("DELETE FROM ekvivIzbGrupa WHERE sifIzbGrupaStari IN (923, 924)");
		sql("DELETE FROM izbGrupa WHERE sifIzbGrupa IN (923, 924)");
		sql("DELETE FROM nasProgSmjer WHERE sifVU = 100 AND sifSmjer = 923");
		// The range 92301 to 92309 also covers 92304, which predmetIzvodiUstrojstvenaJedinica
		// inserts.
		for (String t : new String[] { "izvodjac", "pocIzvPredAkGod", "kompIzvPredAkGod", "optKompIzvPred", "kompIzvPred", "izvPred", "predAkGod", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred BETWEEN 92301 AND 92309");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 923");
	}

	/** Nakon testa: odustajanje od nedovršene radnje i zatvaranje otvorenih okvira. */
	@AfterEach
	void zatvoriOkvire() throws Exception {
		// Cancels every form of each open form frame before closing it, so a test that failed
		// mid-entry or mid-edit leaves nothing pending for the next test.
		SwingUtilities.invokeAndWait(() -> {
			for (javax.swing.JInternalFrame f : app.getDesktop().getAllFrames())
				if (f instanceof ClassicFormFrame) {
					for (Object o : ((ClassicFormFrame) f).getForms().getList())
						((ClassicForm) o).cancel();
					((ClassicFormFrame) f).close();
				}
		});
	}

	/**
	 * Reads the count on the event dispatch thread; the one-element array carries the value out of
	 * the lambda, which cannot assign a local.
	 */
	static int redaka(ClassicForm f) throws Exception {
		int[] n = new int[1];
		SwingUtilities.invokeAndWait(() -> n[0] = f.getRowCount());
		return n[0];
	}

	static boolean dopusteno(ClassicForm f, String akcija) throws Exception {
		boolean[] d = new boolean[1];
		// The action check also runs on the dispatch thread, and the result is false when the form
		// refuses the action.
		SwingUtilities.invokeAndWait(() -> d[0] = f.isActionPermitted(akcija));
		return d[0];
	}

	/** Kao korisnik: izbor stavke (po početku prikaza) u ćeliji s padajućim izborom i izlazak iz nje. */
	static void izaberiCeliju(GridForm forma, int redak, String polje, String prikaz) throws Exception {
		// Headers are matched through the model column name of each view column, so moved columns
		// still resolve; when several match, the last one is used.
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTable t = forma.getTablePanel();
			int stupac = -1;
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getModel().getColumnName(t.convertColumnIndexToModel(c)).equals(forma.getFormField(polje).getVisibleName()))
					stupac = c;
			// Fails with the field name when the cell cannot be put into editing.
			assertTrue(t.editCellAt(redak, stupac), polje);
			javax.swing.JComboBox<?> k = (javax.swing.JComboBox<?>) t.getEditorComponent();
			// Selects the last item whose text starts with prikaz, for example 'Ne' for predajeSE.
			for (int i = 0; i < k.getItemCount(); i++)
				if (String.valueOf(k.getItemAt(i)).startsWith(prikaz))
					k.setSelectedIndex(i);
			// Commits the choice the way leaving the cell would.
			t.getCellEditor().stopCellEditing();
		});
	}

	/** Kao korisnik: ćelija retka liste u uređivanju i "Lookup grid" na njezinu polju; vraća okvir lookupa. */
	static ClassicFormFrame lookupCelije(ClassicFormFrame okvir, GridForm forma, int redak, String polje) throws Exception {
		ClassicFormFrame[] o = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTable t = forma.getTablePanel();
			// Starts editing the cell in the column whose header matches the field's visible name.
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getModel().getColumnName(t.convertColumnIndexToModel(c)).equals(forma.getFormField(polje).getVisibleName()))
					t.editCellAt(redak, c);
		});
		// The field's value component gets focus, so the lookup opened next belongs to that field.
		fokus(forma.getFormField(polje).getValueComponent());
		SwingUtilities.invokeAndWait(() -> {
			try {
				okvir.openLookupByKey(ClassicFormFrame.LOOKUP_GRID);
			} catch (java.sql.SQLException e) {
				throw new IllegalStateException(e);
			}
			o[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		// Getting the same frame back as the selected child would mean no lookup was opened.
		assertNotSame(okvir, o[0]);
		return o[0];
	}

	/** Lista okvira (gumb Lista) nad svim zapisima: broj redaka kao upit. */
	static void lista(ClassicFormFrame okvir, String upit) throws Exception {
		// Opens the frame's list over all records; its row count must equal the COUNT result, and
		// the list class is named on failure.
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertNotSame(okvir, l[0]);
		assertEquals(Integer.parseInt(vrijednost(upit)), redaka(l[0].getDefaultForm()), l[0].getClass().getName());
		SwingUtilities.invokeAndWait(l[0]::close);
	}

	/**
	 * Predmeti u semestru: predmet nastavnog programa samo se gleda, predmet izvan programa upisuje
	 * se (s opterećenjem izvedbe) i briše.
	 */
	@Test
	void predmetiUSemestru() throws Exception {
		ClassicFormFrame okvir = otvori("kompizvpredakgod", KompIzvPredAkGodMDFrame.class.getName());
		// A head with two grids: courses of the programme (np) and courses placed outside it
		// (izvNP).
		ClassicForm glava = okvir.getForm("kompIzvPredAkGodGlava");
		GridForm np = (GridForm) okvir.getForm("kompIzvPredAkGodLista");
		GridForm izvNP = (GridForm) okvir.getForm("kompIzvPredAkGodIzvNP");
		// In query mode sifVU is already 100; the typed year, element and semester are the
		// criteria, and POTVRDI runs the query.
		akcija(glava, ClassicForm.DOHVATI);
		assertEquals("100", tekst(glava, "F.sifVU"));
		upisi(glava, "F.akGodina", "2026");
		upisi(glava, "F.oznElUstNast", "S");
		upisi(glava, "F.rbrElUstNast", "1");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);
		// 92301, the one course seeded into the semester's programme, appears in the programme
		// grid, where new rows are not permitted.
		assertEquals(1, redaka(np));
		assertEquals("92301", tekst(np, "F.sifPred"));
		assertFalse(dopusteno(np, ClassicForm.UNESI));
		// No course has been placed outside the programme yet.
		assertEquals(0, redaka(izvNP));

		akcija(izvNP, ClassicForm.UNESI);
		// UNESI leaves the new row selected.
		int r = izvNP.getTablePanel().getSelectedRow();
		upisiCeliju(izvNP, r, "F.sifPred", "92302");
		// The load column fills in as P without being typed, once the course is entered.
		assertEquals("P", tekst(izvNP, "F.opterecenje"));
		akcija(izvNP, ClassicForm.POTVRDI);
		// 'N' marks the added course as outside the programme, unlike the seeded 'D' of 92301.
		assertEquals("N", vrijednost("SELECT kompIzvPredUNP FROM kompIzvPredAkGod WHERE sifPred = 92302 AND akGodina = 2026 AND rbrElUstNast = 1"
				+ " AND rbrIzvedba = 1 AND rbrKompIzvPred = 1"), "" + dijalozi);
		akcija(izvNP, ClassicForm.OBRISI);
		assertNull(vrijednost("SELECT sifPred FROM kompIzvPredAkGod WHERE sifPred = 92302"), "" + dijalozi);
		lista(okvir, "SELECT COUNT(*) FROM kompIzvPredAkGodGlava");
	}

	/**
	 * Predmeti u semestru (u akademskoj godini i za element strukture studija): F5 na komponenti
	 * retka nudi komponente predmeta retka, ne svih predmeta visokog učilišta.
	 */
	@Test
	void komponentePredmetaRetka() throws Exception {
		ClassicFormFrame okvir = otvori("kompizvpredakgod", KompIzvPredAkGodMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("kompIzvPredAkGodGlava");
		GridForm izvNP = (GridForm) okvir.getForm("kompIzvPredAkGodIzvNP");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.akGodina", "2026");
		upisi(glava, "F.oznElUstNast", "S");
		upisi(glava, "F.rbrElUstNast", "1");
		akcija(glava, ClassicForm.POTVRDI);
		akcija(izvNP, ClassicForm.UNESI);
		// The joined set holds only 92302, so the component lookup offers only the components of
		// the row's course.
		assertEquals("92302", predmetiPonudenihKomponenti(okvir, izvNP, "92302", "F.rbrKompIzvPred"), "" + dijalozi);
		// Abandons the new row and closes the frame before the second screen opens.
		akcija(izvNP, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);

		// A programme head for the year queried below, so that the second screen has a record to
		// show.
		sql("INSERT INTO nasProgSmjer (sifVU, sifSmjer, akGodina, rbrElUstNastUpis, zakljucan) VALUES (100, 923, 2029, 1, 'N')");
		okvir = otvori("nasprogram", NasProgSmjerMDFrame.class.getName());
		glava = okvir.getForm("nasProgSmjer");
		GridForm predmeti = (GridForm) okvir.getForm("nasProgPredLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifSmjer", "923");
		upisi(glava, "F.akGodina", "2029");
		akcija(glava, ClassicForm.POTVRDI);
		akcija(predmeti, ClassicForm.UNESI);
		// Here the lookup runs on F.sifPred itself and must still offer only 92303's components.
		assertEquals("92303", predmetiPonudenihKomponenti(okvir, predmeti, "92303", "F.sifPred"), "" + dijalozi);
	}

	/** Kao korisnik: predmet upisan u novi redak liste, pa F5 na polju (komponenti ili predmetu); predmeti ponuđenih komponenti. */
	static String predmetiPonudenihKomponenti(ClassicFormFrame okvir, GridForm lista, String sifPred, String polje) throws Exception {
		// The course is typed into the selected new row first, so the lookup that follows can be
		// narrowed to it.
		int r = lista.getTablePanel().getSelectedRow();
		upisiCeliju(lista, r, "F.sifPred", sifPred);
		ClassicFormFrame komponente = lookupCelije(okvir, lista, r, polje);
		GridForm ponuda = (GridForm) komponente.getDefaultForm();
		// The TreeSet drops duplicates and sorts, so several components of one course give
		// '92302', while other courses leaking in would show as, say, '92301,92302'.
		java.util.TreeSet<String> p = new java.util.TreeSet<String>();
		for (int i = 0; i < redaka(ponuda); i++)
			p.add(ponuda.getString(ponuda.getFormField("F.sifPred"), i).trim());
		// Closes the lookup without accepting a row.
		SwingUtilities.invokeAndWait(komponente::close);
		return String.join(",", p);
	}

	/**
	 * Nastavni program elementa strukture: unos glave i predmeta (insPredUNP: predmet se predaje u
	 * semestru), izmjena rednog broja ispisa, brisanje predmeta iz svih semestara od tekućeg uz
	 * potvrdu (sveKIPUNP, delPredIzNP); zaključan program ne da mijenjati predmete.
	 */
	@Test
	void nastavniProgramElementaStrukture() throws Exception {
		ClassicFormFrame okvir = otvori("nasprogram", NasProgSmjerMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("nasProgSmjer");
		GridForm predmeti = (GridForm) okvir.getForm("nasProgPredLista");
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.sifVU", "100");
		upisi(glava, "F.sifSmjer", "923");
		upisi(glava, "F.akGodina", "2027");
		upisi(glava, "F.rbrElUstNastUpis", "3");
		akcija(glava, ClassicForm.POTVRDI);
		// The generated programme key is read back so that the programme's course rows can be
		// addressed.
		String sif = vrijednost("SELECT sifNasProgSmjer FROM nasProgSmjer WHERE sifVU = 100 AND sifSmjer = 923 AND akGodina = 2027 AND rbrElUstNastUpis = 3");
		assertNotNull(sif, "" + dijalozi);
		// The element name comes from the seeded smjer row.
		assertEquals("Doktorski studij H23", tekst(glava, "F.smjerNazSmjer"));

		akcija(predmeti, ClassicForm.UNESI);
		int r = predmeti.getTablePanel().getSelectedRow();
		upisiCeliju(predmeti, r, "F.sifPred", "92303");
		// Entering the course fills in component 1, the only one seeded.
		assertEquals("1", tekst(predmeti, "F.rbrKompIzvPred"));
		upisiCeliju(predmeti, r, "F.rbrIzvedba", "1");
		assertEquals("P", tekst(predmeti, "F.opterecenje"));
		upisiCeliju(predmeti, r, "F.rbrIspis", "5");
		akcija(predmeti, ClassicForm.POTVRDI);
		// The ? is bound to the programme key read earlier.
		assertEquals("5", vrijednost("SELECT rbrIspis FROM nasProgPred WHERE sifNasProgSmjer = ? AND sifPred = 92303", Integer.valueOf(sif)), "" + dijalozi);
		// 3. semestar je zimski (1.) semestar akademske godine
		assertEquals("D", vrijednost("SELECT kompIzvPredUNP FROM kompIzvPredAkGod WHERE sifPred = 92303 AND akGodina = 2027 AND rbrElUstNast = 1"));

		akcija(predmeti, ClassicForm.IZMIJENI);
		// Row 0 is the programme's single course.
		upisiCeliju(predmeti, 0, "F.rbrIspis", "7");
		akcija(predmeti, ClassicForm.POTVRDI);
		assertEquals("7", vrijednost("SELECT rbrIspis FROM nasProgPred WHERE sifPred = 92303"), "" + dijalozi);

		// predmet je i u programu 4. semestra: brisanje ga uz potvrdu briše iz oba
		sql("INSERT INTO nasProgSmjer (sifVU, sifSmjer, akGodina, rbrElUstNastUpis, zakljucan) VALUES (100, 923, 2027, 4, 'N')");
		vrijednost("SELECT insPredUNP((SELECT sifNasProgSmjer FROM nasProgSmjer WHERE sifSmjer = 923 AND rbrElUstNastUpis = 4), 92303, 1, 1, 1)");
		dijalozi.clear();
		akcija(predmeti, ClassicForm.OBRISI);
		// Deleting asks for a confirmation that names the components to remove, and that message
		// must appear.
		assertTrue(dijalozi.toString().contains("Izbrisat će se sve navedene komponente"), "" + dijalozi);
		// After the confirmation, 92303 is gone from nasProgPred and from kompIzvPredAkGod, so no
		// semester keeps it.
		assertNull(vrijednost("SELECT sifPred FROM nasProgPred WHERE sifPred = 92303"), "" + dijalozi);
		assertNull(vrijednost("SELECT sifPred FROM kompIzvPredAkGod WHERE sifPred = 92303"));

		// Locks every programme of element 923.
		sql("UPDATE nasProgSmjer SET zakljucan = 'D' WHERE sifVU = 100 AND sifSmjer = 923");
		// The course is inserted with SQL so that the locked programme has a row to show.
		sql("INSERT INTO nasProgPred (sifNasProgSmjer, sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (" + sif + ", 92302, 1, 1)");
		akcija(glava, ClassicForm.DOHVATI);
		// Queried by element and semester only; among this class's rows, only the first programme
		// entered in this test has semester 3.
		upisi(glava, "F.sifSmjer", "923");
		upisi(glava, "F.rbrElUstNastUpis", "3");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(predmeti), "" + dijalozi);
		// In a locked programme, neither new rows nor deletion are permitted.
		assertFalse(dopusteno(predmeti, ClassicForm.UNESI));
		assertFalse(dopusteno(predmeti, ClassicForm.OBRISI));
		lista(okvir, "SELECT COUNT(*) FROM nasProgSmjer");
	}

	/** Predmet u nastavnom programu upisan ponovno odbija se porukom o istom ključu; program ga ima jednom. */
	@Test
	void ponovljeniPredmetNastavnogPrograma() throws Exception {
		sql("INSERT INTO nasProgSmjer (sifVU, sifSmjer, akGodina, rbrElUstNastUpis, zakljucan) VALUES (100, 923, 2028, 5, 'N')");
		// Key of the programme that already holds 92301.
		String sif = vrijednost("SELECT sifNasProgSmjer FROM nasProgSmjer WHERE sifSmjer = 923 AND akGodina = 2028");
		sql("INSERT INTO nasProgPred (sifNasProgSmjer, sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (" + sif + ", 92301, 1, 1)");
		ClassicFormFrame okvir = otvori("nasprogram", NasProgSmjerMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("nasProgSmjer");
		GridForm predmeti = (GridForm) okvir.getForm("nasProgPredLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifSmjer", "923");
		upisi(glava, "F.akGodina", "2028");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(predmeti), "" + dijalozi);
		dijalozi.clear();
		akcija(predmeti, ClassicForm.UNESI);
		int r = predmeti.getTablePanel().getSelectedRow();
		upisiCeliju(predmeti, r, "F.sifPred", "92301");
		upisiCeliju(predmeti, r, "F.rbrIzvedba", "1");
		akcija(predmeti, ClassicForm.POTVRDI);
		// The repeated course is refused with the same-key message, and the programme still holds
		// one row.
		assertTrue(dijalozi.toString().contains("Zapis s istim ključem već postoji"), "" + dijalozi);
		assertEquals("1", vrijednost("SELECT COUNT(*) FROM nasProgPred WHERE sifNasProgSmjer = ?", Integer.valueOf(sif)));
		// Removed here rather than at class end, so later tests do not see this extra programme of
		// element 923.
		sql("DELETE FROM nasProgPred WHERE sifNasProgSmjer = " + sif);
		sql("DELETE FROM nasProgSmjer WHERE sifNasProgSmjer = " + sif);
	}

	/** Predmet bez komponente izvedbe odbija se porukom o referencijalnom integritetu; program ga nema. */
	@Test
	void predmetNastavnogProgramaBezKomponente() throws Exception {
		sql("INSERT INTO nasProgSmjer (sifVU, sifSmjer, akGodina, rbrElUstNastUpis, zakljucan) VALUES (100, 923, 2030, 1, 'N')");
		ClassicFormFrame okvir = otvori("nasprogram", NasProgSmjerMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("nasProgSmjer");
		GridForm predmeti = (GridForm) okvir.getForm("nasProgPredLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifSmjer", "923");
		upisi(glava, "F.akGodina", "2030");
		akcija(glava, ClassicForm.POTVRDI);
		dijalozi.clear();
		akcija(predmeti, ClassicForm.UNESI);
		// 92309 has no pred or component rows, so the new row cannot reference a component.
		upisiCeliju(predmeti, predmeti.getTablePanel().getSelectedRow(), "F.sifPred", "92309");
		akcija(predmeti, ClassicForm.POTVRDI);
		// The save is refused with a referential-integrity message, and nothing is stored.
		assertTrue(dijalozi.toString().contains("(referencijalni integritet)"), "" + dijalozi);
		assertNull(vrijednost("SELECT sifPred FROM nasProgPred WHERE sifPred = 92309"));
	}

	/** Predmet: uz ustrojstvenu jedinicu koja ga izvodi stoji naziv te jedinice. */
	@Test
	void predmetIzvodiUstrojstvenaJedinica() throws Exception {
		// Unit 101 is not created here, so its name must already be stored for the check below.
		sql("INSERT INTO pred (sifPred, nazPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe) VALUES (92304, 'Predmet H30', 100, 101, 'D', 'D')");
		ClassicFormFrame okvir = otvori("Predmet", PredMLFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.DOHVATI);
		upisi(forma, "F.sifPred", "92304");
		akcija(forma, ClassicForm.DOHVATI);
		assertEquals(1, redaka(forma), "" + dijalozi);
		// The name of the executing unit is shown next to its code.
		assertEquals("Zavod za matematiku", tekst(forma, "F.orgJedIzvNazOrgJed"));
	}

	/**
	 * Predavanje izbornih predmeta: izvedba se ne upisuje ni ne briše; kad se prestane predavati,
	 * uz potvrdu se brišu njezini izvođači (predmet nije obvezan, getBrojIzvodjacaIzvPreduSemAkGod).
	 */
	@Test
	void predavanjeIzbornihPredmeta() throws Exception {
		ClassicFormFrame okvir = otvori("pocizvpred", PocIzvPredAkGodMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("pocIzvPredAGGlava");
		GridForm izvedbe = (GridForm) okvir.getForm("pocIzvPredAkGodLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.akGodina", "2026");
		upisi(glava, "F.oznElUstNast", "S");
		// Query by year, element and starting semester 1, which matches the seeded start row of
		// 92301.
		upisi(glava, "F.pocRbrElUstNast", "1");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);
		assertEquals(1, redaka(izvedbe), "" + dijalozi);
		assertEquals("92301", tekst(izvedbe, "F.sifPred"));
		assertEquals("P", tekst(izvedbe, "F.opterecenje"));
		// This screen allows executions to be neither added nor deleted.
		assertFalse(dopusteno(izvedbe, ClassicForm.UNESI));
		assertFalse(dopusteno(izvedbe, ClassicForm.OBRISI));

		dijalozi.clear();
		akcija(izvedbe, ClassicForm.IZMIJENI);
		upisiCeliju(izvedbe, 0, "F.maxBrojStud", "25");
		// Picks the item starting with 'Ne', so the execution stops being taught while it still
		// has a lecturer.
		izaberiCeliju(izvedbe, 0, "F.predajeSE", "Ne");
		akcija(izvedbe, ClassicForm.POTVRDI);
		// The warning about existing lecturers, written with Unicode escapes, must appear while
		// the save goes through.
		assertTrue(dijalozi.toString().contains("postoje izvo\u0111a\u010di"), "" + dijalozi);
		assertEquals("N", vrijednost("SELECT predajeSE FROM pocIzvPredAkGod WHERE sifPred = 92301 AND akGodina = 2026"), "" + dijalozi);
		assertEquals("25", vrijednost("SELECT maxBrojStud FROM pocIzvPredAkGod WHERE sifPred = 92301 AND akGodina = 2026"));
		// Both edits are saved, and the confirmation removed the seeded lecturer row.
		assertNull(vrijednost("SELECT oznOsoba FROM izvodjac WHERE sifPred = 92301"));
		lista(okvir, "SELECT COUNT(*) FROM pocIzvPredAGGlava");
	}

	/**
	 * Izbornik sa stavkama učitanima nakon rasporeda forme (vrste radnog tijela visokog učilišta) i
	 * izbornik u ćeliji liste (uvjet preduvjeta): otvoreni popis ne reže stavke, polje forme ni
	 * odabranu stavku.
	 */
	@Test
	void izborniciNeRezuStavke() throws Exception {
		// Two long names that the combo loads only after the form is laid out, to test whether the
		// popup grows to fit them.
		sql("INSERT INTO vrRadnoTijeloVU (sifVU, sifVrRadnoTijelo, nazVrRadnoTijelo, tipRadnogTijela) VALUES"
				+ " (100, 9231, 'Povjerenstvo za ocjenu teme doktorskog rada H23', 'P'), (100, 9232, 'Povjerenstvo za ocjenu doktorskog rada H23', 'P')");
		ClassicFormFrame okvir = otvori("radnoTijeloPds", RadnoTijeloPdsMDFrame.class.getName());
		ClassicForm tijelo = okvir.getDefaultForm();
		akcija(tijelo, ClassicForm.UNESI);
		JComboBox<?> vrsta = (JComboBox<?>) tijelo.getFormField("F.sifVrRadnoTijelo").getValueComponent();
		fokus(vrsta);
		// The last item is selected, so the field must be wide enough for a long name.
		SwingUtilities.invokeAndWait(() -> vrsta.setSelectedIndex(vrsta.getItemCount() - 1));
		// polje is true here, so a form field narrower than the selected item is reported as well.
		assertEquals(List.of(), odrezano(vrsta, true));
		akcija(tijelo, ClassicForm.ODUSTANI);

		okvir = otvori("uvjetPred", UvjetPredMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("uvjetPredGlava");
		GridForm uvjeti = (GridForm) okvir.getForm("uvjetPredLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "92302");
		akcija(glava, ClassicForm.POTVRDI);
		akcija(uvjeti, ClassicForm.UNESI);
		// Starts editing the 'Uvjet' column of the selected new row, found by its header text.
		SwingUtilities.invokeAndWait(() -> {
			JTable t = uvjeti.getTablePanel();
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getColumnName(c).equals("Uvjet"))
					assertTrue(t.editCellAt(t.getSelectedRow(), c));
		});
		// polje is false in the grid, where the editor takes the width of its cell.
		assertEquals(List.of(), odrezano((JComboBox<?>) uvjeti.getFormField("F.oznUvjet").getValueComponent(), false));
	}

	/** Stavke koje otvoreni popis izbornika reže, i "polje" kad polje forme reže odabranu stavku. */
	static List<Object> odrezano(JComboBox<?> k, boolean polje) throws Exception {
		List<Object> r = new ArrayList<>();
		// Shows the popup in one task and measures in the next, so the popup is already laid out
		// when measured.
		SwingUtilities.invokeAndWait(() -> k.setPopupVisible(true));
		SwingUtilities.invokeAndWait(() -> {
			// 'polje' is added first when the combo is narrower than its UI's minimum size.
			if (polje && k.getWidth() < k.getUI().getMinimumSize(k).width)
				r.add("polje");
			JList<Object> popis = ((BasicComboPopup) k.getUI().getAccessibleChild(k, 0)).getList();
			// An item counts as cut when its renderer's preferred width exceeds the list's visible
			// width; an empty result means nothing is cut.
			for (int i = 0; i < k.getItemCount(); i++)
				if (popis.getVisibleRect().width < popis.getCellRenderer()
						.getListCellRendererComponent(popis, k.getItemAt(i), i, false, false).getPreferredSize().width)
					r.add(k.getItemAt(i));
			k.setPopupVisible(false);
		});
		return r;
	}

	/** Preduvjeti: predmet uvjet odabran lookupom (predmeti visokog učilišta glave), izmjena uvjeta, brisanje. */
	@Test
	void preduvjetiPredmeta() throws Exception {
		ClassicFormFrame okvir = otvori("uvjetPred", UvjetPredMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("uvjetPredGlava");
		GridForm uvjeti = (GridForm) okvir.getForm("uvjetPredLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "92302");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);
		// The head shows the course name from the seeded pred row.
		assertEquals("Predmet H23 92302", tekst(glava, "F.nazPred"));

		akcija(uvjeti, ClassicForm.UNESI);
		int r = uvjeti.getTablePanel().getSelectedRow();
		// Lookup on the condition-course cell of the new row.
		ClassicFormFrame predmeti = lookupCelije(okvir, uvjeti, r, "F.sifPredUvj");
		GridForm ponuda = (GridForm) predmeti.getDefaultForm();
		// The lookup offers every course of institution 100, the head's institution.
		assertEquals(Integer.parseInt(vrijednost("SELECT COUNT(*) FROM pred WHERE sifVU = 100")), redaka(ponuda));
		int p = -1;
		// Finds the row of 92301 in the offer; p stays -1 if it is missing, and the last match is
		// kept.
		for (int i = 0; i < redaka(ponuda); i++)
			if (ponuda.getString(ponuda.getFormField("F.sifPred"), i).trim().equals("92301"))
				p = i;
		prihvati(predmeti, p);
		// Accepting fills in the short name, which the seed built as 'H' followed by the code.
		assertEquals("H92301", tekst(uvjeti, "F.kratPredUvj"));
		akcija(uvjeti, ClassicForm.POTVRDI);
		// Neither oznUvjet 'P' nor oznAkcija 'U' was typed, yet both must be stored.
		assertEquals("P", vrijednost("SELECT oznUvjet FROM uvjetPred WHERE sifPredAkc = 92302 AND sifPredUvj = 92301 AND oznAkcija = 'U'"), "" + dijalozi);

		akcija(uvjeti, ClassicForm.IZMIJENI);
		// The item whose text starts with 'odslušan' is stored as 'O'.
		izaberiCeliju(uvjeti, 0, "F.oznUvjet", "odslušan");
		akcija(uvjeti, ClassicForm.POTVRDI);
		assertEquals("O", vrijednost("SELECT oznUvjet FROM uvjetPred WHERE sifPredAkc = 92302"), "" + dijalozi);
		akcija(uvjeti, ClassicForm.OBRISI);
		assertNull(vrijednost("SELECT oznUvjet FROM uvjetPred WHERE sifPredAkc = 92302"), "" + dijalozi);
		// The list of this frame counts all courses, not only those of institution 100.
		lista(okvir, "SELECT COUNT(*) FROM pred");
	}

	/** Ekvivalentni predmeti: upis novog predmeta (naziv iz kataloga) i brisanje. */
	@Test
	void ekvivalentniPredmeti() throws Exception {
		ClassicFormFrame okvir = otvori("ekvivPred", EkvivPredMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("ekvivPredGlava");
		GridForm ekvivalenti = (GridForm) okvir.getForm("ekvivPredLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifPred", "92301");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);

		akcija(ekvivalenti, ClassicForm.UNESI);
		int r = ekvivalenti.getTablePanel().getSelectedRow();
		upisiCeliju(ekvivalenti, r, "F.sifPredNovi", "92303");
		assertEquals("Predmet H23 92303", tekst(ekvivalenti, "F.nazPredNovi"));
		akcija(ekvivalenti, ClassicForm.POTVRDI);
		// The pair is stored with 92301 as the old course and 92303 as the new one.
		assertEquals("92303", vrijednost("SELECT sifPredNovi FROM ekvivPred WHERE sifPredStari = 92301"), "" + dijalozi);
		akcija(ekvivalenti, ClassicForm.OBRISI);
		assertNull(vrijednost("SELECT sifPredNovi FROM ekvivPred WHERE sifPredStari = 92301"), "" + dijalozi);
		lista(okvir, "SELECT COUNT(*) FROM pred");
	}

	/** Ekvivalentne izborne grupe: upis nove grupe (naziv iz grupe) i brisanje. */
	@Test
	void ekvivalentneIzborneGrupe() throws Exception {
		ClassicFormFrame okvir = otvori("ekvivIzbGrupa", EkvivIzbGrupaMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("ekvivIzbGrupaGlava");
		GridForm ekvivalenti = (GridForm) okvir.getForm("ekvivIzbGrupaLista");
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.sifIzbGrupa", "923");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);
		assertEquals("Izborna grupa H23", tekst(glava, "F.nazIzbGrupa"));

		akcija(ekvivalenti, ClassicForm.UNESI);
		upisiCeliju(ekvivalenti, ekvivalenti.getTablePanel().getSelectedRow(), "F.sifIzbGrupaNovi", "924");
		// The new group's name is filled in from izbGrupa row 924.
		assertEquals("Nova grupa H23", tekst(ekvivalenti, "F.nazIzbGrupaNovi"));
		akcija(ekvivalenti, ClassicForm.POTVRDI);
		assertEquals("924", vrijednost("SELECT sifIzbGrupaNovi FROM ekvivIzbGrupa WHERE sifIzbGrupaStari = 923"), "" + dijalozi);
		akcija(ekvivalenti, ClassicForm.OBRISI);
		assertNull(vrijednost("SELECT sifIzbGrupaNovi FROM ekvivIzbGrupa WHERE sifIzbGrupaStari = 923"), "" + dijalozi);
		lista(okvir, "SELECT COUNT(*) FROM izbGrupa");
	}

	/** Predmet za kategoriju obveze: upis glave (predmet) prebacuje listu u upis kategorije; brisanje kategorije. */
	@Test
	void predmetZaKategorijuObveze() throws Exception {
		ClassicFormFrame okvir = otvori("kategorijaObvezePred", KategorijaObvezePredMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("kategorijaObvezePredGlava");
		GridForm kategorije = (GridForm) okvir.getForm("kategorijaObvezePredLista");
		akcija(glava, ClassicForm.UNESI);
		// Entry starts with institution 100 already filled in.
		assertEquals("100", tekst(glava, "F.sifVU"));
		upisi(glava, "F.sifPred", "92301");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals("92301", vrijednost("SELECT sifPred FROM kategorijaObvezePredGlava WHERE sifPred = 92301"), "" + dijalozi);
		// This screen does not permit deleting the head.
		assertFalse(dopusteno(glava, ClassicForm.OBRISI));
		// Saving the head switches the category grid into entry by itself, so no UNESI is issued.
		assertTrue(kategorije.getFsa().getState() == hr.fer.zpm.app.standalone.gui.form.Fsa.UNOS, "lista u upisu");

		upisiCeliju(kategorije, kategorije.getTablePanel().getSelectedRow(), "F.sifKategorijaObveze", "923");
		// The category name is filled in from the seeded kategorijaObveze row 923.
		assertEquals("Kategorija H23", tekst(kategorije, "F.nazKategorijaObveze"));
		akcija(kategorije, ClassicForm.POTVRDI);
		assertEquals("923", vrijednost("SELECT sifKategorijaObveze FROM kategorijaObvezePred WHERE sifPred = 92301"), "" + dijalozi);
		akcija(kategorije, ClassicForm.OBRISI);
		assertNull(vrijednost("SELECT sifKategorijaObveze FROM kategorijaObvezePred WHERE sifPred = 92301"), "" + dijalozi);
		lista(okvir, "SELECT COUNT(*) FROM kategorijaObvezePredGlava");
	}

	/**
	 * Kategorije obveza za studij: upis glave (element strukture) i kategorije s iznosom, izmjena
	 * iznosa; glava s kategorijama se ne briše (referenca), a bez njih se briše.
	 */
	@Test
	void kategorijeObvezaZaStudij() throws Exception {
		ClassicFormFrame okvir = otvori("praviloKategorijaObvezeStudij", PraviloKategorijaObvezeStudijMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("praviloKategorijaObvezeStudijGlava");
		GridForm kategorije = (GridForm) okvir.getForm("praviloKategorijaObvezeStudijLista");
		akcija(glava, ClassicForm.UNESI);
		// Entry starts with institution 100 filled in; only the element is typed.
		assertEquals("100", tekst(glava, "F.sifVU"));
		upisi(glava, "F.sifSmjer", "923");
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals("923", vrijednost("SELECT sifSmjer FROM praviloKategorijaObvezeStudijGlava WHERE sifVU = 100 AND sifSmjer = 923"), "" + dijalozi);
		assertEquals("Doktorski studij H23", tekst(glava, "F.nazSmjer"));

		akcija(kategorije, ClassicForm.UNESI);
		int r = kategorije.getTablePanel().getSelectedRow();
		upisiCeliju(kategorije, r, "F.sifKategorijaObveze", "923");
		assertEquals("Kategorija H23", tekst(kategorije, "F.nazKategorijaObveze"));
		upisiCeliju(kategorije, r, "F.akademskaGodinaOd", "2026");
		upisiCeliju(kategorije, r, "F.iznos", "6");
		akcija(kategorije, ClassicForm.POTVRDI);
		// The stored value reads back as '6.0' although 6 was typed.
		assertEquals("6.0", vrijednost("SELECT iznos FROM praviloKategorijaObvezeStudij WHERE sifSmjer = 923 AND sifKategorijaObveze = 923"), "" + dijalozi);
		akcija(kategorije, ClassicForm.IZMIJENI);
		upisiCeliju(kategorije, 0, "F.iznos", "7.5");
		akcija(kategorije, ClassicForm.POTVRDI);
		assertEquals("7.5", vrijednost("SELECT iznos FROM praviloKategorijaObvezeStudij WHERE sifSmjer = 923"), "" + dijalozi);

		// While a category is still attached, the head delete must leave the head in place.
		akcija(glava, ClassicForm.OBRISI);
		assertEquals("923", vrijednost("SELECT sifSmjer FROM praviloKategorijaObvezeStudijGlava WHERE sifSmjer = 923"), "" + dijalozi);
		// Deleting the category first lets the second head delete go through.
		akcija(kategorije, ClassicForm.OBRISI);
		akcija(glava, ClassicForm.OBRISI);
		assertNull(vrijednost("SELECT sifSmjer FROM praviloKategorijaObvezeStudijGlava WHERE sifSmjer = 923"), "" + dijalozi);
		lista(okvir, "SELECT COUNT(*) FROM praviloKategorijaObvezeStudijGlava");
	}

	/**
	 * Osoba iz Mozvaga: osobe ustanove glave razdvojene po tome jesu li osobe ustanove u ISVU;
	 * izmjena osobe (neispravan JMBG se javlja) i njezinih podataka u ustanovi.
	 */
	@Test
	void osobaIzMozvaga() throws Exception {
		ClassicFormFrame okvir = otvori("azvoOsoba", AzvoOsobaMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("azvoOsobaGlava");
		GridForm nisuUISVU = (GridForm) okvir.getForm("azvoOsobaLista");
		GridForm uISVU = (GridForm) okvir.getForm("azvoOsobaISVULista");
		ClassicForm ustanova = okvir.getForm("azvoOsobaUstLista");
		// DOHVATI followed by POTVRDI with no criteria returns the institution's head.
		akcija(glava, ClassicForm.DOHVATI);
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);
		assertEquals(1, redaka(nisuUISVU), "" + dijalozi);
		assertEquals("H2301", tekst(nisuUISVU, "F.oznOsoba"));
		assertEquals(1, redaka(uISVU));
		assertEquals("DJ001", tekst(uISVU, "F.oznOsobaISVU"));
		assertEquals("Z", tekst(ustanova, "F.statOsobaUst"));

		dijalozi.clear();
		akcija(nisuUISVU, ClassicForm.IZMIJENI);
		upisiCeliju(nisuUISVU, 0, "F.jmbg", "1234567890123");
		// The invalid JMBG is reported as soon as the cell is filled, before any save.
		assertTrue(dijalozi.contains("Neispravan JMBG!"), "" + dijalozi);
		// Clearing the value lets the row be saved with only the e-mail changed.
		upisiCeliju(nisuUISVU, 0, "F.jmbg", "");
		upisiCeliju(nisuUISVU, 0, "F.emailOsoba", "iva@h23.hr");
		akcija(nisuUISVU, ClassicForm.POTVRDI);
		assertEquals("iva@h23.hr", vrijednost("SELECT eMailOsoba FROM azvoOsoba WHERE oznOsoba = 'H2301'"), "" + dijalozi);

		akcija(ustanova, ClassicForm.IZMIJENI);
		// Any existing title code works here; the smallest one is taken.
		upisi(ustanova, "F.sifZvanje", vrijednost("SELECT min(sifZvanje) FROM zvanje"));
		akcija(ustanova, ClassicForm.POTVRDI);
		assertEquals(vrijednost("SELECT min(sifZvanje) FROM zvanje"), vrijednost("SELECT sifZvanje FROM azvoOsobaUst WHERE oznOsoba = 'H2301'"), "" + dijalozi);
		// After the person's institution row is deleted, a new one is entered with unit 100, which
		// must set sifUstanova to 100.
		akcija(ustanova, ClassicForm.OBRISI);
		assertNull(vrijednost("SELECT oznOsoba FROM azvoOsobaUst WHERE oznOsoba = 'H2301'"), "" + dijalozi);
		akcija(ustanova, ClassicForm.UNESI);
		upisi(ustanova, "F.sifOrgJed", "100");
		akcija(ustanova, ClassicForm.POTVRDI);
		assertEquals("100", vrijednost("SELECT sifUstanova FROM azvoOsobaUst WHERE oznOsoba = 'H2301'"), "" + dijalozi);
	}

	/** Predmet iz Mozvaga: upis predmeta ustanove glave s predmetom ISVU (naziv iz kataloga), izmjena, brisanje. */
	@Test
	void predmetIzMozvaga() throws Exception {
		ClassicFormFrame okvir = otvori("azvoPred", AzvoPredMDFrame.class.getName());
		ClassicForm glava = okvir.getForm("azvoPredGlava");
		GridForm predmeti = (GridForm) okvir.getForm("azvoPredLista");
		akcija(glava, ClassicForm.DOHVATI);
		akcija(glava, ClassicForm.POTVRDI);
		assertEquals(1, redaka(glava), "" + dijalozi);
		assertEquals("100", tekst(glava, "F.sifUstanova"));

		akcija(predmeti, ClassicForm.UNESI);
		int r = predmeti.getTablePanel().getSelectedRow();
		// 923001 is a course code of the external table, which pocistiRetke deletes separately
		// from the 92301 to 92309 range.
		upisiCeliju(predmeti, r, "F.sifPred", "923001");
		upisiCeliju(predmeti, r, "F.nazPred", "Predmet iz Mozvaga H23");
		upisiCeliju(predmeti, r, "F.sifPredISVU", "92301");
		// The name of the linked course comes from the course catalogue.
		assertEquals("Predmet H23 92301", tekst(predmeti, "F.nazPredISVU"));
		akcija(predmeti, ClassicForm.POTVRDI);
		assertEquals("100", vrijednost("SELECT sifUstanova FROM azvoPred WHERE sifPred = 923001 AND sifPredISVU = 92301"), "" + dijalozi);
		akcija(predmeti, ClassicForm.IZMIJENI);
		upisiCeliju(predmeti, 0, "F.ECTSBod", "5");
		akcija(predmeti, ClassicForm.POTVRDI);
		// The value is stored as '5.0' although 5 was typed.
		assertEquals("5.0", vrijednost("SELECT ECTSBod FROM azvoPred WHERE sifPred = 923001"), "" + dijalozi);
		akcija(predmeti, ClassicForm.OBRISI);
		assertNull(vrijednost("SELECT sifPred FROM azvoPred WHERE sifPred = 923001"), "" + dijalozi);
	}

	/** Parametri studija u akademskoj godini: upis (element strukture iz lookupa), izmjena, brisanje. */
	@Test
	void parametriStudija() throws Exception {
		ClassicFormFrame okvir = otvori("paramSmjerAkGod", ParamSmjerAkGodFrame.class.getName());
		ClassicForm forma = okvir.getDefaultForm();
		akcija(forma, ClassicForm.UNESI);
		assertEquals("100", tekst(forma, "F.sifVU"));
		// A grid lookup over element codes; the row of 923 is then found and accepted.
		ClassicFormFrame smjerovi = lookup(okvir, forma, "F.sifSmjer", ClassicFormFrame.LOOKUP_GRID);
		GridForm ponuda = (GridForm) smjerovi.getDefaultForm();
		int p = -1;
		for (int i = 0; i < redaka(ponuda); i++)
			if (ponuda.getString(ponuda.getFormField("F.sifSmjer"), i).trim().equals("923"))
				p = i;
		prihvati(smjerovi, p);
		assertEquals("Doktorski studij H23", tekst(forma, "F.nazSmjer"));
		upisi(forma, "F.akGodina", "2026");
		upisi(forma, "F.brojMjesta", "12");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("12", vrijednost("SELECT brojMjesta FROM paramSmjerAkGod WHERE sifVU = 100 AND sifSmjer = 923 AND akGodina = 2026"), "" + dijalozi);
		akcija(forma, ClassicForm.IZMIJENI);
		upisi(forma, "F.brojMjesta", "15");
		akcija(forma, ClassicForm.POTVRDI);
		assertEquals("15", vrijednost("SELECT brojMjesta FROM paramSmjerAkGod WHERE sifSmjer = 923"), "" + dijalozi);
		// The list is compared while the record still exists, before it is deleted.
		lista(okvir, "SELECT COUNT(*) FROM paramSmjerAkGod");
		akcija(forma, ClassicForm.OBRISI);
		assertNull(vrijednost("SELECT brojMjesta FROM paramSmjerAkGod WHERE sifSmjer = 923"), "" + dijalozi);
	}
}
