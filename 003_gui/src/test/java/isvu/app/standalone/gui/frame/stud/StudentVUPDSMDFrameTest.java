/*
 * Exercises the postgraduate student-at-institution frame and the student master-data frame
 * against the database through their Swing forms. Setup clears and then inserts three students:
 * JMBAG with only a stud row, for entry; JMBAG_AAI with a created identity and a study with
 * razlogPrestanakPrava set, for the AAI tools and the ispisnica; and JMBAG_EI with status N, for
 * the identity request and edits. Tests open frames by key and class, act through form actions or
 * custom actions on the event thread, read results back by SQL and close the frames. studij is
 * shared with StudentLookupiTest.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Student › Student poslijediplomskog studija na visokom učilištu: unos studenta na VU 100 kroz
 * formu (pogled studentVUPDS ga upisuje u studVU, insertStudPDSStudVUPDS u studPDS i studVUPDS),
 * upit po JMBAG-u koji dohvaća i njegov studij, te brisanje studenta (drugiStudVU, uz potvrdu
 * brisiStudStudVU briše i matične podatke).
 */
class StudentVUPDSMDFrameTest {

	static final String JMBAG = "0021000001", JMBAG_AAI = "0021000003", JMBAG_EI = "0021000004";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Ana', 'Studentić')");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG_AAI + "', 100, 'Eva', 'Identić')");
		// JMBAG_AAI has status K, a UID and a label, a PDS row and a study. The AAI tools in
		// aaiAkcije start from this state.
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus, AAIuid, AAIkorisnickaOznaka) VALUES (100, '" + JMBAG_AAI + "', 'K', 'eva.h21', 'eva.h21@vu.hr')");
		sql("INSERT INTO studPDS (JMBAG) VALUES ('" + JMBAG_AAI + "')");
		sql("INSERT INTO studVUPDS VALUES ('" + JMBAG_AAI + "', 100, 'P')");
		studij(JMBAG_AAI, "razlogPrestanakPrava", "2");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG_EI + "', 100, 'Iva', 'Izmjenić')");
		// JMBAG_EI already has studVU and studVUPDS rows, which is why unosPostojecegOdbijen
		// expects a refusal and zatraziEIIzmijeni can edit it.
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG_EI + "', 'N')");
		sql("INSERT INTO studPDS (JMBAG) VALUES ('" + JMBAG_EI + "')");
		sql("INSERT INTO studVUPDS VALUES ('" + JMBAG_EI + "', 100, 'P')");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	private static void pocistiRetke() throws Exception {
		// Also deletes every student with the surname Matičnić, whose JMBAGs are generated by the
		// master-data tests and are not known in advance.
		for (String t : new String[] { "studStudijVUPDS", "studStudijVU", "studVUPDS", "studVU", "studPDS", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG IN ('" + JMBAG + "', '" + JMBAG_AAI + "', '" + JMBAG_EI + "')"
					+ " OR JMBAG IN (SELECT JMBAG FROM stud WHERE prezStud = 'Matičnić')");
		sql("DELETE FROM _zahtjevLozinka WHERE oznaka = '" + JMBAG_AAI + "'");
	}

	@Test
	void unosUpitBrisanje() throws Exception {
		ClassicFormFrame okvir = otvori("studentVUPDS", StudentVUPDSMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		ClassicForm studij = okvir.getFormList().get(1);
		dijalozi.clear();

		akcija(student, ClassicForm.UNESI);
		upisi(student, "F.JMBAG", JMBAG);
		upisi(student, "F.datUpis", "01.10.2026");
		akcija(student, ClassicForm.POTVRDI);
		// One save through the form must create studVU on 100, studVUPDS with nacinStudiranja D,
		// and studPDS.
		assertEquals("100", vrijednost("SELECT sifVU FROM studentVUPDS WHERE JMBAG = ?", JMBAG));
		assertEquals("D", vrijednost("SELECT nacinStudiranja FROM studVUPDS WHERE JMBAG = ? AND sifVU = 100", JMBAG));
		assertEquals(JMBAG, vrijednost("SELECT JMBAG FROM studPDS WHERE JMBAG = ?", JMBAG));
		assertEquals("Studentić", tekst(student, "F.studPrezStud"));

		// studij nastaje upisom (forma studija ne dopušta unos ni brisanje)
		studij(JMBAG, "ispravaTemeljZaUpis", "'Diploma H21'");

		akcija(student, ClassicForm.DOHVATI);
		upisi(student, "F.JMBAG", JMBAG);
		akcija(student, ClassicForm.DOHVATI);
		assertEquals(1, student.getRowCount());
		assertEquals("Ana", tekst(student, "F.studImeStud"));
		assertEquals(1, studij.getRowCount());
		assertEquals("Diploma H21", tekst(studij, "F.ispravaTemeljZaUpis"));

		// The list of this frame must be StudentVUPDSListaFrame. It is only checked and then
		// closed.
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		assertEquals(StudentVUPDSListaFrame.class, l[0].getClass());
		SwingUtilities.invokeAndWait(l[0]::close);

		// Deleting a student who is only on VU 100 removes studVU, studVUPDS and the stud row as
		// well.
		akcija(student, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT JMBAG FROM studVU WHERE JMBAG = ?", JMBAG));
		assertEquals(null, vrijednost("SELECT JMBAG FROM studVUPDS WHERE JMBAG = ?", JMBAG));
		assertEquals(null, vrijednost("SELECT JMBAG FROM stud WHERE JMBAG = ?", JMBAG));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Unos studenta koji je već na VU odbija se porukom o istom ključu; način studiranja ostaje. */
	@Test
	void unosPostojecegOdbijen() throws Exception {
		ClassicFormFrame okvir = otvori("studentVUPDS", StudentVUPDSMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		dijalozi.clear();
		akcija(student, ClassicForm.UNESI);
		upisi(student, "F.JMBAG", JMBAG_EI);
		akcija(student, ClassicForm.POTVRDI);
		// The refusal must speak of the same key, and the existing nacinStudiranja P must stay
		// unchanged.
		assertTrue(dijalozi.toString().contains("istim ključem"), "" + dijalozi);
		assertEquals("P", vrijednost("SELECT nacinStudiranja FROM studVUPDS WHERE JMBAG = ? AND sifVU = 100", JMBAG_EI));
		// The refused entry is still open, so it is cancelled before the frame closes, both in one
		// event-thread call.
		SwingUtilities.invokeAndWait(() -> {
			student.cancel();
			okvir.close();
		});
	}

	/**
	 * Matični podaci: student upisan kroz StudentPDSForm dobiva JMBAG koji generateJMBAG daje iz stud
	 * (pogled studentPDS piše u stud, slobodanStud 'N') i dohvaća se na ovom ekranu.
	 */
	@Test
	void maticniPodaciPaDohvat() throws Exception {
		ClassicFormFrame maticni = otvori("studentPDS", StudentPDSMDFrame.class.getName());
		ClassicForm forma = maticni.getFormList().get(0);
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.imeStud", "Mato");
		upisi(forma, "F.prezStud", "Matičnić");
		akcija(forma, ClassicForm.POTVRDI);
		// The JMBAG is assigned on save and read back from the form.
		String jmbag = tekst(forma, "F.JMBAG");
		assertEquals("N", vrijednost("SELECT slobodanStud FROM stud WHERE JMBAG = ? AND prezStud = 'Matičnić'", jmbag), "" + dijalozi);
		// After this student takes a number, generateJMBAG(100) must return a different one.
		assertNotEquals(jmbag, vrijednost("SELECT generateJMBAG(100)"));
		SwingUtilities.invokeAndWait(maticni::close);

		ClassicFormFrame okvir = otvori("studentVUPDS", StudentVUPDSMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		// The JMBAG made on the master-data frame must be found on the institution frame.
		akcija(student, ClassicForm.DOHVATI);
		upisi(student, "F.JMBAG", jmbag);
		akcija(student, ClassicForm.DOHVATI);
		assertEquals(1, student.getRowCount(), "" + dijalozi);
		assertEquals("Matičnić", tekst(student, "F.studPrezStud"));
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Matični podaci: student upisan na ovom ekranu (samo na VU 100) briše se, a s njim i njegov studVU. */
	@Test
	void maticniPodaciBrisanje() throws Exception {
		ClassicFormFrame maticni = otvori("studentPDS", StudentPDSMDFrame.class.getName());
		ClassicForm forma = maticni.getFormList().get(0);
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.imeStud", "Brisa");
		upisi(forma, "F.prezStud", "Matičnić");
		akcija(forma, ClassicForm.POTVRDI);
		String jmbag = tekst(forma, "F.JMBAG");
		// Saving master data on this frame also creates the studVU row on 100, which the delete
		// below must remove too.
		assertEquals("100", vrijednost("SELECT sifVU FROM studVU WHERE JMBAG = ?", jmbag), "" + dijalozi);
		dijalozi.clear();
		akcija(forma, ClassicForm.OBRISI);
		assertEquals(null, vrijednost("SELECT JMBAG FROM stud WHERE JMBAG = ?", jmbag), "" + dijalozi);
		assertEquals(null, vrijednost("SELECT JMBAG FROM studVU WHERE JMBAG = ?", jmbag));
		SwingUtilities.invokeAndWait(maticni::close);
	}

	/** Matični podaci: Tab iz višerednog opisa kvalifikacije vodi u sljedeće polje (završenu školu), bez tabulatora u opisu. */
	@Test
	void tabNapustaOpisKvalifikacije() throws Exception {
		ClassicFormFrame maticni = otvori("studentPDS", StudentPDSMDFrame.class.getName());
		ClassicForm forma = maticni.getFormList().get(0);
		akcija(forma, ClassicForm.UNESI);
		upisi(forma, "F.imeStud", "Tabo");
		upisi(forma, "F.prezStud", "Matičnić");
		JTextArea opis = (JTextArea) forma.getFormField("F.opisKvalifikacije").getValueComponent();
		fokus(opis);
		// Types each character as a key event. The tab is sent as VK_TAB, the others through their
		// extended key code.
		for (char z : "Magistar H42\t".toCharArray())
			tipka(z == '\t' ? KeyEvent.VK_TAB : KeyEvent.getExtendedKeyCodeForChar(z), z);
		// Focus on sifSkola shows that Tab left the text area. The area's text is the failure
		// message, which shows any inserted tab.
		assertTrue(forma.getFormField("F.sifSkola").getValueComponent().isFocusOwner(), opis.getText());
		// F10 then saves. The stored text must be exactly "Magistar H42", with no tab in it.
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("Magistar H42", vrijednost("SELECT opisKvalifikacije FROM studPDS JOIN stud USING (JMBAG) WHERE imeStud = 'Tabo'"), "" + dijalozi);
		SwingUtilities.invokeAndWait(maticni::close);
	}

	/**
	 * AAI: nova lozinka (zahtjevZaPostavljanjeLozinkeStudent i omotnica u pregledu), zahtjev za
	 * brisanjem el. identiteta (status B) i popravak statusa (UID-a nema u imeniku: Nije kreiran).
	 */
	@Test
	void aaiAkcije() throws Exception {
		StudentVUPDSMDFrame okvir = (StudentVUPDSMDFrame) otvori("studentVUPDS", StudentVUPDSMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		akcija(student, ClassicForm.DOHVATI);
		upisi(student, "F.JMBAG", JMBAG_AAI);
		akcija(student, ClassicForm.DOHVATI);
		assertEquals("eva.h21", tekst(student, "F.AAIuid"));

		rucno(okvir, okvir.ZATRAZI_LOZINKU);
		// Besides vrsta S, the request must carry sifOrgJed 100.
		assertEquals("8", vrijednost("SELECT length(lozinka) FROM _zahtjevLozinka WHERE vrsta = 'S' AND oznaka = ? AND sifOrgJed = 100", JMBAG_AAI));
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && ((javax.swing.JDialog) w).getTitle().startsWith("Pregled"))
					w.dispose();
		});

		rucno(okvir, okvir.BRISIVID);
		assertEquals("B", vrijednost("SELECT virtualIDstatus FROM studVU WHERE JMBAG = ?", JMBAG_AAI));
		rucno(okvir, okvir.POPRAVAK_STATUSA_EI);
		assertEquals("N", vrijednost("SELECT virtualIDstatus FROM studVU WHERE JMBAG = ?", JMBAG_AAI));
		assertEquals(null, vrijednost("SELECT AAIuid FROM studVU WHERE JMBAG = ?", JMBAG_AAI));
		// The form field must also show N after the repair, not only the row.
		assertEquals("N", tekst(student, "F.virtualIDstatus"));

		// Ispravak AAI podataka: dijalog popunjen kao korisnik (UID, e-pošta), pa potvrđen
		javax.swing.Timer ispravak = new javax.swing.Timer(100, e -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w.isShowing() && w instanceof javax.swing.JDialog && "Ispravak AAI podataka studenta".equals(((javax.swing.JDialog) w).getTitle())) {
					java.util.List<java.awt.Component> polja = new java.util.ArrayList<>();
					skupi((java.awt.Container) w, polja);
					((javax.swing.JTextField) polja.get(0)).setText("eva.nova");
					((javax.swing.JTextField) polja.get(1)).setText("eva.nova@vu.hr");
					for (java.awt.Component c : polja)
						if (c instanceof javax.swing.JButton && "Ispravi AAI podatke u ISVU".equals(((javax.swing.JButton) c).getText()))
							((javax.swing.JButton) c).doClick();
				}
		});
		ispravak.start();
		rucno(okvir, okvir.ISPRAVAK_AAI_PODATAKA);
		// The timer is stopped once the action has returned, so it does not act on later dialogs.
		ispravak.stop();
		// The correction sets status K again and stores the new e-mail in emailNaVU beside the new
		// UID.
		assertEquals("K", vrijednost("SELECT virtualIDstatus FROM studVU WHERE JMBAG = ?", JMBAG_AAI));
		assertEquals("eva.nova@vu.hr", vrijednost("SELECT emailNaVU FROM studVU WHERE JMBAG = ? AND AAIuid = 'eva.nova'", JMBAG_AAI));

		// Ispisnica (student s prestankom prava zbog ispisa): urudžbeni broj u ulaznom dijalogu, PDF u privremenoj mapi
		java.io.File tmp = new java.io.File(System.getProperty("java.io.tmpdir"));
		// The temp directory snapshot separates the new potvrda PDF from older ones. ulaz supplies
		// the number only while the action runs.
		java.util.Set<String> prije = java.util.Set.of(tmp.list());
		ulaz = "UR-H21";
		rucno(okvir, okvir.ISPISNICA);
		ulaz = null;
		java.io.File pdf = null;
		for (String n : tmp.list())
			if (n.startsWith("potvrda") && n.endsWith(".pdf") && !prije.contains(n))
				pdf = new java.io.File(tmp, n);
		assertTrue(pdf != null && pdf.length() > 0, "ispisnica PDF " + dijalozi);
		String sadrzaj = new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(pdf.getPath())).getTextFromPage(1);
		// Page 1 must contain the prefix of the surname Identić and the number UR-H21.
		assertTrue(sadrzaj.contains("Identi") && sadrzaj.contains("UR-H21"), sadrzaj);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Zatraži EI studenta (status N): izmjena koja studentu dodjeljuje UID, oznaku i e-poštu na VU
	 * uz status Z; zatim Izmijeni s upisom datuma ispisa (potvrda ispisa) i komentara.
	 */
	@Test
	void zatraziEIIzmijeni() throws Exception {
		StudentVUPDSMDFrame okvir = (StudentVUPDSMDFrame) otvori("studentVUPDS", StudentVUPDSMDFrame.class.getName());
		ClassicForm student = okvir.getFormList().get(0);
		akcija(student, ClassicForm.DOHVATI);
		upisi(student, "F.JMBAG", JMBAG_EI);
		akcija(student, ClassicForm.DOHVATI);
		assertEquals("Iva", tekst(student, "F.studImeStud"));
		dijalozi.clear();

		// The requested identity must have status Z, a UID and label iizmjenic built from Iva
		// Izmjenić, an e-mail and country HR.
		rucno(okvir, okvir.ZATRAZIVID);
		akcija(student, ClassicForm.POTVRDI);
		assertEquals("Z iizmjenic iizmjenic@fpz.ogledno.hr iizmjenic@fpz.ogledno.hr HR", vrijednost("SELECT concat_ws(' ', virtualIDstatus, trim(AAIuid),"
				+ " trim(AAIkorisnickaOznaka), trim(emailNaVU), trim(oznDrzava)) FROM studVU WHERE JMBAG = ?", JMBAG_EI), "" + dijalozi);

		akcija(student, ClassicForm.IZMIJENI);
		upisi(student, "F.komentar", "Izmjena H23");
		// The date entered as 15.11.2026 reads back as 2026-11-15, and a dialog mentioning ispis
		// must appear.
		upisi(student, "F.datIspis", "15.11.2026");
		akcija(student, ClassicForm.POTVRDI);
		assertEquals("2026-11-15 Izmjena H23", vrijednost("SELECT datIspis || ' ' || komentar FROM studVU WHERE JMBAG = ?", JMBAG_EI), "" + dijalozi);
		assertTrue(dijalozi.toString().contains("ispis"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Crte, okviri slika i višeredno polje, postavljeni na redak i stupac, ne prekrivaju ni polja ni
	 * labele jednostavnog rasporeda (obje forme broje retke i stupce od 1).
	 */
	@Test
	void polozeniElementiNePrekrivajuPolja() throws Exception {
		for (Class<?> k : new Class<?>[] { StudentPDSMDFrame.class, StudentVUPDSMDFrame.class }) {
			// Each frame is opened with its simple class name as the key.
			ClassicFormFrame okvir = otvori(k.getSimpleName(), k.getName());
			SwingUtilities.invokeAndWait(() -> {
				Container forma = (Container) okvir.getFormList().get(0);
				// Child 0 of the form is a scroll pane whose view holds the fields and labels that
				// are compared.
				Component[] sadrzaj = ((Container) ((JScrollPane) forma.getComponent(0)).getViewport().getView()).getComponents();
				// Only separators, scroll panes and empty labels are checked against all other
				// components.
				for (Component a : sadrzaj)
					if (a instanceof JSeparator || a instanceof JScrollPane || a instanceof JLabel && ((JLabel) a).getText().isEmpty())
						for (Component b : sadrzaj) {
							Rectangle r = b.getBounds();
							// A label counts only up to its preferred width, so the unused width
							// of its cell is not treated as overlap.
							if (b instanceof JLabel)
								r.width = Math.min(r.width, b.getPreferredSize().width);
							// A component is not compared with itself, and hidden components are
							// skipped.
							assertTrue(a == b || !b.isVisible() || !a.getBounds().intersects(r),
									k.getSimpleName() + ": " + a.getBounds() + " prekriva " + (b instanceof JLabel ? ((JLabel) b).getText() : b.getName()));
						}
			});
			SwingUtilities.invokeAndWait(okvir::close);
		}
	}

	/** Studij studenta na VU 100 (studStudijVU i studStudijVUPDS, koje pogled studentStudijVUPDS spaja). */
	static void studij(String jmbag, String stupac, String vrijednost) throws Exception {
		// stupac and vrijednost go into the SQL as they are, so callers pass the value already
		// quoted, e.g. "'Diploma H21'", or a bare number such as "2".
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks, " + stupac
				+ ") VALUES ('" + jmbag + "', 100, 'N', '30.09.2030', 'D', '01', " + vrijednost + ")");
		// The PDS row uses the same JMBAG, sifVU and paralelniStudij key as the row above, with
		// izvanStudija N.
		sql("INSERT INTO studStudijVUPDS (JMBAG, sifVU, paralelniStudij, izvanStudija) VALUES ('" + jmbag + "', 100, 'N', 'N')");
	}

	/** Akcija okvira (gumb bočne trake), mora biti dopuštena. */
	private static void rucno(StudentVUPDSMDFrame okvir, String akcija) throws Exception {
		// The permission check and the action share one event-thread call. A forbidden action
		// fails with its name as the message.
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(okvir.isActionPermittedByFrame(akcija), akcija);
			okvir.executeCustomAction(akcija);
		});
	}

	private static void skupi(java.awt.Container c, java.util.List<java.awt.Component> polja) {
		// Collects text fields and buttons depth-first in component order. The correction timer
		// relies on this order to take index 0 as the UID field and index 1 as the e-mail field.
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof javax.swing.JTextField || k instanceof javax.swing.JButton)
				polja.add(k);
			if (k instanceof java.awt.Container)
				skupi((java.awt.Container) k, polja);
		}
	}
}
