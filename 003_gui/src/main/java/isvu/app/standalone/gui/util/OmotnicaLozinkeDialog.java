/*
 * Edits the settings for printing password envelopes and stores each one as a user property. The
 * key names live in public static fields that setPropertyNames fills with the student prefix (tip
 * 0) or the staff prefix. Each dialog copies those names when it is built, so setPropertyNames
 * must run before construction to edit the other set. The constructor loads the current values
 * into text fields and two radio groups, and ok writes them all back.
 */
package isvu.app.standalone.gui.util;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.dialog.BasicDialog;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * <p>
 * Title: OmotnicaLozinkeDialog Description: Postavke ispisa omotnica sa zaporkama na
 * znakovni pisač: izlaz pisača (uređaj ili datoteka), inicijalizacijski niz, broj redaka na
 * stranici, kodna stranica, način prelaska na novu stranicu te redak i stupac ispisa osobnih
 * podataka, naziva ustanove, zaporke i korisnikova teksta. Postavke se pamte u korisničkim
 * postavkama pod imenima koja određuje setPropertyNames.
 * </p>
 */
public class OmotnicaLozinkeDialog extends BasicDialog {

	/**
	 * These are reassigned by every setPropertyNames call and read when a dialog is constructed.
	 */
	public static String PRINTER_OUTPUT, INIT_PRINT_STRING, LINES_PER_PAGE, REDAK_OSOB_POD, STUPAC_OSOB_POD,
			REDAK_VU, STUPAC_VU, REDAK_PASSWORD, STUPAC_PASSWORD, REDAK_TEXT, STUPAC_TEXT, USER_DEF_TEXT;

	/** Ključevi kodne stranice i nove stranice (isti kao u UpisStudRazredForm). */
	private static final String[] KODNE = { "OmotnicaLozinke.ISO-8859-2", "OmotnicaLozinke.Cp1250",
			"OmotnicaLozinke.Cp852", "OmotnicaLozinke.Croscii" };
	/**
	 * Matched by index with KODNE.
	 */
	private static final String[] KODNE_LABELE = { "ISO-8859-2", "Cp1250", "Cp852", "Croscii" };
	/**
	 * The FF and LF keys have no stud./djel. prefix, so both envelope types share them.
	 */
	private static final String FF = "OmotnicaLozinke.Form Feed (FF)";
	private static final String LF = "OmotnicaLozinke.Line Feed (LF)";

	static {
		// Makes the student key names the default before any dialog is built.
		setPropertyNames(0);
	}

	/**
	 * Postavlja imena postavki za vrstu omotnica: 0 studenti, inače djelatnici.
	 */
	public static void setPropertyNames(int tip) {
		// tip 0 gives "OmotnicaLozinke.stud." and any other value gives "OmotnicaLozinke.djel.";
		// for example LINES_PER_PAGE becomes "OmotnicaLozinke.stud.redakaNaStranici".
		String p = "OmotnicaLozinke." + (tip == 0 ? "stud." : "djel.");
		PRINTER_OUTPUT = p + "izlazPisaca";
		INIT_PRINT_STRING = p + "inicijalizacija";
		LINES_PER_PAGE = p + "redakaNaStranici";
		REDAK_OSOB_POD = p + "redakOsobniPodaci";
		STUPAC_OSOB_POD = p + "stupacOsobniPodaci";
		REDAK_VU = p + "redakVU";
		STUPAC_VU = p + "stupacVU";
		REDAK_PASSWORD = p + "redakZaporka";
		STUPAC_PASSWORD = p + "stupacZaporka";
		REDAK_TEXT = p + "redakTekst";
		STUPAC_TEXT = p + "stupacTekst";
		USER_DEF_TEXT = p + "tekst";
	}

