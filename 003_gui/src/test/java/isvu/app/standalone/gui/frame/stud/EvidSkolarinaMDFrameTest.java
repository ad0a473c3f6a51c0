/*
 * Exercises tuition bookkeeping in the master-detail frame: a header per enrolment record and a
 * grid of transactions under it. Setup prepares four students; JMBAG and JMBAG4 are enrolled in
 * 2041 on study 9401, for which the fee catalogue sets 1000. JMBAG4 also gets a ready header, and
 * zaduzenja refills its charges before each check. The Timer from storno confirms every storno
 * dialog with the comment "greška" until it is stopped. transakcije and the string_agg queries
 * flatten the table into one string that each test compares. Tests share the database rows, so
 * each one either uses its own student or clears that student's transactions first.
 */
package isvu.app.standalone.gui.frame.stud;

import static isvu.app.standalone.gui.frame.OkvirUTestu.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;

import isvu.app.standalone.gui.util.Globals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Upis godine › Evidencija školarine: evidencija upisnog lista, zaduženje i uplata unesene kao
 * transakcije upisnog lista (iznosi su DECIMAL, ključ šifra transakcije), uplata izmijenjena i
 * zaduženje obrisano uz komentar storna (stari zapis ostaje storniran, izmjena daje novi zapis,
 * saldo glave se osvježava), lista evidencija (gumb Lista); izmijenjena zaduženja moraju ukupno
 * odgovarati školarini iz Školarina na visokom učilištu.
 */
class EvidSkolarinaMDFrameTest {

	/**
	 * JMBAG is used by zaduzenjeIUplata, JMBAG2 by zbrojeviGlave, JMBAG3 by
	 * utipkanoNakonUpisaGlaveIdeUListu and JMBAG4 by the charge-editing tests; cleanup covers all
	 * four.
	 */
	static final String JMBAG = "0022030003";
	static final String JMBAG2 = "0022030004";
	static final String JMBAG3 = "0022030005";
	static final String JMBAG4 = "0022030006";

