/*
 * Integration test that drives the enrollment master-detail frame through each of its lookups
 * against a live database switched to the "pds" model. Setup seeds one student, one doctoral
 * programme, two subjects, two elective groups and the codebook rows the lookups should offer.
 * Each test enters an enrollment through the form, opens a lookup from a menu or button label,
 * accepts a row, then checks the fields copied back and, after saving, the stored columns. All
 * methods share the static JMBAG and akGodina values. After each test the enrollment rows are
 * deleted, and after all tests the seeded rows are deleted and the model is reset to "studentska".
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static isvu.app.standalone.gui.frame.stud.StudentLookupiTest.lookup;
import static isvu.app.standalone.gui.frame.stud.StudentLookupiTest.prihvatiJedan;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.CentarVUFrame;
import isvu.app.standalone.gui.frame.basic.CentarVUListaFrame;
import isvu.app.standalone.gui.frame.basic.IndUpisFrame;
import isvu.app.standalone.gui.frame.basic.IndUpisListaFrame;
import isvu.app.standalone.gui.frame.basic.KompIzvPredAkGodListaFrame;
import isvu.app.standalone.gui.frame.basic.SmjerListaFrame;
import isvu.app.standalone.gui.frame.basic.StatUpPredFrame;
import isvu.app.standalone.gui.frame.basic.StatUpPredListaFrame;
import isvu.app.standalone.gui.frame.basic.StudPosStatFrame;
import isvu.app.standalone.gui.frame.basic.TemeljFinStudijFrame;
import isvu.app.standalone.gui.frame.basic.TemeljFinStudijListaFrame;
import isvu.app.standalone.gui.frame.basic.UpPredListaFrame;
import isvu.app.standalone.gui.frame.basic.UpisGodineListaFrame;
import isvu.app.standalone.gui.frame.nasprog.PonudaIzbGrupaMDFrame;
import isvu.app.standalone.gui.util.Globals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Upis godine (model pds), lookupi upisnog lista: temelj financiranja, centar VU i
 * indikator upisa (forma i lista) te poseban status studenta biraju se pri unosu s polja na koje su
 * vezani i spremaju s upisom; upisni list se zatim prikazuje izborom iz liste okvira. Na listi
 * upisanih predmeta: predmeti prošlog upisa za ponovni upis (dvije liste po statusu), status
 * upisanog predmeta i ponuda grupe izbornih predmeta u programu upisanog smjera.
 */
class UpisGodineLookupiTest {

	/**
	 * Key for every seeded student row; both cleanup methods delete every row with this JMBAG from
	 * the student tables they list.
	 */
	static final String JMBAG = "0022000141";
	/**
	 * Read from getAktAkGodina() during setup; component years, programme years and offers are
	 * built from it and from akGodina - 1, so group 9401 falls in the current year and group 9402
	 * in the previous one.
	 */
	static int akGodina;

