/*
 * Edits the layout settings for a student code envelope and, unless the dialog is in settings-only
 * mode, prints one envelope for the student shown in the owning form. The constructor builds one
 * labelled text field per settings key and fills each from user properties. ok() writes every
 * field back to those properties before ispisi() reads them, so a print always uses the values
 * just confirmed. ispisi() checks whether the student already has a code, stores a new eight-digit
 * numeric code, looks up the AAI identifier, and passes the texts, positions and code to the
 * report, which it then prints.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.BasicInternalFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.common.UnixEncryption;
import hr.fer.zpm.db.util.DbManager;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.IntegerField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.report.katalog.OmotnicaLozinkeStyleSheetReport;

import java.awt.GridLayout;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>
 * Title: OmotnicaLozinkeStyleSheetDialog Description: Ispis aktivacijskog koda za studomat na
 * omotnicu (OmotnicaLozinkeStyleSheetReport, pisač sustava): tekstovi omotnice i redak i stupac
 * svakog dijela. Dijalog s postavkama sprema ih u korisničke postavkama; potvrda dijaloga za
 * ispis (ok) studentu prikazanom u okviru generira aktivacijski kod, sprema ga i ispisuje omotnicu.
 * </p>
 */
public class OmotnicaLozinkeStyleSheetDialog extends BasicDialog {

	/**
	 * Prefix of every user property key; for example, key "naslov" is stored as
	 * "OmotnicaLozinkeStyleSheet.naslov".
	 */
	private static final String P = "OmotnicaLozinkeStyleSheet.";
	/**
	 * Order matters: ispisi() reads indexes 0 to 3 as texts, 4 to 17 as row and column pairs, and
	 * 18 as the widest column, and NAZIVI lists its labels in the same order.
	 */
	private static final String[] KLJUCEVI = { "zaglavlje", "naslov", "nepromjenjiviTekst", "dodatniTekst",
			"redZaglavlje", "stupacZaglavlje", "redNaslov", "stupacNaslov", "redOsobniPodaci", "stupacOsobniPodaci",
			"redAAIPodaci", "stupacAAIPodaci", "redLozinka", "stupacLozinka", "redNepromjenjiviTekst",
			"stupacNepromjenjiviTekst", "redDodatniTekst", "stupacDodatniTekst", "maxStupac" };
	private static final String[] NAZIVI = { "Zaglavlje", "Naslov", "Nepromjenjivi tekst", "Dodatni tekst",
			"Redak zaglavlja", "Stupac zaglavlja", "Redak naslova", "Stupac naslova", "Redak osobnih podataka",
			"Stupac osobnih podataka", "Redak AAI podataka", "Stupac AAI podataka", "Redak koda", "Stupac koda",
			"Redak nepromjenjivog teksta", "Stupac nepromjenjivog teksta", "Redak dodatnog teksta",
			"Stupac dodatnog teksta", "Najveći stupac" };

	private final BasicInternalFrame frame;
	private final boolean samoPostavke;
	/**
	 * Parallel to KLJUCEVI; field i edits property P + KLJUCEVI[i].
	 */
	private final JTextField[] polja = new JTextField[KLJUCEVI.length];

	/** Dijalog za ispis omotnice studentu prikazanom u okviru. */
	public OmotnicaLozinkeStyleSheetDialog(BasicInternalFrame frame, String naslov) {
		this(frame, naslov, false, true);
	}

	/**
	 * @param samoPostavke dijalog samo uređuje postavke ispisa
	 * @param ispis potvrda dijaloga ispisuje omotnicu
	 */
	public OmotnicaLozinkeStyleSheetDialog(BasicInternalFrame frame, String naslov, boolean samoPostavke, boolean ispis) {
		super(frame.getMainFrame(), naslov);
		this.frame = frame;
		// Passing false for ispis forces settings-only mode; the two-argument constructor passes
		// false and true, so that dialog prints.
		this.samoPostavke = samoPostavke || !ispis;
		JPanel p = new JPanel(new GridLayout(0, 2, 5, 2));
		for (int i = 0; i < KLJUCEVI.length; i++) {
			polja[i] = new JTextField(vrijednost(i), 20);
			p.add(new JLabel(NAZIVI[i]));
			p.add(polja[i]);
		}
		fieldPanel.add(p);
		addOkCancelButtons();
		finishAdd();
	}