	@BeforeAll
	static void pripremi() throws Exception {
		pokreni();
		Globals.postaviTemUstanovu(100);
		pocistiRetke();
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG + "', 100, 'Iva', 'Školarić')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG + "', 'N')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG + "', 100, 'N', '2045-09-30', 'D', '01')");
		// JMBAG has an enrolment but no header, so zaduzenjeIUplata has to create the header
		// through the frame.
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina) VALUES (100, '" + JMBAG + "', 'N', 2041, 1)");
		// smjer upisnih listova 2041. kojem Školarina na visokom učilištu određuje 1000 uz plaćanje
		sql("INSERT INTO smjer (sifVU, sifSmjer, nazSmjer, kratSmjer, sifRazStudij, akGodinaOd) VALUES (100, 9401, 'Doktorski studij H41', 'DSH41', 4, 2000)");
		// The catalogue header and its single fee row of 1000 for funding basis 1 are the figure
		// that edited charges for 2041 on study 9401 must total.
		sql("INSERT INTO skolarinaVUGlava (sifVU, akGodina, sifSmjer, oznZakljucan) VALUES (100, 2041, 9401, 'N')");
		sql("INSERT INTO skolarinaVU (sifVU, sifSmjer, akGodina, sifTemeljFin, iznosSkolarina) VALUES (100, 9401, 2041, 1, 1000)");
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG4 + "', 100, 'Eva', 'Školarić')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG4 + "', 'N')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG4 + "', 100, 'N', '2045-09-30', 'D', '01')");
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina) VALUES (100, '" + JMBAG4 + "', 'N', 2041, 1)");
		// Sets funding basis 1 on both 2041 enrolments, which matches the catalogue row's
		// sifTemeljFin.
		sql("UPDATE upisGodine SET sifTemeljFin = 1 WHERE JMBAG IN ('" + JMBAG + "', '" + JMBAG4 + "')");
		// Links each of these enrolments to study 9401 by its generated sifUpGod, which ties it to
		// the catalogue amount.
		sql("INSERT INTO upGodSmjer (sifUpGod, sifVU, sifSmjer) SELECT sifUpGod, 100, 9401 FROM upisGodine WHERE JMBAG IN ('" + JMBAG + "', '" + JMBAG4 + "')");
		// The header for JMBAG4 is copied from its enrolment so that zaduzenja only needs to add
		// transactions.
		sql("INSERT INTO evidSkolarinaGlava (JMBAG, akGodina, sifVU, nastGodina, paralelniStudij, sifUpGod)"
				+ " SELECT JMBAG, akGodina, sifVU, nastGodina, paralelniStudij, sifUpGod FROM upisGodine WHERE JMBAG = '" + JMBAG4 + "'");
	}

	@AfterAll
	static void pocisti() throws Exception {
		pocistiRetke();
		zaustavi();
	}

	/**
	 * Transactions go before headers and enrolments, student rows last; the catalogue rows and the
	 * study follow, limited to study 9401.
	 */
	static void pocistiRetke() throws Exception {
		for (String t : new String[] { "evidSkolarina", "evidSkolarinaGlava", "upisGodine", "studStudijVU", "studVU", "stud" })
			sql("DELETE FROM " + t + " WHERE JMBAG IN ('" + JMBAG + "', '" + JMBAG2 + "', '" + JMBAG3 + "', '" + JMBAG4 + "')");
		for (String t : new String[] { "skolarinaVU", "skolarinaVUGlava", "smjer" })
			sql("DELETE FROM " + t + " WHERE sifVU = 100 AND sifSmjer = 9401");
	}

	/** Kao korisnik: odabir stavke padajućeg izbornika u ćeliji retka liste. */
	static void odaberiCeliju(GridForm forma, int redak, String polje, String prikaz) throws Exception {
		// Finds the column whose header equals the field's visible name and starts editing that
		// cell. It picks the combo item, then stops editing so the choice is written into the row.
		// All of this runs on the event thread.
		SwingUtilities.invokeAndWait(() -> {
			JTable t = forma.getTablePanel();
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getColumnName(c).equals(forma.getFormField(polje).getVisibleName()))
					assertTrue(t.editCellAt(redak, c), polje);
			odaberi((JComboBox<?>) t.getEditorComponent(), prikaz);
			t.getCellEditor().stopCellEditing();
		});
	}

	/**
	 * Compares each item's String.valueOf with the shown text; with several matches the last one
	 * is selected, and with none the selection is unchanged.
	 */
	static void odaberi(JComboBox<?> k, String prikaz) {
		for (int i = 0; i < k.getItemCount(); i++)
			if (String.valueOf(k.getItemAt(i)).equals(prikaz))
				k.setSelectedIndex(i);
	}

	/**
	 * Joins JMBAG's transactions in sifTran order as rbr, type, amount and an optional storno
	 * comment. coalesce takes iznDuguje for charges and iznPotrazuje for payments. A charge plus a
	 * reversed payment gives "1Z 1000.00,1U 400.00 storno greška".
	 */
	static String transakcije() throws Exception {
		return vrijednost("SELECT string_agg(rbrTran || vrTran || ' ' || coalesce(iznDuguje, iznPotrazuje)"
				+ " || CASE WHEN oznStorno = 'D' THEN ' storno ' || komentarStorno ELSE '' END, ',' ORDER BY sifTran)"
				+ " FROM evidSkolarina WHERE JMBAG = ? AND sifUpGod = (SELECT sifUpGod FROM upisGodine WHERE JMBAG = ?)", JMBAG, JMBAG);
	}

	/** Polje komentara storna u dijalogu. */
	static JTextArea komentar(Container c) {
		// Searches depth first and returns the first JTextArea it finds, or null if the tree has
		// none.
		for (Component k : c.getComponents()) {
			JTextArea t = k instanceof JTextArea ? (JTextArea) k : k instanceof Container ? komentar((Container) k) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** Dijalog storna potvrđuje se s komentarom "greška" dok se ne zaustavi. */
	static Timer storno() {
		// Every 100 ms, on the event thread, fills the comment and presses OK in every showing
		// BasicDialog. It keeps running until the caller stops it, so it also answers dialogs that
		// show up later.
		Timer storno = new Timer(100, e -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof BasicDialog) {
					komentar((Container) w).setText("greška");
					((BasicDialog) w).ok();
				}
		});
		storno.start();
		return storno;
	}

	/** Poruka kojom Evidencija školarine odbija zaduženja mimo iznosa iz kataloga. */
	static final String ODBIJENO = "Ukupan iznos zaduženja za studenta mora odgovarati iznosu zaduženja definiranom u katalogu  \"Školarina na visokom učilištu\".";

	/**
	 * Zaduženja studenta JMBAG4 zadanih iznosa (redni brojevi 1, 2, …); vraća Evidenciju školarine s
	 * dohvaćenim studentom.
	 */
	static ClassicFormFrame zaduzenja(String... iznosi) throws Exception {
		// Deleting first makes each call start from exactly the given charges. The charges get rbr
		// 1, 2, … in argument order; zaduzenja("500", "500") gives two 500 charges numbered 1 and
		// 2.
		sql("DELETE FROM evidSkolarina WHERE JMBAG = '" + JMBAG4 + "'");
		for (int i = 0; i < iznosi.length; i++)
			sql("INSERT INTO evidSkolarina (JMBAG, sifVU, sifUpGod, akGodina, nastGodina, paralelniStudij, vrTran, iznDuguje, rbrTran, datTran, oznStorno)"
					+ " SELECT JMBAG, sifVU, sifUpGod, akGodina, nastGodina, paralelniStudij, 'Z', " + iznosi[i] + ", " + (i + 1) + ", current_date, 'N' FROM upisGodine WHERE JMBAG = '" + JMBAG4 + "'");
		ClassicFormFrame okvir = otvori("evidSkolarina", EvidSkolarinaMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		// DOHVATI enters query mode, the JMBAG is the criterion, and POTVRDI runs the query, so
		// the grid shows this student's transactions.
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG4);
		akcija(glava, ClassicForm.POTVRDI);
		return okvir;
	}

	/**
	 * Zaduženje studenta JMBAG4 (smjer kojem Školarina na visokom učilištu određuje 1000) od
	 * staro izmijenjeno je u Evidenciji školarine na novo; vraća je li izmjena odbijena porukom.
	 */
	static boolean izmijeniZaduzenje(String staro, String novo) throws Exception {
		ClassicFormFrame okvir = zaduzenja(staro);
		GridForm transakcije = (GridForm) okvir.getFormList().get(1);
		// The timer has to run before POTVRDI, because changing a saved charge opens the storno
		// dialog and that would otherwise block the save.
		Timer storno = storno();
		akcija(transakcije, ClassicForm.IZMIJENI);
		upisiCeliju(transakcije, 0, "F.iznDuguje", novo);
		akcija(transakcije, ClassicForm.POTVRDI);
		storno.stop();
		// oznaka tells whether the rejection message was shown in the frame.
		boolean odbijeno = oznaka(okvir, ODBIJENO);
		if (odbijeno)
			akcija(transakcije, ClassicForm.ODUSTANI);
		SwingUtilities.invokeAndWait(okvir::close);
		return odbijeno;
	}

	/** Zaduženja koja ukupno odgovaraju školarini iz Školarina na visokom učilištu spremaju se. */
	@Test
	void zaduzenjaUIznosuSkolarine() throws Exception {
		// 900 edited to 1000 matches the catalogue's 1000, so the old row is kept as storno D and
		// a new row with N is added.
		assertFalse(izmijeniZaduzenje("900", "1000"), "" + dijalozi);
		assertEquals("900.00D,1000.00N", vrijednost("SELECT string_agg(iznDuguje || oznStorno, ',' ORDER BY sifTran) FROM evidSkolarina WHERE JMBAG = ?", JMBAG4));
	}

	/** Zaduženja koja ukupno ne odgovaraju školarini iz Školarina na visokom učilištu odbijaju se porukom. */
	@Test
	void zaduzenjaMimoIznosaSkolarine() throws Exception {
		// 1000 edited to 900 misses the catalogue total, so the save is refused and the single row
		// is left as it was.
		assertTrue(izmijeniZaduzenje("1000", "900"), "" + dijalozi);
		assertEquals("1000.00N", vrijednost("SELECT string_agg(iznDuguje || oznStorno, ',' ORDER BY sifTran) FROM evidSkolarina WHERE JMBAG = ?", JMBAG4));
	}

	/**
	 * Odbijena izmjena zaduženja (500 + 500 na 400 + 500) ispravljena u istoj izmjeni (drugo na
	 * 600): druga potvrda upisuje svaki izmijenjeni redak jednom i sprema se.
	 */
	@Test
	void odbijenaIzmjenaIspravljena() throws Exception {
		// 500 + 500 turned into 400 + 500 totals 900 and is refused. Changing the second row to
		// 600 in the same edit gives 400 + 600 = 1000, which is accepted. Both old rows end as
		// storno and each new value appears exactly once.
		ClassicFormFrame okvir = zaduzenja("500", "500");
		GridForm transakcije = (GridForm) okvir.getFormList().get(1);
		Timer storno = storno();
		akcija(transakcije, ClassicForm.IZMIJENI);
		upisiCeliju(transakcije, 0, "F.iznDuguje", "400");
		akcija(transakcije, ClassicForm.POTVRDI);
		assertTrue(oznaka(okvir, ODBIJENO), "" + dijalozi);
		// Row index 1 is selected so that the edit lands on the second charge.
		SwingUtilities.invokeAndWait(() -> transakcije.getTablePanel().setRowSelectionInterval(1, 1));
		upisiCeliju(transakcije, 1, "F.iznDuguje", "600");
		akcija(transakcije, ClassicForm.POTVRDI);
		storno.stop();
		assertEquals("500.00D,500.00D,400.00N,600.00N", vrijednost("SELECT string_agg(iznDuguje || oznStorno, ',' ORDER BY sifTran) FROM evidSkolarina WHERE JMBAG = ?", JMBAG4), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	@Test
	void zaduzenjeIUplata() throws Exception {
		ClassicFormFrame okvir = otvori("evidSkolarina", EvidSkolarinaMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		GridForm transakcije = (GridForm) okvir.getFormList().get(1);
		dijalozi.clear();

		// evidencija upisnog lista; lista transakcija odmah u unosu: zaduženje
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.JMBAG", JMBAG);
		upisi(glava, "F.akGodina", "2041");
		// nastGodina is a combo box; it gets focus first, and the item is then chosen on the event
		// thread.
		JComboBox<?> nastGodina = (JComboBox<?>) glava.getFormField("F.nastGodina").getValueComponent();
		fokus(nastGodina);
		SwingUtilities.invokeAndWait(() -> odaberi(nastGodina, "1"));
		akcija(glava, ClassicForm.POTVRDI);
		// Confirming the header left the grid in insert mode on row 0, so the type and amount of
		// the first transaction go straight into it.
		odaberiCeliju(transakcije, 0, "F.vrTran", "Zaduženje");
		upisiCeliju(transakcije, 0, "F.iznDuguje", "1000");
		akcija(transakcije, ClassicForm.POTVRDI);
		assertEquals("1Z 1000.00", transakcije(), "" + dijalozi);

		// uplata istog rednog broja (iznos ponuđen iz zaduženja)
		akcija(transakcije, ClassicForm.UNESI);
		// The new payment row is index 1, below the charge.
		upisiCeliju(transakcije, 1, "F.iznPotrazuje", "400");
		akcija(transakcije, ClassicForm.POTVRDI);
		assertEquals("1Z 1000.00,1U 400.00", transakcije(), "" + dijalozi);
		assertEquals(List.of(), dijalozi);

		// izmjena uplate i storno zaduženja potvrđuju se u dijalogu storna, uz komentar storna
		Timer storno = storno();
		// moveTo counts rows from 1, so 2 is the payment row.
		SwingUtilities.invokeAndWait(() -> transakcije.moveTo(2));
		akcija(transakcije, ClassicForm.IZMIJENI);
		upisiCeliju(transakcije, 1, "F.iznPotrazuje", "500");
		akcija(transakcije, ClassicForm.POTVRDI);
		// Editing a saved payment reverses the 400 row with the dialog's comment and adds a new
		// 500 row.
		assertEquals("1Z 1000.00,1U 400.00 storno greška,1U 500.00", transakcije(), "" + dijalozi);
		// The balance is payments minus charges: 500 − 1000 = −500.00.
		assertEquals("-500.00", tekst(glava, "F.saldo"));
		// Looks for the charge row by its trimmed type "Z" and moves to it; r + 1 turns the
		// zero-based index into moveTo's one-based row.
		SwingUtilities.invokeAndWait(() -> {
			for (int r = 0; r < transakcije.getRowCount(); r++)
				if (transakcije.getString(transakcije.getFormField("F.vrTran"), r).trim().equals("Z"))
					transakcije.moveTo(r + 1);
		});
		akcija(transakcije, ClassicForm.OBRISI);
		storno.stop();
		// Deleting a charge reverses it instead of removing the row, so the grid still has three
		// rows.
		assertEquals("1Z 1000.00 storno greška,1U 400.00 storno greška,1U 500.00", transakcije(), "" + dijalozi);
		assertEquals(3, transakcije.getRowCount());

		// lista evidencija
		ClassicFormFrame[] l = { otvoriListu(okvir) };
		// The list opened from the frame must be the class named by
		// EVIDSKOLARINAGLAVA_LISTA_CLASS.
		assertEquals(EvidSkolarinaMDFrame.EVIDSKOLARINAGLAVA_LISTA_CLASS, l[0].getClass().getName(), "" + dijalozi);
		GridForm lista = (GridForm) l[0].getDefaultForm();
		if (lista.getFsa().getState() != Fsa.UPIT)
			akcija(lista, ClassicForm.DOHVATI);
		upisiCeliju(lista, 0, "F.JMBAG", JMBAG);
		akcija(lista, ClassicForm.DOHVATI);
		assertEquals(1, lista.getRowCount());
		SwingUtilities.invokeAndWait(l[0]::close);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/**
	 * Nakon upisa glave (F8, F10) kuka glave započinje unos u listi transakcija s fokusom u vrsti
	 * transakcije: ono što se zatim utipka upisuje se u redak liste i sprema se s F10.
	 */
	@Test
	void utipkanoNakonUpisaGlaveIdeUListu() throws Exception {
		// JMBAG3 is enrolled in 2043, which has no header, so the header has to be entered here.
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG3 + "', 100, 'Ana', 'Školarić')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG3 + "', 'N')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG3 + "', 100, 'N', '2045-09-30', 'D', '01')");
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina) VALUES (100, '" + JMBAG3 + "', 'N', 2043, 1)");
		ClassicFormFrame okvir = otvori("evidSkolarina", EvidSkolarinaMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		dijalozi.clear();
		akcija(glava, ClassicForm.UNESI);
		upisi(glava, "F.JMBAG", JMBAG3);
		upisi(glava, "F.akGodina", "2043");
		JComboBox<?> nastGodina = (JComboBox<?>) glava.getFormField("F.nastGodina").getValueComponent();
		fokus(nastGodina);
		SwingUtilities.invokeAndWait(() -> odaberi(nastGodina, "1"));
		// F10 saves the header; the typed 'z' then lands in the transaction-type cell and the
		// second F10 saves that row.
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		tipka(KeyEvent.VK_Z, 'z');
		tipka(KeyEvent.VK_F10, KeyEvent.CHAR_UNDEFINED);
		assertEquals("Z", vrijednost("SELECT string_agg(vrTran, ',') FROM evidSkolarina WHERE JMBAG = ?", JMBAG3), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}

	/** Glava dohvaćena upitom (F7, F10) nosi zbrojeve evidencije; saldo je (U+P) - (Z+O). */
	@Test
	void zbrojeviGlave() throws Exception {
		// JMBAG2 gets a charge of 1500 and a payment of 750.50, both with rbr 1.
		sql("INSERT INTO stud (JMBAG, sifVU, imeStud, prezStud) VALUES ('" + JMBAG2 + "', 100, 'Ivo', 'Školarić')");
		sql("INSERT INTO studVU (sifVU, JMBAG, virtualIDstatus) VALUES (100, '" + JMBAG2 + "', 'N')");
		sql("INSERT INTO studStudijVU (JMBAG, sifVU, paralelniStudij, datPravaDo, oznGlavniStudij, oznTipIndeks) VALUES ('" + JMBAG2 + "', 100, 'N', '2045-09-30', 'D', '01')");
		sql("INSERT INTO upisGodine (sifVU, JMBAG, paralelniStudij, akGodina, nastGodina) VALUES (100, '" + JMBAG2 + "', 'N', 2042, 1)");
		sql("INSERT INTO evidSkolarinaGlava (JMBAG, akGodina, sifVU, nastGodina, paralelniStudij, sifUpGod)"
				+ " SELECT JMBAG, akGodina, sifVU, nastGodina, paralelniStudij, sifUpGod FROM upisGodine WHERE JMBAG = '" + JMBAG2 + "'");
		for (String t : new String[] { "'Z', 1500, NULL", "'U', NULL, 750.50" })
			sql("INSERT INTO evidSkolarina (JMBAG, sifVU, sifUpGod, akGodina, nastGodina, paralelniStudij, vrTran, iznDuguje, iznPotrazuje,"
					+ " rbrTran, datTran, oznStorno) SELECT JMBAG, sifVU, sifUpGod, akGodina, nastGodina, paralelniStudij, " + t
					+ ", 1, current_date, 'N' FROM upisGodine WHERE JMBAG = '" + JMBAG2 + "'");
		ClassicFormFrame okvir = otvori("evidSkolarina", EvidSkolarinaMDFrame.class.getName());
		ClassicForm glava = okvir.getFormList().get(0);
		akcija(glava, ClassicForm.DOHVATI);
		upisi(glava, "F.JMBAG", JMBAG2);
		akcija(glava, ClassicForm.POTVRDI);
		// The balance is 750.50 − 1500 = −749.50; saldoNaDan shows the same, since both
		// transactions are dated today.
		assertEquals("1500.00 750.50 -749.50 -749.50", tekst(glava, "F.dugovanjeGodStudij") + " " + tekst(glava, "F.potrazivanjeGodStudij")
				+ " " + tekst(glava, "F.saldo") + " " + tekst(glava, "F.saldoNaDan"), "" + dijalozi);
		SwingUtilities.invokeAndWait(okvir::close);
	}
}
