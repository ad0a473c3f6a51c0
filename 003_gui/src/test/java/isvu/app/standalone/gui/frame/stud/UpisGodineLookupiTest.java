package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static isvu.app.standalone.gui.frame.stud.StudentLookupiTest.lookup;
import static isvu.app.standalone.gui.frame.stud.StudentLookupiTest.prihvatiJedan;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.frame.basic.CentarVUFrame;
import isvu.app.standalone.gui.frame.basic.CentarVUListaFrame;
import isvu.app.standalone.gui.frame.basic.IndUpisFrame;
import isvu.app.standalone.gui.frame.basic.IndUpisListaFrame;
import isvu.app.standalone.gui.frame.basic.StudPosStatFrame;
import isvu.app.standalone.gui.frame.basic.TemeljFinStudijFrame;
import isvu.app.standalone.gui.frame.basic.TemeljFinStudijListaFrame;
import isvu.app.standalone.gui.frame.basic.UpisGodineListaFrame;
import isvu.app.standalone.gui.util.Globals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Upis godine (model pds), lookupi upisnog lista: temelj financiranja, centar VU i
 * indikator upisa (forma i lista) te poseban status studenta biraju se pri unosu s polja na koje su
 * vezani i spremaju s upisom; upisni list se zatim prikazuje izborom iz liste okvira.
 */
class UpisGodineLookupiTest {

	static final String JMBAG = "0022000141";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		UpisGodineListeTest.model("pds");
		pocistiRetke();
		sql("INSERT INTO temeljFinStudij (sifTemeljFin, opisTemeljFin, placanje, nacinIzvedbe) VALUES (93, 'Temelj H14 prvi', 'N', 'R'), (94, 'Temelj H14 drugi', 'N', 'R')");
		sql("INSERT INTO indUpis (sifIndUpis, opisIndUpis) VALUES (93, 'Indikator H14 prvi'), (94, 'Indikator H14 drugi')");
		sql("INSERT INTO centarVU (sifVU, oznCentarVU, nazCentarVU) VALUES (100, 'H8', 'Centar H14 prvi'), (100, 'H9', 'Centar H14 drugi')");
		sql("INSERT INTO posStat VALUES ('Status H14', 941)");
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, oznElUstNast, sifRazStudij, akGodinaOd, nacinIzvedbe, modelStudij)"
				+ " VALUES (100, 9401, 'Doktorski studij H14 L', 'DSL14', 'S', 4, 2000, 'R', '1')");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Maja', 'Lookupović')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG + "', 'N')");
		sql("INSERT INTO studPDS (JMBAG) VALUES ('" + JMBAG + "')");
		sql("INSERT INTO studVUPDS VALUES ('" + JMBAG + "', 100, 'P')");
		sql("INSERT INTO studPosStat VALUES (941, '" + JMBAG + "', '01.10.2026', 100)");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		UpisGodineListeTest.model("studentska");
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		String upisi = "(SELECT sifUpGod FROM upisGodine WHERE JMBAG = '" + JMBAG + "')";
		for (String t : new String[] { "upPred", "upGodSmjer", "upisGodineRbrElUstNastPDS" })
			sql("DELETE FROM " + t + " WHERE sifUpGod IN " + upisi);
		for (String t : new String[] { "upisGodine", "studStudijVUPDS", "studStudijVU", "studPosStat", "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG = '" + JMBAG + "'");
		sql("DELETE FROM smjer WHERE sifVU = 100 AND sifSmjer = 9401");
		sql("DELETE FROM posStat WHERE sifPosStat = 941");
		sql("DELETE FROM centarVU WHERE sifVU = 100 AND oznCentarVU IN ('H8', 'H9')");
		sql("DELETE FROM indUpis WHERE sifIndUpis IN (93, 94)");
		sql("DELETE FROM temeljFinStudij WHERE sifTemeljFin IN (93, 94)");
	}

	@Test
	void lookupiUpisnogListaILista() throws Exception {
		ClassicFormFrame okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		ClassicForm upis = okvir.getFormList().get(0);
		dijalozi.clear();

		akcija(upis, ClassicForm.UNESI);
		upisi(upis, "F.JMBAG", JMBAG);
		upisi(upis, "F.datUpis", "01.10.2026");

		ClassicFormFrame l = lookup(okvir, upis, "F.sifTemeljFin", UpisGodineMDFrame.TEMELJFINSTUDIJ_MENU, TemeljFinStudijFrame.class);
		prihvatiJedan(l, "F.sifTemeljFin", "93");
		assertEquals("93 Temelj H14 prvi", tekst(upis, "F.sifTemeljFin") + " " + tekst(upis, "F.opisTemeljFin"));
		l = lookup(okvir, upis, "F.sifTemeljFin", UpisGodineMDFrame.TEMELJFINSTUDIJ_LISTA_MENU, TemeljFinStudijListaFrame.class);
		prihvatiJedan(l, "F.sifTemeljFin", "94");
		assertEquals("94", tekst(upis, "F.sifTemeljFin"));

		l = lookup(okvir, upis, "F.oznCentarVU", UpisGodineMDFrame.CENTARVU_MENU, CentarVUFrame.class);
		prihvatiJedan(l, "F.oznCentarVU", "H8");
		assertEquals("H8 Centar H14 prvi", tekst(upis, "F.oznCentarVU") + " " + tekst(upis, "F.nazCentarVU"));
		l = lookup(okvir, upis, "F.oznCentarVU", UpisGodineMDFrame.CENTARVU_LISTA_MENU, CentarVUListaFrame.class);
		prihvatiJedan(l, "F.oznCentarVU", "H9");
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

		akcija(upis, ClassicForm.POTVRDI);
		String sif = vrijednost("SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?", JMBAG);
		assertNotNull(sif, "upis " + dijalozi);
		assertEquals("94 H9 93", vrijednost("SELECT concat_ws(' ', sifTemeljFin, oznCentarVU, sifIndUpis) FROM upisGodine WHERE sifUpGod = ?", Integer.valueOf(sif)));
		// poseban status pripada studiju studenta
		assertEquals("941", vrijednost("SELECT sifPosStat FROM studStudijVU WHERE JMBAG = ?", JMBAG));
		akcija((ClassicForm) okvir.getForm("upGodSmjerLista"), ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);

		// lista okvira: izabrani upisni list postaje tekući zapis upisnog lista
		okvir = otvori("upisGodine", UpisGodineMDFrame.class.getName());
		upis = okvir.getFormList().get(0);
		ClassicFormFrame o = okvir;
		SwingUtilities.invokeAndWait(() -> o.getToolbarButton(ClassicFormFrame.LISTA).doClick());
		l = (ClassicFormFrame) app.getSelectedChild();
		assertEquals(UpisGodineListaFrame.class, l.getClass());
		prihvatiJedan(l, "F.JMBAG", JMBAG);
		assertEquals(sif + " Lookupović H9", tekst(upis, "F.sifUpGod") + " " + tekst(upis, "F.prezStud") + " " + tekst(upis, "F.oznCentarVU"));
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