	@BeforeAll
	static void pripremi() throws Exception {
		// Called before any SQL helper below; zaustavi in pocisti is its counterpart.
		pokreni();
		// Institution 100 matches the sifVU used in every seeded row, so the lookups filtered by
		// institution see them.
		Globals.postaviTemUstanovu(100);
		UpisGodineListeTest.model("pds");
		// Deletes first so that rows with the fixed keys used below, left by an interrupted run,
		// cannot make these inserts fail.
		pocistiRetke();
		sql("INSERT INTO temeljFinStudij (sifTemeljFin, opisTemeljFin, placanje, nacinIzvedbe) VALUES (93, 'Temelj H14 prvi', 'N', 'R')");
		sql("INSERT INTO indUpis (sifIndUpis, opisIndUpis) VALUES (93, 'Indikator H14 prvi'), (94, 'Indikator H14 drugi')");
		sql("INSERT INTO centarVU (sifVU, oznCentarVU, nazCentarVU) VALUES (100, 'H8', 'Centar H14 prvi'), (100, 'H9', 'Centar H14 drugi')");
		sql("INSERT INTO posStat VALUES ('Status H14', 941)");
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, oznElUstNast, trajeElUstNast, sifRazStudij, akGodinaOd, nacinIzvedbe, modelStudij)"
				+ " VALUES (100, 9401, 'Doktorski studij H14 L', 'DSL14', 'S', 6, 4, 2000, 'R', '1')");
		// The value comes back as text and is parsed, then concatenated into the inserts below.
		akGodina = Integer.parseInt(vrijednost("SELECT getAktAkGodina()"));
		// Two subjects, 9401 and 9402, each with one delivery, one component and one
		// component-year row in akGodina at element 1; these are the rows the component-year list
		// lookup can offer.
		for (int p = 9401; p <= 9402; p++) {
			sql("INSERT INTO pred (sifPred, sifVU, sifOrgJedIzv, ulaziProsjek, polazeSe, nazPred, kratPred)"
					+ " VALUES (" + p + ", 100, 100, 'D', 'D', 'Predmet " + p + "', 'P" + p + "')");
			sql("INSERT INTO izvPred (sifPred, rbrIzvedba, oznElUstNast) VALUES (" + p + ", 1, 'S')");
			sql("INSERT INTO kompIzvPred (sifPred, rbrIzvedba, rbrKompIzvPred) VALUES (" + p + ", 1, 1)");
			sql("INSERT INTO kompIzvPredAkGod (sifPred, rbrIzvedba, rbrKompIzvPred, akGodina, rbrElUstNast) VALUES (" + p + ", 1, 1, " + akGodina + ", 1)");
		}
		// grupa 9401 nudi se u programu smjera ove godine, grupa 9402 u programu prošle
		sql("INSERT INTO nasProgSmjer (sifNasProgSmjer, sifVU, sifSmjer, akGodina, rbrElUstNastUpis) VALUES (9401, 100, 9401, " + akGodina + ", 1), (9402, 100, 9401, " + (akGodina - 1) + ", 1)");
		sql("INSERT INTO izbGrupa (sifIzbGrupa, sifVU, nazIzbGrupa) VALUES (9401, 100, 'Izborna H14 prva'), (9402, 100, 'Izborna H14 druga')");
		sql("INSERT INTO ponudaIzbGrupa (sifIzbGrupa, sifNasProgSmjer, akGodina) VALUES (9401, 9401, " + akGodina + "), (9402, 9402, " + (akGodina - 1) + ")");
		// Maps 9401 to 9402; the re-enrollment list filtered by sifEkvivPred = 9402 relies on this
		// row to keep subject 9401.
		sql("INSERT INTO ekvivPred (sifPredStari, sifPredNovi) VALUES (9401, 9402)");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Maja', 'Lookupović')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG + "', 'N')");
		sql("INSERT INTO studPDS (JMBAG) VALUES ('" + JMBAG + "')");
		sql("INSERT INTO studVUPDS VALUES ('" + JMBAG + "', 100, 'P')");
		// The special status 941 assigned to the student at institution 100 is the row the student
		// status lookup must offer.
		sql("INSERT INTO studPosStat VALUES (941, '" + JMBAG + "', '01.10.2026', 100)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		// Rows are removed while the "pds" model is still active, then the model is restored, and
		// only then is the session stopped.
		pocistiRetke();
		UpisGodineListeTest.model("studentska");
		zaustavi();
	}

	@AfterEach
	void obrisiUpise() throws Exception {
		// Subquery text for all enrollment keys of the student, reused for the child tables; they
		// are cleared before upisGodine, since afterwards the subquery would find no keys.
		String upisi = "(SELECT sifUpGod FROM upisGodine WHERE JMBAG = '" + JMBAG + "')";
		for (String t : new String[] { "upPred", "upGodSmjer", "upisGodineRbrElUstNastPDS" })
			sql("DELETE FROM " + t + " WHERE sifUpGod IN " + upisi);
		// studStudijVU is cleared here because saving an enrollment writes the special status into
		// it, as the first test checks.
		for (String t : new String[] { "upisGodine", "studStudijVUPDS", "studStudijVU" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
	}

	private static void pocistiRetke() throws Exception {
		// Runs the per-test cleanup through a throwaway instance because obrisiUpise is an
		// instance method; the student tables then follow, child rows before stud.
		new UpisGodineLookupiTest().obrisiUpise();
		for (String t : new String[] { "studPosStat", "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
		// The offer rows go before the group and programme rows whose keys they carry, mirroring
		// setup in reverse.
		sql("DELETE FROM ponudaIzbGrupa WHERE sifIzbGrupa IN (9401, 9402)");
		sql("DELETE FROM izbGrupa WHERE sifIzbGrupa IN (9401, 9402)");
		sql("DELETE FROM nasProgSmjer WHERE sifNasProgSmjer IN (9401, 9402)");
		sql("DELETE FROM ekvivPred WHERE sifPredStari = 9401");
		// Reverse of the insertion order: component year, component, delivery, subject.
		for (String t : new String[] { "kompIzvPredAkGod", "kompIzvPred", "izvPred", "pred" })
			sql("DELETE FROM " + t + " WHERE sifPred IN (9401, 9402)");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 9401");
		sql("DELETE FROM posStat WHERE sifPosStat = 941");
		sql("DELETE FROM centarVU WHERE sifVU = 100 AND oznCentarVU IN ('H8', 'H9')");
		sql("DELETE FROM indUpis WHERE sifIndUpis IN (93, 94)");
		sql("DELETE FROM temeljFinStudij WHERE sifTemeljFin = 93");
	}

	@Test
	void lookupiUpisnogListaILista() throws Exception {
		// Form 0 is the enrollment form; dijalozi is cleared so later assertions only see dialogs
		// raised by this test.
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();

		akcija(upis, ClassicForm.UNESI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.datUpis", "01.10.2026");

		// Each field is looked up twice, through the form frame and then the list frame; the
		// second accepted value overwrites the first, which is what the saved row is checked
		// against.
		ClassicFormFrame l = lookup(okvir, upis, "F.sifTemeljFin", UpisGodineMDFrame.TEMELJFINSTUDIJ_MENU, TemeljFinStudijFrame.class);
		prihvatiJedan(l, "F.sifTemeljFin", "93");
		assertEquals("93 Temelj H14 prvi", tekst(upis, "F.sifTemeljFin") + " " + tekst(upis, "F.opisTemeljFin"));
		// temelj iz početnih podataka odgovara načinu izvođenja studija na VU
		l = lookup(okvir, upis, "F.sifTemeljFin", UpisGodineMDFrame.TEMELJFINSTUDIJ_LISTA_MENU, TemeljFinStudijListaFrame.class);
		prihvatiJedan(l, "F.sifTemeljFin", "2");
		assertEquals("2", tekst(upis, "F.sifTemeljFin"));
		// Asserts that no dialog containing "nije u skladu" appeared after accepting funding basis
		// 2, with the collected dialogs as the failure message.
		assertTrue(!dijalozi.toString().contains("nije u skladu"), String.valueOf(dijalozi));

		l = lookup(okvir, upis, "F.oznCentarVU", UpisGodineMDFrame.CENTARVU_MENU, CentarVUFrame.class);
		prihvatiJedan(l, "F.oznCentarVU", "H8");
		assertEquals("H8 Centar H14 prvi", tekst(upis, "F.oznCentarVU") + " " + tekst(upis, "F.nazCentarVU"));
		l = lookup(okvir, upis, "F.oznCentarVU", UpisGodineMDFrame.CENTARVU_LISTA_MENU, CentarVUListaFrame.class);
		prihvatiJedan(l, "F.oznCentarVU", "H9");
		// The list variant also fills sifVU, so both the institution and the centre code are
		// checked.
		assertEquals("100 H9", tekst(upis, "F.sifVU") + " " + tekst(upis, "F.oznCentarVU"));

		l = lookup(okvir, upis, "F.sifIndUpis", UpisGodineMDFrame.INDUPIS_MENU, IndUpisFrame.class);
		prihvatiJedan(l, "F.sifIndUpis", "94");
		assertEquals("94 Indikator H14 drugi", tekst(upis, "F.sifIndUpis") + " " + tekst(upis, "F.opisIndUpis"));
		l = lookup(okvir, upis, "F.sifIndUpis", UpisGodineMDFrame.INDUPIS_LISTA_MENU, IndUpisListaFrame.class);
		prihvatiJedan(l, "F.sifIndUpis", "93");
		assertEquals("93", tekst(upis, "F.sifIndUpis"));

		// poseban status studenta: lookup nudi statuse upisivanog studenta na VU
		l = lookup(okvir, upis, "F.sifPosStat", UpisGodineMDFrame.STUDPOSSTAT_MENU, StudPosStatFrame.class);
		prihvatiJedan(l, "F.sifPosStat", "941");
		assertEquals("941 Status H14", tekst(upis, "F.sifPosStat") + " " + tekst(upis, "F.posStatNazPosStat"));

		// Saving must store the last accepted values, so the expected row is "2 H9 93", not the
		// values from the form lookups.
		akcija(upis, ClassicForm.POTVRDI);
		String sif = vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG);
		// sif is null when the save did not happen; the message carries the dialogs to show why.
		assertNotNull(sif, "upis " + dijalozi);
		assertEquals("2 H9 93", vrijednost("SELECT concat_ws(' ', sifTemeljFin, oznCentarVU, sifIndUpis) FROM upisGodine WHERE sifUpGod = ?", Integer.valueOf(sif)));
		// poseban status pripada studiju studenta
		assertEquals("941", vrijednost("SELECT sifPosStat FROM studStudijVU WHERE JMBAG = ?", JMBAG));
		// The programme list form is cancelled before the frame is closed on the event thread.
		akcija(okvir.getForm("upGodSmjerLista"), ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);

		// lista okvira: izabrani upisni list postaje tekući zapis upisnog lista
		okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		upis = okvir.getFormList().get(0);
		ClassicFormFrame o = okvir;
		// The toolbar click runs on the event thread; once it returns, the selected child frame is
		// expected to be the enrollment list.
		SwingUtilities.invokeAndWait(() -> o.getToolbarButton(ClassicFormFrame.LISTA).doClick());
		l = (ClassicFormFrame) app.getSelectedChild();
		assertEquals(UpisGodineListaFrame.class, l.getClass());
		prihvatiJedan(l, "F.JMBAG", JMBAG);
		// After acceptance the form must show the saved key together with the student's surname
		// and the stored centre.
		assertEquals(sif + " Lookupović H9", tekst(upis, "F.sifUpGod") + " " + tekst(upis, "F.prezStud") + " " + tekst(upis, "F.oznCentarVU"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void lookupiUpisanogPredmeta() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		GridForm smjerovi = (GridForm) okvir.getForm("upGodSmjerLista");
		// The subject grid is taken by position 2 in the frame's form list, the programme grid by
		// its name.
		GridForm predmeti = (GridForm) okvir.getFormList().get(2);
		dijalozi.clear();
		akcija(upis, ClassicForm.UNESI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.datUpis", "01.10.2026");
		// Winter element 1 matches rbrElUstNastUpis in the seeded programmes and the element in
		// the component-year rows.
		upisi(upis, "F.rbrElUstNastZima", "1");
		akcija(upis, ClassicForm.POTVRDI);
		// Parsed to int because it is both a query parameter and concatenated into the SQL below.
		int sif = Integer.parseInt(vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG));
		// element studija iz liste: nude se elementi koji se upisuju u prvom semestru (smjerSeUpisujeOd/Do)
		prihvatiJedan(poveznica(okvir, UpisGodineMDFrame.SMJER_LISTA_MENU, SmjerListaFrame.class), "F.sifSmjer", "9401");
		akcija(smjerovi, ClassicForm.POTVRDI);
		// Checks that saving the programme grid stored programme 9401 for the new enrollment;
		// dialogs explain a failure.
		assertEquals("9401", vrijednost("SELECT sifSmjer FROM upGodSmjer WHERE sifUpGod = ?", sif), "smjer " + dijalozi);
		// prošlogodišnji upis istog studija: predmet 9401 nije odslušan (status 6), 9402 odslušan a nije položen (3)
		sql("INSERT INTO upisGodine (JMBAG, sifVU, akGodina, nastGodina, paralelniStudij, sifIndUpis)"
				+ " SELECT JMBAG, sifVU, akGodina - 1, nastGodina, paralelniStudij, 1 FROM upisGodine WHERE sifUpGod = " + sif);
		// Selects the copied previous-year enrollment as the only other enrollment of the student;
		// this holds because obrisiUpise leaves none between tests.
		String prosli = "(SELECT sifUpGod FROM upisGodine WHERE JMBAG = '" + JMBAG + "' AND sifUpGod <> " + sif + ")";
		sql("INSERT INTO upGodSmjer (sifUpGod, sifVU, sifSmjer) SELECT " + prosli + ", 100, 9401");
		// unnest yields one row per subject, and the CASE gives 9401 status 6 and 9402 status 3.
		sql("INSERT INTO upPred (sifUpGod, sifVU, sifSmjer, sifPred, rbrIzvedba, rbrKompIzvPred, rbrElUstNastSlusa, nacUpPred, sifStatUpPred, oslPolaganja)"
				+ " SELECT " + prosli + ", 100, 9401, p, 1, 1, 1, '1', CASE p WHEN 9401 THEN 6 ELSE 3 END, 'N' FROM unnest(ARRAY[9401, 9402]) p");

		// komponenta predmeta u akademskoj godini upisa
		akcija(predmeti, ClassicForm.UNESI);
		// A new subject row is entered first so that each lookup below fills that row.
		ClassicFormFrame l = poveznica(okvir, UpisGodineMDFrame.KIPAKGOD_LISTA_MENU, KompIzvPredAkGodListaFrame.class);
		prihvatiJedan(l, "F.sifPred", "9401");
		// The accepted component row fills subject, delivery and component number.
		assertEquals("9401 1 1", tekst(predmeti, "F.sifPred") + " " + tekst(predmeti, "F.rbrIzvedba") + " " + tekst(predmeti, "F.rbrKompIzvPred"));
		// odabranoj komponenti nudi se semestar, a s njim se određuju status i način upisa
		assertEquals("1 2 3", tekst(predmeti, "F.rbrElUstNastSlusa") + " " + tekst(predmeti, "F.sifStatUpPred") + " " + tekst(predmeti, "F.nacUpPred"));
		// semestar upisuje korisnik, s njim se određuju status i način upisa (ponovni upis neodslušanog predmeta)
		upisiCeliju(predmeti, 0, "F.rbrElUstNastSlusa", "1");
		// Retyping the semester makes the grid recompute the status and enrollment type from it,
		// giving 2 and 3.
		assertEquals("2 3", tekst(predmeti, "F.sifStatUpPred") + " " + tekst(predmeti, "F.nacUpPred"));

		// ponovni upis predmeta: liste nude samo predmete prošlog upisa sa zadanim statusom
		l = poveznica(okvir, UpisGodineMDFrame.PONUPPRED_LISTA_MENU, UpPredListaFrame.class);
		// The first re-enrollment list shows only 9401 and the second only 9402, one row each,
		// because the two subjects were given different statuses.
		assertEquals(1, l.getDefaultForm().getRowCount());
		prihvati(l, 0);
		// Accepting copies subject, component and semester from the previous enrollment's row into
		// the grid.
		assertEquals("9401 1 1", tekst(predmeti, "F.sifPred") + " " + tekst(predmeti, "F.rbrKompIzvPred") + " " + tekst(predmeti, "F.rbrElUstNastSlusa"));
		l = poveznica(okvir, UpisGodineMDFrame.PONUPPRED2_LISTA_MENU, UpPredListaFrame.class);
		assertEquals(1, l.getDefaultForm().getRowCount());
		prihvati(l, 0);
		assertEquals("9402", tekst(predmeti, "F.sifPred"));
		// oba predmeta neodslušana: upit po ekvivalentnom predmetu ostavlja predmet 9401 (ekvivalent 9402)
		sql("UPDATE upPred SET sifStatUpPred = 7 WHERE sifPred = 9402 AND sifUpGod = " + prosli);
		// With both subjects now in the status the first list filters on, it shows two rows.
		l = poveznica(okvir, UpisGodineMDFrame.PONUPPRED_LISTA_MENU, UpPredListaFrame.class);
		assertEquals(2, l.getDefaultForm().getRowCount());
		// The first DOHVATI opens the list for a query, the typed sifEkvivPred = 9402 is the
		// filter, and the second DOHVATI runs it; only 9401 remains through the ekvivPred row.
		akcija(l.getDefaultForm(), ClassicForm.DOHVATI);
		upisiCeliju((GridForm) l.getDefaultForm(), 0, "F.sifEkvivPred", "9402");
		akcija(l.getDefaultForm(), ClassicForm.DOHVATI);
		assertEquals(1, l.getDefaultForm().getRowCount());
		assertEquals("9401", tekst(l.getDefaultForm(), "F.sifPred"));
		prihvati(l, 0);

		// status upisanog predmeta iz šifarnika (forma i lista)
		l = poveznica(okvir, UpisGodineMDFrame.STATUPPRED_MENU, StatUpPredFrame.class);
		// The status codebook is used through both its form and its list frame, and each
		// acceptance replaces the grid's status.
		prihvatiJedan(l, "F.sifStatUpPred", "6");
		assertEquals("6", tekst(predmeti, "F.sifStatUpPred"));
		l = poveznica(okvir, UpisGodineMDFrame.STATUPPRED_LISTA_MENU, StatUpPredListaFrame.class);
		prihvatiJedan(l, "F.sifStatUpPred", "4");
		assertEquals("4", tekst(predmeti, "F.sifStatUpPred"));

		// grupa izbornih predmeta: nude se grupe programa upisanog smjera u godini upisa
		l = poveznica(okvir, UpisGodineMDFrame.IZBGRUPA_MENU, PonudaIzbGrupaMDFrame.class);
		// Fetching returns only group 9401, since 9402 is offered only in the previous year's
		// programme.
		akcija(l.getDefaultForm(), ClassicForm.DOHVATI);
		assertEquals(1, l.getDefaultForm().getRowCount());
		prihvati(l, 0);
		assertEquals("9401", tekst(predmeti, "F.sifIzbGrupa"));
		// The subject row is cancelled, not saved; obrisiUpise still removes the enrollments
		// created in this test.
		akcija(predmeti, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Kao korisnik: poveznica lookupa u okviru; vraća otvoreni okvir lookupa (zadanog razreda). */
	private static ClassicFormFrame poveznica(ClassicFormFrame okvir, String natpis, Class<?> razred) throws Exception {
		// One-element array lets the lambda hand the opened frame out of invokeAndWait; search,
		// click and reading the selected child all run on the event thread.
		ClassicFormFrame[] o = new ClassicFormFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			AbstractButton b = gumb(okvir.getContentPane(), natpis);
			// A failure here is thrown on the event thread; invokeAndWait wraps it in
			// InvocationTargetException, which this method rethrows, so the test still fails.
			assertNotNull(b, natpis);
			b.doClick();
			o[0] = (ClassicFormFrame) app.getSelectedChild();
		});
		// The frame class is checked after returning, so a wrong lookup target fails with a plain
		// assertion.
		assertEquals(razred, o[0].getClass());
		return o[0];
	}

	/**
	 * Depth-first search through nested containers returning the first button whose text equals
	 * the label exactly; null when none matches, which callers turn into an assertion failure.
	 */
	private static AbstractButton gumb(Container c, String natpis) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && natpis.equals(((AbstractButton) k).getText()))
				return (AbstractButton) k;
			if (k instanceof Container) {
				AbstractButton b = gumb((Container) k, natpis);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