	private static String vrijednost(int i) {
		String v = UserPropertyManager.getUserProperty(P + KLJUCEVI[i]);
		// A missing property shows as an empty field instead of null.
		return v == null ? "" : v;
	}

	/**
	 * Reads the stored property, not the text field; an empty or non-numeric value becomes 0
	 * because parseInt rejects it.
	 */
	private static int broj(int i) {
		try {
			return Integer.parseInt(vrijednost(i).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void ok() {
		// Settings are saved only while the dialog is showing, and before super.ok() runs.
		if (isVisible()) {
			for (int i = 0; i < KLJUCEVI.length; i++) {
				UserPropertyManager.setUserProperty(P + KLJUCEVI[i], polja[i].getText());
			}
		}
		super.ok();
		// Printing follows the save, so the report reads the values just entered.
		if (!samoPostavke) ispisi();
	}

	/**
	 * Generira i sprema aktivacijski kod studenta prikazanog u okviru i ispisuje omotnicu.
	 */
	private void ispisi() {
		// The owning frame must be a FormFrame whose default form has the JMBAG and name fields;
		// any other frame type throws ClassCastException here.
		ClassicForm forma = ((hr.fer.zpm.app.standalone.gui.frame.FormFrame) frame).getDefaultForm();
		WrapperField jmbag = forma.getFormField("F.JMBAG").getWrapperField();
		String ime = forma.getFormField("F.imeStud").getWrapperField().getString().trim();
		String prezime = forma.getFormField("F.prezStud").getWrapperField().getString().trim();
		try {
			IntegerField status = new IntegerField();
			Globals.dohvati("EXECUTE PROCEDURE getStatusPsswdStud(?)", new Object[] { jmbag.getString() },
					new WrapperField[] { status });
			// A non-zero status means a code already exists, and the method stops before
			// generating a new one, so this method does not overwrite an existing code.
			if (status.getIntValue() != 0) {
				MessageDialog.information(frame, "Za studenta je aktivacijski kod već generiran.\nOmotnica neće biti ispisana.");
				return;
			}
			String kod = UnixEncryption.generateNumericPassword(8);
			// The code is stored first; if a later step throws SQLException, the stored code stays
			// and no envelope is printed.
			Globals.izvrsi("EXECUTE PROCEDURE setDecryptPsswdStud(?, ?)", new Object[] { jmbag.getString(), kod });
			CharField aai = new CharField();
			// The AAI identifier is looked up for this student at the current base institution.
			Globals.dohvati("SELECT AAIkorisnickaOznaka FROM studVU WHERE JMBAG = ? AND sifVU = ?",
					new Object[] { jmbag.getString(), Integer.valueOf(Globals.temUstanova.sifOrgJed.getIntValue()) },
					new WrapperField[] { aai });
			OmotnicaLozinkeStyleSheetReport r = new OmotnicaLozinkeStyleSheetReport(frame);
			r.outputToReport(vrijednost(0), vrijednost(1), vrijednost(2), vrijednost(3), ime, prezime,
					jmbag.getString().trim(), kod, aai.getString().trim(), broj(4), broj(5), broj(6), broj(7), broj(8),
					broj(9), broj(10), broj(11), broj(12), broj(13), broj(14), broj(15), broj(16), broj(17),
					broj(18) > 0 ? broj(18) : 80);
			r.finishReport();
			r.print();
		} catch (SQLException e) {
			// A SQL failure in the status check, the code store or the lookup ends here with the
			// interpreted message and no print.
			MessageDialog.error(frame, DbManager.interpret(e));
		}
	}
}