	/**
	 * kljucevi, nazivi and polja are parallel arrays of twelve entries. The key names are captured
	 * here, so a later setPropertyNames call does not affect an open dialog.
	 */
	private final String[] kljucevi = { PRINTER_OUTPUT, INIT_PRINT_STRING, LINES_PER_PAGE, REDAK_OSOB_POD,
			STUPAC_OSOB_POD, REDAK_VU, STUPAC_VU, REDAK_PASSWORD, STUPAC_PASSWORD, REDAK_TEXT, STUPAC_TEXT,
			USER_DEF_TEXT };
	private final String[] nazivi = { "Izlaz pisača (uređaj ili datoteka)", "Inicijalizacijski niz pisača",
			"Broj redaka na stranici", "Redak osobnih podataka", "Stupac osobnih podataka", "Redak naziva ustanove",
			"Stupac naziva ustanove", "Redak zaporke", "Stupac zaporke", "Redak teksta", "Stupac teksta", "Tekst" };
	private final JTextField[] polja = new JTextField[kljucevi.length];
	private final JRadioButton[] kodne = new JRadioButton[KODNE.length];
	private final JRadioButton ff = new JRadioButton("FF (Form Feed)");
	private final JRadioButton lf = new JRadioButton("LF (Line Feed)");

	public OmotnicaLozinkeDialog(FormFrame frame, String naslov) {
		super(frame.getMainFrame(), naslov);
		JPanel p = new JPanel(new GridLayout(0, 2, 5, 2));
		for (int i = 0; i < kljucevi.length; i++) {
			polja[i] = new JTextField(UserPropertyManager.getUserProperty(kljucevi[i]), 20);
			p.add(new JLabel(nazivi[i]));
			p.add(polja[i]);
		}
		JPanel k = new JPanel(new GridLayout(1, 0));
		k.setBorder(BorderFactory.createTitledBorder("Kodna stranica"));
		ButtonGroup gk = new ButtonGroup();
		boolean odabrana = false;
		for (int i = 0; i < KODNE.length; i++) {
			// A code page starts selected only if its stored value is exactly "true". When several
			// are true, ButtonGroup keeps the first one added.
			kodne[i] = new JRadioButton(KODNE_LABELE[i], "true".equals(UserPropertyManager.getUserProperty(KODNE[i])));
			odabrana |= kodne[i].isSelected();
			gk.add(kodne[i]);
			k.add(kodne[i]);
		}
		// If no stored value is "true", the last code page (Croscii) is selected.
		if (!odabrana) kodne[KODNE.length - 1].setSelected(true);
		JPanel n = new JPanel(new GridLayout(1, 0));
		n.setBorder(BorderFactory.createTitledBorder("Nova stranica"));
		ButtonGroup gn = new ButtonGroup();
		gn.add(ff);
		gn.add(lf);
		n.add(ff);
		n.add(lf);
		// LF is selected only when the LF property is non-empty and the FF property is the empty
		// string. If the FF key was never stored (null), "".equals(null) is false, so FF wins.
		lf.setSelected(!"".equals(UserPropertyManager.getUserProperty(LF)) && "".equals(UserPropertyManager.getUserProperty(FF)));
		ff.setSelected(!lf.isSelected());
		JPanel dolje = new JPanel(new GridLayout(0, 1));
		dolje.add(k);
		dolje.add(n);
		fieldPanel.add(p, BorderLayout.CENTER);
		fieldPanel.add(dolje, BorderLayout.SOUTH);
		addOkCancelButtons();
		finishAdd();
	}

	public void ok() {
		for (int i = 0; i < kljucevi.length; i++) {
			UserPropertyManager.setUserProperty(kljucevi[i], polja[i].getText().trim());
		}
		for (int i = 0; i < KODNE.length; i++) {
			// Stores "true" or "false" for each code page, matching the test used when loading.
			UserPropertyManager.setUserProperty(KODNE[i], Boolean.toString(kodne[i].isSelected()));
		}
		// FF and LF are stored as "true" or "", which is the form the constructor reads back.
		UserPropertyManager.setUserProperty(FF, ff.isSelected() ? "true" : "");
		UserPropertyManager.setUserProperty(LF, lf.isSelected() ? "true" : "");
		super.ok();
	}
}
